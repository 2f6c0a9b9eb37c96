package com.ww.appcore.bean;

/** The newest app version; no screen reads its fields yet. */
public class AppVersionBean {
}
