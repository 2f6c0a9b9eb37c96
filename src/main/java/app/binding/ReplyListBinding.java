/*
 * Binds a reply list layout that has no variables or expressions. The constructor resolves eleven
 * views: the root LinearLayout at index 0, a RelativeLayout at 1, and nine views from ids at 2 to
 * 10. The root and the nine id views go to AbstractReplyListBinding, and the RelativeLayout is
 * kept here as containerLayout. invalidateAll() sets bit 0x1 and schedules executeBindings(),
 * whose only work is clearing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.TRACKINGBD.R;

public class ReplyListBinding extends AbstractReplyListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final RelativeLayout containerLayout;
    public long mDirtyFlags;

    // View ids mapped to their index in the bound views array
    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.m_toolbar, 2);
        sViewsWithIds.put(R.id.rg, 3);
        sViewsWithIds.put(R.id.btn_all, 4);
        sViewsWithIds.put(R.id.btn_replied, 5);
        sViewsWithIds.put(R.id.btn_unanswered, 6);
        sViewsWithIds.put(R.id.btn_not_support, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }

    public ReplyListBinding(final DataBindingComponent bindingComponent, final View view) {
        // 11 slots: the root at 0, the RelativeLayout at 1, and nine id-mapped views at 2 to 10.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, ReplyListBinding.sIncludes, ReplyListBinding.sViewsWithIds));
    }

    public ReplyListBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The RadioButtons are passed from slots 4, 7, 5 and 6 to match the base parameters
        // btnAll, btnNotSupport, btnReplied and btnUnanswered. Those ids map to btn_all 4,
        // btn_not_support 7, btn_replied 5 and btn_unanswered 6. Slot 0 becomes the base's
        // rootLayout.
        super(bindingComponent, view, 0, (RadioButton) array[4], (RadioButton) array[7], (RadioButton) array[5], (RadioButton) array[6], (View) array[2], (TextView) array[8], (RecyclerView) array[10], (SmartRefreshLayout) array[9], (RadioGroup) array[3], (LinearLayout) array[0]);
        // Starts with every bit set. invalidateAll() narrows it to the single bit 0x1.
        this.mDirtyFlags = -1L;
        // Index 1 has no id entry, so, like the root, it was located by its binding tag.
        this.containerLayout = (RelativeLayout) array[1];
        this.containerLayout.setTag(null);
        // rootLayout is the base field holding slot 0. Its tag is cleared here because this class
        // keeps no separate root field.
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so there is no change to report.
        return false;
    }

    /**
     * Nothing is bound, so applying changes only clears the flags. After that, hasPendingBindings() reports false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
