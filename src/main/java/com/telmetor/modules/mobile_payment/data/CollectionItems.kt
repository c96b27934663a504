/*
 * Holds one collection item record as plain data, with every field a String except the ladder
 * entries, which are a list of LadderObject.
 */
package com.telmetor.modules.mobile_payment.data

/**
 * All thirty properties are read-only and non-nullable, so each must be supplied when
 * constructing, changes need copy(), and equality compares every field.
 */
data class CollectionItems(
    val accuracy: String,
    val buildId: String,
    val calculationFormula: String,
    val calculationFormulaName: String,
    val communityId: String,
    val communityName: String,
    val companyId: String,
    val companyName: String,
    val createId: String,
    val createTime: String,
    val feeItemId: String,
    val feeItemName: String,
    val feeItemType: String,
    val id: String,
    val isCheck: String,
    val ladderJson: String,
    val ladderObjectList: List<LadderObject>,
    val lateFeeRate: String,
    val lateFeeStatus: String,
    val moveStringoDate: String,
    val name: String,
    val paymentGraceDays: String,
    val price: String,
    val propertyId: String,
    val propertyType: String,
    val remark: String,
    val status: String,
    val updateId: String,
    val updateTime: String,
    val vatRate: String
)
