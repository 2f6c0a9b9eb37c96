/*
 * Defines integer codes that identify in-app events, one per action such as switching maps,
 * selecting a device or refreshing organization and alarm data. The values run 100001 to 100012
 * and are all distinct.
 */
package com.ww.tracknew.consts

class YFEventCode {
    /**
     * Kept in a companion object as const vals, so the codes are compile-time constants usable in
     * when branches.
     */
    companion object {
        //地图上切换地图
        const val CODE_SWITCH_MAP = 100001

        //地图上点击设备
        const val CODE_SELECT_JUMP = 100002

        //改变分享状态
        const val CODE_CHANGE_SHARE_STATUS = 100003

        //改变车辆图标
        const val CODE_CHANGE_VEHICLE_ICON = 100004

        //返回列表
        const val CODE_BACK_LIST = 100005

        const val CODE_JUMP_MONITOR = 100006

        //update org list
        const val CODE_UPDATE_ORG_TREE = 100007

        //update org
        const val CODE_UPDATE_ORG_INFO = 100008

        //更新机构card信息
        const val CODE_UPDATE_ORG_CARD_INFO = 100009

        //在地图上移除设备
        const val CODE_REMOVE_DEVICE_FROM_MAP = 100010

        //立即更新机构card信息
        const val CODE_UPDATE_ORG_CARD_INFO_IMM = 100011

        //更新告警列表
        const val CODE_UPDATE_ALARM_LIST=100012
    }
}
