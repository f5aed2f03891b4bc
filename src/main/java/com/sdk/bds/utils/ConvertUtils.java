/*
 * Small conversions: parsing a config number and producing the current epoch time in seconds.
 */
package com.sdk.bds.utils;

/**
 * @Description 类型转换
 */
public class ConvertUtils {

    /**
     * Throws NumberFormatException on null or a non-number, so callers can fall back.
     */
    public static int stringToInteger(String value) {
        return Integer.parseInt(value);
    }

    /**
     * The current time in whole seconds since the epoch.
     */
    public static String getSecondsTimestampString() {
        // Integer division drops the milliseconds: 12999 ms gives 12.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
