/*
 * Tests whether a string is null or only whitespace.
 */
package com.sollevik.other.myjpush;

public class ExampleUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
