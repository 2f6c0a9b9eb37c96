/*
 * Holds a list of selectable items matched by string key and shows them as a single-choice dialog.
 * Selection lives in each item's selected flag, which selectItem sets by comparing keys. The
 * result listener gets (item, true) when the user taps a row. It gets (item, false) when a
 * selection is applied in code with notify set. The two static Defaults methods fill in arguments
 * chosen by mask bits before delegating.
 */
package app.command.dialog;

import android.content.Context;
import android.view.View;

import com.ixbevel.dialoglibrary.demo.NoticeDialogDemoV3;
import com.ww.TRACKINGBD.R;
import com.ww.tracknew.utils.AppContextHolder;

import app.dialog.CommonDialog;

import item.SelectableItem;

import option.SingleSelectOptions;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SingleSelectDialog<T> {

    private final Context context;

    /**
     * The same list object is passed to the dialog, so replaceItems changes what the next dialog
     * shows.
     */
    public ArrayList<SelectableItem<T>> items = new ArrayList<SelectableItem<T>>();

    private Function2<? super SelectableItem<T>, ? super Boolean, Unit> resultListener;

    public SingleSelectDialog(Context mContext) {
        context = mContext;
    }

    public final void setItems(List<SelectableItem<T>> list, Function2<? super SelectableItem<T>, ? super Boolean, Unit> result) {
        this.replaceItems(list);
        this.setResultListener(result);
    }

    /**
     * Selects with notify on, so both the given listener and the result listener hear of the
     * match.
     */
    public final void selectAndNotify(String key, Function1<? super SelectableItem<T>, Unit> listener) {
        this.selectItem(key, true, listener);

    }

    public final void replaceItems(List<SelectableItem<T>> list) {
        items.clear();
        items.addAll(list);
    }

    public final void setResultListener(Function2<? super SelectableItem<T>, ? super Boolean, Unit> result) {
        resultListener = result;
    }

    /**
     * Marks the item matching selectValue without notifying, so the dialog opens with it checked.
     * A null selectValue matches items whose key is null.
     */
    public final void showSingleSelectDialog(String title, String selectValue) {
        selectItem(selectValue, false, null);
        NoticeDialogDemoV3.Companion companion = NoticeDialogDemoV3.Companion;
        Context ctx = context;
        int style = R.style.by_notice_dialog_dark;
        ArrayList<SelectableItem<T>> list = items;
        SingleSelectOptions options = new SingleSelectOptions();
        options.setTitle(title);
        options.setCancelText(AppContextHolder.Companion.getString(R.string.cancle));
        CommonDialog dialog = companion.showSingleSelect(ctx, style, list, R.layout.by_item_single_list_customer, options, new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ignoreClick(it);
            }
        }, new ItemClickListener<SelectableItem<T>>() {
            @Override
            public boolean onItemClick(SelectableItem<T> it) {
                // A tap is reported with true, to tell it apart from the false used by selectItem;
                // false is returned whether or not a listener is set.
                Function2 listener = getResultListener(SingleSelectDialog.this);
                if (listener != null) {
                    listener.invoke(it, true);
                    return false;
                }

                return false;
            }
        });
        if (dialog != null) {
            dialog.setDimAmount(0.3F);
        }
    }

    /**
     * Passed as the cancel click handler.
     */
    public static final void ignoreClick(View it) {
        // The cancel button needs no extra handling
    }

    /**
     * Walks every item and deselects each one whose key does not match. Each matching item is
     * selected and, with notify set, reported to the listener and then to the result listener.
     * With keys a, b and c and key b, only b ends up selected; duplicate keys are each selected
     * and reported.
     */
    public final void selectItem(String key, boolean notify, Function1<? super SelectableItem<T>, Unit> listener) {
        Iterator<SelectableItem<T>> iterator = items.iterator();
        while (iterator.hasNext()) {
            SelectableItem<T> item = iterator.next();
            // Null-safe key comparison: a null key equals only a null key.
            if (item.getKey() == null ? key == null : item.getKey().equals(key)) {
                item.setSelected(true);
                if (notify) {
                    if (listener != null) {
                        listener.invoke(item);
                    }

                    Function2<? super SelectableItem<T>, ? super Boolean, Unit> result = resultListener;
                    if (result != null) {
                        result.invoke(item, false);
                    }

                }
            } else {
                item.setSelected(false);
            }
        }

    }

    private static Function2 getResultListener(SingleSelectDialog dialog) {
        return dialog.resultListener;
    }

    /** Applies the default listener when bit 2 of the mask is set. */
    public static void selectAndNotifyDefaults(SingleSelectDialog dialog, String key, Function1 listener, int mask, Object marker) {
        // When bit value 2 is set, the passed listener is dropped, so selectAndNotify runs with
        // only the result listener.
        if ((mask & 2) != 0) {
            listener = null;
        }

        dialog.selectAndNotify(key, listener);
    }

    /** Applies the default notify flag and listener selected by the mask bits. */
    public static void selectItemDefaults(SingleSelectDialog dialog, String key, boolean notify, Function1 listener, int mask, Object marker) {
        // A mask of 6 does both: notify is forced on and the listener is dropped, so only the
        // result listener is called. A mask of 0 passes the arguments unchanged.
        if ((mask & 2) != 0) {
            notify = true;
        }

        if ((mask & 4) != 0) {
            listener = (Function1) null;
        }

        dialog.selectItem(key, notify, listener);
    }
}
