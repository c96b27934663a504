/*
 * Shared single instance used as a (Throwable) -> Unit error callback.
 */
package com.evvaren.housekeeper.ui.activity.todo

internal object PatrolPositionCheckActivityUploadVideoErrorHandler : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {

    }
}
