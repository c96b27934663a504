/*
 * Serializable record of one patrol point check: who checked which point, when and where, plus its
 * result, media and routing data. Every field is public and also has a plain getter and setter.
 * The full constructor fills only the scalar and String fields. images and items exist both as
 * typed lists and as the String forms imagesTemplate and itemsTemplate, and only the String forms
 * pass through the constructor or have accessors. All fields are reference types, so any of them
 * can be null.
 */
package com.evvaren.housekeeper.bean;

import com.evvaren.housekeeper.bean.vo.FileBean;
import com.evvaren.housekeeper.bean.vo.InspectResult;

import java.io.Serializable;
import java.util.List;

public class PatrolPosition implements Serializable {
	private static final long serialVersionUID = 6674717883577952835L;
	
	public Long patrolId; //计划ID
	public Long id;
	public Long taskId; //任务id
	public Long pointId;
	public String pointName; //巡检点名称
	public String checkTime; //巡检时间
	public Long patrollerId; //巡察人Id
	public String patrollerName; //巡察人姓名
	public String completeStatus;
	public String remark; //备注
	public String position; //位置说明
	public String status;
	public String longitude; //经度
	public String latitude; //纬度
	public Long lineId; //巡检路线id
	public String checkStatus;
	public String recording; //录音文件url
	public String recordingId; //录音文件id
	public String place; //巡检时同步获取的位置
	/**
	 * Wrapper type, as are sign, photograph and synchronous, so null means unset and differs from
	 * 0 or false.
	 */
	public Integer emergencyLevel; //紧急程度
	public Long liableId; //下一步处理人
	public String liableName; //下一步处理人
	public String templateText; //巡检模板名称
	public Integer sign;
	public Integer photograph;
	/**
	 * Set by neither constructor and without accessors; it is filled only through the public
	 * field.
	 */
	public List<FileBean> images; //文件集合
	/**
	 * Like images, filled only through the public field; itemsTemplate is the String form the
	 * constructor takes.
	 */
	public List<InspectResult> items; //巡检结果集合
	public String imagesTemplate; //图片String
	public String itemsTemplate; //项目String
	public Boolean synchronous;
	public String shortVideoId;
	public String shortVideoUrl;
	/**
	 * Neither a constructor argument nor backed by accessors.
	 */
	public String nodeName;

	/**
	 * Copies each argument into the field of the same name, so images, items and nodeName stay
	 * null. The parameter order differs from the field order: shortVideoId and shortVideoUrl come
	 * after photograph and before imagesTemplate. Many neighbouring parameters are String, so
	 * passing them in field order still compiles but stores values in the wrong fields.
	 */
	public PatrolPosition(Long patrolId, Long id, Long taskId, Long pointId, String pointName,String checkTime, Long patrollerId,
			String patrollerName, String completeStatus, String remark, String position, String status, String longitude,
			String latitude, Long lineId, String checkStatus, String recording, String recordingId, String place,
			Integer emergencyLevel, Long liableId, String liableName, String templateText,Integer sign, Integer photograph,String shortVideoId,String shortVideoUrl,
			String imagesTemplate, String itemsTemplate, Boolean synchronous) {
		super();
		this.patrolId = patrolId;
		this.id = id;
		this.taskId = taskId;
		this.pointId = pointId;
		this.pointName = pointName;
		this.checkTime = checkTime;
		this.patrollerId = patrollerId;
		this.patrollerName = patrollerName;
		this.completeStatus = completeStatus;
		this.remark = remark;
		this.position = position;
		this.status = status;
		this.longitude = longitude;
		this.latitude = latitude;
		this.lineId = lineId;
		this.checkStatus = checkStatus;
		this.recording = recording;
		this.recordingId = recordingId;
		this.place = place;
		this.emergencyLevel = emergencyLevel;
		this.liableId = liableId;
		this.liableName = liableName;
		this.templateText = templateText;
		this.sign = sign;
		this.photograph = photograph;
		this.shortVideoId=shortVideoId;
		this.shortVideoUrl=shortVideoUrl;
		this.imagesTemplate = imagesTemplate;
		this.itemsTemplate = itemsTemplate;
		this.synchronous = synchronous;
	}

	/**
	 * Leaves every field null, because all instance fields are reference types.
	 */
	public PatrolPosition() {
		super();
	}

	/**
	 * Each getter and setter only reads or writes its matching public field, with no check or
	 * conversion, so accessor calls and direct field access act the same.
	 */
	public Long getPatrolId() {
		return patrolId;
	}

	public void setPatrolId(Long patrolId) {
		this.patrolId = patrolId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTaskId() {
		return taskId;
	}

	public void setTaskId(Long taskId) {
		this.taskId = taskId;
	}

	public Long getPointId() {
		return pointId;
	}

	public void setPointId(Long pointId) {
		this.pointId = pointId;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public Long getPatrollerId() {
		return patrollerId;
	}

	public void setPatrollerId(Long patrollerId) {
		this.patrollerId = patrollerId;
	}

	public String getCompleteStatus() {
		return completeStatus;
	}

	public void setCompleteStatus(String completeStatus) {
		this.completeStatus = completeStatus;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public Long getLineId() {
		return lineId;
	}

	public void setLineId(Long lineId) {
		this.lineId = lineId;
	}

	public String getCheckStatus() {
		return checkStatus;
	}

	public void setCheckStatus(String checkStatus) {
		this.checkStatus = checkStatus;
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

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	/**
	 * Returned boxed; unboxing it to int while it is null throws NullPointerException.
	 */
	public Integer getEmergencyLevel() {
		return emergencyLevel;
	}

	public void setEmergencyLevel(Integer emergencyLevel) {
		this.emergencyLevel = emergencyLevel;
	}

	public Long getLiableId() {
		return liableId;
	}

	public void setLiableId(Long liableId) {
		this.liableId = liableId;
	}

	public String getLiableName() {
		return liableName;
	}

	public void setLiableName(String liableName) {
		this.liableName = liableName;
	}

	public String getTemplateText() {
		return templateText;
	}

	public void setTemplateText(String templateText) {
		this.templateText = templateText;
	}

	public Integer getSign() {
		return sign;
	}

	public void setSign(Integer sign) {
		this.sign = sign;
	}

	public Integer getPhotograph() {
		return photograph;
	}

	public void setPhotograph(Integer photograph) {
		this.photograph = photograph;
	}

	public String getImagesTemplate() {
		return imagesTemplate;
	}

	public void setImagesTemplate(String imagesTemplate) {
		this.imagesTemplate = imagesTemplate;
	}

	public String getItemsTemplate() {
		return itemsTemplate;
	}

	public void setItemsTemplate(String itemsTemplate) {
		this.itemsTemplate = itemsTemplate;
	}

	/**
	 * Returned boxed, so an unset value unboxed to boolean throws NullPointerException.
	 */
	public Boolean getSynchronous() {
		return synchronous;
	}

	public void setSynchronous(Boolean synchronous) {
		this.synchronous = synchronous;
	}

	public String getPatrollerName() {
		return patrollerName;
	}

	public void setPatrollerName(String patrollerName) {
		this.patrollerName = patrollerName;
	}

	/**
	 * getShortVideoIdl and setShortVideoIdl act on the same shortVideoId field as getShortVideoId
	 * and setShortVideoId below.
	 */
	public String getShortVideoIdl() {
		return shortVideoId;
	}

	public void setShortVideoIdl(String shortVideoId) {
		this.shortVideoId = shortVideoId;
	}

	public String getShortVideoUrl() {
		return shortVideoUrl;
	}

	public void setShortVideoUrl(String shortVideoUrl) {
		this.shortVideoUrl = shortVideoUrl;
	}

	/**
	 * Shares the field with getShortVideoIdl, so a write through either setter is read back by
	 * both getters.
	 */
	public String getShortVideoId() {
		return shortVideoId;
	}

	public void setShortVideoId(String shortVideoId) {
		this.shortVideoId = shortVideoId;
	}
}
