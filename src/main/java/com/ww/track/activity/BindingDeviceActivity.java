/*
 * Sets up a screen whose only work is its toolbar: the layout id names the views, and initView
 * colours the status bar white, enables the toolbar back button and sets the bind-device title.
 */
package com.ww.track.activity;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;

import helper.ToolbarHelper;

import statusbar.StatusBarUtils;

public class BindingDeviceActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_device;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(BindingDeviceActivity.this,
                BindingDeviceActivity.this.getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(BindingDeviceActivity.this, mToolbar);
        toolbarHelper.setBackEnabled(true);//设置返回键
        toolbarHelper.setTitle(getStringById(R.string.bind_device));
    }
}
