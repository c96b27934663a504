/*
 * Immutable record that wraps a PatrolPointDTO next to a separate patrolPointId; nothing here
 * checks that the two ids agree.
 */
package com.telmetor.modules.double_sign.net.req

data class Point(
    val id: Int,
    val patrolPointDTO: PatrolPointDTO,
    val patrolPointId: Int,
    val patrolTemplateId: Int
)
