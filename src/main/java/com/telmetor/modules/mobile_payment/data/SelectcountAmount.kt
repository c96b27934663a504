/*
 * Plain class without data-class equality or copy; name, count and amount are all strings.
 */
package com.telmetor.modules.mobile_payment.data

class SelectcountAmount(
    val name: String,
    val count: String,
    val amount: String
)
