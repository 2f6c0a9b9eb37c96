/*
 * Carries a BaiduNavHelper and its join point as closure state, so the permission aspect can later
 * run initLocationBody with them.
 */
package com.ww.track.nav;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class InitLocationClosure extends AroundClosure {
    public InitLocationClosure(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        BaiduNavHelper.initLocationBody((BaiduNavHelper) state[0], (JoinPoint) state[1]);
        return null;
    }
}
