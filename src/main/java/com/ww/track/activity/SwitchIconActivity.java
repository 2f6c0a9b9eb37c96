/*
 * Lets the user choose a device icon type from a fixed list and saves the choice on the server.
 * initView sets up the status bar and toolbar, then reads the IMEI from the intent and the stored
 * icon type (defaulting to 5) before building the list, which marks the row whose type matches. A
 * tap sends updateDeviceIcon; only a result code of 0 moves the check mark, stores the type, posts
 * an IEvent with code 8 on the default EventBus and shows a toast, while any other code shows the
 * server's message. onDestroy calls the AspectJ after-execution hook in a finally block.
 */
package com.ww.track.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.DeviceIconBean;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.MessageResult;
import com.ww.track.base.BaseActivity;

import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import helper.ToolbarHelper;

import org.greenrobot.eventbus.EventBus;

import adapter.BaseRecyclerAdapter;

import holder.ViewHolder;

import util.Logger;
import common.PreferenceManager;
import statusbar.StatusBarUtils;

import aspect.AspectManager;

import java.util.Arrays;
import java.util.List;

public class SwitchIconActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public  RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    public  Toolbar mToolbar;

    /**
     * Holds a type code, not a row index; the row whose bean type equals it shows the check mark.
     */
    public int currentIconType = 0;
    /**
     * Replaced in loadSettings by the intent extra, which becomes null when the extra is absent
     * and is then sent in the request as is.
     */
    public String imei  = "";

    static {
        // Fills onDestroyPoint before onDestroy can read it.
        initJoinPoints();
    }

    // Builds the AspectJ join point descriptor for the woven onDestroy.
    public static void initJoinPoints() {
        Factory factory = new Factory("SwitchIconActivity.java",SwitchIconActivity.class);
        onDestroyPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.ww.track.activity.SwitchIconActivity", "", "", "", "void"), 175);
    }

    public final void loadSettings() {
        Intent intent = getIntent();
        if (intent != null) {
            imei = intent.getStringExtra("imei");
        }
        currentIconType = PreferenceManager.getInstance().getInt("switch_icon");
        // -1 is treated as no stored choice; the default 5 is written back so later reads find a
        // real value.
        if (currentIconType == -1) {
            currentIconType = 5;
            PreferenceManager.getInstance().put("switch_icon", 5);
        }
    }

    public final void setupList() {
        // Type codes are not in row order (the sixth row carries 14, the eighth 7), so selection
        // is compared by type, never by position.
        DeviceIconBean[] items = new DeviceIconBean[]{
                new DeviceIconBean(getStringById(R.string.switch_icon_type0), 1),
                new DeviceIconBean(getStringById(R.string.switch_icon_type1), 2),
                new DeviceIconBean(getStringById(R.string.switch_icon_type2), 3),
                new DeviceIconBean(getStringById(R.string.switch_icon_type3), 4),
                new DeviceIconBean(getStringById(R.string.switch_icon_type4), 5),
                new DeviceIconBean(getStringById(R.string.switch_icon_type5), 14),
                new DeviceIconBean(getStringById(R.string.switch_icon_type6), 17),
                new DeviceIconBean(getStringById(R.string.switch_icon_type7), 7),
                new DeviceIconBean(getStringById(R.string.switch_icon_type8), 15),
                new DeviceIconBean(getStringById(R.string.switch_icon_type9), 16),
                new DeviceIconBean(getStringById(R.string.switch_icon_type10), 12),
                new DeviceIconBean(getStringById(R.string.switch_icon_type11), 13),
                new DeviceIconBean(getStringById(R.string.switch_icon_type12), 18)
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Captured by the adapter for the last-row check; the list has 13 entries.
        final List<DeviceIconBean> list = Arrays.asList(items);
        mRecyclerView.setAdapter(new BaseRecyclerAdapter<DeviceIconBean>(this, R.layout.layout_switch_item, list) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
            }

            @Override
            public void convert(ViewHolder holder, DeviceIconBean entity, final int position) {
                holder.setText(R.id.title_tv, entity.getName());
                final int type = entity.getType();
                // Example: with currentIconType 5, only the fifth row, labelled switch_icon_type4,
                // shows the right icon.
                if (type == SwitchIconActivity.this.currentIconType) {
                    holder.setVisible(R.id.right_icon, true);
                } else {
                    holder.setVisible(R.id.right_icon, false);
                }
                // The separator is hidden on the final row, position 12, and shown on all others.
                if (position == list.size() - 1) {
                    holder.setVisible(R.id.line, false);
                } else {
                    holder.setVisible(R.id.line, true);
                }
                // The listener is set again on every bind, so a recycled row view always sends the
                // type of the row it now shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check mark does not move on tap; it moves only after the server
                        // confirms.
                        SwitchIconActivity.this.changeIcon(type);
                    }
                });
            }
        });
    }

    public final void changeIcon(final int type) {
        RetrofitClient.getService().updateDeviceIcon(this.imei, type).compose(RxHelper.contextTransformer(this)).subscribe(new ProgressSubscriber<MessageResult>(this, Boolean.FALSE) {
            @Override
            public void onFailure(String error) {
                // A failure is only logged; selection, preference and list stay unchanged.
                Logger.info("changeIcon ==>" + error);
            }

            @Override
            public void onResult(MessageResult result) {
                // A null result, or a null result bean, changes nothing and shows no message.
                if (result != null) {
                    MessageResult.ResultBean bean = result.getResultBean();
                    if (bean != null && bean.getCode() == 0) {
                        SwitchIconActivity.this.currentIconType = type;
                        // Rebinding every row clears the old check mark and shows the new one.
                        SwitchIconActivity.this.mRecyclerView.getAdapter().notifyDataSetChanged();
                        PreferenceManager.getInstance().put("switch_icon", type);
                        EventBus.getDefault().post(new IEvent(8, null));
                        SwitchIconActivity.this.showToast(SwitchIconActivity.this.getStringById(R.string.rs10038) + "！");
                        return;
                    }
                    if (bean != null) {
                        // Any nonzero code shows the server's result text and keeps the previous
                        // selection.
                        SwitchIconActivity.this.showToast(bean.getResult());
                    }
                }
            }
        });
    }

    public static JoinPoint.StaticPart onDestroyPoint;

    @Override
    public void onDestroy() {
        try {
            JoinPoint makeJoinPoint = Factory.makeJP(onDestroyPoint, this, this);
            try {
                super.onDestroy();
            } finally {
                // The hook also runs when super.onDestroy throws.
                AspectManager.aspectOf().afterMethodExecution(makeJoinPoint);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getColorValue(R.color.white));
        ToolbarHelper toolbarHelper = new ToolbarHelper(this, this.mToolbar);
        toolbarHelper.setBackEnabled(true);
        toolbarHelper.setTitle(getStringById(R.string.switch_icon));
        // Must run before setupList so the first bind sees the stored type and the IMEI used by
        // taps.
        loadSettings();
        setupList();
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the toolbar and recyclerView ids that the view binding requires.
        return R.layout.activity_select_language;
    }

    // Rethrows any throwable without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
