/*
 * Declares a class with no properties or methods, so its instances carry no fields.
 */
package com.evvaren.housekeeper.net.req

class RectificationCommonReq {
}
