/*
 * Carries a BaiduNavHelper and its join point as closure state, so the permission aspect can later
 * run initNaviBody with them.
 */
package com.ww.track.nav;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitNaviClosure extends AroundClosure {
    public InitNaviClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        BaiduNavHelper.initNaviBody((BaiduNavHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
