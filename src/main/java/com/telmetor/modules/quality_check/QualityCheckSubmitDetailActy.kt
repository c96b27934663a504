/*
 * Shows the read-only result of a quality check, either submitted or saved offline. The screen has
 * a score header, a status line and a three-level nested list: places, then each place's items
 * whose result is "0", then each item's selected remarks. Callers go through newInstance, which
 * stores the result and offline flag in companion fields before starting the activity.
 * initPresenter then builds the adapters, fills views from those fields and wires the confirm
 * button, which posts a refresh event and closes the screen.
 */
package com.telmetor.modules.quality_check

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.model.LiveDataManager
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.res.InspectList
import com.evvaren.housekeeper.net.res.InspectRemarkList
import com.evvaren.housekeeper.net.res.QualityScoreDetailRes
import com.evvaren.housekeeper.net.res.TaskPlaceList

class QualityCheckSubmitDetailActy : XActivity() {
    /**
     * Place list taken from the result in initData; it stays empty if no result was stored.
     */
    var inspects: List<TaskPlaceList> = ArrayList()
    var mAdapter: MeAdapter<TaskPlaceList>? = null
    var mAdapter2: MeAdapter<InspectList>? = null
    var mAdapter3: MeAdapter<InspectRemarkList>? = null
    /**
     * Set to true only when checkType is "3" (pass-rate display), and to false for "1" or "2".
     */
    var isQualifiedSystem = false

    override fun getLayoutId(): Int {
        return R.layout.activity_quality_check_submit_detail
    }

    /**
     * initAdapter must run before initData, because initData feeds mAdapter; reversing them leaves
     * mAdapter null and the list blank.
     */
    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    private fun initAdapter() {
        mAdapter = object : MeAdapter<TaskPlaceList>(R.layout.layout_rectification_item) {
            override fun convert(holder: SuperRecyclerHolder?, o: TaskPlaceList?, layoutType: Int, position: Int) {
                super.convert(holder, o, layoutType, position)
                if (holder == null || o == null)
                    return
                holder.setText(R.id.tv_name, o.place)
                val rcl_item = holder.getViewById(R.id.rcl_item) as RecyclerView
                // A new child adapter is built on every bind of a place row, and the field keeps
                // only the last one built. Example: results "1","0","0" give two child rows.
                mAdapter2 = object : MeAdapter<InspectList>(R.layout.layout_rectification_child_item, o.inspectList.filter {
                    it.result == "0"
                }) {
                    override fun convert(holder: SuperRecyclerHolder?, o: InspectList?, layoutType: Int, position: Int) {
                        super.convert(holder, o, layoutType, position)
                        if (holder == null || o == null)
                            return
                        holder.setText(R.id.tv_name, o.checkInspectName)

                        val rcl_child_item = holder.getViewById(R.id.rcl_child_item) as RecyclerView

                        // Same per-bind pattern one level down: only remarks with
                        // taskRemarkSelected true are listed.
                        mAdapter3 = object : MeAdapter<InspectRemarkList>(R.layout.layout_common_text_item, o.inspectRemarkList.filter {
                            it.taskRemarkSelected
                        }) {
                            override fun convert(holder: SuperRecyclerHolder?, o: InspectRemarkList?, layoutType: Int, position: Int) {
                                super.convert(holder, o, layoutType, position)
                                if (holder == null || o == null)
                                    return
                                holder.setText(R.id.tv_name, o.inspectRemarkName)
                            }
                        }
                        rcl_child_item.layoutManager = LinearLayoutManager(this@QualityCheckSubmitDetailActy)
                        rcl_child_item.adapter = mAdapter3
                    }
                }
                rcl_item.layoutManager = LinearLayoutManager(this@QualityCheckSubmitDetailActy)
                rcl_item.adapter = mAdapter2
            }
        }
        findViewById<RecyclerView>(R.id.rcl_rectify_detail).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mAdapter
        }
    }

    private fun initData() {
        sText(findViewById<TextView>(R.id.page_text_title), Tools.gString(R.string.title_quality_check))
        mQualityScoreDetailRes?.let {

            inspects = it.taskPlaceList
            // Gathers the "0"-result items of every place, and is used only to decide the submit
            // tip below.
            var mInspectList: List<InspectList> = ArrayList()
            inspects.forEach {
                mInspectList = mInspectList + it.inspectList.filter {
                    it.result == "0"
                }
            }

            // The offline tip takes priority; otherwise the success tip, formatted with
            // handlerName, appears only when at least one "0"-result item exists, else the text is
            // empty.
            findViewById<TextView>(R.id.tv_submit_tip).text =
                if (isOffline) Tools.gString(R.string.offline_state_not_uploaded_tip)
                else if (mInspectList.isNotEmpty()) Tools.gString(R.string.submitted_successfully_tip, it.handlerName) else ""
            findViewById<TextView>(R.id.tv_submit_state).text =
                Tools.gString(if (isOffline) R.string.offline_state_not_uploaded else R.string.submitted_successfully)

            // "1" and "2" show checkResult as a total score with a points unit, and "3" shows it
            // as a pass rate with "%". Any other value leaves the three header views untouched.
            when (it.checkType) {
                "1", "2" -> {
                    isQualifiedSystem = false
                    sText(findViewById<TextView>(R.id.tv_score_1), "总分")
                    sText(findViewById<TextView>(R.id.tv_full_score), it.checkResult)
                    sText(findViewById<TextView>(R.id.tv_score_2), "分")
                }
                "3" -> {
                    isQualifiedSystem = true
                    sText(findViewById<TextView>(R.id.tv_score_1), "合格率")
                    sText(findViewById<TextView>(R.id.tv_full_score), it.checkResult.toString())
                    sText(findViewById<TextView>(R.id.tv_score_2), "%")
                }
            }

            sText(findViewById<TextView>(R.id.tv_remarks_tip), it.remark)
            // Hands the places to the outer adapter, which builds the nested lists as rows bind.
            mAdapter?.setDatas(inspects)
        }
    }

    private fun initClick() {
        //确定
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            //通知刷新质检任务
            LiveDataManager.instance?.with<Any>("refresh_quality_task")?.postValue(Any())
            finish()
        }
    }

    /**
     * Companion fields carry the data from caller to activity instead of Intent extras. They
     * outlive the activity and are overwritten by the next newInstance call.
     */
    companion object {
        var mQualityScoreDetailRes: QualityScoreDetailRes? = null
        var isOffline = false
        fun newInstance(context: Context, q: QualityScoreDetailRes?, isOffline: Boolean) {
            Companion.isOffline = isOffline
            // A null result is replaced by a default-constructed QualityScoreDetailRes, so the let
            // block in initData still runs.
            Companion.mQualityScoreDetailRes = q ?: QualityScoreDetailRes()

            context.startActivity(Intent(context, QualityCheckSubmitDetailActy::class.java))
        }
    }
}
