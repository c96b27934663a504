/*
 * Groups a list of Inspection records with index and timeStr strings.
 */
package com.telmetor.modules.double_sign.net.res

data class InspectionListRes(
    val index: String,
    val recordList: List<Inspection>,
    val timeStr: String
)
