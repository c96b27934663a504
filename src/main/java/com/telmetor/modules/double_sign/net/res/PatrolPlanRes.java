/*
 * Holds one page of patrol plan results as plain mutable data: page counters, a list of sort
 * orders and a list of records, where each record carries its own lists of liable entries and
 * points. Every type here only stores and returns what its setters receive, with no parsing,
 * validation or derived values. The nested types are non-static inner classes, so a points or
 * liables entry can exist only under a record, and a record only under a page object. Data enters
 * only through the setters and leaves through the matching getters, and no order of calls is
 * required.
 */
package com.telmetor.modules.double_sign.net.res;

import java.util.List;

/**
 * Primitive fields start at 0 or false and list fields at null, and they stay that way until a
 * setter is called, so a getter cannot tell "never set" apart from a real zero.
 */
public class PatrolPlanRes {

    /**
     * The current, pages, size and total counters are kept independently; nothing here computes
     * pages from total and size or checks current against pages, so inconsistent values are stored
     * as given.
     */
    private long current;
    private long pages;
    private long size;
    /**
     * Read through isSearchCount, the usual bean name for a boolean getter.
     */
    private boolean searchCount;
    private long total;
    /**
     * Null until setOrders runs; callers iterating over it must handle that case.
     */
    private List<OrdersEntity> orders;
    private List<RecordsEntity> records;

    /**
     * No range check: negative or zero totals are accepted unchanged.
     */
    public void setTotal(long total) {
        this.total = total;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public void setPages(long pages) {
        this.pages = pages;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Only the reference is stored, so later changes the caller makes to the same list object show
     * through getRecords, and passing null clears the records.
     */
    public void setRecords(List<RecordsEntity> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setOrders(List<OrdersEntity> orders) {
        this.orders = orders;
    }

    public long getTotal() {
        return total;
    }

    public long getCurrent() {
        return current;
    }

    public long getPages() {
        return pages;
    }

    public long getSize() {
        return size;
    }

    /**
     * Returns the stored list object itself, not a copy, so changes made through it alter this
     * page's records; the result is null if setRecords was never called.
     */
    public List<RecordsEntity> getRecords() {
        return records;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public List<OrdersEntity> getOrders() {
        return orders;
    }

    /**
     * Being a non-static inner class, an instance can only be made from an existing page object,
     * for example page.new OrdersEntity(), and it keeps a reference to that page.
     */
    public class OrdersEntity {

        /**
         * Defaults to false until setAsc is called.
         */
        private boolean asc;
        /**
         * Any string, including null or empty, is stored without checking that it names a real
         * field.
         */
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

    /**
     * Non-static inner class, so creating one needs an enclosing page object, as in page.new
     * RecordsEntity(); it holds that page for its whole lifetime.
     */
    public class RecordsEntity {

        /**
         * allPointNum, completePointNum and completeRate are unrelated in this class: with 4 and 3
         * stored as the counts, completeRate still returns whatever string was last set, or null.
         */
        private long allPointNum;
        /**
         * All time-like fields here are plain strings; no format is parsed or enforced, so
         * comparing or sorting them needs conversion by the caller.
         */
        private String appCheckTime;
        private String assignId;
        private String checkTime;
        private String code;
        private String communityId;
        private String communityName;
        private String companyId;
        private String companyName;
        private long completePointNum;
        private String completeRate;
        private String createTime;
        private String delayReason;
        private String endNode;
        private String finishId;
        private String finishPetName;
        private String finishTime;
        private String firstNode;
        /**
         * The only identifier of a record held as a long; the other ids in this class (assignId,
         * lineId, planId and so on) are strings.
         */
        private long id;
        private String lineId;
        private String lineName;
        private String nullifier;
        private String nullifierName;
        private String nullifyReason;
        private String nullifyTime;
        private String patrolEndTime;
        private String patrolStartTime;
        private String patrolTypeId;
        private String patrolTypeName;
        private String planId;
        private String planName;
        private String remark;
        /**
         * Boolean with getter isStatus; defaults to false.
         */
        private boolean status;
        private String submitId;
        private String taskName;
        /**
         * Any long is accepted, and no set of allowed values is checked here.
         */
        private long taskStatus;
        private String timeout;
        private String updateTime;
        /**
         * The wildcard element type means callers can only read the elements as Object, and the
         * setter accepts a list of any element type.
         */
        private List<?> assigns;
        /**
         * Null until setLiables runs; its elements must be made through an instance of this record
         * because LiablesEntity is an inner class.
         */
        private List<LiablesEntity> liables;
        private List<PointsEntity> points;

        /**
         * Each setter below is a direct assignment with no null check or trimming.
         */
        public void setNullifyTime(String nullifyTime) {
            this.nullifyTime = nullifyTime;
        }

        public void setNullifyReason(String nullifyReason) {
            this.nullifyReason = nullifyReason;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setNullifier(String nullifier) {
            this.nullifier = nullifier;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setPatrolStartTime(String patrolStartTime) {
            this.patrolStartTime = patrolStartTime;
        }

        public void setCompletePointNum(long completePointNum) {
            this.completePointNum = completePointNum;
        }

        public void setEndNode(String endNode) {
            this.endNode = endNode;
        }

        public void setTimeout(String timeout) {
            this.timeout = timeout;
        }

        /**
         * Stores the caller's list reference, so later changes to that list are visible through
         * getPoints.
         */
        public void setPoints(List<PointsEntity> points) {
            this.points = points;
        }

        public void setPatrolEndTime(String patrolEndTime) {
            this.patrolEndTime = patrolEndTime;
        }

        public void setPatrolTypeName(String patrolTypeName) {
            this.patrolTypeName = patrolTypeName;
        }

        public void setFinishId(String finishId) {
            this.finishId = finishId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setDelayReason(String delayReason) {
            this.delayReason = delayReason;
        }

        /**
         * Accepts a List of any element type because of the wildcard; no element check is made.
         */
        public void setAssigns(List<?> assigns) {
            this.assigns = assigns;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setAssignId(String assignId) {
            this.assignId = assignId;
        }

        public void setTaskStatus(long taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setSubmitId(String submitId) {
            this.submitId = submitId;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setAppCheckTime(String appCheckTime) {
            this.appCheckTime = appCheckTime;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setNullifierName(String nullifierName) {
            this.nullifierName = nullifierName;
        }

        public void setLiables(List<LiablesEntity> liables) {
            this.liables = liables;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setAllPointNum(long allPointNum) {
            this.allPointNum = allPointNum;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFinishPetName(String finishPetName) {
            this.finishPetName = finishPetName;
        }

        /**
         * Stored as given; the rate is never recomputed when either point count changes.
         */
        public void setCompleteRate(String completeRate) {
            this.completeRate = completeRate;
        }

        public void setPatrolTypeId(String patrolTypeId) {
            this.patrolTypeId = patrolTypeId;
        }

        public void setFirstNode(String firstNode) {
            this.firstNode = firstNode;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getNullifyTime() {
            return nullifyTime;
        }

        public String getNullifyReason() {
            return nullifyReason;
        }

        public String getCode() {
            return code;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getNullifier() {
            return nullifier;
        }

        public String getPlanName() {
            return planName;
        }

        public String getLineName() {
            return lineName;
        }

        public String getRemark() {
            return remark;
        }

        public String getPatrolStartTime() {
            return patrolStartTime;
        }

        public long getCompletePointNum() {
            return completePointNum;
        }

        public String getEndNode() {
            return endNode;
        }

        public String getTimeout() {
            return timeout;
        }

        public List<PointsEntity> getPoints() {
            return points;
        }

        public String getPatrolEndTime() {
            return patrolEndTime;
        }

        public String getPatrolTypeName() {
            return patrolTypeName;
        }

        public String getFinishId() {
            return finishId;
        }

        public String getPlanId() {
            return planId;
        }

        public String getCommunityName() {
            return communityName;
        }

        public long getId() {
            return id;
        }

        public String getDelayReason() {
            return delayReason;
        }

        /**
         * Returns the stored list itself; with the wildcard type, only null can be added to it
         * without a cast.
         */
        public List<?> getAssigns() {
            return assigns;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getAssignId() {
            return assignId;
        }

        public long getTaskStatus() {
            return taskStatus;
        }

        public String getSubmitId() {
            return submitId;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getAppCheckTime() {
            return appCheckTime;
        }

        public String getLineId() {
            return lineId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getNullifierName() {
            return nullifierName;
        }

        public List<LiablesEntity> getLiables() {
            return liables;
        }

        public String getCompanyId() {
            return companyId;
        }

        public long getAllPointNum() {
            return allPointNum;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFinishPetName() {
            return finishPetName;
        }

        public String getCompleteRate() {
            return completeRate;
        }

        public String getPatrolTypeId() {
            return patrolTypeId;
        }

        public String getFirstNode() {
            return firstNode;
        }

        public String getTaskName() {
            return taskName;
        }

        /**
         * Bean-style boolean getter; false when setStatus was never called.
         */
        public boolean isStatus() {
            return status;
        }

        /**
         * Inner class nested in another inner class: creating one needs page.new RecordsEntity()
         * first and then record.new LiablesEntity(), and each instance holds its record.
         */
        public class LiablesEntity {

            private String petName;
            /**
             * This field hides RecordsEntity's taskName inside this class; the record's value is
             * reachable only as RecordsEntity.this.taskName.
             */
            private String taskName;
            /**
             * id, userId and taskId are longs and default to 0 until set.
             */
            private long id;
            private long userId;
            private long taskId;

            public void setPetName(String petName) {
                this.petName = petName;
            }

            public void setTaskName(String taskName) {
                this.taskName = taskName;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public void setTaskId(long taskId) {
                this.taskId = taskId;
            }

            public String getPetName() {
                return petName;
            }

            public String getTaskName() {
                return taskName;
            }

            public long getId() {
                return id;
            }

            public long getUserId() {
                return userId;
            }

            public long getTaskId() {
                return taskId;
            }
        }

        /**
         * Inner class of RecordsEntity, so each point is created through a record (record.new
         * PointsEntity()) and keeps a reference to it.
         */
        public class PointsEntity {

            /**
             * checkStatus is a string while completeStatus is a long; the two are stored
             * separately and never compared or kept in step.
             */
            private String checkStatus;
            private String checkTime;
            private long completeStatus;
            private String emergencyLevel;
            /**
             * Hides RecordsEntity's id within this class; use RecordsEntity.this.id for the
             * enclosing record's value.
             */
            private long id;
            private String images;
            private String items;
            /**
             * Coordinates are kept as strings, so numeric use such as distance checks needs
             * parsing by the caller, which must handle null or non-numeric text.
             */
            private String latitude;
            private String liableId;
            private String liableName;
            private String lineId;
            private String longitude;
            private String patrollerId;
            private String patrollerName;
            /**
             * photograph and sign are longs with no range check and default to 0.
             */
            private long photograph;
            private String place;
            private String pointId;
            private String pointName;
            private String position;
            private String recording;
            private String recordingId;
            /**
             * Hides the enclosing record's remark; unqualified remark inside this class always
             * means the point's own field.
             */
            private String remark;
            private long sign;
            /**
             * A string here, while LiablesEntity.taskId is a long, so comparing the two needs a
             * conversion such as Long.toString.
             */
            private String taskId;
            private String templateText;
            /**
             * templates and templateText are two independent strings; setting one leaves the other
             * unchanged.
             */
            private String templates;

            public void setLiableName(String liableName) {
                this.liableName = liableName;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setSign(long sign) {
                this.sign = sign;
            }

            public void setRecording(String recording) {
                this.recording = recording;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setCheckStatus(String checkStatus) {
                this.checkStatus = checkStatus;
            }

            public void setPointId(String pointId) {
                this.pointId = pointId;
            }

            public void setEmergencyLevel(String emergencyLevel) {
                this.emergencyLevel = emergencyLevel;
            }

            public void setTemplateText(String templateText) {
                this.templateText = templateText;
            }

            public void setLiableId(String liableId) {
                this.liableId = liableId;
            }

            public void setCompleteStatus(long completeStatus) {
                this.completeStatus = completeStatus;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setPlace(String place) {
                this.place = place;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setPatrollerId(String patrollerId) {
                this.patrollerId = patrollerId;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setTemplates(String templates) {
                this.templates = templates;
            }

            public void setLineId(String lineId) {
                this.lineId = lineId;
            }

            public void setPatrollerName(String patrollerName) {
                this.patrollerName = patrollerName;
            }

            public void setPhotograph(long photograph) {
                this.photograph = photograph;
            }

            public void setCheckTime(String checkTime) {
                this.checkTime = checkTime;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setRecordingId(String recordingId) {
                this.recordingId = recordingId;
            }

            public void setItems(String items) {
                this.items = items;
            }

            /**
             * Stores the string as given; it is not parsed or matched against any record id.
             */
            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getLiableName() {
                return liableName;
            }

            public String getPointName() {
                return pointName;
            }

            public String getLatitude() {
                return latitude;
            }

            public long getSign() {
                return sign;
            }

            public String getRecording() {
                return recording;
            }

            public String getRemark() {
                return remark;
            }

            public String getCheckStatus() {
                return checkStatus;
            }

            public String getPointId() {
                return pointId;
            }

            public String getEmergencyLevel() {
                return emergencyLevel;
            }

            public String getTemplateText() {
                return templateText;
            }

            public String getLiableId() {
                return liableId;
            }

            public long getCompleteStatus() {
                return completeStatus;
            }

            public long getId() {
                return id;
            }

            public String getPlace() {
                return place;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getPatrollerId() {
                return patrollerId;
            }

            public String getImages() {
                return images;
            }

            public String getTemplates() {
                return templates;
            }

            public String getLineId() {
                return lineId;
            }

            public String getPatrollerName() {
                return patrollerName;
            }

            public long getPhotograph() {
                return photograph;
            }

            public String getCheckTime() {
                return checkTime;
            }

            public String getPosition() {
                return position;
            }

            public String getRecordingId() {
                return recordingId;
            }

            public String getItems() {
                return items;
            }

            /**
             * Returns null until setTaskId has been called.
             */
            public String getTaskId() {
                return taskId;
            }
        }
    }
}
