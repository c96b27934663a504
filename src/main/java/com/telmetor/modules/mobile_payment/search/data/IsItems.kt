/*
 * Groups a name and tel with a list of IsItemLists property entries.
 */
package com.telmetor.modules.mobile_payment.search.data

data class IsItems(
    val name: String,
    val tel: String,
    val list: List<IsItemLists>
)
