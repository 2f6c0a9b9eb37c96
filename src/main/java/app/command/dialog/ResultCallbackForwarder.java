/*
 * Wraps a caller's four-argument result callback as a Kotlin Lambda so it can be handed to
 * ImeiCheckCallback. invoke unboxes the success flag, and forwardResult boxes it again to call the
 * wrapped callback. The two lists and the message are passed through unchanged.
 */
package app.command.dialog;

import com.ww.appcore.bean.SuccessErrorImeiBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class ResultCallbackForwarder extends Lambda<Unit> implements Function4<Boolean, List<SuccessErrorImeiBean>, List<SuccessErrorImeiBean>, String, Unit> {
    public final Function4<Boolean, List<SuccessErrorImeiBean>, List<SuccessErrorImeiBean>, String, Unit> callback;

    public ResultCallbackForwarder(Function4<? super Boolean, ? super List<SuccessErrorImeiBean>, ? super List<SuccessErrorImeiBean>, ? super String, Unit> callback) {
        // The Lambda base class takes the function's arity, which is 4 here to match Function4.
        super(4);
        // Casting through raw Function4 removes the wildcard bounds so the wrapped callback can be
        // invoked with concrete types.
        this.callback = (Function4<Boolean, List<SuccessErrorImeiBean>, List<SuccessErrorImeiBean>, String, Unit>) (Function4) callback;
    }

    public final void forwardResult(boolean boolValue, List<SuccessErrorImeiBean> resultSuccessList, List<SuccessErrorImeiBean> resultErrorList, String errorMsg) {
        this.callback.invoke(Boolean.valueOf(boolValue), resultSuccessList, resultErrorList, errorMsg);
    }

    @Override // kotlin.jvm.functions.Function4
    public Unit invoke(Boolean success, List<SuccessErrorImeiBean> successList, List<SuccessErrorImeiBean> errorList, String errorMsg) {
        // The success flag is unboxed here; forwardResult then boxes it again with
        // Boolean.valueOf.
        forwardResult(success.booleanValue(), successList, errorList, errorMsg);
        return Unit.INSTANCE;
    }
}
