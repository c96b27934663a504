/*
 * Pairs a company name with its list of CommunitysRes entries, and both fields can be reassigned.
 */
package com.telmetor.modules.mobile_payment.data

data class GroupCompany(var companyName: String,var datas:List<CommunitysRes>) {
}
