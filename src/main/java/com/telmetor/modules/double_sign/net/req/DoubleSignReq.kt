/*
 * Declares an empty class with no fields, constructor parameters or methods.
 */
package com.telmetor.modules.double_sign.net.req

class DoubleSignReq
