/*
 * Wraps the task endpoints under the "cservice" path as suspend functions for coroutine callers.
 * Each function builds a request through Api, copies its arguments into query or JSON fields,
 * attaches a parser and awaits it. The statistics call returns its result type directly, while the
 * other request functions hand back the whole BaseResponse.
 */
package com.telmetor.modules.four_zero_zero.data

import com.telmetor.common.rxhttp.ResponseParser
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.modules.four_zero_zero.data.req.Req
import com.telmetor.modules.four_zero_zero.data.res.Res
import com.evvaren.housekeeper.base.BaseResponse
import java.io.File
import rxhttp.toParser
import rxhttp.wrapper.parse.SimpleParser

object ApiFourZero {
    /**
     * Every path in this object starts with this prefix, so changing it moves all endpoints at
     * once.
     */
    const val BUSINESS_TYPE = "cservice"

    /**
     * Uses ResponseParser and returns Res.Statistics directly, unlike the other calls, which keep
     * the BaseResponse wrapper.
     */
    suspend fun statistics(): Res.Statistics {
        return Api.get("$BUSINESS_TYPE/task/getTaskNum")
            .toParser(object : ResponseParser<Res.Statistics>() {})
            .await()
    }

    /**
     * With no arguments this asks for page 1 of 20 unfinished tasks; page and limit go through
     * Api.getList, and only the finish flag is added here.
     */
    suspend fun getToDoTaskList(
        isFinish: Boolean = false,
        page: Int = 1,
        limit: Int = 20
    ): BaseResponse<Res.FourZeroTask> {
        return Api.getList("$BUSINESS_TYPE/task/getToDoTask", page, limit)
            .add("finish", isFinish)
            .toParser(object : SimpleParser<BaseResponse<Res.FourZeroTask>>() {})
            .await()
    }

    /**
     * The task id becomes the last path segment rather than a query parameter.
     */
    suspend fun getTaskAppDetail(taskId: String): BaseResponse<Res.FourZeroTaskDetail> {
        return Api.get("$BUSINESS_TYPE/task/getTaskAppDetail/$taskId")
            .toParser(object : SimpleParser<BaseResponse<Res.FourZeroTaskDetail>>() {})
            .await()
    }

    /**
     * Each Req.ContactCustomer property is copied into the JSON body under the same key, so a new
     * property on the request needs a matching add here or it is never sent.
     */
    suspend fun contactCustomer(handle: Req.ContactCustomer): BaseResponse<String> {
        return Api.postJson("$BUSINESS_TYPE/task/contact")
            .add("contactInfo", handle.contactInfo)
            .add("from", handle.from)
            .add("imgList", handle.imgList)
            .add("overtimeReason", handle.overtimeReason)
            .add("recordList", handle.recordList)
            .add("taskId", handle.taskId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {})
            .await()
    }

    /**
     * Posts twelve fields from Req.DealTask, following the same one-add-per-property rule as
     * contactCustomer.
     */
    suspend fun dealTask(handle: Req.DealTask): BaseResponse<String> {
        return Api.postJson("$BUSINESS_TYPE/task/handle")
            .add("attachmentFileId", handle.attachmentFileId)
            .add("attachmentFileName", handle.attachmentFileName)
            .add("attachmentFileUrl", handle.attachmentFileUrl)
            .add("from", handle.from)
            .add("completeStatus", handle.completeStatus)
            .add("customerSignFileId", handle.customerSignFileId)
            .add("customerSignFileUrl", handle.customerSignFileUrl)
            .add("handlerSignFileId", handle.handlerSignFileId)
            .add("handlerSignFileUrl", handle.handlerSignFileUrl)
            .add("overtimeReason", handle.overtimeReason)
            .add("reportInfo", handle.reportInfo)
            .add("taskId", handle.taskId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {})
            .await()
    }

    /**
     * Sends eight fields, including verifyStatus and verifyInfo in place of the handle call's
     * report and signature fields.
     */
    suspend fun verifyTask(handle: Req.VerifyTask): BaseResponse<String> {
        return Api.postJson("$BUSINESS_TYPE/task/verify")
            .add("attachmentFileId", handle.attachmentFileId)
            .add("attachmentFileName", handle.attachmentFileName)
            .add("attachmentFileUrl", handle.attachmentFileUrl)
            .add("from", handle.from)
            .add("overtimeReason", handle.overtimeReason)
            .add("taskId", handle.taskId)
            .add("verifyInfo", handle.verifyInfo)
            .add("verifyStatus", handle.verifyStatus)
            .toParser(object : SimpleParser<BaseResponse<String>>() {})
            .await()
    }

    /**
     * Unlike getToDoTaskList, page has no default and no status filter is added.
     */
    suspend fun getWarnTaskList(page: Int, limit: Int = 20): BaseResponse<Res.FourWarnTaskDetail> {
        return Api.getList("$BUSINESS_TYPE/remind/record/page", page, limit)
            .toParser(object : SimpleParser<BaseResponse<Res.FourWarnTaskDetail>>() {})
            .await()
    }

    /**
     * The detail call returns a single entry of the paged list's nested Record type.
     */
    suspend fun getWarnTaskDetail(taskId: String): BaseResponse<Res.FourWarnTaskDetail.Record> {
        return Api.get("$BUSINESS_TYPE/remind/record/$taskId")
            .toParser(object : SimpleParser<BaseResponse<Res.FourWarnTaskDetail.Record>>() {})
            .await()
    }

    /**
     * Both upload helpers send to the same file path and return whatever Api's upload functions
     * produce.
     */
    suspend fun uploadFile(file: File) = Api.uploadFile(file, "$BUSINESS_TYPE/file")

    suspend fun uploadFiles(files: List<File>) = Api.uploadFiles(files, "$BUSINESS_TYPE/file")

    suspend fun get(): BaseResponse<String> {
        return Api.get(BUSINESS_TYPE)
            .add("", "")
            .toParser(object : SimpleParser<BaseResponse<String>>() {})
            .await()
    }
}
