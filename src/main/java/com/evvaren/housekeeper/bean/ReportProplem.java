/*
 * Carries one reported problem as a serializable bean: community, handler, profession, device,
 * place, request source, sound attachment, text, third-party link, urgency, pictures and a sync
 * flag. It has no logic beyond a full constructor, a no-arg constructor and field accessors. Its
 * fields match WorkOrder's one for one.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public class ReportProplem implements Serializable {

    /**
     * Fixed serial version; changing it makes previously serialized reports unreadable.
     */
    private static final long serialVersionUID = 7142782479953817133L;

    /**
     * Boxed Long like the other ids, so an id that was never set is null.
     */
    public Long localId;//本地id
    public Long communityId;//小区id
    public Long handleUserId;//代维商或物业id
    public Long professionId;//专业id
    public Long repairDeviceId;//设备id
    /**
     * Free text stored exactly as given.
     */
    public String reportPlace;//报修地点
    public Long reqSourceId;//需求来源id
    /**
     * The attachment is kept both as an id and as a URL string; nothing here keeps the two
     * consistent.
     */
    public Long soundAttachId;//音频附件ID
    public String soundAttachUrl;//音频文件地址
    public String taskContent;//问题内容
    public Long thirdBusinessId;//第三方业务id
    public String thirdSystem;//第三方系统
    /**
     * Primitive int, so it reads 0 when never set.
     */
    public int urgencyGrade;//是否紧急
    /**
     * Stored by reference: the constructor and the setter keep the caller's own list, so later
     * changes to that list show up here.
     */
    public List<String> taskPicsList;//图片地址列表
    /**
     * Boxed, so it may be null; unboxing a null into a boolean throws NullPointerException.
     */
    public Boolean synchronous;

    /**
     * Arguments follow field declaration order and are positional, so swapping two Long ids still
     * compiles and silently stores them in the wrong fields.
     */
    public ReportProplem(Long localId, Long communityId, Long handleUserId, Long professionId, Long repairDeviceId, String reportPlace, Long reqSourceId, Long soundAttachId, String soundAttachUrl, String taskContent, Long thirdBusinessId, String thirdSystem, int urgencyGrade, List<String> taskPicsList, Boolean synchronous) {
        this.localId = localId;
        this.communityId = communityId;
        this.handleUserId = handleUserId;
        this.professionId = professionId;
        this.repairDeviceId = repairDeviceId;
        this.reportPlace = reportPlace;
        this.reqSourceId = reqSourceId;
        this.soundAttachId = soundAttachId;
        this.soundAttachUrl = soundAttachUrl;
        this.taskContent = taskContent;
        this.thirdBusinessId = thirdBusinessId;
        this.thirdSystem = thirdSystem;
        this.urgencyGrade = urgencyGrade;
        this.taskPicsList = taskPicsList;
        this.synchronous = synchronous;
    }

    /**
     * Leaves every reference null and urgencyGrade at 0.
     */
    public ReportProplem() {
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public Long getHandleUserId() {
        return handleUserId;
    }

    public void setHandleUserId(Long handleUserId) {
        this.handleUserId = handleUserId;
    }

    public Long getProfessionId() {
        return professionId;
    }

    public void setProfessionId(Long professionId) {
        this.professionId = professionId;
    }

    public Long getRepairDeviceId() {
        return repairDeviceId;
    }

    public void setRepairDeviceId(Long repairDeviceId) {
        this.repairDeviceId = repairDeviceId;
    }

    public String getReportPlace() {
        return reportPlace;
    }

    public void setReportPlace(String reportPlace) {
        this.reportPlace = reportPlace;
    }

    public Long getReqSourceId() {
        return reqSourceId;
    }

    public void setReqSourceId(Long reqSourceId) {
        this.reqSourceId = reqSourceId;
    }

    public Long getSoundAttachId() {
        return soundAttachId;
    }

    public void setSoundAttachId(Long soundAttachId) {
        this.soundAttachId = soundAttachId;
    }

    public String getSoundAttachUrl() {
        return soundAttachUrl;
    }

    public void setSoundAttachUrl(String soundAttachUrl) {
        this.soundAttachUrl = soundAttachUrl;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public Long getThirdBusinessId() {
        return thirdBusinessId;
    }

    public void setThirdBusinessId(Long thirdBusinessId) {
        this.thirdBusinessId = thirdBusinessId;
    }

    public String getThirdSystem() {
        return thirdSystem;
    }

    public void setThirdSystem(String thirdSystem) {
        this.thirdSystem = thirdSystem;
    }

    public int getUrgencyGrade() {
        return urgencyGrade;
    }

    /**
     * Accepts any int; no range is checked here.
     */
    public void setUrgencyGrade(int urgencyGrade) {
        this.urgencyGrade = urgencyGrade;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this report.
     */
    public List<String> getTaskPicsList() {
        return taskPicsList;
    }

    public void setTaskPicsList(List<String> taskPicsList) {
        this.taskPicsList = taskPicsList;
    }

    /**
     * Returns the boxed value unchanged, null included.
     */
    public Boolean getSynchronous() {
        return synchronous;
    }

    public void setSynchronous(Boolean synchronous) {
        this.synchronous = synchronous;
    }
}
