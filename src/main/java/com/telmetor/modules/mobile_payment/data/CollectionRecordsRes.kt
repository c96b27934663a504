/*
 * Holds a mutable list of collection records with the paging counts current, pages, size and
 * total, all kept as strings.
 */
package com.telmetor.modules.mobile_payment.data

data class CollectionRecordsRes(
    val current: String,
    val pages: String,
    val records: MutableList<CollectionRecords>,
    val searchCount: Boolean,
    val size: String,
    val total: String
)
