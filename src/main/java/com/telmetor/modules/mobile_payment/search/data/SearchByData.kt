/*
 * Pairs a SearchBy record with a checked flag; both properties can be reassigned.
 */
package com.telmetor.modules.mobile_payment.search.data

data class SearchByData(
    var isChecked: Boolean,
    var searchBy: SearchBy)
