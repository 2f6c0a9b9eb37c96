package app.callback;

import android.view.View;

/** A binding's click listener: tells the binding which of its click targets (by number) was tapped. */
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

    public interface ClickCallback {
        void onClick(int id, View view);
    }
}
