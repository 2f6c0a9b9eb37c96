/*
 * Holds the picked IMEIs in a set and mirrors its size and a select-all state onto the views that
 * bindViews supplies. Each change through add, remove, clear or setTotalCount redraws the bar, but
 * only once bindViews has run. The two listeners from setListeners pass select-all and renew taps
 * back to the list.
 */
package selection;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The devices picked in a list, shown on its bottom bar: the count, the select-all mark (set when
 * every device of the list is picked) and the renew button.
 */
public class SelectionManager {
    private final HashSet<String> selected = new HashSet<>();
    private int totalCount;
    private TextView countView;
    private ImageView selectAllView;
    private Function1<Boolean, Unit> onSelectAll;
    private Function0<Unit> onRenew;

    public SelectionManager(Context context) {
    }

    /** Select-all clears a full selection (true: rows only redraw), else asks for every device (false). */
    public void bindViews(LinearLayout bottom, LinearLayout selectAll, TextView count, ImageView selectAllIcon, TextView renew) {
        countView = count;
        selectAllView = selectAllIcon;
        selectAll.setOnClickListener(v -> {
            // Read before clearing. Example: with 5 of 5 picked, all is true, the set is cleared
            // and the listener hears true.
            boolean all = isAll();
            if (all) {
                clear();
            }
            if (onSelectAll != null) {
                onSelectAll.invoke(all);
            }
        });
        renew.setOnClickListener(v -> {
            // Renew fires only while at least one device is picked.
            if (onRenew != null && !selected.isEmpty()) {
                onRenew.invoke();
            }
        });
        update();
    }

    public void setListeners(Function1<Boolean, Unit> onSelectAll, Function0<Unit> onRenew) {
        this.onSelectAll = onSelectAll;
        this.onRenew = onRenew;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        update();
    }

    public void add(String imei) {
        selected.add(imei);
        update();
    }

    public void remove(String imei) {
        selected.remove(imei);
        update();
    }

    public void clear() {
        selected.clear();
        update();
    }

    public Boolean isSelected(String imei) {
        return selected.contains(imei);
    }

    /**
     * Returns the live set, so changes made through it skip update and the bar is not redrawn.
     */
    public HashSet<String> getSelected() {
        return selected;
    }

    private boolean isAll() {
        // With a total of 0, any pick counts as all.
        return !selected.isEmpty() && selected.size() >= totalCount;
    }

    private void update() {
        // There are no views before bindViews; bindViews calls update to show the state gathered
        // so far.
        if (countView != null) {
            countView.setText(String.valueOf(selected.size()));
            selectAllView.setActivated(isAll());
        }
    }
}
