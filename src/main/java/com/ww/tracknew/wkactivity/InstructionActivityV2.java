/*
 * Opens the instruction screen, prepares its view model and registers localised strings for it.
 * initData works in a fixed order. The intent extras go to the InstructionViewModel first. Then
 * twenty-two key-to-resource pairs are put on LanguageTable's companion. Finally LanguageRegistry
 * is bound to this activity and a new LanguageTable is registered under the name
 * LanguageInstructConst. setupStatusBar initialises the shared context holder, lets the base class
 * style the bar, then sets it to white. The other overrides only defer to the base class.
 */
package com.ww.tracknew.wkactivity;

import binding.InstructionBinding;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.AppContextHolder;

import viewmodel.InstructionViewModel;

import java.util.Objects;

import statusbar.StatusBarUtils;

import resourcekeys.StringResourceKeys;

import language.LanguageRegistry;

import language.LanguageTable;

public final class InstructionActivityV2 extends ViewModelActivity<InstructionBinding, InstructionViewModel> {

    @Override
    public void initData() {
        super.initData();

        // This passes null when the launching intent has no extras.
        getViewModel().initArguments(getIntent().getExtras());
        // Map the instruction text keys to their localized strings
        LanguageTable.Companion companion = LanguageTable.INSTANCE;
        StringResourceKeys stringResourceKeys = StringResourceKeys.INSTANCE;
        companion.put(stringResourceKeys.getRs10021Key(), R.string.rs10021);
        companion.put(stringResourceKeys.getRs10101Key(), R.string.rs10101);
        companion.put(stringResourceKeys.getRs10257Key(), R.string.rs10257);
        companion.put(stringResourceKeys.getTipsSosKey(), R.string.tips_sos);
        companion.put(stringResourceKeys.getTipsCenterPhoneSettingKey(), R.string.tips_center_phone_setting);
        companion.put(stringResourceKeys.getRs10112Key(), R.string.rs10112);
        companion.put(stringResourceKeys.getConfirmSelectedKey(), R.string.confirm_selected);
        companion.put(stringResourceKeys.getRs10100Key(), R.string.rs10100);
        companion.put(stringResourceKeys.getHintUserPwdKey(), R.string.hint_user_pwd);
        companion.put(stringResourceKeys.getCancleKey(), R.string.cancle);
        companion.put(stringResourceKeys.getRs10120Key(), R.string.rs10120);
        companion.put(stringResourceKeys.getRs10121Key(), R.string.rs10121);
        companion.put(stringResourceKeys.getRs10122Key(), R.string.rs10122);
        companion.put(stringResourceKeys.getRs10109Key(), R.string.rs10109);
        companion.put(stringResourceKeys.getRs10137Key(), R.string.rs10137);
        companion.put(stringResourceKeys.getRs10110Key(), R.string.rs10110);
        companion.put(stringResourceKeys.getRs10111Key(), R.string.rs10111);
        companion.put(stringResourceKeys.getRs10116Key(), R.string.rs10116);
        companion.put(stringResourceKeys.getRs10117Key(), R.string.rs10117);
        companion.put(stringResourceKeys.getRs10118Key(), R.string.rs10118);
        companion.put(stringResourceKeys.getRs10119Key(), R.string.rs10119);
        companion.put(stringResourceKeys.getRs10377Key(), R.string.rs10377);
        LanguageRegistry languageRegistry = LanguageRegistry.INSTANCE;
        // bind runs before register, so the registry already holds this activity when the table is
        // added.
        languageRegistry.bind(getActivity());
        languageRegistry.register("LanguageInstructConst", new LanguageTable());
    }

    @Override
    public InstructionViewModel createViewModel() {
        return obtainViewModel(InstructionViewModel.class);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setupStatusBar() {
        AppContextHolder.Companion holder = AppContextHolder.INSTANCE;
        holder.init(this);
        super.setupStatusBar();
        // White status bar
        Integer color = holder.getColor(R.color.white);
        // requireNonNull throws NullPointerException if no colour is found, before the value is
        // unboxed.
        Objects.requireNonNull(color);
        // This runs after super.setupStatusBar, so the white colour replaces the base styling.
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
    }
}
