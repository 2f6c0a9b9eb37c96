package com.ww.track.aop.annotation

/** Marks the method told when the user denies a permission that a JPermission method asked for. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class PermissionDenied
