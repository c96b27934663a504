/*
 * Holds one page of OrderRecords with current page, page count, size and total.
 */
package com.telmetor.modules.mobile_payment.data

data class OrderRecordsRes(
    val current: String,
    val pages: Int,
    val records: MutableList<OrderRecords>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
