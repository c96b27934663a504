/*
 * Holds one task's detail as a tree of plain objects with four parts: a description object, a list
 * of PgdRecordEntity records, a base-info object and a list of log entries. The base-info part
 * nests three more objects and five lists of its own. Each nested type is a non-static inner
 * class, so an instance can only be created through an instance of the class that encloses it and
 * keeps a reference to that object. Every member is a field with a setter that stores the value as
 * given and a getter that returns the same reference. Nothing here validates, parses, copies,
 * sorts or derives a value, and each field stays null until its setter runs.
 */
package com.telmetor.modules.double_sign.net.res;

import java.util.List;

/**
 *  报修 任务详情
 *
 */

public class WkTaskDetailRes {

    /**
     * Null until setTaskDescInfo is called, so code reading getTaskDescInfo().getX() must check
     * for null first or it throws NullPointerException on a detail whose description part was
     * never filled.
     */
    private TaskDescInfoEntity taskDescInfo;
    /**
     * The setter keeps the caller's list object itself, not a copy, so adding to or clearing that
     * list later, or changing the list returned by getPgdRecord, changes what this object holds. A
     * never-set list is null, which is a different state from an empty list.
     */
    private List<PgdRecordEntity> pgdRecord;
    /**
     * Holds a single object, not a list. Its fields repeat several fields of TaskDescInfoEntity
     * under the same names, and the two objects are filled separately.
     */
    private TaskBaseInfoEntity taskBaseInfo;
    /**
     * Entries keep the order of the list passed in; nothing here sorts them by createTime or any
     * other field, so callers that need time order must sort a list of their own.
     */
    private List<TaskLogListEntity> taskLogList;

    /**
     * Replaces the held part outright. Passing null clears it, and values held before are not
     * merged with the new object.
     */
    public void setTaskDescInfo(TaskDescInfoEntity taskDescInfo) {
        this.taskDescInfo = taskDescInfo;
    }

    /**
     * Stores the reference as given. For example, if a caller passes list A and later calls
     * A.add(r), getPgdRecord() returns A and already contains r.
     */
    public void setPgdRecord(List<PgdRecordEntity> pgdRecord) {
        this.pgdRecord = pgdRecord;
    }

    public void setTaskBaseInfo(TaskBaseInfoEntity taskBaseInfo) {
        this.taskBaseInfo = taskBaseInfo;
    }

    public void setTaskLogList(List<TaskLogListEntity> taskLogList) {
        this.taskLogList = taskLogList;
    }

    /**
     * Returns the stored reference, so setting fields on the returned object changes this detail
     * directly.
     */
    public TaskDescInfoEntity getTaskDescInfo() {
        return taskDescInfo;
    }

    /**
     * Returns the held list itself, or null if none was set. A caller that iterates it must check
     * for null first, and any change it makes to the list also changes this object.
     */
    public List<PgdRecordEntity> getPgdRecord() {
        return pgdRecord;
    }

    public TaskBaseInfoEntity getTaskBaseInfo() {
        return taskBaseInfo;
    }

    /**
     * Same contract as getPgdRecord: the held reference or null, never a copy and never an empty
     * list made up in its place.
     */
    public List<TaskLogListEntity> getTaskLogList() {
        return taskLogList;
    }

    /**
     * Inner class, not static: creating one needs an enclosing detail, as in detail.new
     * TaskDescInfoEntity(), and each instance keeps a hidden reference to that detail. Every
     * field, including the times and counts, is a String.
     */
    public class TaskDescInfoEntity {

        /**
         * The user id and user name pairs in this class are set by separate setters; nothing
         * checks that a name belongs to the id beside it.
         */
        private String acceptUserId;
        private String acceptUserName;
        private String handleUserName;
        private String companyName;
        /**
         * Time fields in this class are plain text with no enforced format. Comparing two of them
         * with compareTo orders them by time only if every value uses the same fixed-width layout
         * with the largest unit first.
         */
        private String acceptTime;
        private String completeTime;
        /**
         * The limit times are separate fields from the actual times such as acceptTime; nothing
         * here computes whether a limit was passed, so a caller has to parse both values and
         * compare them.
         */
        private String acceptLimitTime;
        private String remark;
        /**
         * A field with this name also sits in PgdRecordEntity, TaskBaseInfoEntity and
         * TaskLogListEntity. Each one is set on its own, and nothing here checks that they carry
         * the same value.
         */
        private String taskinfoId;
        private String handleUserId;
        private String implementTime;
        /**
         * Held as text. A caller that needs a number must parse it, and Integer.parseInt throws
         * NumberFormatException on null, an empty string or any non-numeric text.
         */
        private String executeTimes;
        /**
         * TaskBaseInfoEntity has its own pauseStatus, taskType, backStatus, companyId and
         * companyName. Setting one copy does not change the other.
         */
        private String pauseStatus;
        private String companyId;
        private String taskType;
        private String backStatus;
        private String replyLimitTime;
        private String commitTime;
        private String createTime;
        private String createId;
        private String handleLimitTime;

        /**
         * Stores the value exactly as given, with no trimming or null check; the same holds for
         * every setter in this class.
         */
        public void setAcceptUserId(String acceptUserId) {
            this.acceptUserId = acceptUserId;
        }

        public void setAcceptUserName(String acceptUserName) {
            this.acceptUserName = acceptUserName;
        }

        public void setHandleUserName(String handleUserName) {
            this.handleUserName = handleUserName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public void setAcceptLimitTime(String acceptLimitTime) {
            this.acceptLimitTime = acceptLimitTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTaskinfoId(String taskinfoId) {
            this.taskinfoId = taskinfoId;
        }

        public void setHandleUserId(String handleUserId) {
            this.handleUserId = handleUserId;
        }

        public void setImplementTime(String implementTime) {
            this.implementTime = implementTime;
        }

        public void setExecuteTimes(String executeTimes) {
            this.executeTimes = executeTimes;
        }

        public void setPauseStatus(String pauseStatus) {
            this.pauseStatus = pauseStatus;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setBackStatus(String backStatus) {
            this.backStatus = backStatus;
        }

        public void setReplyLimitTime(String replyLimitTime) {
            this.replyLimitTime = replyLimitTime;
        }

        public void setCommitTime(String commitTime) {
            this.commitTime = commitTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setHandleLimitTime(String handleLimitTime) {
            this.handleLimitTime = handleLimitTime;
        }

        public String getAcceptUserId() {
            return acceptUserId;
        }

        public String getAcceptUserName() {
            return acceptUserName;
        }

        public String getHandleUserName() {
            return handleUserName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getCompleteTime() {
            return completeTime;
        }

        public String getAcceptLimitTime() {
            return acceptLimitTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getTaskinfoId() {
            return taskinfoId;
        }

        public String getHandleUserId() {
            return handleUserId;
        }

        public String getImplementTime() {
            return implementTime;
        }

        public String getExecuteTimes() {
            return executeTimes;
        }

        public String getPauseStatus() {
            return pauseStatus;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getBackStatus() {
            return backStatus;
        }

        public String getReplyLimitTime() {
            return replyLimitTime;
        }

        public String getCommitTime() {
            return commitTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateId() {
            return createId;
        }

        public String getHandleLimitTime() {
            return handleLimitTime;
        }
    }

    /**
     * Inner class of the outer detail, created like detail.new PgdRecordEntity(). Each element of
     * the pgdRecord list is one of these, and its fields are independent strings.
     */
    public class PgdRecordEntity {

        /**
         * The flag and status fields here (hasPrint, invalidStatus, pgdStatus, status) are four
         * separate strings. No code relates them, so a record can hold any combination of them,
         * and printTime is not cleared or set when hasPrint changes.
         */
        private String hasPrint;
        private String invalidStatus;
        private String taskDescription;
        private String remark;
        private String updateTime;
        /**
         * The duty contractor id and name come in through two setters, just as the repair
         * contractor pair below does. Changing one leaves the other as it was.
         */
        private String dutyContractorName;
        /**
         * Each record can carry its own taskinfoId, separate from the one in the description and
         * base-info parts.
         */
        private String taskinfoId;
        private String engineer;
        private String updateId;
        /**
         * pgdNo and id are two separate text fields, and neither is generated or checked here.
         */
        private String pgdNo;
        private String pgdStatus;
        /**
         * createTime and updateTime are both caller-supplied text. Calling a setter does not stamp
         * updateTime, so it changes only when setUpdateTime is called.
         */
        private String createTime;
        private String bookRepairTime;
        /**
         * createId and updateId are independent of createTime and updateTime; setting one member
         * of a pair does not touch the other.
         */
        private String createId;
        private String dutyContractorId;
        private String id;
        private String repairContractorId;
        private String printTime;
        private String repairContractorName;
        /**
         * Free text kept as given. It is not linked to the location fields of TaskBaseInfoEntity.
         */
        private String repairAddress;
        private String status;

        /**
         * Stores the text as given. Code that treats it as a boolean must do its own compare,
         * since nothing here turns it into true or false.
         */
        public void setHasPrint(String hasPrint) {
            this.hasPrint = hasPrint;
        }

        public void setInvalidStatus(String invalidStatus) {
            this.invalidStatus = invalidStatus;
        }

        public void setTaskDescription(String taskDescription) {
            this.taskDescription = taskDescription;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setDutyContractorName(String dutyContractorName) {
            this.dutyContractorName = dutyContractorName;
        }

        public void setTaskinfoId(String taskinfoId) {
            this.taskinfoId = taskinfoId;
        }

        public void setEngineer(String engineer) {
            this.engineer = engineer;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public void setPgdNo(String pgdNo) {
            this.pgdNo = pgdNo;
        }

        public void setPgdStatus(String pgdStatus) {
            this.pgdStatus = pgdStatus;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setBookRepairTime(String bookRepairTime) {
            this.bookRepairTime = bookRepairTime;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setDutyContractorId(String dutyContractorId) {
            this.dutyContractorId = dutyContractorId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRepairContractorId(String repairContractorId) {
            this.repairContractorId = repairContractorId;
        }

        public void setPrintTime(String printTime) {
            this.printTime = printTime;
        }

        public void setRepairContractorName(String repairContractorName) {
            this.repairContractorName = repairContractorName;
        }

        public void setRepairAddress(String repairAddress) {
            this.repairAddress = repairAddress;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getHasPrint() {
            return hasPrint;
        }

        public String getInvalidStatus() {
            return invalidStatus;
        }

        public String getTaskDescription() {
            return taskDescription;
        }

        public String getRemark() {
            return remark;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getDutyContractorName() {
            return dutyContractorName;
        }

        public String getTaskinfoId() {
            return taskinfoId;
        }

        public String getEngineer() {
            return engineer;
        }

        public String getUpdateId() {
            return updateId;
        }

        public String getPgdNo() {
            return pgdNo;
        }

        public String getPgdStatus() {
            return pgdStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBookRepairTime() {
            return bookRepairTime;
        }

        public String getCreateId() {
            return createId;
        }

        public String getDutyContractorId() {
            return dutyContractorId;
        }

        public String getId() {
            return id;
        }

        public String getRepairContractorId() {
            return repairContractorId;
        }

        public String getPrintTime() {
            return printTime;
        }

        public String getRepairContractorName() {
            return repairContractorName;
        }

        public String getRepairAddress() {
            return repairAddress;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Inner class of the detail. It holds scalar text fields, three nested objects and five lists,
     * and declares seven inner classes of its own. Building a nested item takes two steps: base =
     * detail.new TaskBaseInfoEntity(), then base.new TaskPicListEntity().
     */
    public class TaskBaseInfoEntity {

        /**
         * houseId, roomNo and the id and name pairs below for community, building and unit are all
         * set separately. No field is worked out from another, so an id and a name can disagree.
         */
        private String houseId;
        private String tagCode;
        /**
         * repairDeviceId is a standalone string. No device object is attached to it here.
         */
        private String repairDeviceId;
        private String reportPlace;
        private String companyName;
        private String requestUserId;
        private String requestUserName;
        private String businessLinkName;
        /**
         * upgradeLevelId and upgradeLevelName form another separate id and name pair, as do
         * businessLinkId and businessLinkName and reqSourceId and reqSourceName.
         */
        private String upgradeLevelId;
        private String pauseStatus;
        private String taskType;
        /**
         * taskNo and taskinfoId are two different fields; neither is made from the other.
         */
        private String taskNo;
        private String customerId;
        private String unitId;
        private String communityName;
        private String communityId;
        private String buildName;
        private String reqSourceId;
        private String roomNo;
        private String businessLinkId;
        private String unitName;
        private String upgradeLevelName;
        private String repairType;
        private String buildId;
        private String taskMoreContent;
        private String taskinfoId;
        private String customerName;
        private String companyId;
        private String backStatus;
        /**
         * taskContent and taskMoreContent are independent texts, and nothing joins them into one.
         */
        private String taskContent;
        /**
         * Holds one object with an id and a url, or null. It has the same shape as
         * SoundAttachEntity and TaskPicListEntity but a different type, so values cannot be
         * assigned across them.
         */
        private CustomerAutographEntity customerAutograph;
        /**
         * The structured category object and problemCategoryStatement are set separately; the
         * statement is not built from the category's name or fullname.
         */
        private ProblemCategoryEntity problemCategory;
        private String problemCategoryStatement;
        private String reqSourceName;
        /**
         * urgencyGrade is text. Any ordering of grades has to be done by the caller, because no
         * compare logic exists here.
         */
        private String urgencyGrade;
        private SoundAttachEntity soundAttach;
        private String taskVisitStatus;
        private String repairArea;
        /**
         * Stored exactly as given, with no format check.
         */
        private String customerMobile;
        /**
         * Picture list of id and url objects. taskPicsList below is a separate list of plain
         * strings, and nothing keeps the two lists the same size or in sync.
         */
        private List<TaskPicListEntity> taskPicList;
        /**
         * Each element is a TagNameListEntity, unrelated to the single tagCode string above.
         */
        private List<TagNameListEntity> tagNameList;
        /**
         * problemDescribeList and problemAreaList use two element types that have the same fields
         * but cannot be swapped for each other.
         */
        private List<ProblemDescribeListEntity> problemDescribeList;
        private List<ProblemAreaListEntity> problemAreaList;
        /**
         * A plain list of strings, independent of taskPicList; filling one leaves the other null.
         */
        private List<String> taskPicsList;

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public void setTagCode(String tagCode) {
            this.tagCode = tagCode;
        }

        /**
         * Keeps the caller's list reference, so changes to that list show through getTaskPicList.
         * This holds for each list setter in this class.
         */
        public void setTaskPicList(List<TaskPicListEntity> taskPicList) {
            this.taskPicList = taskPicList;
        }

        public void setReportPlace(String reportPlace) {
            this.reportPlace = reportPlace;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setRequestUserId(String requestUserId) {
            this.requestUserId = requestUserId;
        }

        public void setRequestUserName(String requestUserName) {
            this.requestUserName = requestUserName;
        }

        public void setTagNameList(List<TagNameListEntity> tagNameList) {
            this.tagNameList = tagNameList;
        }

        public void setBusinessLinkName(String businessLinkName) {
            this.businessLinkName = businessLinkName;
        }

        public void setUpgradeLevelId(String upgradeLevelId) {
            this.upgradeLevelId = upgradeLevelId;
        }

        public void setPauseStatus(String pauseStatus) {
            this.pauseStatus = pauseStatus;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setProblemDescribeList(List<ProblemDescribeListEntity> problemDescribeList) {
            this.problemDescribeList = problemDescribeList;
        }

        public void setTaskNo(String taskNo) {
            this.taskNo = taskNo;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setRepairDeviceId(String repairDeviceId) {
            this.repairDeviceId = repairDeviceId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public void setReqSourceId(String reqSourceId) {
            this.reqSourceId = reqSourceId;
        }

        public void setRoomNo(String roomNo) {
            this.roomNo = roomNo;
        }

        public void setBusinessLinkId(String businessLinkId) {
            this.businessLinkId = businessLinkId;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUpgradeLevelName(String upgradeLevelName) {
            this.upgradeLevelName = upgradeLevelName;
        }

        public void setRepairType(String repairType) {
            this.repairType = repairType;
        }

        public void setBuildId(String buildId) {
            this.buildId = buildId;
        }

        public void setTaskMoreContent(String taskMoreContent) {
            this.taskMoreContent = taskMoreContent;
        }

        public void setTaskinfoId(String taskinfoId) {
            this.taskinfoId = taskinfoId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setBackStatus(String backStatus) {
            this.backStatus = backStatus;
        }

        public void setTaskContent(String taskContent) {
            this.taskContent = taskContent;
        }

        /**
         * Replaces the whole nested object. Passing null drops it, and fields of an earlier object
         * are not carried over.
         */
        public void setCustomerAutograph(CustomerAutographEntity customerAutograph) {
            this.customerAutograph = customerAutograph;
        }

        /**
         * Replaces the whole category object; the separate problemCategoryStatement is not
         * touched.
         */
        public void setProblemCategory(ProblemCategoryEntity problemCategory) {
            this.problemCategory = problemCategory;
        }

        public void setProblemCategoryStatement(String problemCategoryStatement) {
            this.problemCategoryStatement = problemCategoryStatement;
        }

        public void setReqSourceName(String reqSourceName) {
            this.reqSourceName = reqSourceName;
        }

        public void setProblemAreaList(List<ProblemAreaListEntity> problemAreaList) {
            this.problemAreaList = problemAreaList;
        }

        public void setUrgencyGrade(String urgencyGrade) {
            this.urgencyGrade = urgencyGrade;
        }
        public void setSoundAttach(SoundAttachEntity soundAttach) {
            this.soundAttach = soundAttach;
        }

        public void setTaskVisitStatus(String taskVisitStatus) {
            this.taskVisitStatus = taskVisitStatus;
        }

        public void setRepairArea(String repairArea) {
            this.repairArea = repairArea;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        /**
         * Stores the given list of strings as is. No url check or de-duplication runs here.
         */
        public void setTaskPicsList(List<String> taskPicsList) {
            this.taskPicsList = taskPicsList;
        }

        public String getHouseId() {
            return houseId;
        }

        public String getTagCode() {
            return tagCode;
        }

        /**
         * Returns the held list or null. Callers that loop over it must check for null first.
         */
        public List<TaskPicListEntity> getTaskPicList() {
            return taskPicList;
        }

        public String getReportPlace() {
            return reportPlace;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getRequestUserId() {
            return requestUserId;
        }

        public String getRequestUserName() {
            return requestUserName;
        }

        public List<TagNameListEntity> getTagNameList() {
            return tagNameList;
        }

        public String getBusinessLinkName() {
            return businessLinkName;
        }

        public String getUpgradeLevelId() {
            return upgradeLevelId;
        }

        public String getPauseStatus() {
            return pauseStatus;
        }

        public String getTaskType() {
            return taskType;
        }

        public List<ProblemDescribeListEntity> getProblemDescribeList() {
            return problemDescribeList;
        }

        public String getTaskNo() {
            return taskNo;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getRepairDeviceId() {
            return repairDeviceId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getReqSourceId() {
            return reqSourceId;
        }

        public String getRoomNo() {
            return roomNo;
        }

        public String getBusinessLinkId() {
            return businessLinkId;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUpgradeLevelName() {
            return upgradeLevelName;
        }

        public String getRepairType() {
            return repairType;
        }

        public String getBuildId() {
            return buildId;
        }

        public String getTaskMoreContent() {
            return taskMoreContent;
        }

        public String getTaskinfoId() {
            return taskinfoId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getBackStatus() {
            return backStatus;
        }

        public String getTaskContent() {
            return taskContent;
        }

        /**
         * May return null; check before reading getUrl().
         */
        public CustomerAutographEntity getCustomerAutograph() {
            return customerAutograph;
        }

        public ProblemCategoryEntity getProblemCategory() {
            return problemCategory;
        }

        public String getProblemCategoryStatement() {
            return problemCategoryStatement;
        }

        public String getReqSourceName() {
            return reqSourceName;
        }

        public List<ProblemAreaListEntity> getProblemAreaList() {
            return problemAreaList;
        }

        public String getUrgencyGrade() {
            return urgencyGrade;
        }

        /**
         * May return null, just as getCustomerAutograph can.
         */
        public SoundAttachEntity getSoundAttach() {
            return soundAttach;
        }

        public String getTaskVisitStatus() {
            return taskVisitStatus;
        }

        public String getRepairArea() {
            return repairArea;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        /**
         * Returns the same list object passed to setTaskPicsList, so editing it edits this object.
         */
        public List<String> getTaskPicsList() {
            return taskPicsList;
        }

        /**
         * Inner class of TaskBaseInfoEntity, so it needs a base-info instance to be created and
         * keeps a reference to that instance.
         */
        public class CustomerAutographEntity {

            private String id;
            private String url;

            public void setId(String id) {
                this.id = id;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Same fields as CustomerAutographEntity but a separate type, created through a base-info
         * instance in the same way.
         */
        public class SoundAttachEntity {

            private String id;
            private String url;

            public void setId(String id) {
                this.id = id;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Holds one category record. All of its values are text, and the list of ids is kept next
         * to the five numbered category id fields.
         */
        public class ProblemCategoryEntity {

            /**
             * orderNum is text, so sorting by it compares strings: "10" sorts before "9" because
             * '1' is less than '9'. Parse it to a number before sorting by order.
             */
            private String orderNum;
            /**
             * parentId is plain text. No parent object is resolved or held here.
             */
            private String parentId;
            /**
             * The five numbered category ids are separate fields, and each may be null
             * independently of the others.
             */
            private String categoryId1;
            private String categoryId2;
            private String categoryId3;
            private String categoryId4;
            /**
             * Kept as text. Adding it to a date needs a parse first, and a non-numeric or null
             * value makes Integer.parseInt throw.
             */
            private String dayLimit;
            private String categoryId5;
            private String name;
            /**
             * name and fullname are set separately; fullname is not built from name or from parent
             * categories.
             */
            private String fullname;
            private String id;
            /**
             * guide is free text with no processing.
             */
            private String guide;
            /**
             * Independent of categoryId1 to categoryId5. The list is not filled from those fields,
             * and those fields are not read from it, so the two can differ in count and content.
             */
            private List<String> ids;

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public void setCategoryId1(String categoryId1) {
                this.categoryId1 = categoryId1;
            }

            public void setCategoryId2(String categoryId2) {
                this.categoryId2 = categoryId2;
            }

            public void setCategoryId3(String categoryId3) {
                this.categoryId3 = categoryId3;
            }

            public void setCategoryId4(String categoryId4) {
                this.categoryId4 = categoryId4;
            }

            public void setDayLimit(String dayLimit) {
                this.dayLimit = dayLimit;
            }

            public void setCategoryId5(String categoryId5) {
                this.categoryId5 = categoryId5;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Keeps the caller's list reference, not a copy.
             */
            public void setIds(List<String> ids) {
                this.ids = ids;
            }

            public void setFullname(String fullname) {
                this.fullname = fullname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setGuide(String guide) {
                this.guide = guide;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getParentId() {
                return parentId;
            }

            public String getCategoryId1() {
                return categoryId1;
            }

            public String getCategoryId2() {
                return categoryId2;
            }

            public String getCategoryId3() {
                return categoryId3;
            }

            public String getCategoryId4() {
                return categoryId4;
            }

            public String getDayLimit() {
                return dayLimit;
            }

            public String getCategoryId5() {
                return categoryId5;
            }

            public String getName() {
                return name;
            }

            public List<String> getIds() {
                return ids;
            }

            public String getFullname() {
                return fullname;
            }

            public String getId() {
                return id;
            }

            public String getGuide() {
                return guide;
            }
        }

        /**
         * One element of taskPicList. It is created through a base-info instance, as in base.new
         * TaskPicListEntity().
         */
        public class TaskPicListEntity {

            private String id;
            private String url;

            public void setId(String id) {
                this.id = id;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Holds three independent text fields with no logic. Their declaration order (1, 3, 2)
         * does not change any behaviour.
         */
        public class TagNameListEntity {

            private String additionalProp1;
            private String additionalProp3;
            private String additionalProp2;

            public void setAdditionalProp1(String additionalProp1) {
                this.additionalProp1 = additionalProp1;
            }

            public void setAdditionalProp3(String additionalProp3) {
                this.additionalProp3 = additionalProp3;
            }

            public void setAdditionalProp2(String additionalProp2) {
                this.additionalProp2 = additionalProp2;
            }

            public String getAdditionalProp1() {
                return additionalProp1;
            }

            public String getAdditionalProp3() {
                return additionalProp3;
            }

            public String getAdditionalProp2() {
                return additionalProp2;
            }
        }

        /**
         * One element of problemDescribeList, with an id and a name set separately.
         */
        public class ProblemDescribeListEntity {

            private String id;
            private String name;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One element of problemAreaList. It has the same fields as ProblemDescribeListEntity but
         * is a separate type.
         */
        public class ProblemAreaListEntity {

            private String id;
            private String name;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * One entry of the log list, created through the outer detail, as in detail.new
     * TaskLogListEntity(). All of its scalar fields are text.
     */
    public class TaskLogListEntity {

        /**
         * createUserName and createId are set separately, so a name can be present while the id is
         * null, or the other way round.
         */
        private String createUserName;
        private String remark;
        private String updateTime;
        /**
         * The log text is stored as given. Nothing here formats it or builds it from busiType,
         * logFrom or status.
         */
        private String logInfo;
        private String taskinfoId;
        private String updateId;
        /**
         * createTime and updateTime are text from the caller. Since entries keep the order of the
         * list, sorting by these values needs a parse or fixed-width text.
         */
        private String createTime;
        private String createId;
        private String extraId;
        /**
         * logFrom and busiType are free text. No code here checks them against a known set of
         * values.
         */
        private String logFrom;
        private String busiType;
        /**
         * The entry's own id is separate from its taskinfoId and extraId; none of them is
         * generated here.
         */
        private String id;
        private ExtraEntityEntity extraEntity;
        /**
         * status is text, and no code here reads or acts on it.
         */
        private String status;

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setLogInfo(String logInfo) {
            this.logInfo = logInfo;
        }

        public void setTaskinfoId(String taskinfoId) {
            this.taskinfoId = taskinfoId;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setExtraId(String extraId) {
            this.extraId = extraId;
        }

        public void setLogFrom(String logFrom) {
            this.logFrom = logFrom;
        }

        public void setBusiType(String busiType) {
            this.busiType = busiType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setExtraEntity(ExtraEntityEntity extraEntity) {
            this.extraEntity = extraEntity;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getRemark() {
            return remark;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getLogInfo() {
            return logInfo;
        }

        public String getTaskinfoId() {
            return taskinfoId;
        }

        public String getUpdateId() {
            return updateId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateId() {
            return createId;
        }

        public String getExtraId() {
            return extraId;
        }

        public String getLogFrom() {
            return logFrom;
        }

        public String getBusiType() {
            return busiType;
        }

        public String getId() {
            return id;
        }

        public ExtraEntityEntity getExtraEntity() {
            return extraEntity;
        }

        public String getStatus() {
            return status;
        }

        public class ExtraEntityEntity {
        }
    }
}
