/*
 * Pairs one SunCity with an expand flag; both fields are var, so either can be reassigned in
 * place.
 */
package com.telmetor.modules.mobile_payment.data

data class CommunityLists(
    //是否显示子项
   var isExpand: Boolean,
   var sunCitys: SunCity
)
