package com.ww.appcore.bean.travel

/**
 * A device's travel in a range, as the platform figures it: its trips (status 1) and stops, each
 * over the points from startIndex to endIndex of history, and the whole range's figures. Times
 * are in seconds, durations in milliseconds, mileage in km, speeds in km/h.
 */
class TravelInfo {
    var beanList: List<Part>? = null
    var history: List<Point>? = null
    var statisticsBean: Statistics? = null

    class Part {
        var status = 0
        var startIndex = 0
        var endIndex = 0
        var startTime = 0L
        var startAddress: String? = null
        var endAddress: String? = null
        var tripTime = 0L
        var tripTimeDesc: String? = null
        var stopTime = 0L
        var stopTimeDesc: String? = null
        var stopAccTime = 0L
        var stopAccTimeDesc: String? = null
        var speedAvg: String? = null
        var speedMax: String? = null
        var mileage: String? = null
    }

    class Point {
        var lat = 0.0
        var lng = 0.0
        var course = 0
        var stayFlag: String? = null
        var stayDuration: String? = null
        var stayStartTime = 0L
        var stayEndTime = 0L
        var gpsTime = 0L
        var speed: String? = null
        var mileage = 0.0
        var stepMileage = 0.0
    }

    class Statistics {
        var tripTimeTotal = 0L
        var tripTimeTotalDesc: String? = null
        var stayTimeTotal = 0L
        var stayTimeTotalDesc: String? = null
        var speedAvg: String? = null
        var mileageTotal: String? = null
        var startAddress: String? = null
        var endAddress: String? = null
        var startTime = 0L
        var endTime = 0L
    }
}

/** A span asked about (times in seconds) and, in an answer, whether the device was online in it (1). */
class TravelDataStatus(var timeId: String, var startTime: Long, var endTime: Long) {
    var online = 0
}

/** The spans the platform marked. */
class TravelDataStatusBean {
    var markBeans: List<TravelDataStatus>? = null
}

/** The outcome of a track export: whether it worked, the exported file's URL, and the platform's message. */
class TrackDownloadBean(val stepCodeSuccess: Boolean, val url: String?, val errorMsg: String?)
