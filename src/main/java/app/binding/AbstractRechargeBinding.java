package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the recharge layout views. n is the local field count passed to ViewDataBinding, and
 * RechargeBinding2 passes 0.
 */
public abstract class AbstractRechargeBinding extends ViewDataBinding
{
    public final LinearLayout layoutRecharge;
    public final TextView number;
    public final TextView rechargeAll;
    
    public AbstractRechargeBinding(final Object o, final View view, final int n, final LinearLayout layoutRecharge, final TextView number, final TextView rechargeAll) {
        super(o, view, n);
        this.layoutRecharge = layoutRecharge;
        this.number = number;
        this.rechargeAll = rechargeAll;
    }
}
