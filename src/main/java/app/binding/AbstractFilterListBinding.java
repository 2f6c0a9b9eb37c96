/*
 * Holds final references to the views of a list layout: two RadioGroups (rg and rst), a
 * MineEditText, a RecyclerView inside a SmartRefreshLayout, a HorizontalScrollView, three
 * ImageViews, three LinearLayouts, two TextViews and a plain View. A concrete subclass resolves
 * these views and passes them in. The constructor forwards the first three arguments to
 * ViewDataBinding and stores the rest.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ww.track.widget.MineEditText;

public abstract class AbstractFilterListBinding extends ViewDataBinding
{
    public final LinearLayout bottomLayout;
    public final TextView count;
    public final LinearLayout fragmentLayout;
    public final HorizontalScrollView horizontalScrollView;
    public final ImageView imageView7;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final RadioGroup rg;
    public final ImageView rightBack;
    public final ImageView rightFilter;
    public final View rightLine;
    public final RadioGroup rst;
    public final TextView source;
    public final MineEditText sourceContent;
    public final LinearLayout tab;
    
    /**
     * Parameter order differs from the field order, so callers must follow this list. rg and rst
     * share the type RadioGroup, and rightBack, rightFilter and imageView7 share ImageView.
     * Swapping either group compiles without error and assigns the wrong view.
     */
    public AbstractFilterListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final RadioGroup rg, final MineEditText sourceContent, final LinearLayout tab, final LinearLayout fragmentLayout, final TextView source, final TextView count, final RecyclerView recyclerView, final SmartRefreshLayout refreshLayout, final LinearLayout bottomLayout, final ImageView imageView7, final HorizontalScrollView horizontalScrollView, final ImageView rightBack, final ImageView rightFilter, final View rightLine, final RadioGroup rst) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rg = rg;
        this.sourceContent = sourceContent;
        this.tab = tab;
        this.fragmentLayout = fragmentLayout;
        this.source = source;
        this.count = count;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
        this.imageView7 = imageView7;
        this.horizontalScrollView = horizontalScrollView;
        this.rightBack = rightBack;
        this.rightFilter = rightFilter;
        this.rightLine = rightLine;
        this.rst = rst;
    }
}
