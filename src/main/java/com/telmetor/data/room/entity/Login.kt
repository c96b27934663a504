/*
 * Holds credentials, a token with its expiry, and profile fields; the time property is stored
 * under the operationTime column.
 */
package com.telmetor.data.room.entity

import androidx.room.ColumnInfo

data class Login(
    var token:String?,
    var expire:Int,
    var username:String?,
    var password:String?,
    var newPassword: String?,
    var mobile:String?,
    var petName:String?,
    @ColumnInfo(name = "operationTime")
    var time: String?
){
    /**
     * Declared in the body, so the generated equals, hashCode, toString and copy leave it out.
     */
    var operationName: String? = "dy"
}
