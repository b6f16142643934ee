/*
 * Boots the full application context, then runs each library feature once against the live beans.
 * The steps are the Druid pool's filters, a two-statement query, the sequence mapper, both id
 * generators and a paged query converted to RPage. SEQUENCE ties the IdentityGenerator2 bean to
 * the sequence that main and the tests read.
 */
package cn.com.pelneno.example;

import cn.com.pelneno.framework.common.config.FrameDruidConfig;
import cn.com.pelneno.framework.common.config.FrameMybatisConfig;
import cn.com.pelneno.framework.common.mapper.SequenceMapper;
import cn.com.pelneno.framework.common.utils.IdentityGenerator;
import cn.com.pelneno.framework.common.utils.IdentityGenerator2;
import cn.com.pelneno.framework.common.utils.PageResponseUtil;
import cn.com.pelneno.framework.server.vo.RPage;

import com.alibaba.druid.pool.DruidDataSource;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.sql.Connection;
import java.sql.Statement;

import org.apache.ibatis.annotations.Select;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Example service that uses the library as a Spring Boot service does, on an in-memory H2
 * database in LEGACY mode standing in for Oracle. Its main prints one line per job and exits.
 */
@SpringBootApplication
@MapperScan({"cn.com.pelneno.framework.common.mapper", "cn.com.pelneno.example"})
public class ExampleApplication {
    // Shared by the IdentityGenerator2 bean, main and the tests, so all of them draw from one
    // sequence.
    public static final String SEQUENCE = "SEQ_ORDER";

    // The empty body brings the library's inherited data-source bean methods into this context
    // unchanged.
    @Configuration
    public static class DruidConfig extends FrameDruidConfig {
    }

    @Configuration
    public static class MybatisConfig extends FrameMybatisConfig {
    }

    // Found by the MapperScan of this package. The IPage argument carries the page number and
    // size, and the call returns only that page's rows with the total filled in.
    public interface CityMapper {
        @Select("select name from city order by id")
        IPage<String> page(IPage<String> page);
    }

    @Bean
    public IdentityGenerator2 identityGenerator2() {
        return new IdentityGenerator2(SEQUENCE);
    }

    public static void main(String[] args) throws Exception {
        // Try-with-resources closes the context after the last line, so main exits instead of
        // leaving the service running.
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
            DruidDataSource dataSource = context.getBean(DruidDataSource.class);
            System.out.println("proxy filters: " + dataSource.getProxyFilters());
            try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
                // Two statements joined by a semicolon only pass if the configured wall filter
                // permits multiple statements. "dual" resolves because H2 runs in LEGACY mode.
                statement.execute("select 1 from dual;select 2 from dual");
                System.out.println("two-statement SQL passed");
            }
            SequenceMapper sequenceMapper = context.getBean(SequenceMapper.class);
            // Concatenation is evaluated left to right, so nextval runs first and currval then
            // reports that same value.
            System.out.println("nextval " + sequenceMapper.nextval(SEQUENCE) + ", currval " + sequenceMapper.currval(SEQUENCE));
            System.out.println("IdentityGenerator2: " + context.getBean(IdentityGenerator2.class).nextId());
            // The channel code must be exactly four characters; the tests show a three-character
            // code throwing.
            IdentityGenerator generator = new IdentityGenerator("AB12");
            String id = generator.nextId();
            System.out.println("IdentityGenerator: " + id + ", ip " + generator.getIp(id));
            // Page 2 at size 2 selects the third and fourth rows in id order.
            IPage<String> page = context.getBean(CityMapper.class).page(new Page<>(2, 2));
            RPage response = PageResponseUtil.getResponse(RPage.class, page);
            // The page count is derived from total and size: 5 rows at size 2 give 3 pages.
            System.out.println("page " + response.getCurrentPage() + " of " + response.getPageCounts() + ", size "
                    + response.getPageSize() + ", total " + response.getTotal() + ": " + page.getRecords());
        }
    }
}
