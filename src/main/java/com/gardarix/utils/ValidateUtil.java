package com.gardarix.utils;

import java.util.regex.Pattern;

/**
 * Format checks for what users type: mobile number, e-mail address and passwords.
 */
public class ValidateUtil {
    // 11位手机号，以1开头
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMBER_OR_LETTER = Pattern.compile("^[A-Za-z0-9]+$");
    // 6-16位字母加数字组合
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z0-9]{6,16}$");

    /**
     * @return true for an 11-digit number starting with 1, e.g. "13800138000"
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * @return true for an address like "name@example.com"
     */
    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * @return true when the text is not empty and holds only ASCII letters and digits
     */
    public static boolean isNumberOrLetter(String text) {
        return text != null && NUMBER_OR_LETTER.matcher(text).matches();
    }

    /**
     * @return true for 6 to 16 letters and digits holding at least one of each, e.g. "abc123"
     */
    public static boolean isRightPassWord(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }
}
