/*
 * Checks which of the given permissions are not yet granted and, if any are missing, asks for them
 * through a headless fragment added to the activity. request hands the refused permissions, the
 * reminder and the callback to the fragment. The fragment asks in onStart; when the answer comes
 * it re-checks the permissions, removes itself and calls exactly one callback method. The refused
 * check is shared by both steps.
 */
package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ww.track.aop.permission.bean.PermissionRemindBean;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.SelectionCallbackBase;

/**
 * Asks for runtime permissions from any screen. The callback hears onFinish once all are granted,
 * onUpdate(count, refused) when some are refused, and onReset when some are refused for good:
 * the reminder then offers the app's system settings, the only place they can still be granted.
 */
public class PermissionHelper {
    private static final String TAG = "permission_request";

    /**
     * When any permission is refused, context must be a FragmentActivity or the cast throws
     * ClassCastException. Committing with state loss lets the fragment be added even after the
     * activity saved its state.
     */
    public static void request(Context context, List<String> permissions, PermissionRemindBean remind, SelectionCallbackBase callback) {
        List<String> refused = refused(context, permissions);
        if (refused.isEmpty()) {
            callback.onFinish();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = refused;
        fragment.remind = remind;
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Keeps the input order; an empty input gives an empty list.
     */
    static List<String> refused(Context context, List<String> permissions) {
        List<String> refused = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }
        return refused;
    }

    /** A fragment without a view that asks for the permissions and hears the answer. */
    public static class RequestFragment extends Fragment {
        /**
         * request sets these fields directly, so a fragment the system recreates starts with them
         * null.
         */
        List<String> permissions;
        PermissionRemindBean remind;
        SelectionCallbackBase callback;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null && callback != null) {
                // Request code 1 is not checked when the answer arrives.
                requestPermissions(permissions.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (callback == null) {
                // Restored with a recreated screen: the request it held is dropped.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Re-checks every permission asked rather than reading grantResults, so one granted
            // elsewhere in the meantime also counts.
            List<String> refused = refused(requireContext(), permissions);
            SelectionCallbackBase listener = callback;
            // Cleared first, so a repeated answer to this fragment finds callback null and only
            // removes the fragment.
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (refused.isEmpty()) {
                listener.onFinish();
                return;
            }
            for (String permission : refused) {
                // After a denial, false means the system will no longer ask. One such permission
                // is enough to show the reminder and call onReset, and onUpdate is then skipped.
                if (!shouldShowRequestPermissionRationale(permission)) {
                    showReminder();
                    listener.onReset();
                    return;
                }
            }
            // Every refused permission can still be asked again; the count is the list's size.
            listener.onUpdate(refused.size(), refused);
        }

        private void showReminder() {
            final Context context = requireContext();
            // OK opens this app's page in the system settings, built from its package name; cancel
            // only closes the dialog.
            new AlertDialog.Builder(context)
                    .setTitle(remind.title)
                    .setMessage(remind.message)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> context.startActivity(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))))
                    .show();
        }
    }
}
