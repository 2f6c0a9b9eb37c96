/*
 * Single-argument function handed to the time picker for the end field: invoke unboxes the chosen
 * millisecond value, stores it as the owner dialog's endTime through its static setter, then
 * redraws the dialog's time labels.
 */
package app.command.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EndTimeListener extends Lambda implements Function1 {
    public final RecordFilterDialog owner;

    public EndTimeListener(RecordFilterDialog owner) {
        super(1);
        this.owner = owner;
    }

    public final void applyEndTime(long ts) {
        RecordFilterDialog.setEndTime(this.owner, ts);
        RecordFilterDialog.refreshTimes(this.owner);
    }

    @Override
    public Object invoke(Object value) {
        applyEndTime(((Number)value).longValue());
        return Unit.INSTANCE;
    }
}
