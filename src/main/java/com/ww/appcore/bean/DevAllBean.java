package com.ww.appcore.bean;

/** A first page of an account's devices (CardInfoViewModel.getDevAll); nothing reads its fields. */
public class DevAllBean {
}
