/*
 * Links a patrol point to a patrol type, nesting a PatrolTypeDTO.
 */
package com.telmetor.modules.double_sign.net.res

data class Type(
    val id: String,
    val patrolPointId: String,
    val patrolTypeDTO: PatrolTypeDTO,
    val patrolTypeId: String
)
