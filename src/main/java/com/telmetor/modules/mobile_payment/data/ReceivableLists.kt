/*
 * One page of records with page size, page count, total and extra data.
 */
package com.telmetor.modules.mobile_payment.data

data class ReceivableLists(
    val current: Int,
    val extra: Extra,
    val pages: Int,//总页数
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int//总数
)
