package com.ww.databaselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import java.util.ArrayList;
import java.util.List;

/** The one JSON setup of the app, for the network layer and the local journal alike. */
public class JsonUtils {
    private static final Gson GSON = createGson();

    public static Gson createGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** The items of a JSON array, or null for no text. */
    public static <T> List<T> fromJson(String json, Class<T> type) {
        return json == null ? null : GSON.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    /** The entries of a typed list: its lines, or words parted by commas, semicolons or spaces. */
    public static List<String> parseList(String text) {
        List<String> items = new ArrayList<>();
        for (String item : text == null ? new String[0] : text.split("[\\s,;]+")) {
            if (!item.isEmpty()) {
                items.add(item);
            }
        }
        return items;
    }
}
