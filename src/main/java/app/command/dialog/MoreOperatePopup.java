/*
 * Builds a popup menu of device actions (setting, instruct, alarm, replay, track) anchored to a
 * view and reports which item was tapped. showMoreMenu inflates the layout, sets each item's
 * visibility from AppConfig flags and wires each item to a handler. It then measures the popup and
 * places it below or above the anchor depending on which half of the screen the anchor is in. Each
 * item handler passes the item's tag and a reference to checkCommand to the caller's listener,
 * then closes the popup. The inherited ui.popupWindow is the one window that all these steps
 * configure, show and dismiss.
 */
package app.command.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.ww.TRACKINGBD.R;
import com.ww.tracknew.utils.RenewalChecker;

import config.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import popup.BasePopup;

import util.DialogUtils;

public class MoreOperatePopup extends BasePopup {
    /**
     * Created with the popup's context and consulted only by checkCommand.
     */
    public RenewalChecker checker;

    public MoreOperatePopup(Context context) {
        super(context);
        checker = new RenewalChecker(context);
    }

    // Default-argument entry point: bit 2 of the mask means the click listener was left out.
    public static BasePopup.Result showMoreMenu$default(MoreOperatePopup popup, View view, boolean flag, Function2 clickListener, int mask, Object marker) {
        // A non-null marker always throws. Otherwise mask 4 forces the listener to null, e.g.
        // showMoreMenu$default(p, v, true, l, 4, null) calls showMoreMenu(v, true, null).
        if(marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
        }
        return popup.showMoreMenu(view, flag, (mask & 4) != 0 ? null : clickListener);
    }

    /**
     * Tapping the background root view closes the popup without notifying the listener.
     */
    public static final void onDismissClick(MoreOperatePopup popup, View view) {
        PopupWindow popupWindow = popup.ui.popupWindow;
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * The listener receives "setting" plus checkCommand as a three-argument function it can call
     * later. The popup closes even when the listener is null, and the other four item handlers
     * follow the same pattern with their own tags.
     */
    public static final void onSettingClick(Function2 clickListener, MoreOperatePopup popup, View view) {
        if(clickListener != null) {
            Function3<String, String, String, Boolean> commandCheck = popup::checkCommand;
            clickListener.invoke("setting", commandCheck);
        }
        PopupWindow popupWindow = popup.ui.popupWindow;
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static final void onInstructClick(Function2 clickListener, MoreOperatePopup popup, View view) {
        if(clickListener != null) {
            Function3<String, String, String, Boolean> commandCheck = popup::checkCommand;
            clickListener.invoke("instruct", commandCheck);
        }
        PopupWindow popupWindow = popup.ui.popupWindow;
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static final void onAlarmClick(Function2 clickListener, MoreOperatePopup popup, View view) {
        if(clickListener != null) {
            Function3<String, String, String, Boolean> commandCheck = popup::checkCommand;
            clickListener.invoke("alarm", commandCheck);
        }
        PopupWindow popupWindow = popup.ui.popupWindow;
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static final void onReplayClick(Function2 clickListener, MoreOperatePopup popup, View view) {
        if(clickListener != null) {
            Function3<String, String, String, Boolean> commandCheck = popup::checkCommand;
            clickListener.invoke("replay", commandCheck);
        }
        PopupWindow popupWindow = popup.ui.popupWindow;
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static final void onTrackClick(Function2 clickListener, MoreOperatePopup popup, View view) {
        if(clickListener != null) {
            Function3<String, String, String, Boolean> commandCheck = popup::checkCommand;
            clickListener.invoke("track", commandCheck);
        }
        PopupWindow popupWindow = popup.ui.popupWindow;
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns {width, height}. If the window already has a positive height, its stored width and
     * height are returned without measuring. Otherwise the content view is measured with unbounded
     * height and a width taken from the window: a positive width as is, -1 as the screen width, -2
     * as half the screen width, and spec 0 for any other value. E.g. on a 1080-pixel-wide screen
     * with width -2, the content is measured against 540.
     */
    public final Integer[] measureWindow(Context context, PopupWindow popupWindow) {
        int measureSpec;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (popupWindow.getHeight() > 0) {
            return new Integer[]{Integer.valueOf(popupWindow.getWidth()), Integer.valueOf(popupWindow.getHeight())};
        }
        int windowWidth = popupWindow.getWidth();
        if (windowWidth > 0) {
            measureSpec = View.MeasureSpec.makeMeasureSpec(windowWidth, 1073741824);
        } else {
            measureSpec = windowWidth == -1 ? View.MeasureSpec.makeMeasureSpec(screenWidth, 1073741824) : windowWidth == -2 ? View.MeasureSpec.makeMeasureSpec(screenWidth / 2, 1073741824) : 0;
        }
        // Needs the content view to be set already, which is why showMoreMenu calls setContentView
        // before measuring.
        popupWindow.getContentView().measure(measureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
        return new Integer[]{Integer.valueOf(popupWindow.getContentView().getMeasuredWidth()), Integer.valueOf(popupWindow.getContentView().getMeasuredHeight())};
    }

    /**
     * Setting is first made visible and then, in compact mode, hidden again, so it stays visible
     * only outside compact mode.
     */
    public final void updateItemVisibility(boolean instructVisible, boolean instructEnabled, View settingView, View instructView, View alarmView) {
        if(settingView != null) settingView.setVisibility(View.VISIBLE);
        // In compact mode alarm and setting are hidden, and instruct is shown only when
        // instructVisible is true.
        if(AppConfig.isCompactMode()) {
            if(alarmView != null) alarmView.setVisibility(View.GONE);
            if(instructVisible) {
                if(instructView != null) instructView.setVisibility(View.VISIBLE);
            } else if(instructView != null) {
                instructView.setVisibility(View.GONE);
            }
            if(settingView != null) settingView.setVisibility(View.GONE);
        } else {
            // Outside compact mode alarm is shown, and instruct is hidden when instructEnabled is
            // false and shown otherwise, whatever instructVisible is.
            if(alarmView != null) alarmView.setVisibility(View.VISIBLE);
            if(!instructEnabled) {
                if(instructView != null) instructView.setVisibility(View.GONE);
            } else if(instructVisible) {
                if(instructView != null) instructView.setVisibility(View.VISIBLE);
            } else if(instructView != null) instructView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when the checker exists and its checkRenewal returns true for the three strings. A
     * null checker yields false.
     */
    public final boolean checkCommand(String first, String second, String third) {
        RenewalChecker renewalChecker = checker;
        if(renewalChecker != null && renewalChecker.checkRenewal(first, second, third)) {
            return true;
        }
        return false;
    }

    public final BasePopup.Result showMoreMenu(View view, final boolean flag, final Function2<? super String, ? super Function3<? super String, ? super String, ? super String, Boolean>, Unit> clickListener) {
        // Clipping is disabled so the window may extend past the screen edges.
        ui.popupWindow.setClippingEnabled(false);
        View contentView = layoutInflater.inflate(R.layout.item_device_operate_more_list, null);
        Intrinsics.checkNotNullExpressionValue(contentView, "layoutInflater.inflate(R…_operate_more_list, null)");
        // Must come before measureWindow, which measures this content view.
        setContentView(contentView);
        setAnimationStyle(R.style.AnimCenter);
        contentView.findViewById(R.id.root_view).setOnClickListener(v -> onDismissClick(MoreOperatePopup.this, v));
        boolean settingVisible = AppConfig.isSettingVisible();
        // This call always passes instructEnabled as true, so outside compact mode the instruct
        // item is visible. The setting-visibility flag decides the instruct item only in compact
        // mode.
        updateItemVisibility(settingVisible, true, contentView.findViewById(R.id.setting), contentView.findViewById(R.id.instruct), contentView.findViewById(R.id.alarm));
        // Runs after updateItemVisibility, so restricted mode hides instruct and alarm whatever
        // that call set.
        if(AppConfig.isRestricted()) {
            contentView.findViewById(R.id.instruct).setVisibility(View.GONE);
            contentView.findViewById(R.id.alarm).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.setting).setOnClickListener(v -> onSettingClick(clickListener, MoreOperatePopup.this, v));
        contentView.findViewById(R.id.instruct).setOnClickListener(v -> onInstructClick(clickListener, MoreOperatePopup.this, v));
        contentView.findViewById(R.id.alarm).setOnClickListener(v -> onAlarmClick(clickListener, MoreOperatePopup.this, v));
        contentView.findViewById(R.id.replay).setOnClickListener(v -> onReplayClick(clickListener, MoreOperatePopup.this, v));
        contentView.findViewById(R.id.track).setOnClickListener(v -> onTrackClick(clickListener, MoreOperatePopup.this, v));
        // With a null anchor the popup is configured but not shown, and ui is still returned.
        if(view != null) {
            int[] windowLocation = new int[2];
            view.getLocationInWindow(windowLocation);
            int[] screenLocation = new int[2];
            view.getLocationOnScreen(screenLocation);
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            int measuredHeight = view.getMeasuredHeight();
            Context mContext = this.mContext;
            Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
            PopupWindow popupWindow = this.ui.popupWindow;
            Intrinsics.checkNotNullExpressionValue(popupWindow, "ui.popupWindow");
            Integer[] popupSize = measureWindow(mContext, popupWindow);
            // Anchor in the upper half of the screen: drop down below it, else show above from the bottom edge.
            if(DialogUtils.getScreenHeight() / 2 > screenLocation[1]) {
                // Shifts the popup left by its own measured width, then right by half the anchor's
                // width, so the popup ends at the anchor's horizontal centre. A 400-pixel popup
                // over a 100-pixel anchor gives an offset of -400 + 50 = -350.
                int offsetX = popupSize[0].intValue() * (-1);
                int width = view.getWidth();
                popupWindow.showAsDropDown(view, offsetX + (width / 2), 0);
            } else {
                // The y value is the distance from the screen bottom up to the anchor's top, e.g.
                // 2000 - 1400 = 600 on a 2000-pixel screen, with a 30-pixel inset from the end
                // edge.
                this.ui.popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.END, 30, DialogUtils.getScreenHeight() - screenLocation[1]);
            }
        }
        return this.ui;
    }
}
