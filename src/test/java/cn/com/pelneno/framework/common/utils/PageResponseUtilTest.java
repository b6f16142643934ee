/*
 * Checks that PageResponseUtil creates the requested RPage subtype by reflection and copies the
 * paging fields from an IPage into it.
 */
package cn.com.pelneno.framework.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.com.pelneno.framework.server.vo.RPage;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import org.junit.jupiter.api.Test;

class PageResponseUtilTest {
    public static class OrderPage extends RPage {
    }

    /**
     * With only a one-argument constructor there is nothing to call without arguments, so creating
     * it fails.
     */
    public static class NoDefaultPage extends RPage {
        public NoDefaultPage(String name) {
        }
    }

    @Test
    void copiesPagingMetadata() {
        // Page(2, 10, 25) means page 2, size 10 and 25 rows, so the page count is 25/10 rounded
        // up, which is 3.
        OrderPage response = PageResponseUtil.getResponse(OrderPage.class, new Page<>(2, 10, 25));
        assertEquals(25, response.getTotal());
        assertEquals(2, response.getCurrentPage());
        assertEquals(3, response.getPageCounts());
        assertEquals(10, response.getPageSize());
    }

    @Test
    void classWithoutNoArgConstructorThrows() {
        assertThrows(RuntimeException.class, () -> PageResponseUtil.getResponse(NoDefaultPage.class, new Page<>()));
    }
}
