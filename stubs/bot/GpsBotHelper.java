package bot;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ww.TRACKINGBD.R;

import java.lang.ref.WeakReference;

import common.PreferenceManager;

/**
 * Stand-in for the GPS bot, an AI assistant service that cannot be had here. Its on/off state is
 * the "gps_bot" preference the Mine tab's switch writes (-1 is on); when on, a round float button
 * shows over the screen; opening the bot says that the service is not available here.
 */
public class GpsBotHelper {
    private static WeakReference<View> floatView = new WeakReference<>(null);

    public static boolean isSupported() {
        return true;
    }

    public static boolean isGpsBotOpen() {
        return PreferenceManager.getInstance().getInt("gps_bot") == -1;
    }

    public static void open(Activity activity) {
        new AlertDialog.Builder(activity).setTitle(R.string.rs10707).setMessage(R.string.gps_bot_unavailable)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showFloatView(final Activity activity) {
        hideFloatView();
        TextView button = new TextView(activity);
        button.setText("AI");
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(activity.getResources().getColor(R.color.colorAccent));
        button.setBackground(round);
        button.setOnClickListener(v -> open(activity));
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(button, params);
        floatView = new WeakReference<>(button);
    }

    public static void hideFloatView() {
        View view = floatView.get();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        floatView = new WeakReference<>(null);
    }
}
