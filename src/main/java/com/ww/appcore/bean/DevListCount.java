package com.ww.appcore.bean;

/** How many devices an account has: in all, online, offline and expiring. */
public class DevListCount {
    private int total;
    private int onlineTotal;
    private int offlineTotal;
    private int expiredTotal;

    public int getTotal() {
        return total;
    }

    public int getOnlineTotal() {
        return onlineTotal;
    }

    public int getOfflineTotal() {
        return offlineTotal;
    }

    public int getExpiredTotal() {
        return expiredTotal;
    }
}
