/*
 * Runtime exception that carries a business error code next to its message, plus an optional list
 * of error details. The constructors that take an array read the code from constants[0] and build
 * the message by formatting constants[1] with args. The other constructors take the code and
 * message directly.
 */
package cn.com.pelneno.framework.common.exception;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务异常代码
 *
 */
public class ServiceException extends RuntimeException {
    /**
     * 异常代码
     */
    private String code;
    /**
     * Stays null unless it is set by the List or Object constructor or by setErrorInfo.
     */
    private List errorInfo;

    /**
     * constants needs at least two elements. For constants {"E01", "User %s not found"} and args
     * "bob", the code is E01 and the message is "User bob not found". The list is stored as
     * passed.
     */
    public ServiceException(String[] constants, List errorInfo, String... args) {
        super(String.format(constants[1], (Object[]) args));
        this.code = constants[0];
        this.errorInfo = errorInfo;
    }

    /**
     * Wraps the single detail object in a new one-element list.
     */
    public ServiceException(String[] constants, Object errorInfo, String... args) {
        super(String.format(constants[1], (Object[]) args));
        this.code = constants[0];
        this.errorInfo = new ArrayList();
        this.errorInfo.add(errorInfo);
    }

    /**
     * errorInfo is left null here.
     */
    public ServiceException(String[] constants, String... args) {
        super(String.format(constants[1], (Object[]) args));
        this.code = constants[0];
    }

    /**
     * Constructor
     *
     * @param code
     */
    public ServiceException(String code) {
        super();
        this.code = code;
    }

    /**
     * Constructor
     *
     * @param code
     * @param message
     */
    public ServiceException(String code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Constructor
     *
     * @param code
     * @param cause
     */
    public ServiceException(String code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    /**
     * Constructor
     *
     * @param code
     * @param message
     * @param cause
     */
    public ServiceException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * 代码
     *
     * @return the code
     */
    public final String getCode() {
        return this.code;
    }

    public List getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(List errorInfo) {
        this.errorInfo = errorInfo;
    }
}
