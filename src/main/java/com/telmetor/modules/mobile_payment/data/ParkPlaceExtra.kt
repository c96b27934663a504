/*
 * Declares an empty class with no properties or behaviour.
 */
package com.telmetor.modules.mobile_payment.data

class ParkPlaceExtra
