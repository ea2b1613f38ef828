/*
 * Parses JSON text into plain Java values with Gson's generic list type, and reports any parse
 * error as null.
 */
package com.cydelix.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {

    /** A JSON array as a list (objects become maps); null when json is empty or not an array. */
    public static List<Object> parseList(String json) {
        try {
            // With Object as the element type, Gson returns numbers as Double and nested objects
            // as maps.
            return new Gson().fromJson(json, new TypeToken<List<Object>>() { }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
