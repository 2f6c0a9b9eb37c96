/*
 * Gathers one device's detail in one object: identity, owner and service fields as strings, a
 * nested type with its model and commands, and a nested status with the latest speed, heading,
 * position and times. Most fields have only getters. Setters exist for imei, name, isNeedPay,
 * gpsAddress and both nested beans, so a caller can build an instance locally, for example from
 * just an IMEI through the second constructor, and fill in type and status later.
 */
package com.ww.appcore.bean;

import java.util.List;

/** A device's detail: its identity, owner, service dates, type and latest status. */
public class DeviceDetailBean {
    private String imei;
    private String name;
    /**
     * Held as text, not a boolean, so any test on it must compare strings.
     */
    private String isNeedPay;
    private int iconId;
    private String imgUrl;
    private String carOwner;
    private String deviceMobile;
    private String licenseNumber;
    private String vin;
    /**
     * Service dates, mileage and the lock and parking times below stay strings as given; nothing
     * here parses them into numbers or dates.
     */
    private String activateTime;
    private String platformEndtime;
    private String mileage;
    private DeviceTypeBean deviceTypeBean;
    private DeviceStatusBean deviceStatusBean;
    private String lockTime;
    private String stayAccOnTime;
    private String parkingUnlightedTime;
    private MessageResult.ResultBean resultBean;
    private String ownerName;
    private String gpsAddress;
    private String endTime;
    private int isDealer;
    private int isWireless;
    private String instantOil;
    private String fuelLevel;

    /**
     * Leaves every field at its default: null for objects, 0 for ints, so iconId is 0 and both
     * nested beans are null until set. Callers must check the nested beans before using them.
     */
    public DeviceDetailBean() {
    }

    /**
     * Builds a placeholder known only by its IMEI; every other field stays unset until a setter
     * fills it.
     */
    public DeviceDetailBean(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsNeedPay() {
        return isNeedPay;
    }

    public void setIsNeedPay(String isNeedPay) {
        this.isNeedPay = isNeedPay;
    }

    public int getIconId() {
        return iconId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public String getDeviceMobile() {
        return deviceMobile;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getVin() {
        return vin;
    }

    public String getActivateTime() {
        return activateTime;
    }

    public String getPlatformEndtime() {
        return platformEndtime;
    }

    public String getMileage() {
        return mileage;
    }

    public DeviceTypeBean getDeviceTypeBean() {
        return deviceTypeBean;
    }

    public DeviceStatusBean getDeviceStatusBean() {
        return deviceStatusBean;
    }

    public void setDeviceStatusBean(DeviceStatusBean deviceStatusBean) {
        this.deviceStatusBean = deviceStatusBean;
    }

    public String getLockTime() {
        return lockTime;
    }

    public String getStayAccOnTime() {
        return stayAccOnTime;
    }

    public String getParkingUnlightedTime() {
        return parkingUnlightedTime;
    }

    /**
     * Status of the request that returned this detail, kept inside the data object rather than in
     * a wrapper around it.
     */
    public MessageResult.ResultBean getResultBean() {
        return resultBean;
    }

    /** The account the device belongs to. */
    public String getOwnerName() {
        return ownerName;
    }

    public void setGpsAddress(String gpsAddress) {
        this.gpsAddress = gpsAddress;
    }

    /** The end of the user's service, and whether the platform's end applies instead (1, a dealer's device). */
    public String getEndTime() {
        return endTime;
    }

    /**
     * An int flag; the choice of end date described on getEndTime depends on this being 1.
     */
    public int getIsDealer() {
        return isDealer;
    }

    /**
     * A device-level int flag, held apart from the boolean wireless on the nested type, so the two
     * are read and set separately.
     */
    public int getIsWireless() {
        return isWireless;
    }

    public String getInstantOil() {
        return instantOil;
    }

    public String getFuelLevel() {
        return fuelLevel;
    }

    public void setDeviceTypeBean(DeviceTypeBean deviceTypeBean) {
        this.deviceTypeBean = deviceTypeBean;
    }

    /** The device's model and the commands it takes. */
    public static class DeviceTypeBean {
        private String typeName;
        /**
         * Command names the model accepts. getInstructions returns this list itself, so a caller's
         * edits change the bean.
         */
        private List<String> instructions;
        private int deviceTypeId;
        private boolean wireless;

        public String getTypeName() {
            return typeName;
        }

        public boolean isWireless() {
            return wireless;
        }

        public void setDeviceTypeId(int deviceTypeId) {
            this.deviceTypeId = deviceTypeId;
        }

        public List<String> getInstructions() {
            return instructions;
        }
    }

    /** The device's latest report: status, speed, heading, position and times. */
    public static class DeviceStatusBean {
        /**
         * Code of the latest report. The setters on this class let a caller overwrite it, and the
         * times and position below, with a newer update in place.
         */
        private int status;
        private int speed;
        private int course;
        /**
         * Timestamps held as long numbers, each with its own setter so they can be updated one at
         * a time.
         */
        private long statusTime;
        private long gpsTime;
        private long heartTime;
        /**
         * locationType is an int code while lat and lng are strings; each has a setter, so a newer
         * position replaces the old one without rebuilding the bean.
         */
        private int locationType;
        private String lat;
        private String lng;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public int getCourse() {
            return course;
        }

        public long getStatusTime() {
            return statusTime;
        }

        public void setStatusTime(long statusTime) {
            this.statusTime = statusTime;
        }

        public long getGpsTime() {
            return gpsTime;
        }

        public long getHeartTime() {
            return heartTime;
        }

        public void setGpsTime(long gpsTime) {
            this.gpsTime = gpsTime;
        }

        public void setHeartTime(long heartTime) {
            this.heartTime = heartTime;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public int getLocationType() {
            return locationType;
        }

        public void setLocationType(int locationType) {
            this.locationType = locationType;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
