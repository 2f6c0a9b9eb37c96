package com.ww.appcore.bean;

/** One recharge card log entry in detail; no screen reads its fields yet. */
public class CardRechargeJournalDetail {
}
