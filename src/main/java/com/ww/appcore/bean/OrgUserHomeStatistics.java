/*
 * Holds the account's device and organisation counts as ints that are read only through getters;
 * no count is derived from another here.
 */
package com.ww.appcore.bean;

/** The account's device counts: all, by kind, by state and by how long they have been offline, and its organisations. */
public class OrgUserHomeStatistics {
    /**
     * Every field defaults to 0, so a missing count shows as zero rather than failing.
     */
    private int deviceCount, orgCount, wiredDeviceCount, wirelessDeviceCount, unusedDeviceCount, staticDeviceCount, sleepDeviceCount;
    private int moveDeviceCount, offlineDeviceCount, offlineLessThanOneDay, offlineLessThanSevenDays, offlineMoreThanSevenDays;

    public int getDeviceCount() { return deviceCount; }
    public int getOrgCount() { return orgCount; }
    public int getWiredDeviceCount() { return wiredDeviceCount; }
    public int getWirelessDeviceCount() { return wirelessDeviceCount; }
    public int getUnusedDeviceCount() { return unusedDeviceCount; }
    public int getStaticDeviceCount() { return staticDeviceCount; }
    public int getSleepDeviceCount() { return sleepDeviceCount; }
    public int getMoveDeviceCount() { return moveDeviceCount; }
    /**
     * The three offline-age getters below split offline devices by time offline; the class does
     * not check that they add up to this count.
     */
    public int getOfflineDeviceCount() { return offlineDeviceCount; }
    public int getOfflineLessThanOneDay() { return offlineLessThanOneDay; }
    public int getOfflineLessThanSevenDays() { return offlineLessThanSevenDays; }
    public int getOfflineMoreThanSevenDays() { return offlineMoreThanSevenDays; }
}
