/*
 * Holds a property's id, type and name as mutable strings; propertyType is a plain String, so no
 * fixed set of values is enforced.
 */
package com.telmetor.modules.mobile_payment.data

data class HouseOrPlace(var propertyId: String,var propertyType: String,var propertyName:String) {
}
