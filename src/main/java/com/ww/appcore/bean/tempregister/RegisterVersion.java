package com.ww.appcore.bean.tempregister;

/** The latest register system version; no screen reads its fields yet. */
public class RegisterVersion {
}
