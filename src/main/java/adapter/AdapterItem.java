package adapter;

import android.view.View;

/** How a list row looks: its layout, and how it shows its item. */
public interface AdapterItem<T> {
    int getLayoutResId();

    void bind(View view, T item);
}
