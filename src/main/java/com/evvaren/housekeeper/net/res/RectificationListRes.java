/*
 * Holds one page of rectification records together with its paging counters and sort orders. The
 * paging counters are Strings, while each record in records uses primitive long ids, which read 0
 * when unset. Each record keeps its image and inspection data as plain String rather than the
 * typed lists used by RectificationDetailRes. As in that class, setters store references unchanged
 * and getters return them as stored.
 */
package com.evvaren.housekeeper.net.res;

import java.util.List;

/**
 * No constructor is declared; an instance starts with null references and false for searchCount,
 * then is filled through the setters.
 */
public class RectificationListRes {

    /**
     * Paging numbers are held as text. Comparing current "2" with pages "10" as strings puts "10"
     * first, so parse both before comparing. Integer.parseInt throws NumberFormatException on null
     * or non-numeric input, so check the value before parsing.
     */
    private String total;
    private String current;
    private String pages;
    private String size;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean searchCount;
    /**
     * Both lists stay null until their setters run; readers must handle null as well as an empty
     * list.
     */
    private List<RecordsEntity> records;
    private List<OrdersEntity> orders;

    public void setTotal(String total) {
        this.total = total;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setRecords(List<RecordsEntity> records) {
        this.records = records;
    }

    public void setOrders(List<OrdersEntity> orders) {
        this.orders = orders;
    }

    public String getTotal() {
        return total;
    }

    public String getCurrent() {
        return current;
    }

    public String getPages() {
        return pages;
    }

    public String getSize() {
        return size;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    /**
     * Returns the stored list, not a copy, so changes made through the result change this page
     * object.
     */
    public List<RecordsEntity> getRecords() {
        return records;
    }

    public List<OrdersEntity> getOrders() {
        return orders;
    }

    /**
     * One row of the page. Unlike RectificationDetailRes, numeric ids here are long, and the image
     * and inspection fields are single Strings, so nested element data cannot be read directly
     * from this class.
     */
    public class RecordsEntity {

        /**
         * A primitive long reads 0 when never set. An absent id and an id of 0 therefore look the
         * same to callers.
         */
        private long checkUserId;
        private String planName;
        private String description;
        private String recording;
        private String source;
        private String rectificationStatus;
        /**
         * Held as a String, where RectificationDetailRes uses a List of elements. This class
         * stores whatever text it is given and does no parsing.
         */
        private String rectificationInspectList;
        private String checkImgs;
        private String descriptions;
        private String checkResult;
        private long handleUserId;
        private String submitUserName;
        private String specialtyName;
        private String emergencyLevel;
        private String checkUserName;
        private String communityName;
        /**
         * A long, while the detail class keeps id as a String. For example, String.valueOf(42L)
         * gives "42", which is the form needed to match a detail's id.
         */
        private long id;
        private long communityId;
        private String imgs;
        private String standardName;
        private String handleTime;
        private long reqSourceId;
        private String handleUserName;
        private String updateTime;
        private String checkRemark;
        private String questionImgs;
        private long submitUserId;
        private long companyId;
        private String submitTime;
        private String backStatus;
        private String checkTime;
        private String createTime;
        private long workOrderId;
        private String position;
        private String sourceName;
        /**
         * recordingId and lastCheckUserId stay String even though the other id fields in this
         * class are long, so the two groups need different handling when compared.
         */
        private String recordingId;
        private String lastCheckUserId;
        private long taskId;
        private String status;
        /**
         * newCheck and isChecked have no counterpart in RectificationDetailRes. Values held in
         * them do not carry over when code copies fields across to that class.
         */
        private String newCheck;
        /**
         * The field is named isChecked, but its accessors are isChecked() and setChecked().
         * Bean-convention tools therefore see a property called "checked", while field-based tools
         * see "isChecked". Renaming either the field or the methods changes which name each kind
         * of tool uses.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        /**
         * Writes the field through its bare name because the parameter is called checked, so it
         * does not shadow isChecked.
         */
        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setNewCheck(String newCheck) {
            this.newCheck = newCheck;
        }

        public void setCheckImgs(String checkImgs) {
            this.checkImgs = checkImgs;
        }

        public void setCheckUserId(long checkUserId) {
            this.checkUserId = checkUserId;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setRecording(String recording) {
            this.recording = recording;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setRectificationStatus(String rectificationStatus) {
            this.rectificationStatus = rectificationStatus;
        }

        public void setRectificationInspectList(String rectificationInspectList) {
            this.rectificationInspectList = rectificationInspectList;
        }

        public void setDescriptions(String descriptions) {
            this.descriptions = descriptions;
        }

        public void setCheckResult(String checkResult) {
            this.checkResult = checkResult;
        }

        public void setHandleUserId(long handleUserId) {
            this.handleUserId = handleUserId;
        }

        public void setSubmitUserName(String submitUserName) {
            this.submitUserName = submitUserName;
        }

        public void setSpecialtyName(String specialtyName) {
            this.specialtyName = specialtyName;
        }

        public void setEmergencyLevel(String emergencyLevel) {
            this.emergencyLevel = emergencyLevel;
        }

        public void setCheckUserName(String checkUserName) {
            this.checkUserName = checkUserName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setCommunityId(long communityId) {
            this.communityId = communityId;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public void setReqSourceId(long reqSourceId) {
            this.reqSourceId = reqSourceId;
        }

        public void setHandleUserName(String handleUserName) {
            this.handleUserName = handleUserName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setCheckRemark(String checkRemark) {
            this.checkRemark = checkRemark;
        }

        public void setQuestionImgs(String questionImgs) {
            this.questionImgs = questionImgs;
        }

        public void setSubmitUserId(long submitUserId) {
            this.submitUserId = submitUserId;
        }

        public void setCompanyId(long companyId) {
            this.companyId = companyId;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public void setBackStatus(String backStatus) {
            this.backStatus = backStatus;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setWorkOrderId(long workOrderId) {
            this.workOrderId = workOrderId;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setRecordingId(String recordingId) {
            this.recordingId = recordingId;
        }

        public void setLastCheckUserId(String lastCheckUserId) {
            this.lastCheckUserId = lastCheckUserId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getNewCheck() {
            return newCheck;
        }

        public String getCheckImgs() {
            return checkImgs;
        }

        public long getCheckUserId() {
            return checkUserId;
        }

        public String getPlanName() {
            return planName;
        }

        public String getDescription() {
            return description;
        }

        public String getRecording() {
            return recording;
        }

        public String getSource() {
            return source;
        }

        public String getRectificationStatus() {
            return rectificationStatus;
        }

        public String getRectificationInspectList() {
            return rectificationInspectList;
        }

        public String getDescriptions() {
            return descriptions;
        }

        public String getCheckResult() {
            return checkResult;
        }

        public long getHandleUserId() {
            return handleUserId;
        }

        public String getSubmitUserName() {
            return submitUserName;
        }

        public String getSpecialtyName() {
            return specialtyName;
        }

        public String getEmergencyLevel() {
            return emergencyLevel;
        }

        public String getCheckUserName() {
            return checkUserName;
        }

        public String getCommunityName() {
            return communityName;
        }

        public long getId() {
            return id;
        }

        public long getCommunityId() {
            return communityId;
        }

        public String getImgs() {
            return imgs;
        }

        public String getStandardName() {
            return standardName;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public long getReqSourceId() {
            return reqSourceId;
        }

        public String getHandleUserName() {
            return handleUserName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getCheckRemark() {
            return checkRemark;
        }

        public String getQuestionImgs() {
            return questionImgs;
        }

        public long getSubmitUserId() {
            return submitUserId;
        }

        public long getCompanyId() {
            return companyId;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getBackStatus() {
            return backStatus;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getWorkOrderId() {
            return workOrderId;
        }

        public String getPosition() {
            return position;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getRecordingId() {
            return recordingId;
        }

        public String getLastCheckUserId() {
            return lastCheckUserId;
        }

        public long getTaskId() {
            return taskId;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * One sort instruction: a column name plus a direction flag. asc is primitive, so an entry
     * whose direction was never set reads as descending (false). column has no check against any
     * known set of names.
     */
    public class OrdersEntity {

        private boolean asc;
        private String column;

        public void setAsc(boolean asc) {
            this.asc = asc;
        }

        public void setColumn(String column) {
            this.column = column;
        }

        public boolean isAsc() {
            return asc;
        }

        public String getColumn() {
            return column;
        }
    }
}
