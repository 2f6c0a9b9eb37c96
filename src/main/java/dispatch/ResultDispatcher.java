package dispatch;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Hands a screen's activity results on to the fragments it shows, so a fragment hears the result
 * of a page that its screen opened.
 */
public class ResultDispatcher {
    private final FragmentActivity activity;

    private ResultDispatcher(FragmentActivity activity) {
        this.activity = activity;
    }

    public static ResultDispatcher with(FragmentActivity activity) {
        return new ResultDispatcher(activity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
