/*
 * Each array element must be an object, and each becomes its own HashMap from key to the value's
 * toString text. Nested objects and arrays therefore end up as their JSON text and numbers as
 * their decimal text, while JSON null becomes a Java null. The String variant parses the text
 * first.
 */
package com.ww.track.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Turns a JSON array of objects into a list of maps of their fields as text. */
public class ConvertUtils {
    public static List<Map<String, String>> jsonArrayToListMap(JSONArray array) throws JSONException {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Throws JSONException when an element is not an object, ending the whole conversion.
            JSONObject object = array.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.isNull(key) ? null : object.get(key).toString());
            }
            list.add(map);
        }
        return list;
    }

    public static List<Map<String, String>> jsonArrayStrToListMap(String json) throws JSONException {
        return jsonArrayToListMap(new JSONArray(json));
    }
}
