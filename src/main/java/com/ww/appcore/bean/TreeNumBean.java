package com.ww.appcore.bean;

/** An account's device count in the account tree; nothing reads its fields yet. */
public class TreeNumBean {
}
