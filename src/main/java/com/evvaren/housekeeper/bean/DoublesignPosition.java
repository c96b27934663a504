/*
 * Serializable record of one checkpoint within a patrol task, keyed by patrolId, id, taskId,
 * pointId and lineId, and carrying check result, location, recording and responsibility data.
 * Values enter through the 28-argument constructor or the setters and leave through the getters
 * and toString; no method derives one field from another. DoublesignTask.getPoints returns a list
 * of these, loaded by a generated DAO query on the task id. The images and items lists and
 * nodeName are outside the constructor and have no accessors, so only direct field access fills
 * them.
 */
package com.evvaren.housekeeper.bean;

import com.evvaren.housekeeper.bean.vo.FileBean;
import com.evvaren.housekeeper.bean.vo.InspectResult;

import java.io.Serializable;
import java.util.List;

public class DoublesignPosition implements Serializable {
    /**
     * Fixed so that serialized instances stay readable; changing it makes Java deserialization of
     * earlier streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6674717883577952835L;

    public Long patrolId;//: 1,
    public Long id;//1,
    public Long taskId;//: 1, 任务id

    public Long pointId;//: 11, 点id
    public String pointName;//: "", 点名称
    /**
     * Held as text; no method here parses or validates it.
     */
    public String checkTime;//: 156, 检查时间
    public Long patrollerId;// 巡检员id
    public String patrollerName;
    public String completeStatus;//: "", 完成状态
    public String remark;//": "123123", 备注
    public String position;//: "<br/>", 位置
    public String status;//: "", 状态
    /**
     * Longitude and latitude are kept as strings, so numeric use needs parsing by the reader,
     * which must cope with empty or null text.
     */
    public String longitude;//: 0.0,   经度
    public String latitude;//: 0.0,    纬度
    public Long lineId;//: 1, 线路id
    public String checkStatus;//: 安全,正常, 检查点状态
    public String recording;//: "",录音路径
    public String recordingId;
    public String place;//: "",
    /**
     * Boxed, so it may be null, and unboxing it into an int then throws NullPointerException; sign
     * and photograph behave the same way.
     */
    public Integer emergencyLevel;//: 0,
    public Long liableId;
    public String liableName;//: "",责任人
    public String templateText;//: 0,模板文本
    public Integer sign;//: 0,标志
    public Integer photograph;//: 0,拍照
    /**
     * imagesTemplate and itemsTemplate are plain strings, separate from the images and items lists
     * below; nothing in this class converts between them.
     */
    public String imagesTemplate;
    public String itemsTemplate;

    /*本地*/
    public List<FileBean> images;
    /**
     * Like images, set only by direct assignment; toString prints both through their own toString,
     * or as null.
     */
    public List<InspectResult> items;

    /**
     * Has no constructor parameter, getter or setter, yet toString includes it right after
     * pointName.
     */
    public String nodeName;

    /*本地*/
    public Boolean synchronous = false;//相当于一个在线状态标识

    /**
     * Leaves every field null except synchronous, which stays false.
     */
    public DoublesignPosition() {
    }

    /**
     * Arguments are positional and many neighbours share a type: longitude and latitude are both
     * String, and liableId and lineId are both Long. Swapping two of them compiles silently. Each
     * value goes to the field of the same name; images, items and nodeName are not set.
     */
    public DoublesignPosition(Long patrolId,  Long id, Long taskId,
                              Long pointId, String pointName, String checkTime,
                              Long patrollerId, String patrollerName, String completeStatus, String remark, String position, String status,
                              String longitude, String latitude, Long lineId, String checkStatus, String recording, String recordingId,
                              String place, Integer emergencyLevel, Long liableId, String liableName, String templateText, Integer sign,
                              Integer photograph,  String imagesTemplate,
                              String itemsTemplate, Boolean synchronous) {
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
        this.imagesTemplate = imagesTemplate;
        this.itemsTemplate = itemsTemplate;
        this.synchronous = synchronous;
    }

    public Long getPatrolId() {
        return this.patrolId;
    }

    public void setPatrolId(Long patrolId) {
        this.patrolId = patrolId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTaskId() {
        return this.taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public Long getPointId() {
        return this.pointId;
    }

    public void setPointId(Long pointId) {
        this.pointId = pointId;
    }

    public String getPointName() {
        return this.pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getCheckTime() {
        return this.checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public Long getPatrollerId() {
        return this.patrollerId;
    }

    public void setPatrollerId(Long patrollerId) {
        this.patrollerId = patrollerId;
    }

    public String getCompleteStatus() {
        return this.completeStatus;
    }

    public void setCompleteStatus(String completeStatus) {
        this.completeStatus = completeStatus;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude){
        this.longitude = longitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Long getLineId() {
        return this.lineId;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public String getCheckStatus() {
        return this.checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getRecording() {
        return this.recording;
    }

    public void setRecording(String recording) {
        this.recording = recording;
    }

    public String getRecordingId() {
        return this.recordingId;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public String getPlace() {
        return this.place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * Returns the boxed value as stored, so assigning it to an int when it is null throws.
     */
    public Integer getEmergencyLevel() {
        return this.emergencyLevel;
    }

    public void setEmergencyLevel(Integer emergencyLevel) {
        this.emergencyLevel = emergencyLevel;
    }

    public Long getLiableId() {
        return this.liableId;
    }

    public void setLiableId(Long liableId) {
        this.liableId = liableId;
    }

    public String getLiableName() {
        return this.liableName;
    }

    public void setLiableName(String liableName) {
        this.liableName = liableName;
    }

    public String getTemplateText() {
        return this.templateText;
    }

    public void setTemplateText(String templateText) {
        this.templateText = templateText;
    }

    public Integer getSign() {
        return this.sign;
    }

    public void setSign(Integer sign) {
        this.sign = sign;
    }

    public Integer getPhotograph() {
        return this.photograph;
    }

    public void setPhotograph(Integer photograph) {
        this.photograph = photograph;
    }

    public String getImagesTemplate() {
        return this.imagesTemplate;
    }

    public void setImagesTemplate(String imagesTemplate) {
        this.imagesTemplate = imagesTemplate;
    }

    public String getItemsTemplate() {
        return this.itemsTemplate;
    }

    public void setItemsTemplate(String itemsTemplate) {
        this.itemsTemplate = itemsTemplate;
    }

    /**
     * Can return null after the full constructor or setSynchronous(null), so using it directly as
     * an if condition can throw NullPointerException.
     */
    public Boolean getSynchronous() {
        return this.synchronous;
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

    @Override
    public String toString() {
        // String fields appear in single quotes, so a null one shows as 'null', while numeric,
        // Boolean and list fields print bare, as in emergencyLevel=null. The order differs from
        // the declaration: nodeName follows pointName, and images and items come before the two
        // template strings.
        return "DoublesignPosition{" +
                "patrolId=" + patrolId +
                ", id=" + id +
                ", taskId=" + taskId +
                ", pointId=" + pointId +
                ", pointName='" + pointName + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", checkTime='" + checkTime + '\'' +
                ", patrollerId=" + patrollerId +
                ", patrollerName='" + patrollerName + '\'' +
                ", completeStatus='" + completeStatus + '\'' +
                ", remark='" + remark + '\'' +
                ", position='" + position + '\'' +
                ", status='" + status + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", lineId=" + lineId +
                ", checkStatus='" + checkStatus + '\'' +
                ", recording='" + recording + '\'' +
                ", recordingId='" + recordingId + '\'' +
                ", place='" + place + '\'' +
                ", emergencyLevel=" + emergencyLevel +
                ", liableId=" + liableId +
                ", liableName='" + liableName + '\'' +
                ", templateText='" + templateText + '\'' +
                ", sign=" + sign +
                ", photograph=" + photograph +
                ", images=" + images +
                ", items=" + items +
                ", imagesTemplate='" + imagesTemplate + '\'' +
                ", itemsTemplate='" + itemsTemplate + '\'' +
                ", synchronous=" + synchronous +
                '}';
    }
}
