/*
 * Gives static access to the database DAOs for double-sign tasks, their positions and reported
 * problems, and decides whether local data still needs uploading. The DAOs are lateinit fields set
 * only by the instance initializer. A DoublesignDaoUtils must therefore be constructed before
 * isNeedUpload or any field is used.
 */
package com.telmetor.modules.double_sign_task.data

import com.telmetor.base.AppContext
import com.telmetor.data.room.dao.DoublesignPositionDao
import com.telmetor.data.room.dao.DoublesignTaskDao
import com.telmetor.data.room.dao.ReportProblemDao
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.data.room.entity.DoublesignPosition_

class DoublesignDaoUtils {

        init {
            mDoublesignTaskDao = MeDataBase.getDatabase(AppContext.appContext).DoublesignTaskDao()
            mDoublesignPositionDao = MeDataBase.getDatabase(AppContext.appContext).DoublesignPositionDao()
            mReportProblemDao = MeDataBase.getDatabase(AppContext.appContext).ReportProblemDao()
        }

    companion object {
        lateinit var mDoublesignTaskDao : DoublesignTaskDao
        lateinit var mDoublesignPositionDao : DoublesignPositionDao
        lateinit var mReportProblemDao : ReportProblemDao

        /**
         * Returns true when any stored position has synchronous false or at least one problem
         * report exists. For example, two tasks with all positions synced and no problems give
         * false, while a single unsynced position gives true.
         */
        fun isNeedUpload():Boolean{
            var isNeed = false
            var P0=0
            // Read now from the tables, not from a LiveData that has not loaded yet: the
            // positions of each stored task.
            val list= mDoublesignTaskDao.findAll()
            val listPosition= mutableListOf<DoublesignPosition_>()
            val listProblem= mReportProblemDao.findAllNow()
            list?.forEach {
                listPosition.addAll(mDoublesignPositionDao.findByPosition(it.id))
            }
            // count positions not yet synchronized
            listPosition?.forEach {
                if (!it.synchronous){
                    P0++
                }
            }
            if (P0>0 || (listProblem?.size?:0) >0){
                isNeed=true
            }
            return isNeed
        }
    }
}
