/*
 * Carries paging, filter, ordering and user fields for message queries.
 */
package com.telmetor.modules.message.net.req

class MessageReq(var limit:Int, var page: Int,var msgModule:String, var order: String, var orderField: String, var pushStatus:Int, var readStatus: Int, var userId:String) {

}
