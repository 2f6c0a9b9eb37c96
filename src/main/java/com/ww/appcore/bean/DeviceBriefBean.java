/*
 * Carries a device's brief settings with getters only. The type is a nested object holding just
 * its name, and the two boolean flags are read through has-named getters.
 */
package com.ww.appcore.bean;

/** A device's settings in brief: name, plate, SIM number, type, speed limit and alarm switches (1 on). */
public class DeviceBriefBean {
    private String name;
    private String licenseNumber;
    private String deviceMobile;
    private DeviceTypeBean deviceTypeBean;
    private int speedLimit;
    private int overspeedWarn;
    private int doorOpenWarn;
    private int doorCloseWarn;
    private boolean instructionPermission;
    private boolean sim;

    public String getName() {
        return name;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getDeviceMobile() {
        return deviceMobile;
    }

    public DeviceTypeBean getDeviceTypeBean() {
        return deviceTypeBean;
    }

    public int getSpeedLimit() {
        return speedLimit;
    }

    public int getOverspeedWarn() {
        return overspeedWarn;
    }

    public int getDoorOpenWarn() {
        return doorOpenWarn;
    }

    public int getDoorCloseWarn() {
        return doorCloseWarn;
    }

    /**
     * The has- prefix instead of is- or get- means tools that find bean properties by those
     * prefixes will not see this as a property.
     */
    public boolean hasInstructionPermission() {
        return instructionPermission;
    }

    public boolean hasSIM() {
        return sim;
    }

    /**
     * Holds only the model name, unlike DeviceDetailBean.DeviceTypeBean, which also lists the
     * commands a model takes.
     */
    public static class DeviceTypeBean {
        private String typeName;

        public String getTypeName() {
            return typeName;
        }
    }
}
