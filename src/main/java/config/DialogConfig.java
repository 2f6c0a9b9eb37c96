package config;

/** The look of the replay panel's range dialogs: their style, button texts and the layout shown for an empty list. */
public class DialogConfig {
    public static int dialogStyle;
    public static int confirmText = android.R.string.ok;
    public static int cancelText = android.R.string.cancel;
    public static int emptyLayout;

    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }

    public static void setConfirmText(int text) {
        confirmText = text;
    }

    public static void setCancelText(int text) {
        cancelText = text;
    }

    public static void setEmptyLayout(int layout) {
        emptyLayout = layout;
    }
}
