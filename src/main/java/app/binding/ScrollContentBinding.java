/*
 * Abstract binding base for a scrollable content screen. It stores the toolbar, content layout and
 * NestedScrollView, and declares setters for a ListModel and one of its items that subclasses must
 * implement.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.bluetooth.history.ListModel;

public abstract class ScrollContentBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    /**
     * Not final and not assigned here; setting them is left to the subclass setters.
     */
    public ListModel.ListItemModel item;
    public ListModel listModel;
    public final NestedScrollView scrollView;
    public final View toolbarLayout;

    public ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View toolbarLayout
        , LinearLayout contentLayout
        , NestedScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
    }
    /**
     * Declared abstract so each layout's subclass decides how a new item marks its bindings dirty.
     */
    public abstract void setItem(ListModel.ListItemModel Item);

    public abstract void setListModel(ListModel listModel);
}
