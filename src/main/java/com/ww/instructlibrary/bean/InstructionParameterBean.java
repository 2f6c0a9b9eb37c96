/*
 * Wraps the list of InstructRuleBean parameters so InstructBean can nest it in a Parcel as a
 * single Parcelable.
 */
package com.ww.instructlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class InstructionParameterBean implements Parcelable {


    private List<InstructRuleBean> beanList;

    public final List<InstructRuleBean> getBeanList() {
        return this.beanList;
    }

    public final void setBeanList(List<InstructRuleBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    public String toString() {
        return "InstructionParameterBean(beanList=" + this.beanList + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeTypedList writes a count and then each rule through its own writeToParcel, so each
        // rule carries only its four strings. A null list is written as a count of -1.
        parcel.writeTypedList(beanList);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final CREATOR CREATOR = new CREATOR();

    public InstructionParameterBean(Parcel parcel) {
        this();
        // Rebuilds the list as an ArrayList through the rule creator, or returns null if a null
        // list was written.
        beanList = parcel.createTypedArrayList(InstructRuleBean.CREATOR);

    }

    public InstructionParameterBean() {
    }

    public static final class CREATOR implements Parcelable.Creator<InstructionParameterBean> {

        @Override
        public InstructionParameterBean createFromParcel(Parcel parcel) {
            return new InstructionParameterBean(parcel);
        }

        @Override
        public InstructionParameterBean[] newArray(int size) {
            return new InstructionParameterBean[size];
        }

        private CREATOR() {
        }
    }


}
