/*
 * Converts between org.json values and plain string collections: maps and lists go out as a
 * JSONObject or JSONArray, and a JSONObject comes back as its string values, either alone or
 * keyed. Each plain converter returns null for null input. The NonNull and default variants wrap
 * the plain ones and turn that null into an empty collection or a map the caller supplies.
 */
package com.welnovo.sdk.utils;

import com.welnovo.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtils {

    public static JSONObject toJSONObject(Map<String, String> map){
        if(map == null){
            return null;
        }
        JSONObject json = new JSONObject();
        for(Map.Entry<String, String> entry : map.entrySet()){
            try{
                // putOpt stores nothing when the key or the value is null, so such entries are
                // dropped silently. Any exception is logged, and only that entry is skipped.
                json.putOpt(entry.getKey(), entry.getValue());
            }catch (Exception e){
                AppLogger.e(e);
            }
        }
        return json;
    }

    public static JSONArray toJSONArray(List<String> list){
        if(list == null){
            return null;
        }
        JSONArray array = new JSONArray();
        for(String it : list){
            array.put(it);
        }
        return array;
    }

    public static List<String> toStringList(JSONObject json){
        if(json == null){
            return null;
        }
        List<String> list = new ArrayList<>();
        // Only the values are kept, in the object's key iteration order, and the keys are
        // discarded. Nested objects or arrays appear as their string form.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()){
            String key = keys.next();
            list.add(json.optString(key));
        }
        return list;
    }

    public static List<String> toStringListNonNull(JSONObject json){
        List<String> list = toStringList(json);
        if(list == null){
            return new ArrayList<>();
        }
        return list;
    }

    public static Map<String, String> toStringMap(JSONObject json){
        if(json == null){
            return null;
        }
        // LinkedHashMap keeps the keys in the order keys() yielded them.
        Map<String, String> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()){
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }

    public static Map<String, String> toStringMap(JSONObject json, Map<String, String> defaultMap){
        Map<String, String> map = toStringMap(json);
        if(map == null){
            return defaultMap;
        }
        return map;
    }

    public static Map<String, String> toStringMapNonNull(JSONObject json){
        Map<String, String> map = toStringMap(json);
        if(map == null){
            return new LinkedHashMap<>();
        }
        return map;
    }

}
