package pickerconfig;

/** The texts of the date picker's confirm and cancel buttons. */
public class DatePickerConfig {
    public static final Companion Companion = new Companion();
    public static int sureText = android.R.string.ok;
    public static int cancelText = android.R.string.cancel;

    public static final class Companion {
        public void setButtonTexts(int sure, int cancel) {
            sureText = sure;
            cancelText = cancel;
        }
    }
}
