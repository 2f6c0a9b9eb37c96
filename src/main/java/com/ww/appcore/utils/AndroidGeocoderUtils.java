/*
 * One shared instance turns a position into its first address line through the platform Geocoder.
 * init must run before getAddress, which starts a new thread per call, asks for one result and
 * posts the outcome to the main looper.
 */
package com.ww.appcore.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.ww.appcore.constans.LatLngCommon;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Addresses of positions from the phone's own geocoder, in the language it was set up with. The
 * lookup runs off the main thread; its answer comes back on it.
 */
public class AndroidGeocoderUtils {
    private static final AndroidGeocoderUtils INSTANCE = new AndroidGeocoderUtils();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Geocoder geocoder;
    private String language = "";

    public static AndroidGeocoderUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Locale locale) {
        Locale used = locale == null ? Locale.getDefault() : locale;
        geocoder = new Geocoder(context.getApplicationContext(), used);
        language = used.getLanguage();
    }

    public void getAddress(LatLngCommon latLng, AndroidGeocoderInterface listener) {
        // Copied to locals before the thread starts, so an init during the lookup cannot change
        // the geocoder or language this call uses.
        Geocoder asked = geocoder;
        String lang = language;
        new Thread(() -> {
            try {
                List<Address> found = asked.getFromLocation(latLng.getLat(), latLng.getLng(), 1);
                // A null or empty list, or an address with no lines (max index -1), counts as no
                // address; onFail then gets the init language as both arguments.
                if (found == null || found.isEmpty() || found.get(0).getMaxAddressLineIndex() < 0) {
                    main.post(() -> listener.onFail(lang, lang));
                } else {
                    String address = found.get(0).getAddressLine(0);
                    main.post(() -> listener.onSuccess(address));
                }
            } catch (IOException e) {
                main.post(() -> listener.onNetworkError(e.getMessage(), -1));
            }
        }).start();
    }
}
