/*
 * Declares DoubleSignModel as an empty class with no fields or behaviour.
 */
package com.telmetor.modules.double_sign.net.res

class DoubleSignModel
