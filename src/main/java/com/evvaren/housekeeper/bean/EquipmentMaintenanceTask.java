/*
 * Holds one equipment inspection task in a form that serves both transfer and local storage:
 * public fields, a no-arg constructor, a full constructor taking the 48 stored values, and
 * accessors that only read or assign. MultiItemEntity gives every task the same row type in a
 * list. Nested objects and lists live in unstored fields. Code that saves a task must first write
 * them into the stored text and scalar fields, and code that loads one must parse them back,
 * because nothing here converts in either direction.
 */
package com.evvaren.housekeeper.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evvaren.housekeeper.bean.vo.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * 设备巡检任务
 * <p>
 * Entity of EquipmentMaintenanceTaskDao (table EQUIPMENT_MAINTENANCE_TASK) and the Retrofit bean of
 * the equipment task endpoints. The 48 columns are the fields from id to synchronous, in the
 * order of the DAO's Properties; plan, template, imgs, inspects and check are not stored. The
 * lists are kept in the database as JSON text instead: templateText for template, imgsTemp for
 * imgs and inspectsTemp for inspects, which callers fill and parse themselves.
 */
@SuppressWarnings("unused")
public class EquipmentMaintenanceTask implements Serializable, MultiItemEntity {
    /**
     * Fixed so that Java serialization of a task keeps working across builds whose fields change
     * compatibly; changing it makes earlier serialized forms fail with InvalidClassException. Java
     * serialization also writes the unstored fields, including check, so a non-null plan, template
     * or list element whose class is not Serializable makes writing fail with
     * NotSerializableException.
     */
    private static final long serialVersionUID = 2580375496384961745L;

    /**
     * The id fields are boxed Long, so a missing value reads as null rather than 0, and unboxing
     * one into a long throws NullPointerException.
     */
    public Long id;
    public Long planId;
    public Long companyId;
    /**
     * Names are separate copies kept next to their ids; changing companyId, communityId or
     * equipmentId leaves the matching name untouched.
     */
    public String companyName;
    public Long communityId;
    public String communityName;
    /**
     * The int fields here and below (typeId, equipStatus, taskStatus, patrolPeriod,
     * emergencyLevel) can never be null. An object made by the no-arg constructor holds 0 in each
     * until it is set, and that 0 cannot be told apart from a real 0.
     */
    public int typeId;
    public Long equipmentId;
    public String equipmentName;
    public String equipmentNumber;
    public String equipmentLocation;
    public String equipmentStatus;
    /**
     * Kept beside the text field equipmentStatus; neither accessor updates the other, so the two
     * can disagree.
     */
    public int equipStatus;
    public String equipmentCategory;
    public Long templateId;
    public int taskStatus;
    /**
     * Dates and times are plain text. This class does no parsing, so format checks and comparisons
     * are left to callers.
     */
    public String planStartDate;
    public String planEndDate;
    /**
     * The four nullify fields and the three finish fields are independent text; nothing here
     * requires them to be set together or checks them against taskStatus.
     */
    public String nullifyUserId;
    public String nullifyUserName;
    public String nullifyTime;
    public String nullifyReason;
    public String finishUserId;
    public String finishUserName;
    public String finishTime;
    /**
     * Text, set independently of each other and of taskStatus.
     */
    public String checkResult;
    public String checkStatus;
    public String frequency;
    public String recording;
    public String recordingId;
    public String status;
    public String createTime;
    public String updateTime;
    public String planTime;
    /**
     * Coordinates are text as well; nothing here converts them or checks their range.
     */
    public String latitude;
    public String longitude;
    /**
     * Nothing in this class fills this from plan; on a new object it stays 0 until a caller sets
     * it.
     */
    public int patrolPeriod;
    public String timeout;
    public String appPlanTime;
    public String position;
    public String remark;
    public int emergencyLevel;
    /**
     * Setting template, imgs or inspects leaves the matching text field unchanged, so the stored
     * JSON stays as it was until a caller serializes again. A task read back through the full
     * constructor has those three fields null until a caller parses the text.
     */
    public String templateText;
    public String imgsTemp;
    public String inspectsTemp;
    public String nextTime;
    /**
     * positionCheck and synchronous are boxed Boolean, so each has three states: true, false, and
     * null for a value never set.
     */
    public Boolean positionCheck;
    public Boolean synchronous;

    /**
     * Not stored. Comes with the server task; its patrolPeriod and positionCheck are copied into
     * the stored fields before the task is saved for offline use.
     */
    public EquipmentPlan plan;
    /**
     * Not stored; saved as JSON in templateText.
     */
    public EquipmentTemplate template;
    /**
     * Not stored; saved as JSON in imgsTemp.
     */
    public List<FileBean> imgs;
    /**
     * Not stored; saved as JSON in inspectsTemp.
     */
    public List<EquipmentInspect> inspects;
    /**
     * Not stored, and set by neither constructor: the selection state of the task list.
     */
    public boolean check;

    /**
     * Leaves every reference field null, every int 0 and check false; fields are then filled one
     * by one, by assignment or by setters.
     */
    public EquipmentMaintenanceTask() {
    }

    /**
     * Full constructor used by EquipmentMaintenanceTaskDao.readEntity; the arguments follow the
     * Property ordinals.
     */
    public EquipmentMaintenanceTask(Long id, Long planId, Long companyId, String companyName, Long communityId, String communityName, int typeId, Long equipmentId, String equipmentName, String equipmentNumber, String equipmentLocation, String equipmentStatus, int equipStatus, String equipmentCategory, Long templateId, int taskStatus, String planStartDate, String planEndDate, String nullifyUserId, String nullifyUserName, String nullifyTime, String nullifyReason, String finishUserId, String finishUserName, String finishTime, String checkResult, String checkStatus, String frequency, String recording, String recordingId, String status, String createTime, String updateTime, String planTime, String latitude, String longitude, int patrolPeriod, String timeout, String appPlanTime, String position, String remark, int emergencyLevel, String templateText, String imgsTemp, String inspectsTemp, String nextTime, Boolean positionCheck, Boolean synchronous) {
        // Arguments are assigned by position only. Neighbours such as planStartDate and
        // planEndDate share a type, so passing them in the wrong order compiles and silently
        // stores each value in the other field.
        this.id = id;
        this.planId = planId;
        this.companyId = companyId;
        this.companyName = companyName;
        this.communityId = communityId;
        this.communityName = communityName;
        this.typeId = typeId;
        this.equipmentId = equipmentId;
        this.equipmentName = equipmentName;
        this.equipmentNumber = equipmentNumber;
        this.equipmentLocation = equipmentLocation;
        this.equipmentStatus = equipmentStatus;
        this.equipStatus = equipStatus;
        this.equipmentCategory = equipmentCategory;
        this.templateId = templateId;
        this.taskStatus = taskStatus;
        this.planStartDate = planStartDate;
        this.planEndDate = planEndDate;
        this.nullifyUserId = nullifyUserId;
        this.nullifyUserName = nullifyUserName;
        this.nullifyTime = nullifyTime;
        this.nullifyReason = nullifyReason;
        this.finishUserId = finishUserId;
        this.finishUserName = finishUserName;
        this.finishTime = finishTime;
        this.checkResult = checkResult;
        this.checkStatus = checkStatus;
        this.frequency = frequency;
        this.recording = recording;
        this.recordingId = recordingId;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.planTime = planTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.patrolPeriod = patrolPeriod;
        this.timeout = timeout;
        this.appPlanTime = appPlanTime;
        this.position = position;
        this.remark = remark;
        this.emergencyLevel = emergencyLevel;
        this.templateText = templateText;
        this.imgsTemp = imgsTemp;
        this.inspectsTemp = inspectsTemp;
        this.nextTime = nextTime;
        this.positionCheck = positionCheck;
        this.synchronous = synchronous;
    }

    /**
     * Each accessor only returns or assigns its field. Because the fields are public, writing them
     * directly has the same effect.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Long getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(Long equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public String getEquipmentLocation() {
        return equipmentLocation;
    }

    public void setEquipmentLocation(String equipmentLocation) {
        this.equipmentLocation = equipmentLocation;
    }

    public String getEquipmentStatus() {
        return equipmentStatus;
    }

    public void setEquipmentStatus(String equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public int getEquipStatus() {
        return equipStatus;
    }

    public void setEquipStatus(int equipStatus) {
        this.equipStatus = equipStatus;
    }

    public String getEquipmentCategory() {
        return equipmentCategory;
    }

    public void setEquipmentCategory(String equipmentCategory) {
        this.equipmentCategory = equipmentCategory;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    /**
     * Accepts any int; nothing here limits the values or updates related fields such as
     * finishTime.
     */
    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getPlanStartDate() {
        return planStartDate;
    }

    public void setPlanStartDate(String planStartDate) {
        this.planStartDate = planStartDate;
    }

    public String getPlanEndDate() {
        return planEndDate;
    }

    public void setPlanEndDate(String planEndDate) {
        this.planEndDate = planEndDate;
    }

    public String getNullifyUserId() {
        return nullifyUserId;
    }

    public void setNullifyUserId(String nullifyUserId) {
        this.nullifyUserId = nullifyUserId;
    }

    public String getNullifyUserName() {
        return nullifyUserName;
    }

    public void setNullifyUserName(String nullifyUserName) {
        this.nullifyUserName = nullifyUserName;
    }

    public String getNullifyTime() {
        return nullifyTime;
    }

    public void setNullifyTime(String nullifyTime) {
        this.nullifyTime = nullifyTime;
    }

    public String getNullifyReason() {
        return nullifyReason;
    }

    public void setNullifyReason(String nullifyReason) {
        this.nullifyReason = nullifyReason;
    }

    public String getFinishUserId() {
        return finishUserId;
    }

    public void setFinishUserId(String finishUserId) {
        this.finishUserId = finishUserId;
    }

    public String getFinishUserName() {
        return finishUserName;
    }

    public void setFinishUserName(String finishUserName) {
        this.finishUserName = finishUserName;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getRecording() {
        return recording;
    }

    public void setRecording(String recording) {
        this.recording = recording;
    }

    public String getRecordingId() {
        return recordingId;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public int getPatrolPeriod() {
        return patrolPeriod;
    }

    /**
     * Accepts any int, negative values included; there is no range check here or in
     * setEmergencyLevel.
     */
    public void setPatrolPeriod(int patrolPeriod) {
        this.patrolPeriod = patrolPeriod;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getAppPlanTime() {
        return appPlanTime;
    }

    public void setAppPlanTime(String appPlanTime) {
        this.appPlanTime = appPlanTime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getEmergencyLevel() {
        return emergencyLevel;
    }

    public void setEmergencyLevel(int emergencyLevel) {
        this.emergencyLevel = emergencyLevel;
    }

    public String getTemplateText() {
        return templateText;
    }

    /**
     * Stores the text as given without parsing it, so a malformed string only shows up when a
     * caller parses it.
     */
    public void setTemplateText(String templateText) {
        this.templateText = templateText;
    }

    public String getImgsTemp() {
        return imgsTemp;
    }

    public void setImgsTemp(String imgsTemp) {
        this.imgsTemp = imgsTemp;
    }

    public String getInspectsTemp() {
        return inspectsTemp;
    }

    public void setInspectsTemp(String inspectsTemp) {
        this.inspectsTemp = inspectsTemp;
    }

    public String getNextTime() {
        return nextTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    /**
     * Returns the boxed value. A test like if (task.getPositionCheck()) throws
     * NullPointerException when it is null, while Boolean.TRUE.equals(task.getPositionCheck())
     * treats null as false.
     */
    public Boolean getPositionCheck() {
        return positionCheck;
    }

    public void setPositionCheck(Boolean positionCheck) {
        this.positionCheck = positionCheck;
    }

    /**
     * Null for a task that never had this value set, which is distinct from false.
     */
    public Boolean getSynchronous() {
        return synchronous;
    }

    public void setSynchronous(Boolean synchronous) {
        this.synchronous = synchronous;
    }

    /**
     * The same value is returned for every task whatever its state, so a task never takes the
     * header's type.
     */
    @Override
    public int getItemType() {
        // Item type 1 of EquipmentRecordRVAdapter; its month headers (EquipmentGroup) are type 0.
        return 1;
    }
}
