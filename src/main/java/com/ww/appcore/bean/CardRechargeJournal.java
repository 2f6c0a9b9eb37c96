package com.ww.appcore.bean;

/**
 * One line of an account's recharge card log: when, what (1 renewal, 2 devices charged into a
 * company, 3 cards sent, 4 cards received), the card kind and count, and the devices or account.
 */
public class CardRechargeJournal {
    private long createTime;
    private int operateType;
    private int cardType;
    private int cardNum;
    private String remark;

    public long getCreateTime() {
        return createTime;
    }

    public int getOperateType() {
        return operateType;
    }

    public int getCardType() {
        return cardType;
    }

    public int getCardNum() {
        return cardNum;
    }

    public String getRemark() {
        return remark;
    }
}
