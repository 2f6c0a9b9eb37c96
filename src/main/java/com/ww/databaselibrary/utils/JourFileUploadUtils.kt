package com.ww.databaselibrary.utils

import android.content.Context
import app.network.RetrofitClient
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import java.io.File

/** Uploads a log file to the platform and tells how it went, with the texts set in setTips. */
class JourFileUploadUtils(private val context: Context?) {
    interface JourUploadListener {
        fun result(isSuccess: Boolean, msg: String?, exceptionMsg: String?)

        /** The address at which the platform keeps the uploaded file. */
        fun fileAddress(address: String?)
    }

    private var tips = intArrayOf(0, 0, 0)
    private var listener: JourUploadListener? = null

    /** The texts for a done upload, a refused or failed one, and a file that cannot be read. */
    fun setTips(success: Int, failure: Int, noFile: Int) {
        tips = intArrayOf(success, failure, noFile)
    }

    fun setJourUploadListener(listener: JourUploadListener) {
        this.listener = listener
    }

    /** Sends the file at path to url on a background thread; the platform answers the file's address. */
    fun getVoucher(url: String, language: String, name: String, path: String) {
        val file = File(path)
        if (!file.isFile) {
            listener?.result(false, context?.getString(tips[2]), path)
            return
        }
        val body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), file.readBytes())
        RetrofitClient.getService().uploadLog(url, language, name, body)
            .subscribeOn(Schedulers.io())
            .subscribe({ answer ->
                if (answer.code == 0) listener?.fileAddress(answer.data)
                listener?.result(answer.code == 0, context?.getString(tips[if (answer.code == 0) 0 else 1]), answer.result)
            }, { e -> listener?.result(false, context?.getString(tips[1]), e.message) })
    }
}
