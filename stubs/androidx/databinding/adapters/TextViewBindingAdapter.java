package androidx.databinding.adapters;

import android.widget.TextView;

/** Stand-in for the data binding adapters' text setter (androidx.databinding:databinding-adapters, not served here). */
public class TextViewBindingAdapter {
    /** Shows the text unless the view already shows the same. */
    public static void setText(TextView view, CharSequence text) {
        if (!String.valueOf(text).equals(String.valueOf(view.getText()))) {
            view.setText(text);
        }
    }
}
