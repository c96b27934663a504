/*
 * Holds the quality-inspection module's client calls to the backend, one suspend function per
 * endpoint, each building a request through Api, adding parameters and awaiting a parser. Paths
 * are built from BUSINESS_TYPE, so changing that constant moves every quality endpoint at once,
 * while getUserList targets a basedata path instead. Calls whose return type is a BaseResponse use
 * a SimpleParser over that envelope, leaving status checks to the caller; calls returning a plain
 * payload type go through ResponseParser instead. Several calls read Api.userId() at call time, so
 * they depend on the current user being set when they run.
 */
package com.telmetor.modules.e_quality_inspection.data

import com.telmetor.common.rxhttp.ResponseParser
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.evvaren.housekeeper.base.BaseResponse
import java.io.File
import rxhttp.toParser
import rxhttp.wrapper.parse.SimpleParser

/**
 * Stateless singleton with no fields apart from the path constants, so its functions can be called
 * from any coroutine in any order. Each call makes its own request and shares nothing with the
 * others.
 */
object ApiQuality {
    /** 质检 */
    const val BUSINESS_TYPE = "quality"
    /** 质检模块code（智能终端质检，PC产品质检分类） */
    const val TYPE_CODE_SCORE = "${BUSINESS_TYPE}/score"
    /** 问题整改模块code（智能终端质检，PC隐患整改分类） */
    const val TYPE_CODE_HANDLE = "${BUSINESS_TYPE}/handle"

    /** 手动生成质检任务 **/
    suspend fun generateTask(task: Req.GenerateTask): BaseResponse<String> {
        // Posts a JSON body with the selected community users and plan id, and returns the whole
        // envelope with a String payload.
        return Api.postJson("$BUSINESS_TYPE/task/info")
            .add("communityUserList", task.communityUserList)
            .add("planId", task.planId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 获取方案列表 **/
    suspend fun getPlanInfoOptions(
        level: String, companyId: String = ""
    ): List<Res.QualityPlan> {
        // The third argument of add gates companyId on level. With level "1" companyId is left
        // out; with level "2" it is sent even when it is still the default empty value.
        return Api.get("${BUSINESS_TYPE}/plan/info/getPlanInfoOptions")
            .add("level", level)
            .add("companyId", companyId,level != "1")
            .toParser(object : ResponseParser<List<Res.QualityPlan>>() {}).await()
    }


    /** 质检任务 **/
    suspend fun eQualityInspectionTask(
        page: Int, limit: Int = 20, taskStatus: Int
    ): BaseResponse<Res.QualityInspectionTask> {
        // Adds the current user's id only for taskStatus 1, so the list is filtered per handler in
        // that case. For example, taskStatus 1 sends Api.userId(), while taskStatus 2 sends an
        // empty userId value. page and limit go through getList, with 20 per page by default.
        return Api.getList("$BUSINESS_TYPE/task/info/page", page, limit)
            .add("taskStatus", taskStatus)
            .add("userId", if (taskStatus == 1) Api.userId() else "")   // 处理人ID
            .toParser(object : SimpleParser<BaseResponse<Res.QualityInspectionTask>>() {}).await()
    }

    /** 整改任务 **/
    suspend fun getTaskAssignPage(page: Int, limit: Int = 20): BaseResponse<Res.QualityInspectionTask> {
        // Uses no status filter and always sends the current user's id, so the page depends on who
        // is logged in.
        return Api.getList("${BUSINESS_TYPE}/task/info/getTaskAssignPage", page, limit)
            .add("userId", Api.userId())  // 处理人ID
            .toParser(object : SimpleParser<BaseResponse<Res.QualityInspectionTask>>() {}).await()
    }

    /** 转办历史 **/
    suspend fun getTaskAssignList(taskId: String): List<Res.TranferData> {
        // Uses getList without page or limit, and unwraps straight to the list of transfer records
        // for this task and the current user.
        return Api.getList("${BUSINESS_TYPE}/task/assign/list")
            .add("taskId", taskId)
            .add("userId", Api.userId())
            .toParser(object : ResponseParser<List<Res.TranferData>>() {}).await()
    }

    /** 质检任务下载准备 **/
    suspend fun eQualityInspectionTaskOffline(taskId: String): BaseResponse<Res.QualityInspectionTask.Record> {
        // Fetches a single task record under the offline path and returns it inside the envelope.
        return Api.get("$BUSINESS_TYPE/task/info/offline")
            .add("taskId", taskId)
            .toParser(object : SimpleParser<BaseResponse<Res.QualityInspectionTask.Record>>() {}).await()
    }

    /** 检查项评分明细 **/
    suspend fun scoreDetail(specialtyId: String = "", taskId: String):
            BaseResponse<Res.ScoreDetail> {
        // specialtyId defaults to empty but is still added, unlike the gated parameters elsewhere;
        // taskId is always sent.
        return Api.get("$BUSINESS_TYPE/task/info/scoreDetail")
            .add("specialtyId", specialtyId)
            .add("taskId", taskId)
            .toParser(object : SimpleParser<BaseResponse<Res.ScoreDetail>>() {}).await()
    }

    /** 专业列表 **/
    suspend fun specialtys(taskId: String): Res.Specialtys {
        // Unwraps straight to Res.Specialtys for the given task.
        return Api.get("$BUSINESS_TYPE/task/specialty/list")
            .add("taskId", taskId)
            .toParser(object : ResponseParser<Res.Specialtys>() {}).await()
    }

    /** 提交评分 **/
    suspend fun scoreSave(req: Req.SaveScore): BaseResponse<Res.SaveScore> {
        // Each score list is added only when it is non-empty, while taskId is always sent. For
        // example, a request with three content scores and no specialty scores sends
        // taskContentScoreList and taskId but no taskSpecialtyScoreList key.
        return Api.postJson("$BUSINESS_TYPE/task/info/scoreSave")
            .add("taskContentScoreList", req.taskContentScoreList, req.taskContentScoreList.isNotEmpty())
            .add("taskId", req.taskId)
            .add("taskSpecialtyScoreList", req.taskSpecialtyScoreList, req.taskSpecialtyScoreList.isNotEmpty())
            .toParser(object : SimpleParser<BaseResponse<Res.SaveScore>>() {}).await()
    }
    /** 生成报告后更新总结的接口 **/
    suspend fun updateCheckSummary(req: Req.RepUpdateCheckSummary): BaseResponse<String> {
        // Sends the edited summary together with the report id it belongs to, so it is meant for a
        // report that already exists.
        return Api.postJson("${BUSINESS_TYPE}/report/updateCheckSummary")
            .add("checkSummary", req.checkSummary)
            .add("reportId", req.reportId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 任务统计 **/
    suspend fun statistics(): Res.Statistics {
        // Statistics are scoped to the current user through Api.userId() and unwrapped straight to
        // Res.Statistics.
        return Api.get("${BUSINESS_TYPE}/task/info/statistics")
            .add("userId", Api.userId())  // 处理人ID
            .toParser(object : ResponseParser<Res.Statistics>() {}).await()
    }

    /** 批量转派检查人列表 **/
    suspend fun getUserList(
        petName: String = "", companyId: String = "", hasCompanyId: Boolean = false
    ): List<Res.UserList> {
        // companyId is sent only when hasCompanyId is true, and that defaults to false, so a call
        // without arguments sends only an empty petName. This is the only call here outside the
        // quality path.
        return Api.get("basedata/sys/user/user_list")
            .add("companyId", companyId, hasCompanyId)
            .add("petName", petName)
            .toParser(object : ResponseParser<List<Res.UserList>>() {}).await()
    }

    /** 批量转派 **/
    suspend fun transferTask(req: Req.TaskTransfer): BaseResponse<String> {
        // Sends both id lists in one JSON body and returns only the envelope.
        return Api.postJson("${BUSINESS_TYPE}/task/info/transfer")
            .add("taskIds", req.taskIds)
            .add("userIds", req.userIds)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 根据通知id获取任务 **/
    suspend fun taskInfo(id: String): Res.TaskInfo {
        // The id is placed as a path segment rather than as a query parameter.
        return Api.get("${BUSINESS_TYPE}/task/info/$id")
            .toParser(object : ResponseParser<Res.TaskInfo>() {}).await()
    }

    /** 报告检查总结自动生成 **/
    suspend fun getCheckSummary(taskId: String): String {
        // The task id is a path segment, and the payload is returned as a plain String.
        return Api.get("${BUSINESS_TYPE}/report/getCheckSummary/$taskId")
            .toParser(object : ResponseParser<String>() {}).await()
    }

    /** 生成报告 **/
    suspend fun generateReport(req: Req.GenerateReport): BaseResponse<String> {
        // Always sends app as true together with the summary, the task and the two user ids, so
        // all five keys go in every body.
        return Api.postJson("${BUSINESS_TYPE}/report/create")
            .add("app", true)
            .add("checkSummary", req.checkSummary)
            .add("taskId", req.taskId)
        .add("verifyUserId", req.verifyUserId)  // 辅助验证人
        .add("confirmUserId", req.confirmUserId)  // 异常确认人
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }


    /** 报告数量统计 **/
    suspend fun getReportCount(level: String = ""): Res.ReportCount {
        // level defaults to empty but is always added.
        return Api.get("${BUSINESS_TYPE}/report/count")
            .add("level", level)
            .toParser(object : ResponseParser<Res.ReportCount>() {}).await()
    }

    /** 隐患整改记录 **/
    suspend fun eQualityInspectionReport(
        page: Int, limit: Int = 20, reportStatus: String,
        level: String = "", startTime: String = "",
        endTime: String = "", communityId: String = ""
    ): BaseResponse<Res.ReportPage> {
        // Every filter is added, even when left at its default empty value. The same path is used
        // by eQualityCheckReport with fixed status values.
        return Api.getList("${BUSINESS_TYPE}/report/app/page", page, limit)
            .add("reportStatus", reportStatus)
            .add("level", level)
            .add("startTime", startTime)
            .add("endTime", endTime)
            .add("communityId", communityId)
            .toParser(object : SimpleParser<BaseResponse<Res.ReportPage>>() {}).await()
    }

    /** 质控审核 **/
    suspend fun eQualityCheckReport(page: Int, limit: Int = 20, level: String = ""):
            BaseResponse<Res.ReportPage> {
        // Shares the page path with eQualityInspectionReport but fixes reportStatus to "1" and
        // confirmStatus to "0", so callers can vary only level and paging.
        return Api.getList("${BUSINESS_TYPE}/report/app/page", page, limit)
            .add("level", level)
            .add("reportStatus", "1")
            .add("confirmStatus", "0")
            .toParser(object : SimpleParser<BaseResponse<Res.ReportPage>>() {}).await()
    }

    /** 报告详情 **/
    suspend fun reportDetail(reportId: String): BaseResponse<Res.ReportDetail> {
        // The report id is a path segment, and the whole envelope is returned.
        return Api.get("${BUSINESS_TYPE}/report/getDetail/$reportId")
            .toParser(object : SimpleParser<BaseResponse<Res.ReportDetail>>() {}).await()
    }

    /** 质控审核 **/
    suspend fun reportVerify(verify: Req.ReportVerify): BaseResponse<String> {
        // Copies every ReportVerify field into the body, including both handleUserId and
        // handleUserIdList, and adds app as true.
        return Api.postJson("${BUSINESS_TYPE}/report/verify")
            .add("app", true)
            .add("auditStatus", verify.auditStatus)
            .add("handleLimitTime", verify.handleLimitTime)
            .add("handleUserId", verify.handleUserId)
            .add("info", verify.info)
            .add("ccUserIds", verify.ccUserIds)
            .add("qualityUserId", verify.qualityUserId)
            .add("reportId", verify.reportId)
            .add("handleUserIdList", verify.handleUserIdList)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 隐患整改 **/
    suspend fun reportHandle(handle: Req.ReportHandle): BaseResponse<String> {
        // Sends the attached files, the note, the checked item's id and the handle status as one
        // JSON body.
        return Api.postJson("${BUSINESS_TYPE}/report/handle")
            .add("fileList", handle.fileList)
            .add("info", handle.info)
            .add("taskContentId", handle.taskContentId)
            .add("handleStatus", handle.handleStatus)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 重新指派 **/
    suspend fun reportConfirmReport(reportId: String): BaseResponse<String> {
        // Posts to the same confirmReport path as reportConfirm, with the id taken straight from
        // the argument and no body.
        return Api.postJson("${BUSINESS_TYPE}/report/confirmReport/$reportId")
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 整改完成 **/
    suspend fun reportChange(req: Req.ReportChange): BaseResponse<String> {
        // Sends the same body to the same path as reportFinishHandle; only the request type
        // differs.
        return Api.postJson("${BUSINESS_TYPE}/report/finishHandle")
            .add("app", true)
            .add("reportId", req.reportId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 核验确认 **/
    suspend fun reportConfirm(req: Req.ReportChange): BaseResponse<String> {
        // Only reportId from the request is used, placed in the path, just as in
        // reportConfirmReport.
        return Api.postJson("${BUSINESS_TYPE}/report/confirmReport/${req.reportId}")
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 智能终整改完成 **/
    suspend fun reportFinishHandle(handle: Req.ReportFinishHandle): BaseResponse<String> {
        // Posts to the finishHandle path, the same one used by reportChange, with app set to true.
        return Api.postJson("${BUSINESS_TYPE}/report/finishHandle")
            .add("app", true)
            .add("reportId", handle.reportId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 智能终端验收 **/
    suspend fun reportAccept(accept: Req.ReportAccept): BaseResponse<String> {
        // The four accept and qualityAccept calls, in their base and company forms, send the same
        // four fields and differ only in the path.
        return Api.postJson("${BUSINESS_TYPE}/report/accept")
            .add("app", true)
            .add("auditStatus", accept.auditStatus)
            .add("info", accept.info)
            .add("reportId", accept.reportId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 智能终端质控审核 **/
    suspend fun reportQualityAccept(accept: Req.ReportAccept): BaseResponse<String> {
        // Same body as reportAccept, sent to the qualityAccept path.
        return Api.postJson("${BUSINESS_TYPE}/report/qualityAccept")
            .add("app", true)
            .add("auditStatus", accept.auditStatus)
            .add("info", accept.info)
            .add("reportId", accept.reportId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 企业隐患整改完成 **/
    suspend fun reportCompanyFinishHandle(handle: Req.ReportFinishHandle): BaseResponse<String> {
        // Company counterpart of reportFinishHandle, with the same body under the company path.
        return Api.postJson("${BUSINESS_TYPE}/report/company/finishHandle")
            .add("app", true)
            .add("reportId", handle.reportId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 企业端验收 **/
    suspend fun reportCompanyAccept(accept: Req.ReportAccept): BaseResponse<String> {
        // Company counterpart of reportAccept, with the same four fields.
        return Api.postJson("${BUSINESS_TYPE}/report/company/accept")
            .add("app", true)
            .add("auditStatus", accept.auditStatus)
            .add("info", accept.info)
            .add("reportId", accept.reportId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 企业质控审核 **/
    suspend fun reportCompanyQualityAccept(accept: Req.ReportAccept): BaseResponse<String> {
        // Company counterpart of reportQualityAccept, with the same four fields.
        return Api.postJson("${BUSINESS_TYPE}/report/company/qualityAccept")
            .add("app", true)
            .add("auditStatus", accept.auditStatus)
            .add("info", accept.info)
            .add("reportId", accept.reportId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 整改任务-转办 **/
    suspend fun transferReport(req: Req.RepTransfer): BaseResponse<String> {
        // Sends several report ids to a single target user, unlike transferTask, which takes lists
        // on both sides.
        return Api.postJson("${BUSINESS_TYPE}/report/transfer")
            .add("reportIds", req.reportIds)
            .add("userId", req.userId)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 保存转办 **/
    suspend fun saveHandle(req: Req.TaskSaveHandle): BaseResponse<String> {
        // Sends one report id with a list of user ids under the history handler path.
        return Api.postJson("${BUSINESS_TYPE}/report/history/handler/saveHandle")
            .add("reportId", req.reportId)
            .add("userIdList", req.userIdList)
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }

    /** 单个文件上传
     * @param file    File 媒体文件
     * */
    suspend fun uploadFile(file: File) = Api.uploadFile(file, TYPE_CODE_SCORE)


    /** 多个文件上传
     * @param files    File 媒体文件
     * */
    suspend fun uploadFiles(files: List<File>) = Api.uploadFiles(files, TYPE_CODE_SCORE)

    /** 获取  **/
    suspend fun get(): BaseResponse<String> {
        // Sends a GET to the bare BUSINESS_TYPE path and returns the envelope with a String
        // payload.
        return Api.get(BUSINESS_TYPE)
            .add("", "")
            .toParser(object : SimpleParser<BaseResponse<String>>() {}).await()
    }
}
