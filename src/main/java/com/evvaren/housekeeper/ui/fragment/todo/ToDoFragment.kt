package com.evvaren.housekeeper.ui.fragment.todo

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import com.alibaba.fastjson.JSON
import com.telmetor.common.base_recycler_adapter.ViewUtils
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.common.rxhttp.http.res.Res.WorkMenus.Record
import com.telmetor.data.CacheUtil
import com.telmetor.data.enums.Enums.TaskType
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.double_sign.net.res.PatrolUserRes
import com.telmetor.modules.double_sign.net.res.SignTypeRes
import com.telmetor.modules.double_sign_task.DoubleSignTaskActy
import com.telmetor.modules.e_quality_inspection.activity.QualityInspectionActy
import com.telmetor.modules.e_quality_inspection.activity.QualityInspectionDownloadTaskActy
import com.telmetor.modules.e_quality_inspection.data.res.Res.ScoreDetail
import com.telmetor.modules.four_zero_zero.activity.FourZeroActivity
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.jaydenxiao.common.commonutils.CommonAdapter
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.TimeUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.App
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.AbstractFragment
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.DoublesignPosition
import com.evvaren.housekeeper.bean.DoublesignTask
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask
import com.evvaren.housekeeper.bean.PatrolPosition
import com.evvaren.housekeeper.bean.PatrolTask
import com.evvaren.housekeeper.bean.UserInfo
import com.evvaren.housekeeper.greendao.util.DaoUtils
import com.evvaren.housekeeper.greendao.util.DoublesignDaoUtils
import com.evvaren.housekeeper.greendao.util.EquipmentDaoUtils
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.activity.WebHandlerActivity
import com.evvaren.housekeeper.ui.activity.todo.ComprehensivePatrolActivity
import com.evvaren.housekeeper.ui.activity.todo.EquipmentMaintenanceActivity
import com.evvaren.housekeeper.ui.activity.todo.contract.ContractNoticeActivity
import com.evvaren.housekeeper.util.JsonUtils
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.greendao.AbstractDao
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * Both lv and srl are dereferenced with !! in initPresenter, so they must be assigned before the
 * framework calls initPresenter.
 */
class ToDoFragment : AbstractFragment() {
    @JvmField
    var lv: ListView? = null

    @JvmField
    var srl: SmartRefreshLayout? = null

    /**
     * Filled from the ARG_PARAM1 argument that newInstance stores.
     */
    private var mParam1: String? = null
    /**
     * The adapter holds this same list instance, and every loader clears and refills it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private var toDoVoList: MutableList<Record> = ArrayList()
    /**
     * When set, it is only touched by refersh_tvOffline, which re-enables it; while it is null
     * that event has no effect.
     */
    var mTvOffline: TextView? = null
    private var adapter: CommonAdapter<Record>? = null
    /**
     * Parsed from the JSON stored under the "user" preference; it stays null when that string is
     * empty.
     */
    private var userInfo: UserInfo? = null
    override fun getLayoutResource(): Int = R.layout.fragment_to_do

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mParam1 = arguments?.getString(ARG_PARAM1)
        }
    }

    /**
     * Reloads on any value posted to REFRESH_MAIN_TODO, because the observer ignores whether the
     * Boolean is true or false.
     */
    override fun initView() {
        LiveDataManager.getInstance()?.apply {
            with<Boolean>("REFRESH_MAIN_TODO")?.apply {
                observer(
                    this@ToDoFragment,
                    Observer<Boolean> {
                        getData()
                        println("执行了这里：" + "initView()")
                    })
            }
        }
    }

    /**
     * Reloads every time the fragment resumes, so returning from a task screen shows fresh counts.
     */
    override fun onResume() {
        super.onResume()
        getData()
        println("执行了这里：" + "onResume()")
    }

    /**
     * The NETWORK_IS_AVAILABLE observer only reloads when the posted value is true; a false value
     * is only logged.
     */
    override fun initPresenter() {

        LiveDataManager.getInstance()?.apply {
            with<Boolean>("NETWORK_IS_AVAILABLE")?.apply {
                observer(
                    this@ToDoFragment,
                    Observer<Boolean> {
                        if (it) {
                            getData()
                        }
                        println("执行了这里：" + "initPresenter()")
                    })
            }
        }

        val userStr = SPUtils.getSharedStringData(activity, "user")
        if (!TextUtils.isEmpty(userStr)) {
            userInfo = JSON.parseObject(userStr, UserInfo::class.java)
        }
        // The adapter must exist before it is set on lv; until initAdapter runs, adapter is null.
        initAdapter()
        lv!!.adapter = adapter
        // Rows are matched on workbenchUrl first, and only then is workbenchType "H5" checked. An
        // H5 record whose URL equals one of the native keys would therefore open the native
        // screen. Anything left over just shows a "not yet open" toast.
        lv!!.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, i, _ ->
                val bundle = Bundle()
                val record = toDoVoList[i]!!
                if ("FourZero" == record.workbenchUrl) { // 400服务
                    bundle.putString("type", getString(R.string.td_four_zero_service))
                    startActivity(FourZeroActivity::class.java, bundle)
                } else if ("ComplexPatrol" == record.workbenchUrl) { // 综合巡更 基层巡签
                    // The debounce key is R.id.tvOffline, which offline() also uses, so a row tap
                    // and an offline-button tap count against the same fast-click window.
                    if (!ButtonUtils.isFastDoubleClick(R.id.tvOffline)) {
                        // A row that has pending uploads and a network connection triggers an
                        // upload event instead of opening the screen; otherwise the screen opens.
                        if (record.needUpload && NetWorkUtils.isNetConnected(context)) {
                            RxBus.get().post("upload_comprehensive_task", Any())
                        } else {
                            startActivity(ComprehensivePatrolActivity::class.java)
                        }
                    }
                } else if ("Equipment" == record.workbenchUrl) { // 设备维持
                    if (!ButtonUtils.isFastDoubleClick(R.id.tvOffline)) {
                        if (record.needUpload && NetWorkUtils.isNetConnected(context)) {
                            RxBus.get().post("upload_equipment_task", Any())
                        } else {
                            startActivity(EquipmentMaintenanceActivity::class.java)
                        }
                    }
                } else if ("QualityCheck" == record.workbenchUrl) { // E品质检
                    // This branch has no fast-click guard, and it signals the upload through
                    // LiveData rather than RxBus.
                    if (record.needUpload && NetWorkUtils.isNetConnected(context)) {
                        LiveDataManager.getInstance()?.with<Boolean>("UPLOAD_QUALITY_TASK2")?.apply {
                            postValue(true)
                        }
                    } else {
                        // The second argument is true when there is no connection, so the screen
                        // opens in offline mode.
                        QualityInspectionActy.newInstance(
                            requireActivity(),
                            !NetWorkUtils.isNetConnected(context)
                        )
                    }
                } else if ("Contract" == record.workbenchUrl) {
                    startActivity(ContractNoticeActivity::class.java)
                } else if ("DoubleSign" == record.workbenchUrl) { // 管理者巡签
                    if (!ButtonUtils.isFastDoubleClick(R.id.tvOffline)) {
                        if (record.needUpload && NetWorkUtils.isNetConnected(context)) {
                            RxBus.get().post("upload_doublsign_task", Any())
                        } else {
                            DoubleSignTaskActy.newInstance(
                                requireActivity(),
                                !NetWorkUtils.isNetConnected(context),
                                false
                            )
                        }
                    }
                } else if ("H5" == record.workbenchType) {
                    // For H5 rows, workbenchName becomes the page title and workbenchUrl the
                    // address loaded by the web screen.
                    bundle.putString("type", record.workbenchName)
                    bundle.putString("url", record.workbenchUrl)
                    startActivity(WebHandlerActivity::class.java, bundle)
                } else {
                    ToastUtil.showShort("暂未开放，敬请期待")
                }
            }
        srl!!.setOnRefreshListener { getData() }
        srl!!.setRefreshHeader(MaterialHeader(activity))
        srl!!.setEnableLoadMore(false)
    }

    private fun initAdapter() {
        adapter = ToDoAdapter(this, requireActivity(), toDoVoList, R.layout.item_todo_content)
    }

    /**
     * Starts one independent count request per record; each one redraws the list when it finishes,
     * in no fixed order.
     */
    private fun getStaticData() {
        for (record in toDoVoList) {
            if (record != null) {
                requestUrlData(record)
            }
        }
    }

    /**
     * Rows whose statUrl is empty or "#" have no count endpoint and only trigger a redraw.
     * Otherwise the placeholders are replaced with stored values. For example,
     * "/n?c={companyId}&u={userId}" with companyId "12" and userId "7" becomes "/n?c=12&u=7".
     */
    private fun requestUrlData(item: Record) {
        if (item.statUrl != "" && item.statUrl != "#") {
            var tempUrl = item.statUrl
            // The community id is stored as a long, so it is turned into decimal text before
            // substitution.
            val communityId = SPUtils.getSharedlongData(activity, "communityId").toString()
            val companyId = SPUtils.getSharedStringData(activity, "companyId")
            val userId = SPUtils.getSharedStringData(activity, "userId")
            if (tempUrl.contains("{companyId}")) {
                tempUrl = tempUrl.replace("{companyId}", companyId)
            }
            if (tempUrl.contains("{communityId}")) {
                tempUrl = tempUrl.replace("{communityId}", communityId)
            }
            if (tempUrl.contains("{userId}")) {
                tempUrl = tempUrl.replace("{userId}", userId)
            }

            // The reply is parsed as a JSON object, and the field named by statField is read as
            // text and parsed as an int. If that field is missing or not numeric, Integer.parseInt
            // throws, dealNum keeps its old value and this call does not redraw.
            rxLifeScope.launch {
                val o = Api.getDealCountUrl(tempUrl)
                val jsonObject = JSONObject(o)
                val allItem = jsonObject.optString(item.statField)
                item.dealNum = Integer.parseInt(allItem)
                if (adapter != null) {
                    adapter!!.notifyDataSetChanged()
                }
            }
        } else {
            // Still redraws, so rows without a count endpoint appear as soon as their turn comes.
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取待处理方法
     */
    private fun getDealMenus() {
        // Clearing and redrawing first makes stale rows disappear at once, before the request
        // answers.
        toDoVoList.clear()
        adapter?.notifyDataSetChanged()

        rxLifeScope.launch {

            // The pull-to-refresh indicator is closed as soon as the coroutine starts, not when
            // the menu request returns.
            ViewUtils.closeRefresh(srl)
            //  对todoVoList进行赋值
            val it = Api.getDealMenus()
            run {
                // Drops records whose id is already in the list, keeping the first one. For ids
                // [a, b, a] the list becomes [a, b].
                for (record in it) {
                    var haven = false
                    //查重
                    for (f in toDoVoList) {
                        if (f != null && f.id == record.id) {
                            haven = true
                        }
                    }
                    if (!haven) {
                        toDoVoList.add(record)
                    }
                }
            }


            // Counts are requested only after the whole list is built, so each request updates a
            // record the adapter already holds.
            getStaticData()
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        }


    }

    /**
     * Handles the per-row offline button. The button's current label decides the action: "上传"
     * (upload) posts the upload event for that module, and any other label starts a download.
     * Positions that are not one of the four native keys do nothing.
     */
    fun offline(
        position: Int,
        tv_offline: TextView
    ) {
        val str = toDoVoList[position]!!.workbenchUrl
        when {
            "ComplexPatrol" == str -> { // 综合巡更 基层巡签
                if (!ButtonUtils.isFastDoubleClick(R.id.tvOffline)) {
                    LogUtils.logi("调用" + getString(R.string.td_complex_patrol))
                    if ("上传" == tv_offline.text.toString()) {
                        RxBus.get().post("upload_comprehensive_task", Any())
                    } else {
                        download(TaskType.Patrol)
                    }
                }
            }
            "Equipment" == str -> { // 设备维持
                if (!ButtonUtils.isFastDoubleClick(R.id.tvOffline)) {
                    LogUtils.logi("调用" + getString(R.string.td_equipment_maintenance))
                    if ("上传" == tv_offline.text.toString()) {
                        RxBus.get().post("upload_equipment_task", Any())
                    } else {
                        downloadEquipment()
                    }
                }
            }
            "DoubleSign" == str -> { // 管理者巡签
                if (!ButtonUtils.isFastDoubleClick(R.id.tvOffline)) {
                    LogUtils.logi("调用" + getString(R.string.td_material_doubleSign_task))
                    if ("上传" == tv_offline.text.toString()) {
                        RxBus.get().post("upload_doublsign_task", Any())
                    } else {
                        // A DoubleSign download also fetches the sign types and patrol users that
                        // are stored in the Room database.
                        download(TaskType.DoubleSign)
                        requestOficeData()
                    }
                }
            }
            "QualityCheck" == str -> { // E品质检
                if (!ButtonUtils.isFastDoubleClick(R.id.tvOffline)) {
                    LogUtils.logi("调用" + getString(R.string.td_quality_check2))
                    if ("上传" == tv_offline.text.toString()) {
                        // Quality-check uploads are signalled through the same LiveData key used
                        // by the row click.
                        LiveDataManager.getInstance()?.with<Boolean>("UPLOAD_QUALITY_TASK2")?.apply {
                            postValue(true)
                        }

                    } else {
                        downloadQuality2()
                    }
                }
            }
        }
    }

    /**
     * Fired after a comprehensive-task upload reports back; it re-enables mTvOffline when that
     * view is set.
     */
    @Subscribe(tags = [Tag("upload_comprehensive_task_result")])
    fun refersh_tvOffline(o: Any?) {
        if (null != mTvOffline) mTvOffline!!.isEnabled = true
    }

    /**
     * Lets other screens ask for a full reload through RxBus.
     */
    @Subscribe(tags = [Tag("refresh_todo_task")])
    fun refershTodo(o: Any?) {
        getData()
        println("执行了这里：" + "refershTodo")
    }

    /**
     * Only redraws the current rows without reloading. adapter!! requires that initPresenter has
     * already run.
     */
    @Subscribe(tags = [Tag("refresh_todo_upload")])
    fun refershUpload(o: Any?) {
        adapter!!.notifyDataSetChanged()
    }

    /**
     * The payload is cast to Long, so any other payload type throws ClassCastException. A
     * community id of 0 means none is chosen, and no reload happens.
     */
    @Subscribe(tags = [Tag("refresh_community")])
    fun refershData(o: Any) {
        if (o as Long != 0L) {
            getDealMenus()
        }
    }

    /**
     * 条件成熟 进行数据接口请求
     */
    private fun getData() {
        if (!NetWorkUtils.isNetConnected(context)) {
            createData()
            adapter?.notifyDataSetChanged()
        } else {
            if (SPUtils.getSharedlongData(activity, "communityId").toString() != "0") {
                getDealMenus()
            }
        }
    }

    /**
     * Builds the four offline rows in a fixed order. They differ only in the label, "APP" and the
     * routing key that the click listener and offline() match on. Each has a count of 0 and
     * needUpload false, so tapping them while offline opens the screens directly.
     */
    private fun createData() {
        toDoVoList.clear()
        val complexPatrol = Record(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "基层巡签",
            "APP",
            "ComplexPatrol",
            0,
            "",
            "",
            false
        )
        val doubleSign = Record(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "管理者巡签",
            "APP",
            "DoubleSign",
            0,
            "",
            "",
            false
        )
        val equipmentMaintenance = Record(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "设备维护",
            "APP",
            "Equipment",
            0,
            "",
            "",
            false
        )
        val qualityCheck = Record(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "e品检",
            "APP",
            "QualityCheck",
            0,
            "",
            "",
            false
        )
        toDoVoList.add(complexPatrol)
        toDoVoList.add(doubleSign)
        toDoVoList.add(equipmentMaintenance)
        toDoVoList.add(qualityCheck)
    }

    /**
     * Downloads patrol or double-sign tasks for today's end date. The progress dialog is closed
     * here only on a failed call or an unsuccessful response. On success, the dialog is handed to
     * the writer callback, which is left to close it.
     */
    private fun download(taskType: TaskType) {
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUtil.showShort("请连接网络")
            return
        }
        val daoSession = App.getDaoInstant()
        val patrolTaskDao = daoSession.patrolTaskDao
        val patrolPointDao = daoSession.patrolPositionDao
        val doublesignTaskDao = daoSession.doublesignTaskDao
        val doublesignPointDao = daoSession.doublesignPositionDao

        // communityId is sent as a long, while companyId and userId are sent as strings read from
        // preferences.
        val params: MutableMap<String, Any> = HashMap()
        LogUtils.logi("点击")
        params["communityId"] = SPUtils.getSharedlongData(activity, "communityId")
        val companyId = SPUtils.getSharedStringData(activity, "companyId")
        params["companyId"] = companyId
        val userId = SPUtils.getSharedStringData(activity, "userId")
        params["userId"] = userId

        val endDate = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMD)
        params["patrolEndTime"] = endDate
        val dialog = startProgressDialog("下载中")
        // Comparing names gives the same result as comparing the enum constants, because names are
        // unique within an enum.
        if (taskType.name == TaskType.Patrol.name) {
            // taskStatus is put into the shared params map before the patrol-user call below, so
            // that call also receives it.
            params["taskStatus"] = 1
            RetrofitUtils.downloadPatrolTask(
                activity,
                params,
                taskType,
                object : AbstractSubscriber<BaseResponse<List<PatrolTask>>>() {
                    override fun onSuccess(res: BaseResponse<List<PatrolTask>>) {
                        if (res.isSuccess) {
                            writeToData(res, patrolTaskDao, patrolPointDao, dialog)
                        } else {
                            stopProgressDialog(dialog)
                            RspCodeTip.codeTip(res)
                        }
                    }

                    override fun onCompleted() {}
                    override fun onFailed(errorMsg: String, errorCode: String) {
                        stopProgressDialog(dialog)
                    }
                })
        } else if (taskType.name == TaskType.DoubleSign.name) {
            params["taskStatus"] = 1
            RetrofitUtils.downloadDoublesignTask(
                activity,
                params,
                taskType,
                object : AbstractSubscriber<BaseResponse<List<DoublesignTask>>>() {
                    override fun onSuccess(res: BaseResponse<List<DoublesignTask>>) {
                        if (res.isSuccess) {
                            writeToDataDoublesign(
                                res,
                                doublesignTaskDao,
                                doublesignPointDao,
                                dialog
                            )
                        } else {
                            stopProgressDialog(dialog)
                            RspCodeTip.codeTip(res)
                        }
                    }

                    override fun onCompleted() {}
                    override fun onFailed(errorMsg: String, errorCode: String) {
                        stopProgressDialog(dialog)
                    }
                })
        }
        // The user list is requested for both task types, in parallel with the task download, and
        // its failures are ignored.
        RetrofitUtils.getPatrolUser(
            activity,
            params,
            object : AbstractSubscriber<BaseResponse<List<UserInfo>>>() {
                override fun onSuccess(listBaseResponse: BaseResponse<List<UserInfo>>) {
                    if (listBaseResponse.isSuccess) {
                        listBaseResponse.data?.let { writeUserToData(it) }
                    }
                }

                override fun onCompleted() {}
                override fun onFailed(errorMsg: String, errorCode: String) {}
            })
    }

    /**
     * Inserts or replaces all users in one transaction on the IO thread, so a row with an existing
     * key is overwritten rather than duplicated. The result is handled on the main thread by
     * WriteUserToDataAction.
     */
    private fun writeUserToData(data: List<UserInfo>) {
        val daoSession = App.getDaoInstant()
        val userInfoDao = daoSession.userInfoDao
        /**
         * rxjava方式保存数据
         */
        userInfoDao.rx().insertOrReplaceInTx(data).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WriteUserToDataAction)
    }

    /***
     * 任务写入数据库
     * 先移除
     * 在写
     */
    private fun writeToData(
        res: BaseResponse<List<PatrolTask>>,
        patrolTaskDao: AbstractDao<PatrolTask, Long?>,
        patrolPointDao: AbstractDao<PatrolPosition, Long?>,
        dialog: Dialog
    ) {
        // All patrol tasks are deleted before the callback writes the new ones, so the downloaded
        // set replaces the old set instead of merging with it. The callback receives both DAOs,
        // the response and the dialog, so it can write the rows and then close the dialog.
        DaoUtils.deleteAll(
            patrolTaskDao,
            WriteToDataCallback(this, patrolPointDao, patrolTaskDao, res, dialog)
        )
    }

    private fun writeToDataDoublesign(
        res: BaseResponse<List<DoublesignTask>>,
        doublesignTaskDao: AbstractDao<DoublesignTask, Long?>,
        doublesignPointDao: AbstractDao<DoublesignPosition, Long?>,
        dialog: Dialog
    ) {
        // Same delete-then-write order for double-sign tasks, through the double-sign DAO helpers.
        DoublesignDaoUtils.deleteAllDoublesign(
            doublesignTaskDao,
            WriteToDataDoublesignCallback(this, doublesignPointDao, doublesignTaskDao, res, dialog)
        )
    }

    /**
     * Checks for a network connection and then opens the quality-inspection download screen.
     * Nothing happens if the fragment is no longer attached to a context.
     */
    private fun downloadQuality2() {
        if (!NetWorkUtils.isNetConnected(context)) {
            showTip("请连接网络")
            return
        }
        CacheUtil.gString("has_downlaod_data")
        JsonUtils.parseList(CacheUtil.gString("has_downlaod_data"), ScoreDetail::class.java)
        val context = context
        if (context != null) {
            // The stored downloaded-data cache is emptied before the download screen opens, so
            // that screen starts with no cached data.
            CacheUtil.sString("has_downlaod_data", "")
            QualityInspectionDownloadTaskActy.newInstance(context)
        }
    }

    private fun requestOficeData() {
        // Sign types and patrol users are fetched by two independent requests, with no dialog and
        // with failures ignored. Each returned item is inserted one by one into the Room database.
        RetrofitUtils.getSignType(
            requireActivity(),
            object : AbstractSubscriber<BaseResponse<List<SignTypeRes?>>>() {
                override fun onSuccess(res: BaseResponse<List<SignTypeRes?>>) {
                    if (res.isSuccess) {
                        for (res in res.data) {
                            // context!! and res!! assume the fragment is still attached when the
                            // reply arrives and that the list holds no null entries; either case
                            // would throw.
                            val dao = MeDataBase.getDatabase(context!!).SignTypeDao()
                            dao.insert(res!!)
                        }
                    }
                }

                override fun onCompleted() {}
                override fun onFailed(errorMsg: String, errorCode: String) {}
            })
        val companyId = SPUtils.getSharedStringData(context, "companyId")
        val params: MutableMap<String, Any> = HashMap()
        params["companyId"] = companyId
        RetrofitUtils.getPatrolUser2(requireActivity(),
            params,
            object : AbstractSubscriber<BaseResponse<List<PatrolUserRes?>>>() {
                override fun onSuccess(res: BaseResponse<List<PatrolUserRes?>>) {
                    if (res.isSuccess) {
                        for (res in res.data) {
                            val dao = MeDataBase.getDatabase(
                                context!!
                            ).PatrolUserResDao()
                            dao.insert(res!!)
                        }
                    } else {
                        // An unsuccessful patrol-user response is only logged with its message.
                        LogUtils.logd("getTypeList", res.msg)
                    }
                }

                override fun onCompleted() {}
                override fun onFailed(errorMsg: String, errorCode: String) {}
            })
    }

    private fun downloadEquipment() {
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUtil.showShort("请连接网络")
            return
        }
        // Local equipment data is deleted before the request is sent, so a failed download leaves
        // the local equipment tables empty.
        EquipmentDaoUtils.deleteAll()
        val params: MutableMap<String, Any> = HashMap()
        LogUtils.logi("点击")
        params["communityId"] = SPUtils.getSharedlongData(activity, "communityId")
        val companyId = SPUtils.getSharedStringData(activity, "companyId")
        params["companyId"] = companyId
        val userId = SPUtils.getSharedStringData(activity, "userId")
        params["userId"] = userId
        val endDate = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMD)
        // Equipment tasks filter on planEndDate rather than the patrolEndTime used by the other
        // downloads.
        params["planEndDate"] = endDate
        params["taskStatus"] = 1
        val dialog = startProgressDialog("下载中")
        RetrofitUtils.downloadEquipmentTask(
            activity,
            params,
            object : AbstractSubscriber<BaseResponse<List<EquipmentMaintenanceTask>>>() {
                override fun onSuccess(listBaseResponse: BaseResponse<List<EquipmentMaintenanceTask>>) {
                    // The dialog is closed as soon as any response arrives, before the rows are
                    // inserted; a response code of 0 counts as success.
                    stopProgressDialog(dialog)
                    if (listBaseResponse.code == 0) {
                        if (listBaseResponse.data != null) {
                            for (task in listBaseResponse.data!!) {
                                // The template is serialized to JSON text in templateText, and the
                                // period and position-check values are copied from the plan when
                                // it is present. This prepares each task for insertion into the
                                // local database.
                                task.templateText = JSON.toJSONString(task.template)
                                if (task.plan != null) {
                                    task.patrolPeriod = task.plan.patrolPeriod
                                    task.positionCheck = task.plan.positionCheck
                                }
                            }
                            EquipmentDaoUtils.insertEquipments(
                                listBaseResponse.data,
                                DownloadEquipmentCallback()
                            )
                        }
                    } else {
                        stopProgressDialog(dialog)
                        ToastUtil.showShort(listBaseResponse.msg)
                    }
                }

                override fun onCompleted() {}
                override fun onFailed(errorMsg: String, errorCode: String) {
                    stopProgressDialog(dialog)
                }
            })
    }

    companion object {
        /**
         * Key shared by newInstance and onCreate, so the value set here is the one read back
         * there.
         */
        private const val ARG_PARAM1 = "param1"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment ToDoFragment.
         */
        @JvmStatic
        fun newInstance(param1: String?): ToDoFragment {
            // Storing param1 in the fragment's arguments lets it survive the system recreating the
            // fragment, and onCreate reads it back.
            val fragment = ToDoFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            fragment.arguments = args
            return fragment
        }
    }
}
