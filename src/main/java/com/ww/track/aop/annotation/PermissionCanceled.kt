package com.ww.track.aop.annotation

/** Marks the method told when the user cancels a permission request of a JPermission method. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class PermissionCanceled
