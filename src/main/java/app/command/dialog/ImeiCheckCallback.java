/*
 * Turns the batch IMEI check response into one call of a four-argument callback: a success flag,
 * the accepted IMEIs, the rejected IMEIs each paired with its error message, and an error string.
 * A subscriber failure, or a response whose data is null, reports false with two new empty lists.
 * A response with data reports true with a null message.
 */
package app.command.dialog;

import com.ww.appcore.bean.BaseBean;
import com.ww.appcore.bean.DeviceSearchSimpleBean;
import com.ww.appcore.bean.ErrorImeiBaseBean;
import com.ww.appcore.bean.ImeiCheckResultBean;
import com.ww.appcore.bean.SuccessErrorImeiBean;

import app.network.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ImeiCheckCallback extends BaseSubscriber<BaseBean<ImeiCheckResultBean>> {
    public final Function4<Boolean, List<SuccessErrorImeiBean>, List<SuccessErrorImeiBean>, String, Unit> callback;

    public ImeiCheckCallback(Function4<? super Boolean, ? super List<SuccessErrorImeiBean>, ? super List<SuccessErrorImeiBean>, ? super String, Unit> callback) {
        // The double cast through raw Function4 drops the wildcard bounds, so invoke can be called
        // with the concrete argument types.
        this.callback = (Function4<Boolean, List<SuccessErrorImeiBean>, List<SuccessErrorImeiBean>, String, Unit>) (Function4) callback;
    }

    @Override // app.network.BaseSubscriber
    public void onFailure(String errorMsg) {
        // Empty lists rather than null let callers iterate the result without null checks on the
        // failure path.
        this.callback.invoke(false, new ArrayList(), new ArrayList(), errorMsg);
    }

    @Override // app.network.BaseSubscriber
    public void onResult(BaseBean<ImeiCheckResultBean> result) {
        List<ErrorImeiBaseBean> errorDeviceList;
        ImeiCheckResultBean data;
        List<DeviceSearchSimpleBean> deviceList;
        // Success depends only on whether data is present. A non-null result with null data goes
        // to the else branch, which passes result.getResult() as the message.
        if ((result != null ? result.getData() : null) != null) {
            if (result != null && (data = result.getData()) != null) {
                deviceList = data.getSuccessDevices();
            } else {
                deviceList = null;
            }
            if (result != null && (data = result.getData()) != null) {
                errorDeviceList = data.getErrorDevices();
            } else {
                errorDeviceList = null;
            }
            List successList = new ArrayList();
            if (deviceList != null) {
                for (DeviceSearchSimpleBean item : deviceList) {
                    // Accepted entries get an empty message, so every row has a non-null msg.
                    successList.add(new SuccessErrorImeiBean(String.valueOf(item.getImei()), ""));
                }
            }
            List errorList = new ArrayList();
            if (errorDeviceList != null) {
                for (ErrorImeiBaseBean errorGroup : errorDeviceList) {
                    String msg = errorGroup.getErrorMessage();
                    // One error group's message is shared by every IMEI in its set. A group with
                    // message M and IMEIs {a, b} yields the entries (a, M) and (b, M).
                    for (String imei : errorGroup.getImeiSet()) {
                        errorList.add(new SuccessErrorImeiBean(imei, msg));
                    }
                }
            }
            this.callback.invoke(true, successList, errorList, null);
        } else {
            this.callback.invoke(false, new ArrayList(), new ArrayList(), result != null ? result.getResult() : null);
        }
    }
}
