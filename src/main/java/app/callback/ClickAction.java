package app.callback;

import android.view.View;

/**
 * A view's click listener that hands the click to its binding with the number the binding gave
 * it, so that one binding tells its clickable views apart.
 */
public class ClickAction implements View.OnClickListener {
    private final ClickCallback callback;
    private final int sourceId;

    public ClickAction(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
