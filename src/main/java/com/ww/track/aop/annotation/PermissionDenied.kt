package com.ww.track.aop.annotation

/** Marks the method told, with a DenyInfo, that a JPermission request was refused. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class PermissionDenied
