/*
 * Immutable data class that groups a template's identifiers, status values, classify list and
 * point list, with no defaults.
 */
package com.telmetor.modules.double_sign.net.req

data class Template(
    val classifys: List<Classify>,
    val communityId: Int,
    val companyId: Int,
    val id: Int,
    val isStatus: Boolean,
    val name: String,
    val patrolTypeId: Int,
    val points: List<Point>,
    val record: Int,
    val status: Int
)
