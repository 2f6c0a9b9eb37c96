package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.vehicle.select.ContentViewModel;

public abstract class ListItemBinding extends ViewDataBinding {
    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final ImageButton ibAction;

    public final RelativeLayout rlHeader;

    public final LinearLayout llContent;

    public final ImageView ivIcon;

    public final TextView tvValue;

    public final TextView tvUnit;

    public final ImageView ivArrow;

    public final TextView tvStatus;

    public final LinearLayout llFooter;

    /**
     * Holds the last item given to setItem; it is not final and is null until the first call.
     */
    public ContentViewModel mItem;

    /**
     * Views arrive in this parameter order. tvTitle, tvSubtitle, tvValue, tvUnit and tvStatus are
     * all TextViews, so a reordered argument compiles but shows text in the wrong place.
     */
    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvTitle, TextView tvSubtitle, ImageButton ibAction, RelativeLayout rlHeader,
            LinearLayout llContent, ImageView ivIcon, TextView tvValue, TextView tvUnit,
            ImageView ivArrow, TextView tvStatus, LinearLayout llFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.ibAction = ibAction;
        this.rlHeader = rlHeader;
        this.llContent = llContent;
        this.ivIcon = ivIcon;
        this.tvValue = tvValue;
        this.tvUnit = tvUnit;
        this.ivArrow = ivArrow;
        this.tvStatus = tvStatus;
        this.llFooter = llFooter;
    }

    /**
     * Declared here so callers can set the item without knowing the concrete binding class.
     */
    public abstract void setItem(ContentViewModel item);

}
