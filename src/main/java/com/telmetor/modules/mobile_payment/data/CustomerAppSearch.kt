/*
 * Wraps one page of customer records together with its paging counters and extra data.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * The paging counts are Strings, and records is mutable, so the list can change in place.
 */
data class CustomerAppSearch(
    val current: String,
    val extra: CustomerExtra,
    val pages: String,
    val records: MutableList<CustomerRecord>,
    val searchCount: Boolean,
    val size: String,
    val total: String
)
