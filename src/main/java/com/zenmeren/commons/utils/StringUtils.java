/*
 * Null-tolerant string helpers, plus format checks against Android's Patterns regexes, each of
 * which returns false for null.
 */
package com.zenmeren.commons.utils;

import android.util.Patterns;

public class StringUtils {

    public static String getStringNullSafe(String value) {
        // Null becomes the empty string, and any other value is returned as is.
        return value == null ? "" : value;
    }

    public static String getLongToStringNullSafe(Long value) {
        return value == null ? "" : value.toString();
    }

    public static boolean isEmpty(String value) {
        // Whitespace counts as content, so " " is not empty.
        return value == null || value.length() == 0;
    }

    public static boolean isEmailValid(String email) {
        // matches requires the whole string to fit the pattern, so an address followed by other
        // text fails.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPhoneNumber(String phone) {
        return phone != null && Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Accepts addresses with or without a scheme ("www.example.com" too).
     */
    public static boolean isValidWeb(String web) {
        return web != null && Patterns.WEB_URL.matcher(web).matches();
    }
}
