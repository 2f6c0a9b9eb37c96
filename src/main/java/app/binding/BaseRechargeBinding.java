/*
 * Keeps the renewal bar's views, which a subclass finds and passes in, in final fields; the screen
 * sets text and listeners on them directly, since no model or variable is declared here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The renewal bar under a device list: select-all, the count picked and the renew button. */
public abstract class BaseRechargeBinding extends ViewDataBinding {
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutSelectAll;
    public final TextView tvSelectCount;
    public final TextView tvRenewal;
    public final ImageView ivSelectAll;

    public BaseRechargeBinding(Object component, View root, int localFieldCount, LinearLayout layoutBottom, LinearLayout layoutSelectAll,
            TextView tvSelectCount, TextView tvRenewal, ImageView ivSelectAll) {
        // localFieldCount is passed to ViewDataBinding unchanged; this class registers no
        // observables itself.
        super(component, root, localFieldCount);
        this.layoutBottom = layoutBottom;
        this.layoutSelectAll = layoutSelectAll;
        this.tvSelectCount = tvSelectCount;
        this.tvRenewal = tvRenewal;
        this.ivSelectAll = ivSelectAll;
    }
}
