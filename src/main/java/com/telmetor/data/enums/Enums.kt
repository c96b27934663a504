/*
 * Turns coded id strings into Chinese display labels, one when-lookup per field, and groups enums
 * for task kinds, cache keys and signature kinds. Every lookup matches exact, case-sensitive codes
 * and returns an empty string for any id it does not list, so callers get a blank label rather
 * than an exception.
 */
package com.telmetor.data.enums

import kotlin.annotation.AnnotationTarget

object Enums {

    @MustBeDocumented
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.PROPERTY_GETTER,
        AnnotationTarget.PROPERTY_SETTER,
        AnnotationTarget.VALUE_PARAMETER
    )
    /**
     * With SOURCE retention the annotation is dropped at compile time, so it marks emergency-level
     * values for readers and tools but cannot be read at runtime.
     */
    annotation class EmergencyLevel {
        companion object {
            /**
             * Indexed by level number: VALUES[2] equals emergencyLevel("2"), and index 0 holds an
             * empty string so ids 1 to 3 line up with positions. As a var it can be replaced for
             * all users at once.
             */
            var VALUES = listOf("", "轻微", "一般", "紧急")
        }
    }

    /**
     * Codes are the exact upper-case names; "paid" in lower case falls to the else branch and
     * yields an empty string.
     */
    fun orderStatus(id: String): String {
        return (when (id) {
            "PRE_ORDER" -> "待支付"
            "WAITING_FOR_PAY" -> "支付中"
            "PAID" -> "已支付"
            "TIMEOUT_CLOSED" -> "已失效"
            "CLOSED" -> "已关闭"
            else -> ""
        })
    }


    fun emergencyLevel(id: String): String {
        return (when (id) {
            "1" -> "轻微"
            "2" -> "一般"
            "3" -> "紧急"
            else -> ""
        })
    }


    fun doubleSignLevel(id: String): String {
        return (when (id) {
            "0" -> "其他"
            "1" -> "集团"
            "2" -> "公司"
            "3" -> "项目"
            else -> ""
        })
    }

    fun customerType(id: String): String {
        return (when (id) {
            "1" -> "产权人"
            "2" -> "家庭成员"
            "3" -> "租客"
            "4" -> "授权"
            else -> ""
        })
    }


    fun ownerType(id: String): String {
        return (when (id) {
            "1" -> "一手业主"
            "2" -> "二手业主"
            "3" -> "开发商用户"
            else -> ""
        })
    }
    /**
     * @param:id :整改状态[1.未整改,2.已整改,3验收,4关闭]
     */
    fun rectificationStatus(id: String): String {
        return (when (id) {
            "1" -> "未整改"
            "2" -> "已整改"
            "3" -> "已验收"
            "4" -> "已关闭"
            else -> ""
        })
    }

    /**
     * 质量检查任务状态
     */
    fun QualityStatusType(id: String): String {
        return (when (id) {
            "1" -> "未开始"
            "2" -> "进行中"
            "3" -> "已完成"
            "4" -> "已关闭"
            "5" -> "已作废"
            else -> ""
        })
    }

    /**
     * 任务类型 ：1，投诉。2，房屋质量投诉
     */
    fun FourZeroTaskType(id: String): String {
        return (when (id) {
            "1" -> "投诉"
            "2" -> "房屋质量投诉"
            else -> ""
        })
    }

    /**
     * 400任务状态
     */
    fun FourZeroTaskStatusType(id: String): String {
        // Codes 30, 33 and 36 all map to one label, so the label alone cannot tell those three
        // states apart.
        return (when (id) {
            "10" -> "待回复"
            "20" -> "实施中"
            "30" -> "待审核"
            "33" -> "待审核"
            "36" -> "待审核"
            "40" -> "已审核"
            "50" -> "已关闭"
            else -> ""
        })
    }

    fun QualityTaskStatusType(id: String): String {
        // Shares codes 1 to 3 and 5 with QualityStatusType but gives code 4 a different label, so
        // the right function depends on which task list the id comes from.
        return (when (id) {
            "1" -> "未开始"
            "2" -> "进行中"
            "3" -> "已完成"
            "4" -> "审核未通过"
            "5" -> "已作废"
            else -> ""
        })
    }

    /**
     * 客户退房-任务状态 ：1.待检查 2.已完成 3.已作废 4.已超时
     */
    fun taskStatus(id: String): String {
        return (when (id) {
            "1" -> "待检查"
            "2" -> "已完成"
            "3" -> "已作废"
            "4" -> "已超时"
            else -> ""
        })
    }

    fun Status(id: String): String {
        return (when (id) {
            "1" -> ""
            "2" -> ""
            "3" -> ""
            "4" -> ""
            else -> ""
        })
    }

    fun backStatus(id: String): String {
        // Codes rise in steps of five or ten; 50, 51 and 52 each get their own closing label, so
        // the code must be kept to tell those states apart.
        return (when (id) {
            "10" -> "待指派"
            "15" -> "待处理"
            "20" -> "待回复"
            "25" -> "待派单"
            "30" -> "实施中"
            "40" -> "已完成"
            "50" -> "正常关闭"
            "51" -> "非正常关闭"
            "52" -> "已作废"
            else -> ""
        })
    }

    /**
     * All is a separate constant, so a when over TaskType needs its own branch for it; it does not
     * match Patrol or DoubleSign.
     */
    enum class TaskType {
        Patrol,     //移动巡检
        DoubleSign,     //双签工单
        All     //全类型
    }

    /** Keys of what the quality inspection keeps in the cache (CacheUtil). */
    enum class Cache {
        has_downlaod_data,     //离线下载的品检任务
        quality_inspection_score_detail,
        quality_inspection_score_detail_list
    }

    enum class SignType {
        FILE_SIGN,     //文件签名
        HANDLE_SIGN,     //工单签名
        OWNER_SIGN     //业主签名
    }
}
