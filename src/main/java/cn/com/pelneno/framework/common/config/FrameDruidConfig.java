/*
 * Builds the primary Druid connection pool from the druid.datasource.* properties injected into
 * the fields. Spring calls init after dataSource() returns and calls close at shutdown. The method
 * first copies the pool sizes, timeouts and validation settings, then applies the filter string.
 * Last, it sets the wall filter to allow several SQL statements in one call: it adds a WallFilter
 * when no proxy filters exist, or else reconfigures the first WallFilter already in the list.
 */
package cn.com.pelneno.framework.common.config;

import com.alibaba.druid.filter.Filter;
import com.alibaba.druid.pool.DruidDataSource;
import com.alibaba.druid.wall.WallConfig;
import com.alibaba.druid.wall.WallFilter;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;

public class FrameDruidConfig {
    protected static final Logger logger = LoggerFactory.getLogger(FrameDruidConfig.class);

    @Value("${druid.datasource.url}")
    protected String dbUrl;
    @Value("${druid.datasource.type}")
    protected String type;
    @Value("${druid.datasource.username}")
    protected String username;
    @Value("${druid.datasource.password}")
    protected String password;
    @Value("${druid.datasource.driver-class-name}")
    protected String driverClassName;
    @Value("${druid.datasource.initialSize}")
    protected int initialSize;
    @Value("${druid.datasource.minIdle}")
    protected int minIdle;
    @Value("${druid.datasource.maxActive}")
    protected int maxActive;
    @Value("${druid.datasource.maxWait}")
    protected int maxWait;
    @Value("${druid.datasource.keepAlive}")
    protected boolean keepAlive;
    @Value("${druid.datasource.timeBetweenEvictionRunsMillis}")
    protected int timeBetweenEvictionRunsMillis;
    @Value("${druid.datasource.minEvictableIdleTimeMillis}")
    protected int minEvictableIdleTimeMillis;
    @Value("${druid.datasource.validationQuery}")
    protected String validationQuery;
    @Value("${druid.datasource.testWhileIdle}")
    protected boolean testWhileIdle;
    @Value("${druid.datasource.testOnBorrow}")
    protected boolean testOnBorrow;
    @Value("${druid.datasource.testOnReturn}")
    protected boolean testOnReturn;
    @Value("${druid.datasource.filters}")
    protected String filters;

    @Bean(destroyMethod = "close", initMethod = "init")
    @Primary
    public DruidDataSource dataSource() {
        DruidDataSource datasource = new DruidDataSource();
        datasource.setUrl(this.dbUrl);
        datasource.setUsername(username);
        datasource.setPassword(password);
        datasource.setDriverClassName(driverClassName);
        datasource.setInitialSize(initialSize);
        datasource.setMinIdle(minIdle);
        datasource.setMaxActive(maxActive);
        datasource.setKeepAlive(keepAlive);
        datasource.setMaxWait(maxWait);
        datasource.setTimeBetweenEvictionRunsMillis(timeBetweenEvictionRunsMillis);
        datasource.setMinEvictableIdleTimeMillis(minEvictableIdleTimeMillis);
        datasource.setValidationQuery(validationQuery);
        datasource.setTestWhileIdle(testWhileIdle);
        datasource.setTestOnBorrow(testOnBorrow);
        datasource.setTestOnReturn(testOnReturn);
        // A bad filter string is only logged, not rethrown, so startup continues and the pool is
        // still returned.
        try{
            datasource.setFilters(filters);
        }
        catch(SQLException ex){
            logger.error("druid configuration initialization filter",ex);
        }

        //允许多语句查询
        WallConfig wallConfig = new WallConfig();
        // Without this setting the wall filter rejects SQL that holds more than one statement,
        // such as "update a ...; update b ...".
        wallConfig.setMultiStatementAllow(true);
        // Filters created by setFilters above show up in this list.
        List<Filter> list = datasource.getProxyFilters();
        // With no filters configured, the new WallFilter becomes the only proxy filter, which
        // turns on SQL checking with multi-statements allowed.
        if (list == null || list.isEmpty()) {
            WallFilter wallFilter = new WallFilter();
            wallFilter.setConfig(wallConfig);

            List<Filter> filters=new ArrayList<Filter>();
            filters.add(wallFilter);
            datasource.setProxyFilters(filters);
        } else {
            // Only the first WallFilter gets the new config. If the list holds no WallFilter, none
            // is added and the list is left as it is.
            for (Filter filter : list) {
                if (filter instanceof WallFilter) {
                    WallFilter wallFilter = (WallFilter) filter;
                    wallFilter.setConfig(wallConfig);
                    break;
                }
            }
        }
        return datasource;
    }
}
