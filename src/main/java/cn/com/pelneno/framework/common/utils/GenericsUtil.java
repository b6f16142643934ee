package cn.com.pelneno.framework.common.utils;

/**
 * 泛型工具类
 */
public class GenericsUtil {
}
