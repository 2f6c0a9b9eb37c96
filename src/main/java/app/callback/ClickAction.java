package app.callback;

import android.view.View;

/** A binding's click listener for one of its views: tells the binding which one was tapped. */
public class ClickAction implements View.OnClickListener {
    private final ClickCallback callback;
    private final int id;

    public ClickAction(ClickCallback callback, int id) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(id, view);
    }

    /** The binding that forwards the click to its model. */
    public interface ClickCallback {
        void onClick(int id, View view);
    }
}
