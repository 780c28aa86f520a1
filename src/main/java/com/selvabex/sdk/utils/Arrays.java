/*
 * A linear search for an exact, case-sensitive string match; a null array or value gives false,
 * and null items never match.
 */
package com.selvabex.sdk.utils;

public class Arrays {
    public static boolean contain(String[] array, String value) {
        if (array == null || value == null) {
            return false;
        }
        for (String item : array) {
            if (value.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
