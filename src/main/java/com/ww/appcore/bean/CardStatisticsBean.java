package com.ww.appcore.bean;

/** An account's figures on the management page: its devices by state and its recharge cards by kind. */
public class CardStatisticsBean {
    private int online;
    private int offline;
    private int total;
    private int alarm;
    private int monthCard;
    private int yearCard;
    private int longLifeCard;

    public int getOnline() {
        return online;
    }

    public int getOffline() {
        return offline;
    }

    public int getTotal() {
        return total;
    }

    public int getAlarm() {
        return alarm;
    }

    public int getMonthCard() {
        return monthCard;
    }

    public int getYearCard() {
        return yearCard;
    }

    public int getLongLifeCard() {
        return longLifeCard;
    }
}
