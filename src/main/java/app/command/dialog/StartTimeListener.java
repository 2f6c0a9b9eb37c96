/*
 * Single-argument function handed to the time picker for the start field: invoke unboxes the
 * chosen millisecond value, stores it as the owner dialog's startTime through its static setter,
 * then redraws both time labels.
 */
package app.command.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StartTimeListener extends Lambda implements Function1 {
    public final RecordFilterDialog owner;

    public StartTimeListener(RecordFilterDialog owner) {
        super(1);
        this.owner = owner;
    }

    public final void applyStartTime(long ts) {
        RecordFilterDialog.setStartTime(this.owner, ts);
        RecordFilterDialog.refreshTimes(this.owner);
    }

    @Override
    public Object invoke(Object value) {
        applyStartTime(((Number)value).longValue());
        return Unit.INSTANCE;
    }
}
