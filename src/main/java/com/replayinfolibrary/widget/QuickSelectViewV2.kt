/*
 * Ties the replay panel to a host that registers its callbacks through the ReplayChangedInterface
 * setters and then feeds data back. A range tap runs pick, which either shows a dialog or takes
 * the stored recent hour; the chosen range is then stored in ranges under the button's index, the
 * button is checked and the range goes to the time listener. The host answers with
 * setTravelStateData and setTravelAllData, each of which rebuilds the travel list, and row taps go
 * through select to the travel listener. Play and seek requests leave through listeners, and their
 * state returns through setPlayStatus and the progress setters. Day, week and custom taps do
 * nothing until their dialog helpers are set, and figures stay blank without the data-change
 * helper.
 */
package com.replayinfolibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import bean.DeviceInfo
import bean.ReplaySpeed
import callback.DataChangeInterface
import callback.ReplayChangedInterface
import com.blankj.utilcode.util.TimeUtils
import com.ww.TRACKINGBD.R
import config.DialogConfig
import dialog.CustomSelectHelper
import dialog.DaySelectHelper
import dialog.WeekSelectHelper
import timeline.TimeRange
import timeline.TimeSlot
import timeline.TravelState
import java.text.SimpleDateFormat

/**
 * The replay screen's panel: the device (a tap asks for another), the range buttons (0 a day,
 * 1 the hour before the last report, 2 a week, 3 a custom range; the others open their
 * dialogs), play and pause, the progress bar, the speeds, the point reached, the figures of the
 * chosen part of the travel and the list of its trips and stops. A checked button's range is
 * loaded when the recent data comes (setRecentData) or when it is picked.
 */
class QuickSelectViewV2(context: Context, attrs: AttributeSet?) : DraggableScrollViewGroup(context, attrs), ReplayChangedInterface {
    private val device: TextView
    private val quickButtons: LinearLayout
    private val play: TextView
    private val progress: SeekBar
    private val speeds: LinearLayout
    private val current: TextView
    private val summary: TextView
    private val travelList: LinearLayout
    private var dataChange: DataChangeInterface? = null
    private var travelSelectListener: ((TravelState?, Boolean) -> Unit)? = null
    private var timeSelectListener: ((TimeRange) -> Unit)? = null
    private var playListener: ((Int) -> Unit)? = null
    private var speedListener: ((ReplaySpeed) -> Unit)? = null
    private var clickableRequest: ((List<TimeSlot>, Int) -> Unit)? = null
    private var deviceListener: ((DeviceInfo<*>?) -> Unit)? = null
    private var dayDialog: DaySelectHelper? = null
    private var weekDialog: WeekSelectHelper? = null
    private var customDialog: CustomSelectHelper? = null
    private var deviceInfo: DeviceInfo<*>? = null
    /**
     * One slot per range button, indexed as the buttons are. Slot 1 also serves every dialog as
     * the range to open near when its own slot is still empty.
     */
    private val ranges = arrayOfNulls<TimeRange>(4)
    /**
     * -1 means no button is checked, so setRecentData loads nothing.
     */
    private var checked = -1
    /**
     * Set only through setCheckedBtn and cleared by selectAllTravel once it starts playing, so
     * autoplay happens at most once per request.
     */
    private var playOnLoad = false
    /**
     * 1 while playing, otherwise 0. It changes only in setPlayStatus, which the host calls.
     */
    private var playStatus = 0
    private var speedList: List<ReplaySpeed> = emptyList()
    private val travels = ArrayList<TravelState>()
    private var travelAll: TravelState? = null
    private var selected: TravelState? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.replay_quick_select, this)
        setBackgroundResource(R.color.white)
        // A clickable view consumes the touches it gets, so taps on the panel's empty parts do not
        // fall through to views beneath it.
        isClickable = true
        device = findViewById(R.id.device)
        quickButtons = findViewById(R.id.quick_buttons)
        play = findViewById(R.id.play)
        progress = findViewById(R.id.progress)
        speeds = findViewById(R.id.speeds)
        current = findViewById(R.id.current)
        summary = findViewById(R.id.summary)
        travelList = findViewById(R.id.travel_list)
        // The handle folds the panel's last child, as DraggableScrollViewGroup does.
        findViewById<View>(R.id.handle).setOnClickListener { toggleFold() }
        device.setOnClickListener { deviceListener?.invoke(deviceInfo) }
        // The tap only asks; the button's text and playStatus change when the host calls
        // setPlayStatus. resetProgress sets max to 0, which keeps this button idle until a new
        // total arrives.
        play.setOnClickListener {
            // Only a loaded track plays: 1 asks to play, 0 to stop.
            if (progress.max > 0) playListener?.invoke(if (playStatus == 1) 0 else 1)
        }
    }

    fun getMContext(): Context = context

    fun setDayDialogImpl(helper: DaySelectHelper?) {
        dayDialog = helper
    }

    fun setWeekDialogImpl(helper: WeekSelectHelper?) {
        weekDialog = helper
    }

    fun setCustomDialogImpl(helper: CustomSelectHelper?) {
        customDialog = helper
    }

    /**
     * A button's position in texts becomes its index into ranges and into pick. Every button gets
     * weight 1, so they share the row equally.
     */
    fun setQuickBtnTextList(texts: List<String>) {
        quickButtons.removeAllViews()
        texts.forEachIndexed { index, text ->
            quickButtons.addView(choice(text) { pick(index) }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply { setMargins(4, 0, 4, 0) })
        }
    }

    /**
     * Shared by the range and speed buttons. Their checked look comes from isSelected through the
     * colour state list and background.
     */
    private fun choice(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setPadding(12, 0, 12, 0)
        setBackgroundResource(R.drawable.replay_choice_bg)
        setTextColor(resources.getColorStateList(R.color.replay_choice_text))
        setOnClickListener { onClick() }
    }

    /** A tap on range button index: the recent hour loads at once, the others ask for their range first. */
    private fun pick(index: Int) {
        // Storing the range lets the dialog reopen on it next time. setCheckedBtn with its default
        // also clears any pending autoplay.
        val onPick: (TimeRange) -> Unit = { range ->
            ranges[index] = range
            setCheckedBtn(index)
            timeSelectListener?.invoke(range)
        }
        // null when the button has no range yet and setRecentData has given none.
        val near = ranges[index] ?: ranges[1]
        when (index) {
            // The day and week dialogs ask the host which slots have data, passing 0 or 2.
            // setClickableTimeDataStatus uses that index to send the marks back to the right
            // dialog.
            0 -> dayDialog?.show(near, onPick) { slots -> clickableRequest?.invoke(slots, 0) }
            2 -> weekDialog?.show(near, onPick) { slots -> clickableRequest?.invoke(slots, 2) }
            // The custom dialog gets no marks and no data request.
            3 -> customDialog?.show(near, onPick)
            else -> ranges[1]?.let(onPick)
        }
    }

    /** Checks button index (-1 none); the track plays once its range is loaded when playOnLoad is set. */
    fun setCheckedBtn(index: Int, playOnLoad: Boolean = false) {
        checked = index
        // Each call without the flag resets it to false, so any later check cancels an earlier
        // request to play.
        this.playOnLoad = playOnLoad
        // Only the child at index is selected, so -1 clears them all. Checking a button does not
        // load its range.
        for (i in 0 until quickButtons.childCount) quickButtons.getChildAt(i).isSelected = i == index
    }

    /** The custom range, loaded once the custom button is checked. */
    fun setRangeAndFlag(start: Long, end: Long) {
        // Only stores the range. Nothing loads until setRecentData runs with button 3 checked or
        // the custom dialog returns a range.
        ranges[3] = TimeRange(start, end)
    }

    /** The hour before the device's last report; loads the checked button's range. */
    fun setRecentData(timeRange: TimeRange?) {
        ranges[1] = timeRange
        // For example, with button 1 checked the new hour loads; with button 3 checked the range
        // from setRangeAndFlag loads; with -1 or an empty slot nothing happens.
        if (checked >= 0) ranges[checked]?.let { timeSelectListener?.invoke(it) }
    }

    /** A new device: no button stays checked until the screen checks one. */
    fun setDevice(info: DeviceInfo<*>) {
        deviceInfo = info
        // A setRecentData that follows loads nothing unless a button is checked after this call.
        setCheckedBtn(-1)
        device.text = context.getString(R.string.replay_device, info.name, info.imei)
    }

    override fun <D> setDeviceClickedListener(listener: (DeviceInfo<D>?) -> Unit) {
        // The type argument is erased at run time, so this cast is unchecked; the caller's D must
        // match the stored device's.
        @Suppress("UNCHECKED_CAST")
        deviceListener = { listener(it as DeviceInfo<D>?) }
    }

    override fun setTimeSelectListener(listener: (TimeRange) -> Unit) {
        timeSelectListener = listener
    }

    override fun setClickableDataRequestCallback(callback: (List<TimeSlot>, Int) -> Unit) {
        clickableRequest = callback
    }

    override fun setClickableTimeDataStatus(list: MutableList<TimeSlot>?, currentIndex: Int) {
        // 0 goes to the day dialog and any other index to the week dialog, matching the 0 and 2
        // sent from pick.
        if (currentIndex == 0) dayDialog?.setMarks(list) else weekDialog?.setMarks(list)
    }

    override fun setDataChangeHelper(helper: DataChangeInterface) {
        dataChange = helper
    }

    override fun setTravelStateData(list: MutableList<TravelState>?) {
        // The list's items are copied into travels, and null leaves travels empty.
        travels.clear()
        list?.let { travels.addAll(it) }
        // selected is kept, and rows compare by identity, so a row stays marked only if the same
        // object comes back.
        refreshTravelList()
    }

    override fun setTravelAllData(all: TravelState?) {
        travelAll = all
        refreshTravelList()
    }

    override fun clearTravelData() {
        travels.clear()
        travelAll = null
        // Clearing selected here means the rebuilt list marks no row.
        selected = null
        summary.text = ""
        current.text = ""
        refreshTravelList()
    }

    override fun setTravelSelectListener(listener: (TravelState?, Boolean) -> Unit) {
        travelSelectListener = listener
    }

    /** Chooses the whole travel, and plays it when that was asked for. */
    fun selectAllTravel() {
        // The listener hears the whole travel with isAll true even when travelAll is null.
        select(travelAll, true)
        // Plays only when a whole travel exists, and clears the flag first so later selections do
        // not replay.
        if (playOnLoad && travelAll != null) {
            playOnLoad = false
            playListener?.invoke(1)
        }
    }

    private fun select(state: TravelState?, isAll: Boolean) {
        selected = state
        travelSelectListener?.invoke(state, isAll)
        refreshTravelList()
    }

    /** Shows the figures of the chosen part (its top speed where it has one). */
    fun setSelectTravelViewInfo(info: TravelState?) {
        // Without figures the summary is cleared. Without dataChange the old summary is left
        // unchanged.
        val figures = info?.info ?: return run { summary.text = "" }
        val change = dataChange ?: return
        // Trip and stop times pass to mills2Duration as strings. The top speed text is appended
        // only when speedMax is neither null nor empty.
        summary.text = context.getString(R.string.replay_summary, change.mileage2Unit(figures.mileage),
            change.mills2Duration(figures.tripTime.toString()), change.mills2Duration(figures.stopTime.toString()),
            change.speed2Unit(figures.speedAvg)) +
            if (figures.speedMax.isNullOrEmpty()) "" else context.getString(R.string.replay_top, change.speed2Unit(figures.speedMax))
    }

    /** One row for the whole travel, then one per trip and stop, the chosen one marked. */
    fun refreshTravelList() {
        travelList.removeAllViews()
        // Without a whole travel no trip or stop rows show, only the configured empty layout; a
        // layout of 0 leaves the list blank.
        val all = travelAll ?: return run {
            if (DialogConfig.emptyLayout != 0) LayoutInflater.from(context).inflate(DialogConfig.emptyLayout, travelList)
        }
        travelList.addView(row(all, context.getString(R.string.replay_all), true))
        // Trips and stops are numbered apart, from 1 in list order. For example, moving, stop,
        // moving gives trip 1, stop 1, trip 2.
        var trips = 0
        var stops = 0
        for (state in travels) {
            // The counter rises before it is used, so the first row of each kind gets 1.
            val label = if (state.type == TravelState.TYPE_MOVING) context.getString(R.string.replay_trip, ++trips)
            else context.getString(R.string.rs10929) + ++stops
            travelList.addView(row(state, label, false))
        }
    }

    private fun row(state: TravelState, label: String, isAll: Boolean): View {
        val info = state.info
        val first = info?.points?.firstOrNull()
        val stop = state.type != TravelState.TYPE_MOVING
        // A trip leaves when the stop it starts at ends.
        val from = when { first == null -> 0L; first.stayFlag != "1" || isAll -> first.gpsTime; stop -> first.stayStartTime; else -> first.stayEndTime }
        // A stop ends at its first point's stayEndTime and a trip at its last point's gpsTime; a
        // missing value gives 0.
        val to = if (stop) first?.stayEndTime ?: 0L else info?.points?.lastOrNull()?.gpsTime ?: 0L
        val format = SimpleDateFormat("MM-dd HH:mm")
        // Stops show how long they lasted and trips how far they went. Without dataChange the
        // detail is empty.
        val detail = if (stop) dataChange?.mills2Duration(info?.stopTime?.toString()) else dataChange?.mileage2Unit(info?.mileage)
        return TextView(context).apply {
            // The times are in seconds, so they are scaled to milliseconds first; for example,
            // 1000 seconds becomes 1000000 ms.
            text = context.getString(R.string.replay_row, label, TimeUtils.millis2String(from * 1000, format), TimeUtils.millis2String(to * 1000, format), detail ?: "")
            minHeight = resources.getDimensionPixelSize(R.dimen.replay_row_height)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(24, 0, 24, 0)
            // Compared by identity, so an equal but separate object is not marked.
            isSelected = state === selected
            if (isSelected) setBackgroundResource(R.drawable.replay_choice_bg)
            setTextColor(resources.getColorStateList(R.color.replay_choice_text))
            setOnClickListener { select(state, isAll) }
        }
    }

    override fun setTotalProgress(total: Int) {
        progress.max = total
    }

    override fun setCurrentProgress(progress: Int) {
        this.progress.progress = progress
    }

    override fun resetProgress() {
        progress.progress = 0
        // A max of 0 also keeps the play button from asking to play.
        progress.max = 0
    }

    override fun setProgressListeners(onChange: (Int, Boolean) -> Unit, onStart: () -> Unit, onStop: () -> Unit) {
        progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) = onChange(value, fromUser)
            override fun onStartTrackingTouch(seekBar: SeekBar) = onStart()
            override fun onStopTrackingTouch(seekBar: SeekBar) = onStop()
        })
    }

    /** Shows the time, speed and mileage of the point reached. */
    fun setCurrentPoint(point: app.replay.bean.ReplayPoint?, totalMileage: Boolean) {
        point ?: return
        val change = dataChange ?: return
        // Formatted to one decimal in the default locale, for example 12.345 becomes "12.3".
        // totalMileage picks mileage over stepMileage.
        current.text = context.getString(R.string.replay_current_point, TimeUtils.millis2String(point.gpsTime * 1000),
            change.speed2Unit(point.speed), change.mileage2Unit(String.format("%.1f", if (totalMileage) point.mileage else point.stepMileage)))
    }

    override fun setPlayStatus(status: Int) {
        playStatus = status
        play.isSelected = status == 1
        play.setText(if (status == 1) R.string.replay_pause else R.string.replay_play)
    }

    override fun resetPlayStatus() = setPlayStatus(0)

    override fun setPlayStatusChangedListener(listener: (Int) -> Unit) {
        playListener = listener
    }

    override fun setSpeedBtnTextList(list: List<ReplaySpeed>) {
        // Kept so that setReplaySpeed can match a speed to the child at the same position.
        speedList = list
        speeds.removeAllViews()
        list.forEach { speed ->
            speeds.addView(choice(context.getString(speed.nameRes)) { setReplaySpeed(speed) },
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply { setMargins(4, 0, 0, 0) })
        }
    }

    override fun setReplaySpeed(speed: ReplaySpeed) {
        // Matches by identity. A speed not in the list unselects every button but still reaches
        // the listener.
        speedList.forEachIndexed { i, it -> speeds.getChildAt(i).isSelected = it === speed }
        speedListener?.invoke(speed)
    }

    override fun setReplaySpeedChangedListener(listener: (ReplaySpeed) -> Unit) {
        speedListener = listener
    }
}
