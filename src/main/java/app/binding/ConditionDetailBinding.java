/*
 * Abstract base that keeps the condition detail screen's views in final fields, filled once by the
 * constructor from arguments a subclass takes out of its mapped view array. It adds no binding
 * logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ConditionDetailBinding  extends ViewDataBinding {
    // views
    public final TextView conditionText;

    public final View divider;

    public final TableLayout modifyAfterTable;

    public final TableLayout modifyBeforeTable;

    public final TextView nameText;

    public final TextView quantityText;

    public final LinearLayout rootView;

    public final TextView updateByText;

    public final TextView updateTimeText;

    /**
     * Arguments land by position whatever their names: the view passed as root becomes divider and
     * modify becomes modifyAfterTable, so a subclass must order its views by this list.
     */
    public ConditionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     android.widget.TextView condition, android.view.View root,
                                     android.widget.TableLayout modify, android.widget.TableLayout modifyBefore,
                                     android.widget.TextView name, android.widget.TextView quantity, android.widget.LinearLayout rootView,
                                     android.widget.TextView updateBy, android.widget.TextView updateTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conditionText = condition;
        this.divider = root;
        this.modifyAfterTable = modify;
        this.modifyBeforeTable = modifyBefore;
        this.nameText = name;
        this.quantityText = quantity;
        this.rootView = rootView;
        this.updateByText = updateBy;
        this.updateTimeText = updateTime;
    }
}
