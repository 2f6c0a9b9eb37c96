package com.ww.track.aop.aspectj;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.ww.track.aop.annotation.JPermission;
import com.ww.track.aop.annotation.PermissionDenied;
import com.ww.track.aop.permission.bean.DenyInfo;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The advice of methods marked JPermission: the method runs when the app holds all its
 * permissions; otherwise the target's PermissionDenied method is told instead.
 */
public class JPermissionAspect {
    private static final JPermissionAspect INSTANCE = new JPermissionAspect();

    public static JPermissionAspect aspectOf() {
        return INSTANCE;
    }

    public void doRequestPermission(ProceedingJoinPoint joinPoint, JPermission permission) throws Throwable {
        for (String name : permission.value()) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), name) != PackageManager.PERMISSION_GRANTED) {
                for (Method method : joinPoint.getThis().getClass().getMethods()) {
                    if (method.isAnnotationPresent(PermissionDenied.class)) {
                        method.invoke(joinPoint.getThis(), new DenyInfo());
                    }
                }
                return;
            }
        }
        joinPoint.proceed();
    }
}
