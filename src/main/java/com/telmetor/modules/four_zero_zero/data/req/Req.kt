/*
 * Defines request payloads as nested data classes of Req, holding values only with no behavior.
 */
package com.telmetor.modules.four_zero_zero.data.req

class Req {

    /**
     * imgList and recordList default to empty lists of FileList; contactInfo, overtimeReason and
     * recordList are var, so callers may reassign them after construction.
     */
    data class ContactCustomer(
        var contactInfo: String,
        val from: String,
        val imgList: List<FileList> = arrayListOf(),
        var overtimeReason: String,
        var recordList: List<FileList> = arrayListOf(),//录音
        val taskId: String,
    ) {
        data class FileList(
            val fileId: String, val fileName: String, val fileUrl: String
        )
    }

    /**
     * Only this request defaults from to "2"; ContactCustomer and VerifyTask require callers to
     * pass it.
     */
    data class DealTask(
        val attachmentFileId: String,
        val attachmentFileName: String,
        val attachmentFileUrl: String,
        val from: String = "2",
        val completeStatus: String,
        val customerSignFileId: String,
        val customerSignFileUrl: String,
        val handlerSignFileId: String,
        val handlerSignFileUrl: String,
        val overtimeReason: String,
        val reportInfo: String,
        val taskId: String,
    )

    /**
     * Shares DealTask's attachment, from, overtimeReason and taskId fields, but carries verifyInfo
     * and verifyStatus instead of signature, report and completion fields.
     */
    data class VerifyTask(
        val attachmentFileId: String,
        val attachmentFileName: String,
        val attachmentFileUrl: String,
        val from: String,
        val overtimeReason: String,
        val taskId: String,
        val verifyInfo: String,
        val verifyStatus: String
    )

}
