/*
 * Bundles a company id, community id and customer name as one immutable, non-null request value.
 */
package com.telmetor.modules.mobile_payment.data

data class BaseInfoReq(val companyId: String,val communityId: String,val customerName: String)
