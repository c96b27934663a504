/*
 * Declares a class with no properties or members; CustomerPages.extra is typed as it.
 */
package com.telmetor.modules.mobile_payment.search.data

class ExtraB()
