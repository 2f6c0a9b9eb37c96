/*
 * Describes one selectable option: a key, a value, a description, a followUp string and an int
 * checked flag. InstructBean keeps a list of these. All five fields go through a Parcel, in the
 * order written in writeToParcel.
 */
package com.ww.instructlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class InstructSelectRuleBean implements Parcelable {
    /**
     * The string fields default to "" for a bean built with a constructor. The Parcel constructor
     * overwrites them, so a null written there comes back as null.
     */
    private String key = "";

    private String value = "";
    private String desc = "";
    private String followUp = "";
    private int checked;

    public final String getKey() {
        return key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getFollowUp() {
        return followUp;
    }

    public final void setFollowUp(String followUp) {
        this.followUp = followUp;
    }

    public final int getChecked() {
        return checked;
    }


    public final void setChecked(int checked) {
        this.checked = checked;
    }
    /**
     * Writes key, value, desc and followUp as strings, then checked as an int. The Parcel
     * constructor must read them in this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(key);
        parcel.writeString(value);
        parcel.writeString(desc);
        parcel.writeString(followUp);
        parcel.writeInt(checked);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final CREATOR CREATOR = new CREATOR();

    public InstructSelectRuleBean(Parcel parcel) {
        this();
        key = parcel.readString();
        value = parcel.readString();
        desc = parcel.readString();
        followUp = parcel.readString();
        checked = parcel.readInt();

    }

    public InstructSelectRuleBean() {
    }

    public static final class CREATOR implements Parcelable.Creator<InstructSelectRuleBean> {

        @Override
        public InstructSelectRuleBean createFromParcel(Parcel parcel) {
            return new InstructSelectRuleBean(parcel);
        }

        @Override
        public InstructSelectRuleBean[] newArray(int size) {
            return new InstructSelectRuleBean[size];
        }

        private CREATOR() {
        }
    }

    /**
     * desc and followUp stay "" and checked stays 0.
     */
    public InstructSelectRuleBean(String key, String value) {
        this();
        this.key = key;
        this.value = value;


    }


}
