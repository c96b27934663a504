/*
 * Pairs a room number with a mutable list of SelectcountAmount entries.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * This is a plain class, so equals compares identity rather than contents.
 */
class TipSelectData (
    val roomNo: String,
    val list: MutableList<SelectcountAmount>
    )
