/*
 * Checks the example application's wiring through injected beans. It covers the wall filter with
 * and without configured filters, the row window and total of a paged query, sequence stepping,
 * and the exact id built by IdentityGenerator2. The sequence tests read the shared sequence, so
 * their expected values depend on the calls they make themselves.
 */
package cn.com.pelneno.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.com.pelneno.framework.common.mapper.SequenceMapper;
import cn.com.pelneno.framework.common.utils.IdentityGenerator2;

import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.wall.WallFilter;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.google.common.base.Strings;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.TestPropertySource;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest(classes = ExampleApplication.class)
class ExampleApplicationTest {
    @Autowired
    DruidDataSource dataSource;
    @Autowired
    SequenceMapper sequenceMapper;
    @Autowired
    IdentityGenerator2 identityGenerator2;
    @Autowired
    ExampleApplication.CityMapper cityMapper;

    /**
     * Static so the nested class can run it against its own data source.
     */
    static void runTwoStatements(DruidDataSource dataSource) throws Exception {
        try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
            statement.execute("select 1 from dual;select 2 from dual");
        }
    }

    @Test
    void wallFilterNamedInFiltersAllowsTwoStatements() throws Exception {
        runTwoStatements(dataSource);
    }

    @Nested
    @TestPropertySource(properties = {"druid.datasource.filters=", "druid.datasource.url=jdbc:h2:mem:nofilters;MODE=LEGACY"})
    class WithoutFilters {
        @Autowired
        DruidDataSource dataSource;

        @Test
        void aWallFilterIsAddedThatAllowsTwoStatements() throws Exception {
            // The wall filter is present even though no filters are configured.
            assertTrue(dataSource.getProxyFilters().stream().anyMatch(filter -> filter instanceof WallFilter));
            runTwoStatements(dataSource);
        }
    }

    @Test
    void pagedQueryReturnsOnlyThatPageAndTheTotal() {
        // With five cities, page 2 at size 2 holds the third and fourth by id, while the total
        // still counts all five.
        IPage<String> page = cityMapper.page(new Page<>(2, 2));
        assertEquals(Arrays.asList("Hangzhou", "Nanjing"), page.getRecords());
        assertEquals(5, page.getTotal());
    }

    @Test
    @Transactional
    void nextvalGoesUpByOneAndCurrvalIsTheLast() {
        int first = sequenceMapper.nextval(ExampleApplication.SEQUENCE);
        int second = sequenceMapper.nextval(ExampleApplication.SEQUENCE);
        assertEquals(first + 1, second);
        assertEquals(second, sequenceMapper.currval(ExampleApplication.SEQUENCE));
    }

    @Test
    void identityGenerator2JoinsDateIpAndNextSequenceValue() throws Exception {
        // This call uses up one value, so the generator's own call draws the next one, hence the
        // +1.
        int next = sequenceMapper.nextval(ExampleApplication.SEQUENCE) + 1;
        String ip = InetAddress.getLocalHost().getHostAddress();
        // For example, the last IP octet 7 pads to "007" and the sequence value 42 pads to
        // "00042", both appended after the yyyyMMdd date.
        String expected = new SimpleDateFormat("yyyyMMdd").format(new Date())
                + Strings.padStart(ip.substring(ip.lastIndexOf('.') + 1), 3, '0') + Strings.padStart(next + "", 5, '0');
        assertEquals(expected, identityGenerator2.nextId());
    }
}
