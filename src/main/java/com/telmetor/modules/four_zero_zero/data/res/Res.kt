/*
 * Nested data classes under Res, each holding one record shape: two counters, a page of tasks with
 * their tags, one task's details with its log entries, and a page of reminder records. None of
 * them has methods of its own. As data classes, each gets equals, hashCode, toString, copy and
 * componentN from its constructor properties. Paging fields are Strings in FourZeroTask but Ints
 * in FourWarnTaskDetail, so code reading both must convert them differently.
 */
package com.telmetor.modules.four_zero_zero.data.res

/**
 * Res has no members besides its nested classes, and nested classes need no Res instance, so it
 * only groups them as Res.Statistics and so on.
 */
class Res {
    data class Statistics(
        val handlerNum:Int,
        val timeoutNum:Int
    )
    /**
     * When records is omitted it defaults to a new empty ArrayList per instance. Being a
     * MutableList, it can be appended to later, which also changes the holder's equals and
     * hashCode results.
     */
    data class FourZeroTask(
        val current: String,
        val orders: List<Any>,
        val pages: String,
        val records: MutableList<Record> = ArrayList(),
        val searchCount: Boolean,
        val size: String,
        val total: String
    ){
        /**
         * tagList defaults to an empty list, so a record built without tags still has a list to
         * iterate.
         */
        data class Record(
            val acceptTime: String,
            val id: Long,
            val overTime: String,
            val roomName: String,
            val tagList: List<TagList> = ArrayList(),
            val taskContent: String,
            val taskStatus: String,
            val taskType: String
        ){
            /**
             * taskId is a String here while Record.id is a Long, so matching tags back to records
             * needs a conversion.
             */
            data class TagList(
                val createTime: String,
                val id: String,
                val tagCode: String,
                val tagName: String,
                val taskId: String
            )
        }
    }

    /**
     * logList defaults to empty, but taskInfo has no default and must always be supplied.
     */
    data class FourZeroTaskDetail(
        val logList: List<LogList> = ArrayList(),
        val taskInfo: TaskInfo
    ){
        data class LogList(
            val businessType: String,
            val createId: String,
            val createName: String,
            val createTime: String,
            val id: String,
            val logFrom: String,
            val logInfo: String,
            val taskId: String
        )
        /**
         * Only taskMoreContent, overTime, recordUrl and overTimeStatus are var and can be
         * reassigned after construction; every other field changes only through copy. taskStatus
         * and taskType are Int here but String in FourZeroTask.Record.
         */
        data class TaskInfo(
            val companyName: String,
            val communityName: String,
            val buildName: String,
            val unitName: String,
            val roomNo: String,
            val customerMobile: String,
            val customerName: String,
            val id: String,
            val communityHandlerId: String,
            val communityHandlerName: String,
            val communityHandlerLimitTime: String,
            val companyPropertyHandlerId: String,
            val companyPropertyHandlerName: String,
            val companyPropertyLimitTime: String,
            val companyQualityHandlerId: String,
            val companyQualityHandlerName: String,
            val companyQualityLimitTime: String,
            val customerServiceHandlerId: String,
            val customerServiceHandlerName: String,
            val customerServiceLimitTime: String,
            val acceptTime: String,
            val replyLimitTime: String,
            val taskContent: String,
            var taskMoreContent:String,
            val taskFrom: String,
            val taskStatus: Int,
            val taskType: Int,
            var overTime:String,
            var recordUrl:String,
            var overTimeStatus:Boolean,
        )
    }
    /**
     * Same paging layout as FourZeroTask, but with current, pages, size and total as Int.
     */
    data class FourWarnTaskDetail(
        val current: Int,
        val pages: Int,
        val records: MutableList<Record> = ArrayList(),
        val searchCount: Boolean,
        val size: Int,
        val total: Int
    ){
        /**
         * taskStatus is an Int, as in TaskInfo, while FourZeroTask.Record holds it as a String.
         */
        data class Record(
            val communityHandlerName: String,
            val createTime: String,
            val customerMobile: String,
            val customerName: String,
            val id: String,
            val readStatus: String,
            val readTime: String,
            val remindContent: String,
            val remindLevelId: String,
            val remindLevelName: String,
            val remindUserId: String,
            val remindUserName: String,
            val roomNo: String,
            val taskContent: String,
            val taskId: String,
            val taskStatus: Int
        )
    }
}
