/*
 * Gives access to one DAO per entity, all sharing the database and one identity scope type chosen
 * at creation. The constructor copies each DaoConfig from the map DaoMaster built and gives each
 * copy its own cache, so sessions do not share cached entities. It then builds each DAO on its
 * copy and registers it under its entity class, so generic entity calls on the session can find
 * it. clear empties all eight caches, after which loads read fresh objects from the database.
 */
package com.evvaren.housekeeper.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.evvaren.housekeeper.bean.DoublesignPosition;
import com.evvaren.housekeeper.bean.DoublesignTask;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.bean.PatrolPosition;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.bean.ReportProplem;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.bean.WorkOrder;

import com.evvaren.housekeeper.greendao.gen.DoublesignPositionDao;
import com.evvaren.housekeeper.greendao.gen.DoublesignTaskDao;
import com.evvaren.housekeeper.greendao.gen.EquipmentMaintenanceTaskDao;
import com.evvaren.housekeeper.greendao.gen.PatrolPositionDao;
import com.evvaren.housekeeper.greendao.gen.PatrolTaskDao;
import com.evvaren.housekeeper.greendao.gen.ReportProplemDao;
import com.evvaren.housekeeper.greendao.gen.UserInfoDao;
import com.evvaren.housekeeper.greendao.gen.WorkOrderDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the configs, kept as fields so clear can reach each identity
     * scope.
     */
    private final DaoConfig doublesignPositionDaoConfig;
    private final DaoConfig doublesignTaskDaoConfig;
    private final DaoConfig equipmentMaintenanceTaskDaoConfig;
    private final DaoConfig patrolPositionDaoConfig;
    private final DaoConfig patrolTaskDaoConfig;
    private final DaoConfig reportProplemDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig workOrderDaoConfig;

    private final DoublesignPositionDao doublesignPositionDao;
    private final DoublesignTaskDao doublesignTaskDao;
    private final EquipmentMaintenanceTaskDao equipmentMaintenanceTaskDao;
    private final PatrolPositionDao patrolPositionDao;
    private final PatrolTaskDao patrolTaskDao;
    private final ReportProplemDao reportProplemDao;
    private final UserInfoDao userInfoDao;
    private final WorkOrderDao workOrderDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope puts the cache on this session's copy, not on the
        // config held in DaoMaster. A DAO class missing from the map makes get return null and
        // clone throw a NullPointerException.
        doublesignPositionDaoConfig = daoConfigMap.get(DoublesignPositionDao.class).clone();
        doublesignPositionDaoConfig.initIdentityScope(type);

        doublesignTaskDaoConfig = daoConfigMap.get(DoublesignTaskDao.class).clone();
        doublesignTaskDaoConfig.initIdentityScope(type);

        equipmentMaintenanceTaskDaoConfig = daoConfigMap.get(EquipmentMaintenanceTaskDao.class).clone();
        equipmentMaintenanceTaskDaoConfig.initIdentityScope(type);

        patrolPositionDaoConfig = daoConfigMap.get(PatrolPositionDao.class).clone();
        patrolPositionDaoConfig.initIdentityScope(type);

        patrolTaskDaoConfig = daoConfigMap.get(PatrolTaskDao.class).clone();
        patrolTaskDaoConfig.initIdentityScope(type);

        reportProplemDaoConfig = daoConfigMap.get(ReportProplemDao.class).clone();
        reportProplemDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        workOrderDaoConfig = daoConfigMap.get(WorkOrderDao.class).clone();
        workOrderDaoConfig.initIdentityScope(type);

        // Each DAO is created only after its config has a scope, because the DAO takes its cache
        // from the config it is given.
        doublesignPositionDao = new DoublesignPositionDao(doublesignPositionDaoConfig, this);
        doublesignTaskDao = new DoublesignTaskDao(doublesignTaskDaoConfig, this);
        equipmentMaintenanceTaskDao = new EquipmentMaintenanceTaskDao(equipmentMaintenanceTaskDaoConfig, this);
        patrolPositionDao = new PatrolPositionDao(patrolPositionDaoConfig, this);
        patrolTaskDao = new PatrolTaskDao(patrolTaskDaoConfig, this);
        reportProplemDao = new ReportProplemDao(reportProplemDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        workOrderDao = new WorkOrderDao(workOrderDaoConfig, this);

        // Keys each DAO by its entity class, which lets AbstractDaoSession's insert, update,
        // delete and load methods on an entity pick the matching DAO.
        registerDao(DoublesignPosition.class, doublesignPositionDao);
        registerDao(DoublesignTask.class, doublesignTaskDao);
        registerDao(EquipmentMaintenanceTask.class, equipmentMaintenanceTaskDao);
        registerDao(PatrolPosition.class, patrolPositionDao);
        registerDao(PatrolTask.class, patrolTaskDao);
        registerDao(ReportProplem.class, reportProplemDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(WorkOrder.class, workOrderDao);
    }
    
    /**
     * Drops cached entities only; rows in the database are not touched. Objects already handed out
     * are left as they are, but later loads return new instances.
     */
    public void clear() {
        doublesignPositionDaoConfig.clearIdentityScope();
        doublesignTaskDaoConfig.clearIdentityScope();
        equipmentMaintenanceTaskDaoConfig.clearIdentityScope();
        patrolPositionDaoConfig.clearIdentityScope();
        patrolTaskDaoConfig.clearIdentityScope();
        reportProplemDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        workOrderDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance every time for the life of the session.
     */
    public DoublesignPositionDao getDoublesignPositionDao() {
        return doublesignPositionDao;
    }

    public DoublesignTaskDao getDoublesignTaskDao() {
        return doublesignTaskDao;
    }

    public EquipmentMaintenanceTaskDao getEquipmentMaintenanceTaskDao() {
        return equipmentMaintenanceTaskDao;
    }

    public PatrolPositionDao getPatrolPositionDao() {
        return patrolPositionDao;
    }

    public PatrolTaskDao getPatrolTaskDao() {
        return patrolTaskDao;
    }

    public ReportProplemDao getReportProplemDao() {
        return reportProplemDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public WorkOrderDao getWorkOrderDao() {
        return workOrderDao;
    }

}
