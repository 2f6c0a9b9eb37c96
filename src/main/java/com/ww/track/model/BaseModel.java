package com.ww.track.model;

import android.content.Context;
import android.content.res.Resources;

/** Base of the app's data models: the context their requests, dialogs and resources use. */
public class BaseModel {
    protected Context context;

    public BaseModel(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getStringRes(int id) {
        return context.getString(id);
    }
}
