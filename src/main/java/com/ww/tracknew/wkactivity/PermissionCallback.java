/*
 * A one-argument Kotlin function object that takes a CacheDataBean list. It parses the first
 * entry's JSON into a list of strings and stores that list on AuthVerifier as the cached devices.
 */
package com.ww.tracknew.wkactivity;

import com.ww.databaselibrary.entity.CacheDataBean;
import com.ww.databaselibrary.utils.JsonUtils;

import bt.AuthVerifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

public final class PermissionCallback extends Lambda<Unit> implements Function1<List<? extends CacheDataBean>, Unit> {
    public static final PermissionCallback INSTANCE = new PermissionCallback();

    public PermissionCallback() {
        super(1);
    }

    @Override
    public Unit invoke(List<? extends CacheDataBean> beans) {
        handleCacheList(beans);
        return Unit.INSTANCE;
    }

    public final void handleCacheList(List<? extends CacheDataBean> cacheList) {
        // A null or empty list gives a null first item, and a null JSON string then reaches
        // JsonUtils.fromJson.
        CacheDataBean firstItem = cacheList != null ? CollectionsKt.firstOrNull(cacheList) : null;
        String json = firstItem != null ? firstItem.getJson() : null;
        List<String> parsed = JsonUtils.fromJson(json, String.class);
        AuthVerifier.INSTANCE.setCachedDevices(parsed);
    }
}
