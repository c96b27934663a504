package com.telmetor.data.model

/**
 * 请求结构[CommonReq]
 *
 * @constructor 构造器
 */
class CommonReq
