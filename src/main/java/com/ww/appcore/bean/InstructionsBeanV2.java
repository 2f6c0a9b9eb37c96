package com.ww.appcore.bean;

import com.ww.instructlibrary.bean.InstructBean;

import java.util.List;

/** The commands a device's model takes, with their parameters. */
public class InstructionsBeanV2 {
    private MessageResult.ResultBean resultBean;
    private List<InstructBean> beanList;

    public MessageResult.ResultBean getResultBean() {
        return resultBean;
    }

    public List<InstructBean> getBeanList() {
        return beanList;
    }
}
