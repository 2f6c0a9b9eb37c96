package com.ww.track.aop.annotation

/** Marks a method that a quick second tap must not run again. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class SingleClick
