package helper;

import android.content.Context;
import android.view.View;

/** Keeps the screen's root view, over which the screen's loading state is shown. */
public class SpinnerHelper {
    private final Context context;
    private View root;

    public SpinnerHelper(Context context) {
        this.context = context;
    }

    public SpinnerHelper bind(View root) {
        this.root = root;
        return this;
    }
}
