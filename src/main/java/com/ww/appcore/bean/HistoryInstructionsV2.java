package com.ww.appcore.bean;

/** A device's command history (second version); no screen reads its fields yet. */
public class HistoryInstructionsV2 {
}
