package com.ww.track.aop.annotation

/** Marks a method that needs the listed runtime permissions. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class JPermission(val value: Array<String>)
