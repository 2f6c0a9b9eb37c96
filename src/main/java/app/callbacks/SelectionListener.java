package app.callbacks;

import java.util.List;

/**
 * Reports a removal by position, a full clear, and position changes with their id lists.
 */
public interface SelectionListener {
    void onItemRemoved(int i);

    void onClear();

    void onPositionChanged(int i, List<String> list);
}
