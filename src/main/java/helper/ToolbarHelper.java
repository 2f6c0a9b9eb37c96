package helper;

import android.app.Activity;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/** Sets up a screen's toolbar: its title and the back arrow. */
public class ToolbarHelper {
    private final Activity activity;
    private final Toolbar toolbar;
    private NavigationClickListener navigationClickListener;

    public ToolbarHelper(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    /** Shows the back arrow, which goes back unless a NavigationClickListener is set. */
    public void setBackEnabled(boolean enabled) {
        if (enabled) {
            toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
            if (navigationClickListener == null) {
                toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
            }
        } else {
            toolbar.setNavigationIcon(null);
        }
    }

    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    /** Puts an icon at the toolbar's end; a tap on it runs the action. */
    public void setRightIcon(int icon, Runnable action) {
        MenuItem menuItem = toolbar.getMenu().add(0, icon, 0, "").setIcon(icon);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(item -> {
            action.run();
            return true;
        });
    }

    public void setOnNavigationClickListener(NavigationClickListener listener) {
        navigationClickListener = listener;
        toolbar.setNavigationOnClickListener(v -> listener.onNavigationClick());
    }

    /** Called when the back arrow is tapped. */
    public interface NavigationClickListener {
        void onNavigationClick();
    }
}
