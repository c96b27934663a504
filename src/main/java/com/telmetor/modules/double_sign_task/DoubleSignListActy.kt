/*
 * Shows the points of one double-sign task, loaded from the local DAO when offline and from the
 * server otherwise, and lets the user filter them by text and act on each point. newInstance
 * stores the task and offline flag in companion fields, then starts the activity, which reads them
 * in initPresenter. Tapping an unfinished point's scan button records that point in mPosition and
 * opens the QR capture screen. onActivityResult then checks the scanned id against mPosition
 * before opening the check screen. A shared LiveData key "key_refresh" reloads the list when
 * another screen posts true.
 */
package com.telmetor.modules.double_sign_task

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.base_recycler_adapter.ViewUtils
import com.telmetor.model.LiveDataManager
import com.telmetor.utils.Tools
import com.telmetor.data.CacheUtil
import com.telmetor.modules.double_sign.activity.DoubleSignRecordDetailActivity
import com.telmetor.modules.double_sign.net.res.PatrolPointDetail
import com.jaydenxiao.common.commonutils.FormatUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.beta.R as BetaR
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.DoublesignPosition
import com.evvaren.housekeeper.bean.DoublesignTask
import com.evvaren.housekeeper.bean.PatrolPosition
import com.evvaren.housekeeper.greendao.util.DoublesignDaoUtils
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.activity.todo.PatrolPositionReportActivity
import com.me.spinner.R as SpinnerR
import com.uuzuche.lib_zxing.activity.CaptureActivity
import com.yanzhenjie.permission.runtime.Permission
import kotlinx.android.synthetic.main.activity_double_sign_list.*

import org.json.JSONObject

class DoubleSignListActy : XActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_double_sign_list
    }

    companion object {
        /**
         * Static state shared by every instance: newInstance must set it before the activity
         * starts, and each later launch overwrites it for any screen still open.
         */
        var mDoublesignTask: DoublesignTask? = null
        var isOffline = false
        /**
         * When isFinish is true, the calling activity is finished right after the start request,
         * so it leaves the back stack.
         */
        fun newInstance(aty: FragmentActivity, p: DoublesignTask,isOffline:Boolean=false,isFinish: Boolean = false) {
            this.mDoublesignTask = p
            this.isOffline = isOffline
            aty.startActivity(Intent(aty, DoubleSignListActy::class.java))
            if (isFinish) {
                aty.finish()
            }
        }
    }

    override fun initPresenter() {
        // Registered with this activity as owner; only a true value reloads the list, and
        // onDestroy posts false on the same key.
        LiveDataManager.getInstance()?.with<Boolean>("key_refresh")?.observer(this@DoubleSignListActy, object : Observer<Boolean> {
            override fun onChanged(b: Boolean?) {
                if (b == true) {
                    initData()
                }
            }
        })
        // The adapter must exist before initData, because refreshUI reaches it through mAdapter?.
        // and would silently skip setting the rows.
        initAdapter()
        initData()
        initClick()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the text fires onTextChanged with "", and every name contains "", so the full
        // list is shown again on return.
        etSearch.setText("")
    }

    private fun initClick() {
        srl.apply {
            // Both pull gestures are turned off; the closeRefresh calls in requestDoublesignList
            // still end any running refresh state.
            setEnableLoadMore(false)
            setEnableRefresh(false)
        }
        srl.setOnRefreshListener {
            initData()
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke filters again; e.g. typing "gate" searches for "GATE" across the
                // whole datas list.
                getSearchData(s.toString().toUpperCase())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        rlClear.setOnClickListener {
            etSearch.setText("")
        }
    }

    private fun getSearchData(content: String) {
        // The search text is upper-cased, so names and places are compared upper-cased too
        val collection = datas.filter {
            // A null name or place becomes "", which matches only an empty query, so such rows
            // drop out as soon as any text is typed.
            val pointName = it.pointName?.toUpperCase() ?: "".toUpperCase()
            val place = it.place?.toUpperCase() ?: "".toUpperCase()
            pointName.contains(content) || place.contains(content)
        }
        // Only the adapter gets the filtered copy; datas keeps the full set so later searches
        // start from all points.
        mAdapter?.setDatas(collection)
    }


    private fun initData() {
        page_text_title.text = Tools.gString(R.string.title_doubleSign_point)
        etSearch.hint = Tools.gString(R.string.please_input_name_addr_serach)
        if (isOffline) {
            // With no task the id falls back to 0, and the DAO lookup runs with "0".
            val longValue: Long = mDoublesignTask?.id ?: 0
            DoublesignDaoUtils.queryDoubleSignTaskByPosition(longValue.toString(), object : ResultCallBack<List<DoublesignPosition>> {
                override fun success(t: List<DoublesignPosition>?) {
                    // A null result keeps the current rows, and errors are ignored, so a failed
                    // offline load leaves the list as it was.
                    if (t != null) {
                        datas.clear()
                        datas.addAll(t)
                        refreshUI(datas)
                    }
                }

                override fun error(msg: String?) {
                }
            })
        } else {
            requestDoublesignList()
        }
    }


    /**
     * mPosition is the point whose scan button was tapped last, and itemId is that row's id;
     * onActivityResult reads both.
     */
    var mAdapter: MeAdapter<DoublesignPosition>? = null
    private lateinit var mPosition: DoublesignPosition
    private var itemId: Long = 0

    private fun initAdapter() {
        mAdapter = object : MeAdapter<DoublesignPosition>(R.layout.layout_double_sign_list_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: DoublesignPosition?, layoutType: Int, position: Int) {
                super.convert(holder, t, layoutType, position)
                holder?.apply {
                    val tvType = holder.getViewById(R.id.tv_type) as TextView
                    val tv_status = holder.getViewById(R.id.tv_status) as TextView
                    val tv_report = holder.getViewById(R.id.tv_report) as TextView
                    val tv_scan = holder.getViewById(R.id.tv_scan) as TextView
                    val tv_sign_time = holder.getViewById(BetaR.id.tv_sign_time) as TextView
                    val ll_sign_status = holder.getViewById(BetaR.id.ll_sign_status) as LinearLayout
                    // Each view is tagged with the item bound to it, so click handlers read the
                    // row's current item after recycling.
                    tv_report.tag = t
                    tv_scan.tag = t
                    t?.apply {
                        holder.setText(R.id.tv_name, pointName)
                        // completeStatus "1" marks a finished point; it decides the status row,
                        // the scan button's look and label, and what tapping the button or the row
                        // does.
                        val isFinishDoublesign: Boolean = completeStatus == "1"
                        setIsInvisible(ll_sign_status, isFinishDoublesign)
                        tv_report.setBackgroundColor(Tools.gColor(SpinnerR.color.transparent))
                        tv_report.text = FormatUtil.checkValue(place)
                        if (isFinishDoublesign) {
                            tv_status.text = "已巡签"
                            tv_sign_time.text = Tools.getTime(Tools.getDate(checkTime), "MM-dd HH:mm")
                            tv_scan.setBackgroundResource(R.drawable.shape_radius_gray)
                            tv_scan.setTextColor(Tools.gColor(R.color.text_color_black2))
                            tv_scan.text = "报问题"
                        } else {
                            tv_status.text = ""
                            tv_scan.setBackgroundColor(Tools.gColor(SpinnerR.color.appYellow))
                            tv_scan.setTextColor(Tools.gColor(R.color.text_color_white))
                            tv_scan.text = "扫一扫"
                        }
                        // The type label is visible only when checkStatus is "2".
                        Tools.setIsVisible(tvType, checkStatus == "2")
                        tv_scan.setOnClickListener {
                            // Set before the branch so that a later scan result is compared
                            // against this row's pointId.
                            mPosition = it.tag as DoublesignPosition
                            if (isFinishDoublesign) {
                                val bundle = Bundle()
                                // A missing task sends 0 as patrolTaskId; type 3 is passed to the
                                // report screen unchanged.
                                bundle.putLong("patrolTaskId", mDoublesignTask?.id ?: 0)
                                bundle.putString("place", mPosition.place)
                                bundle.putInt("type", 3)
                                startActivity(PatrolPositionReportActivity::class.java, bundle)//跳转到巡更任务填写记录界面
                            } else {
                                // The camera scan opens only after the permission is granted; a
                                // refusal shows the missing-permission dialog instead.
                                this@DoubleSignListActy.checkPermissons(arrayOf(*Permission.Group.CAMERA), {
                                    mPosition = it.tag as DoublesignPosition
                                    // A null item records 0 as itemId.
                                    this@DoubleSignListActy.itemId = t?.id ?: 0
                                    val intent = Intent(this@DoubleSignListActy, CaptureActivity::class.java)
                                    startActivityForResult(intent, REQUEST_CODE)
                                }, {
                                    showMissingPermissionDialog("访问相机")
                                })
                            }
                        }
                        setOnItemClickListenner(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // Tapping a row does nothing unless the point is finished.
                                if (t.completeStatus == "1") {
                                    // Copies the point's fields into a PatrolPosition for the
                                    // detail screen, passing empty strings for two positional
                                    // arguments.
                                    val entity = PatrolPosition(t.patrolId, t.id, t.taskId, t.pointId, t.pointName, t.checkTime, t.patrollerId, t.patrollerName,
                                            t.completeStatus, t.remark, t.position, t.status, t.longitude, t.latitude, t.lineId, t.checkStatus, t.recording, t.recordingId, t.place, t.emergencyLevel, t.liableId, t.liableName,
                                            t.templateText ?: "", t.sign, t.photograph, "", "", t.imagesTemplate, t.itemsTemplate,t.synchronous)
                                    // Reads the offline flag of DoubleSignTaskActy rather than
                                    // this screen's flag, and blocks synchronous points while that
                                    // flag is set; otherwise the detail opens with this screen's
                                    // isOffline.
                                    if (t.synchronous==true&&DoubleSignTaskActy.isOffline){
                                        showTip("离线状态暂不支持查看在线完成的巡签记录")
                                    }else{
                                        DoubleSignRecordDetailActivity.newInstance(holder.context, "", entity, isOffline)
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
        rcl_contacts.layoutManager = LinearLayoutManager(this@DoubleSignListActy)
        rcl_contacts.adapter = mAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                val bundle: Bundle? = data?.extras
                if (bundle != null) {
                    // result_type 1 carries the decoded text in result_string; 2 means the capture
                    // screen could not decode the code.
                    if (bundle?.getInt("result_type") == 1) {
                        val result: String? = bundle?.getString("result_string")
                        if (!TextUtils.isEmpty(result) && result != null) {
                            // Only text containing "type" is parsed as JSON; invalid JSON yields
                            // "" through runCatching, which then fails the numeric check below.
                            if (result.contains("type")) {
                                val id = runCatching { JSONObject(result).optString("id") }.getOrDefault("")
                                // The scanned id must match the tapped point's pointId. A
                                // missing or non-numeric id counts as a mismatch, and mPosition must already
                                // be set by the scan click handler, or the lateinit access throws.
                                if (id.toLongOrNull() == null || mPosition.pointId != id.toLong()) {
                                    showTip("签到二维码不匹配")//不是任务巡更二维码
                                } else {
                                    // The detail request runs asynchronously and the check screen
                                    // opens right away, so the cached company and community ids
                                    // may be written after that screen starts. E.g.
                                    // {"type":1,"id":"42"} with mPosition.pointId 42 starts both.
                                    requestPatrolPointDetail(id)
                                    DoubelsignPointCheckActivity.newInstance(this, itemId, id.toLong(), mPosition, mDoublesignTask ?: DoublesignTask(),isOffline)
                                }
                            } else {
                                showTip("二维码不匹配")//不是任务巡更二维码
                            }
                            // Any non-empty result ends here, whether or not it matched.
                            return
                        } else {
                            showTip("二维码不匹配")//不是任务巡更二维码
                        }
                    } else if (bundle?.getInt("result_type") == 2) {
                        showTip("解析二维码失败")
                    }
                }
            }
        }
    }

    private fun requestPatrolPointDetail(pointId: String) {
        if (pointId.length > 0) {
            // On success the point's company and community ids are cached under the doublesign
            // keys; a failed response shows a tip and a transport failure is ignored.
            RetrofitUtils.getPatrolPointDetail(this@DoubleSignListActy, pointId, object : AbstractSubscriber<BaseResponse<PatrolPointDetail>>() {
                override fun onCompleted() {}

                override fun onSuccess(t: BaseResponse<PatrolPointDetail>?) {
                    if (t != null) {
                        if (t.isSuccess) {
                            t?.data?.apply {
                                CacheUtil.sString("company_id_doublesign", companyId)
                                CacheUtil.sString("community_id_doublesign", communityId)
                            }
                        } else {
                            RspCodeTip.codeTip(t)
                        }
                    }
                }

                override fun onFailed(errorMsg: String?, errorCode: String?) {

                }
            })
        }
    }


    private fun refreshUI(mRecords: List<DoublesignPosition>) {
        // Exactly one of the list and the empty view is shown, depending on whether mRecords has
        // items.
        rcl_contacts.setIsVisible(!mRecords.isEmpty())
        ll_empty.setIsVisible(mRecords.isEmpty())
        mAdapter?.setDatas(mRecords)
    }

    private fun requestDoublesignList() {
        // Fetches the whole task and uses its points as the list; a refresh spinner is closed on
        // failure, on completion and on success.
        RetrofitUtils.getDoublesignTaskById(this@DoubleSignListActy, mDoublesignTask?.id.toString(), object : AbstractSubscriber<BaseResponse<DoublesignTask>>() {
            override fun onFailed(errorMsg: String, errorCode: String) {
                ViewUtils.closeRefresh(srl)
            }

            override fun onCompleted() {
                ViewUtils.closeRefresh(srl)
            }

            override fun onSuccess(res: BaseResponse<DoublesignTask>) {
                ViewUtils.closeRefresh(srl)
                if (res.isSuccess) {
                    // datas now refers to the response's point list, which later searches filter.
                    datas=res.data.points
                    // Joins the liables' pet names with commas and trims the last one, e.g.
                    // "Ann,Bo," becomes "Ann,Bo".
                    var liable = ""
                    for (bean in res.data.liables) {
                        liable = liable + bean.petName + ","
                    }
                    if (liable.length > 0) {
                        liable = liable.substring(0, liable.length - 1)
                    }
                    refreshUI(datas)
                } else {
                    RspCodeTip.codeTip(res)
                }
            }
        })
    }

    /**
     * Distinguishes the QR capture result in onActivityResult.
     */
    private val REQUEST_CODE = 193
    /**
     * Full, unfiltered point list for the current task; both loaders fill it and getSearchData
     * filters it.
     */
    var datas = mutableListOf<DoublesignPosition>()

    override fun onDestroy() {
        super.onDestroy()
        // Posting false on the shared key stops a lingering true from reloading any observer.
        LiveDataManager.getInstance()?.with<Boolean>("key_refresh")?.postValue(false)
    }
}
