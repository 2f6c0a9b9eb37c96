/*
 * Draws one row per log entry. The title is built from the operation-type name, the card count and
 * the card-kind name. The creation time is formatted, and the remark is shown as given. setList
 * only swaps the list reference; redrawing is left to whoever calls it.
 */
package com.ww.track.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.CardRechargeJournal;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import holder.ViewHolder;
import util.DateUtils;

/** The recharge card log's rows: what was done with how many cards of which kind, when, and the devices or account. */
public class ChargeJournalAdapter extends RecyclerView.Adapter<ViewHolder> {
    private List<CardRechargeJournal> list;

    public ChargeJournalAdapter(List<CardRechargeJournal> list, boolean showAll) {
        this.list = list;
    }

    public void setList(List<CardRechargeJournal> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charge_journal, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CardRechargeJournal line = list.get(position);
        Resources res = holder.itemView.getResources();
        // Card type 1 and 12 each have their own string; every other value falls to rs10358.
        int kind = line.getCardType() == 1 ? R.string.rs10356 : line.getCardType() == 12 ? R.string.rs10357 : R.string.rs10358;
        // operateType is a 1-based index into journal_types. For example, type 2 with 3 cards
        // gives journal_types[1] + ": 3 " + kind. A type of 0, or one past the array's end, throws
        // ArrayIndexOutOfBoundsException.
        holder.setText(R.id.title, res.getStringArray(R.array.journal_types)[line.getOperateType() - 1] + ": " + line.getCardNum() + " " + res.getString(kind));
        // The time uses the pattern year-month-day hour:minute in the device's default locale.
        holder.setText(R.id.time, DateUtils.format(line.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
        holder.setText(R.id.remark, line.getRemark());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, or this throws NullPointerException.
        return list.size();
    }
}
