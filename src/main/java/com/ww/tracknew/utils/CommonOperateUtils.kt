/*
 * Provides navigation helpers and the logout sequence. moveTo starts a screen with optional extras
 * and can close the caller. moveToClearTask starts a screen as the root of a fresh task.
 * clearCacheForLogout closes all activities, removes stored WeChat and Facebook authorization and
 * the cached login, and clears several cache keys. It then opens LoginActivity through
 * moveToClearTask and finally deletes a database cache entry.
 */
package com.ww.tracknew.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.umeng.socialize.bean.SHARE_MEDIA
import com.wanway.utils.common.Acache
import com.blankj.utilcode.util.ActivityUtils
import com.ww.databaselibrary.utils.DatabaseWriter as DataBaseUtils
import com.ww.track.activity.LoginActivity
import com.ww.track.utils.AuthManager

class CommonOperateUtils {
    companion object {
        /**
         * @param bundle 传递数据
         * @param isFinish 是否关闭当前页面
         * @param clazz 目标页面
         *
         */
        @JvmStatic
        fun moveTo(mContext: Context?, clazz: Class<*>?, isFinish: Boolean, bundle: Bundle? = null) {
            // A null context makes the method return without doing anything.
            val intent = Intent(mContext ?: return, clazz)
            if (null != bundle) intent.putExtras(bundle)
            mContext?.startActivity(intent)
            // When isFinish is true, mContext must be an Activity or the cast throws
            // ClassCastException.
            if (isFinish) {
                (mContext as Activity).finish()
            }
        }

        /**
         * 退出登录之后删除用户相关缓存
         */
        @JvmStatic
        fun clearCacheForLogout(mActivity: Activity?) {
            ActivityUtils.finishAllActivities()
            AuthManager.deleteAuth(
                mActivity,
                SHARE_MEDIA.WEIXIN
            )
            AuthManager.deleteAuth(
                mActivity,
                SHARE_MEDIA.FACEBOOK
            )
            AuthManager.quitLoginCache()
            // These four keys are cleared one by one; other Acache entries survive logout.
            Acache.get().remove("alarm_filter_cache")
            Acache.get().remove("accountId")
            Acache.get().remove("IS_NEED_SHOW_RECHARGE_NOTICE")
            Acache.get().remove("BLUETOOTH_PERMISSION")
            moveToClearTask(LoginActivity::class.java, mActivity)
            DataBaseUtils.deleteCacheInfo("KEY_BLUETOOTH_PERMISSION")
        }

        @JvmStatic
        fun moveToClearTask(clazz: Class<*>?, mActivity: Activity?) {
            val intent = Intent(mActivity, clazz)
            // CLEAR_TASK only takes effect together with NEW_TASK, which removes the existing back
            // stack so the target becomes the only screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With a null activity no screen is started.
            mActivity?.startActivity(intent)
        }
    }
}
