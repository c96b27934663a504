/*
 * Holds a price with its start and end scope values, all stored as strings.
 */
package com.telmetor.modules.mobile_payment.data

data class LadderObject(
    val endScope: String,
    val price: String,
    val startScope: String
)
