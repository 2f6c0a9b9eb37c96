/*
 * Shows a one-action popup next to an anchor view; when its content is tapped, the popup closes
 * and hands the caller's value to a listener. showOperateMenu inflates the layout and gets the
 * popup height from measureHeight. It then places the popup above the anchor with the bottom
 * marker shown, or below it with the top marker shown, depending on the anchor's visible
 * rectangle.
 */
package app.command.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

import com.ww.TRACKINGBD.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import popup.BasePopup;

public class OperatePopup extends BasePopup {
    public OperatePopup(Context context) {
        super(context);
    }

    /**
     * Dismisses first, then invokes the listener with the value captured when the menu was shown.
     */
    public static final void onItemClick(OperatePopup popup, Function1 clickListener, String value, View view) {
        PopupWindow popupWindow = popup.ui.popupWindow;
        if(popupWindow != null) {
            popupWindow.dismiss();
        }
        clickListener.invoke(value);
    }

    /**
     * A positive stored height is returned directly. Otherwise the content is measured with
     * unbounded height and a width from the window: a positive width as is, -1 as the screen
     * width, -2 as half of it, and spec 0 for any other value.
     */
    public final int measureHeight(Context context, PopupWindow popupWindow) {
        int measureSpec;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (popupWindow.getHeight() > 0) {
            return popupWindow.getHeight();
        }
        int windowWidth = popupWindow.getWidth();
        if (windowWidth > 0) {
            measureSpec = View.MeasureSpec.makeMeasureSpec(windowWidth, 1073741824);
        } else {
            measureSpec = windowWidth == -1 ? View.MeasureSpec.makeMeasureSpec(screenWidth, 1073741824) : windowWidth == -2 ? View.MeasureSpec.makeMeasureSpec(screenWidth / 2, 1073741824) : 0;
        }
        popupWindow.getContentView().measure(measureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
        return popupWindow.getContentView().getMeasuredHeight();
    }

    /**
     * clickListener must be non-null or checkNotNullParameter throws. With a null view the popup
     * is configured but not shown.
     */
    public final BasePopup.Result showOperateMenu(View view, final String value, final Function1<? super String, Unit> clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.ui.popupWindow.setClippingEnabled(false);
        View contentView = this.layoutInflater.inflate(R.layout.item_device_operate_list, null);
        Intrinsics.checkNotNullExpressionValue(contentView, "layoutInflater.inflate(R…evice_operate_list, null)");
        setContentView(contentView);
        setAnimationStyle(R.style.AnimCenter);
        // The whole root view is the tap target, so any tap on the content triggers the action.
        contentView.findViewById(R.id.root_view).setOnClickListener(v -> onItemClick(OperatePopup.this, clickListener, value, v));
        if(view != null) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            Rect rect = new Rect();
            view.getLocalVisibleRect(rect);
            int measuredHeight = view.getMeasuredHeight();
            Context mContext = this.mContext;
            Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
            PopupWindow popupWindow = this.ui.popupWindow;
            Intrinsics.checkNotNullExpressionValue(popupWindow, "ui.popupWindow");
            int popupHeight = measureHeight(mContext, popupWindow);
            // Anchor clipped at its top: show the popup above it, else below it.
            if(rect.top == 0) {
                contentView.findViewById(R.id.top).setVisibility(View.GONE);
                contentView.findViewById(R.id.bottom).setVisibility(View.VISIBLE);
                // Places the popup so it ends 20 pixels below the anchor's top: an anchor at
                // window y 800 with a popup height of 300 gives y 520, at an x offset of 100.
                this.ui.popupWindow.showAtLocation(view, 8388661, 100, (location[1] - popupHeight) + 20);
            } else {
                contentView.findViewById(R.id.top).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.bottom).setVisibility(View.GONE);
                // Places the popup just under the anchor, e.g. 800 + 120 = 920 for a
                // 120-pixel-tall anchor.
                this.ui.popupWindow.showAtLocation(view, 8388661, 100, location[1] + measuredHeight);
            }
        }
        return this.ui;
    }
}
