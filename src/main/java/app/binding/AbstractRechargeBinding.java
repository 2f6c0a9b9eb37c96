/*
 * Holds final references to a LinearLayout and two TextViews. RechargeBinding2 supplies them from
 * indices 1, 2 and 3 of its bound-views array, and the constructor stores them after forwarding
 * the first three arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRechargeBinding extends ViewDataBinding
{
    public final LinearLayout layoutRecharge;
    public final TextView number;
    public final TextView rechargeAll;
    
    public AbstractRechargeBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final LinearLayout layoutRecharge, final TextView number, final TextView rechargeAll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutRecharge = layoutRecharge;
        this.number = number;
        this.rechargeAll = rechargeAll;
    }
}
