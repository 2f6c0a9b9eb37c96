/*
 * Listener for an item's removal, a clear, and a position change that carries an id list.
 */
package app.callbacks;

import java.util.List;

public interface SelectionListener {
    void onItemRemoved(int position);

    void onClear();

    void onPositionChanged(int position, List<String> ids);
}
