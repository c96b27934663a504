/*
 * Lets the user pick a person from the company's patrol-user list, then either hands tasks or
 * reports over to that person through the server or returns the choice to the calling screen. A
 * caller first goes through newInstance, which stores the title, type, task ids and transfer flag
 * in companion fields and starts the screen for a result. initPresenter then wires listeners,
 * builds two adapters and loads the users. The loaded list lives in datas, the shown (possibly
 * filtered) list in temps and the chosen people in selectDatas; both adapters and the submit
 * button read and change these three lists. On submit, transfer picks one of four server calls by
 * type.
 */
package com.telmetor.modules.quality_check

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.double_sign.net.res.PatrolUserRes
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.google.android.flexbox.FlexboxLayoutManager
import com.jaydenxiao.common.commonutils.KeyBordUtil
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.AbstractTextWatcher
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.emergencies.PushMailModel
import com.evvaren.housekeeper.bean.vo.TransferVo
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.net.req.QualityTransferReq
import com.evvaren.housekeeper.net.req.RectificationTransferReq
import com.evvaren.housekeeper.ui.activity.work.burst.SelectContactActivity
import com.evvaren.housekeeper.ui.fragment.todo.TransferDialogFragment
import com.evvaren.housekeeper.util.ViewUtils
import kotlinx.android.synthetic.main.activity_select_contact_new_man.*

/**
 * 选择质量检查/整改转派人员Acty
 */
class SelectContactQualityRectifyActy : XActivity() {
    // Contact list adapter: it shows temps and sets the selection when an item is tapped.
    var adapter: MeAdapter<PatrolUserRes>? = null
    // Adapter for the wrapping row of chosen people; tapping a chip removes that person from the
    // selection.
    var selectAdapter: MeAdapter<PatrolUserRes>? = null
    // Full user list from the last successful load; every search filters from it.
    var datas: MutableList<PatrolUserRes> = mutableListOf()
    // List currently shown in rcl_contacts: the same object as datas after a load, or a new
    // filtered list after a search.
    var temps: List<PatrolUserRes> = mutableListOf()
    // People picked for submission; the contact tap handler empties it before adding, so after a
    // tap it holds one person.
    var selectDatas: MutableList<PatrolUserRes> = mutableListOf()

    private var companyId: String? = null

    companion object {
        @JvmField
        var CONTACT_TASK = 1001
        /**
         * Companion fields are shared by every instance; each newInstance call overwrites them, so
         * a screen reads whatever the last launch stored.
         */
        var mTitle: String = ""
        var type = ""
        var taskIds: List<Long> = mutableListOf()
        var taskLevel = ""
        var mTaskId: String = ""

        /**
         * true: submit opens the transfer dialog and calls the server; false: submit returns the
         * chosen person to the caller.
         */
        var isTransfer = false

        fun newInstance(
                context: AppCompatActivity,
                title: String = "",
                type: String,
                isTransfer: Boolean = true
        ) {
            // Short form for callers with no tasks: it passes an empty task list, level "0" and an
            // empty task id.
            newInstance(context, title, type, mutableListOf(), "0", "", isTransfer)
        }

        fun newInstance(
                context: AppCompatActivity,
                title: String = "",
                type: String = "",
                taskIds: List<Long> = mutableListOf(),
                taskLevel: String,
                taskId: String = "",
                isTransfer: Boolean = true
        ) {
            // Fields are assigned before the Intent starts, so they are already set when
            // initPresenter and the submit handler read them.
            SelectContactQualityRectifyActy.mTitle = title
            SelectContactQualityRectifyActy.type = type
            SelectContactQualityRectifyActy.taskIds = taskIds
            SelectContactQualityRectifyActy.taskLevel = taskLevel
            SelectContactQualityRectifyActy.mTaskId = taskId
            SelectContactQualityRectifyActy.isTransfer = isTransfer
            val intent = Intent(context, SelectContactQualityRectifyActy::class.java)
            // In the non-transfer path the screen answers with SelectContactActivity.CONTACT_TASK
            // and the chosen person under the extra "data".
            context.startActivityForResult(intent, CONTACT_TASK)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_select_contact_new_man

    override fun initPresenter() {
        companyId = SPUtils.getSharedStringData(applicationContext, "companyId")
        // Example: mTitle "整改" gives "请选择整改 转派人".
        tvBaseTitle.text = "请选择" + mTitle + " 转派人"
        tvBaseRight.visibility = View.VISIBLE
        // Adapters are created before getData, because handleData writes adapter?.datas and would
        // drop the list while adapter is still null.
        initClick()
        initAdapter()
        getData()
    }

    private fun initAdapter() {
        selectAdapter = object : MeAdapter<PatrolUserRes>(R.layout.layout_select_contact_item) {
            override fun convert(
                    holder: SuperRecyclerHolder?,
                    t: PatrolUserRes?,
                    layoutType: Int,
                    position: Int
            ) {
                // A null holder or item leaves the chip unbound.
                if (holder == null || t == null) {
                    return
                }
                holder.setText(R.id.tv_name, t.userName)
                holder.setText(R.id.tv_delete, "X")

                // With one chosen person every flag in temps is cleared and the selection emptied;
                // with several, only entries with the same userId are unchecked and the chip at
                // this position is removed.
                holder.setOnItemClickListenner(View.OnClickListener {
                    if (selectDatas.size == 1) {
                        temps.forEach {
                            it.isChecked = false
                        }
                        // Reassigning datas pushes the changed flags to the contact list.
                        adapter?.datas = temps
                        selectDatas.clear()
                        selectAdapter?.datas = selectDatas
                    } else if (selectDatas.size > 1) {
                        temps.forEach {
                            if (t.userId == it.userId) {
                                it.isChecked = false
                            }
                        }
                        adapter?.datas = temps
                        selectDatas.removeAt(position)
                        selectAdapter?.datas = selectDatas
                    }
                })
            }
        }
        // Flexbox lays the chips out in rows that wrap.
        val flexboxLayoutManager = FlexboxLayoutManager(this)

        rcl_select.layoutManager = flexboxLayoutManager
        rcl_select.adapter = selectAdapter
        //关闭加载更多
        srl.setEnableLoadMore(false)

        adapter =
                object : MeAdapter<PatrolUserRes>(R.layout.item_select_man) {
                    override fun convert(
                            holder: SuperRecyclerHolder?,
                            t: PatrolUserRes,
                            layoutType: Int,
                            position: Int
                    ) {
                        if (holder == null) {
                            return
                        }
                        holder.setText(R.id.tvName, t.userName)
                        val imgCheck: View = holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck)
                        // The tick shows when the flag is set or when a person with the same
                        // userId is in selectDatas, so the chosen person stays ticked even after
                        // the flags are reset.
                        imgCheck.visibility =
                                if (t.isChecked) View.VISIBLE
                                else selectDatas.filter { it.userId == t.userId }
                                        .run { if (isEmpty()) View.GONE else View.VISIBLE }

                        val tvFilterName = holder.getViewById(R.id.tvFilterName) as TextView
                        val imgHead = holder.getViewById(R.id.imgHead) as ImageView

                        // The badge shows the last two characters of the name: "王小明" has length 3,
                        // so substring(1, 3) gives "小明"; names of one or two characters are shown
                        // whole. The length comes from the trimmed name, but the cut is made on
                        // the untrimmed one.
                        val length = t.userName.trim { it <= ' ' }.length
                        tvFilterName.text =
                                if (length > 2) t.userName.substring(
                                        length - 2,
                                        length
                                )
                                else t.userName

                        // Head icons cycle through four images by position: position 5 gives 5 % 4
                        // = 1, the orange icon.
                        when (holder.adapterPosition % 4) {
                            0 -> imgHead.setImageResource(R.mipmap.icon_first_green)
                            1 -> imgHead.setImageResource(R.mipmap.icon_second_orange)
                            2 -> imgHead.setImageResource(R.mipmap.icon_third_purple)
                            3 -> imgHead.setImageResource(R.mipmap.icon_four_blue)
                        }

                        var select = temps.get(position).isChecked
                        holder.setOnItemClickListenner(View.OnClickListener {
                            // Each tap empties the selection and then adds the tapped person, so
                            // tapping another person replaces the choice and tapping the same
                            // person keeps it.
                            selectDatas.clear()
                            val imgCheck: View = holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck)
                            imgCheck.visibility =
                                    if (t.isChecked) View.GONE
                                    else {
                                        View.VISIBLE
                                    }

                            // When temps is datas and t is its entry at position, a false flag is
                            // flipped to true here, cleared by the loop below, then set again by
                            // !t.isChecked, so the tapped person ends up checked.
                            temps.get(position).isChecked = !t.isChecked
                            selectDatas.add(t)
                            //列表正在计算布局时不能刷新, 延后执行
                            if (rcl_select.isComputingLayout) {
                                rcl_select.post {
                                    // The posted and the direct branch do the same reset; they
                                    // differ only in timing.
                                    for (o in datas) {
                                        o.isChecked = false
                                    }
                                    datas.get(position).isChecked = !t.isChecked
                                    notifyDataSetChanged()
                                }
                            } else {
                                for (o in datas) {
                                    o.isChecked = false
                                }
                                datas.get(position).isChecked = !t.isChecked
                                notifyDataSetChanged()
                            }
                        })
                    }
                }

        rcl_contacts.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcl_contacts.adapter = adapter
    }

    private fun initClick() {
        // Pull-to-refresh reloads the whole user list.
        srl.setOnRefreshListener { getData() }
        btn_sunmit.setOnClickListener {
            // The flag comes from the companion and was set by the last newInstance call.
            if (SelectContactQualityRectifyActy.isTransfer) {
                val sels = mutableListOf<Long>()
                //打开转派Dialog
                for (o in selectDatas) {
                    sels.add(o.userId)
                }
                // Stopping on an empty selection keeps liables non-empty in transfer, where the
                // report branch calls first() and the "1"/"2" branches read index 0.
                if (sels.isEmpty()) {
                    showTipSelect("转派人")
                    return@setOnClickListener
                }

                // The confirm listener captures this sels list as built at submit time.
                val tfd = TransferDialogFragment.newInstance(true)
                tfd.show(supportFragmentManager, "transfer")
                tfd.setOnOkClickListener(View.OnClickListener { view ->
                    when (view.id) {
                        // Only tvConfirm starts the transfer; other clicked views do nothing here.
                        R.id.tvConfirm -> {
                            val transferVo = TransferVo()
                            transferVo.liables = mutableListOf()
                            transferVo.tasks = mutableListOf()
                            transferVo.liables.addAll(sels)
                            // Tasks are the taskIds stored in the companion.
                            transferVo.tasks.addAll(taskIds)
                            transfer(transferVo)
                        }
                    }
                })
                return@setOnClickListener
            }

            val intent = Intent()
            val bundle = Bundle()
            // Every person is put under the same key "push_mail", so the bundle keeps the last
            // one; with no selection the bundle is empty and the result is still sent.
            for (it in selectDatas) {
                bundle.putParcelable(
                    "push_mail",
                    PushMailModel("", it.userName, it.userId.toString())
                )
            }
            intent.putExtra("data", bundle)
            // The result code is SelectContactActivity's constant, not this class's CONTACT_TASK.
            setResult(SelectContactActivity.CONTACT_TASK, intent)
            finish()
        }

        // Filters on every keystroke; emptying the field calls getSearchData(""), which matches
        // every name and restores the full list.
        etSearch!!.addTextChangedListener(object : AbstractTextWatcher() {
            override fun textChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                getSearchData(s.toString())
            }
        })
    }

    fun transfer(transferVo: TransferVo) {
        // Only the "1" and "2" branches below use this subscriber.
        val subscriber = object : AbstractSubscriber<BaseResponse<*>>() {
            override fun onSuccess(t: BaseResponse<*>?) {
                // A null response shows no message.
                if (t != null) {
                    if (t.isSuccess()) {
                        showTip("转派成功")
                        // finish only schedules the close, so the refresh posts below still run.
                        finish()

                        //通知刷新相应的检查任务列表和整改验收列表
                        when (type) {
                            "1" -> {
                                LiveDataManager.getInstance()
                                        ?.with<Any>("refresh_quality_task")
                                        ?.postValue(Any())
                            }
                            "2" -> {
                                LiveDataManager.getInstance()
                                        ?.with<Any>("refresh_rectify_acceptance")
                                        ?.postValue(Any())
                            }
                            else -> {
                            }
                        }
                    } else {
                        RspCodeTip.codeTip(t)
                    }
                }
            }

            override fun onFailed(errorMsg: String, errorCode: String) {
                ToastUtil.showShort(errorMsg)
            }

            override fun onCompleted() {

            }
        }
        // Two types run as coroutines on rxLifeScope, tied to this activity's lifecycle, and two
        // go through the subscriber; any other type sends nothing and the screen stays open.
        when (type) {
            //转派质量隐患 Task任务
            "type_quality_task" -> rxLifeScope.launch({
                ApiQuality.transferTask(
                        Req.TaskTransfer(
                                transferVo.tasks,
                                transferVo.liables
                        )
                ).let { transferred(it) }
            }, {
                // Any error thrown in the coroutine is shown as its message, or "转派失败" when it has
                // none.
                ToastUtil.showShort(it.message ?: "转派失败")
            })
            "type_quality_report" -> rxLifeScope.launch({
                // A report goes to a single person: the first of liables.
                ApiQuality.transferReport(
                        Req.RepTransfer(
                                transferVo.tasks,
                                transferVo.liables.first()
                        )
                ).let { transferred(it) }
            }, {
                ToastUtil.showShort(it.message ?: "转派失败")
            })
            "1" -> RetrofitUtils.transferQuality(
                    this,
                    QualityTransferReq(transferVo.liables[0].toString(), transferVo.tasks),
                    subscriber
            )
            "2" -> RetrofitUtils.transferRectify(
                    this,
                    RectificationTransferReq(transferVo.liables[0].toString(), transferVo.tasks),
                    subscriber
            )
        }

    }

    @OnClick(
            com.evvaren.housekeeper.beta.R.id.imgClear,
            com.evvaren.housekeeper.beta.R.id.rlClear,
            com.evvaren.housekeeper.beta.R.id.rlSearch
    )
    fun click(view: View) {
        when (view.id) {
            // Both clear controls empty the text, and through the watcher this restores the full
            // list.
            com.evvaren.housekeeper.beta.R.id.rlClear -> {
                etSearch?.setText("")
            }
            com.evvaren.housekeeper.beta.R.id.imgClear -> etSearch?.setText("")
            // rlSearch runs the explicit search.
            com.evvaren.housekeeper.beta.R.id.rlSearch -> search()
        }
    }

    /** A coroutine transfer's answer: done and closed, or the server's refusal told. */
    private fun transferred(response: BaseResponse<String>) {
        // Unlike the subscriber path in transfer, no LiveData refresh is posted here.
        if (response.isSuccess()) {
            showTip("转派成功")
            finish()
        } else RspCodeTip.codeTip(response)
    }

    private fun search() {
        // The keyboard is hidden before the content check, so it also closes on empty input.
        KeyBordUtil.hideSoftKeyboard(etSearch)

        // Trimming drops leading and trailing characters up to ' ', so input made only of spaces
        // counts as empty and only shows a toast.
        val content = etSearch!!.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请输入搜索内容")
            return
        }

        getSearchData(content)
    }

    private fun getSearchData(content: String) {
        // The filter always starts from datas, so typing "王" and then "王小" gives the same result
        // as typing "王小" at once; the match is a plain substring test. The new list means temps is
        // no longer the same object as datas.
        temps = datas
                .filter {
                    it.userName.contains(content)
                }
                .toList()

        adapter?.datas = temps
    }

    private fun getData(name: String = "") {
        // Without a network connection no request is made.
        if (NetWorkUtils.isNetConnected(this)) {
            getDataByNet(name)
        }
    }

    private fun handleData(mapBaseResponse: List<PatrolUserRes>) {
        // The cast keeps the response's own list as datas, so later flag changes write into it;
        // this relies on that list being mutable at runtime.
        datas = mapBaseResponse as MutableList<PatrolUserRes>
        rcl_contacts.setIsVisible(mapBaseResponse.isNotEmpty())
        ll_empty.setIsVisible(mapBaseResponse.isEmpty())
        // After a load, temps and datas are the same list object.
        temps = datas
        adapter?.datas = temps
    }

    private fun getDataByNet(name: String = "") {
        val params = HashMap<String, Any>()
        // The request uses Api.companyId(), not the companyId field.
        params["companyId"] = Api.companyId()
        RetrofitUtils.getPatrolUser2(this, params, object : AbstractSubscriber<BaseResponse<List<PatrolUserRes>>>() {
            override fun onSuccess(t: BaseResponse<List<PatrolUserRes>>) {
                // The refresh indicator is closed on every outcome.
                ViewUtils.closeRefresh(srl)
                if (t.isSuccess()) {
                    val mapBaseResponse = t.data
                    // Null data leaves the previous list in place.
                    if (mapBaseResponse != null) {
                        handleData(mapBaseResponse)
                    }
                } else {
                    RspCodeTip.codeTip(t)
                }
            }

            override fun onFailed(errorMsg: String, errorCode: String) {
                ToastUtil.showShort(errorMsg)
                ViewUtils.closeRefresh(srl)
            }

            override fun onCompleted() {
                ViewUtils.closeRefresh(srl)
            }
        })
    }
}
