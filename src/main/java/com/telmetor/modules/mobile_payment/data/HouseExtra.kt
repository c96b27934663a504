/*
 * Declares an empty class with no fields, used as the type of HouseAppSearchRes.extra.
 */
package com.telmetor.modules.mobile_payment.data

class HouseExtra{
}
