package com.ww.track.utils;

import com.ww.appcore.bean.InformationSettingBean;

import java.util.ArrayList;
import java.util.List;

/** The account's information switches as last loaded: which device values the screens show. */
public class InformationSettingUtils {
    private static final InformationSettingUtils INSTANCE = new InformationSettingUtils();
    private final List<InformationSettingBean> settingInfo = new ArrayList<>();

    public static InformationSettingUtils getInstance() {
        return INSTANCE;
    }

    public List<InformationSettingBean> getSettingInfo() {
        return settingInfo;
    }
}
