/*
 * Mutable record of an account's receivable months; the expand and checked flags default to false.
 */
package com.telmetor.modules.mobile_payment.data

data class AccountsReceivable(
    var isExpand: Boolean = false
    , var isChecked: Boolean = false
    ,var name:String
    ,var account:String
    ,var months:List<ReceivableMonths>
)
