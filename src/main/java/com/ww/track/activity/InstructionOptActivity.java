/*
 * Builds a parameter form for one device command and sends the filled-in values. register in
 * initView delivers the sticky event at once, which sets imei and bean. bean then gives the title
 * and the rule list. rules and values are parallel lists: each row's tag holds its index, and the
 * row's text watcher writes edits into values. send checks every value against its rule's pattern
 * and posts JSON. The reply is judged at two levels: the request's own code, then the device's
 * code.
 */
package com.ww.track.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ww.TRACKINGBD.R;
import com.ww.appcore.bean.IEvent;
import com.ww.appcore.bean.InstructionResultBean;
import com.ww.instructlibrary.bean.InstructBean;
import com.ww.instructlibrary.bean.InstructRuleBean;
import com.ww.track.base.BaseActivity;
import com.ww.track.utils.LocaleUtils;
import com.ww.track.widget.ClearEditText;
import com.ww.tracknew.utils.DeviceCommandHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter.BaseRecyclerAdapter;
import app.network.ProgressSubscriber;
import app.network.RetrofitClient;
import app.network.RxHelper;
import helper.ToolbarHelper;
import holder.ViewHolder;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Enters the parameters of one command, each checked against its rule (the pattern its type
 * gives), or a control command's text, then sends the command and shows the device's reply. The
 * IMEI and the command come in a sticky event of type 0.
 */
public class InstructionOptActivity extends BaseActivity {
    Toolbar mToolbar;
    RecyclerView mRecyclerView;
    TextView mTipsTv;
    LinearLayout controlLL;
    ClearEditText controlEt;

    private String imei;
    private InstructBean bean;
    private final List<InstructRuleBean> rules = new ArrayList<>();
    /** The value entered for each rule, in the rules' order; each starts as the rule's default. */
    private final List<String> values = new ArrayList<>();
    private DeviceCommandHelper deviceCommandHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_instruction_opt;
    }

    @Override
    public void initView() {
        // Must come before any use of bean. Registering delivers the sticky type-0 event
        // synchronously, and without one bean stays null and getName throws.
        EventBus.getDefault().register(this);
        deviceCommandHelper = new DeviceCommandHelper(context);
        ToolbarHelper helper = new ToolbarHelper(this, mToolbar);
        helper.setBackEnabled(true);
        helper.setTitle(bean.getName());
        helper.setRightIcon(android.R.drawable.ic_menu_send, this::send);
        // Either list may be null; both cases leave rules empty and put the screen in control-text
        // mode.
        if (bean.getInstructionParameterBeans() != null && bean.getInstructionParameterBeans().getBeanList() != null) {
            rules.addAll(bean.getInstructionParameterBeans().getBeanList());
        }
        for (InstructRuleBean rule : rules) {
            // A rule with no default gets "", so values never holds null and the trim in send
            // cannot fail.
            values.add(rule.getValue() == null ? "" : rule.getValue());
        }
        // A command without parameters takes free control text instead.
        controlLL.setVisibility(rules.isEmpty() ? View.VISIBLE : View.GONE);
        mTipsTv.setText(rules.isEmpty() ? R.string.instruct_control_tips : R.string.instruct_param_tips);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new BaseRecyclerAdapter<InstructRuleBean>(this, R.layout.layout_instruction_param_item, rules) {
            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                // The watcher reads the row index from the tag at each edit rather than capturing
                // it, so a holder reused for another row writes to that row's slot.
                EditText input = holder.getView(R.id.value_et);
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Keeps values in step with typing; the cast relies on convert having set
                        // an Integer tag.
                        values.set((Integer) input.getTag(), s.toString());
                    }
                });
            }

            @Override
            public void convert(ViewHolder holder, InstructRuleBean rule, int position) {
                holder.setText(R.id.title_tv, rule.getDesc());
                // The tag names the row before its text is set, so the watcher writes to it.
                holder.getView(R.id.value_et).setTag(position);
                holder.setText(R.id.value_et, values.get(position));
            }
        });
    }

    /** Refuses a value its rule does not allow, or empty control text; otherwise sends the command. */
    private void send() {
        // These keys go with both kinds of command; instructionId is sent as a string and
        // platformType is always "2".
        Map<String, Object> map = new HashMap<>();
        map.put("instructionId", bean.getInstructionId() + "");
        map.put("imei", imei);
        map.put("platformType", "2");
        if (rules.isEmpty()) {
            // Trimmed first, so text of only spaces counts as empty.
            String text = controlEt.getText().toString().trim();
            if (text.isEmpty()) {
                showToast(getStringById(R.string.rs10021));
                return;
            }
            map.put("content", text);
        } else {
            // LinkedHashMap keeps the rules' order in the JSON; a repeated key keeps its first
            // place but takes the later value.
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < rules.size(); i++) {
                String value = values.get(i).trim();
                // The rule's type is a Java regex that must match the whole trimmed value. For
                // example, "\\d{1,3}" accepts "12" but refuses "12a". The first value that fails
                // stops the send and names its rule.
                if (!value.matches(rules.get(i).getType())) {
                    showToast(rules.get(i).getDesc() + ": " + getStringById(R.string.instruct_param_invalid));
                    return;
                }
                params.put(rules.get(i).getKey(), value);
            }
            map.put("params", params);
        }
        // The JSON carries instructionId, imei, platformType and either content or params.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        RetrofitClient.getService().sendInstructionWithResponse(LocaleUtils.getLanguage(), body)
                .compose(RxHelper.contextTransformer(this))
                .subscribe(new ProgressSubscriber<InstructionResultBean>(this) {
                    @Override
                    public void onResult(InstructionResultBean result) {
                        // A nonzero request code shows the platform's message. A nonzero reply
                        // code shows the device's value as an error. Only when both codes are 0 is
                        // the response dialog opened.
                        if (result.getResultBean().getCode() != 0) {
                            showToast(result.getResultBean().getResult());
                        } else if (result.getData().getCode() != 0) {
                            showToast(result.getData().getValue());
                        } else {
                            deviceCommandHelper.showResponse(bean.getName(), imei, result.getData().getValue(), true);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                    }
                });
    }

    @Subscribe(sticky = true)
    public void onEvent(IEvent event) {
        // Any other type, or null, is ignored, and imei and bean keep the values they already had.
        if (event != null && event.getType() == 0) {
            imei = event.getString("imei");
            bean = event.getObject("data", InstructBean.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
