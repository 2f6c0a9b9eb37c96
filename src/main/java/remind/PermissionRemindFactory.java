package remind;

import com.ww.TRACKINGBD.R;
import com.ww.track.aop.permission.bean.PermissionRemindBean;

public class PermissionRemindFactory {
    /** The app's usual reminder: the permission is needed, and can be granted in the settings. */
    public static PermissionRemindBean create() {
        return new PermissionRemindBean(R.string.permission_remind_title, R.string.permission_remind_message);
    }
}
