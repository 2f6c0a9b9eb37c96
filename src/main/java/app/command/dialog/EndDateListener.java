/*
 * Receives the end time picked in the date dialog, stores it on the filter dialog and writes it
 * onto the end date button as year-month-day with 24-hour time in the default locale.
 */
package app.command.dialog;

import app.dialog.CommonDialog;

import com.ww.TRACKINGBD.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Lambda;

import util.DateUtils;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class EndDateListener extends Lambda implements Function1 {
    public final CommonDialog dialog;
    public final AssociationFilterDialog filterDialog;

    public EndDateListener(AssociationFilterDialog associationFilterDialog, CommonDialog commonDialog) {
        super(1);
        this.filterDialog = associationFilterDialog;
        this.dialog = commonDialog;
    }

    public final void invoke(long time) {
        AssociationFilterDialog.setEndTime(this.filterDialog, time);
        this.dialog.setText(R.id.btn_end_date, DateUtils.format(AssociationFilterDialog.getEndTime(this.filterDialog), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
    }

    /**
     * Generic Function1 entry point: it unboxes a Number argument, runs the typed invoke and
     * returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke(((Number) o).longValue());
        return Unit.INSTANCE;
    }
}
