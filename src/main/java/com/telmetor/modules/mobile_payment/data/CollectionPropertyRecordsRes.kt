/*
 * Paged result that wraps a mutable list of records; the paging counts are held as strings.
 */
package com.telmetor.modules.mobile_payment.data

data class CollectionPropertyRecordsRes(
    val current: String,
    val pages: String,
    val records: MutableList<CollectionPropertyRecords>,
    val searchCount: Boolean,
    val size: String,
    val total: String
)
