/*
 * Holds one page of MyInspection records with their orders and paging values, where pages is a
 * Long but current, size and total are Strings.
 */
package com.telmetor.modules.double_sign.net.res

data class MyInspectionRes(
        val current: String,
        val orders: List<MyInspectionOrder>,
        val pages: Long,
        val records: List<MyInspection>,
        val searchCount: Boolean,
        val size: String,
        val total: String
)
