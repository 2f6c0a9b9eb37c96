package com.ww.appcore.bean;

/** An IP address lookup; no screen reads its fields yet. */
public class IpBean {
}
