/*
 * Lists an account's logins and acts on the one picked: after a confirmation it resets that
 * login's password, or it opens the password screen for it. init stores the account id and
 * netForList fills the shared login list from the model. showDialog only reads that list, so
 * netForList has to finish first or the user sees the no-login toast. The optional loading
 * interface frames the reset request, and its result also shows as a toast.
 */
package com.ww.tracknew.utils

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ToastUtils
import com.ww.TRACKINGBD.R
import com.ww.appcore.bean.AccountLoginBean
import com.ww.appcore.utils.loading.LoadingInterface
import com.ww.track.activity.ModifyPasswordActivity
import com.ww.track.model.VehicleListModel

/**
 * The password dialogs of an account's logins: type 1 resets the chosen login's password to the
 * platform's default, type 2 sets a new one for it on the password screen.
 */
class DialogLoginAccountHelper(private val context: Context) {
    private val model = VehicleListModel(context)
    private var organizationId = ""
    private var logins: List<AccountLoginBean> = emptyList()
    private var loading: LoadingInterface? = null

    fun setLoadingInterface(loading: LoadingInterface) {
        this.loading = loading
    }

    /**
     * Must run before netForList, or the request goes out with an empty account id.
     */
    fun init(accountId: String) {
        organizationId = accountId
    }

    /** Loads the account's logins (from the first page when isRefresh is set), then runs done. */
    fun netForList(isRefresh: Boolean, done: () -> Unit) {
        if (isRefresh) logins = emptyList()
        // Only the first page, of at most 100 logins, is asked for. On a failed answer the list
        // keeps what it held, which is nothing after a refresh. done runs either way.
        model.getOrgLoginAccountList(organizationId, "1", "100") { code, bean, _ ->
            if (code == 0) logins = bean?.data ?: emptyList()
            done()
        }
    }

    fun showDialog(type: Int) {
        if (logins.isEmpty()) return ToastUtils.showShort(R.string.no_login_account)
        AlertDialog.Builder(context).setTitle(if (type == 1) R.string.func_reset_login_pwd else R.string.func_reset_setting_pwd)
            .setItems(logins.map { it.userName }.toTypedArray()) { _, which ->
                val login = logins[which]
                // Any type other than 1 opens the password screen for the picked login's userId,
                // with isLoginAccount set to false.
                if (type == 1) confirmReset(login) else context.startActivity(Intent(context, ModifyPasswordActivity::class.java)
                    .putExtra("isLoginAccount", false).putExtra("realUserId", login.userId))
            }.show()
    }

    private fun confirmReset(login: AccountLoginBean) {
        AlertDialog.Builder(context).setMessage(context.getString(R.string.reset_pwd_confirm, login.userName))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                loading?.showLoading(null)
                model.pwdReset(login.userId) { code, _, message ->
                    loading?.dismissLoading(code == 0, message)
                    ToastUtils.showShort(message)
                }
            }.show()
    }
}
