/*
 * Shows one quality-inspection report and lets the current user act on it according to the
 * report's workflow status. newInstance stores reportId and mStatus in the companion object before
 * starting the screen, and every fetch and button decision reads them from there. initPresenter
 * builds the adapters, subscribes to the contact-picker results, renders an empty state and
 * fetches the detail; onResume fetches again. refreshUi turns mStatus plus the logged-in user id
 * into which buttons are shown and what they say. btn_ok opens the decision form or asks for
 * confirmation, btn_submit sends the review or acceptance, and each successful submission may post
 * a list index on QUALITY_REPORT_INDEX before the screen finishes.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools
import com.google.android.material.textfield.TextInputLayout
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.bean.emergencies.PushMailModel
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.activity.work.burst.SelectContactActivity
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import com.evvaren.housekeeper.beta.R as BetaR

/**
 * Holds no report id or status of its own: both come from the companion object, so whatever the
 * last newInstance call stored is what this screen loads and acts on.
 */
class QualityInspectionReportDetailActy : XActivity() {

    /* 品检报告详情 */
    override fun initPresenter() {
        // Adapters must exist before initData runs, because initData ends in refreshUi, which
        // hands the lists to mAdapter and mAdapterLogs; with null adapters those safe calls would
        // silently do nothing.
        initAdapter()
        initData()
        initClick()
    }

    /* 适配器 */
    var mAdapter: MeAdapter<Res.ReportDetail.TaskSpecialty>? = null
    var mAdapterChild: MeAdapter<Res.ReportDetail.TaskSpecialty.TaskSpecialtyItem>? = null
    var mAdapterLogs: MeAdapter<Res.ReportDetail.Log>? = null
    private fun initAdapter() {
        // Specialty rows use layout_common_child_item and are bound by TaskSpecialtyAdapter;
        // refreshUi replaces the whole list on every fetch.
        mAdapter = object : TaskSpecialtyAdapter(this,R.layout.layout_common_child_item) { }
        findViewById<RecyclerView>(R.id.rcl_rating_details).layoutManager = LinearLayoutManager(this)
        // 单独用一个 adapter 堆栈垂直方向排列
        findViewById<RecyclerView>(R.id.rcl_rating_details).adapter = mAdapter

        // Each log row is drawn as one step of a vertical timeline: a dot, a connector above it
        // and a connector below it, chosen from the row's position in logs.
        mAdapterLogs = object : MeAdapter<Res.ReportDetail.Log>(R.layout.layout_progress_list_item) {
            override fun convert(holder: SuperRecyclerHolder?, o: Res.ReportDetail.Log?, layoutType: Int, position: Int) {
                super.convert(holder, o, layoutType, position)
                holder?.let {h ->
                    o?.let {o ->
                        val tvPoint = h.getViewById(R.id.tv_point) as TextView
                        val tvLine1 = h.getViewById(R.id.tv_line1) as View
                        val tvLine2 = h.getViewById(R.id.tv_line2) as View
                        val tvPoint2 = h.getViewById(R.id.tv_point2) as TextView
                        val tvContent = h.getViewById(BetaR.id.tv_content) as TextView
                        tvContent.isSelected = true
                        // tv_type_name receives the log text but is then passed false for
                        // visibility; the text the user sees is the copy in tv_content.
                        h.setText(R.id.tv_type_name,Tools.checkValue(o.logInfo))
                        h.setVisibility(R.id.tv_type_name,false)
                        tvContent.text = Tools.checkValue(o.logInfo)
                        // Submitter name is filled in but likewise passed false for visibility,
                        // leaving only content and time on screen.
                        h.setText(BetaR.id.tv_submit,Tools.checkValue(o.createName))
                        h.setVisibility(BetaR.id.tv_submit,false)
                        h.setText(BetaR.id.tv_time,Tools.checkValue(o.logTime))
                        // Dot colour comes from position against logs, which refreshUi sets to the
                        // same list the adapter holds. With 3 logs, rows 0, 1 and 2 get yellow,
                        // gray and red. With a single log, position 0 matches the first branch, so
                        // it is yellow rather than red.
                        tvPoint.setBackgroundResource(when(position){
                            0 -> R.drawable.bg_circle_yellow_24
                            logs.size-1 -> R.drawable.bg_circle_red_24
                            else -> R.drawable.bg_circle_gray_24
                        })
                        // INVISIBLE rather than GONE keeps the space of the top connector on the
                        // first row, so its dot stays aligned with the dots below.
                        tvLine1.visibility = when(position){
                            0 -> View.INVISIBLE
                            else -> View.VISIBLE
                        }
                        // The last row drops its bottom connector entirely. With one log, row 0
                        // has a hidden top line and no bottom line.
                        tvLine2.visibility = when (position) {
                            logs.size-1 -> View.GONE
                            else -> View.VISIBLE
                        }
                    }
                }
            }
        }
        // Logs get their own vertical list, separate from the specialty list.
        findViewById<RecyclerView>(R.id.rcl_related_logs).layoutManager = LinearLayoutManager(this)
        // 单独用一个 adapter 堆栈垂直方向排列
        findViewById<RecyclerView>(R.id.rcl_related_logs).adapter = mAdapterLogs
    }

    /**
     * Built once in initTimePicker; the time field's click handler does nothing while it is still
     * null.
     */
    private var pvTime: TimePickerView? = null

    /**
     * Both lists are replaced, not merged, on each refreshUi; with no detail they become empty
     * lists.
     */
    var datas : MutableList<Res.ReportDetail.TaskSpecialty> = ArrayList()
    var logs : MutableList<Res.ReportDetail.Log> = ArrayList()
    /**
     * Null until the first successful reportDetail call. Click handlers that need the company or
     * report id do nothing until then.
     */
    var detail: Res.ReportDetail? = null
    /**
     * Outcome of the pass/reject radio group. It stays true until the user picks. verify and
     * accept use it to decide which inputs are required, and it is sent as the result.
     */
    private var isPass = true

    /**
     * Set only from onActivityResult and sent as a separate field in ReportVerify alongside
     * handleIds.
     */
    var def_Examine_id = "" /* 整改人*/
    var def_Examine_name = "" /* 整改人*/
    /**
     * Filled from the PUSH_MAIL_MODEL_EQUALITY_NAME result. verify requires a non-empty id when
     * passing.
     */
    var def_EQuality_id = "" /* 验收人*/
    var def_EQuality_name = "" /* 验收人*/

    /**
     * Each list is handed to its picker as selectDatas on every open and is replaced by whatever
     * list that picker posts back.
     */
    private var selectDatas1: MutableList<Res.UserList> = mutableListOf()/* 整改人 */
    private var selectDatas2: MutableList<Res.UserList> = mutableListOf()/* 验收人 */
    private var selectDatas3: MutableList<Res.UserList> = mutableListOf()/* 抄送人 */

    /**
     * Rebuilt from every handler-picker result, with ids and names kept in the same order.
     * handleIds is sent in ReportVerify, and an empty list blocks a passing review.
     */
    var handleIds: MutableList<String> =ArrayList() /* 整改人id */
    var handleNames: MutableList<String> =ArrayList() /* 整改人name */
    /**
     * Copy-to ids and names, rebuilt from every copy-to picker result. Only ids is sent, as the
     * copy list in ReportVerify.
     */
    var ids: MutableList<String> = ArrayList()  /* 抄送人id */
    var names: MutableList<String> = ArrayList() /* 抄送人name */


    private fun initData() {
        val title: TextView = findViewById(R.id.page_text_title)
        title.sText("查看品检报告")

        // Handler picker result. The label is cleared first so an empty selection falls back to
        // the hint. Names are joined with a trailing comma that is then cut off: petNames A and B
        // give "A,B," and then "A,B".
        LiveDataManager.getInstance()?.with<MutableList<Res.UserList>>("PUSH_MAIL_MODEL_DETAIL")?.observer(this, Observer<MutableList<Res.UserList>> {
            findViewById<TextView>(R.id.tv_rectifier).text = ""
            selectDatas1 = it
            var string = ""
            handleIds.clear()
            handleNames.clear()
            it.forEach { push ->
                handleIds.add(push.userId)
                handleNames.add(push.petName)
                string += "${push.petName},"
            }
            if (string.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_rectifier).text = string.substring(0, string.length - 1)
            }
        })

        // Acceptor picker result, meant for one user. The loop keeps the last entry's id and name,
        // so with several entries only the last counts. An empty list leaves the previous id and
        // name in place and re-shows that name.
        LiveDataManager.getInstance()?.with<MutableList<Res.UserList>>("PUSH_MAIL_MODEL_EQUALITY_NAME")?.observer(this, Observer<MutableList<Res.UserList>> {
            selectDatas2 = it

            it.forEach { push ->
                def_EQuality_id = push.userId
                def_EQuality_name = push.petName
            }
            findViewById<TextView>(R.id.tv_equality_name).text = def_EQuality_name
        })

        // Copy-to picker result, handled the same way as the handler list: clear the label,
        // rebuild ids and names, and show the names without the final comma.
        LiveDataManager.getInstance()?.with<MutableList<Res.UserList>>("PUSH_MAIL_MODEL_EQUALITY_EMAIL")?.observer(this, Observer<MutableList<Res.UserList>> {
            findViewById<TextView>(R.id.tv_equality_email).text = ""
            selectDatas3 = it
            var string = ""
            ids.clear()
            names.clear()
            it.forEach { push ->
                ids.add(push.userId)
                names.add(push.petName)
                string += "${push.petName},"
            }
            if (string.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_equality_email).text = string.substring(0, string.length - 1)
            }
        })

        // Captured once when the screen is set up; the date picker rejects any date earlier than
        // this moment.
        mStartTime = Date().time
        // Renders placeholders and empty lists while detail is still null, before the network call
        // returns.
        refreshUi()
        initTimePicker()
        // onResume calls getData as well, so the detail is reloaded each time the screen comes
        // back to the foreground, such as after a picker activity closes.
        getData()
    }

    /* 数据更新 */
    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * Loads the report by the companion's reportId. The coroutine is scoped to this activity's
     * lifecycle. On failure the code is reported and the previous detail and UI are kept.
     */
    private fun getData() {
        /* 品检记录详情 */
        rxLifeScope.launch{
            val response = ApiQuality.reportDetail(reportId)
            if (response.isSuccess()) {
                detail = response.data
                refreshUi()
            } else {
                RspCodeTip.codeTip(response)
            }
        }
    }

    private fun refreshUi() {
        // Every label goes through Tools.checkValue because any level of detail may be null,
        // including the whole detail before the first load.
        findViewById<TextView>(R.id.tv_sub_title).text = "${Tools.checkValue(detail?.reportInfo?.taskName)}"
        findViewById<TextView>(R.id.tv_company_name).text = "公司：${Tools.checkValue(detail?.reportInfo?.companyName)}"
        findViewById<TextView>(R.id.tv_community_name).text = "项目：${Tools.checkValue(detail?.reportInfo?.communityName)}"
        findViewById<TextView>(R.id.tv_quality_inspection_type).text = "品检类型：${Tools.checkValue(detail?.reportInfo?.planTypeName)}"
        findViewById<TextView>(R.id.tv_score).text = "得分：${Tools.decimalPlaces(detail?.reportInfo?.checkResult)}"

        // Inspector names are joined with commas. An empty result is set to "," so the substring
        // that drops the last character yields "" instead of a negative end index. For example, A
        // and B give "A,B," then "A,B"; no inspectors gives "," then "".
        var checkUser = ""
        /* 品检人 */
        detail?.reportInfo?.checkUserList?.forEach {
            checkUser += it.userName + ","
        }
        if (checkUser.isEmpty()){ checkUser = "," }
        findViewById<TextView>(R.id.tv_quality_inspector).text = "品检人：${Tools.checkValue(checkUser.substring(0,checkUser.length-1))}"

        findViewById<TextView>(R.id.tv_quality_inspection_time).text = "品检时间：${Tools.checkValue(detail?.reportInfo?.checkTime)}"

        /* 整改人 */
        var handleUser = ""
        // The handler list takes priority; only when it yields no names does the label fall back
        // to the single handleUserName field.
        detail?.reportInfo?.handlerUserList?.forEach {
            handleUser += it.userName + ","
        }

        if (handleUser.isEmpty()){
            findViewById<TextView>(R.id.tv_handle_inspector).text = "整改人：${Tools.checkValue(detail?.reportInfo?.handleUserName)}"
        }else{
            findViewById<TextView>(R.id.tv_handle_inspector).text = "整改人：${Tools.checkValue(handleUser.substring(0,handleUser.length-1))}"
        }

        findViewById<TextView>(R.id.tv_rectification_time).text = "整改时限：${Tools.checkValue(Tools.subDate(detail?.reportInfo?.handleLimitTime))}"

        // The summary starts read-only; only btn_update makes it editable. Each refresh resets it
        // to the server value and locks it again.
        findViewById<EditText>(R.id.ed_quality_inspection_summary).setText(Tools.checkValue(detail?.reportInfo?.checkSummary))
        findViewById<EditText>(R.id.ed_quality_inspection_summary).isEnabled = false
        findViewById<EditText>(R.id.ed_quality_inspection_summary).isFocusable = false
        findViewById<EditText>(R.id.ed_quality_inspection_summary).isFocusableInTouchMode = false

        // Chooses btn_ok's label and who may see it from mStatus and the logged-in user id. A
        // status outside these branches leaves the buttons as they already are.
        when (mStatus) {
            "1" -> { /* 待审核 */
                findViewById<Button>(R.id.btn_ok).text = "审核"
                val verifyUserId: String? = detail?.reportInfo?.verifyUserId
                // The card_check test keeps the buttons hidden once the user has opened the
                // decision form, so a refresh from onResume does not bring btn_ok back while the
                // form is open.
                if (verifyUserId == Api.userId() && !findViewById<CardView>(R.id.card_check).isVisible) {
                    findViewById<Button>(R.id.btn_ok).isVisible = true
                    findViewById<Button>(R.id.btn_update).isVisible = true
                } else {
                    findViewById<Button>(R.id.btn_ok).isVisible = false
                    findViewById<Button>(R.id.btn_update).isVisible = false
                }
                findViewById<TextView>(R.id.tv_handle_inspector).isVisible = false
                findViewById<TextView>(R.id.tv_rectification_time).isVisible = false
            }
            "2" -> { /* 待整改 */
                findViewById<Button>(R.id.btn_ok).text = "完成整改"
                // handleUser was built from handlerUserList above. When it has names, btn_ok is
                // hidden first and then shown only if the current user is in that list, together
                // with the add-handler action in the title bar. Otherwise the single handleUserId
                // decides.
                if (handleUser != "") { /* 不为空 */
                    findViewById<Button>(R.id.btn_ok).isVisible = false
                    detail?.reportInfo?.handlerUserList?.forEach { m ->
                        if (m.userId == Api.userId()){
                            findViewById<Button>(R.id.btn_ok).isVisible = true
                            setVisible(tvBaseRight)
                            tvBaseRight.sText("添加整改人")
                            setIsVisible(findViewById<AppCompatTextView>(R.id.page_text_right), true)
                        }
                    }
                } else {
                    val handleUserId :String? = detail?.reportInfo?.handleUserId
                    if (handleUserId == Api.userId()) {
                        findViewById<Button>(R.id.btn_ok).isVisible = true
                        setVisible(tvBaseRight)
                        tvBaseRight.sText("添加整改人")
                        setIsVisible(findViewById<AppCompatTextView>(R.id.page_text_right), true)
                    } else {
                        findViewById<Button>(R.id.btn_ok).isVisible = false
                    }
                }
            }
            "3" -> { /* 待验收 */
                findViewById<Button>(R.id.btn_ok).text = "验收"
                findViewById<Button>(R.id.btn_ok).isVisible = false
                // Shown when the current user is any one of the report's inspectors.
                detail?.reportInfo?.checkUserList?.forEach { m ->
                    if (m.userId == Api.userId()){
                        findViewById<Button>(R.id.btn_ok).isVisible = true
                    }
                }
            }
            "4" -> { /* 实际验收 */
                findViewById<Button>(R.id.btn_ok).text = "实际验收"
                findViewById<Button>(R.id.btn_ok).isVisible = false
            }
            "5" -> { /* 确认 */
                findViewById<Button>(R.id.btn_ok).text = "确认"
                // Shown to everyone in this status, with no user check.
                findViewById<Button>(R.id.btn_ok).isVisible = true
            }
            "20" -> { /* 公司验收 */
                findViewById<Button>(R.id.btn_ok).text = "验收"
                // Only the user named as quality acceptor sees the button.
                val qualityAcceptUserId :String? = detail?.reportInfo?.qualityAcceptUserId
                if (qualityAcceptUserId == Api.userId()) {
                    findViewById<Button>(R.id.btn_ok).isVisible = true
                } else {
                    findViewById<Button>(R.id.btn_ok).isVisible = false
                }
            }
        }

        // Sets the submit button's label per status. In the click handler, statuses "2", "4" and
        // "5" have no submit action; "4" also hides the button here.
        when (mStatus) {
            "1" -> findViewById<Button>(R.id.btn_submit).text = "完成审核"
            "2" -> findViewById<Button>(R.id.btn_submit).text = "完成整改"
            "3" -> findViewById<Button>(R.id.btn_submit).text = "完成验收"
            "4" -> {
                findViewById<Button>(R.id.btn_submit).text = "实际验收"
                findViewById<Button>(R.id.btn_submit).isVisible = false
            }
            "5" -> findViewById<Button>(R.id.btn_submit).text = "确认"
            "20" -> findViewById<Button>(R.id.btn_submit).text = "完成验收"
        }

        // The hint is built from btn_ok's text, so it depends on the first when having set that
        // label. In status "1" it is formatted with "审核"; in an unlisted status it uses whatever
        // text the button had. tv_title mirrors the same text.
        findViewById<EditText>(R.id.et_quality_inspection_summary).hint = Tools.gString(R.string.please_enter_opinion, findViewById<Button>(R.id.btn_ok).text)
        findViewById<TextView>(R.id.tv_rectifier).hint = String.format("请选择整改人")
        findViewById<TextView>(R.id.tv_rectify_limit_time).hint = String.format("请选择整改时限")
        findViewById<TextView>(R.id.tv_equality_name).hint = String.format("请选择品质负责人或项目经理")
        findViewById<TextView>(R.id.tv_equality_email).hint = String.format("请选择抄送人(选填)")
        findViewById<TextView>(R.id.tv_title).text = findViewById<Button>(R.id.btn_ok).text
        // Null lists from the server become empty lists, so the adapters are cleared rather than
        // left showing stale rows.
        datas = detail?.taskSpecialtyList ?: mutableListOf()
        logs = detail?.logList ?: mutableListOf()
        mAdapter?.setDatas(datas)
        mAdapterLogs?.setDatas(logs)
    }

    private var mCurrentTime: Long = 0
    /**
     * Lower bound for the deadline picker, set once in initData.
     */
    private var mStartTime: Long = 0

    private fun initTimePicker() {
        // On confirm, a date earlier than mStartTime shows a toast and keeps the previous value.
        // Otherwise the short-formatted date is written to tv_rectify_limit_time, and verify later
        // sends that text as the deadline.
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                Log.i("pvTime", "onTimeSelect")
                if (mStartTime > date.time) {
                    showLongToast("选择的时间不得早于当前时间")
                    return@OnTimeSelectListener
                }
                findViewById<TextView>(R.id.tv_rectify_limit_time).text = Tools.getTimeShort(date)
            })
            .setTimeSelectChangeListener(OnTimeSelectChangeListener { })
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener(View.OnClickListener { })
            .setCancelColor(ContextCompat.getColor(this,R.color.colorYellowf8c))
            .setSubmitColor(ContextCompat.getColor(this,R.color.colorYellowf8c))
            .setBackgroundId(com.jaydenxiao.common.R.color.green)
            .setTextColorCenter(ContextCompat.getColor(this,R.color.colorYellowf8c))
            .setDividerColor(ContextCompat.getColor(this,R.color.colorYellowf8c))
            .setTextColorCenter(ContextCompat.getColor(this,R.color.colorYellowf8c))
            .setItemVisibleCount(5).setLineSpacingMultiplier(2f)
            .isAlphaGradient(true).build()

        // Turns the picker into a full-width sheet at the bottom of the screen with a slide
        // animation and a light dim behind it.
        val mDialog: Dialog? = pvTime?.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params
            val dialogWindow: Window? = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    /**
     * Each picker key gets an empty list so its stored value no longer carries this screen's
     * selections.
     */
    override fun onDestroy() {
        super.onDestroy()
        /* 清除LiveData中的数据 */
        LiveDataManager.getInstance()?.with<MutableList<Res.UserList>>("PUSH_MAIL_MODEL_DETAIL")?.postValue(mutableListOf())
        LiveDataManager.getInstance()?.with<MutableList<Res.UserList>>("PUSH_MAIL_MODEL_EQUALITY_NAME")?.postValue(mutableListOf())
        LiveDataManager.getInstance()?.with<MutableList<Res.UserList>>("PUSH_MAIL_MODEL_EQUALITY_EMAIL")?.postValue(mutableListOf())
    }

    /**
     * Matches on resultCode against CONTACT_TASK, not on requestCode. The data intent is
     * force-unwrapped, so such a result without an intent throws. Only def_Examine_id and the
     * handler label change; handleIds and selectDatas1 keep their values from the LiveData path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == SelectContactActivity.CONTACT_TASK) {
            val bundleExtra: Bundle? = data!!.getBundleExtra("data")
            if (bundleExtra != null) {
                val pushMailModel = bundleExtra.getParcelable<Parcelable>("push_mail") as PushMailModel
                def_Examine_id = pushMailModel.userId
                def_Examine_name = pushMailModel.nickname
                findViewById<TextView>(R.id.tv_rectifier).text = def_Examine_name
            }
        }
    }

    private fun initClick() {
        // Opens the multi-select handler picker for this report with the report's company. It
        // needs a loaded detail with reportInfo; before that the tap does nothing.
        findViewById<AppCompatTextView>(R.id.page_text_right).setOnClickListener {
            detail?.let {
                it.reportInfo?.let {
                    SelectQualityHandleActy.newInstance(this, "1", "整改人", reportId,isSingle = false , companyId = it.companyId)
                }
            }
        }

        /* 审批、整改、验收完成按钮 */
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            // btn_ok hides itself at once. In statuses "2" and "5" the confirm dialog's cancel
            // brings it back. In the other statuses it stays hidden while the form is shown.
            setIsVisible(it, false)
            when (mStatus) {
                "1" -> { /* 待审核 */
                    // Review opens the pass/reject choice, the opinion card and the handler card;
                    // the radio listener later shows the handler card only for a pass.
                    setIsVisible(findViewById<LinearLayout>(R.id.ll_yes_or_no), true)
                    setIsVisible(findViewById<CardView>(R.id.card_check), true)
                    setIsVisible(findViewById<CardView>(R.id.card_rectifier), true)
                }
                "2" -> { /* 待整改 */
                    // The fast-double-click guard keeps a quick second tap from opening a second
                    // confirmation.
                    if (!Tools.isFastDoubleClick()) {
                        finishHandle()
                    }
                }
                "3"-> { /* 待验收 */
                    // Acceptance, both here and for "20", needs only pass/reject and an opinion,
                    // so the handler card is hidden.
                    setIsVisible(findViewById<LinearLayout>(R.id.ll_yes_or_no), true)
                    setIsVisible(findViewById<CardView>(R.id.card_check), true)
                    setIsVisible(findViewById<CardView>(R.id.card_rectifier), false)
                }
                "4" -> { /* 实际验收 */
                    setIsVisible(findViewById<LinearLayout>(R.id.ll_yes_or_no), false)
                }
                "5" -> { /* 确认 */
                    if (!Tools.isFastDoubleClick()) {
                        finishCheckReport()
                    }
                }
                "20" -> { /* 公司验收 */
                    setIsVisible(findViewById<LinearLayout>(R.id.ll_yes_or_no), true)
                    setIsVisible(findViewById<CardView>(R.id.card_check), true)
                    setIsVisible(findViewById<CardView>(R.id.card_rectifier), false)
                }
            }
        }

        // After the loop, isPass equals checkedId == BetaR.id.rb1. The handler card is shown only
        // in status "1" with a pass, matching verify, which demands handlers only when isPass is
        // true.
        findViewById<RadioGroup>(R.id.rgp).setOnCheckedChangeListener { group, checkedId ->
            for (i in 0 until group.childCount ) {
                val rb: RadioButton = group[i] as RadioButton
                if (rb.id == checkedId) {
                    isPass = rb.text.toString() == "通过"
                }
                isPass = checkedId == BetaR.id.rb1
                setIsVisible(findViewById<CardView>(R.id.card_rectifier), mStatus == "1" && isPass)
            }
        }

        // The handler picker is scoped to the report's company and posts its result on
        // PUSH_MAIL_MODEL_DETAIL. Nothing opens until detail has a companyId.
        findViewById<TextView>(R.id.tv_rectifier).setOnClickListener {
            detail?.reportInfo?.companyId?.let {
                SelectContactQualityTransferActy.newInstance(this, title = "整改人",
                    hasCompanyId = true, companyId = it, push_type = "PUSH_MAIL_MODEL_DETAIL", selectDatas = selectDatas1)
            }
        }

        // Each open presets the picker to the current date; mCurrentTime records that moment.
        findViewById<TextView>(R.id.tv_rectify_limit_time).setOnClickListener {
            if (pvTime == null) {
                return@setOnClickListener
            }
            val date = Date()
            mCurrentTime = date.time
            val calendar = Calendar.getInstance()
            calendar.time = date
            pvTime?.setDate(calendar)
            pvTime?.show(it)
        }

        // Acceptor picker in single mode; its result arrives on PUSH_MAIL_MODEL_EQUALITY_NAME.
        findViewById<TextView>(R.id.tv_equality_name).setOnClickListener {  /* 品质负责人或项目经理 */
            SelectContactQualityTransferActy.newInstance(this, title = "验收人", isSingle = true, push_type = "PUSH_MAIL_MODEL_EQUALITY_NAME", selectDatas = selectDatas2)
        }

        // Copy-to picker with no company scope; its result arrives on
        // PUSH_MAIL_MODEL_EQUALITY_EMAIL.
        findViewById<TextView>(R.id.tv_equality_email).setOnClickListener {
            SelectContactQualityTransferActy.newInstance(this, title = "抄送人", push_type = "PUSH_MAIL_MODEL_EQUALITY_EMAIL", selectDatas = selectDatas3)
        }

        // Submits the open form. Review goes to verify, and both acceptance statuses go to accept;
        // the branch inside accept tells "20" apart.
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            when (mStatus) {
                "1" ->  /* 完成审核 */
                    if (!Tools.isFastDoubleClick()) { verify() }
                "2" -> { }
                "3", "20" -> /* 完成验收 */
                    if (!Tools.isFastDoubleClick()) { accept() }
                "4" -> { } /* 实际验收 */
                "5" -> { } /* 确认 */
            }
        }

        // Two-step toggle. The first tap relabels the button to "保存" and makes the summary
        // editable. The second tap relabels it "修改", locks the summary and sends it.
        findViewById<Button>(R.id.btn_update).setOnClickListener {
            findViewById<Button>(R.id.btn_update).isSelected = !findViewById<Button>(R.id.btn_update).isSelected
            if (findViewById<Button>(R.id.btn_update).isSelected) {
                findViewById<Button>(R.id.btn_update).text = "保存"
                findViewById<EditText>(R.id.ed_quality_inspection_summary).isEnabled = true
                findViewById<EditText>(R.id.ed_quality_inspection_summary).isFocusable = true
                findViewById<EditText>(R.id.ed_quality_inspection_summary).isFocusableInTouchMode = true
            } else {
                findViewById<Button>(R.id.btn_update).text = "修改"
                findViewById<EditText>(R.id.ed_quality_inspection_summary).isEnabled = false
                findViewById<EditText>(R.id.ed_quality_inspection_summary).isFocusable = false
                findViewById<EditText>(R.id.ed_quality_inspection_summary).isFocusableInTouchMode = false
                updateCheckSummary()
            }
        }

    }

    /* 验收完成 */
    private fun accept() {
        // An opinion is required only when rejecting. The length limit is read from tilInput's
        // counterMaxLength, so changing that counter in the layout changes this check too.
        if (findViewById<EditText>(R.id.et_quality_inspection_summary).text.isEmpty() && !isPass){
            showTipInput(findViewById<Button>(R.id.btn_ok).text.toString() + "意见")
            return
        }
        if (findViewById<EditText>(R.id.et_quality_inspection_summary).text.toString().length > findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength){
            findViewById<TextInputLayout>(R.id.tilInput).error = "验收内容不能超过${findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength}字符"
            showTip("验收内容不能超过${findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength}字符")
            return
        }
        // Clears an earlier length error before sending.
        findViewById<TextInputLayout>(R.id.tilInput).error = ""
        // The wait dialog is shown from onStart, and any exception shows a failure tip.
        rxLifeScope.launch({
            // Without a loaded report id the coroutine ends here and nothing is sent.
            val checkReport = detail?.reportInfo?.id ?: return@launch
            val reportAccept = Req.ReportAccept(true, isPass, findViewById<EditText>(R.id.et_quality_inspection_summary).text.toString(), checkReport)
            // The cached IS_GROUD_E_QUALITY_TASK_LEVEL flag picks the endpoint: the quality-accept
            // pair for status "20" and the plain accept pair otherwise.
            if (mStatus == "20") { /* 公司验收 */
                val response =
                    if (CacheUtil.isBool("IS_GROUD_E_QUALITY_TASK_LEVEL", false)){
                        /* 项目品检验收 */
                        ApiQuality.reportQualityAccept(reportAccept)
                    }else{ /* 公司品检验收 */
                        ApiQuality.reportCompanyQualityAccept(reportAccept)
                    }
                if (response.isSuccess()) {
                    TipDialog.show(
                        this@QualityInspectionReportDetailActy,
                        if (response.isSuccess()) "成功！" else "失败！",
                        if (response.isSuccess()) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR
                    )
                    // The posted list index depends on both status and flag: for "20", flag true
                    // posts 4 and false posts 3; for the other statuses the mapping is reversed, 3
                    // and 4. Nothing is posted on a reject.
                    if (isPass){
                        if (CacheUtil.isBool("IS_GROUD_E_QUALITY_TASK_LEVEL", false)){
                            LiveDataManager.getInstance()?.with<Int>("QUALITY_REPORT_INDEX")?.postValue(4)
                        }else{
                            LiveDataManager.getInstance()?.with<Int>("QUALITY_REPORT_INDEX")?.postValue(3)
                        }
                    }
                    finish()
                } else {
                    RspCodeTip.codeTip(response)
                    // The server's code message is shown, and the tip dialog is dismissed after
                    // 200 ms; the screen stays open.
                    TipDialog.dismiss(200)
                }
            } else {
                val response =
                    if (CacheUtil.isBool("IS_GROUD_E_QUALITY_TASK_LEVEL", false)){
                        /* 项目品检验收 */
                        ApiQuality.reportAccept(reportAccept)
                    }else{ /* 公司品检验收 */
                        ApiQuality.reportCompanyAccept(reportAccept)
                    }
                if (response.isSuccess()) {
                    TipDialog.show(
                        this@QualityInspectionReportDetailActy,
                        if (response.isSuccess()) "成功！" else "失败！",
                        if (response.isSuccess()) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR
                    )
                    if (isPass){
                        LiveDataManager.getInstance()?.with<Int>("QUALITY_REPORT_INDEX")?.postValue(if (CacheUtil.isBool("IS_GROUD_E_QUALITY_TASK_LEVEL", false)) 3 else 4)
                    }
                    finish()
                } else {
                    RspCodeTip.codeTip(response)
                    TipDialog.dismiss(200)
                }
            }
        }, onError = { TipDialog.show(this@QualityInspectionReportDetailActy, "失败！", TipDialog.TYPE.ERROR) },
            onStart = { WaitDialog.show(this@QualityInspectionReportDetailActy, "请稍候...") })

    }


    /**
     * Asks for confirmation, then reports the rectification as done via reportChange for the
     * companion's reportId and finishes on success.
     */
    private fun finishHandle() {
        MessageDialog.show(this, "", "确定完成整改吗？", "确定", "取消")
            .setOnOkButtonClickListener(object : OnDialogButtonClickListener{
                override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                    rxLifeScope.launch {
                        val reportChange = Req.ReportChange(reportId)
                        val response = ApiQuality.reportChange(reportChange)
                        if (response.isSuccess()) {
                            TipDialog.show(
                                this@QualityInspectionReportDetailActy,
                                if (response.isSuccess()) "成功！" else "失败！",
                                if (response.isSuccess()) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR
                            )
                            finish()
                        } else {
                            RspCodeTip.codeTip(response)
                            TipDialog.dismiss(200)
                        }
                    }
                    return false
                }

            }).setOnCancelButtonClickListener { baseDialog, v ->
                setIsVisible(findViewById<Button>(R.id.btn_ok), true)
                false
            }
    }

    /**
     * Same confirm-then-send flow as finishHandle, but calls reportConfirm. It posts index 1 when
     * isPass is true, which stays the default because this status shows no radio group.
     */
    private fun finishCheckReport() {
        MessageDialog.show(this, "", "确定完成核验吗？", "确定", "取消")
            .setOnOkButtonClickListener(object : OnDialogButtonClickListener{
                override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
                    rxLifeScope.launch {
                        val reportChange = Req.ReportChange(reportId)
                        val response = ApiQuality.reportConfirm(reportChange)
                        if (response.isSuccess()) {
                            TipDialog.show(
                                this@QualityInspectionReportDetailActy,
                                if (response.isSuccess()) "成功！" else "失败！",
                                if (response.isSuccess()) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR
                            )
                            if (isPass){
                                LiveDataManager.getInstance()?.with<Int>("QUALITY_REPORT_INDEX")?.postValue(1)
                            }
                            finish()
                        } else {
                            RspCodeTip.codeTip(response)
                            TipDialog.dismiss(200)
                        }
                    }
                    return false
                }

            }).setOnCancelButtonClickListener { baseDialog, v ->
                setIsVisible(findViewById<Button>(R.id.btn_ok), true)
                false
            }
    }

    /**
     * Checks run in order and stop at the first failure: handlers when passing, opinion when
     * rejecting, acceptor when passing, then length. For example, a reject with an opinion typed
     * needs no handler or acceptor.
     */
    private fun verify() {
        if (handleIds.size == 0 && isPass) {
            showTipSelect("整改人")
            return
        }
        if (findViewById<EditText>(R.id.et_quality_inspection_summary).text.isEmpty() && !isPass){
            showTipInput(findViewById<Button>(R.id.btn_ok).text.toString() + "意见")
            return
        }
        if (def_EQuality_id.isEmpty() && isPass){
            showTipSelect("品质负责人或项目经理")
            return
        }
        if (findViewById<EditText>(R.id.et_quality_inspection_summary).text.toString().length > findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength){
            findViewById<TextInputLayout>(R.id.tilInput).error = "审核内容不能超过${findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength}字符"
            showTip("审核内容不能超过${findViewById<TextInputLayout>(R.id.tilInput).counterMaxLength}字符")
            return
        }
        findViewById<TextInputLayout>(R.id.tilInput).error = ""
        rxLifeScope.launch({
            val checkReport = detail?.reportInfo?.id ?: return@launch
            // The deadline is sent as the label text, which is empty until a date is picked. The
            // other fields are def_Examine_id, the opinion, copy-to ids, the acceptor id, the
            // report id and handleIds.
            val reportVerify = Req.ReportVerify(true, isPass, findViewById<TextView>(R.id.tv_rectify_limit_time).text.toString(), def_Examine_id, findViewById<EditText>(R.id.et_quality_inspection_summary).text.toString(),
                ids, def_EQuality_id, checkReport, handleIds)
            val response = ApiQuality.reportVerify(reportVerify)
            if (response.isSuccess()) {
                TipDialog.show(
                    this@QualityInspectionReportDetailActy,
                    if (response.isSuccess()) "成功！" else "失败！",
                    if (response.isSuccess()) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR
                )
                // A passing review posts index 1; a rejection posts nothing before finishing.
                if (isPass){
                    LiveDataManager.getInstance()?.with<Int>("QUALITY_REPORT_INDEX")?.postValue(1)
                }
                finish()
            } else {
                RspCodeTip.codeTip(response)
                TipDialog.dismiss(200)
            }
        }, onError = { TipDialog.show(this@QualityInspectionReportDetailActy, "失败！", TipDialog.TYPE.ERROR) },
            onStart = { WaitDialog.show(this@QualityInspectionReportDetailActy, "请稍候...") })

    }

    /* 修改总结*/
    private fun updateCheckSummary() {
        // Sends the editable summary field (ed_, not the et_ opinion field) for the companion's
        // reportId. On success it reloads the detail so the view shows what the server stored. The
        // wait dialog is closed in onFinally on every path.
        rxLifeScope.launch({
            val summary = findViewById<EditText>(R.id.ed_quality_inspection_summary).text.toString()
            val repUpdateCheckSummary = Req.RepUpdateCheckSummary(summary, reportId)
            val response = ApiQuality.updateCheckSummary(repUpdateCheckSummary)
            if (response.isSuccess()) {
                showTip("修改品检总结成功")
                getData()
            } else {
                RspCodeTip.codeTip(response)
            }
        }, onStart = { WaitDialog.show(this@QualityInspectionReportDetailActy, "请稍候...") },
            onFinally = { WaitDialog.dismiss() })

    }

    /**
     * Static launch parameters shared by every instance; each newInstance call overwrites them for
     * any screen of this type still open.
     */
    companion object{
        var reportId: String = ""
        var mStatus: String = ""
        /**
         * Stores both values before starting the activity, because the screen reads them only from
         * here.
         */
        fun newInstance(context: Context, reportId: String = "",mStatus:String) {
            this.reportId = reportId
            this.mStatus = mStatus
            context.startActivity(Intent(context, QualityInspectionReportDetailActy::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_quality_inspection_report_detail
    }
}
