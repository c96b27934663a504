/*
 * Shows the detail of one quality check as nested lists: places, then the checked items under each
 * place, then the selected remarks under each item. The companion's newInstance stores the record
 * id, status and offline flag in shared static fields and then starts the screen. initPresenter
 * builds the adapters, sets the title and loads data either from the local Room database or from a
 * network request. Both paths replace qualityScoreDetailRes and call refreshUI, which reads only
 * the first record, fills the score header by its checkType and passes that record's place list to
 * the outer adapter.
 */
package com.telmetor.modules.quality_check

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.data.room.entity.quality.Qualitys
import com.telmetor.utils.BigDecimalUtils
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.res.InspectList
import com.evvaren.housekeeper.net.res.InspectRemarkList
import com.evvaren.housekeeper.net.res.QualityScoreDetailRes
import com.evvaren.housekeeper.net.res.TaskPlaceList
import com.evvaren.housekeeper.util.JsonUtils
import com.kongzue.dialog.v3.TipDialog

class QualityCheckScheduleActy  : XActivity() {

    /**
     * Replaced in full by whichever load finishes last; refreshUI reads only element 0.
     */
    var qualityScoreDetailRes: MutableList<QualityScoreDetailRes> = ArrayList()
    var mQualityScoreDetailRes: QualityScoreDetailRes? = null
    var inspects: MutableList<TaskPlaceList> = ArrayList()//进度检查数据源
    /**
     * Set by refreshUI ("3" gives true, "1" or "2" gives false) before setDatas, so place rows are
     * bound with the current mode. Any other checkType keeps the previous value.
     */
    var isQualifiedSystem: Boolean = false
    var mAdapter: MeAdapter<TaskPlaceList>? = null//计划进度检查适配器
    /**
     * Reassigned on every place-row bind, so it refers only to the adapter of the row bound last;
     * mAdapter3 behaves the same per item row.
     */
    var mAdapter2: MeAdapter<InspectList>? = null//计划进度检查
    var mAdapter3: MeAdapter<InspectRemarkList>? = null//计划进度检查

    override fun initPresenter() {
        // Adapters are created before loading, so mAdapter is non-null by the time refreshUI calls
        // mAdapter?.setDatas. If it were null, that safe call would drop the data without any
        // error.
        initAdapter()
        initData()
        initClick()
    }

    //初始化适配器
    private fun initAdapter() {
        mAdapter = object : MeAdapter<TaskPlaceList>(R.layout.layout_rectification_item) {
            override fun convert(holder: SuperRecyclerHolder?, o: TaskPlaceList?, layoutType: Int, position: Int) {
                super.convert(holder, o, layoutType, position)
                if (holder != null && o != null) {
                    holder.setText(R.id.tv_name, o.place)

                    var list: List<InspectList>//子数据源列表
                    //如果是合格率检查
                    list = if (isQualifiedSystem) {
                        //只显示result为"0"的检查项
                        o.inspectList.filter {
                            it.result =="0"
                        }
                    } else {
                        //任务备注已选取显示
                        o.inspectList.filter { content ->
                            content.inspectRemarkList.any { it.taskRemarkSelected == true }
                        }
                    }
                    // The "no rectification" text is visible only when no item of this place
                    // passed the filter.
                    setIsVisible(holder.getViewById(R.id.tv_no_rectification), list.isEmpty())

                    //初始化子适配器
                    val view = holder.getViewById(R.id.rcl_item) as RecyclerView
                    // A fresh child adapter and layout manager are built on every bind of a place
                    // row, including recycled rows, and are attached to that row's nested
                    // RecyclerView.
                    mAdapter2 = object : MeAdapter<InspectList>(R.layout.layout_rectification_child_item, list) {
                        override fun convert(
                            holder: SuperRecyclerHolder?,
                            o: InspectList?,
                            layoutType: Int,
                            position: Int
                        ) {
                            super.convert(holder, o, layoutType, position)
                            if (holder != null && o != null) {
                                holder.setText(R.id.tv_name, o.checkInspectName)

                                //初始化孙适配器
                                val view = holder.getViewById(R.id.rcl_child_item) as RecyclerView
                                //任务备注已选取显示
                                val selectedRemarks = o.inspectRemarkList.filter { it.taskRemarkSelected == true }

                                mAdapter3 = object : MeAdapter<InspectRemarkList>(R.layout.layout_common_text_item, selectedRemarks) {
                                    override fun convert(holder: SuperRecyclerHolder?, o: InspectRemarkList?, layoutType: Int, position: Int) {
                                        super.convert(holder, o, layoutType, position)
                                        if (holder != null && o != null) {
                                            holder.setText(R.id.tv_name, o.inspectRemarkName)
                                        }
                                    }
                                }
                                view?.layoutManager =
                                    LinearLayoutManager(this@QualityCheckScheduleActy)
                                view?.adapter = mAdapter3
                            }
                        }
                    }
                    view?.layoutManager =
                        LinearLayoutManager(this@QualityCheckScheduleActy)
                    view?.adapter = mAdapter2
                }
            }
        }

        // The outer list starts empty and is filled later by refreshUI through setDatas.
        val view = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcl_rectify_detail)
        view?.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(this@QualityCheckScheduleActy)
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcl_rectify_detail)?.adapter = mAdapter
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        sText(findViewById<TextView>(R.id.page_text_title), Tools.gString(R.string.title_quality_check))
        getData()
    }

    companion object {
        /**
         * These static fields outlive any single screen instance. Each newInstance call overwrites
         * them, and the screen reads whatever the last call stored.
         */
        var ids: Long = 0
        var taskStatus = ""
        var isOffline: Boolean = false
        fun newInstance(
            context: Context,
            ids: Long = 0,
            taskStatus: String,
            isOffline: Boolean = false
        ) {
            this.ids = ids
            this.taskStatus = taskStatus
            this.isOffline = isOffline
            // The Intent carries no extras, so the arguments reach the screen only through the
            // companion fields set just above.
            context.startActivity(
                Intent(context, QualityCheckScheduleActy::class.java)
            )
        }
    }

    //离线或在线加载
    private fun getData() {
        if (isOffline) {
            getDataByDataBase()
        } else {
            requestScoreDetail()
        }
    }

    /**
     * 刷新界面
     */
    private fun refreshUI() {
        // With no records, the header and list keep whatever they showed before.
        if (qualityScoreDetailRes.isEmpty())
            return
        mQualityScoreDetailRes = qualityScoreDetailRes[0]
        mQualityScoreDetailRes?.let {
            inspects = it.taskPlaceList
            // The remark card and submit button are hidden for every check type, so the screen is
            // read-only.
            setIsVisible(findViewById<CardView>(R.id.cd_remark), false)
            setIsVisible(findViewById<Button>(R.id.btn_submit), false)
            when (it.checkType) {
                "1", "2" -> {  //得分检查
                    isQualifiedSystem = false
                    sText(findViewById<TextView>(R.id.tv_full_score), it.totalScore)
                    sText(findViewById<TextView>(R.id.tv_score), it.checkResult)
                    sText(findViewById<TextView>(R.id.tv_score_tip), "得分")
                    sText(findViewById<TextView>(R.id.tv_remarks_tip), it.remark)
                }
                "3" -> {//合格率检查
                    isQualifiedSystem = true
                    sText(findViewById<TextView>(R.id.tv_full_score), "100%")
                    sText(
                        findViewById<TextView>(R.id.tv_score),
                        "${BigDecimalUtils.decimalFormatMoney(
                            (it.checkResult.toDouble() * 100).toString(), "0.0")}%")
                    sText(findViewById<TextView>(R.id.tv_score_tip), "合格率")
                    sText(findViewById<TextView>(R.id.tv_remarks_tip), it.remark)
                }
            }
            mAdapter?.setDatas(inspects)
        }
    }

    /**
     * 离线状态下的数据加载
     */
    private fun getDataByDataBase() {
        // TipDialog.dismiss(200) in the observer closes this loading tip once the query delivers.
        showLoading("数据加载中...", 10000)
        // Room LiveData calls onChanged with the first result and again whenever the matching rows
        // change while this screen is active, reloading the view each time.
        MeDataBase.getDatabase(this).QualityDao().findId(ids).observe(this, object : Observer<List<Qualitys>> {
            override fun onChanged(t: List<Qualitys>) {
                TipDialog.dismiss(200)
                // Each row overwrites the list, so the last row's parsed JSON wins. A null parse
                // result becomes an empty list. With zero rows the previous list is kept, and
                // refreshUI then redraws it or returns early if it is empty.
                t.forEach {
                    qualityScoreDetailRes =
                        (JsonUtils.parseList(it.lists, QualityScoreDetailRes::class.java) ?: arrayListOf()) as MutableList<QualityScoreDetailRes>
                }
                refreshUI()
            }
        })
    }

    /**
     * 网络状态下的数据加载
     */
    private fun requestScoreDetail() {
        // The id is sent as its decimal string; for example, 42L becomes "42".
        RetrofitUtils.getScoreDetail(this, ids.toString(),
            object : AbstractSubscriber<BaseResponse<List<QualityScoreDetailRes>>>() {
                override fun onCompleted() {
                }
                override fun onSuccess(t: BaseResponse<List<QualityScoreDetailRes>>?) {
                    // When isSuccess is false, nothing changes and no message is shown. A null
                    // response throws at the !! operator.
                    if (t?.isSuccess!!) {
                        qualityScoreDetailRes = t.data as MutableList<QualityScoreDetailRes>
                        refreshUI()
                    }
                }
                // Errors are ignored here, so a failed request leaves the header and list as they
                // were.
                override fun onFailed(errorMsg: String?, errorCode: String?) {}
            }
        )
    }

    private fun initClick() {
    }

    /**
     * The layout must contain every view id looked up above. Ids that are missing give null, which
     * the safe calls skip.
     */
    override fun getLayoutId(): Int = R.layout.activity_quality_check_schedule
}
