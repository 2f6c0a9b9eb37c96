package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** A popup window that closes on a touch outside it; subclasses give it its content. */
public class BasePopup {
    public final Context mContext;
    public final LayoutInflater layoutInflater;
    public final Result ui = new Result();

    public BasePopup(Context context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        ui.popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ui.popupWindow.setFocusable(true);
        ui.popupWindow.setOutsideTouchable(true);
        ui.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setContentView(View view) {
        ui.popupWindow.setContentView(view);
    }

    public void setAnimationStyle(int style) {
        ui.popupWindow.setAnimationStyle(style);
    }

    /** What a shown popup hands back: its window. */
    public static class Result {
        public PopupWindow popupWindow;
    }
}
