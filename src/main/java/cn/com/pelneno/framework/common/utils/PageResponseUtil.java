/*
 * Creates a response object of the requested RPage subtype and fills its paging fields from a
 * MyBatis-Plus IPage.
 */
package cn.com.pelneno.framework.common.utils;

import cn.com.pelneno.framework.server.vo.RPage;

import com.baomidou.mybatisplus.core.metadata.IPage;

public class PageResponseUtil {

    public static <T> T getResponse(Class<? extends RPage> clazz, IPage page){
        RPage result=null;
        try{
            // The class needs an accessible no-argument constructor. Any failure here or in the
            // setters is rethrown as an unchecked exception. The cast to T is unchecked, so a
            // wrong target type fails in the caller.
            result=clazz.newInstance();
            result.setTotal(page.getTotal());
            result.setCurrentPage(page.getCurrent());
            result.setPageCounts(page.getPages());
            result.setPageSize(page.getSize());
            return (T)result;
        }
        catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }
}
