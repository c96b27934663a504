/*
 * Immutable page of RecordItem records with current, size, pages, total and searchCount paging
 * fields.
 */
package com.telmetor.modules.mobile_payment.search.data

data class CustomerPages(
    val current: Long,
    val extra: ExtraB,
    val pages: Long,
    val records: List<RecordItem>,
    val searchCount: Boolean,
    val size: Long,
    val total: Long
)
