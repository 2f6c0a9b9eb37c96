/*
 * Plays back a list of recorded points by moving a marker one segment at a time and reporting each
 * step to a ReplayController callback. playAt picks the segment that starts at an index and passes
 * it to animateSegment in mode 1, or to moveSegment otherwise. When an animated segment ends while
 * playback is running, its end listener calls playAt(index + 1), so playback is a chain that holds
 * one AnimatorSet at a time. The stopped flag and animatorSet are shared by all entry points:
 * stopAnimation sets the flag and drops the set, and resume clears the flag and restarts from
 * currentIndex.
 */
package app.replay.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.animation.LinearInterpolator
import app.replay.bean.GeoPoint
import app.replay.bean.PathHelper
import app.replay.bean.PointChecks
import app.replay.bean.ReplayPoint
import app.replay.controller.ReplayController
import util.Logger as AppLogger

class ReplayHelper(mContext: Context) {

    /**
     * Supplies each segment's starting point and speed ratio, and is told where the marker was
     * when a segment is cancelled.
     */
    private var pathHelper: PathHelper = PathHelper()
    /**
     * Counts update frames of the running segment and is reset to 0 when each segment starts.
     */
    private var replayCount = 0
    private val tag: String = "ReplayHelper"
    private var animationMode: AnimationMode = AnimationMode()
    private var replayList = ArrayList<ReplayPoint>()
    /**
     * 1 selects animated segments. Any other value moves the marker without animation and does not
     * advance, because only the animation end listener calls playAt(index + 1).
     */
    private var replayMode = 1

    /**
     * 动画唯一实例
     */
    private var animatorSet: AnimatorSet? = null

    private val context: Context = mContext

    /**
     * Start index of the segment last passed to playAt or dragToIndex; resume restarts from here.
     */
    private var currentIndex: Int = 0

    private var speedFactor: Float = 1f

    /**
     * Set to true by stopAnimation. animateSegment and the end listener check it to break the
     * playback chain.
     */
    private var stopped: Boolean = false

    /**
     * Milliseconds per unit of distance, before speedFactor and the path ratio are applied.
     */
    private var durationUnit = 5L

    /**
     * Snapshot of stopped taken by saveState.
     */
    private var wasStopped = false

    private var totalMileage = true

    private var callback: ReplayController? = null

    /**
     * play
     */
    fun playAt(index: Int){
        // The cases are checked in order. On an empty list every index is out of range, so
        // playback just stops.
        when (index) {
            !in 0 until replayList.size  -> {
                AppLogger.log("索引越界")
                stopAnimation()
            }
             // The last point has no next point, so no segment is played; progress and the last
             // point are reported, then playback stops.
             replayList.size - 1 ->
            {
                currentIndex = index

                callback?.replayProgress(index)

                AppLogger.log("已经播放到最后一个数据了,当前=>$index  总=>${replayList.size}")
                callback?.lastPoint(index,replayList[index].position)
                stopAnimation()
            }
            else -> {
                val startPosition = replayList[index].position
                val endPosition   = replayList[index + 1].position

                currentIndex = index

                callback?.replayProgress(index)

                // Fires only when index 0 is reached while playing. After dragToIndex(0), stopped
                // is true and this is skipped.
                if (currentIndex == 0 && !stopped){
                    callback?.firstPoint(index,replayList[index].position)
                }

                if (replayMode == 1) {
                    // The heading passed is the course of the segment's end point.
                    animateSegment(startPosition, endPosition, replayList[index + 1].course, index)
                } else {
                    moveSegment(startPosition, endPosition, replayList[index + 1].course, index)
                }
            }
        }
    }

    /**
     * Resumes only if playback was running when saveState was called.
     */
    fun resumeUnlessSaved() {
        if (!wasStopped) resume()
    }

    /**
     * 单段动画
     *
     * @param toPosition   终点
     * @param heading      终点航向
     * @param index        段开始下标（用于 pathHelper）
     */
    @SuppressLint("Recycle")
    fun animateSegment(
        startPosition: GeoPoint?, toPosition: GeoPoint?, heading: Int, index: Int) {
        // A missing endpoint reports errorEnd with code 0 and returns without setting stopped or
        // chaining, so playback halts at this segment.
        if (startPosition == null || toPosition == null) {
            Log.e(tag, "动画不执行，原因为: startPosition存在=>${startPosition != null} ," +
                    "toPosition存在=>${toPosition != null}")

            callback?.errorEnd(0,
                "动画不执行，原因为: startPosition存在=>${startPosition != null} ," +
                        "toPosition存在=>${toPosition != null}")

            return
        }

        //求当前两点的距离
        val distanceImpl = GeoUtils.distance(startPosition, toPosition)

        // Identical points still animate; only the rotation is skipped below.
        val same = PointChecks.isSame(startPosition, toPosition)
        if (same) {
            Log.e(tag, "动画不执行，原因为=>开始点结束点位置一致")
        }

        Log.e(tag, "--------------------------------------------")
        Log.e(tag, "--------------------------------------------")
        Log.e(tag, "--------------------------------------------")

        Log.e(tag, "距离为$distanceImpl")

        //动画执行时间
        var duration: Long

        //动画初始点
        var newPos: GeoPoint = startPosition

        if (distanceImpl >= 500) {
            duration = 100L
        }

        // Example: distance 100, speedFactor 1, durationUnit 5 gives 500 ms; distance 30 gives
        // 150, which is raised to 200.
        duration = (distanceImpl / speedFactor * durationUnit).toLong()

        if (duration < 200) duration = 200L

        val ratio = pathHelper.speedRatio(index, startPosition, toPosition)

        // The ratio is applied after the 200 ms floor, so a ratio of 0.5 turns 200 into 100.
        duration = (duration * ratio).toLong()

        //虚拟动画的起点
        val virtualStart = pathHelper.getPoint(index, startPosition)

        callback?.currentReplayPoint(index, startPosition, toPosition, virtualStart)

        /**
         * 执行动画
         */

        callback?.replayStatus(stopped)

        // An animation is built only while playing; otherwise playback is stopped and its status
        // reported.
        if (!stopped) {

            // 创建唯一 AnimatorSet（播放时唯一）
            if (animatorSet == null) {

                //标识是否是开始第一个虚拟点
                var isFirstPoint = true

                // 创建虚拟点动画
                val valueAnimator = ValueAnimator().apply {

                    // Reset so that a cancel before the first frame reports startPosition to
                    // pathHelper.
                    newPos = startPosition

                    setObjectValues(virtualStart, toPosition)

                    setEvaluator(LatLngEvaluator())

                    addUpdateListener {
                        val animation = it
                        // Each frame passes the elapsed milliseconds (duration times fraction) and
                        // the interpolated point to the callback.
                        newPos = animation.animatedValue as GeoPoint

                        replayCount++
                        callback?.cameraCheckCallback(
                            (animation.duration * animation.animatedFraction).toLong(), newPos)

                        callback?.currentReplayVirtualPoint( index, startPosition, toPosition, newPos, isFirstPoint = isFirstPoint)

                        // isFirstPoint is true only on the first frame of this segment.
                        isFirstPoint = false
                    }

                    // 虚拟动画的生命周期监听
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            replayCount = 0
                        }

                        // 结束
                        override fun onAnimationEnd(animation: Animator) {

                            animation.removeAllListeners()

                            Log.e(tag,
                                "动画结束，执行次数=> $replayCount" +
                                        "，动画执行时间=>$duration" +
                                        ",两点距离为=>$distanceImpl"
                                        + "  当前地图zoom=>"
                            )

                            callback?.virtualPointEnd(index)

                            /**
                             * 重置资源
                             */
                            animatorSet = null
                            // The field is cleared before playAt because animateSegment builds a
                            // new set only when animatorSet is null; otherwise it would take the
                            // unexpected-end branch and stop.
                            if (!stopped) playAt(index + 1)
                        }

                        // 取消
                        override fun onAnimationCancel(animation: Animator) {

                            animation.removeAllListeners()

                            // Passes pathHelper the last interpolated position, so that position
                            // is available when the segment is started again.
                            pathHelper.onCancel(index, startPosition, newPos)

                            callback?.replayCancel(index)
                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })

                    interpolator = LinearInterpolator()

                    setDuration(duration)
                }

                // 唯一 AnimatorSet
                animatorSet = AnimatorSet()

                // 2. 链入动画
                val aniList = ArrayList<Animator>()

                // 如果 同一点, 当前点航向不执行动画,否则计算航向,如果异常,航向不执行动画
                if (!same) {
                    // The rotation is 90 minus the bearing. For example, a bearing of 30 gives 60.
                    // Float.MAX_VALUE means no bearing could be computed.
                    val rotation = computeRotation(startPosition,toPosition)

                    if (rotation != Float.MAX_VALUE) {
                        val animator = callback?.rotate(heading, rotation)
                        // The callback may return no animator; in that case only the movement
                        // plays.
                        if (animator != null) {
                            aniList.add(animator)
                        }
                    }
                }else if (heading != Int.MAX_VALUE){
                    // For a zero-length segment with a known heading, the marker only turns to
                    // that heading, and nothing is added to the set.
                    callback?.rotate(heading, Float.MAX_VALUE)
                }

                aniList.add(valueAnimator)

                // 3. 判断模式
                if (animationMode.isTogether()) {
                    // In together mode the movement starts 50 ms after the rotation. In sequential
                    // mode the rotation finishes first.
                    valueAnimator.startDelay = 50
                    animatorSet?.playTogether(aniList)
                } else {
                    animatorSet?.playSequentially(aniList)
                }

                // 播放回放动画
                animatorSet?.start()

            } else {
                // A set that is still present means a segment is already running, so playback
                // stops instead of starting a second one.
                AppLogger.log("意外结束")

                stopAnimation()
            }
        } else {
            AppLogger.log("停止播放")

            stopAnimation()
        }
    }

    /**
     * Example with 5 points: indices 0 to 3 are kept, while the last index 4 or an index of 7
     * becomes 0, so resuming at the end restarts from the beginning. An empty list always gives 0.
     */
    fun clampIndex(index: Int): Int {
        return if (index in 0 until replayList.size - 1) index else 0 }

    fun reset() {
        // Detaches the set's listeners, cancels the set and drops it before release clears the
        // list and notifies the callback.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = null
        release()
        replayList.clear()
    }

    fun getReplayCount(): Int {
        return replayCount
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getReplayList(): ArrayList<ReplayPoint> {
        return replayList
    }

    // ---------- helpers ----------

    fun getReplayItem(i: Int): ReplayPoint? = if (i in 0 until replayList.size) replayList[i] else null

    fun computeRotation(startPosition: GeoPoint?, toPosition: GeoPoint?): Float {

        val bearing = computeBearing(startPosition, toPosition)

        // The Float.MAX_VALUE sentinel passes through unchanged.
        return if (bearing == Float.MAX_VALUE) { Float.MAX_VALUE } else { 90 - bearing }
    }

    fun computeBearing(startPosition: GeoPoint?, toPosition: GeoPoint?): Float {

        // Float.MAX_VALUE marks a missing point.
        if (startPosition == null || toPosition == null) return Float.MAX_VALUE

        val azimuth = HeadingUtils.bearing(startPosition, toPosition)

        return azimuth
    }

    /**
     * 单段移动（无动画）
     *
     * @param toPosition   终点
     * @param heading      终点航向
     * @param index        段开始下标（用于 pathHelper）
     */
    @SuppressLint("Recycle")
    fun moveSegment(startPosition: GeoPoint?, toPosition: GeoPoint?, heading: Int, index: Int) {

        if (startPosition == null || toPosition == null) {

            Log.e(tag, "动画不执行，原因为: startPosition存在=>${startPosition != null} ," +
                    "toPosition存在=>${toPosition != null}")

            callback?.errorEnd(0,
                "动画不执行，原因为: startPosition存在=>${startPosition != null} ," +
                        "toPosition存在=>${toPosition != null}")

            return
        }

        //求当前两点的距离
        val distanceImpl = GeoUtils.distance(startPosition, toPosition)

        val same = PointChecks.isSame(startPosition, toPosition)
        if (same) {
            Log.e(tag, "动画不执行，原因为=>开始点结束点位置一致")
        }

        Log.e(tag, "--------------------------------------------")
        Log.e(tag, "--------------------------------------------")
        Log.e(tag, "--------------------------------------------")

        Log.e(tag, "距离为$distanceImpl")

        //动画初始点
        var newPos: GeoPoint = pathHelper.getPoint(index, startPosition)

        // The marker is placed at once at pathHelper's point. Nothing is scheduled, so the next
        // segment needs another playAt call.
        callback?.currentReplayPoint(index, startPosition, toPosition, newPos)

        callback?.replayStatus(stopped)

        // 如果 同一点, 当前点航向不执行动画,否则计算航向,如果异常,航向不执行动画
        if (!same) {
            val rotation = computeRotation(startPosition,toPosition)

            if (rotation != Float.MAX_VALUE) {
                callback?.rotate(heading, rotation)
            }
        }else if (heading != Int.MAX_VALUE){
            callback?.rotate(heading, Float.MAX_VALUE)
        }
    }

    fun release() {
        stopAnimation()

        // Clears the points but keeps the current totalMileage setting.
        setReplayData(null, totalMileage)

        callback?.release()
    }

    fun resetIndex() {
        stopAnimation()

        this.currentIndex = 0
    }

    fun setAnimatorSet(animatorSet: AnimatorSet?) {
        this.animatorSet = animatorSet
    }

    fun setCallback(callback: ReplayController?) {
        this.callback = callback
        // Sends the current list to the new callback right away.
        this.callback?.setData(getReplayList())
    }

    fun setReplayCount(replayCount: Int) {
        this.replayCount = replayCount
    }

    fun setReplayData(list: List<ReplayPoint>?, totalMileage: Boolean) {

        this.totalMileage = totalMileage

        callback?.setTotalMileage(totalMileage)

        // Stops playback and rewinds to index 0 before the list is replaced, so no running segment
        // refers to old data.
        resetIndex()

        this.replayList.clear()
        if (list != null) {
            this.replayList.addAll(list)
        }

        callback?.setData(getReplayList())
    }

    /**
     * 拖动进度条
     */
    fun dragToIndex(index: Int) {
        this.currentIndex = index
        // stopAnimation sets stopped, so the playAt below only reports the position and does not
        // play. Playback continues after resume. An out-of-range index is kept here, but resume
        // clamps it to 0.
        stopAnimation()

        val item = getReplayItem(index)
        // Uses the point's course, or 0 if the index has no item.
        val mileage = item?.course ?: 0

        callback?.dragToProgress(index, item?.position, mileage)
        playAt(index)
    }

    fun setDurationUnit(inMillis: Long) {
        this.durationUnit = inMillis

        // While playing, restarts the current segment so the new timing takes effect.
        if (!stopped) {
            stopAnimation()
            resume()
        }
    }

    fun stopAnimation() {
        stopped = true
        // Cancelling triggers the running segment's cancel handling; the field is cleared so the
        // next animateSegment builds a fresh set.
        animatorSet?.cancel()
        animatorSet = null
        callback?.replayStatus(stopped)
    }

    fun resume() {
        this.stopped = false
        playAt(clampIndex(currentIndex))
    }

    fun saveState() {
        wasStopped = stopped
        stopAnimation()
    }
}

/**
 * 地图LatLng类型插值器
 */
class LatLngEvaluator : TypeEvaluator<GeoPoint> {
    /**
     * Linear interpolation of latitude and longitude. For example, fraction 0.25 from (0,0) to
     * (4,8) gives (1,2).
     */
    override fun evaluate(fraction: Float, startValue: GeoPoint, endValue: GeoPoint): GeoPoint {

        return GeoPoint(
            startValue.latitude + (endValue.latitude - startValue.latitude) * fraction,
            startValue.longitude + (endValue.longitude - startValue.longitude) * fraction
        )
    }
}
