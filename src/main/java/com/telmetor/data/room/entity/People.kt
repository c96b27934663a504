/*
 * Holds a person's name and age, plus an optional address and email that may be null.
 */
package com.telmetor.data.room.entity

data class People(
     var name: String,
     var age:Int,
     var address: String?,
     var email: String?
)
