package com.ww.track.aop.annotation

/** Marks the method told, with a CancelInfo, that a JPermission request was dismissed. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class PermissionCanceled
