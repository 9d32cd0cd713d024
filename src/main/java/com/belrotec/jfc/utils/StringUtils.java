/*
 * Small string checks: a null-or-empty test, a mobile number match and int parsing with a fallback
 * value.
 */
package com.belrotec.jfc.utils;

import java.util.regex.Pattern;

/**
 * @ClassName: StringUtils
 * @Description: 字符串工具类
 */
public class StringUtils {

    /**
     * 中国大陆手机号: 11位, 以1开头
     */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /**
     * null或空字符串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为手机号
     */
    public static boolean isMobile(String str) {
        // matches() requires the whole string to fit, so a trailing space makes the check fail.
        return str != null && MOBILE.matcher(str).matches();
    }

    /**
     * 转为int, 失败返回0
     */
    public static int toInt(String str) {
        return toInt(str, 0);
    }

    /**
     * 转为int, 失败返回defValue
     */
    public static int toInt(String str, int defValue) {
        try {
            // Trims first, so " 42 " gives 42. Null input throws NullPointerException, which the
            // catch turns into defValue, as it does for "4.2".
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return defValue;
        }
    }
}
