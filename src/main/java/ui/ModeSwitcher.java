package ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar whose title picks one of several modes: the title shows the chosen one, and a tap on it
 * (with drop-down on) lists them all. The first is chosen at the start.
 */
public class ModeSwitcher {
    private final TextView title;
    private String[] items = {};
    private OnModeSelectedListener listener;

    public ModeSwitcher(Activity activity, Toolbar toolbar) {
        title = new TextView(activity);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setMinHeight((int) (48 * activity.getResources().getDisplayMetrics().density));
        toolbar.addView(title, new Toolbar.LayoutParams(Gravity.CENTER));
        title.setOnClickListener(this::showItems);
    }

    /** Whether the title opens the list of modes. */
    public ModeSwitcher setDropDown(boolean dropDown) {
        title.setClickable(dropDown);
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, dropDown ? android.R.drawable.arrow_down_float : 0, 0);
        return this;
    }

    public ModeSwitcher setItems(String[] items) {
        this.items = items;
        title.setText(items.length > 0 ? items[0] : "");
        return this;
    }

    public ModeSwitcher setOnModeSelectedListener(OnModeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    private void showItems(View anchor) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < items.length; i++) {
            menu.getMenu().add(0, i, i, items[i]);
        }
        menu.setOnMenuItemClickListener(item -> {
            title.setText(items[item.getItemId()]);
            if (listener != null) {
                listener.onModeSelected(item.getItemId());
            }
            return true;
        });
        menu.show();
    }

    public interface OnModeSelectedListener {
        void onModeSelected(int index);
    }
}
