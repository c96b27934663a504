/*
 * Lets a user build one quality inspection task by choosing a level, a company and project, a
 * plan, a task name and inspectors, then submitting it. initPresenter sets up the permission-based
 * level choice first, then the title, manager and inspector observer, then the click handlers. The
 * project picker loads companies and then each company's communities through UserManager callbacks
 * into two parallel lists. Plans come from ApiQuality in a coroutine keyed by level and company.
 * Inspectors are picked on another screen and come back on the PUSH_MAIL_MODEL_TASK LiveData key,
 * and submission checks each chosen value before posting the task.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.telmetor.base.XActivity
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.bean.Community
import com.evvaren.housekeeper.bean.Company
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.manager.UserManager
import com.evvaren.housekeeper.util.JsonUtils
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog

import java.util.Arrays

/**
 * Screen for creating a quality inspection task; all selections live in the fields below until
 * submission.
 */
class GenerateQualityInspectionTasksActy : XActivity() {

    companion object {
        var id = ""
        var isOffline = false
        /**
         * Both arguments are stored in companion fields, not Intent extras, so they are shared by
         * every instance and stay set until the next call.
         */
        fun newInstance(context: Context, id: String = "", isOffline: Boolean = false) {
            this.id = id
            this.isOffline = isOffline
            val intent = Intent(context, GenerateQualityInspectionTasksActy::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Companies in picker order; options2Items holds the community list for the company at the
     * same index.
     */
    private val options1Items: MutableList<Company> = ArrayList()
    private val options2Items: MutableList<List<Community>> = ArrayList()
    var ids: MutableList<String> = ArrayList()
    var names: MutableList<String> = ArrayList()
    /**
     * "1" is the group level and "2" the company level; plans are fetched per level.
     */
    var level = "1"
    /**
     * Set by the project picker; a plan fetch at level "2" requires it, while level "1" sends it
     * even when empty.
     */
    var companyId = ""
    var communityId = ""
    var planId = ""
    /**
     * Last plan list fetched; the plan picker's selected index is read back from it.
     */
    var qualityPlans = listOf<Res.QualityPlan>()
    /**
     * Current inspector selection, handed to the contact screen so it opens with these users
     * selected.
     */
    private var selectDatas = mutableListOf<Res.UserList>()

    override fun getLayoutId(): Int {
        return R.layout.activity_generate_quality_inspection_tasks
    }

    override fun initPresenter() {
        initAdapter()
        initData()
        initClick()
    }

    /**
     * Shows only the level buttons the cached permissions allow. With only the company permission,
     * the group button is hidden and level becomes "2". If neither permission is found, no branch
     * runs and level keeps its default "1".
     */
    private fun initAdapter() {
        val permList = JsonUtils.parseList(CacheUtil.gString("key_permissions"), String::class.java)
        val hasPermissionGroup = permList?.any {
            it.contains("quality:task:info:save:group")
        } ?: false

        val hasPermissionCompany = permList?.any {
            it.contains("quality:task:info:save:company")
        } ?: false
        if (hasPermissionGroup && hasPermissionCompany) {
            findViewById<RadioButton>(R.id.rb_group_level).visibility = View.VISIBLE
            findViewById<RadioButton>(R.id.rb_company_level).visibility = View.VISIBLE
            level = "1"
        } else if (!hasPermissionGroup && hasPermissionCompany) {
            findViewById<RadioButton>(R.id.rb_group_level).visibility = View.GONE
            findViewById<RadioButton>(R.id.rb_company_level).visibility = View.VISIBLE
            findViewById<RadioButton>(R.id.rb_company_level).isChecked = true
            level = "2"
        } else if (hasPermissionGroup && !hasPermissionCompany) {
            findViewById<RadioButton>(R.id.rb_group_level).visibility = View.VISIBLE
            findViewById<RadioButton>(R.id.rb_company_level).visibility = View.GONE
            level = "1"
        }
    }

    /**
     * Looked up by name in initData and used for the company and community requests.
     */
    private var manager: UserManager? = null

    private fun initData() {
        findViewById<TextView>(R.id.page_text_title).sText("生成品检任务")
        manager = SystemServiceRegistry.getManager("UserManager") as UserManager

        // Receives the inspector list chosen on the contact screen, which posts under the same key
        // given in initClick.
        LiveDataManager.instance?.with<List<Res.UserList>>("PUSH_MAIL_MODEL_TASK")
            ?.observer(this, object : Observer<List<Res.UserList>> {
                override fun onChanged(t: List<Res.UserList>) {
                    findViewById<TextView>(R.id.tv_quality_inspector_name).text = ""
                    // The list is kept as the new selection and is passed back on the next visit
                    // to the contact screen.
                    selectDatas = t as MutableList<Res.UserList>
                    ids.clear()
                    names.clear()
                    var content = ""
                    // Names are joined with a trailing comma that is cut below, so users "A" and
                    // "B" give "A,B"; an empty list leaves the field blank.
                    t.forEach {
                        ids.add(it.userId)
                        names.add(it.petName)
                        content += it.petName + ","
                    }
                    if (content.isNotEmpty()) {
                        findViewById<TextView>(R.id.tv_quality_inspector_name).text =
                            content.substring(0, content.length - 1)
                    }
                }
            })
        getData()
    }

    /**
     * Replaces the list under the shared key with an empty one, so a selection made here does not
     * remain there after the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveDataManager.instance?.with<List<Res.UserList>>("PUSH_MAIL_MODEL_TASK")?.postValue(mutableListOf())
    }

    private fun initClick() {
        // Maps the checked radio id to level, using the same codes as initAdapter.
        findViewById<RadioGroup>(R.id.rgp_level).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                com.evvaren.housekeeper.beta.R.id.rb_group_level -> level = "1"
                com.evvaren.housekeeper.beta.R.id.rb_company_level -> level = "2"
            }
            // Changing level clears the shown project, plan and inspector text and the company,
            // because plans are fetched per level and company. communityId, planId and ids are
            // reset too, so submission cannot use the earlier choices.
            findViewById<TextView>(R.id.tv_quality_inspector_name).text = ""
            findViewById<TextView>(R.id.tv_quality_inspection_items_name).text = ""
            findViewById<TextView>(R.id.tv_quality_inspection_plan_name).text = ""
            companyId = ""
            communityId = ""
            planId = ""
            ids.clear()
            selectDatas.clear()
        }
        findViewById<TextView>(R.id.tv_quality_inspection_items_name).setOnClickListener { showPickerView() }
        findViewById<TextView>(R.id.tv_quality_inspection_plan_name).setOnClickListener { getPlanInfoOptions() }
        // Opens the contact picker with the PUSH_MAIL_MODEL_TASK key, so its result comes back to
        // the observer in initData.
        findViewById<TextView>(R.id.tv_quality_inspector_name).setOnClickListener {
            SelectContactQualityTransferActy.newInstance(
                this@GenerateQualityInspectionTasksActy,
                "品检人",
                "",
                ArrayList(),
                "",
                "",
                false,
                false,
                false,
                "",
                "PUSH_MAIL_MODEL_TASK",
                selectDatas
            )
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // Taps judged too quick by Tools.isFastDoubleClick are dropped, which keeps one tap
            // from sending the task twice.
            if (!Tools.isFastDoubleClick()) {
                requestGenerateTask()
            }
        }
    }

    /**
     * At company level a project must be picked first so companyId is known. Otherwise the plans
     * are fetched in a coroutine tied to this screen's lifecycle, and an empty result shows a tip
     * instead of a picker.
     */
    private fun getPlanInfoOptions() {
        when {
            (level == "2") && companyId.isEmpty() -> {
                showTipSelect("品检项目")
            }
            else -> rxLifeScope.launch {
                qualityPlans = ApiQuality.getPlanInfoOptions(level, companyId)
                if (qualityPlans.isNotEmpty()) {
                    showQualityPlan()
                } else {
                    showTip("品检方案没有配置，请联系管理员")
                }
            }
        }
    }

    /**
     * One-column picker of plan names; planList is mapped from qualityPlans in order, so the
     * picked index addresses the same plan.
     */
    fun showQualityPlan() {
        val pvOptions = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                val qualityPlan = qualityPlans[options1]
                planId = qualityPlan.id
                findViewById<TextView>(R.id.tv_quality_inspection_plan_name).text =
                    qualityPlan.planName
            }).build<String>()
        val planList = qualityPlans.map { it.planName }
        pvOptions.setPicker(planList)
        pvOptions.show()
    }

    /**
     * Without a network connection it only shows a toast. Otherwise the companies are fetched, and
     * an empty list triggers nothing further.
     */
    private fun getCompany() {
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUtil.showShort("请连接网络")
            return
        }
        manager?.getCompany(object : ResultCallBack<List<Company>> {

            override fun success(list: List<Company>) {
                if (list.isNotEmpty()) {
                    // Companies are appended before their communities load, so options1Items is
                    // non-empty from here on unless a community request fails, and a later click on
                    // the project field goes straight to showPickerView rather than fetching again.
                    options1Items.addAll(list)
                    getCommunity(list)
                }
            }

            override fun error(msg: String) {
                ToastUtil.showShort(msg)
            }
        })
    }

    private var num = 0
    /**
     * Requests each company's communities in parallel. Replies may arrive in any order, so each
     * one is stored under its company's index and options2Items is built only after every request
     * has succeeded.
     */
    private fun getCommunity(companys: List<Company>) {
        val array = ArrayMap<Int, List<Community>>()
        num = 0
        // Emptied first so a new round does not add community lists after those from an earlier
        // round.
        options2Items.clear()
        for (i in companys.indices) {
            manager?.findAllCommunity(
                companys[i].id,
                object : ResultCallBack<List<Community>> {

                    override fun success(list: List<Community>) {
                        // num counts successful replies only; if any company's request fails, num
                        // never reaches companys.size and the picker is never shown. num is reset
                        // at the start of each getCommunity round.
                        num++
                        array.put(i, list)
                        // Once every company has answered, add the communities in company order
                        if (num == companys.size) {
                            // Sorting the indexes restores company order: if replies come for 2,
                            // then 0, then 1, the keys are still read as 0, 1, 2, so
                            // options2Items[k] belongs to options1Items[k].
                            val keys = array.keys.toTypedArray()
                            Arrays.sort(keys)
                            for (obj in keys) {
                                val list = array[obj] as MutableList<Community>
                                options2Items.add(list)
                                LogUtils.logi("object=$obj")
                            }
                            SPUtils.getSharedStringData(applicationContext, "communityName")
                            // Opens the picker right away, so the first click on the project field
                            // shows it once loading finishes.
                            if (options1Items.size > 0 && options2Items.size > 0) {
                                showPickerView()
                            }
                        }
                    }

                    override fun error(msg: String) {
                        // Clearing the companies makes the next click on the project field fetch
                        // everything again.
                        options1Items.clear()
                        ToastUtil.showShort(msg)
                    }
                })
        }
    }

    /**
     * Loads the data first if no companies are held; otherwise it shows a two-column picker of
     * companies and their communities.
     */
    private fun showPickerView() {
        if (options1Items.isEmpty()) {
            getCompany()
        } else {
            val pvOptions = OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    companyId = if (options1Items.size > 0) {
                        options1Items[options1].id
                    } else {
                        ""
                    }
                    val companyName =
                        if (options1Items.size > 0) options1Items[options1].pickerViewText else ""
                    communityId =
                        if (options2Items.isNotEmpty() && options2Items[options1].size > 0) options2Items[options1][option2].id.toString() else ""
                    val cityName =
                        if (options2Items.size > 0 && options2Items[options1].size > 0) options2Items[options1][option2].pickerViewText else ""
                    // An empty community name ends the selection with a toast, leaving the project
                    // text as it was.
                    if (TextUtils.isEmpty(cityName)) {
                        ToastUtil.showShort("请选择项目")
                        return@OnOptionsSelectListener
                    }

                    val community = options2Items[options1][option2]
                    val company = options1Items[options1]
                    findViewById<TextView>(R.id.tv_quality_inspection_items_name).text =
                        Tools.checkValue(companyName + " - " + cityName)
                }).setTitleText("请选择品检项目")
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setDividerColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setContentTextSize(20).build<Any>().apply {
                    // The two lists must have matching indexes, which getCommunity ensures by its
                    // sort.
                    setPicker(options1Items, options2Items as MutableList<MutableList<Community>>)
                }
            pvOptions.show()
        }
    }


    /**
     * Checks the inputs in a fixed order and shows a tip for the first one missing: project, then
     * plan, then task name, then inspectors.
     */
    private fun requestGenerateTask() {
        val qualityName = Tools.gText(findViewById<EditText>(R.id.et_quality_inspection_task_name)!!)
        when {
            communityId.isEmpty() -> showTipSelect("品检项目")
            planId.isEmpty() -> showTipSelect("品检方案")
            qualityName.isEmpty() -> showTipSelect("任务名称")
            ids.isEmpty() -> showTipSelect("品检人")
            else -> {
                // The task carries one community entry holding the task name and every selected
                // inspector id.
                val communityInfo = mutableListOf<Req.GenerateTask.CommunityUser>(
                    Req.GenerateTask.CommunityUser(
                        communityId,
                        qualityName,
                        ids
                    )
                )
                // rxLifeScope.launch takes the request block, then an error handler that shows a
                // failure tip, then a start action that shows the wait dialog before the request.
                rxLifeScope.launch({
                    val req = Req.GenerateTask(
                        communityInfo,
                        planId
                    )
                    val response = ApiQuality.generateTask(req)
                    if (response.isSuccess) {
                        TipDialog.show(
                            this@GenerateQualityInspectionTasksActy, if (response.isSuccess) "成功！" else "失败！",
                            if (response.isSuccess) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR
                        )
                        // On success the task list screen opens at index 0 with the stored
                        // isOffline flag, and 0 is posted on QUALITY_TASK_INDEX before this screen
                        // closes.
                        QualityInspectionTaskActy.newInstance(
                            this@GenerateQualityInspectionTasksActy,
                            0,
                            isOffline
                        )
                        LiveDataManager.instance?.with<Int>("QUALITY_TASK_INDEX")
                            ?.postValue(0)
                        finish()
                    } else {
                        // On a failed response RspCodeTip handles the response and the dialog is
                        // dismissed; the screen stays open with all inputs kept.
                        RspCodeTip.codeTip(response)
                        TipDialog.dismiss(200)
                    }
                }, {
                    TipDialog.show(this@GenerateQualityInspectionTasksActy, "失败！", TipDialog.TYPE.ERROR)
                }, { WaitDialog.show(this@GenerateQualityInspectionTasksActy, "请稍候...") })

            }
        }
    }

    private fun getData() {

    }
}
