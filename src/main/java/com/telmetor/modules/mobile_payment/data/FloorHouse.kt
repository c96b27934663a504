/*
 * Groups a list of House entries under one floor label, and both fields can be reassigned.
 */
package com.telmetor.modules.mobile_payment.data

data class FloorHouse(var floor: String,var datas:List<House>) {
}
