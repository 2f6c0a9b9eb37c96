/*
 * One selectable device-card field, compared by id alone and written to a Parcel as two strings so
 * it can travel in a Bundle or Intent.
 */
package com.ww.appcore.bean.homelist;

import android.os.Parcel;
import android.os.Parcelable;

/** A device field that a line of the device card can show: its key in a device's row and its name. */
public class HomeListSetting implements Parcelable {
    public String id;
    public String name;

    public HomeListSetting(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        // The name is ignored, so two settings with the same id but different names count as equal
        // in contains, remove or a set.
        return other instanceof HomeListSetting && String.valueOf(id).equals(((HomeListSetting) other).id);
    }

    @Override
    public int hashCode() {
        return String.valueOf(id).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in createFromParcel, where arguments are
        // evaluated left to right: id first, then name.
        out.writeString(id);
        out.writeString(name);
    }

    public static final Creator<HomeListSetting> CREATOR = new Creator<HomeListSetting>() {
        @Override
        public HomeListSetting createFromParcel(Parcel in) {
            return new HomeListSetting(in.readString(), in.readString());
        }

        @Override
        public HomeListSetting[] newArray(int size) {
            return new HomeListSetting[size];
        }
    };
}
