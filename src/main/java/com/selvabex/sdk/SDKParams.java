/*
 * Typed getters parse the trimmed string value; contains tells an absent key apart from one mapped
 * to null.
 */
package com.selvabex.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK parameters bundled with the game. A missing key reads as null.
 */
public class SDKParams {
    private final Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        // A null map becomes empty; any other map is kept by reference, so later changes to it
        // show here.
        this.configs = configs == null ? new HashMap<String, String>() : configs;
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public String getString(String key) {
        return configs.get(key);
    }

    public Integer getInt(String key) {
        String value = configs.get(key);
        // " 42 " gives 42; a non-numeric value throws NumberFormatException.
        return value == null ? null : Integer.valueOf(value.trim());
    }

    public Boolean getBoolean(String key) {
        String value = configs.get(key);
        // Unlike the number getters this never throws: "TRUE" gives true, and "yes" gives false.
        return value == null ? null : Boolean.valueOf(value.trim());
    }

    public Double getDouble(String key) {
        String value = configs.get(key);
        return value == null ? null : Double.valueOf(value.trim());
    }

    public Float getFloat(String key) {
        String value = configs.get(key);
        return value == null ? null : Float.valueOf(value.trim());
    }
}
