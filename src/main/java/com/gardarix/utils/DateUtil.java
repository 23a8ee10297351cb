package com.gardarix.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the date-time texts the server sends.
 */
public class DateUtil {

    /**
     * @param text e.g. "2018-05-01 08:30:00"
     * @throws IllegalArgumentException when the text does not start with that form
     */
    public static Date getDateTimeFormat(String text) {
        return parse("yyyy-MM-dd HH:mm:ss", text);
    }

    /**
     * @param text e.g. "2018-05-01 08:30" (seconds after it, if any, are ignored)
     * @throws IllegalArgumentException when the text does not start with that form
     */
    public static Date getDateTimeFormat1(String text) {
        return parse("yyyy-MM-dd HH:mm", text);
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Unparseable date: " + text, e);
        }
    }
}
