/*
 * Holds one instruction's data for transfer between Android components and for display as a
 * multi-type list item. The adapter's view type comes from subType, not from type. writeToParcel
 * and the Parcel constructor share a fixed field order: instructionId, name, type, supportOffline,
 * the nested parameter bean, then subType. A bean rebuilt from a Parcel keeps the empty selectList
 * it was created with.
 */
package com.ww.instructlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixbevel.utilslibrary.recycler.adapter.AppCommonMultiAdapter;

import java.util.ArrayList;

public final class InstructBean implements Parcelable, AppCommonMultiAdapter.MultiTypeItem {

    private int instructionId;


    private String name;


    private int type;


    private boolean supportOffline;



    private InstructionParameterBean instructionParameterBeans;



    /**
     * Starts as an empty list, so getSelectList returns non-null unless setSelectList is given
     * null.
     */
    private ArrayList<InstructSelectRuleBean> selectList = new ArrayList<>();
    private int subType;

    @Override
    public String toString() {
        return "InstructBean(instructionId=" + this.instructionId + ", name=" + this.name + ", type=" + this.type + ", supportOffline=" + this.supportOffline + ", instructionParameterBeans=" + this.instructionParameterBeans + ", subType=" + this.subType + ")";
    }

    public final int getInstructionId() {
        return this.instructionId;
    }

    public final void setInstructionId(int instructionId) {
        this.instructionId = instructionId;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final boolean getSupportOffline() {
        return this.supportOffline;
    }

    public final void setSupportOffline(boolean supportOffline) {
        this.supportOffline = supportOffline;
    }

    public final InstructionParameterBean getInstructionParameterBeans() {
        return this.instructionParameterBeans;
    }

    public final void setInstructionParameterBeans(InstructionParameterBean instructionParameterBeans) {
        this.instructionParameterBeans = instructionParameterBeans;
    }


    public final ArrayList<InstructSelectRuleBean> getSelectList() {
        return this.selectList;
    }

    public final void setSelectList(ArrayList<InstructSelectRuleBean> selectList) {
        this.selectList = selectList;
    }

    public final int getSubType() {
        return this.subType;
    }

    public final void setSubType(int subType) {
        this.subType = subType;
    }
    /**
     * Returns subType, so two beans with the same type but different subType can use different
     * item layouts.
     */
    @Override
    public int getItemType() {
        return subType;
    }


    // selectList is not written to the parcel.
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(instructionId);
        parcel.writeString(name);
        parcel.writeInt(type);
        // The boolean is stored as one byte (1 or 0), and the reader treats any nonzero byte as
        // true.
        parcel.writeByte(supportOffline ? (byte) 1 : (byte) 0);
        // May be null; writeParcelable records a null marker and readParcelable returns null for
        // it.
        parcel.writeParcelable(instructionParameterBeans, flags);
        parcel.writeInt(subType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator through a public static field that must be named CREATOR.
     */
    public static final CREATOR CREATOR = new CREATOR();

    /**
     * Reads must follow exactly the order used in writeToParcel. Reordering or adding a field on
     * only one side shifts every later read.
     */
    public InstructBean(Parcel parcel) {
        this();
        instructionId = parcel.readInt();
        name = parcel.readString();
        type = parcel.readInt();
        supportOffline = parcel.readByte() != 0;
        instructionParameterBeans = parcel.readParcelable(InstructionParameterBean.class.getClassLoader());
        subType = parcel.readInt();
    }

    public InstructBean() {
    }

    /**
     * The private constructor means the shared CREATOR field is the only instance.
     */
    public static final class CREATOR implements Parcelable.Creator<InstructBean> {

        @Override
        public InstructBean createFromParcel(Parcel parcel) {
            return new InstructBean(parcel);
        }

        @Override
        public InstructBean[] newArray(int size) {
            return new InstructBean[size];
        }

        private CREATOR() {
        }
    }


}
