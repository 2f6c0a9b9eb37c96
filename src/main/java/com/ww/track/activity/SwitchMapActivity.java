/*
 * Two-row picker for the map type, stored as the boolean preference map_switch. initView sets up
 * the status bar and toolbar, converts the stored flag to a row index, then builds the list with a
 * check mark on that row. A tap stores the flag for the tapped row, moves the check mark, sets the
 * chg_map flag and posts an Event with code 100001 on the app's EventBus; nothing here reads
 * chg_map back.
 */
package com.ww.track.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ww.TRACKINGBD.R;
import com.ww.track.base.BaseActivity;

import helper.ToolbarHelper;

import java.util.Arrays;
import java.util.List;

import adapter.BaseRecyclerAdapter;

import holder.ViewHolder;

import event.Event;
import event.EventBus;

import common.PreferenceManager;
import statusbar.StatusBarUtils;

public class SwitchMapActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public  RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    public  Toolbar mToolbar;
    /**
     * A row index, either 0 or 1, not a map code.
     */
    public int currentMapType = 0;

    public final void loadMapSwitch() {
        if (PreferenceManager.getInstance().getBoolean("map_switch")) {
            this.currentMapType = 1;
        } else {
            this.currentMapType = 0;
        }
    }

    public final void setupList() {
        String[] items = new String[]{getStringById(R.string.rs10131), getStringById(R.string.rs10132)};
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final List<String> list = Arrays.asList(items);
        mRecyclerView.setAdapter(new BaseRecyclerAdapter<String>(this, R.layout.layout_switch_item, list) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
            }

            @Override
            public void convert(ViewHolder holder, String entity, final int position) {
                holder.setText(R.id.title_tv, entity);
                // Rows line up with the stored flag: row 0 stands for false and row 1 for true, so
                // the index is compared directly.
                if (position == SwitchMapActivity.this.currentMapType) {
                    holder.setVisible(R.id.right_icon, true);
                } else {
                    holder.setVisible(R.id.right_icon, false);
                }
                if (position == list.size() - 1) {
                    holder.setVisible(R.id.line, false);
                } else {
                    holder.setVisible(R.id.line, true);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any position other than 1 stores false.
                        if (position == 1) {
                            PreferenceManager.getInstance().put("map_switch", Boolean.TRUE);
                        } else {
                            PreferenceManager.getInstance().put("map_switch", Boolean.FALSE);
                        }
                        SwitchMapActivity.this.currentMapType = position;
                        SwitchMapActivity.this.mRecyclerView.getAdapter().notifyDataSetChanged();
                        // Set on every tap, even when the already selected row is tapped again.
                        PreferenceManager.getInstance().put("chg_map", Boolean.TRUE);
                        EventBus.post(new Event<>(100001));
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, this.mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.rs10129));
        // Must run before setupList so the first bind marks the stored row.
        loadMapSwitch();
        setupList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_map;
    }
}
