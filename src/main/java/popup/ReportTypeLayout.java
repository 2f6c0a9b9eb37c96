package popup;

import android.widget.PopupWindow;
import android.widget.TextView;

/** The data report's type choices as the popup shows them, and the popup's window. */
public class ReportTypeLayout {
    public static class Holder {
        public TextView allType;
        public TextView dailyType;
        public TextView tripType;
        public TextView accType;
        public TextView oilType;
        public TextView cancel;
        public PopupWindow window;
    }
}
