package com.ww.appcore.bean;

/** A pushed notice; no screen reads its fields yet. */
public class CommonAdBean {
}
