package com.ww.databaselibrary.utils;

import com.ww.databaselibrary.bean.DingTalkBean;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the team chat notice service told of each uploaded log: none is here, so notices are only kept. */
public class DingTalkHelper {
    public static final List<DingTalkBean> sent = new ArrayList<>();

    public static void dingTask(DingTalkBean bean) {
        sent.add(bean);
    }
}
