package callback

import bean.DeviceInfo
import bean.ReplaySpeed
import timeline.TimeRange
import timeline.TimeSlot
import timeline.TravelState

/** Turns the platform's figures into the texts the replay panel shows. */
interface DataChangeInterface {
    fun mileage2Unit(mileage: String?): String
    fun speed2Unit(speed: String?): String
    fun mills2Duration(mills: String?): String
}

/**
 * The replay panel as its screen drives it: the travel it lists, the play progress and status
 * (0 standing, 1 playing), the speeds, the date marks, and the listeners for the user's choices.
 */
interface ReplayChangedInterface {
    fun setTravelStateData(list: MutableList<TravelState>?)
    fun setTravelAllData(all: TravelState?)
    fun clearTravelData()
    fun setTravelSelectListener(listener: (TravelState?, Boolean) -> Unit)
    fun setTotalProgress(total: Int)
    fun setCurrentProgress(progress: Int)
    fun resetProgress()
    fun setProgressListeners(onChange: (Int, Boolean) -> Unit, onStart: () -> Unit, onStop: () -> Unit)
    fun setPlayStatus(status: Int)
    fun resetPlayStatus()
    fun setPlayStatusChangedListener(listener: (Int) -> Unit)
    fun setSpeedBtnTextList(list: List<ReplaySpeed>)
    fun setReplaySpeed(speed: ReplaySpeed)
    fun setReplaySpeedChangedListener(listener: (ReplaySpeed) -> Unit)
    fun setDataChangeHelper(helper: DataChangeInterface)
    fun setTimeSelectListener(listener: (TimeRange) -> Unit)
    fun setClickableDataRequestCallback(callback: (List<TimeSlot>, Int) -> Unit)
    fun setClickableTimeDataStatus(list: MutableList<TimeSlot>?, currentIndex: Int)
    fun <D> setDeviceClickedListener(listener: (DeviceInfo<D>?) -> Unit)
}
