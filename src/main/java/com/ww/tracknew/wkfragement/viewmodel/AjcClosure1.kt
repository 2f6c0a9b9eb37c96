/*
 * AspectJ around-advice closure whose run ignores its arguments and calls the advised body,
 * passing state[0] as the view model and state[1] as the join point.
 */
package com.ww.tracknew.wkfragement.viewmodel

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class `IterFragmentVehicleViewModel$AjcClosure1` : AroundClosure {
    constructor(args: Array<Any?>) : super(args)

    override fun run(args: Array<Any?>): Any? {
        IterFragmentVehicleViewModel.`enableMyLocationWithPer_aroundBody0`(
            this.state[0] as IterFragmentVehicleViewModel,
            this.state[1] as JoinPoint
        )
        return null
    }
}
