package com.ww.appcore.utils;

/** Told what the phone's geocoder made of a position. */
public interface AndroidGeocoderInterface {
    void onSuccess(String address);

    /** No address in the language asked for (newLanguage) where the last one was oldLanguage. */
    void onFail(String oldLanguage, String newLanguage);

    void onNetworkError(String errorMsg, int error);
}
