package com.telmetor.common.rxhttp.http.req

//网络请求：请求参数
open class Req {


    //登录实体
    data class Login(
        val captcha: String,
        val password: String,
        val username: String,
        val uuid: String,
        val version: String
    )

}
