/*
 * Singleton RxJava Action1 that receives an iterable of patrol tasks and performs no work.
 */
package com.evvaren.housekeeper.ui.fragment.todo

import com.evvaren.housekeeper.bean.PatrolTask

import rx.functions.Action1

object PatrolTaskAction : Action1<Iterable<PatrolTask>> {
    override fun call(patrolTasks: Iterable<PatrolTask>) {

    }
}
