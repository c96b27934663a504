package com.evvaren.housekeeper.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evvaren.housekeeper.greendao.gen.DaoSession;
import com.evvaren.housekeeper.greendao.gen.DoublesignPositionDao;
import com.evvaren.housekeeper.greendao.gen.DoublesignTaskDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Keep;
import com.telmetor.modules.double_sign.net.res.Liable;

public class DoublesignTask implements Serializable, MultiItemEntity {
    private static final long serialVersionUID = -77924437258114631L;

    public Long id;// ": 1, id
    public Long planId;// ": 1,
    public Long companyId;// ": 1,
    public String companyName;// ": "",
    public Long communityId;// ": 1,
    public String communityName;// ": "",
    public Long patrolTypeId;// ": 1,
    public String patrolTypeName;// ": "",
    public Long lineId;// ": "",
    public String patrolStartTime;// ": 1, 巡检计划开始时间
    public String patrolEndTime;// ": 2, 巡检计划结束时间
    public Long assignId;// ": "", 派工人id
    public String nullifyTime;// ": "1", 作废时间
    public String nullifier;// ": "", 作废人
    public String nullifyReason;// ": "", 作废原因
    public int taskStatus;// ": 1, 任务状态
    public String code;// ": "1", code
    public String taskName;// ": "1", 任务名称
    public String remark;// ": "备注", 备注
    public String delayReason;// ": "", 延期原因
    public int completePointNum;// ": 1, 完成点的数量
    public int allPointNum;// ": 1, 属于任务的全部点的数量
    public String finishTime;// ": 1, 完成时间
    public Long finishId;// ": "", 完成人id
    public String finishPetName;// ": "", 完成人名字
    public Long submitId;// ": "",
    public String status;// ": "",
    public String createTime;//: 0,
    public String updateTime;// ": 0,
    public String timeout;// ": "无", 任务超时时间
    public String completeRate;// ": "", 完成率
    public String checkTime;// ": "", 巡检时间
    public String appCheckTime;// ": "", app-上次巡检时间
    public String planName;// ": "", 计划名称
    public String firstNode;// ": "",
    public String endNode;// ": "",
    public String taskType;// ": "", 任务类型
    public String patrolCycle;// ": "", 巡检周期
    public String patrolCycleName;// ": "", 巡检周期
    public String wkorder;// ": ""
    public String totalTaskNum;// ": "",
    public String curTaskNum;// ": "",


    /*本地*/
    public Boolean synchronous;//当前任务的同步状态
    /*本地*/
    public boolean check;//是否已选用于批量离线访问

    @Override
    public int getItemType() {
        return 1;
    }

    @Generated(hash = 2023133013)
    public DoublesignTask() {
    }

    public DoublesignTask(Long id, Long planId, Long companyId, String companyName, Long communityId,
                          String communityName, Long patrolTypeId, String patrolTypeName, Long lineId, String patrolStartTime,
                          String patrolEndTime, Long assignId, String nullifyTime, String nullifier, String nullifyReason,
                          int taskStatus, String code, String taskName, String remark, String delayReason, int completePointNum,
                          int allPointNum, String finishTime, Long finishId, String finishPetName, Long submitId, String status,
                          String createTime, String updateTime, String timeout, String completeRate, String checkTime,
                          String appCheckTime, String planName, String firstNode, String endNode, String taskType,
                          String patrolCycle, String patrolCycleName, String wkorder, String totalTaskNum, String curTaskNum, Boolean synchronous) {
        this.id = id;
        this.planId = planId;
        this.companyId = companyId;
        this.companyName = companyName;
        this.communityId = communityId;
        this.communityName = communityName;
        this.patrolTypeId = patrolTypeId;
        this.patrolTypeName = patrolTypeName;
        this.lineId = lineId;
        this.patrolStartTime = patrolStartTime;
        this.patrolEndTime = patrolEndTime;
        this.assignId = assignId;
        this.nullifyTime = nullifyTime;
        this.nullifier = nullifier;
        this.nullifyReason = nullifyReason;
        this.taskStatus = taskStatus;
        this.code = code;
        this.taskName = taskName;
        this.remark = remark;
        this.delayReason = delayReason;
        this.completePointNum = completePointNum;
        this.allPointNum = allPointNum;
        this.finishTime = finishTime;
        this.finishId = finishId;
        this.finishPetName = finishPetName;
        this.submitId = submitId;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.timeout = timeout;
        this.completeRate = completeRate;
        this.checkTime = checkTime;
        this.appCheckTime = appCheckTime;
        this.planName = planName;
        this.firstNode = firstNode;
        this.endNode = endNode;
        this.taskType = taskType;
        this.patrolCycle = patrolCycle;
        this.patrolCycleName = patrolCycleName;
        this.wkorder = wkorder;
        this.totalTaskNum = totalTaskNum;
        this.curTaskNum = curTaskNum;
        this.synchronous = synchronous;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPlanId() {
        return this.planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public Long getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getCommunityId() {
        return this.communityId;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return this.communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public Long getPatrolTypeId() {
        return this.patrolTypeId;
    }

    public void setPatrolTypeId(Long patrolTypeId) {
        this.patrolTypeId = patrolTypeId;
    }

    public String getPatrolTypeName() {
        return this.patrolTypeName;
    }

    public void setPatrolTypeName(String patrolTypeName) {
        this.patrolTypeName = patrolTypeName;
    }

    public Long getLineId() {
        return this.lineId;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public String getPatrolStartTime() {
        return this.patrolStartTime;
    }

    public void setPatrolStartTime(String patrolStartTime) {
        this.patrolStartTime = patrolStartTime;
    }

    public String getPatrolEndTime() {
        return this.patrolEndTime;
    }

    public void setPatrolEndTime(String patrolEndTime) {
        this.patrolEndTime = patrolEndTime;
    }

    public Long getAssignId() {
        return this.assignId;
    }

    public void setAssignId(Long assignId) {
        this.assignId = assignId;
    }

    public String getNullifyTime() {
        return this.nullifyTime;
    }

    public void setNullifyTime(String nullifyTime) {
        this.nullifyTime = nullifyTime;
    }

    public String getNullifier() {
        return this.nullifier;
    }

    public void setNullifier(String nullifier) {
        this.nullifier = nullifier;
    }

    public String getNullifyReason() {
        return this.nullifyReason;
    }

    public void setNullifyReason(String nullifyReason) {
        this.nullifyReason = nullifyReason;
    }

    public int getTaskStatus() {
        return this.taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDelayReason() {
        return this.delayReason;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public int getCompletePointNum() {
        return this.completePointNum;
    }

    public void setCompletePointNum(int completePointNum) {
        this.completePointNum = completePointNum;
    }

    public int getAllPointNum() {
        return this.allPointNum;
    }

    public void setAllPointNum(int allPointNum) {
        this.allPointNum = allPointNum;
    }

    public String getFinishTime() {
        return this.finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public Long getFinishId() {
        return this.finishId;
    }

    public void setFinishId(Long finishId) {
        this.finishId = finishId;
    }

    public String getFinishPetName() {
        return this.finishPetName;
    }

    public void setFinishPetName(String finishPetName) {
        this.finishPetName = finishPetName;
    }

    public Long getSubmitId() {
        return this.submitId;
    }

    public void setSubmitId(Long submitId) {
        this.submitId = submitId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTimeout() {
        return this.timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getCompleteRate() {
        return this.completeRate;
    }

    public void setCompleteRate(String completeRate) {
        this.completeRate = completeRate;
    }

    public String getCheckTime() {
        return this.checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getAppCheckTime() {
        return this.appCheckTime;
    }

    public void setAppCheckTime(String appCheckTime) {
        this.appCheckTime = appCheckTime;
    }

    public String getPlanName() {
        return this.planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getFirstNode() {
        return this.firstNode;
    }

    public void setFirstNode(String firstNode) {
        this.firstNode = firstNode;
    }

    public String getEndNode() {
        return this.endNode;
    }

    public void setEndNode(String endNode) {
        this.endNode = endNode;
    }

    public String getTaskType() {
        return this.taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getPatrolCycle() {
        return this.patrolCycle;
    }

    public void setPatrolCycle(String patrolCycle) {
        this.patrolCycle = patrolCycle;
    }

    public String getPatrolCycleName() {
        return this.patrolCycleName;
    }

    public void setPatrolCycleName(String patrolCycleName) {
        this.patrolCycleName = patrolCycleName;
    }

    public String getWkorder() {
        return this.wkorder;
    }

    public void setWkorder(String wkorder) {
        this.wkorder = wkorder;
    }

    public Boolean getSynchronous() {
        return this.synchronous;
    }

    public void setSynchronous(Boolean synchronous) {
        this.synchronous = synchronous;
    }

    public String getTotalTaskNum() {
        return this.totalTaskNum;
    }

    public void setTotalTaskNum(String totalTaskNum) {
        this.totalTaskNum = totalTaskNum;
    }

    public String getCurTaskNum() {
        return this.curTaskNum;
    }

    public void setCurTaskNum(String curTaskNum) {
        this.curTaskNum = curTaskNum;
    }

    @Keep
    public List<DoublesignPosition> points;

    @Keep
    public List<Liable> liables;

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 1449413611)
    public List<DoublesignPosition> getPoints() {
        if (points == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DoublesignPositionDao targetDao = daoSession
                    .getDoublesignPositionDao();
            List<DoublesignPosition> pointsNew = targetDao
                    ._queryDoublesignTask_Points(id);
            synchronized (this) {
                if (points == null) {
                    points = pointsNew;
                }
            }
        }
        return points;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    @Generated(hash = 229053983)
    public synchronized void resetPoints() {
        points = null;
    }


    /** Used for active entity operations. */
    @Generated(hash = 666746162)
    private transient DoublesignTaskDao myDao;
    @Generated(hash = 661962855)
    private transient DaoSession daoSession;

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 546978293)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDoublesignTaskDao() : null;
    }
}
