/*
 * MyBatis mapper that reads database sequence values from the dual table, with the sequence named
 * at call time.
 */
package cn.com.pelneno.framework.common.mapper;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface SequenceMapper {

    /**
     * ${} pastes the name into the SQL text instead of binding it as a parameter. flushCache makes
     * each call reach the database instead of returning a cached earlier value.
     */
    @Select("select ${sequenceName}.nextval from dual")
    @Options(flushCache = Options.FlushCachePolicy.TRUE)
    Integer nextval(@Param("sequenceName") String sequenceName);

    /**
     * Returns the value that nextval last drew in the same database session.
     */
    @Select("select ${sequenceName}.currval from dual")
    Integer currval(@Param("sequenceName") String sequenceName);
}
