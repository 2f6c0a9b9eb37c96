/*
 * Holds the two dialog theme resource ids, for notices and for loading, in private static fields.
 * A single companion instance, whose constructor is private, exposes them.
 */
package app.dialog;

import com.ixbevel.dialoglibrary.R;

public final class DialogStyles {
    public static final DialogStylesCompanion companion = new DialogStylesCompanion();
    private static final int noticeStyle = R.style.by_notice_dialog;
    private static final int loadingStyle = R.style.by_loading_dialog;

    public static final class DialogStylesCompanion {
        private DialogStylesCompanion() {
        }

        public final int getNoticeStyle() {
            return DialogStyles.noticeStyle;
        }

        public final int getLoadingStyle() {
            return DialogStyles.loadingStyle;
        }
    }
}
