/*
 * Declares the data shapes of the quality inspection module as plain Kotlin data classes nested in
 * Res: summary counts, paged task lists, the per-task score tree, save progress, report pages and
 * details, users, plans, offline tasks, liability transfer records and a report filter. Several
 * trees repeat one shape (specialty, specialty item, content, images, inspect lines) as separate
 * types per context. A value from one tree therefore can't be assigned to the same-named type in
 * another, and moving data between them means copying field by field. Apart from the getters in
 * ScoreDetail.TaskLiable and one toString override, the classes carry no behaviour and need no
 * order of calls. Flags such as upload, checked and isChecked are var, and data-class equals and
 * hashCode read every constructor property, so flipping a flag changes both.
 */
package com.telmetor.modules.e_quality_inspection.data.res

/**
 * Holds no state; only namespaces the nested response types, so they are referenced as
 * Res.ScoreDetail and so on. The nested classes are not inner, so each is built without a Res
 * instance.
 */
open class Res {

    /**
     * Seven counters, all Int. Only reportConfirmNum is var, so it is the one count that can be
     * changed after construction. Nothing here computes or checks total against the other counts.
     */
    data class Statistics(
        val reportAcceptNum: Int,
        val reportHandleNum: Int,
        val reportNum: Int,
        val reportVerifyNum: Int,
        val taskNum: Int,
        val total: Int,
        var reportConfirmNum: Int
    )

    /**
     * Paging envelope for inspection tasks. pages is Long while current, size and total are Int,
     * so comparing current with pages widens current to Long. The records default is evaluated per
     * construction, so two instances built without records never share one list.
     */
    data class QualityInspectionTask(
        val current: Int,
        val pages: Long,
        val records: MutableList<Record> = mutableListOf(),
        val searchCount: Boolean,
        val size: Int,
        val total: Int
    ) {
        /**
         * upload and checked are the only members with defaults and come first, so positional
         * construction must still pass them before checkNum. Named arguments let them default to
         * false. Both flags take part in equals, so toggling checked makes a record unequal to an
         * otherwise identical copy.
         */
        data class Record(
            var upload: Boolean = false,
            //是否选中
            var checked: Boolean = false,
            val checkNum: String,
            val checkResult: String,
            val checkSummary: String,
            val checkTime: String,
            val communityId: String,
            val communityName: String,
            val companyId: String,
            val companyName: String,
            val createId: String,
            val createName: String,
            val createTime: String,
            val id: String,
            val level: String,
            val nullifyTime: String,
            val nullifyUserId: String,
            val nullifyUserName: String,
            val taskName: String,
            val planId: String,
            val planName: String,
            val planTypeId: String,
            val planTypeName: String,
            val problemNum: String,
            val taskLiableList: MutableList<TaskLiable> = mutableListOf(),
            val taskSpecialtyList: MutableList<TaskSpecialty> = mutableListOf(),
            val taskStatus: String,
            val verifyComment: String
        ) {

            /**
             * Holds a single taskId and userId alongside the list forms taskIds and userIds.
             * Nothing in this class keeps the single value and the lists consistent. Both lists
             * default to empty when the caller omits them.
             */
            data class TaskLiable(
                    val id: String,
                    val taskId: String,
                    val taskIds: List<String> = ArrayList(),
                    val userId: String,
                    val userIds: List<String> = ArrayList(),
                    val userName: String
            )


            /**
             * All properties are val and the item list is a read-only List, so this specialty
             * can't be rescored in place. Changing it means building a new instance, for example
             * with copy(checkResult = ...). weight and weightResult stay String and need parsing
             * before any arithmetic.
             */
            data class TaskSpecialty(
                    val checkResult: String,
                    val checkStatus: String,
                    val checkSummary: String,
                    val id: String,
                    val orderNo: String,
                    val specialtyId: String,
                    val specialtyType: String,
                    val specialtyName: String,
                    val taskId: String,
                    val taskSpecialtyItemList: List<TaskSpecialtyItem> = ArrayList(),
                    val updateId: String,
                    val updateTime: String,
                    val weight: String,
                    val weightResult: String
            ) {

                /**
                 * Each item groups the task contents checked under one specialty item.
                 */
                data class TaskSpecialtyItem constructor(
                    val specialtyItemId: String,
                    val specialtyItemName: String,
                    val taskContentList: List<TaskContent> = ArrayList()
                ){

                    /**
                     * Leaf of the task tree with 24 properties and an explicit toString below. It
                     * repeats specialty and specialty item ids and names from its parents, so a
                     * content can be read without walking back up the tree.
                     */
                    data class TaskContent constructor(
                        val checkComment: String,
                        val checkImageList: List<CheckImage> = ArrayList(),
                        val checkResult: String,
                        val checkStatus: String,
                        val checkTime: String,
                        val checkUserId: String,
                        val checkUserName: String,
                        val handleComment: String,
                        val handleImageList: List<HandleImage> = ArrayList(),
                        val handleStatus: String,
                        val handleTime: String,
                        val handleUserId: String,
                        val handleUserName: String,
                        val id: String,
                        val score: String,
                        val specialtyId: String,
                        val specialtyItemId: String,
                        val specialtyItemName: String,
                        val specialtyName: String,
                        val standardContent: String,
                        val standardContentId: String,
                        val taskContentInspectList: List<TaskContentInspect> = ArrayList(),
                        val taskId: String,
                        val taskSpecialtyId: String
                    ) {
                        /**
                         * Replaces the toString that Kotlin would generate. It prints the same 24
                         * properties in declaration order, so a property added to the constructor
                         * will not appear in the output unless it is also added to this string.
                         */
                        override fun toString(): String {
                            // The three lists print through their own toString, which prints each
                            // CheckImage, HandleImage and TaskContentInspect through its generated
                            // data-class toString. A content with many images therefore yields one
                            // very long string.
                            return "TaskContent(checkComment=$checkComment, checkImageList=$checkImageList, checkResult=$checkResult, checkStatus=$checkStatus, checkTime=$checkTime, checkUserId=$checkUserId, checkUserName=$checkUserName, handleComment=$handleComment, handleImageList=$handleImageList, handleStatus=$handleStatus, handleTime=$handleTime, handleUserId=$handleUserId, handleUserName=$handleUserName, id=$id, score=$score, specialtyId=$specialtyId, specialtyItemId=$specialtyItemId, specialtyItemName=$specialtyItemName, specialtyName=$specialtyName, standardContent=$standardContent, standardContentId=$standardContentId, taskContentInspectList=$taskContentInspectList, taskId=$taskId, taskSpecialtyId=$taskSpecialtyId)"
                        }

                        /**
                         * Every field is var with an empty-string default, so CheckImage() with no
                         * arguments builds a blank image that can be filled in field by field.
                         * HandleImage below has no defaults and must be given all five values.
                         */
                        data class CheckImage(
                            var fileId: String = "",
                            var fileUrl: String = "",
                            var id: String = "",
                            var taskContentId: String = "",
                            var type: String = ""
                        )

                        /**
                         * All five fields are val with no default, so each construction passes
                         * every value. It has the same shape as CheckImage but is a distinct type,
                         * so one can't stand in for the other.
                         */
                        data class HandleImage(
                            val fileId: String,
                            val fileUrl: String,
                            val id: String,
                            val taskContentId: String,
                            val type: String,
                        )

                        /**
                         * seqNo is a String, so sorting lines by it is lexical: "10" sorts before
                         * "2" unless it is parsed to a number first.
                         */
                        data class TaskContentInspect(
                            val id: String,
                            val inspectInfo: String,
                            val seqNo: String,
                            val standardContentInspectId: String,
                            val taskContentId: String,
                        )
                    }
                }
            }
        }
    }


    /**
     * One task's score detail, also what the offline download keeps (has_downlaod_data). The
     * classes nest one level per step: score detail, specialty, specialty item, then content.
     * upload and checked mark what was scored offline and what has been sent since.
     */
    data class ScoreDetail(
        var upload: Boolean = false,
        var checked: Boolean = false,
        val checkNum: String,
        val checkResult: String,
        var checkSummary: String = "",//检查总结
        val checkTime: String,//检查时间
        val communityId: String,//小区id
        val communityName: String,//检查小区
        val companyId: String,//公司id
        val companyName: String,//公司名称
        val createId: String,//创建用户id
        val createName: String,//创建用户
        val createTime: String,//创建时间
        val id: String,//主键id
        val level: String,//级别
        val nullifyTime: String,//作废时间
        val nullifyUserId: String,//作废人id
        val nullifyUserName: String,//作废人
        val taskName: String,//任务名称
        val planId: String,
        val planName: String,// 检查计划名称
        val planTypeId: String,// 计划类型id
        val planTypeName: String,// 计划类型
        val problemNum: String,// 问题数
        val taskLiableList: List<TaskLiable> = ArrayList(),// 责任人名单
        var taskSpecialtyList: MutableList<TaskSpecialty> = ArrayList(),// 专业结果集
        var taskStatus: String,// 状态
        val verifyComment: String//审核意见
    ) {
        /**
         * The properties are private and exposed only through the get functions below. Keeping
         * them private means Kotlin generates no JVM getters for them, so these hand-written getId
         * and similar functions don't clash with generated ones. equals, hashCode, toString and
         * copy still use the private values.
         */
        data class TaskLiable(
            private val id: String,// 主键id
            private val taskId: String,// 任务id
            private val taskIds: List<String> = ArrayList(),
            private val userId: String,// 责任人用户id
            private val userIds: List<String> = ArrayList(),
            private val userName: String// 责任人用户名字
        ) {
            /**
             * Plain read of the stored id with no transformation.
             */
            fun getId(): String {
                return id
            }

            /**
             * Returns the stored taskId as given at construction.
             */
            fun getTaskId(): String {
                return taskId
            }

            /**
             * Returns the same list instance held by the object, not a copy. The declared type is
             * read-only List, so callers can't add to it through this reference.
             */
            fun getTaskIds(): List<String> {
                return taskIds
            }

            /**
             * Returns the stored userId unchanged.
             */
            fun getUserId(): String {
                return userId
            }

            /**
             * Like getTaskIds, this hands back the held list reference itself and performs no
             * copy.
             */
            fun getUserIds(): List<String> {
                return userIds
            }

            /**
             * Returns the stored userName unchanged.
             */
            fun getUserName(): String {
                return userName
            }
        }

        /**
         * checkResult and checkStatus are var, so a specialty's result can change after it is
         * built; the summary, weight and item list change with it when it is scored offline.
         */
        data class TaskSpecialty(
            var upload: Boolean = false,
            var checked: Boolean = false,
            var checkResult: String,
            var checkStatus: String,// 检查状态
            var checkSummary: String = "",// 检查总结
            val id: String,// 主键id
            val orderNo: String,//排序号
            val specialtyId: String,// 专业模块id
            val specialtyName: String,// 专业模块名字
            val taskId: String,// 任务id
            var taskSpecialtyItemList: MutableList<TaskSpecialtyItem> = ArrayList(),// 检查项集合
            val updateId: String,// 更新用户id
            val updateTime: String,// 更新时间
            var weight: String,// 此专业占比
            var weightResult: String,// 专业得分
            val specialtyType: String
        ) {
            /**
             * taskContentList defaults to an empty list when the field is absent.
             */
            data class TaskSpecialtyItem(
                val specialtyItemId: String,
                val specialtyItemName: String,
                val taskContentList: MutableList<TaskContent> = ArrayList(),
            ) {
                /**
                 * Check and handle fields are var, so scoring can overwrite result, comment,
                 * images and times in place. id, score, standardContent and the parent ids stay
                 * fixed. isCheck defaults to "", which is neither "0" nor "1", so a content not
                 * yet marked reads as empty, and code testing for "1" treats it as not good.
                 */
                data class TaskContent(
                    var upload: Boolean = false,
                    var checked: Boolean = false,
                    // "0" marks a content found wrong, "1" a good one
                    var isCheck: String = "",
                    var checkComment: String,
                    var checkImageList: MutableList<CheckImage> = ArrayList(),
                    var checkResult: String,
                    var checkStatus: String,
                    var checkTime: String,
                    var checkUserId: String,
                    var checkUserName: String,
                    var handleComment: String,
                    var handleImageList: MutableList<HandleImage> = ArrayList(),
                    var handleStatus: String,
                    var handleTime: String,
                    var handleUserId: String,
                    var handleUserName: String,
                    val id: String,
                    val score: String,
                    val specialtyId: String,
                    val specialtyItemId: String,
                    val specialtyItemName: String,
                    val specialtyName: String,
                    // 内容
                    val standardContent: String,
                    val standardContentId: String,
                    val taskContentInspectList: MutableList<TaskContentInspect> = ArrayList(),
                    val taskId: String,
                    val taskSpecialtyId: String,
                ) {
                    /**
                     * Same mutable, all-defaulted shape as the other CheckImage types, but a
                     * separate class. A value from the task tree must be copied field by field to
                     * become one of these.
                     */
                    data class CheckImage(
                        var fileId: String = "",
                        var fileUrl: String = "",
                        var id: String = "",
                        var taskContentId: String = "",
                        var type: String = "",
                    )

                    /**
                     * Unlike the task tree's HandleImage, every field here is var with an empty
                     * default, so a blank handle image can be created and filled in later.
                     */
                    data class HandleImage(
                            var fileId: String = "",
                            var fileUrl: String = "",
                            var id: String = "",
                            var taskContentId: String = "",
                            var type: String = ""
                    )

                    /**
                     * Read-only inspect line. It stays as received while the enclosing content's
                     * check fields are edited.
                     */
                    data class TaskContentInspect(
                            val id: String,//标识
                            val inspectInfo: String,//检查信息
                            val seqNo: String,//序号
                            val standardContentInspectId: String,//标准明细检查表标识
                            val taskContentId: String //任务检查内容标识

                    )
                }
            }
        }
    }

    /**
     * completeNum and totalNum are Long, so completeNum / totalNum is integer division: 3 / 10
     * gives 0, and a totalNum of 0 throws. Convert to Double before computing a ratio. hasComplete
     * is a separate flag that nothing here ties to completeNum == totalNum.
     */
    data class SaveScore(
        val completeNum: Long,//已完成项
        val hasComplete: Boolean,//是否已全检
        val taskId: String,//检查任务
        val totalNum: Long //检查项总数
    )

    /**
     * 在线质量检查-专业列表
     */
    data class Specialtys(
        val completeNum: Long,
        val taskSpecialtyList: MutableList<TaskSpecialty> = mutableListOf(),
        val totalNum: Long
    ){

        /**
         * 在线质量检查-内容显示
         */
        data class TaskSpecialty(
            val checkResult: Double,//保存后专业检查结果
            val checkStatus: String,//检查状态
            val checkSummary: String,//保存后专业检查结果内容
            val id: String,//标识
            val orderNo: String,//排序号
            val specialtyId: String,//专业标识
            val specialtyName: String,//专业名称
            val taskId: String,//任务标识
            val taskSpecialtyItemList: List<TaskSpecialtyItem> = mutableListOf(),
            val weight: String, //权重值
            val weightResult: String //权重检查结果
        ) {

            /**
             * 专业（条目， Specialty item ）
             */
            data class TaskSpecialtyItem(
                val specialtyItemId: String,
                val specialtyItemName: String,
                val taskContentList: MutableList<TaskContent> = mutableListOf()
            ) {

                /**
                 * 验收内容 (Acceptance project item contents). The four list fields default to
                 * empty mutable lists, so a construction that omits them gets a fresh list and is
                 * never null.
                 */
                data class TaskContent(
                    val checkComment: String,
                    val checkImageList: MutableList<CheckImage> = mutableListOf(),
                    val checkResult:String,
                    val checkStatus: String,
                    val checkTime: String,
                    val checkUserId:String,
                    val checkUserName:String,
                    val handleComment: String,
                    val handleImageList: MutableList<HandleImage> = mutableListOf(),
                    val handleStatus: String,
                    val handleTime: String,
                    val handleUserId: String,
                    val handleUserName: String,
                    val id: String,
                    val score:String,
                    val standardContent: String,
                    val taskContentInspectList: MutableList<TaskContentInspect> = mutableListOf(),
                    val taskSpecialtyId: String
                ) {

                    /**
                     * 检查图片 (Check image)
                     */
                    data class CheckImage(
                            val fileId: String,
                            val fileUrl: String,
                            val id: String,
                            val taskContentId: String,
                            val type: String
                    )

                    /**
                     * 处理图片 (handle image)
                     */
                    data class HandleImage(
                            val fileId: String,
                            val fileUrl: String,
                            val id: String,
                            val taskContentId: String,
                            val type: String
                    )

                    /**
                     * 任务内容检查项 (Task content inspect info)
                     */
                    data class TaskContentInspect(
                            val id: String,
                            val inspectInfo: String,
                            val seqNo: String,
                            val standardContentInspectId: String,
                            val taskContentId: String
                    )
                }
            }
        }
    }

    /**
     * Task header without a typed specialty tree. taskSpecialtyList is List<Any>, so its elements
     * carry no static type, and reading specialty fields needs a cast or type check on each
     * element.
     */
    data class TaskInfo(
        val checkNum: String,
        val checkResult: String,
        val checkSummary: String,
        val checkTime: String,
        val communityId: String,
        val communityName: String,
        val companyId: String,
        val companyName: String,
        val createId: String,
        val createName: String,
        val createTime: String,
        val id: String,
        val level: String,
        val nullifyTime: String,
        val nullifyUserId: String,
        val nullifyUserName: String,
        val planId: String,
        val planName: String,
        val planTypeId: String,
        val planTypeName: String,
        val problemNum: String,
        val taskLiableList: List<TaskLiable> = ArrayList(),
        val taskSpecialtyList: List<Any> = ArrayList(),
        val taskStatus: String,
        val verifyComment: String
    ) {

        /**
         * Only four fields, unlike the TaskLiable types that also carry taskIds and userIds lists.
         */
        data class TaskLiable(
            val id: String,
            val taskId: String,
            val userId: String,
            val userName: String
        )
    }

    /**
     * Paging envelope for reports. Here pages is Int and searchCount is a String, whereas
     * QualityInspectionTask uses Long and Boolean, so the two envelopes can't share paging code
     * without conversion.
     */
    data class ReportPage(
        val current: Int,
        val pages: Int,
        val records: MutableList<Record> = ArrayList(),
        val searchCount: String,
        val size: Int,
        val total: Int
    ) {
        /**
         * isChecked, handlerUserList, companyId and reportStatus are var, so a record's selection,
         * handlers, company and status can change after construction. The other fields are fixed.
         * Handlers reuse the CheckUser type, so both user lists hold the same id and name pair.
         */
        data class Record(
            var isChecked: Boolean = false,
            val acceptUserId: String,
            val acceptUserName: String,
            val qualityAcceptUserId: String,
            val qualityAcceptUserName: String,
            val checkNum: String,
            val checkResult: String,
            val checkTime: String,
            val checkUserList: List<CheckUser> = ArrayList(),
            var handlerUserList: List<CheckUser> = ArrayList(),
            val handleUserId: String,
            val handleUserName: String,
            val id: String,
            val taskName: String,
            val planId: String,
            val planName: String,
            val planTypeId: String,
            val planTypeName: String,
            val problemNum: String,
            val taskId: String,
            val verifyUserId: String,
            val verifyUserName: String,
            var companyId: String,
            var reportStatus: String
        ) {
            /**
             * Just a user id and name pair. Equality compares both, so the same id with a
             * different name counts as a different user.
             */
            data class CheckUser(
                val userId: String,
                val userName: String
            )
        }
    }

    /**
     * The report is a strict tree of Res.ReportDetail, then TaskSpecialty, then TaskSpecialtyItem,
     * then TaskContent, then its images and found problems. The list fields default to empty
     * mutable lists, so a missing list never leaves them null. reportInfo has no default and must
     * always be supplied.
     */
    data class ReportDetail(
        val logList: MutableList<Log> = mutableListOf(),
        val reportInfo: ReportInfo,
        val taskSpecialtyList: MutableList<TaskSpecialty> = mutableListOf(),
        // 质量巡检主体报告
        val activatedReportCheckTime: String,
        val assignStatus: Long,
        val couldGenerateReport: Boolean,
        // 业委会
        val ownerCommitteCheckOpinion: String,
        val ownerCommitteCheckTime: String,
        val ownerCommitteCheckUserId: String,
        val ownerCommitteCheckUserName: String,
        val qualityCheckSign: String
    ) {
        /**
         * One log entry of a report. All eight fields are text, including logTime, so ordering
         * entries by time needs parsing unless the strings share one sortable format.
         */
        data class Log(
            val createId: String,
            val createName: String,
            val id: String,
            val logFrom: String,
            val logInfo: String,
            val logTime: String,
            val logType: String,
            val reportId: String
        )

        /**
         * Report header. Both user lists default to a fresh empty list per construction.
         * handleLimitTime and handleActualTime are Strings, so checking whether handling met its
         * limit means parsing both first.
         */
        data class ReportInfo(
            val acceptUserId: String,
            val acceptUserName: String,
            val checkNum: String,
            val checkResult: String,
            val checkSummary: String,
            val checkTime: String,
            val checkUserList: MutableList<CheckUser> = mutableListOf(),
            val handlerUserList: MutableList<CheckUser> = mutableListOf(),
            val communityId: String,
            val communityName: String,
            val companyId: String,
            val companyName: String,
            val handleActualTime: String,
            val handleLimitTime: String,
            val handleUserId: String,
            val handleUserName: String,
            val id: String,
            val taskName: String,
            val planId: String,
            val planName: String,
            val planTypeId: String,
            val planTypeName: String,
            val problemNum: String,
            val taskId: String,
            val verifyUserId: String,
            val verifyUserName: String,
            val qualityAcceptUserId: String,
            val qualityAcceptUserName: String
        ) {
            /**
             * Same id and name pair as ReportPage's CheckUser but a distinct type, so lists of one
             * can't be assigned to the other.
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
            val taskSpecialtyName: String,
            // 专业分项检查情况list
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
            ) {
                /**
                 * Here checkStatus and handleStatus are Int, while the other TaskContent types
                 * hold them as String. handleImageList is MutableList<Any>, so handle images carry
                 * no static type and need a check or cast on read.
                 */
                data class TaskContent(
                    val checkComment: String,
                    // 巡检内容的图片list
                    val checkImageList: MutableList<CheckImage> = mutableListOf(),
                    val checkResult: String,
                    val checkStatus: Int,
                    val checkTime: String,
                    val checkUserId: String,
                    val checkUserName: String,
                    val handleComment: String,
                    // 巡检内容的处理图片
                    val handleImageList: MutableList<Any> = mutableListOf(),
                    val handleStatus: Int,
                    val handleTime: String,
                    val handleUserId: String,
                    val handleUserName: String,
                    val id: String,
                    // 扣分项的扣分
                    val score: String,
                    // 标准内容str
                    val standardContent: String,
                    // 检查出的问题list
                    val taskContentInspectList: MutableList<TaskContentInspect> = mutableListOf(),
                    val taskSpecialtyId: String
                ) {
                    /**
                     * Read-only image record with the same five fields as the other CheckImage
                     * types. It has no defaults, so every field is passed at construction.
                     */
                    data class CheckImage(
                        val fileId: String,
                        val fileUrl: String,
                        val id: String,
                        val taskContentId: String,
                        val type: String
                    )

                    /**
                     * A problem found on one content. It keeps its own taskContentId, so a line
                     * can be matched to its content even outside the tree.
                     */
                    data class TaskContentInspect(
                        val id: String,
                        val inspectInfo: String,
                        val seqNo: String,
                        val standardContentInspectId: String,
                        val taskContentId: String
                    )
                }
            }
        }
    }

    //获取部门下用户
    data class UserList(
        var isChecked: Boolean = false,
        val appDeviceId: String,
        val appType: String,
        val communityId: String,
        val communityName: String,
        val companyId: String,
        val companyName: String,
        val createId: String,
        val createTime: String,
        val deptId: String,
        val email: String,
        val idmBelongDepartment: String,
        val idmManagerCode: String,
        val idmUserOrgNameFullPath: String,
        val jobNumber: String,
        val mobile: String,
        val password: String,
        val petName: String,
        val roleId: String,
        val rolename: String,
        val salt: String,
        val status: String,
        val userId: String,
        val userType: String,
        val username: String
    )
    //质检工作计划
    data class QualityPlan(
        val id: String,
        val planName: String
    )

    //离线质检任务
    data class OfflineQualityTask(
        var isChecked: Boolean = false,
        val checkNum: String,
        val checkResult: String,
        val checkSummary: String,
        val checkTime: String,
        val communityId: String,
        val communityName: String,
        val companyId: String,
        val companyName: String,
        val createId: String,
        val createName: String,
        val createTime: String,
        val id: String,
        val level: String,
        val nullifyTime: String,
        val nullifyUserId: String,
        val nullifyUserName: String,
        val planId: String,
        val planName: String,
        val planTypeId: String,
        val planTypeName: String,
        val problemNum: String,
        val reportId: String,
        val taskLiableList: List<TaskLiable> = arrayListOf(),
        val taskSpecialtyList: List<TaskSpecialty> = arrayListOf(),
        val taskStatus: String,
        val verifyComment: String
    ) {
        // Four-field liable user, with no taskIds or userIds lists.
        data class TaskLiable(
            val id: String,
            val taskId: String,
            val userId: String,
            val userName: String
        )

        // Unlike ScoreDetail.TaskSpecialty, this has no specialtyType and no upload or checked
        // flags, and every field is val. Turning it into the editable ScoreDetail shape means
        // building a new object.
        data class TaskSpecialty(
            val checkResult: String,
            val checkStatus: String,
            val checkSummary: String,
            val id: String,
            val orderNo: String,
            val specialtyId: String,
            val specialtyName: String,
            val taskId: String,
            val taskSpecialtyItemList: MutableList<TaskSpecialtyItem> = ArrayList(),
            val updateId: String,
            val updateTime: String,
            val weight: String,
            val weightResult: String
        ) {
            /**
             * taskContentList has no default, unlike the other TaskSpecialtyItem classes, so every
             * construction must pass a list explicitly, even an empty one.
             */
            data class TaskSpecialtyItem(
                val specialtyItemId: String,
                val specialtyItemName: String,
                val taskContentList: MutableList<TaskContent>
            ) {
                /**
                 * One check item of a task. It repeats taskId, specialtyId and specialtyItemId
                 * from its parents. Score and times are kept as String, so any sum or sort needs
                 * parsing first.
                 */
                data class TaskContent(
                    val checkComment: String,
                    val checkImageList: MutableList<CheckImage> = ArrayList(),
                    val checkResult: String,
                    val checkStatus: String,
                    val checkTime: String,
                    val checkUserId: String,
                    val checkUserName: String,
                    val handleComment: String,
                    val handleImageList: MutableList<HandleImage> = ArrayList(),
                    val handleStatus: String,
                    val handleTime: String,
                    val handleUserId: String,
                    val handleUserName: String,
                    val id: String,
                    val score: String,
                    val specialtyId: String,
                    val specialtyItemId: String,
                    val specialtyItemName: String,
                    val specialtyName: String,
                    val standardContent: String,
                    val standardContentId: String,
                    val taskContentInspectList: MutableList<TaskContentInspect> = ArrayList(),
                    val taskId: String,
                    val taskSpecialtyId: String
                ) {
                    //检查图片
                    data class CheckImage(
                        var fileId: String = "",
                        var fileUrl: String = "",
                        var id: String = "",
                        var taskContentId: String = "",
                        var type: String = ""
                    )

                    //整改图片
                    data class HandleImage(
                        val fileId: String,
                        val fileUrl: String,
                        val id: String,
                        val taskContentId: String,
                        val type: String
                    )

                    /**
                     * Same five-field inspect line as the other trees, kept as a separate type for
                     * the offline tree.
                     */
                    data class TaskContentInspect(
                        val id: String,
                        val inspectInfo: String,
                        val seqNo: String,
                        val standardContentInspectId: String,
                        val taskContentId: String
                    )
                }
            }
        }
    }

    /**
     * Four Int counters with no total field. A total, if needed, is the sum of the four.
     */
    data class ReportCount(
        val reportQualityAcceptNum: Int,
        val reportAcceptNum: Int,
        val reportHandleNum: Int,
        val reportVerifyNum: Int
    )


    /**
     * oldLiables and newLiables are single Strings rather than lists, so any several liables they
     * hold must be split by the reader. orderNo is also a String and sorts lexically.
     */
    data class TranferData(
        val createTime: String,
        val id: String,
        val liableType: String,
        val liableUserId: String,
        val liableUserName: String,
        val newLiables: String,
        val oldLiables: String,
        val orderNo: String,
        val taskId: String,
        val taskName: String,
        val userId: String,
        val userName: String
    )

    /**
     * Three required Strings with no defaults, so each filter states a start time, an end time and
     * a community. Equality compares all three, so two filters match only when every value is
     * equal.
     */
    data class ReportFilerPra(
        val startTime: String,
        val endTime: String,
        val communityId: String
    )


}
