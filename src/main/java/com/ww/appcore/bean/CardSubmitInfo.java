package com.ww.appcore.bean;

/** A platform answer that the app passes on whole to the screen that asked for it. */
public class CardSubmitInfo {
}
