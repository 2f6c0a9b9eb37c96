/*
 * Plain holder of observable fields that a data-binding layout reads and writes, so setting a
 * field's value updates its bound view. There are no methods, so whatever fills the fields also
 * decides the two visibility flags.
 */
package com.ww.track.bean;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/** What the account info screen shows and edits of an account; the card and device type rows show for dealer roles. */
public class AccountInfoBindingBean {
    public final ObservableField<String> loginName = new ObservableField<>();
    public final ObservableField<String> userName = new ObservableField<>();
    public final ObservableField<String> roleName = new ObservableField<>();
    public final ObservableField<String> roleId = new ObservableField<>();
    public final ObservableField<String> cardTypeName = new ObservableField<>();
    public final ObservableField<String> deviceTypeName = new ObservableField<>();
    public final ObservableField<String> contactUser = new ObservableField<>();
    public final ObservableField<String> contactTel = new ObservableField<>();
    public final ObservableField<String> address = new ObservableField<>();
    public final ObservableField<String> rechargeContactUser = new ObservableField<>();
    /**
     * Both flags start as View.GONE, so the card type and device type rows stay hidden until
     * something sets them to View.VISIBLE.
     */
    public final ObservableInt isShowCardType = new ObservableInt(View.GONE);
    public final ObservableInt isShowDeviceModel = new ObservableInt(View.GONE);
}
