/*
 * Binds one IMEI result row: it shows the IMEI and its message and registers the row's root view
 * for item clicks. Implementing Function2 lets the adapter helper call it through invoke for each
 * row.
 */
package app.command.dialog;

import com.ixbevel.utilslibrary.MineBaseViewHolder;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.SuccessErrorImeiBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImeiItemBinder implements Function2<MineBaseViewHolder, SuccessErrorImeiBean, Unit> {
    public ImeiItemBinder() {
    }

    public final void bind(MineBaseViewHolder holder, SuccessErrorImeiBean bean) {
        holder.setText(R.id.imei, bean.getImei());
        holder.setText(R.id.msg, bean.getMsg());
        holder.addOnClickListener(R.id.root_view);
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(MineBaseViewHolder mineBaseViewHolder, SuccessErrorImeiBean successErrorImeiBean) {
        bind(mineBaseViewHolder, successErrorImeiBean);
        // Function2 is declared to return Unit, so invoke hands back Unit.INSTANCE after
        // delegating to bind.
        return Unit.INSTANCE;
    }
}
