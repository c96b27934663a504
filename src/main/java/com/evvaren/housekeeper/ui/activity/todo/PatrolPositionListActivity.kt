/*
 * Lists the check points of one patrol task, filters them by name or place, and lets the user scan
 * a point's code to start its inspection, open a report, or finish the whole task. The task comes
 * from the companion's mPatrolTask, which newInstance sets before starting the screen. The server
 * response or a refresh_patrol_poi event can replace it later. data() picks the server when online
 * and the local database when offline; either path refills datas and hands it to refreshUi and the
 * adapter. Search only changes what the adapter shows, never datas. Scanning runs through
 * clickListener, CaptureActivity and onActivityResult, with the tapped row kept in position
 * between them.
 */
package com.evvaren.housekeeper.ui.activity.todo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.coorchice.library.SuperTextView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.utils.Tools
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.jaydenxiao.common.commonutils.ButtonUtils
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.TimeUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.App
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.PatrolPosition
import com.evvaren.housekeeper.bean.PatrolTask
import com.evvaren.housekeeper.greendao.util.DaoUtils
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.yanzhenjie.permission.runtime.Permission

import java.util.Locale

class PatrolPositionListActivity : XActivity() {
    var mAdapter: MeAdapter<PatrolPosition>? = null
    /**
     * Row whose scan or report button was tapped last; onActivityResult reads it after the capture
     * screen returns, so it must be set before the scan starts.
     */
    var position:PatrolPosition? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_patrol_position_list}

    companion object {
        private const val REQUEST_CODE = 193
        /**
         * Shared static task read by every part of this screen; callers must go through
         * newInstance so it is set before the activity starts.
         */
        var mPatrolTask: PatrolTask? = null
        fun newInstance(context: Context, patrolTask: PatrolTask?) {
            mPatrolTask = patrolTask
            context.startActivity(Intent(context, PatrolPositionListActivity::class.java))
        }
    }

    private var total = 0
    private var totalPage = 0L
    /**
     * Full unfiltered list of the task's points; getSearchData filters from it and
     * finishPatrolTask checks completion against it.
     */
    private val datas: MutableList<PatrolPosition> = mutableListOf()
    /**
     * Page counter for load-more; it moves only while it is below totalPage.
     */
    private var index = 1
    override fun initView() {
        super.initView()
        tvBaseTitle.text = "巡签点列表"
        tvBaseRight.text = "申请延期"
    }

    override fun initPresenter() {
        // The adapter is created before initData starts loading, so callbacks that call
        // mAdapter?.setDatas find a non-null adapter.
        initAdapter()
        initData()
        initClick()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the text fires onTextChanged with an empty string, which matches every point
        // and shows the full list again on return.
        findViewById<EditText>(R.id.etSearch).setText("")
    }

    private fun initAdapter() {
        mAdapter = object : MeAdapter<PatrolPosition>(R.layout.item_patrol_position) {
            override fun convert(holder: SuperRecyclerHolder?, item: PatrolPosition?, layoutType: Int, position: Int) {
                if (holder == null || item == null) {
                    return
                }
                val tvName = holder.getViewById(R.id.tvName) as TextView
                val tvPatrolName = holder.getViewById(R.id.tvPatrolName) as TextView
                val tvPlanName = holder.getViewById(R.id.tvPlanName) as TextView
                val tvScan = holder.getViewById(R.id.tvScan) as TextView
                val tvReport = holder.getViewById(R.id.tvReport) as TextView
                val tvAbnormal = holder.getViewById(R.id.tvAbnormal) as SuperTextView
                val imgFinish = holder.getViewById(R.id.imgFinish) as ImageView
                val imgTag = holder.getViewById(R.id.imgTag) as ImageView

                tvName.text = FormatUtil.checkValue(item.pointName)
                // The patroller name only appears on finished rows, where completeStatus is "1".
                setIsVisible(tvPatrolName, "1" == item.completeStatus)
                tvPatrolName.text = FormatUtil.checkValue(item.patrollerName, 20)
                tvPlanName.text = FormatUtil.checkValue(item.place)
                tvScan.setOnClickListener(clickListener)
                // The row's point is stored as the view tag so the shared clickListener can tell
                // which row was tapped.
                tvScan.tag = item
                tvReport.setOnClickListener(clickListener)
                tvReport.tag = item
                // Finished rows show the finish icon and hide the scan button; whether the report
                // button shows depends on the task's finishTime below.
                if ("1" == item.completeStatus) {
                    imgFinish.visibility = View.VISIBLE
                    tvScan.visibility = View.INVISIBLE
                    if (!TextUtils.isEmpty(mPatrolTask?.finishTime)) {
                        // the report button stays available on the day the task was finished
                        val finishDate = mPatrolTask?.finishTime?.substring(0, 10)
                        if (finishDate != null && TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD).compareTo(finishDate) == 0) {
                            tvReport.visibility = View.VISIBLE
                        } else if ("2" == item.checkStatus) {
                            tvReport.visibility = View.VISIBLE
                        }
                    } else {
                        tvReport.visibility = View.VISIBLE
                    }
                } else {
                    LogUtils.logi("==" + item.sign)
                    // A sign of 0 hides the scan button; such a point is opened by tapping the row
                    // instead. Null or any other value keeps the scan button visible.
                    if (item.sign != null && item.sign == 0) {
                        tvScan.visibility = View.INVISIBLE
                    } else {
                        tvScan.visibility = View.VISIBLE
                    }
                    imgFinish.visibility = View.GONE
                }
                // Both the abnormal badge and the yellow tag are reset first, so a recycled row
                // does not keep the red state of an earlier item.
                tvAbnormal.visibility = View.GONE
                imgTag.setImageResource(R.color.colorYellowf8c)
                if (!TextUtils.isEmpty(item.checkStatus)) {
                    // A checkStatus of "2" marks the point as abnormal: the badge shows and the
                    // tag turns red.
                    if ("2" == item.checkStatus) {
                        tvAbnormal.visibility = View.VISIBLE
                        imgTag.setImageResource(R.color.colorRedf63)
                    } else {
                        tvAbnormal.visibility = View.GONE
                    }
                }

                holder.setOnItemClickListenner(View.OnClickListener {
                    // Finished rows open the online record, which needs a network connection.
                    // Unfinished rows with sign 0 go straight to inspection without a scan. Any
                    // other row does nothing on tap.
                    if ("1" == item.completeStatus) {
                        if (NetWorkUtils.isNetConnected(this@PatrolPositionListActivity)) {
                            val bundle = Bundle()
                            bundle.putSerializable("patrolpoi", item)
                            this@PatrolPositionListActivity.startActivity(PatrolPositionCheckFinishActivity::class.java, bundle)
                        } else {
                            showTip("离线状态暂不支持查看在线完成的巡签记录")
                        }
                    } else if ("1" != item.completeStatus && item.sign != null && item.sign == 0) {
                        val bundle = Bundle()
                        bundle.putSerializable("patrolpoint", item)
                        bundle.putSerializable("patrol", mPatrolTask)
                        this@PatrolPositionListActivity.startActivity(PatrolPositionScanInspectActivity::class.java, bundle)
                    }

                })
            }
        }
        findViewById<RecyclerView>(R.id.rcl_contacts).apply { layoutManager = LinearLayoutManager(this@PatrolPositionListActivity, RecyclerView.VERTICAL, false) }
        findViewById<RecyclerView>(R.id.rcl_contacts).apply { adapter = mAdapter }
    }

    /**
     * Shared by the scan and report buttons of every row; the row's point comes from the view tag
     * set in convert.
     */
    val clickListener: View.OnClickListener = View.OnClickListener { v ->
        position = v.tag as PatrolPosition
        val bundle = Bundle()
        when (v.id) {
            R.id.tvScan -> {
             // The capture screen opens only once camera permission is granted; otherwise the
             // missing-permission dialog is shown.
             checkPermissons(Permission.Group.CAMERA,{
                 val intent = Intent(this@PatrolPositionListActivity, CaptureActivity::class.java)
                 this@PatrolPositionListActivity.startActivityForResult(intent, REQUEST_CODE)
             },{ showMissingPermissionDialog("访问相机") })
            }
            R.id.tvReport -> {
                // The task id is only added when the task and its id are non-null; place is always
                // added, even when it is null.
                mPatrolTask?.id?.let {
                    bundle.putLong("patrolTaskId", it)
                }
                bundle.putString("place", position?.place)
                startActivity(PatrolPositionReportActivity::class.java,bundle)
            }
        }
    }

    private fun initClick() {
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            // Repeated taps in quick succession are dropped so the finish request is not sent
            // twice.
            if (ButtonUtils.isFastDoubleClick(com.evvaren.housekeeper.beta.R.id.tvSubmit)) return@setOnClickListener
            finishPatrolTask()
        }
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The query is upper-cased, and getSearchData upper-cases the name and place too,
                // so matching ignores case.
                val search = s.toString().uppercase(Locale.getDefault())
                getSearchData(search)
            }

        }
        )
        findViewById<RelativeLayout>(R.id.rlClear).setOnClickListener {
            findViewById<EditText>(R.id.etSearch).setText("")
        }

    }

    private fun getSearchData(content: String) {
        // Builds a new list each time: for example, a query of "A" keeps every point whose
        // upper-cased pointName or place contains "A", and an empty query keeps all points.
        val mData: MutableList<PatrolPosition> = mutableListOf()

        datas.forEachIndexed { index, basePartField ->
            var name = (basePartField.pointName ?: "").uppercase(Locale.getDefault())
            var addr = (basePartField.place ?: "").uppercase(Locale.getDefault())
            if (name.contains(content) || addr.contains(content)) {
                mData.add(basePartField)
            }
        }

        var mdatas = mData.toList()
        mAdapter?.setDatas(mdatas)

    }

    private fun initData() {
        findViewById<AppCompatTextView>(R.id.page_text_right).visibility = View.INVISIBLE
        findViewById<EditText>(R.id.etSearch).hint = Tools.gString(R.string.please_input_name_addr_serach)
        data()
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            // Resets paging and reloads, although refresh itself is switched off just below.
            datas.clear()
            index = 1
            totalPage = 1
            total = 0
            data()
        }
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableRefresh(false)//是否启用下拉刷新功能
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableAutoLoadMore(true)//是否启用上拉加载功能
        findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // With the starting values index 1 and totalPage 0, the else branch runs: the loader
            // is closed and the last-page toast is shown.
            if (index < totalPage) {
                index++
                data()
            } else {
                ViewUtils.closeRefresh(findViewById(R.id.srl))
                ToastUtil.showShort("已经是最后一页了")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    // A result_type of 1 means the capture screen decoded a code; 2 means decoding
                    // failed. Any other value is ignored.
                    if (bundle.getInt("result_type") == 1) {
                        val result = bundle.getString("result_string")
                        // Only text containing "type" is parsed as JSON; anything else is reported
                        // as a code that does not match.
                        if (!result.isNullOrEmpty() && result.contains("type")) {
                            // Bad JSON is caught and becomes a null id, so it takes the mismatch
                            // branch instead of throwing.
                            val id = try { com.alibaba.fastjson.JSONObject.parseObject(result)?.getString("id") } catch (e: Exception) { null }
                            LogUtils.logi("${position?.pointId}=${position?.id}=$id")
                            // A scanned code without a numeric "id" counts as not matching; the scan
                            // only counts when it matches the pointId of the row whose scan button
                            // was tapped last, kept in position by clickListener.
                            if (id?.toLongOrNull() != null && position?.pointId == id?.toLongOrNull()) {
                                val bundle = Bundle()
                                bundle.putSerializable("patrolpoint", position)
                                bundle.putSerializable("patrol", mPatrolTask)
                                startActivity(PatrolPositionScanInspectActivity::class.java, bundle)
                            } else {
                                ToastUtil.showShort("签到二维码不匹配")
                            }

                        } else {
                            ToastUtil.showShort("二维码不匹配")
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

    }

    private fun data() {
        if (NetWorkUtils.isNetConnected(this)) {
            dataByNet()
        } else {
            // The liable names label is hidden offline because only the server response fills it.
            Tools.setIsVisible(findViewById<TextView>(R.id.tvAllPatrolName), false)
            dataByDatabase()
        }
    }

    private fun refreshUi(list: List<PatrolPosition>) {
        // Toggles between the list and the empty view, so an empty result shows the placeholder.
        setIsVisible(findViewById<RecyclerView>(R.id.rcl_contacts), !list.isEmpty())
        setIsVisible(findViewById<LinearLayout>(R.id.ll_empty), list.isEmpty())
        mAdapter?.setDatas(list)
    }

    private fun dataByDatabase() {
        // Nothing is loaded when the task or its id is null; the error callback is also left
        // without effect.
        mPatrolTask?.id?.let { taskId ->
            DaoUtils.queryPatrolPositionByTime(taskId, object : ResultCallBack<List<PatrolPosition>> {
                override fun success(patrolPositionList: List<PatrolPosition>) {
                    datas.clear()
                    datas.addAll(patrolPositionList)
                    handleButton(datas)
                    refreshUi(datas)
                }

                override fun error(msg: String) {

                }

            })
        }
    }

    private fun handleButton(datas: List<PatrolPosition>) {
        if (mPatrolTask?.taskStatus == 2) {
            return
        }
        for (item in datas) {
            if (item.sign == null) {
                continue
            }
            if (item.sign != null && item.sign == 0) {
                break
            }
        }
    }

    private fun dataByNet() {
        RetrofitUtils.getPatrolTaskById(this, mPatrolTask?.id.toString(), object : AbstractSubscriber<BaseResponse<PatrolTask>>() {
            override fun onSuccess(patrolTaskBaseResponse: BaseResponse<PatrolTask>) {
                // Only code 0 counts as success; any other code shows the server's message and
                // leaves datas as it was.
                if (patrolTaskBaseResponse.code == 0) {
                    datas.clear()
                    datas.addAll(patrolTaskBaseResponse.data.points)
                    // The server's task replaces the shared task, so later reports, scans and
                    // finishing use its values.
                    mPatrolTask = patrolTaskBaseResponse.data
                    var liablesList = mPatrolTask?.liables
                    var liable = StringBuilder()
                    // The !! makes this throw when the server sends no liables list.
                    for (bean in liablesList!!) {
                        liable.append(bean.petName + ",")
                    }
                    // Joins pet names with commas and drops the trailing one: for example, two
                    // liables give "A,B," and then "A,B".
                    var liableByName = if (liable.length > 0) {
                        liable.substring(0, liable.length - 1)
                    } else {
                        ""
                    }
                    // The label shows only when there are names and the count is not exactly one;
                    // for example, a single liable keeps it hidden.
                    Tools.setIsVisible(findViewById<TextView>(R.id.tvAllPatrolName), liableByName.isNotEmpty() && mPatrolTask?.liables?.size != 1)
                    findViewById<TextView>(R.id.tvAllPatrolName)?.text = FormatUtil.checkValue(liableByName)


                    refreshUi(datas)

                    handleButton(patrolTaskBaseResponse.data.points)

                } else {
                    ToastUtil.showShort(patrolTaskBaseResponse.msg)
                }
            }

            override fun onFailed(errorMsg: String, errorCode: String) {

            }

            override fun onCompleted() {

            }

        })
    }

    /**
     * Marks the task finished and saves it to the server when online, or to the local database
     * when offline. Both paths broadcast refresh_patrol_task and close the screen.
     */
    private fun finishPatrolTask() {
        var isCanFinish = true
        for (item in datas) {
            // Only points with sign 1 must be complete; points with sign 0 or null never block
            // finishing.
            if (item.sign != null && item.sign == 1 && "1" != item.completeStatus) {
                isCanFinish = false
                break
            }
        }
        if (!isCanFinish) {
            ToastUtil.showShort("巡签点没有检查完！")
            return
        }
        // The task fields are changed before the network check, so the same values are sent online
        // or stored offline.
        mPatrolTask?.finishTime = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMDHMS)
        // toLong() requires the stored userId to be numeric; otherwise it throws before anything
        // is saved.
        mPatrolTask?.finishId = SPUtils.getSharedStringData(applicationContext, "userId").toLong()
        mPatrolTask?.taskStatus = 2
        // The completed count is set to the total count instead of being counted from datas.
        mPatrolTask?.completePointNum = mPatrolTask?.allPointNum
        if (NetWorkUtils.isNetConnected(this)) {
            RetrofitUtils.finishPatrolTask(this, mPatrolTask, object : AbstractSubscriber<BaseResponse<*>>() {
                override fun onSuccess(baseResponse: BaseResponse<*>) {
                    if (baseResponse.code == 0) {
                        RxBus.get().post("refresh_patrol_task", Any())
                        finish()
                    } else {
                        ToastUtil.showShort(baseResponse.msg)
                    }
                }

                override fun onCompleted() {

                }

                override fun onFailed(errorMsg: String, errorCode: String) {

                }

            })
        } else {
            // The offline copy is marked synchronous = false, flagging this local change as not
            // yet sent to the server.
            DaoUtils.updatePatrolTask(App.getDaoInstant().patrolTaskDao, mPatrolTask?.apply { synchronous = false }, object : ResultCallBack<String> {

                override fun success(t: String) {
                    RxBus.get().post("refresh_patrol_task", Any())
                    finish()
                }

                override fun error(msg: String) {

                }
            })
        }
    }


    /**
     * Handles refresh_patrol_poi events: a PatrolTask payload replaces the shared task, and any
     * payload triggers a reload through data().
     */
    @Subscribe(tags = [Tag("refresh_patrol_poi")])
    fun refreshData(o: Any?) {
        if (o is PatrolTask) {
            mPatrolTask = o
        }
        data()
    }


}
