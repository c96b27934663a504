/*
 * Declares CommonRes as an empty class with no properties or members.
 */
package com.telmetor.modules.double_sign.net.res

class CommonRes
