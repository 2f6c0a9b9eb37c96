package com.ww.databaselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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

    /** The entries of a typed list, one a line (or apart by commas or spaces), blanks left out. */
    public static List<String> parseList(String text) {
        List<String> list = new ArrayList<>();
        if (text != null) {
            for (String entry : text.split("[\\s,;]+")) {
                if (!entry.isEmpty()) {
                    list.add(entry);
                }
            }
        }
        return list;
    }
}
