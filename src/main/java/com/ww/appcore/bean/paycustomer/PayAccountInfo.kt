package com.ww.appcore.bean.paycustomer

/** A pay customer: its login email, the most devices it may hold, the day it expires, contact details and role ("type"). */
class PayAccountInfo(val accountId: String?, val email: String?, val limit: String?, val expireDate: String?, val contactUser: String?,
    val phone: String?, val company: String?, val link: String?, val address: String?, val type: String?)
