/*
 * Around closure for BaiduMapMaster.startLocation: its state array holds the master and the join
 * point, and run passes both to doStartLocation.
 */
package com.ww.track.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartLocationClosure extends AroundClosure {
    public StartLocationClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BaiduMapMaster.doStartLocation((BaiduMapMaster) state[0], (JoinPoint) state[1]);
        return null;
    }
}
