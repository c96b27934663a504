/*
 * An empty class with no properties; since it is not a data class, its instances compare only by
 * identity.
 */
package com.telmetor.modules.mobile_payment.data

class CustomerExtra
