/*
 * Lets the user pick one or several people from a user list fetched from the server, then hands
 * the choice back. The choice either goes to a LiveData channel or is saved as the handlers of a
 * quality task. Callers configure the screen through newInstance, which writes its arguments into
 * companion fields before starting the activity, so the activity reads them as shared static state
 * rather than from the Intent. The full list lives in datas, the rows on screen (possibly
 * search-filtered) in temps, and the chosen users in selectDatas, which feeds a chip row above the
 * list. Item clicks, chip removals and searches keep these three in step, and the submit button
 * posts or saves the deduplicated checked entries.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import com.kongzue.dialog.v3.TipDialog
import com.kongzue.dialog.v3.WaitDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class SelectQualityHandleActy : XActivity() {
    /**
     * Holds the launch arguments; they persist across activity instances until the next
     * newInstance call overwrites them.
     */
    companion object {
        var isSingle = false
        @JvmField
        var CONTACT_TASK = 1001
        var selectType = ""
        var mTitle = ""
        var mTaskId = ""
        var companyId = ""
        var push_type = ""
        /**
         * Every argument overwrites its companion field, so anything not passed falls back to its
         * default instead of keeping an earlier launch's value; the activity is then started for a
         * result with request code CONTACT_TASK.
         */
        fun newInstance(
            context: AppCompatActivity,
            selectType: String = "",
            title: String = "",
            taskId: String = "",
            isSingle: Boolean = false,
            companyId: String = "",
            push_type: String = "",
            selectDatas: MutableList<Res.UserList> = arrayListOf(),

        ) {
            this.selectType = selectType
            this.mTitle = title
            this.mTaskId = taskId
            this.isSingle = isSingle
            this.companyId = companyId
            this.push_type = push_type
            // The caller's list is stored by reference, so chips added or removed here change the
            // caller's list too.
            this.selectDatas = selectDatas
            context.startActivityForResult(Intent(context, SelectQualityHandleActy::class.java), CONTACT_TASK)
        }

        var selectDatas = mutableListOf<Res.UserList>()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_contact_new_man
    }

    /**Adapter*/
    var adapter: MeAdapter<Res.UserList>? = null
    var selectAdapter: MeAdapter<Res.UserList>? = null

    /** 数据列表*/
    var datas: List<Res.UserList> = mutableListOf()
    /**
     * Click handlers index this list by adapter position, so it has to be the same list the main
     * adapter currently shows.
     */
    var temps: List<Res.UserList> = mutableListOf()//备份数据
    override fun initPresenter() {
        tvBaseTitle.text = "请选择${mTitle} "
        tvBaseRight.visibility = View.VISIBLE
        initClick()
        // initAdapter has to run before the chips are filled below, otherwise selectAdapter would
        // still be null and the assignment would be skipped.
        initAdapter()
        getData()
        // getData only starts an asynchronous request, so the chips show the caller's preselection
        // at once while the list arrives later.
        selectAdapter?.datas = selectDatas
    }

    private fun initAdapter() {
        // Tapping a chip removes that user from selectDatas and clears their check in datas, then
        // the main list is redrawn from temps so its check marks follow.
        selectAdapter = object : MeAdapter<Res.UserList>(R.layout.layout_select_contact_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: Res.UserList?, layoutType: Int, position: Int) {
                if (holder != null && t != null) {
                    holder.setText(R.id.tv_name, t.petName)
                    holder.setText(R.id.tv_delete, "X")

                    holder.setOnItemClickListenner(View.OnClickListener {
                        // With one chip left every row in datas is unchecked; with more, only the
                        // rows matching this user's id are.
                        if (selectDatas!!.size == 1) {

                            datas.forEach{ list ->

                                list?.isChecked = false

                            }
                            adapter?.datas = temps
                            selectDatas.removeAt(position)

                            selectAdapter?.datas = selectDatas
                        } else if (selectDatas!!.size > 1) {


                            datas!!.forEach { list ->
                                if (t.userId == list?.userId) {
                                    list?.isChecked = false
                                }
                            }
                            adapter?.datas = temps


                            selectDatas.removeAt(position)
                            selectAdapter?.datas = selectDatas
                        }
                    })
                }

            }
        }
        // Flexbox lets the chips wrap onto several lines instead of one scrolling row.
        val manager = FlexboxLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_select).layoutManager = manager
        findViewById<RecyclerView>(R.id.rcl_select).adapter = selectAdapter
        /**列表adapter*/
        /** 是否显示下拉刷新，和加载 */
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)
        adapter = object : MeAdapter<Res.UserList>(R.layout.item_select_man) {

            override fun convert(holder: SuperRecyclerHolder?, t: Res.UserList, layoutType: Int, position: Int) {
                if (holder != null) {
                    holder.setText(R.id.tvName, t.petName)

                    val viewById: View = holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck)
                    // A row shows its check mark when its own flag is set or when selectDatas
                    // already holds the same userId, so users preselected by the caller appear
                    // checked even though their rows are fresh objects from the server.
                    var isVide = false
                    if (!t.isChecked) {
                        var bean = selectDatas?.filter { it?.userId == t?.userId }

                        isVide = bean!!.toList().isEmpty()

                    }
                    viewById.visibility = if (isVide) View.GONE else View.VISIBLE

                    val mTextView = holder.getViewById(R.id.tvFilterName) as TextView
                    val imageFS = holder.getViewById(R.id.imgHead) as ImageView
                    // The avatar text is the last two characters of the name; for a
                    // three-character name like "ABC" it shows "BC", and names of two or fewer
                    // characters are shown whole.
                    val length = t.petName.trim().length
                    if (length > 2) {
                        val substring = t.petName.substring(length - 2, length)
                        mTextView.text = substring
                    } else {
                        mTextView.text = t.petName
                    }
                    // 按位置循环使用四种头像底色
                    when (holder.adapterPosition % 4) {
                        0 -> {
                            imageFS.setImageResource(R.mipmap.icon_first_green)
                        }
                        1 -> {
                            imageFS.setImageResource(R.mipmap.icon_second_orange)
                        }
                        2 -> {
                            imageFS.setImageResource(R.mipmap.icon_third_purple)
                        }
                        3 -> {
                            imageFS.setImageResource(R.mipmap.icon_four_blue)
                        }
                    }
                    holder.setOnItemClickListenner(View.OnClickListener {

                        // t is the row at this position in temps, so this flips its flag and the
                        // mark is redrawn directly without notifying the adapter.
                        temps[position]!!.isChecked = !t.isChecked

                        val viewById: View = holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck)
                        viewById.visibility = if (t.isChecked) View.VISIBLE else View.GONE

                        // In single mode the submit button is hidden, every other shown row is
                        // unchecked, and the one chosen user is posted on the push_type channel
                        // before the screen closes, so saveHandle is never reached from here.
                        if (isSingle) {
                            findViewById<Button>(R.id.btn_sunmit).visibility = View.GONE
                            selectDatas.clear()
                            for ((i) in temps.withIndex()) {
                                if (position != i) {
                                    temps[i].isChecked = false
                                }

                            }
                            selectDatas.add(temps[position])
                            LiveDataManager.instance?.with<MutableList<Res.UserList>>(push_type)?.postValue(selectDatas)
                            finish()

                        } else {
                            findViewById<Button>(R.id.btn_sunmit).visibility = View.VISIBLE

                            // For each user in selectDatas, every datas row with the same userId
                            // is given that user's flag before the selection is rebuilt.
                            selectDatas?.forEach { list ->
                                datas!!.forEachIndexed { i, content ->

                                    if (list.userId == content.userId) {
                                        datas!![i]?.isChecked = list.isChecked
                                    }
                                }

                            }
                            // selectDatas is rebuilt from the checked rows of the full datas list,
                            // not of the filtered temps, so picks hidden by a search stay
                            // selected.
                            selectDatas.clear()
                            val newArrs =
                                ArrayList<Res.UserList>()
                            for (temp in datas!!) {
                                if (temp.isChecked) {
                                    newArrs.add(temp)
                                }
                            }
                            selectDatas?.addAll(newArrs)

                        }
                        selectAdapter?.let {

                            // Keeps the first entry per userId, because HashSet.add returns false
                            // on repeats, then drops unchecked ones; e.g. [A checked, A checked, B
                            // unchecked] becomes [A].
                            val set: MutableSet<String?> = HashSet()
                            val newList = ArrayList<Res.UserList>()
                            for (cd in selectDatas!!) {
                                if (set.add(cd.userId)) {
                                    newList.add(cd)
                                }
                            }
                            val newArrs =
                                ArrayList<Res.UserList>()
                            for (temp in newList!!) {
                                if (temp.isChecked) {
                                    newArrs.add(temp)
                                }
                            }
                            it.datas = newArrs

                        }
                    })
                }
            }
        }
        findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcl_contacts).adapter = adapter
    }

    /*** 设置点击事件*/
    private fun initClick() {
        /** 设置下拉刷新*/
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData()
            }
        })
        findViewById<Button>(R.id.btn_sunmit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // selectType "1" saves the selection as task handlers on the server; any other
                // value only posts the deduplicated checked users back on push_type and closes.
                if (selectType == "1") {
                    saveHandle()
                } else {
                    LiveDataManager.instance?.with<MutableList<Res.UserList>>(push_type)?.let {
                        val set: MutableSet<String?> = HashSet()
                        val newList: MutableList<Res.UserList> = mutableListOf()
                        for (cd in selectDatas!!) {
                            if (set.add(cd.userId)) {
                                newList.add(cd)
                            }
                        }
                        val newArrs =
                            ArrayList<Res.UserList>()
                        for (temp in newList!!) {
                            if (temp.isChecked) {
                                newArrs.add(temp)
                            }
                        }
                        it.postValue(newArrs)

                    }
                    // finish runs even when no LiveData manager is available, so the screen then
                    // closes without posting anything.
                    finish()

                }

            }

        })

        /**搜索事件监听*/
        findViewById<EditText>(R.id.etSearch)!!.addTextChangedListener(object : AbstractTextWatcher() {
            // Refilters on every keystroke, so the search button mainly hides the keyboard and
            // warns on an empty query.
            override fun textChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                getSearchData(s.toString())
            }
        })
    }

    private fun saveHandle() {

        // Each userId is parsed with toLong; entries whose userId is null are skipped.
        var managerId = mutableListOf<Long>()
        selectDatas!!.forEach { list ->
            list?.userId?.let {
                managerId.add(it.toLong())
            }
        }


        // With nobody selected, a tip asks for a 整改人 and no request is sent.
        if (managerId!!.isEmpty()) {
            showTipSelect("整改人")
            return
        }
        var body = Req.TaskSaveHandle(mTaskId, managerId)

        // WaitDialog opens in onStart. On success a tip dialog replaces it, 1 is posted on
        // QUALITY_REPORT_INDEX and the screen closes. Otherwise RspCodeTip reports the response
        // and the dialog is closed through TipDialog.dismiss with a delay argument of 200.
        rxLifeScope.launch(
            {
                val response = ApiQuality.saveHandle(body)
                if (response.isSuccess) {
                    TipDialog.show(
                        this@SelectQualityHandleActy,
                        if (response.isSuccess) "成功！" else "失败！",
                        if (response.isSuccess) TipDialog.TYPE.SUCCESS else TipDialog.TYPE.ERROR
                    )
                    LiveDataManager.instance?.let {
                        it.with<Int>("QUALITY_REPORT_INDEX")?.postValue(1)
                    }
                    finish()

                } else {
                    RspCodeTip.codeTip(response)
                    TipDialog.dismiss(200)

                }

            },
            onStart = { WaitDialog.show(this@SelectQualityHandleActy, "请稍候...") }
        )
    }

    @OnClick(
        com.evvaren.housekeeper.beta.R.id.imgClear,
        com.evvaren.housekeeper.beta.R.id.rlClear,
        com.evvaren.housekeeper.beta.R.id.rlSearch
    )
    /**
     * Both clear controls empty the search box; the text watcher then filters with an empty key,
     * which every name contains, so the full list returns.
     */
    fun click(view: View) {
        when (view.id) {
            com.evvaren.housekeeper.beta.R.id.imgClear -> {
                findViewById<EditText>(R.id.etSearch)?.setText("")
            }
            com.evvaren.housekeeper.beta.R.id.rlClear -> {
                findViewById<EditText>(R.id.etSearch)?.setText("")
            }
            com.evvaren.housekeeper.beta.R.id.rlSearch -> {
                search()
            }
        }
    }

    private fun search() {
        KeyBordUtil.hideSoftKeyboard(findViewById<EditText>(R.id.etSearch))
        // Trimming drops every character up to and including the space, which covers control
        // characters as well as blanks.
        val key = findViewById<EditText>(R.id.etSearch)!!.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showShort("请输入搜索内容")
            return
        }
        getSearchData(key)
    }

    private fun getSearchData(key: String) {
        (datas!!.filter {
            it.petName.contains(key)
        }).toList().also {
            temps = it
        }.let {
            adapter?.datas = it
        }
    }

    private fun getData(name: String = "") {
        // Without a connection no request is made and the current list stays as it is.
        if (NetWorkUtils.isNetConnected(this)) {
            getDataByNet(name)
        }
    }

    private fun handleData(mapBaseResponse: List<Res.UserList>) {
        // A fresh load resets temps and the adapter to the full list, which drops any search
        // filter that was active.
        datas = mapBaseResponse
        setIsVisible(findViewById<RecyclerView>(R.id.rcl_contacts), mapBaseResponse.isNotEmpty())
        setIsVisible(findViewById<LinearLayout>(R.id.ll_empty), mapBaseResponse.isEmpty())
        temps = datas!!
        adapter?.datas = datas!!
    }

    private fun getDataByNet(name: String = "") {
        rxLifeScope.launch(
            {
                // The refresh indicator is closed before the request is made, and onError closes
                // it as well, so a pull-to-refresh never stays spinning.
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                // The flag is true only when a companyId was passed at launch; the default ""
                // sends false.
                val response = ApiQuality.getUserList(name, companyId, companyId != "")

                handleData(response)


            }, onError = { ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl)) }
        )

    }

}
