package com.ww.appcore.utils.loading;

/** Told when a helper's request starts and ends, so its screen can show and hide its loading. */
public interface LoadingInterface {
    void showLoading(String msg);

    void dismissLoading(boolean isSuccess, String msg);
}
