/*
 * Wraps the recharge card reply in two levels: a status code beside a nested data object with the
 * account name, one balance per card kind and the list of kinds it may use. No member here sets a
 * field.
 */
package com.ww.appcore.bean;

import java.util.List;

/** An account's recharge cards: its balance of each kind and the kinds (1 month, 12 year, 120 lifelong) it may use. */
public class CardInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kind codes pair with the balances below: 1 with oneMonthBalance, 12 with oneYearBalance,
         * 120 with lifelongBalance.
         */
        private List<Integer> permissions;
        private String accountName;
        private int oneMonthBalance;
        private int oneYearBalance;
        private int lifelongBalance;

        /**
         * Returns the list itself, so a caller's edits change this bean.
         */
        public List<Integer> getPermissions() {
            return permissions;
        }

        public String getAccountName() {
            return accountName;
        }

        public int getOneMonthBalance() {
            return oneMonthBalance;
        }

        public int getOneYearBalance() {
            return oneYearBalance;
        }

        public int getLifelongBalance() {
            return lifelongBalance;
        }
    }
}
