package com.telmetor.modules.e_quality_inspection.data.res

/**
 * Holds no state; only groups response models by screen, so nested names like
 * Res.ReportDetail.ReportInfo stay distinct from same-named models elsewhere.
 */
class Res {

    class ReportDetail {
        /**
         * Every field is nullable, so any key may be absent or null in the payload; callers must
         * null-check before display. Counts, results and times arrive as strings, not numbers.
         */
        data class ReportInfo(
            val acceptUserId: String?,
            val acceptUserName: String?,
            val checkNum: String?,
            val checkResult: String?,
            val checkSummary: String?,
            val checkTime: String?,
            val checkUserList: MutableList<CheckUser>?,
            val handlerUserList: MutableList<CheckUser>?,
            val communityId: String?,
            val communityName: String?,
            val companyId: String?,
            val companyName: String?,
            val handleActualTime: String?,
            val handleLimitTime: String?,
            val handleUserId: String?,
            val handleUserName: String?,
            val id: String?,
            val taskName: String?,
            val planId: String?,
            val planName: String?,
            val planTypeId: String?,
            val planTypeName: String?,
            val problemNum: String?,
            val taskId: String?,
            val verifyUserId: String?,
            val verifyUserName: String?,
            val qualityAcceptUserId: String?,
            val qualityAcceptUserName: String?

        ) {
            /**
             * Reused for both checkUserList and handlerUserList; unlike ReportInfo, userId and
             * userName are non-null, so an entry missing either cannot be represented here.
             */
            data class CheckUser(
                val userId: String, //": "2",
                val userName: String,
            )
        }

        // 某一项专业节点巡检结果（通用专业、共同专业（专项巡检计划才有这两种）、电梯）
        data class TaskSpecialty(
            val checkResult: String, //": "不合格",//巡检结果
            val id: String, //": "1"
            val specialtyId: String,
            val specialtyType: String, //": "电梯",//1、通用专业、2、共同专业（专项巡检计划才有这两种）、3、电梯
            val specialtyName: String, //": "曳引",
            val taskSpecialtyItemList:MutableList<TaskSpecialtyItem> = mutableListOf(),
            val weight: String, //": "0.1",
            val weightResult: String //": "0"
        ) {
            // 某一具体专业分类类目检查项（电梯/七大风险/闸道/发电机/给排水/消火栓/道闸）
            data class TaskSpecialtyItem(
                val specialtyItemId: String, //": "1",//专业项ID(电梯专业ID、七大风险专业ID、闸道、发电机、给排水、消火栓、道闸)
                val specialtyItemName: String, //": "门锁",//专业项名称(电梯专业、七大风险专业名称、闸道、发电机、给排水、消火栓、道闸)
                val taskContentList: MutableList<TaskContent> = mutableListOf(),//: [...],//（对应电梯===========>巡检项，七大风险->风险点、闸道、发电机、给排水、消火栓、道闸巡检重点）
                val totalCheckResult: String, //": "合格",//总结果
                val handleStatus: Int,//0未完成、1完成
                val totalScore: String //": "100"//总评分
            )
        }
    }

}
