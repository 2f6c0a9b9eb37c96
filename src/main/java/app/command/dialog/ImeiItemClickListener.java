/*
 * Copies a clicked row's IMEI to the clipboard and shows a "copied" toast; the view, position and
 * adapter arguments are not used. Implementing Function4 lets the adapter helper call invoke,
 * which unboxes the position and delegates to onItemClick.
 */
package app.command.dialog;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.SuccessErrorImeiBean;
import com.ww.track.utils.recycler.adapter.AppCommonAdapter;
import com.ww.tracknew.utils.AppContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ImeiItemClickListener implements Function4<View, Integer, SuccessErrorImeiBean, AppCommonAdapter<SuccessErrorImeiBean>, Unit> {
    public ImeiItemClickListener() {
    }

    public final void onItemClick(View view, int position, SuccessErrorImeiBean bean, AppCommonAdapter<SuccessErrorImeiBean> appCommonAdapter) {
        ClipboardUtils.copyText(bean.getImei());
        ToastUtils.showShort(AppContextHolder.Companion.getString(R.string.copied));
    }

    @Override // kotlin.jvm.functions.Function4
    public Unit invoke(View view, Integer num, SuccessErrorImeiBean successErrorImeiBean, AppCommonAdapter<SuccessErrorImeiBean> appCommonAdapter) {
        // The boxed position is unboxed here, so onItemClick receives a primitive int.
        onItemClick(view, num.intValue(), successErrorImeiBean, appCommonAdapter);
        return Unit.INSTANCE;
    }
}
