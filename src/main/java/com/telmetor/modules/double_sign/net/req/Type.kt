/*
 * Immutable data class that links a patrol point id to a patrol type id and its PatrolTypeDTO.
 */
package com.telmetor.modules.double_sign.net.req

data class Type(
    val id: Int,
    val patrolPointId: Int,
    val patrolTypeDTO: PatrolTypeDTO,
    val patrolTypeId: Int
)
