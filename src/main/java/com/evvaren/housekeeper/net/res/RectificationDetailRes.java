/*
 * Holds the full details of one rectification record as plain mutable fields, each with a setter
 * and a getter, plus nested element types for its four lists of images and inspections. Every
 * scalar, including ids and times, is kept as a String, so callers convert values themselves. The
 * class does no validation or conversion. Fields start null, and booleans start false, until a
 * setter runs. Each getter returns exactly the reference last stored, lists included, so changes
 * made to a returned list appear in this object.
 */
package com.evvaren.housekeeper.net.res;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists. An instance starts
 * empty and is filled one field at a time through the setters, in any order, with no check that a
 * required field was ever set.
 */
public class RectificationDetailRes {

    /**
     * This field, id, communityId and the other id fields are Strings, while
     * RectificationListRes.RecordsEntity holds the matching ids as long. Comparing one with the
     * other needs a conversion first; for example, String.valueOf(15L) gives "15", which equals a
     * stored "15".
     */
    private String checkUserId;
    /**
     * This field and descriptions are separate, each with its own accessors. Setting one leaves
     * the other unchanged, so a caller that wants both filled must call both setters.
     */
    private String description;
    private String planName;
    private String recording;
    private String rectificationStatus;
    private String source;
    private String checkResult;
    private String descriptions;
    private String handleUserId;
    private String submitUserName;
    private String specialtyName;
    /**
     * Stored as free text; nothing here limits it to a fixed set of values, so code that branches
     * on it must handle unexpected strings and null.
     */
    private String emergencyLevel;
    private String checkUserName;
    private String communityName;
    private String id;
    private String communityId;
    private String standardName;
    /**
     * Times such as handleTime, updateTime, submitTime, checkTime and createTime are kept as text
     * with no format enforced. Ordering them or doing date arithmetic needs parsing by the caller.
     * Comparing them as raw strings only orders them correctly when every value uses the same
     * fixed-width layout.
     */
    private String handleTime;
    private String reqSourceId;
    private String handleUserName;
    private String updateTime;
    private String checkRemark;
    private String submitUserId;
    private String companyId;
    private String submitTime;
    private String backStatus;
    private String checkTime;
    private String createTime;
    private String position;
    private String sourceName;
    private String workOrderId;
    private String lastCheckUserId;
    private String recordingId;
    private String taskId;
    private String status;
    /**
     * The four list fields use element types nested in this class. Each list stays null until its
     * setter runs, so code that loops over getCheckImgs(), getRectificationInspectList(),
     * getImgs() or getQuestionImgs() must handle null as well as an empty list.
     */
    private List<CheckImgsEntity> checkImgs;
    private List<RectificationInspectList> rectificationInspectList;
    private List<ImgsEntity> imgs;
    private List<QuestionImgsEntity> questionImgs;

    /**
     * Keeps the caller's list reference as given, without copying it. Later edits the caller makes
     * to that list show up through getCheckImgs().
     */
    public void setCheckImgs(List<CheckImgsEntity> checkImgs) {
        this.checkImgs = checkImgs;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setRecording(String recording) {
        this.recording = recording;
    }

    public void setRectificationStatus(String rectificationStatus) {
        this.rectificationStatus = rectificationStatus;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Stores the reference itself. A list filled after this call is still seen here, because no
     * snapshot is taken.
     */
    public void setRectificationInspectList(List<RectificationInspectList> rectificationInspectList) {
        this.rectificationInspectList = rectificationInspectList;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public void setHandleUserId(String handleUserId) {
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

    /**
     * Replaces the identifier with no check for null or blank. Other objects that already hold the
     * old value are not updated.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setImgs(List<ImgsEntity> imgs) {
        this.imgs = imgs;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setReqSourceId(String reqSourceId) {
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

    public void setQuestionImgs(List<QuestionImgsEntity> questionImgs) {
        this.questionImgs = questionImgs;
    }

    public void setSubmitUserId(String submitUserId) {
        this.submitUserId = submitUserId;
    }

    public void setCompanyId(String companyId) {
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

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setLastCheckUserId(String lastCheckUserId) {
        this.lastCheckUserId = lastCheckUserId;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing elements through the result
     * changes this object's state directly.
     */
    public List<CheckImgsEntity> getCheckImgs() {
        return checkImgs;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public String getDescription() {
        return description;
    }

    public String getPlanName() {
        return planName;
    }

    public String getRecording() {
        return recording;
    }

    public String getRectificationStatus() {
        return rectificationStatus;
    }

    public String getSource() {
        return source;
    }

    /**
     * Gives back the same list object on every call, so two callers share and can change one list.
     */
    public List<RectificationInspectList> getRectificationInspectList() {
        return rectificationInspectList;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public String getHandleUserId() {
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

    public String getId() {
        return id;
    }

    public String getCommunityId() {
        return communityId;
    }

    public List<ImgsEntity> getImgs() {
        return imgs;
    }

    public String getStandardName() {
        return standardName;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getReqSourceId() {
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

    public List<QuestionImgsEntity> getQuestionImgs() {
        return questionImgs;
    }

    public String getSubmitUserId() {
        return submitUserId;
    }

    public String getCompanyId() {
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

    public String getPosition() {
        return position;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getLastCheckUserId() {
        return lastCheckUserId;
    }

    public String getRecordingId() {
        return recordingId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * An inner (non-static) class, so creating one directly needs an enclosing instance, as in
     * detail.new CheckImgsEntity(). It carries only an attachment id and a url, two fields fewer
     * than ImgsEntity.
     */
    public class CheckImgsEntity {

        private String attachId;
        private String url;

        public void setAttachId(String attachId) {
            this.attachId = attachId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAttachId() {
            return attachId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Despite its name, one instance is a single element of the inspection list, not a list. It
     * carries its own image and remark lists as further nested classes. score and totalScore are
     * Strings, so adding them needs parsing first: "3" and "4" must become 3 and 4 to give 7,
     * because string concatenation would give "34".
     */
    public class RectificationInspectList {

        private String checkInspectId;
        private String checkInspectName;
        private String id;
        private String place;
        private String result;
        private String score;
        private String taskId;
        private String totalScore;
        /**
         * A primitive, so it reads false when never set and can never be null. That makes
         * "explicitly false" indistinguishable from "not provided".
         */
        private boolean photoEnable;
        /**
         * Both nested lists start null and are only replaced through their setters. Readers must
         * check for null before iterating.
         */
        private List<InspectImgList> inspectImgList;
        private List<InspectRemarkList> inspectRemarkList;

        public void setCheckInspectId(String checkInspectId) {
            this.checkInspectId = checkInspectId;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setInspectImgList(List<InspectImgList> inspectImgList) {
            this.inspectImgList = inspectImgList;
        }

        public void setPhotoEnable(boolean photoEnable) {
            this.photoEnable = photoEnable;
        }

        public void setInspectRemarkList(List<InspectRemarkList> inspectRemarkList) {
            this.inspectRemarkList = inspectRemarkList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public void setCheckInspectName(String checkInspectName) {
            this.checkInspectName = checkInspectName;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getCheckInspectId() {
            return checkInspectId;
        }

        public String getResult() {
            return result;
        }

        public String getScore() {
            return score;
        }

        public List<InspectImgList> getInspectImgList() {
            return inspectImgList;
        }

        /**
         * The accessor uses the is prefix for a primitive boolean, so JavaBeans-style tools see a
         * property named photoEnable.
         */
        public boolean isPhotoEnable() {
            return photoEnable;
        }

        public List<InspectRemarkList> getInspectRemarkList() {
            return inspectRemarkList;
        }

        public String getId() {
            return id;
        }

        public String getPlace() {
            return place;
        }

        public String getCheckInspectName() {
            return checkInspectName;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getTaskId() {
            return taskId;
        }

        /**
         * Nested two levels deep: creating one directly needs a RectificationInspectList instance,
         * which itself needs a RectificationDetailRes. sequence is a String, so sorting images by
         * it compares text and puts "10" before "9" unless the values are parsed to numbers first.
         */
        public class InspectImgList {

            private String sequence;
            private String taskInspectId;
            private String id;
            private String attachId;
            private String url;

            public void setSequence(String sequence) {
                this.sequence = sequence;
            }

            public void setTaskInspectId(String taskInspectId) {
                this.taskInspectId = taskInspectId;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAttachId(String attachId) {
                this.attachId = attachId;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSequence() {
                return sequence;
            }

            public String getTaskInspectId() {
                return taskInspectId;
            }

            public String getId() {
                return id;
            }

            public String getAttachId() {
                return attachId;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * Also nested two levels deep, with the same rule on enclosing instances as
         * InspectImgList. taskRemarkSequence is text, so numeric ordering again needs parsing.
         */
        public class InspectRemarkList {

            private String taskInspectId;
            private String taskRemarkSequence;
            private String inspectId;
            private String inspectRemarkName;
            private String inspectRemarkId;
            /**
             * A primitive, so a remark whose selection flag was never set reads as not selected.
             */
            private boolean taskRemarkSelected;
            private String id;
            private String totalScore;

            public void setTaskInspectId(String taskInspectId) {
                this.taskInspectId = taskInspectId;
            }

            public void setTaskRemarkSequence(String taskRemarkSequence) {
                this.taskRemarkSequence = taskRemarkSequence;
            }

            public void setInspectId(String inspectId) {
                this.inspectId = inspectId;
            }

            public void setInspectRemarkName(String inspectRemarkName) {
                this.inspectRemarkName = inspectRemarkName;
            }

            public void setInspectRemarkId(String inspectRemarkId) {
                this.inspectRemarkId = inspectRemarkId;
            }

            public void setTaskRemarkSelected(boolean taskRemarkSelected) {
                this.taskRemarkSelected = taskRemarkSelected;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public String getTaskInspectId() {
                return taskInspectId;
            }

            public String getTaskRemarkSequence() {
                return taskRemarkSequence;
            }

            public String getInspectId() {
                return inspectId;
            }

            public String getInspectRemarkName() {
                return inspectRemarkName;
            }

            public String getInspectRemarkId() {
                return inspectRemarkId;
            }

            public boolean isTaskRemarkSelected() {
                return taskRemarkSelected;
            }

            public String getId() {
                return id;
            }

            public String getTotalScore() {
                return totalScore;
            }
        }
    }

    /**
     * Has the same four fields as QuestionImgsEntity but is a distinct class. A List<ImgsEntity>
     * cannot be passed where a List<QuestionImgsEntity> is expected, so moving data between them
     * means building new objects field by field.
     */
    public class ImgsEntity {

        private String rectificationId;
        private String id;
        private String attachId;
        private String url;

        public void setRectificationId(String rectificationId) {
            this.rectificationId = rectificationId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAttachId(String attachId) {
            this.attachId = attachId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRectificationId() {
            return rectificationId;
        }

        public String getId() {
            return id;
        }

        public String getAttachId() {
            return attachId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Has the same shape as ImgsEntity, but the types are not related by inheritance. Code written
     * for one cannot accept the other without a conversion step.
     */
    public class QuestionImgsEntity {

        private String rectificationId;
        private String id;
        private String attachId;
        private String url;

        public void setRectificationId(String rectificationId) {
            this.rectificationId = rectificationId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAttachId(String attachId) {
            this.attachId = attachId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRectificationId() {
            return rectificationId;
        }

        public String getId() {
            return id;
        }

        public String getAttachId() {
            return attachId;
        }

        public String getUrl() {
            return url;
        }
    }
}
