/*
 * Builds the search list binding through ViewDataBinding.mapBindings. sViewsWithIds gives each
 * view id an index in a 5-slot array, and mapBindings fills that array from the layout. The second
 * constructor then casts each slot to its view type for the ListSearchBinding constructor. No id
 * is mapped to slot 0 here. There are no variables or observables, so every binding hook does
 * nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.TRACKINGBD.R;
import com.ww.track.widget.MineEditText;

/** Binds a search list layout (input, divider, refreshable list); it holds no variables. */
public class ListSearchBindingImpl extends ListSearchBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.input, 1);
        sViewsWithIds.put(R.id.line_divider, 2);
        sViewsWithIds.put(R.id.myrecycleview_common, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
    }

    public ListSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is one more than the largest index, 4, so bindings[4] lies within the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public ListSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MineEditText) bindings[1], (View) bindings[2], (RecyclerView) bindings[3],
                (SmartRefreshLayout) bindings[4]);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
