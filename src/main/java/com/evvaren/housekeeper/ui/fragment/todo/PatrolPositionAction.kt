/*
 * Singleton RxJava Action1 that receives an iterable of patrol positions and takes no action on
 * it.
 */
package com.evvaren.housekeeper.ui.fragment.todo

import com.evvaren.housekeeper.bean.PatrolPosition

import rx.functions.Action1

object PatrolPositionAction : Action1<Iterable<PatrolPosition>> {
    override fun call(patrolPositions: Iterable<PatrolPosition>) {

    }
}
