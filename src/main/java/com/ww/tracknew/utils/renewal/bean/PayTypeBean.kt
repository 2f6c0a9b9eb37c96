package com.ww.tracknew.utils.renewal.bean

/** A pay type as the renewal screen offers it: its type, pay mode and name. */
class PayTypeBean(val payType: String?, val payModeId: String?, val name: String?)
