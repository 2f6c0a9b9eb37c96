package com.ww.databaselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** The one JSON setup of the app, for the network layer and the local journal alike. */
public class JsonUtils {
    private static final Gson GSON = createGson();

    public static Gson createGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
