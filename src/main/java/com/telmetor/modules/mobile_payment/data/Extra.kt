/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.telmetor.modules.mobile_payment.data

class Extra
