/*
 * Describes one key/value rule with a type string and a description, and acts as a list item whose
 * view type is appItemType. Only key, value, type and desc cross a Parcel. After a round trip,
 * valueLong and appItemType are 0 and valueBoolean is false.
 */
package com.ww.instructlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixbevel.utilslibrary.recycler.adapter.AppCommonMultiAdapter;

public final class InstructRuleBean implements Parcelable, AppCommonMultiAdapter.MultiTypeItem {

    /**
     * valueLong, appItemType and valueBoolean exist only in memory. They are not written to a
     * Parcel and do not appear in toString.
     */
    private long valueLong;


    private String key;


    private String value;


    private String type;


    private String desc;

    private int appItemType;


    private boolean valueBoolean;

    public final long getValueLong() {
        return this.valueLong;
    }

    public final void setValueLong(long valueLong) {
        this.valueLong = valueLong;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final int getAppItemType() {
        return this.appItemType;
    }

    public final void setAppItemType(int appItemType) {
        this.appItemType = appItemType;
    }

    public final boolean getValueBoolean() {
        return this.valueBoolean;
    }

    public final void setValueBoolean(boolean valueBoolean) {
        this.valueBoolean = valueBoolean;
    }

    @Override
    public String toString() {
        return "InstructRuleBean(key=" + this.key + ", value=" + this.value + ", type=" + this.type + ", desc=" + this.desc + ", appItemType=" + this.appItemType + ")";
    }

    /**
     * After a Parcel round trip this returns 0, so an item restored from a Parcel uses the view
     * type registered for 0.
     */
    @Override
    public int getItemType() {
        return appItemType;
    }

    /**
     * Writes four strings in the order key, value, type, desc. The Parcel constructor reads them
     * back in that same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeString(value);
        parcel.writeString(type);
        parcel.writeString(desc);


    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final CREATOR CREATOR = new CREATOR();

    public InstructRuleBean(Parcel parcel) {
        this();
        key = parcel.readString();
        value = parcel.readString();
        type = parcel.readString();
        desc = parcel.readString();

    }

    public InstructRuleBean() {
    }

    public static final class CREATOR implements Parcelable.Creator<InstructRuleBean> {

        @Override
        public InstructRuleBean createFromParcel(Parcel parcel) {
            return new InstructRuleBean(parcel);
        }

        @Override
        public InstructRuleBean[] newArray(int size) {
            return new InstructRuleBean[size];
        }

        private CREATOR() {
        }
    }

    /**
     * Leaves desc null and every numeric and boolean field at its default.
     */
    public InstructRuleBean(String key, String value, String type) {
        this();
        this.key = key;
        this.value = value;
        this.type = type;


    }
}
