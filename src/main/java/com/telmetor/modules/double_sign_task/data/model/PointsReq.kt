/*
 * Bundles a mutable list of patrol positions into one object.
 */
package com.telmetor.modules.double_sign_task.data.model

import com.evvaren.housekeeper.bean.PatrolPosition

data class PointsReq(
    var patrolPositions: List<PatrolPosition>
)
