/*
 * Lets an interceptor report its position number and whether it runs before or after the others;
 * the default is after.
 */
package cn.com.pelneno.framework.common.mybatis;

/**
 * 拦截器顺序
 */
public interface InterceptorOrder   {

    enum OrderType {
        before,
        after;
    }

    default OrderType getOrderType(){
        return OrderType.after;
    }

    Integer getOrderNo();

}
