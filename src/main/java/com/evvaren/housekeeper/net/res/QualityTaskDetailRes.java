/*
 * Holds one task record as a tree of plain mutable beans that have no behaviour beyond getters and
 * setters. The outer object carries flat task fields and three lists. The details list nests
 * standard items, each holding an inspect object, which in turn holds image, picture and remark
 * lists. The inspectList and rectificationInspectList share one entry layout, and each entry
 * carries its own image and remark lists. Every nested type is a non-static inner class, so
 * creating one with new needs an instance of the enclosing type. No method depends on another or
 * on call order: each setter stores exactly what it is given, and each getter returns it
 * unchanged.
 */
package com.evvaren.housekeeper.net.res;

import java.util.List;

/**
 * Fields start at Java defaults: every String and List field is null and the four boolean fields
 * (status, checkStatus, outstrip, isSend) are false. A getter called before its setter therefore
 * returns null or false, never an empty string or an empty list. The class defines no constructor,
 * equals or hashCode, so it has only the implicit no-argument constructor and two instances
 * compare by identity even when every field matches.
 */
public class QualityTaskDetailRes {
    private String delUserName;
    /**
     * Every time and date value in this class, such as this one, delTime, createTime or
     * planStartDate, is a plain String, so no format is checked. Comparing two of them with
     * compareTo gives chronological order only if both use the same fixed-width layout with the
     * most significant unit first. Anything else needs parsing, which fails on null or malformed
     * text.
     */
    private String nullifyTime;
    private String companyName;
    private String planName;
    private String handlerName;
    /**
     * This field, checkResult and result are three independent Strings, and no method here copies
     * or derives one from another. Its setter and getter sit at the end of their groups, which has
     * no effect because nothing depends on member order.
     */
    private String rectificationCheckResult;
    private String acceptorId;
    private String checkResult;
    /**
     * This identifier is separate from the id and taskId fields inside the nested entries. Nothing
     * here links them, so keeping them consistent is up to whoever fills the object.
     */
    private String id;
    private String lastCheckUserName;
    private String standardTypeId;
    private String standardTypeName;
    private String nullifyUserName;
    private String checkUserName;
    private String communityName;
    private String delTime;
    /**
     * Elements are DetailsEntity inner instances. The reference stays null until setDetails runs,
     * so a for-each over getDetails() on a fresh object throws NullPointerException. An empty list
     * and a null list are distinct states that callers must handle separately.
     */
    private List<DetailsEntity> details;
    private String planId;
    private String nullifyUserId;
    private String taskStatus;
    private String checkType;
    private String workDay;
    private String companyId;
    private String standardCheckType;
    private String specialtyId;
    private String typeId;
    /**
     * Has the same field layout as rectificationInspectList, but the element types differ.
     * InspectList.InspectImgList and RectificationInspectList.InspectImgList are separate classes
     * with the same simple name, so an entry from one list cannot be added to the other without
     * copying it field by field.
     */
    private List<InspectList> inspectList;
    private String standardFrequency;
    /**
     * A primitive boolean cannot hold null, so "never set" and "set to false" look the same
     * through isStatus. The same holds for checkStatus, outstrip and isSend.
     */
    private boolean status;
    private String acceptorName;
    private String checkUserId;
    private String standardId;
    private String typeName;
    private String taskLevel;
    private String remark;
    private String rectificationStatus;
    /**
     * Elements are RectificationInspectList inner instances. The list is null until its setter is
     * called, just like details and inspectList.
     */
    private List<RectificationInspectList> rectificationInspectList;
    /**
     * Kept as text even though it sits among flags and scores. Nothing here parses it or ties it
     * to the outstrip flag.
     */
    private String timeout;
    private String standardCode;
    private String result;
    /**
     * This flag and outstrip are independent primitives, and no setter updates one from the other.
     */
    private boolean checkStatus;
    private boolean outstrip;
    private String specialtyName;
    private String handlerId;
    private String communityId;
    private String planEndDate;
    private String planCheckTime;
    private String standardName;
    private String updateTime;
    private String checkDate;
    private String standardMethod;
    /**
     * Scores are Strings throughout this file, so a sum must parse them first. For example,
     * Double.parseDouble("85.5") + Double.parseDouble("4.5") gives 90.0, while concatenating the
     * raw Strings gives "85.54.5". Parsing throws on null, so an unset totalScore must be checked
     * before use.
     */
    private String totalScore;
    private String delUserId;
    private String createTime;
    /**
     * The accessors for this field are named setIsSend and isIsSend, so code that looks for a
     * getter called isSend or getIsSend will not find one.
     */
    private boolean isSend;
    private String lastCheckUserId;
    private String planStartDate;

    /**
     * Setters do no validation, trimming or null checks. Null, empty and repeated values are
     * stored as given and overwrite the previous value, and calling a setter twice keeps only the
     * second value.
     */
    public void setDelUserName(String delUserName) {
        this.delUserName = delUserName;
    }

    public void setNullifyTime(String nullifyTime) {
        this.nullifyTime = nullifyTime;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public void setAcceptorId(String acceptorId) {
        this.acceptorId = acceptorId;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public void setLastCheckUserName(String lastCheckUserName) {
        this.lastCheckUserName = lastCheckUserName;
    }

    public void setStandardTypeId(String standardTypeId) {
        this.standardTypeId = standardTypeId;
    }

    public void setStandardTypeName(String standardTypeName) {
        this.standardTypeName = standardTypeName;
    }

    public void setNullifyUserName(String nullifyUserName) {
        this.nullifyUserName = nullifyUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setDelTime(String delTime) {
        this.delTime = delTime;
    }

    /**
     * Stores the caller's list reference itself, so later adds or removes on that list show
     * through getDetails, and edits made through getDetails reach the caller's list. Passing null
     * puts the field back into the unset state.
     */
    public void setDetails(List<DetailsEntity> details) {
        this.details = details;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNullifyUserId(String nullifyUserId) {
        this.nullifyUserId = nullifyUserId;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setStandardCheckType(String standardCheckType) {
        this.standardCheckType = standardCheckType;
    }

    public void setSpecialtyId(String specialtyId) {
        this.specialtyId = specialtyId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Same reference-sharing rule as setDetails: the passed list becomes this object's state
     * without a copy.
     */
    public void setInspectList(List<InspectList> inspectList) {
        this.inspectList = inspectList;
    }

    public void setStandardFrequency(String standardFrequency) {
        this.standardFrequency = standardFrequency;
    }

    /**
     * Stores the primitive directly. Passing false here cannot be told apart from never calling
     * the setter.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setAcceptorName(String acceptorName) {
        this.acceptorName = acceptorName;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTaskLevel(String taskLevel) {
        this.taskLevel = taskLevel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRectificationStatus(String rectificationStatus) {
        this.rectificationStatus = rectificationStatus;
    }

    /**
     * Stores the list reference as given, with no copy and no null check, so the caller and this
     * object share one list.
     */
    public void setRectificationInspectList(List<RectificationInspectList> rectificationInspectList) {
        this.rectificationInspectList = rectificationInspectList;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setOutstrip(boolean outstrip) {
        this.outstrip = outstrip;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public void setHandlerId(String handlerId) {
        this.handlerId = handlerId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }

    public void setPlanCheckTime(String planCheckTime) {
        this.planCheckTime = planCheckTime;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public void setStandardMethod(String standardMethod) {
        this.standardMethod = standardMethod;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setDelUserId(String delUserId) {
        this.delUserId = delUserId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The setter name comes from the field name isSend, which gives the doubled prefix seen in
     * isIsSend.
     */
    public void setIsSend(boolean isSend) {
        this.isSend = isSend;
    }

    public void setLastCheckUserId(String lastCheckUserId) {
        this.lastCheckUserId = lastCheckUserId;
    }

    public void setPlanStartDate(String planStartDate) {
        this.planStartDate = planStartDate;
    }

    public void setRectificationCheckResult(String rectificationCheckResult) {
        this.rectificationCheckResult = rectificationCheckResult;
    }

    /**
     * Getters return the stored field unchanged with no fallback value. A String that was never
     * set comes back as null, not as "".
     */
    public String getDelUserName() {
        return delUserName;
    }

    public String getNullifyTime() {
        return nullifyTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPlanName() {
        return planName;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getAcceptorId() {
        return acceptorId;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public String getLastCheckUserName() {
        return lastCheckUserName;
    }

    public String getStandardTypeId() {
        return standardTypeId;
    }

    public String getStandardTypeName() {
        return standardTypeName;
    }

    public String getNullifyUserName() {
        return nullifyUserName;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getDelTime() {
        return delTime;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through the result, such as add or
     * clear, change this object's state directly.
     */
    public List<DetailsEntity> getDetails() {
        return details;
    }

    public String getPlanId() {
        return planId;
    }

    public String getId() {
        return id;
    }

    public String getNullifyUserId() {
        return nullifyUserId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getWorkDay() {
        return workDay;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getStandardCheckType() {
        return standardCheckType;
    }

    public String getSpecialtyId() {
        return specialtyId;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * Returns the live list, which is null until setInspectList runs.
     */
    public List<InspectList> getInspectList() {
        return inspectList;
    }

    public String getStandardFrequency() {
        return standardFrequency;
    }

    /**
     * Boolean accessors use the is prefix and Strings use get. Code that expects getStatus on this
     * class will not find it.
     */
    public boolean isStatus() {
        return status;
    }

    public String getAcceptorName() {
        return acceptorName;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public String getStandardId() {
        return standardId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTaskLevel() {
        return taskLevel;
    }

    public String getRemark() {
        return remark;
    }

    public String getRectificationStatus() {
        return rectificationStatus;
    }

    /**
     * Returns the live list, with the same null-until-set rule as the other two list getters.
     */
    public List<RectificationInspectList> getRectificationInspectList() {
        return rectificationInspectList;
    }

    public String getTimeout() {
        return timeout;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public String getResult() {
        return result;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public boolean isOutstrip() {
        return outstrip;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public String getHandlerId() {
        return handlerId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getPlanEndDate() {
        return planEndDate;
    }

    public String getPlanCheckTime() {
        return planCheckTime;
    }

    public String getStandardName() {
        return standardName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getStandardMethod() {
        return standardMethod;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getDelUserId() {
        return delUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Returns the isSend field. The doubled prefix follows from the field's name.
     */
    public boolean isIsSend() {
        return isSend;
    }

    public String getLastCheckUserId() {
        return lastCheckUserId;
    }

    public String getPlanStartDate() {
        return planStartDate;
    }

    public String getRectificationCheckResult() {
        return rectificationCheckResult;
    }

    /**
     * Being a non-static inner class, a new instance needs an outer object, as in task.new
     * RectificationInspectList(), and it keeps a reference to that object. Its fields mirror
     * InspectList one for one. It declares no constructor, so only the implicit no-argument one
     * exists.
     */
    public class RectificationInspectList {

        /**
         * Holds this class's own InspectImgList type, whose id and url start as null. In the
         * InspectList variant they start as empty strings, so the same read can return null here
         * and "" there.
         */
        private List<InspectImgList> inspectImgList;
        /**
         * Defaults to false. Nothing in this class reads it or checks it against the contents of
         * inspectImgList.
         */
        private boolean photoEnable;
        private List<InspectRemarkList> inspectRemarkList;
        private String id;
        private String place;
        private String checkInspectName;
        /**
         * Kept alongside score as two separate Strings, and no code here computes one from the
         * other. Numeric use needs parsing, as described for the outer totalScore.
         */
        private String totalScore;
        /**
         * Plain text with no enforced link to the enclosing object's id field.
         */
        private String taskId;
        private String checkInspectId;
        private String result;
        private String score;
        /**
         * Each accessor pair reads and writes exactly one field, and pairs may be called in any
         * order.
         */
        public void setCheckInspectId(String checkInspectId) {
            this.checkInspectId = checkInspectId;
        }
        public String getCheckInspectId() {
            return checkInspectId;
        }
        public void setResult(String result) {
            this.result = result;
        }
        public String getResult() {
            return result;
        }
        public void setScore(String score) {
            this.score = score;
        }
        public String getScore() {
            return score;
        }

        /**
         * Stores the list reference as given, so this entry and the caller share it.
         */
        public void setInspectImgList(List<InspectImgList> inspectImgList) {
            this.inspectImgList = inspectImgList;
        }
        public List<InspectImgList> getInspectImgList() {
            return inspectImgList;
        }
        public void setPhotoEnable(boolean photoEnable) {
            this.photoEnable = photoEnable;
        }
        public boolean isPhotoEnable() {
            return photoEnable;
        }

        /**
         * Same sharing rule: no copy is made and null is accepted.
         */
        public void setInspectRemarkList(List<InspectRemarkList> inspectRemarkList) {
            this.inspectRemarkList = inspectRemarkList;
        }

        public List<InspectRemarkList> getInspectRemarkList() {
            return inspectRemarkList;
        }

        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setPlace(String place) {
            this.place = place;
        }
        public String getPlace() {
            return place;
        }

        public void setCheckInspectName(String checkInspectName) {
            this.checkInspectName = checkInspectName;
        }
        public String getCheckInspectName() {
            return checkInspectName;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }
        public String getTotalScore() {
            return totalScore;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
        public String getTaskId() {
            return taskId;
        }

        /**
         * Sits two inner levels deep, so creating one needs a RectificationInspectList instance,
         * as in rect.new InspectImgList(), and that instance needs an outer object in turn. It has
         * only the implicit no-argument constructor, and all five fields start null.
         */
        public class InspectImgList {

            private String taskInspectId;
            private String id;
            private String attachId;
            private String url;
            /**
             * Sequence values are text, so sorting with String comparison puts "10" before "9".
             * Numeric order needs Integer.parseInt, which throws NumberFormatException on null or
             * non-digit text.
             */
            private String sequence;

            public void setSequence(String sequence) {
                this.sequence = sequence;
            }
            public String getSequence() {
                return sequence;
            }

            public void setTaskInspectId(String taskInspectId) {
                this.taskInspectId = taskInspectId;
            }
            public String getTaskInspectId() {
                return taskInspectId;
            }

            public void setId(String id) {
                this.id = id;
            }
            public String getId() {
                return id;
            }

            public void setAttachId(String attachId) {
                this.attachId = attachId;
            }
            public String getAttachId() {
                return attachId;
            }

            public void setUrl(String url) {
                this.url = url;
            }
            public String getUrl() {
                return url;
            }

        }

        /**
         * A class separate from InspectList.InspectRemarkList despite the identical name and field
         * list, so instances of the two cannot be assigned to each other.
         */
        public class InspectRemarkList {

            private String id;
            private String taskInspectId;
            private String inspectId;
            private String inspectRemarkName;
            private String inspectRemarkId;
            /**
             * Primitive flag that defaults to false, so a remark counts as unselected until
             * setTaskRemarkSelected(true) is called.
             */
            private boolean taskRemarkSelected;
            /**
             * Same text-ordering caveat as sequence: "2" sorts after "10" unless it is parsed to a
             * number first.
             */
            private String taskRemarkSequence;
            /**
             * Stored separately from the enclosing entry's totalScore. No code here sums remark
             * scores into it.
             */
            private String totalScore;
            public void setTaskInspectId(String taskInspectId) {
                this.taskInspectId = taskInspectId;
            }
            public String getTaskInspectId() {
                return taskInspectId;
            }

            public void setTaskRemarkSequence(String taskRemarkSequence) {
                this.taskRemarkSequence = taskRemarkSequence;
            }
            public String getTaskRemarkSequence() {
                return taskRemarkSequence;
            }

            public void setInspectId(String inspectId) {
                this.inspectId = inspectId;
            }
            public String getInspectId() {
                return inspectId;
            }

            public void setInspectRemarkName(String inspectRemarkName) {
                this.inspectRemarkName = inspectRemarkName;
            }
            public String getInspectRemarkName() {
                return inspectRemarkName;
            }

            public void setInspectRemarkId(String inspectRemarkId) {
                this.inspectRemarkId = inspectRemarkId;
            }
            public String getInspectRemarkId() {
                return inspectRemarkId;
            }

            public void setTaskRemarkSelected(boolean taskRemarkSelected) {
                this.taskRemarkSelected = taskRemarkSelected;
            }
            public boolean isTaskRemarkSelected() {
                return taskRemarkSelected;
            }

            public void setId(String id) {
                this.id = id;
            }
            public String getId() {
                return id;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }
            public String getTotalScore() {
                return totalScore;
            }

        }

    }

    /**
     * Non-static inner class mirroring RectificationInspectList field for field. Creating one
     * needs an outer object, as in task.new InspectList().
     */
    public class InspectList {

        /**
         * Elements are this class's own InspectImgList type, which has the two-argument
         * constructor and the empty-string defaults.
         */
        private List<InspectImgList> inspectImgList;
        /**
         * Defaults to false, and nothing here checks it against whether inspectImgList has
         * entries.
         */
        private boolean photoEnable;
        private List<InspectRemarkList> inspectRemarkList;
        private String id;
        private String place;
        private String checkInspectName;
        private String totalScore;
        /**
         * Independent text with no link to the outer id enforced by any code here.
         */
        private String taskId;
        private String checkInspectId;
        /**
         * This field and score are separate Strings, and neither setter updates the other.
         */
        private String result;
        private String score;
        public void setCheckInspectId(String checkInspectId) {
            this.checkInspectId = checkInspectId;
        }
        public String getCheckInspectId() {
            return checkInspectId;
        }
        public void setResult(String result) {
            this.result = result;
        }
        public String getResult() {
            return result;
        }
        public void setScore(String score) {
            this.score = score;
        }
        public String getScore() {
            return score;
        }

        /**
         * Stores the caller's list reference without copying, so the caller and this entry share
         * it.
         */
        public void setInspectImgList(List<InspectImgList> inspectImgList) {
            this.inspectImgList = inspectImgList;
        }
        public List<InspectImgList> getInspectImgList() {
            return inspectImgList;
        }
        public void setPhotoEnable(boolean photoEnable) {
            this.photoEnable = photoEnable;
        }
        public boolean isPhotoEnable() {
            return photoEnable;
        }
        /**
         * Stores the list reference as given, and null is accepted.
         */
        public void setInspectRemarkList(List<InspectRemarkList> inspectRemarkList) {
            this.inspectRemarkList = inspectRemarkList;
        }
        public List<InspectRemarkList> getInspectRemarkList() {
            return inspectRemarkList;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }
        public void setPlace(String place) {
            this.place = place;
        }
        public String getPlace() {
            return place;
        }
        public void setCheckInspectName(String checkInspectName) {
            this.checkInspectName = checkInspectName;
        }
        public String getCheckInspectName() {
            return checkInspectName;
        }
        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }
        public String getTotalScore() {
            return totalScore;
        }
        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
        public String getTaskId() {
            return taskId;
        }

        /**
         * Creating one needs an InspectList instance, as in entry.new InspectImgList("a", "b").
         * Unlike its RectificationInspectList twin, it defines constructors and non-null defaults
         * for id and url.
         */
        public class InspectImgList {

            private String taskInspectId;
            /**
             * Starts as the empty string rather than null, and the no-argument constructor keeps
             * it that way, so calling getId().isEmpty() on a fresh entry does not throw.
             */
            private String id="";
            private String attachId;
            /**
             * Initialised like id, so getUrl on an entry built with the no-argument constructor
             * returns "" instead of null.
             */
            private String url="";
            /**
             * Left at null by both constructors, so callers that sort by it must handle null.
             */
            private String sequence;
            /**
             * Declared explicitly because adding the two-argument constructor removes the implicit
             * no-argument one. Without it, new InspectImgList() would not compile.
             */
            public InspectImgList() {}

            /**
             * Sets only id and url, leaving taskInspectId, attachId and sequence null. Passing
             * null for either argument replaces the empty-string default with null.
             */
            public InspectImgList(String id, String url) {
                this.id = id;
                this.url = url;
            }

            public void setSequence(String sequence) {
                this.sequence = sequence;
            }
            public String getSequence() {
                return sequence;
            }
            public void setTaskInspectId(String taskInspectId) {
                this.taskInspectId = taskInspectId;
            }
            public String getTaskInspectId() {
                return taskInspectId;
            }
            public void setId(String id) {
                this.id = id;
            }
            public String getId() {
                return id;
            }
            public void setAttachId(String attachId) {
                this.attachId = attachId;
            }
            public String getAttachId() {
                return attachId;
            }
            public void setUrl(String url) {
                this.url = url;
            }
            public String getUrl() {
                return url;
            }

        }

        /**
         * Separate from RectificationInspectList.InspectRemarkList despite the same name and
         * fields. It has only the implicit constructor, and all of its String fields start null.
         */
        public class InspectRemarkList {

            private String id;
            private String taskInspectId;
            private String inspectId;
            private String inspectRemarkName;
            private String inspectRemarkId;
            /**
             * Defaults to false until set, so every remark starts unselected.
             */
            private boolean taskRemarkSelected;
            /**
             * Text ordering applies: compare parsed integers rather than Strings to get numeric
             * order.
             */
            private String taskRemarkSequence;
            private String totalScore;
            public void setTaskInspectId(String taskInspectId) {
                this.taskInspectId = taskInspectId;
            }
            public String getTaskInspectId() {
                return taskInspectId;
            }
            public void setTaskRemarkSequence(String taskRemarkSequence) {
                this.taskRemarkSequence = taskRemarkSequence;
            }
            public String getTaskRemarkSequence() {
                return taskRemarkSequence;
            }
            public void setInspectId(String inspectId) {
                this.inspectId = inspectId;
            }
            public String getInspectId() {
                return inspectId;
            }
            public void setInspectRemarkName(String inspectRemarkName) {
                this.inspectRemarkName = inspectRemarkName;
            }
            public String getInspectRemarkName() {
                return inspectRemarkName;
            }
            public void setInspectRemarkId(String inspectRemarkId) {
                this.inspectRemarkId = inspectRemarkId;
            }
            public String getInspectRemarkId() {
                return inspectRemarkId;
            }
            public void setTaskRemarkSelected(boolean taskRemarkSelected) {
                this.taskRemarkSelected = taskRemarkSelected;
            }
            public boolean isTaskRemarkSelected() {
                return taskRemarkSelected;
            }
            public void setId(String id) {
                this.id = id;
            }
            public String getId() {
                return id;
            }
            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }
            public String getTotalScore() {
                return totalScore;
            }

        }

    }

    /**
     * Non-static inner class, created through an outer object as in task.new DetailsEntity(). It
     * groups a list of standard items with its own sequence, place and name fields.
     */
    public class DetailsEntity {
        private String checkInspectId;
        /**
         * Stored as text, so the numeric-sort caveat described for InspectImgList.sequence applies
         * here too.
         */
        private String sequence;
        private boolean photoEnable;
        /**
         * Null until set. Each element holds one InspectDTOEntity along with its own scoring
         * fields.
         */
        private List<StandardDetailInspectDTOSEntity> standardDetailInspectDTOS;
        private String standardId;
        private String id;
        private String place;
        /**
         * Independent of the checkInspectName held by the nested InspectDTOEntity. Nothing here
         * keeps the two in step.
         */
        private String checkInspectName;
        public void setCheckInspectId(String checkInspectId) {
            this.checkInspectId = checkInspectId;
        }
        public String getCheckInspectId() {
            return checkInspectId;
        }
        public void setSequence(String sequence) {
            this.sequence = sequence;
        }
        public String getSequence() {
            return sequence;
        }
        public void setPhotoEnable(boolean photoEnable) {
            this.photoEnable = photoEnable;
        }

        public boolean isPhotoEnable() {
            return photoEnable;
        }

        public void setStandardId(String standardId) {
            this.standardId = standardId;
        }
        public String getStandardId() {
            return standardId;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }
        public void setPlace(String place) {
            this.place = place;
        }
        public String getPlace() {
            return place;
        }
        public void setCheckInspectName(String checkInspectName) {
            this.checkInspectName = checkInspectName;
        }
        public String getCheckInspectName() {
            return checkInspectName;
        }

        /**
         * Stores the given list reference directly, so the caller and this entry share one list.
         */
        public void setStandardDetailInspectDTOS(List<StandardDetailInspectDTOSEntity> standardDetailInspectDTOS) {
            this.standardDetailInspectDTOS = standardDetailInspectDTOS;
        }

        /**
         * Returns the live list, or null if the setter was never called.
         */
        public List<StandardDetailInspectDTOSEntity> getStandardDetailInspectDTOS() {

            return standardDetailInspectDTOS;
        }

        /**
         * Every instance sits inside a DetailsEntity and needs one to be created, as in detail.new
         * StandardDetailInspectDTOSEntity(). Its three booleans (plusEnable, photoEnable,
         * percentEnable) default to false, and every other field starts null.
         */
        public class StandardDetailInspectDTOSEntity {
            /**
             * Null until set, so a chained read such as getInspectDTO().getName() throws
             * NullPointerException on an entry whose inspectDTO was never filled.
             */
            private InspectDTOEntity inspectDTO;
            private String taskInspectId;
            private String inspectRemarkId;
            /**
             * Kept as text alongside the percentEnable flag. No code here reads the flag before
             * the value or parses it.
             */
            private String percent;
            /**
             * Independent of plus and plusScore: turning it on or off does not change either
             * String.
             */
            private boolean plusEnable;
            private String standardDetailId;
            /**
             * This field, score and plusScore are separate Strings. For example, any total of
             * score and plusScore must be computed by the caller after parsing each one, because
             * nothing here keeps totalScore in step.
             */
            private String totalScore;
            private String plus;
            /**
             * Free text with no values enforced. The outer task and the inspect entries have
             * result fields of their own.
             */
            private String result;
            private String score;
            /**
             * Textual sequence, so numeric ordering needs parsing as described for the image
             * entries.
             */
            private String sequence;
            private String inspectId;
            private boolean photoEnable;
            private String name;
            private String id;
            private boolean percentEnable;
            private String plusScore;

            /**
             * Stores the reference as given. Replacing it drops the previous InspectDTOEntity from
             * this entry without touching anything else.
             */
            public void setInspectDTO(InspectDTOEntity inspectDTO) {
                this.inspectDTO = inspectDTO;
            }

            public InspectDTOEntity getInspectDTO() {
                return inspectDTO;
            }

            public void setTaskInspectId(String taskInspectId) {
                this.taskInspectId = taskInspectId;
            }
            public String getTaskInspectId() {
                return taskInspectId;
            }
            public void setInspectRemarkId(String inspectRemarkId) {
                this.inspectRemarkId = inspectRemarkId;
            }
            public String getInspectRemarkId() {
                return inspectRemarkId;
            }
            public void setPercent(String percent) {
                this.percent = percent;
            }
            public String getPercent() {
                return percent;
            }
            public void setPlusEnable(boolean plusEnable) {
                this.plusEnable = plusEnable;
            }
            public boolean isPlusEnable() {
                return plusEnable;
            }
            public void setStandardDetailId(String standardDetailId) {
                this.standardDetailId = standardDetailId;
            }
            public String getStandardDetailId() {
                return standardDetailId;
            }
            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }
            public String getTotalScore() {
                return totalScore;
            }
            public void setPlus(String plus) {
                this.plus = plus;
            }
            public String getPlus() {
                return plus;
            }
            public void setResult(String result) {
                this.result = result;
            }
            public String getResult() {
                return result;
            }
            public void setScore(String score) {
                this.score = score;
            }
            public String getScore() {
                return score;
            }
            public void setSequence(String sequence) {
                this.sequence = sequence;
            }
            public String getSequence() {
                return sequence;
            }
            public void setInspectId(String inspectId) {
                this.inspectId = inspectId;
            }
            public String getInspectId() {
                return inspectId;
            }
            public void setPhotoEnable(boolean photoEnable) {
                this.photoEnable = photoEnable;
            }
            public boolean isPhotoEnable() {
                return photoEnable;
            }
            public void setName(String name) {
                this.name = name;
            }
            public String getName() {
                return name;
            }
            public void setId(String id) {
                this.id = id;
            }
            public String getId() {
                return id;
            }
            public void setPercentEnable(boolean percentEnable) {
                this.percentEnable = percentEnable;
            }
            public boolean isPercentEnable() {
                return percentEnable;
            }
            public void setPlusScore(String plusScore) {
                this.plusScore = plusScore;
            }
            public String getPlusScore() {
                return plusScore;
            }


            /**
             * Sits four inner levels deep, so a new one needs a StandardDetailInspectDTOSEntity,
             * which needs a DetailsEntity, which needs an outer object. It holds three lists of
             * its own, and all of them start null.
             */
            public class InspectDTOEntity {
                private String cropId;
                private String checkInspectId;
                private String groupId;
                private String level;
                /**
                 * Its element type is ImageDTOSEntity, which differs from PicturesEntity in the
                 * pictures list. Nothing here copies entries between the two lists.
                 */
                private List<ImageDTOSEntity> imageDTOS;
                private String id;
                /**
                 * Defaults to false, and it is separate from the outer task's status flag of the
                 * same name.
                 */
                private boolean status;
                /**
                 * Its elements carry taskInspectId and attachId, which ImageDTOSEntity lacks. Code
                 * moving data between the two lists must map those fields itself.
                 */
                private List<PicturesEntity> pictures;
                /**
                 * Elements are RemarkDTOSEntity, each with two selection flags that are set
                 * independently.
                 */
                private List<RemarkDTOSEntity> remarkDTOS;
                /**
                 * This flag and recordRadio are independent primitives, and both start false. No
                 * setter here enforces any combination of them.
                 */
                private boolean recordGrade;
                private String createTime;
                private boolean recordRadio;
                private String updateTime;
                private String name;
                /**
                 * A second name field beside name. The two setters write different fields, so
                 * setting one leaves the other unchanged.
                 */
                private String checkInspectName;



                public void setCheckInspectId(String checkInspectId) {
                    this.checkInspectId = checkInspectId;
                }
                public String getCheckInspectId() {
                    return checkInspectId;
                }
                public void setCropId(String cropId) {
                    this.cropId = cropId;
                }
                public String getCropId() {
                    return cropId;
                }
                public void setLevel(String level) {
                    this.level = level;
                }
                public String getLevel() {
                    return level;
                }
                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }
                public String getGroupId() {
                    return groupId;
                }
                /**
                 * Stores the given list without copying, so later changes by the caller show
                 * through getRemarkDTOS.
                 */
                public void setRemarkDTOS(List<RemarkDTOSEntity> remarkDTOS) {
                    this.remarkDTOS = remarkDTOS;
                }

                public List<RemarkDTOSEntity> getRemarkDTOS() {
                    return remarkDTOS;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }
                public String getUpdateTime() {
                    return updateTime;
                }
                public void setRecordRadio(boolean recordRadio) {
                    this.recordRadio = recordRadio;
                }
                public boolean isRecordRadio() {
                    return recordRadio;
                }

                /**
                 * Shares the caller's list reference, and null is accepted.
                 */
                public void setPictures(List<PicturesEntity> pictures) {
                    this.pictures = pictures;
                }

                public List<PicturesEntity> getPictures() {
                    return pictures;
                }

                /**
                 * Same reference-sharing rule as the other list setters in this class.
                 */
                public void setImageDTOS(List<ImageDTOSEntity> imageDTOS) {
                    this.imageDTOS = imageDTOS;
                }

                public List<ImageDTOSEntity> getImageDTOS() {
                    return imageDTOS;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }
                public String getCreateTime() {
                    return createTime;
                }
                public void setRecordGrade(boolean recordGrade) {
                    this.recordGrade = recordGrade;
                }
                public boolean isRecordGrade() {
                    return recordGrade;
                }
                public void setName(String name) {
                    this.name = name;
                }
                public String getName() {
                    return name;
                }
                public void setId(String id) {
                    this.id = id;
                }
                public String getId() {
                    return id;
                }
                public void setCheckInspectName(String checkInspectName) {
                    this.checkInspectName = checkInspectName;
                }
                public String getCheckInspectName() {
                    return checkInspectName;
                }

                public void setStatus(boolean status) {
                    this.status = status;
                }

                public boolean isStatus() {
                    return status;
                }
                /**
                 * Created through an InspectDTOEntity, as in dto.new ImageDTOSEntity(). All four
                 * fields are Strings that start null.
                 */
                public class ImageDTOSEntity {
                    /**
                     * Text ordering applies: "10" sorts before "9" unless the value is parsed as a
                     * number first.
                     */
                    private String sequence;
                    private String inspectId;
                    private String id;
                    private String url;
                    public void setSequence(String sequence) {
                        this.sequence = sequence;
                    }
                    public String getSequence() {
                        return sequence;
                    }
                    public void setInspectId(String inspectId) {
                        this.inspectId = inspectId;
                    }
                    public String getInspectId() {
                        return inspectId;
                    }
                    public void setId(String id) {
                        this.id = id;
                    }
                    public String getId() {
                        return id;
                    }
                    public void setUrl(String url) {
                        this.url = url;
                    }
                    public String getUrl() {
                        return url;
                    }

                }

                /**
                 * Created through an InspectDTOEntity like ImageDTOSEntity, but it carries
                 * taskInspectId and attachId in place of inspectId.
                 */
                public class PicturesEntity {
                    private String taskInspectId;
                    private String id;
                    private String attachId;
                    /**
                     * Same textual ordering caveat as every other sequence field in this file.
                     */
                    private String sequence;
                    private String url;

                    public void setSequence(String sequence) {
                        this.sequence = sequence;
                    }
                    public String getSequence() {
                        return sequence;
                    }
                    public void setTaskInspectId(String taskInspectId) {
                        this.taskInspectId = taskInspectId;
                    }
                    public String getTaskInspectId() {
                        return taskInspectId;
                    }
                    public void setId(String id) {
                        this.id = id;
                    }
                    public String getId() {
                        return id;
                    }

                    public void setAttachId(String attachId) {
                        this.attachId = attachId;
                    }
                    public String getAttachId() {
                        return attachId;
                    }
                    public void setUrl(String url) {
                        this.url = url;
                    }
                    public String getUrl() {
                        return url;
                    }

                }

                /**
                 * Created through an InspectDTOEntity. It holds two separate boolean flags,
                 * selected and isSelected, alongside name and remark text.
                 */
                public class RemarkDTOSEntity {

                    private String sequence;
                    private String inspectId;
                    /**
                     * This flag and isSelected are two distinct fields. setSelected writes only
                     * this one, and isSelected() reads only this one.
                     */
                    private boolean selected;
                    private String name;
                    private String inspectRemarkId;
                    /**
                     * Separate from name, so both can hold different text for the same entry.
                     */
                    private String remark;
                    private String id;
                    /**
                     * Reached only through setIsSelected and isIsSelected. Writing it leaves
                     * selected unchanged, so the two flags can disagree, for example selected true
                     * with isSelected false.
                     */
                    private boolean isSelected;

                    public void setSequence(String sequence) {
                        this.sequence = sequence;
                    }
                    public String getSequence() {
                        return sequence;
                    }
                    public void setInspectId(String inspectId) {
                        this.inspectId = inspectId;
                    }

                    public String getInspectId() {
                        return inspectId;
                    }

                    /**
                     * Writes the isSelected field, not selected, despite the similar name of the
                     * selected accessors.
                     */
                    public void setIsSelected(boolean isSelected) {
                        this.isSelected = isSelected;
                    }
                    public boolean isIsSelected() {
                        return isSelected;
                    }

                    /**
                     * Writes the selected field. isIsSelected still returns whatever was last
                     * stored by setIsSelected, or false if that was never called.
                     */
                    public void setSelected(boolean selected) {
                        this.selected = selected;
                    }
                    public boolean isSelected() {
                        return selected;
                    }
                    public void setName(String name) {
                        this.name = name;
                    }
                    public String getName() {
                        return name;
                    }
                    public void setInspectRemarkId(String inspectRemarkId) {
                        this.inspectRemarkId = inspectRemarkId;
                    }
                    public String getInspectRemarkId() {
                        return inspectRemarkId;
                    }
                    public void setRemark(String remark) {
                        this.remark = remark;
                    }
                    public String getRemark() {
                        return remark;
                    }
                    public void setId(String id) {
                        this.id = id;
                    }
                    public String getId() {
                        return id;
                    }

                }


            }


        }

    }
}
