/*
 * Process-wide holder of the currently selected account and a list of callbacks to notify when it
 * changes. getSharedInstance creates the single instance lazily under a lock. setSelectedAccount
 * stores the value and then calls each listener in the order they were added. addAndDeliver hands
 * a new listener the current value before subscribing it, and reset clears both the value and the
 * listeners.
 */
package com.ww.tracknew.utils;

import com.ww.track.bean.SelectAccountInfoBean;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AccountSelectionManager {

    public static final Companion Companion = new Companion();

    /**
     * volatile, so getInstance sees an instance created on another thread. setInstance can still
     * overwrite it directly.
     */
    public static volatile AccountSelectionManager instance = null;

    public final ArrayList<Function1<? super SelectAccountInfoBean, Unit>> listeners = new ArrayList<>();

    public SelectAccountInfoBean selectedAccount;

    public static final AccountSelectionManager getInstance() {
        return AccountSelectionManager.instance;
    }

    public static final void setInstance(AccountSelectionManager accountSelectionManager) {
        AccountSelectionManager.instance = accountSelectionManager;
    }

    /**
     * Locks the class, and getOrCreateInstance also locks the Companion object.
     */
    public static final synchronized AccountSelectionManager getSharedInstance() {
        return Companion.getOrCreateInstance();
    }

    public static final class Companion {
        public Companion() {
        }

        public final synchronized AccountSelectionManager getOrCreateInstance() {
            AccountSelectionManager instance = getInstance();
            if (instance == null) {
                setInstance(new AccountSelectionManager());
            }
            return getInstance();
        }
    }

    /**
     * The new listener first receives the current value, which may be null, and then every later
     * change. Adding the same listener twice means it is invoked twice per change.
     */
    public final void addAndDeliver(Function1<? super SelectAccountInfoBean, Unit> listener) {
        deliverSelected(listener);
        addListener(listener);
    }

    public final void addListener(Function1<? super SelectAccountInfoBean, Unit> listener) {
        this.listeners.add(listener);
    }

    public final void deliverSelected(Function1<? super SelectAccountInfoBean, Unit> listener) {
        listener.invoke(this.selectedAccount);
    }

    public final void removeListener(Function1<? super SelectAccountInfoBean, Unit> listener) {
        // ArrayList.remove(Object) removes only the first matching entry.
        this.listeners.remove(listener);
    }

    public final void reset() {
        // Listeners are dropped too, so subscribers must add themselves again after a reset.
        this.selectedAccount = null;
        this.listeners.clear();
    }

    public final void setSelectedAccount(SelectAccountInfoBean selectAccountInfoBean) {
        this.selectedAccount = selectAccountInfoBean;
        // Listeners run synchronously on the caller's thread. Adding or removing a listener from
        // inside a callback makes the iterator throw ConcurrentModificationException.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(selectAccountInfoBean);
        }
    }
}
