/*
 * Bottom sheet dialog that lets the user pick a track replay time range and a location mode, then
 * reports the choice through OnReplaySelectListener. Construction inflates the layout, binds the
 * views, builds the three location options and wires the click handlers. A shortcut radio button,
 * setTimeRange or applyShortcut all go through setShortcutTime, which writes startTime and endTime
 * and the two time texts. The start and end rows open freshly built TimePickerDialogs, whose
 * results come back through onTimeSet and clear the shortcut selection. On confirm the range is
 * re-read from the displayed texts, checked for order and a 15-day limit, and handed to the
 * listener with the location code.
 */
package com.ww.track.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jzxiang.pickerview.TimePickerDialog;
import com.ww.TRACKINGBD.R;
import com.ww.track.activity.ChooseLocationTypeActivity;
import com.ww.track.utils.LocaleUtils;

import data.PickerType;

import listener.OnTimeSetListener;

import resource.UrlBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import util.Logger;
import util.ToastUtil;

import ui.DialogUtils;

/**
 * Desc: 设置轨迹回放时间的底部对话框 <br>
 */
public class ReplayBottomTimeSetDialog extends Dialog implements View.OnClickListener, OnTimeSetListener {

    /**
     * Its checked-change listener, set in initListeners, maps each button to a shortcut index:
     * near hour 0, today 1, yesterday 2, week 7.
     */
    @BindView(R.id.rg_replay_shortcut_choice)
    public RadioGroup rg_replay_shortcut_choice;          // 回放时间选择快捷选项
    @BindView(R.id.rb_week)
    public RadioButton rb_week;
    @BindView(R.id.rb_yesterday)
    public RadioButton rb_yesterday;
    @BindView(R.id.rb_today)
    public RadioButton rb_today;
    @BindView(R.id.rb_near_hour)
    public RadioButton rb_near_hour;

    @BindView(R.id.rl_start_time_item)
    public RelativeLayout rl_start_time_item;             // 轨迹回放开始时间项
    @BindView(R.id.tv_replay_start_time)
    public TextView tv_replay_start_time;
    @BindView(R.id.rl_end_time_item)
    public RelativeLayout rl_end_time_item;               // 轨迹回放结束时间项
    @BindView(R.id.tv_replay_end_time)
    public TextView tv_replay_end_time;
    @BindView(R.id.btn_replay_time_cancel)
    public Button btn_replay_time_cancel;                 // 轨迹回放时间选择取消
    @BindView(R.id.btn_replay_time_confirm)
    public Button btn_replay_time_confirm;                // 轨迹回放时间选择确认
    @BindView(R.id.rl_location_type)
    public RelativeLayout rl_location_type;               // 轨迹回放定位方式类型
    @BindView(R.id.tv_location_type)
    public TextView tv_location_type;                     // tv 类型描述
    /**
     * Holds the code of the current location mode; confirm reads the code from this view's text,
     * while setLocationType and the list item click keep it and the locationCode field in step.
     */
    @BindView(R.id.tv_location_type_code)
    public TextView tv_location_type_code;                // tv 定位类型代码

    /**
     * 1000*60*60*24*365*3 = 94,608,000,000 ms, which ignores leap days; the L suffix keeps the
     * product in long because it exceeds the int range. Both pickers allow now minus this span up
     * to now.
     */
    public long maxTimeSpanMillis = 1000L * 60 * 60 * 24 * 365 * 3;  // 时间选择器可选范围(3年)
    public long threeDayMillis = 1000L * 60 * 60 * 24 * 3;  // 3天

    public View contentView;                               // 底部对话框View
    /**
     * Both pickers are kept in fields so onTimeSet can tell which one reported a time by comparing
     * against them; each is rebuilt on every row click.
     */
    public TimePickerDialog startTimePicker;               // 开始时间选择器
    public TimePickerDialog endTimePicker;                 // 结束时间选择器

    /**
     * Both times are 0 until a shortcut or setTimeRange runs; they seed the pickers' default
     * selection and are rewritten by setShortcutTime and onTimeSet.
     */
    public long startTime = 0L;                            // 初始化开始时间
    public long endTime = 0L;                              // 初始化结束时间
    /**
     * Last index passed to setShortcutTime; onTimeSet clears the radio group but leaves this value
     * unchanged.
     */
    public int checkedShortcut = -1;                       // 选择的时间快捷选项项索引

    public PopupWindow locationPopup;
    public ListView locationListView;
    public List<Map<String, String>> locationItems;
    /**
     * Empty until initLocationPopup selects the GPS option with code 0011 during construction.
     */
    public String locationCode = "";

    /**
     * 选择器时间预置
     */
    public long presetTime = 0L;

    public Fragment fragment;
    public Activity activity;
    public int themeResId;
    public FragmentManager fragmentManager;

    /**
     * Null during construction, so the onLocationChanged call made by setLocationType inside
     * initLocationPopup reaches no one; it is set through setListener after the dialog exists.
     */
    public OnReplaySelectListener listener;

    /**
     * fragment must be non-null and attached: its context themes the dialog, and its activity is
     * used for inflating, resources and toasts. The dialog is fully built before the constructor
     * returns.
     */
    public ReplayBottomTimeSetDialog(Fragment fragment,
                                     int themeResId, FragmentManager fragmentManager) {
        super(fragment.getContext(), themeResId);

        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.themeResId = themeResId;
        this.fragmentManager = fragmentManager;

        initDialog();
    }

    /**
     * Shared by formatMillis and confirm, so the text written by onTimeSet is parsed back with the
     * same pattern in the default time zone; seconds are kept and milliseconds dropped.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 初始化对话框
     */
    public final void initDialog() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.replay_time_set_bottom_dialog, null);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.replay_bottom_dialog_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(contentView);
        // Binding runs after the content view is set, so every @BindView field is filled before
        // initLocationPopup and initListeners touch the views.
        ButterKnife.bind(this, contentView);

        // Attributes are read again after setLayout. Setting the width to the screen width and
        // alpha to 0.9 makes the sheet span the screen and appear slightly translucent, and the
        // dim flag shades the window behind it.
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.alpha = 0.9f;
        windowParams.width = DialogUtils.getScreenWidth();
        window.setAttributes(windowParams);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);

        // Both steps need the bound views. setLocationType, called inside the popup setup, fills
        // the location texts with the GPS option.
        initLocationPopup();
        initListeners();

    }

    /**
     * 格式化日期毫秒数
     */
    public static String formatDateMillis(long dateMillis) {
        // Uses a new formatter on each call with the same pattern and default time zone as
        // dateFormat, so the text that setShortcutTime writes parses back in confirm.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(dateMillis);
        return formatter.format(date);
    }

    /**
     * 设置底部对话框监听
     */
    public final void initListeners() {
        // Called when the checked button changes. clearCheck in onTimeSet delivers -1, which falls
        // to default and leaves the times alone. isChecked makes sure the button with that id is
        // the one now checked before its shortcut is applied.
        rg_replay_shortcut_choice.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_week:
                    if(isChecked(checkedId)) applyShortcut(7);
                    break;
                case R.id.rb_near_hour:
                    if(isChecked(checkedId)) applyShortcut(0);
                    break;
                case R.id.rb_today:
                    if(isChecked(checkedId)) applyShortcut(1);
                    break;
                case R.id.rb_yesterday:
                    if(isChecked(checkedId)) applyShortcut(2);
                    break;
                default:
                    break;
            }


        });

        // Every row and button routes to onClick, which dispatches on the view id.
        rl_start_time_item.setOnClickListener(this);
        rl_end_time_item.setOnClickListener(this);
        btn_replay_time_cancel.setOnClickListener(this);
        btn_replay_time_confirm.setOnClickListener(this);
        rl_location_type.setOnClickListener(this);
    }

    /**
     * Builds the list shown in locationPopup. It must run after locationItems is filled, since the
     * adapter and the click handler read that list by position.
     */
    public final void initLocationList() {
        locationListView = new ListView(activity);
        locationListView.setDividerHeight(0);
        LocationAdapter adapter = new LocationAdapter();
        locationListView.setAdapter(adapter);
        locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String locationDes = locationItems.get(position).get("locationDes");
                String locationCode = locationItems.get(position).get("locationCode");
                tv_location_type.setText(locationDes);
                // Qualified with the outer this because the local locationCode shadows the field.
                ReplayBottomTimeSetDialog.this.locationCode = locationCode;
                tv_location_type_code.setText(locationCode);
                locationPopup.dismiss();
                // 回调监听
                if (listener != null) listener.onLocationChanged(locationCode);
            }
        });
    }

    /**
     * 初始化弹出框
     */
    public final void initLocationPopup() {
        // Each option is a map with the keys locationDes (display text) and locationCode; in list
        // order the codes are 0011, 0111 and 1111.
        locationItems = new ArrayList<>();
        // When LocaleUtils.showSatelliteSystem is true, every description starts with the
        // localized satellite-system name plus '+', giving '<name>+GPS'; otherwise the first
        // option reads just 'GPS'.
        String preStr = LocaleUtils.showSatelliteSystem() ?
                UrlBuilder.getString(getContext(), R.string.navigation_satellite_system) + "+":
                "";
        Map<String, String> gpsItem = new HashMap<>();
        gpsItem.put("locationDes", preStr + "GPS");
        gpsItem.put("locationCode","0011");

        Map<String, String> gWifiItem = new HashMap<>();
        gWifiItem.put("locationDes", preStr + "GPS+WIFI");
        gWifiItem.put("locationCode","0111");

        Map<String, String> allItem = new HashMap<>();
        allItem.put("locationDes", preStr + "GPS+WIFI+" + UrlBuilder.getString(getContext(), R.string.location_base_service));
        allItem.put("locationCode","1111");

        locationItems.add(gpsItem);
        locationItems.add(gWifiItem);
        locationItems.add(allItem);

        setLocationType(gpsItem.get("locationDes"), gpsItem.get("locationCode"));

        initLocationList();

        // The popup wraps the list view created just above; setFocusable(true) lets it take focus
        // while it is shown.
        locationPopup = new PopupWindow(locationListView);
        locationPopup.setOutsideTouchable(false);
        locationPopup.setBackgroundDrawable(new BitmapDrawable());
        locationPopup.setFocusable(true);

    }

    /**
     * 创建开始时间选择器
     */
    public final void createStartTimePicker() {
        // Bounds are computed from the clock on each call, so the allowed window is the three
        // years up to the moment the row is tapped. The default selection is the current
        // startTime, which is 0 if no shortcut or range has been set yet.
        startTimePicker = new TimePickerDialog.Builder()
                .b(this)
                .c(UrlBuilder.getString(getContext(), R.string.replay_time_cancel)) // 取消按钮文本
                .l(UrlBuilder.getString(getContext(), R.string.replay_time_confirm)) // 确定按钮文本
                .n(UrlBuilder.getString(getContext(), R.string.title_start_time)) // 设置头部的标题
                .s(UrlBuilder.getString(getContext(), R.string.picker_year))// 设置年label
                .k(UrlBuilder.getString(getContext(), R.string.picker_month))// 设置月数label
                .f(UrlBuilder.getString(getContext(), R.string.picker_day))// 设置日label
                .g(UrlBuilder.getString(getContext(), R.string.picker_hour))// 设置小时label
                .j(UrlBuilder.getString(getContext(), R.string.picker_minute))// 设置分钟label
                .e(false)
                .i(System.currentTimeMillis() - maxTimeSpanMillis) // 设置最小时间值
                .h(System.currentTimeMillis()) // 设置最大时间值
                .d(startTime) // 设置对话框默认选中时间
                .m(activity.getResources().getColor(R.color.timepicker_dialog_bg)) // 对话框背景
                .o(PickerType.ALL) // 设置可见的年、月数、日、小时、分钟
                .p(activity.getResources().getColor(R.color.timetimepicker_default_text_color)) // wheel的文字颜色
                .q(activity.getResources().getColor(R.color.timepicker_toolbar_bg)) // 主题线的颜色
                .r(12)// 可见的item条数
                .a();
    }

    /**
     * 创建结束时间选择器
     */
    public final void createEndTimePicker() {
        // Same settings as the start picker, except that the default selection comes from endTime.
        endTimePicker = new TimePickerDialog.Builder()
                .b(this)
                .c(UrlBuilder.getString(getContext(), R.string.replay_time_cancel)) // 取消按钮文本
                .l(UrlBuilder.getString(getContext(), R.string.replay_time_confirm)) // 确定按钮文本
                .n(UrlBuilder.getString(getContext(), R.string.title_start_time)) // 设置头部的标题
                .s(UrlBuilder.getString(getContext(), R.string.picker_year))// 设置年label
                .k(UrlBuilder.getString(getContext(), R.string.picker_month))// 设置月数label
                .f(UrlBuilder.getString(getContext(), R.string.picker_day))// 设置日label
                .g(UrlBuilder.getString(getContext(), R.string.picker_hour))// 设置小时label
                .j(UrlBuilder.getString(getContext(), R.string.picker_minute))// 设置分钟label
                .e(false)
                .i(System.currentTimeMillis() - maxTimeSpanMillis) // 设置最小时间值
                .h(System.currentTimeMillis()) // 设置最大时间值
                .d(endTime) // 设置对话框默认选中时间
                .m(activity.getResources().getColor(R.color.timepicker_dialog_bg)) // 对话框背景
                .o(PickerType.ALL) // 设置可见的年、月数、日、小时、分钟
                .p(activity.getResources().getColor(R.color.timetimepicker_default_text_color)) // wheel的文字颜色
                .q(activity.getResources().getColor(R.color.timepicker_toolbar_bg)) // 主题线的颜色
                .r(12)// 可见的item条数
                .a();
    }

    /**
     * 时间段重新设置(时间选择器) 两个属性(开始，结束时间)
     * */
    @Override
    public void onTimeSet(TimePickerDialog dialog, long millis) {
        // The text is formatted once and posted to the view's message queue, so the label is
        // updated on the UI thread.
        final String text = formatMillis(millis);
        // Identifies the source picker by comparing it with the stored fields; only the matching
        // time field and label change.
        if (dialog.equals(startTimePicker)) {
            startTime = millis;
            tv_replay_start_time.post(new Runnable() {
                @Override
                public void run() {
                    tv_replay_start_time.setText(text);
                }
            });
        } else if (dialog.equals(endTimePicker)) {
            endTime = millis;
            tv_replay_end_time.post(new Runnable() {
                @Override
                public void run() {
                    tv_replay_end_time.setText(text);
                }
            });
        }
        // A manual time no longer matches any shortcut, so the radio selection is cleared; the
        // group listener receives -1 and does nothing.
        rg_replay_shortcut_choice.clearCheck();

    }

    /**
     * 预置时间并切换到最近一小时
     */
    public void setPresetTime(long createTime) {
        // Stores createTime, then resets the range to the last hour. The range computed here comes
        // from the clock, not from createTime.
        presetTime = createTime;
        applyShortcut(0);
    }

    @Override
    public void onClick(View v) {
        // The start and end rows rebuild their picker before showing it, so bounds and the default
        // selection are current.
        switch (v.getId()) {
            case R.id.rl_start_time_item:
                createStartTimePicker();
                startTimePicker.show(fragmentManager, "all");
                break;
            case R.id.rl_end_time_item:
                createEndTimePicker();
                endTimePicker.show(fragmentManager, "all");
                break;
            case R.id.btn_replay_time_cancel:
                dismiss();
                break;
            case R.id.btn_replay_time_confirm:
                confirm();
                break;
            case R.id.rl_location_type:
                // The location row opens ChooseLocationTypeActivity with request code 1001 instead
                // of the popup. The result goes to onActivityResult of the fragment, or of the
                // activity when fragment is null.
                Intent intent = new Intent(getContext(), ChooseLocationTypeActivity.class);
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 1001);
                } else {
                    activity.startActivityForResult(intent, 1001);
                }

                break;
        }
    }

    /**
     * 轨迹回放开始结束时间确认(请注意日期格式)
     */

    public final void confirm() {
        // The range is taken from the displayed texts, so it reflects the latest shortcut or
        // picker value, but only to the second.
        String startDateText = tv_replay_start_time.getText().toString().trim();
        String endDateText = tv_replay_end_time.getText().toString().trim();
        String locationCode = tv_location_type_code.getText().toString().trim();

        try {
            // A ParseException from either text aborts the whole check, shows a toast and closes
            // the dialog without calling the listener.
            long startDate = dateFormat.parse(startDateText).getTime();
            long endDate = dateFormat.parse(endDateText).getTime();
            // 检验选择时间段为合理时间段 15天内
            if (startDate >= endDate) {
                // Equal times are rejected as well, so a range must have positive length.
                ToastUtil.show(activity, UrlBuilder.getString(getContext(), R.string.sure_start_small_end_time));
            } else if ((endDate - startDate) > (1000L * 60 * 60 * 24 * 15)) {
                // 15 days is 1,296,000,000 ms: a range of 15 days plus 1 second is refused, while
                // exactly 15 days passes.
                ToastUtil.show(activity, UrlBuilder.getString(getContext(), R.string.time_large_half_month));
            } else {
                // After a valid confirm the dialog closes whether or not a listener is set.
                if(listener != null){
                    listener.onTimeConfirmed(startDate, endDate, locationCode);
                }
                dismiss();
            }
        } catch (ParseException e) {
            ToastUtil.show(activity, UrlBuilder.getString(getContext(), R.string.parse_time_err));
            dismiss();
            e.printStackTrace();
        }
    }

    /**
     * 检查当前选择的快速选项的Id
     */
    public final boolean isChecked(int checkedId) {
        // findViewById searches the dialog's content, where the radio buttons live. The switch
        // calls this only with the four button ids, never with -1.
        RadioButton rb = findViewById(checkedId);
        return rb.isChecked();
    }

    /**
     * 选中今天
     */
    public void selectToday() {
        // Checking the button fires the group listener, which applies shortcut 1 when rb_today was
        // not checked yet. The explicit call below also refreshes the range when it already was
        // checked and no change event fires.
        rb_today.setChecked(true);
        applyShortcut(1);
    }

    /**
     * 设置快捷选项，选项为-1时使用传入的开始与结束时间
     */
    public void setTimeRange(int currentChecked, long currentCreateTime, long repayTime) {

        // Index -1 takes currentCreateTime and repayTime unchanged as start and end; any other
        // index ignores them.
        setShortcutTime(currentChecked, currentCreateTime, repayTime);
    }

    /**
     * 按快捷选项设置时间段
     */
    public final void applyShortcut(int checkedShortcutIndex) {
        // Passing zeros has no effect because only index -1 reads the explicit times.
        setShortcutTime(checkedShortcutIndex, 0, 0);
    }

    /**
     * Uses the shared dateFormat; onTimeSet relies on it for the label text.
     */
    public String formatMillis(long timeStampMillis) {
        Date date = new Date(timeStampMillis);
        return dateFormat.format(date);
    }

    /**
     * 获取开始时间
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 获取结束时间
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * @return 定位方式代码
     */
    public String getLocationCode() {
        return locationCode;
    }


    /**
     * 设置新的定位方式
     */
    public void setLocationType(String locationDes, String locationCode) {
        // Updates both texts and the field together so that confirm and getLocationCode agree,
        // then notifies the listener if one is set.
        tv_location_type.setText(locationDes);
        tv_location_type_code.setText(locationCode);
        this.locationCode = locationCode;
        // 回调监听
        if (listener != null) listener.onLocationChanged(locationCode);
    }

    /**
     * 按快捷选项计算开始与结束时间并显示
     */
    public final void setShortcutTime(int checkedShortcutIndex, long currentCreateTime, long repayTime) {

        // The listener is told of the change before the new times are computed, so getStartTime
        // and getEndTime called inside onShortcutChanged still return the previous range.
        checkedShortcut = checkedShortcutIndex;
        // 回调监听
        if (listener != null) listener.onShortcutChanged(checkedShortcutIndex, locationCode);

        long current = System.currentTimeMillis();

        Logger.log("current:"+current);
        // Offset of the default zone at this moment, including daylight saving; only the default
        // case uses it, and hour is only logged.
        int zoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Logger.log("hour:"+hour);

        // Calendar uses the default zone, and the millisecond field is never reset. Computed
        // boundaries therefore keep the current millisecond part, which the displayed text then
        // drops.
        Calendar calendar = Calendar.getInstance();
        switch (checkedShortcutIndex) {
            // 使用传入的时间
            case -1:
                startTime = currentCreateTime;
                endTime = repayTime;
                break;
            // 一小时
            case 0:
                calendar.setTimeInMillis(current);
                // Calendar.add crosses date boundaries, so 00:30 becomes 23:30 of the previous
                // day.
                calendar.add(Calendar.HOUR_OF_DAY, -1);
                startTime = calendar.getTimeInMillis();
                endTime = current;
                break;
            // 昨天
            case 2:
                calendar.setTimeInMillis(current);
                calendar.add(Calendar.DATE, -1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                startTime = calendar.getTimeInMillis();

                // Yesterday's end is today's local midnight minus one second, 23:59:59, so the
                // range covers yesterday from 00:00:00.
                calendar.setTimeInMillis(current);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.add(Calendar.SECOND, -1);
                endTime = calendar.getTimeInMillis();
                break;
            // 今天
            case 1:
                // Today runs from local midnight up to now.
                calendar.setTimeInMillis(current);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                startTime = calendar.getTimeInMillis();
                endTime = current;
                break;
            // 一周
            case 7:
                // A rolling seven days back to the same clock time, not counted from midnight.
                calendar.setTimeInMillis(current);
                calendar.add(Calendar.DATE, -7);
                startTime = calendar.getTimeInMillis();
                endTime = current;
                break;
            // 其他选项从当天零点(按时区偏移)开始
            default:
                // Floors now to a whole UTC day, then subtracts the zone offset. In UTC+8 (offset
                // 28,800,000 ms) at local 10:00, now is UTC 02:00; flooring gives UTC 00:00, and
                // minus 8 h gives local 00:00 of the same day.
                startTime = current / (1000L * 60 * 60 * 24) * (1000L * 60 * 60 * 24) - zoneOffset;
                endTime = current;
                break;
        }

        // Shows the new range; confirm later re-reads exactly these texts.
        tv_replay_start_time.setText(formatDateMillis(startTime));
        tv_replay_end_time.setText(formatDateMillis(endTime));
    }

    /**
     * Adapter over the outer locationItems list; item ids are list positions, and each row shows
     * the map's locationDes.
     */
    public class LocationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return locationItems.size();
        }

        @Override
        public Map<String, String> getItem(int position) {
            return locationItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row view is inflated on every call.
            View view = View.inflate(getContext(), R.layout.replay_location_type_item, null);
            TextView locationTextItem = view.findViewById(R.id.tv_location_type_item);
            locationTextItem.setText(getItem(position).get("locationDes"));
            return view;
        }
    }

    /**
     * Replaces any earlier listener; callbacks made during construction happen before this can be
     * called.
     */
    public void setListener(OnReplaySelectListener listener) {
        this.listener = listener;
    }

    /**
     * 轨迹回放底部对话框选择监听
     */
    public interface OnReplaySelectListener {
        /**
         * 快捷选项变化监听
         */
        void onShortcutChanged(int shortcutType, String locationCode);

        /**
         * 定位方式变化
         */
        void onLocationChanged(String locationCode);

        /**
         * 轨迹回放时间范围确认
         */
        void onTimeConfirmed(long startTime, long endTime, String locationCode);

    }
}
