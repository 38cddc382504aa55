package com.sollevik.util;

public class StringUtil {
    /**
     * 0 for null or anything that is not a whole number.
     */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
