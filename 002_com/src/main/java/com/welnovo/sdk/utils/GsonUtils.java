/*
 * Wraps one shared Gson instance. toJson serialises with it, and toObject parses with it, logging
 * any JsonParseException through AppLogger.w and then returning null.
 */
package com.welnovo.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import com.welnovo.sdk.logger.AppLogger;

public class GsonUtils {

    /**
     * Gson instances are thread-safe, so one static copy serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null or malformed JSON gives null.
     */
    public static <T> T toObject(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            AppLogger.w(e);
            return null;
        }
    }
}
