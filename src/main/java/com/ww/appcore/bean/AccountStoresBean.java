/*
 * Holds a tree of accounts. data lists the top level, and each Store nests its own Stores in
 * children, so the depth follows the data.
 */
package com.ww.appcore.bean;

import java.util.List;

/** The accounts under an account, each with the accounts under it. */
public class AccountStoresBean {
    private List<Store> data;

    public List<Store> getData() {
        return data;
    }

    public static class Store {
        private int accountId;
        private String userName;
        private int type;
        /**
         * Java leaves this null unless it is filled in, so a leaf may hold null rather than an
         * empty list.
         */
        private List<Store> children;

        public int getAccountId() {
            return accountId;
        }

        public String getUserName() {
            return userName;
        }

        public int getType() {
            return type;
        }

        public List<Store> getChildren() {
            return children;
        }
    }
}
