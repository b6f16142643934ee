/*
 * Builds ServiceException from a {code, message pattern} array. The extra arguments either fill
 * the pattern or become the error info.
 */
package cn.com.pelneno.framework.common.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class ServiceExceptionTest {
    @Test
    void constantsGiveCodeAndFormattedMessage() {
        ServiceException ex = new ServiceException(new String[]{"E404", "order %s not found"}, "42");
        assertEquals("E404", ex.getCode());
        assertEquals("order 42 not found", ex.getMessage());
    }

    @Test
    void singleErrorObjectBecomesOneItemList() {
        // A single error object, not a list, is wrapped in a one-item list.
        Object error = 42;
        ServiceException ex = new ServiceException(new String[]{"E400", "bad order"}, error);
        assertEquals(Collections.singletonList(error), ex.getErrorInfo());
    }
}
