/*
 * Lets the user pick contacts from a fetched user list, filter them by name, and then either hand
 * the choice back to another screen or transfer tasks to the chosen people. Launch settings live
 * in companion-object fields that newInstance writes before starting the activity, so they outlive
 * any one instance and must be set before every launch. getDataByNet loads users into datas,
 * handleData mirrors them into temps for the contact list, and taps on rows update isChecked flags
 * and selectDatas, which feeds the chip list of chosen people. In transfer mode a confirm dialog
 * builds a TransferVo for transfer(); otherwise the selection is posted through LiveDataManager
 * under push_type and the activity closes.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.req.Req
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.google.android.flexbox.FlexboxLayoutManager
import com.jaydenxiao.common.commonutils.KeyBordUtil
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.AbstractTextWatcher
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.vo.TransferVo
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.net.req.QualityTransferReq
import com.evvaren.housekeeper.net.req.RectificationTransferReq
import com.evvaren.housekeeper.ui.fragment.todo.TransferDialogFragment
import com.evvaren.housekeeper.util.ViewUtils
import kotlinx.android.synthetic.main.activity_select_contact_new_man.*

class SelectContactQualityTransferActy : XActivity() {

    // Full user list from the last load; checked flags are kept here so they persist when a search
    // narrows the visible list.
    private var datas: List<Res.UserList> = ArrayList()

    // List the contact adapter currently shows, either datas itself or a name-filtered subset of
    // it; row positions index into this list.
    private var temps: List<Res.UserList> = ArrayList()

    // Adapter for the vertical contact list, bound to temps.
    private var adapter: MeAdapter<Res.UserList>? = null
    // Adapter for the wrapping chip row of chosen users, bound to selectDatas or a deduplicated
    // view of it.
    private var selectAdapter: MeAdapter<Res.UserList>? = null

    companion object {
        /**
         * Current selection, shared with the caller: newInstance stores the caller's list
         * reference here, so removals and additions act on that same list.
         */
        var selectDatas = mutableListOf<Res.UserList>()
        /**
         * Request code used when this screen is started for a result.
         */
        @JvmField
        var CONTACT_TASK = 1001
        var mTitle = ""
        var type = ""
        var taskIds: List<Long> = ArrayList()
        var taskLevel = ""
        var mTaskId = ""
        var push_type = ""
        var companyId = ""
        var isTransfer = false
        var isSingle = false
        var hasCompanyId = false
        /**
         * Reassigns every static field, so any argument left out goes back to its default rather
         * than keeping the value from an earlier launch.
         */
        fun newInstance(
                context: AppCompatActivity,
                title: String = "",
                type: String = "",
                taskIds: List<Long> = ArrayList(),
                taskLevel: String = "",
                taskId: String = "",
                isTransfer: Boolean = false,
                isSingle: Boolean = false,
                hasCompanyId: Boolean = false,
                companyId: String = "",
                push_type: String = "",
                selectDatas: MutableList<Res.UserList> = ArrayList()) {
            SelectContactQualityTransferActy.mTitle = title
            SelectContactQualityTransferActy.type = type
            SelectContactQualityTransferActy.taskIds = taskIds
            SelectContactQualityTransferActy.taskLevel = taskLevel
            SelectContactQualityTransferActy.mTaskId = taskId
            SelectContactQualityTransferActy.isTransfer = isTransfer
            SelectContactQualityTransferActy.isSingle = isSingle
            SelectContactQualityTransferActy.hasCompanyId = hasCompanyId
            SelectContactQualityTransferActy.companyId = companyId
            SelectContactQualityTransferActy.push_type = push_type
            SelectContactQualityTransferActy.selectDatas = selectDatas

            val intent = Intent(context, SelectContactQualityTransferActy::class.java)
            context.startActivityForResult(intent, CONTACT_TASK)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_select_contact_new_man
    }

    override fun initPresenter() {
        // Falls back to a default label when no title was given.
        tvBaseTitle.text = "请选择${if (mTitle.isEmpty()) "转派人" else mTitle} "
        tvBaseRight.visibility = View.VISIBLE

        initClick()

        initAdapter()

        getData()

        // Shows chips for any preselected users right away, before the network load returns.
        selectAdapter?.setDatas(selectDatas)
    }

    private fun initAdapter() {
        selectAdapter = object : MeAdapter<Res.UserList>(R.layout.layout_select_contact_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: Res.UserList?, layoutType: Int, position: Int) {
                if (holder == null || t == null)
                    return
                holder.setText(R.id.tv_name, t.petName)

                holder.setText(R.id.tv_delete, "X")

                // Tapping a chip removes that user; with one chip left every flag in datas is
                // cleared, otherwise only the entry with the same userId is unchecked, and the
                // contact list is redrawn so its checkmarks match.
                holder.setOnItemClickListenner(View.OnClickListener {
                    if (selectDatas.size == 1) {
                        datas.forEach { it?.isChecked = false }
                        adapter?.setDatas(temps)
                        // Removes by the chip's adapter position, which assumes the chip list and
                        // selectDatas are in the same order.
                        selectDatas.removeAt(position)
                        selectAdapter?.setDatas(selectDatas)
                    } else if (selectDatas.size > 1) {
                        datas.forEach {
                            if (t.userId == it?.userId)
                                it?.isChecked = false
                        }
                        adapter?.setDatas(temps)
                        selectDatas.removeAt(position)
                        selectAdapter?.setDatas(selectDatas)
                    }
                })
            }
        }
        val manager = FlexboxLayoutManager(this)
        rcl_select.layoutManager = manager
        rcl_select.adapter = selectAdapter

        srl.setEnableLoadMore(false)

        adapter = object : MeAdapter<Res.UserList>(R.layout.item_select_man) {
            override fun convert(holder: SuperRecyclerHolder?, t: Res.UserList, layoutType: Int, position: Int) {
                if (holder == null)
                    return
                holder.setText(R.id.tvName, t.petName)

                val imgCheck = holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck)
                // A row counts as chosen if its own flag is set or its userId is in selectDatas,
                // so users passed in by the caller show a checkmark even though the fetched
                // object's flag is false.
                imgCheck.visibility = if (t.isChecked || selectDatas.any { it?.userId == t.userId }) View.VISIBLE else View.GONE

                val filterNameView = holder.getViewById(R.id.tvFilterName) as TextView
                val headView = holder.getViewById(R.id.imgHead) as ImageView
                // Shows the last two characters in the avatar bubble: for petName "abcde" the
                // length is 5, so substring(3, 5) gives "de"; names of up to two characters are
                // shown whole.
                val length = t.petName.trim().length
                if (length > 2)
                    filterNameView.text = t.petName.substring(length - 2, length)
                else
                    filterNameView.text = t.petName
                // Avatar colour cycles every four rows, e.g. position 5 gives 5 % 4 = 1, the
                // orange icon.
                when (holder.adapterPosition % 4) {
                    0 -> headView.setImageResource(R.mipmap.icon_first_green)
                    1 -> headView.setImageResource(R.mipmap.icon_second_orange)
                    2 -> headView.setImageResource(R.mipmap.icon_third_purple)
                    3 -> headView.setImageResource(R.mipmap.icon_four_blue)
                }

                holder.setOnItemClickListenner(View.OnClickListener {
                    // In single mode a tap always selects; in multi mode it flips the current
                    // state, taking selectDatas membership into account as well as the flag.
                    val checked = isSingle || !(t.isChecked || selectDatas.any { it?.userId == t.userId })
                    temps[position].isChecked = checked
                    // Entries in selectDatas may be different objects from those in temps, so
                    // their flags are synced by userId.
                    selectDatas.forEach { if (it?.userId == t.userId) it.isChecked = checked }
                    holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck).visibility = if (t.isChecked) View.VISIBLE else View.GONE

                    // Single mode replaces the whole selection with the tapped user and unchecks
                    // every other visible row; no submit button is needed because the action
                    // happens at once.
                    if (isSingle) {
                        btn_sunmit.visibility = View.GONE
                        selectDatas.clear()
                        for (i in temps.indices)
                            if (position != i)
                                temps[i].isChecked = false
                        selectDatas.add(temps[position])
                        if (isTransfer) {

                            val ids = ArrayList<Long>()
                            // userId is converted with toLong, so a non-numeric id would throw
                            // here.
                            selectDatas.forEach { user -> user?.userId?.let { ids.add(it.toLong()) } }
                            if (ids.isEmpty())
                                showTipSelect("转派人")
                            else {
                                TransferDialogFragment.newInstance(true).let { fragment ->
                                    fragment.show(supportFragmentManager, "transfer")
                                    fragment.setOnOkClickListener(View.OnClickListener {
                                        if (it.id == R.id.tvConfirm) {
                                            val vo = TransferVo()
                                            vo.liables = arrayListOf()
                                            vo.tasks = arrayListOf()
                                            vo.liables.addAll(ids)
                                            vo.tasks.addAll(taskIds)
                                            transfer(vo)
                                        }
                                    })
                                }
                            }
                        } else {
                            // Returns the single chosen user to the listener registered under
                            // push_type and closes.
                            LiveDataManager.instance?.with<MutableList<Res.UserList>>(push_type)?.postValue(selectDatas)
                            finish()
                        }
                    } else {
                        btn_sunmit.visibility = View.VISIBLE

                        // Multi mode copies the flags from selectDatas onto the matching datas
                        // entries and then rebuilds selectDatas from the checked users in datas.
                        // As a result, preselected users who are not in the loaded list are
                        // dropped after the first tap.
                        selectDatas.forEach {
                            for (i in datas.indices) {
                                if (it.userId == datas[i].userId) {
                                    datas[i].isChecked = it.isChecked
                                }
                            }
                        }

                        selectDatas.clear()
                        selectDatas.addAll(datas.filter { it.isChecked })
                    }
                    // Chips show each checked user once, even if the caller's list held duplicates
                    // by userId.
                    selectAdapter?.setDatas(selectDatas.distinctBy { it.userId }.filter { it.isChecked })
                })
            }
        }
        rcl_contacts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rcl_contacts.adapter = adapter

    }

    private fun initClick() {
        //下拉刷新
        srl.setOnRefreshListener {
            // Pull-to-refresh reloads the whole list with no name filter.
            getData()
        }

        // Submit is visible only in multi mode; it either starts the transfer flow or returns the
        // selection.
        btn_sunmit.setOnClickListener {
            if (isTransfer) {

                val ids = ArrayList<Long>()
                // Collects every selected id, checked or not, because selectDatas has already been
                // rebuilt from checked rows in multi mode.
                selectDatas.forEach { user -> user?.userId?.let { ids.add(it.toLong()) } }
                if (ids.isEmpty())
                    showTipSelect("转派人")
                else {
                    TransferDialogFragment.newInstance(true).let { fragment ->
                        fragment.show(supportFragmentManager, "transfer")
                        fragment.setOnOkClickListener(View.OnClickListener {
                            if (it.id == R.id.tvConfirm) {

                                val vo = TransferVo()
                                vo.liables = arrayListOf()
                                vo.tasks = arrayListOf()
                                vo.liables.addAll(ids)
                                vo.tasks.addAll(taskIds)
                                transfer(vo)
                            }
                        })
                    }
                }
            } else {
                // Returns a deduplicated list of only the checked users, as a new list, rather
                // than selectDatas itself.
                LiveDataManager.instance?.with<MutableList<Res.UserList>>(push_type)?.postValue(
                        selectDatas.distinctBy { it.userId }.filter { it.isChecked }.toMutableList()
                )
                finish()
            }
        }
        // Filters the list on every keystroke, so the search button is not needed for live
        // filtering.
        etSearch.addTextChangedListener(object : AbstractTextWatcher() {
            override fun textChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                getSearchData(s.toString())
            }
        })
    }

    // Sends the transfer through the endpoint that matches type. Types "1" and "2" use subscriber
    // callbacks and send only the first liable as a string; "type_quality_task" sends every liable
    // id; "type_quality_report" sends the first. Any other type sends nothing.
    fun transfer(transferVo: TransferVo) {
        val o = object : AbstractSubscriber<BaseResponse<*>>() {

            override fun onSuccess(res: BaseResponse<*>?) {
                if (res != null) {
                    if (res.isSuccess()) {
                        showTip("转派成功")
                        finish()
                        // The refresh event is posted after finish(), so the listening screen
                        // reloads its task list once this one closes.
                        when (type) {
                            "1" -> LiveDataManager.instance?.with<Any>("refresh_quality_task")?.postValue(Any())
                            "2" -> LiveDataManager.instance?.with<Any>("refresh_rectify_acceptance")?.postValue(Any())
                        }
                    } else {
                        RspCodeTip.codeTip(res)
                    }
                }
            }

            override fun onFailed(errorMsg: String, errorCode: String) {
                ToastUtil.showShort(errorMsg)
            }

            override fun onCompleted() {

            }
        }

        when (type) {
            "1" -> RetrofitUtils.transferQuality(this, QualityTransferReq(transferVo.liables[0].toString(), transferVo.tasks), o)
            "2" -> RetrofitUtils.transferRectify(this, RectificationTransferReq(transferVo.liables[0].toString(), transferVo.tasks), o)
            "type_quality_task" -> this.rxLifeScope.launch({
                // Coroutine variant: the suspend call returns the response directly, and the
                // second lambda in launch handles thrown errors.
                ApiQuality.transferTask(Req.TaskTransfer(transferVo.tasks, transferVo.liables)).let {
                    if (it.isSuccess()) {
                        showTip("转派成功")
                        // Posting 0 under this key tells the listening screen which tab or index
                        // to show after the transfer.
                        LiveDataManager.instance?.with<Int>("QUALITY_TASK_INDEX")?.postValue(0)
                        finish()
                    } else RspCodeTip.codeTip(it)
                }
            }, {
                ToastUtil.showShort(it.message ?: "转派失败")
            })
            "type_quality_report" -> this.rxLifeScope.launch({
                ApiQuality.transferReport(Req.RepTransfer(transferVo.tasks, transferVo.liables.first())).let {
                    if (it.isSuccess()) {
                        showTip("转派成功")
                        LiveDataManager.instance?.with<Int>("QUALITY_REPORT_INDEX")?.postValue(0)
                        finish()
                    } else RspCodeTip.codeTip(it)
                }
            }, {
                ToastUtil.showShort(it.message ?: "转派失败")
            })
        }
    }

    // ButterKnife wiring: both clear controls empty the search box, which fires the text watcher
    // and restores the full list, since every name contains "".
    @OnClick(com.evvaren.housekeeper.beta.R.id.imgClear, com.evvaren.housekeeper.beta.R.id.rlClear, com.evvaren.housekeeper.beta.R.id.rlSearch)
    fun click(view: View) {
        when (view.id) {
            com.evvaren.housekeeper.beta.R.id.imgClear, com.evvaren.housekeeper.beta.R.id.rlClear -> findViewById<EditText>(R.id.etSearch)?.setText("")
            com.evvaren.housekeeper.beta.R.id.rlSearch -> search()
        }
    }

    private fun search() {
        // Hides the keyboard before the check, so it closes even when the search is rejected.
        KeyBordUtil.hideSoftKeyboard(etSearch)
        val key = etSearch.text.toString().trim()
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showShort("请输入搜索内容")
            return
        }

        getSearchData(key)
    }

    private fun getSearchData(content: String) {
        // Plain case-sensitive substring match on petName; an empty query keeps every user.
        temps = datas.filter { it.petName.contains(content) }
        adapter?.setDatas(temps)
    }

    private fun getData(name: String = "") {
        // Without a connection no request is made and the current list stays as it is.
        if (NetWorkUtils.isNetConnected(this))
            getDataByNet(name)
    }

    private fun handleData(mapBaseResponse: List<Res.UserList>) {
        datas = mapBaseResponse
        // Swaps between the contact list and the empty-state view depending on whether any users
        // came back.
        setIsVisible(rcl_contacts, datas.isNotEmpty())
        setIsVisible(ll_empty, datas.isEmpty())

        // Resets the visible list to everything loaded, so any search text in the box is no longer
        // applied after a reload.
        temps = datas
        adapter?.setDatas(temps)
    }

    private fun getDataByNet(name: String = "") {
        rxLifeScope.launch({
            // Stops the refresh spinner before the request runs, so it does not wait for the
            // response.
            ViewUtils.closeRefresh(srl)

            handleData(ApiQuality.getUserList(name, companyId, hasCompanyId))

        }, {
            // Error path only stops the spinner; the previous list stays on screen and no message
            // is shown.
            ViewUtils.closeRefresh(srl)
        })
    }

}
