/*
 * Null-tolerant format checks, each matching the whole string against one precompiled pattern;
 * null and the empty string both return false.
 */
package com.brivilio.novelfull.util;

import java.util.regex.Pattern;

/**
 * 字符串格式校验
 */
public class StringUtil {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern CHINESE_OR_LETTER = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]+$");
    private static final Pattern NUMBER_OR_LETTER = Pattern.compile("^[a-zA-Z0-9]+$");

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * 只含中文或英文字母
     */
    public static boolean isChineseOrLetter(String str) {
        return str != null && CHINESE_OR_LETTER.matcher(str).matches();
    }

    /**
     * 只含数字或英文字母
     */
    public static boolean isNumberOrLetter(String str) {
        return str != null && NUMBER_OR_LETTER.matcher(str).matches();
    }
}
