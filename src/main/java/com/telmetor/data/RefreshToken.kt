/*
 * Holds an immutable token string with its expire value, compared by value as a data class.
 */
package com.telmetor.data

data class RefreshToken(
    val expire: Int,
    val token: String
)
