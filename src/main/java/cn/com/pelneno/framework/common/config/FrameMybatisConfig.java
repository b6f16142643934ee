/*
 * Registers MyBatis-Plus's pagination interceptor as a Spring bean, so queries given an IPage are
 * paged in SQL.
 */
package cn.com.pelneno.framework.common.config;

import com.baomidou.mybatisplus.extension.plugins.PaginationInterceptor;

import org.springframework.context.annotation.Bean;

public class FrameMybatisConfig {
    /**
     * Paging plugin
     */
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        return new PaginationInterceptor();
    }
}
