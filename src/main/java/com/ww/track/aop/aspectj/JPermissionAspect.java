/*
 * Handles methods marked JPermission. Their permissions are requested on the top activity, with
 * the reminder from PermissionRemindFactory. Reset and update callbacks are both treated as
 * refusal. Refusal calls each public PermissionDenied method of the target with a new DenyInfo.
 * onFinish runs the marked method with its original arguments. One shared instance comes from
 * aspectOf, the static accessor AspectJ uses to find an aspect.
 */
package com.ww.track.aop.aspectj;

import com.blankj.utilcode.util.ActivityUtils;
import com.ww.track.aop.annotation.JPermission;
import com.ww.track.aop.annotation.PermissionDenied;
import com.ww.track.aop.permission.bean.DenyInfo;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;

import app.callbacks.SelectionCallbackBase;
import permission.PermissionHelper;
import remind.PermissionRemindFactory;

/**
 * The advice of methods marked JPermission: the permissions the app lacks are asked for on the
 * screen on top; the method runs once all are granted, and the target's PermissionDenied method
 * is told instead when some are refused.
 */
public class JPermissionAspect {
    private static final JPermissionAspect INSTANCE = new JPermissionAspect();

    public static JPermissionAspect aspectOf() {
        return INSTANCE;
    }

    public void doRequestPermission(ProceedingJoinPoint joinPoint, JPermission permission) throws Throwable {
        // The join point is kept by the callback and proceeds only when the request reports
        // onFinish.
        PermissionHelper.request(ActivityUtils.getTopActivity(), Arrays.asList(permission.value()), PermissionRemindFactory.create(), new SelectionCallbackBase() {
            @Override
            public void onReset() {
                // Reset and update both count as refusal here.
                denied(joinPoint.getThis());
            }

            @Override
            public void onUpdate(int position, List<String> ids) {
                denied(joinPoint.getThis());
            }

            @Override
            public void onFinish() {
                try {
                    // Any throwable from the marked method is rethrown wrapped in
                    // RuntimeException.
                    joinPoint.proceed();
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private static void denied(Object target) {
        try {
            // getMethods covers public methods, inherited ones included. Every annotated method is
            // called with exactly one DenyInfo argument, so a handler with any other signature
            // fails with IllegalArgumentException.
            for (Method method : target.getClass().getMethods()) {
                if (method.isAnnotationPresent(PermissionDenied.class)) {
                    method.invoke(target, new DenyInfo());
                }
            }
        } catch (ReflectiveOperationException e) {
            // Also wraps InvocationTargetException, which is thrown when a PermissionDenied method
            // itself throws.
            throw new RuntimeException(e);
        }
    }
}
