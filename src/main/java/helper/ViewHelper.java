/*
 * Wraps one root view so that chained calls set the texts and visibility of its children by id.
 */
package helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Sets the texts and visibility of the views in one view tree. */
public class ViewHelper {
    private final View root;

    private ViewHelper(View root) {
        this.root = root;
    }

    /**
     * The context is not used; only the root is kept.
     */
    public static ViewHelper create(Context context, View root) {
        return new ViewHelper(root);
    }

    public ViewHelper setText(int id, CharSequence text) {
        ((TextView) root.findViewById(id)).setText(text);
        return this;
    }

    /**
     * Hidden views become GONE, so they also give up their space in the layout.
     */
    public ViewHelper setVisible(boolean visible, int... ids) {
        for (int id : ids) {
            root.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
