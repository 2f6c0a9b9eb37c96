/*
 * Hosts a screen whose state and behaviour live in a HomeListSettingViewModel. Callers open it
 * through the static launcher: start hands the context, an optional argument bundle and an
 * optional result launcher to ActivityNavigator, and startDefault first clears the arguments its
 * mask selects. Once the screen is running, initData gives the intent extras to the view model.
 * The back key is routed to the view model, the status bar is forced white after the base styling,
 * and event-bus delivery is switched on but passed straight to the base class.
 */
package com.ww.tracknew.wkactivity;

import app.binding.InputRefreshBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.result.ActivityResultLauncher;

import viewmodel.HomeListSettingViewModel;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.baseviewmodel.activity.ViewModelActivity;
import com.ww.tracknew.utils.ActivityNavigator;
import com.ww.tracknew.utils.AppContextHolder;

import event.Event;

import java.util.Objects;

import statusbar.StatusBarUtils;

public final class HomeListSettingSingleSearchSelectActivity extends ViewModelActivity<InputRefreshBinding, HomeListSettingViewModel> {

    /**
     * A single shared instance, so callers need not build their own Launcher.
     */
    public static final Launcher launcher = new Launcher();

    public static final class Launcher {

        public Launcher() {
        }

        // Bits of mask mark the arguments that fall back to their defaults.
        public static void startDefault(Launcher self, Context context, Bundle bundle, ActivityResultLauncher activityResultLauncher, int mask, Object marker) {
            // Bit 2 forces a null bundle and bit 4 a null launcher; for example, mask = 6 clears
            // both before start runs.
            if ((mask & 2) != 0) {
                bundle = null;
            }
            if ((mask & 4) != 0) {
                activityResultLauncher = null;
            }
            // The marker argument is ignored, and the context is always passed through unchanged.
            self.start(context, bundle, activityResultLauncher);
        }

        public final void start(Context mContext, Bundle args, ActivityResultLauncher<Intent> launcher) {
            ActivityNavigator.INSTANCE.navigate(mContext, HomeListSettingSingleSearchSelectActivity.class, args, launcher);
        }
    }

    @Override
    public void onEventBusCome(Event<Object> event) {
        super.onEventBusCome(event);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();

        // getExtras returns null when the intent carries no extras, so initArguments can receive
        // null here.
        getViewModel().initArguments(getIntent().getExtras());
    }

    @Override
    public HomeListSettingViewModel createViewModel() {
        return getModel(HomeListSettingViewModel.class);
    }


    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handed to the view model and always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getViewModel().handleBackPressed(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void applyStatusBar(boolean isDarkMode) {
        AppContextHolder.Companion holder = AppContextHolder.Companion;
        // init runs before getColor below, which reads the colour through the same holder.
        holder.init(this);
        super.applyStatusBar(isDarkMode);
        // White status bar
        Integer color = holder.getColor(R.color.white);
        // If the holder yields no colour, this throws NullPointerException before the value is
        // unboxed for setStatusBarColor.
        Objects.requireNonNull(color);
        // This is applied after super.applyStatusBar, so the white colour overrides whatever the
        // base class set.
        StatusBarUtils.setStatusBarColor(this, color);
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }


}
