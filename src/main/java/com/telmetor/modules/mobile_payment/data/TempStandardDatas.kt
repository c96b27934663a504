/*
 * Holds a standard's amount, names and id, plus a Boolean enable flag.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * All properties are var, so callers can change them after construction.
 */
data class TempStandardDatas (
    var amount: String,
    var propertyName: String,
    var standardId: String,
    var standardName: String,
    var isEnable: Boolean
)
