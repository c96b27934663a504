/*
 * Holds one patrol task's data as a serializable bean that greenDAO also manages as an entity, and
 * that a multi-item list adapter shows as view type 1. Most members are plain field accessors. The
 * DAO-backed part is the points relation, which getPoints loads lazily and resetPoints clears,
 * plus delete, refresh and update, which forward to the task DAO. Each DAO-backed call needs
 * __setDaoSession to have run with a non-null session first, or it throws DaoException. The
 * session fields are transient, so a task rebuilt by Java serialization comes back detached and
 * needs a session again.
 */
package com.evvaren.housekeeper.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evvaren.housekeeper.greendao.gen.DaoSession;
import com.evvaren.housekeeper.greendao.gen.PatrolPositionDao;
import com.evvaren.housekeeper.greendao.gen.PatrolTaskDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import com.telmetor.modules.double_sign.net.res.Liable;

/**
 * 任务
 */
@SuppressWarnings("unused")
public class PatrolTask implements Serializable, MultiItemEntity {
    /**
     * Fixed serial version; changing it makes previously serialized tasks fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -77924437258114631L;
    /**
     * Primary key that getPoints uses to look up this task's positions; all fields are public, so
     * callers can also set them directly without the setters.
     */
    public Long id;
    /**
     * Ids are boxed Long, so an id that was never set is null rather than 0.
     */
    public Long planId;
    public Long companyId;
    public String companyName;
    public Long communityId;
    public String communityName;
    public Long patrolTypeId;
    public String patrolTypeName;
    public Long lineId;
    /**
     * Times in this class are plain strings; nothing here parses, validates or compares them.
     */
    public String patrolStartTime;
    public String patrolEndTime;
    public Long assignId;
    public String nullifyTime;
    public String nullifier;
    public String nullifyReason;
    /**
     * Primitive, so a status that was never set reads as 0 rather than null.
     */
    public int taskStatus;
    public String code;
    public String taskName;
    public String remark;
    public String delayReason;
    /**
     * Point counts are stored as given; nothing here recomputes them from points or keeps them in
     * step with completeRate.
     */
    public int completePointNum;
    public int allPointNum;
    public String finishTime;
    public Long finishId;
    public String finishPetName;
    public Long submitId;
    /**
     * A String kept apart from the int taskStatus; nothing here links the two.
     */
    public String status;
    public String createTime;
    public String updateTime;
    public String timeout;
    public String completeRate;
    public String checkTime;
    /**
     * checkTime and appCheckTime are separate strings, each stored as given.
     */
    public String appCheckTime;
    public String planName;
    public String firstNode;
    public String endNode;
    public String taskType;
    public String patrolCycle;
    public String patrolCycleName;
    public String wkorder;
    /**
     * Task counts are strings, unlike the int point counts above.
     */
    public String totalTaskNum;
    public String curTaskNum;
    /**
     * Held as a String, unlike the Long ids such as assignId and finishId.
     */
    public String noticeUserId;
    public String noticeUserName;
    /**
     * Boxed, so it can be null; unboxing a null value into a boolean throws NullPointerException.
     */
    public Boolean synchronous;
    /**
     * Cache for getPoints: null means not loaded yet, so assigning this field directly replaces
     * what the next getPoints call returns.
     */
    public List<PatrolPosition> points;
    /**
     * Neither constructor fills this, and it has no accessor here; only direct field access reads
     * or writes it.
     */
    public List<Liable> liables;
    /**
     * Not part of the full constructor, so it starts false on every new instance.
     */
    public boolean check;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PatrolTaskDao myDao;

    /**
     * Leaves all references null and the int fields 0, with no DAO session, so DAO-backed calls
     * throw until a session is set.
     */
    public PatrolTask() {
    }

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

    public Long getPatrolTypeId() {
        return patrolTypeId;
    }

    public void setPatrolTypeId(Long patrolTypeId) {
        this.patrolTypeId = patrolTypeId;
    }

    public String getPatrolTypeName() {
        return patrolTypeName;
    }

    public void setPatrolTypeName(String patrolTypeName) {
        this.patrolTypeName = patrolTypeName;
    }

    public Long getLineId() {
        return lineId;
    }

    public void setLineId(Long lineId) {
        this.lineId = lineId;
    }

    public String getPatrolStartTime() {
        return patrolStartTime;
    }

    public void setPatrolStartTime(String patrolStartTime) {
        this.patrolStartTime = patrolStartTime;
    }

    public String getPatrolEndTime() {
        return patrolEndTime;
    }

    public void setPatrolEndTime(String patrolEndTime) {
        this.patrolEndTime = patrolEndTime;
    }

    public Long getAssignId() {
        return assignId;
    }

    public void setAssignId(Long assignId) {
        this.assignId = assignId;
    }

    public String getNullifyTime() {
        return nullifyTime;
    }

    public void setNullifyTime(String nullifyTime) {
        this.nullifyTime = nullifyTime;
    }

    public String getNullifier() {
        return nullifier;
    }

    public void setNullifier(String nullifier) {
        this.nullifier = nullifier;
    }

    public String getNullifyReason() {
        return nullifyReason;
    }

    public void setNullifyReason(String nullifyReason) {
        this.nullifyReason = nullifyReason;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public int getCompletePointNum() {
        return completePointNum;
    }

    public void setCompletePointNum(int completePointNum) {
        this.completePointNum = completePointNum;
    }

    public int getAllPointNum() {
        return allPointNum;
    }

    public void setAllPointNum(int allPointNum) {
        this.allPointNum = allPointNum;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public Long getFinishId() {
        return finishId;
    }

    public void setFinishId(Long finishId) {
        this.finishId = finishId;
    }

    public String getFinishPetName() {
        return finishPetName;
    }

    public void setFinishPetName(String finishPetName) {
        this.finishPetName = finishPetName;
    }

    public Long getSubmitId() {
        return submitId;
    }

    public void setSubmitId(Long submitId) {
        this.submitId = submitId;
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

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(String completeRate) {
        this.completeRate = completeRate;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getAppCheckTime() {
        return appCheckTime;
    }

    public void setAppCheckTime(String appCheckTime) {
        this.appCheckTime = appCheckTime;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getFirstNode() {
        return firstNode;
    }

    public void setFirstNode(String firstNode) {
        this.firstNode = firstNode;
    }

    public String getEndNode() {
        return endNode;
    }

    public void setEndNode(String endNode) {
        this.endNode = endNode;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getPatrolCycle() {
        return patrolCycle;
    }

    public void setPatrolCycle(String patrolCycle) {
        this.patrolCycle = patrolCycle;
    }

    public String getPatrolCycleName() {
        return patrolCycleName;
    }

    public void setPatrolCycleName(String patrolCycleName) {
        this.patrolCycleName = patrolCycleName;
    }

    public String getWkorder() {
        return wkorder;
    }

    public void setWkorder(String wkorder) {
        this.wkorder = wkorder;
    }

    public Boolean getSynchronous() {
        return synchronous;
    }

    public void setSynchronous(Boolean synchronous) {
        this.synchronous = synchronous;
    }

    /**
     * Assigns every column field except points, liables and check, which keep their defaults, and
     * attaches no session. Arguments are positional, so swapping two of the same type still
     * compiles and silently stores them in the wrong fields.
     */
    public PatrolTask(Long id, Long planId, Long companyId, String companyName, Long communityId, String communityName, Long patrolTypeId, String patrolTypeName, Long lineId, String patrolStartTime, String patrolEndTime, Long assignId, String nullifyTime, String nullifier, String nullifyReason, int taskStatus, String code, String taskName, String remark, String delayReason, int completePointNum, int allPointNum, String finishTime, Long finishId, String finishPetName, Long submitId, String status, String createTime, String updateTime, String timeout, String completeRate, String checkTime, String appCheckTime, String planName, String firstNode, String endNode, String taskType, String patrolCycle, String patrolCycleName, String wkorder, String totalTaskNum, String curTaskNum, String noticeUserId, String noticeUserName, Boolean synchronous) {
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
        this.noticeUserId = noticeUserId;
        this.noticeUserName = noticeUserName;
        this.synchronous = synchronous;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PatrolPosition> getPoints() {
        // Only an unloaded relation triggers a query; a loaded list is returned as is, even when
        // it is empty.
        if (points == null) {
            final DaoSession daoSession = this.daoSession;
            // Checked only when a load is needed, so a list already cached is still returned after
            // the session is cleared.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PatrolPositionDao targetDao = daoSession.getPatrolPositionDao();
            // The lookup key is this task's id as it stands at the moment of the first load.
            List<PatrolPosition> pointsNew = targetDao._queryPatrolTask_Points(id);
            // The query runs outside the lock, so two threads can both query. The second null
            // check inside the lock keeps whichever list was stored first and drops the other.
            synchronized (this) {
                if (points == null) {
                    points = pointsNew;
                }
            }
        }
        // Repeated calls return the same list object until resetPoints, so rows added to the
        // database in the meantime are not seen.
        return points;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPoints() {
        // Synchronized on the same monitor as the store in getPoints, so a reset cannot slip in
        // between that method's inner null check and its assignment.
        points = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // delete, refresh and update all check myDao rather than daoSession; __setDaoSession sets
        // the two together.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites this object's fields with the stored row, discarding unsaved in-memory
        // changes.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the row that matches this entity's key.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the task, after which every DAO-backed method throws; a points
        // list that is already loaded is kept.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPatrolTaskDao() : null;
    }

    public String getTotalTaskNum() {
        return totalTaskNum;
    }

    public void setTotalTaskNum(String totalTaskNum) {
        this.totalTaskNum = totalTaskNum;
    }

    public String getCurTaskNum() {
        return curTaskNum;
    }

    public void setCurTaskNum(String curTaskNum) {
        this.curTaskNum = curTaskNum;
    }

    public String getNoticeUserId() {
        return noticeUserId;
    }

    public void setNoticeUserId(String noticeUserId) {
        this.noticeUserId = noticeUserId;
    }

    public String getNoticeUserName() {
        return noticeUserName;
    }

    public void setNoticeUserName(String noticeUserName) {
        this.noticeUserName = noticeUserName;
    }

    @Override
    public int getItemType() {
        // Always 1, so every task uses the same view type in a multi-item adapter.
        return 1;
    }
}
