/*
 * Binds the transfer screen's toolbar and two company text views onto a CustomerTransferActivity
 * and sends clicks on those text views and on the save button to its moveToAdd method. The three
 * clickable views are kept in this object's fields so unbind can remove their listeners, and
 * unbind may run only once.
 */
package com.ww.track.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ww.TRACKINGBD.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerTransferActivity_ViewBinding implements Unbinder {
    public CustomerTransferActivity target;
    public View viewCompanyValueFrom;
    public View viewCompanyValue;
    public View viewSave;

    public CustomerTransferActivity_ViewBinding(final CustomerTransferActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // A missing id or a view that is not a TextView at this id throws an IllegalStateException
        // carrying the description string.
        View view = Utils.findRequiredView(source, R.id.tv_company_value, "field 'tvCompanyValue' and method 'moveToAdd'");
        target.tvCompanyValue = Utils.castView(view, R.id.tv_company_value, "field 'tvCompanyValue'", TextView.class);
        this.viewCompanyValue = view;
        // The listener captures the final target; until unbind removes it, the view keeps the
        // activity reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToAdd(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_company_value_from, "field 'tvCompanyValueFrom' and method 'moveToAdd'");
        target.tvCompanyValueFrom = Utils.castView(view2, R.id.tv_company_value_from, "field 'tvCompanyValueFrom'", TextView.class);
        this.viewCompanyValueFrom = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToAdd(v);
            }
        });
        // Save is bound for clicks only, so the activity has no field for it.
        View view3 = Utils.findRequiredView(source, R.id.tv_save, "method 'moveToAdd'");
        this.viewSave = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.moveToAdd(v);
            }
        });
    }


    @Override
    public void unbind() {
        CustomerTransferActivity target = this.target;
        // Throws on a second call, since the first one already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mToolbar = null;
        target.tvCompanyValue = null;
        target.tvCompanyValueFrom = null;
        // Detaching the listeners drops the references to the activity that the anonymous
        // listeners hold through their views.
        this.viewCompanyValue.setOnClickListener(null);
        this.viewCompanyValue = null;
        this.viewCompanyValueFrom.setOnClickListener(null);
        this.viewCompanyValueFrom = null;
        this.viewSave.setOnClickListener(null);
        this.viewSave = null;
    }
}
