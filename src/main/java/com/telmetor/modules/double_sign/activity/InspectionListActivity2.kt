/*
 * Shows patrol records grouped by day. Each day is one row holding a three-column grid of point
 * cells, coloured by double-sign flag and task status. initPresenter first asks the server for
 * patrol types, which replace the top-right menu and trigger the first list load. After that,
 * tabs, the type menu, pull-to-refresh, search and the two record-type toggles each change one
 * shared field (taskStatus, patrolTypeId, searchContent, recordType) and call
 * requestInspectionList. That method builds the query from those fields, saved preferences and the
 * companion's patrolPointId, then passes the result to refreshUI.
 */
package com.telmetor.modules.double_sign.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CommonDialogBean
import com.telmetor.data.enums.Enums
import com.telmetor.modules.double_sign.net.res.Inspection
import com.telmetor.modules.double_sign.net.res.InspectionListRes
import com.telmetor.modules.double_sign.net.res.PatrolType
import com.telmetor.utils.OnItemlickListenner
import com.telmetor.utils.PopWindowUtils
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.KeyBordUtil
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.AbstractTextWatcher
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

/*
 * 描述     : 巡检列表
 */
class InspectionListActivity2 : XActivity() {

    //适配器
    var mAdapter: SuperRecyclerAdapter<InspectionListRes>? = null
    //当前点击
    var taskStatus = 0
    var fragments: List<Fragment> = ArrayList()

    //右上菜单集合
    val menus: MutableList<CommonDialogBean> = mutableListOf(
        CommonDialogBean(false, "1", "秩序"),
        CommonDialogBean(false, "2", "保洁"),
        CommonDialogBean(false, "3", "消防"),
        CommonDialogBean(false, "4", "客服"),
        CommonDialogBean(false, "5", "绿化")
    )

    //巡检类型
    var patrolTypeId: String = ""
    /**
     * Holds the server's patrol types once requestPatrolType succeeds; menus is rebuilt from it at
     * the same time.
     */
    var mPatrolTypes: List<PatrolType> = ArrayList()
    /**
     * Name filter sent to the server as signUserName. It is non-empty only after search() accepts
     * text, and it is reset by the clear icon or by emptying the field.
     */
    var searchContent: String = ""
    /**
     * Last list returned by a successful request; getSearchData filters this copy locally without
     * asking the server.
     */
    var datas: List<InspectionListRes> = ArrayList()
    var dataNames: List<String> = ArrayList()
    val bgColors: List<Int> =
        mutableListOf(R.color.bg_double_sign, R.color.bg_time_out, R.color.bg_undone)
    /**
     * Raw text read from the search field by search(), kept even when it is rejected as empty.
     */
    private var content: String = ""
    /**
     * Sent as recordType: "2" for the double-sign view (the default) and "1" for the comprehensive
     * view. The two toggles in initClick switch it.
     */
    private var recordType: String = "2"

    /**
     * Tab order matters because a tab's index plus one becomes taskStatus, sent as
     * signTimeInterval: 本周 gives 1, 本月 gives 2, 本季度 gives 3. Before any tab is tapped taskStatus
     * stays 0.
     */
    val mTitles: MutableList<String> = mutableListOf("本周", "本月", "本季度")


    /**
     * Builds one tab per mTitles entry and links the tab bar to the ViewPager2, whose adapter uses
     * the same titles, so tabs and pages line up by index.
     */
    private fun initTabIndicator() {
        findViewById<KDTabLayout>(R.id.tab).setContentAdapter(object : KDTabAdapter() {
            override fun createTab(position: Int): KDTab? {
                // Each tab shows the title at its own position, so the tab count must equal
                // mTitles.size.
                val tab = KDColorMorphingTextTab(this@InspectionListActivity2, mTitles[position])
                tab.horizontalPadding = 16F
                tab.selectedTextSize = Tools.dp2px(6f).toFloat()
                tab.selectedTextColor = Tools.gColor(R.color.text_color_black)
                tab.normalTextColor = Tools.gColor(R.color.text_color_gray)
                tab.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Only this listener writes taskStatus in this class. For example, tapping
                        // the second tab (position 1) sets it to 2 before reloading.
                        taskStatus = position + 1
                        // Moves the pager to the tapped page before the reload, so page and tab
                        // stay in step.
                        findViewById<ViewPager2>(R.id.vp2)?.currentItem = position
                        requestInspectionList(patrolTypeId)
                    }
                })
                return tab
            }

            override fun createIndicator(): KDTabIndicator {
                val indicator = KDRecIndicator(findViewById(R.id.tab));
                indicator.indicatorHeight = 3F;
                indicator.color = Tools.gColor(R.color.text_color_yellow);
                indicator.cornerRadius = 3F;
                indicator.mode = 2;
                indicator.indicatorWidth = 16F; //短边长度
                indicator.startInterpolator = AccelerateInterpolator();
                indicator.endInterpolator = DecelerateInterpolator(2F);
                return indicator;
            }

            // Count comes from mTitles, so createTab's mTitles[position] never runs past the list.
            override fun getTabCount(): Int {
               return mTitles.size;
            }


        })

        // Pages are built from the same title list as the tabs, keeping one page per tab.
        findViewById<ViewPager2>(R.id.vp2)?.adapter = BasePagerAdapter.ViewPager2Adapter(mTitles)
        findViewById<KDTabLayout>(R.id.tab)
            .setViewPager2(findViewById<ViewPager2>(R.id.vp2));

        // 负责切换时保留 View 状态的 Fragment 数量
        findViewById<ViewPager2>(R.id.vp2)?.setOffscreenPageLimit(1)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_inspection_list2
    }

    /**
     * Setting the text to empty runs the text watcher from initClick at once. If searchContent was
     * set, the watcher resets it and reloads. The two lines below then reset the filter and reload
     * in any case.
     */
    private fun clearSeachEditText() {
        findViewById<EditText>(R.id.etSearch).setText("")
        searchContent = ""
        requestInspectionList(patrolTypeId)
    }

    /**
     * requestPatrolType is asynchronous, so the tabs and mAdapter are ready before its response
     * calls requestInspectionList and refreshUI.
     */
    override fun initPresenter() {
        requestPatrolType()
        initTabIndicator()
        initAdapter()

    }

    /**
     * Sets the title and the right-hand menu label. The label starts as 秩序 until the patrol types
     * arrive and replace it.
     */
    override fun initView() {
        super.initView()
        sText(findViewById<TextView>(R.id.page_text_title), "巡签一览表")
        sText(findViewById<AppCompatTextView>(R.id.page_text_right), "秩序")
        setIsVisible(findViewById<AppCompatTextView>(R.id.page_text_right))

        ViewUtils.setViewOrientationBg(
            this,
            findViewById<AppCompatTextView>(R.id.page_text_right),
            R.drawable.ic_add,
            ViewUtils.OrientationIndex.RIGHT
        )
        // Only pull-to-refresh is enabled, because each request returns the whole list and the
        // query map carries no page parameter.
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)

        initClick()
    }

    private fun initClick() {
        findViewById<AppCompatTextView>(R.id.page_text_right).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // Opens a popup over the current menus list. Before requestPatrolType succeeds
                // these are the five built-in entries with ids "1" to "5"; afterwards they are the
                // server's types.
                PopWindowUtils.showMenu2(this@InspectionListActivity2,
                    findViewById<AppCompatTextView>(R.id.page_text_right), menus, "",
                    object : OnItemlickListenner {
                        override fun onClick(v: View, position: Int, data: String) {
                            // The chosen entry's id becomes the shared patrolTypeId, so later
                            // refreshes, tabs and searches keep this type.
                            patrolTypeId = menus[position].id
                            requestInspectionList(patrolTypeId)
                            sText(findViewById<AppCompatTextView>(R.id.page_text_right), menus[position].name)
                        }
                    })
            }
        })

        findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnRefreshListener(object : OnRefreshListener {
                // Reloads with every current filter unchanged. Each request callback closes the
                // spinner.
                override fun onRefresh(it: RefreshLayout) {
                    requestInspectionList(patrolTypeId)
                }
            })


        //搜索按钮
        findViewById<RelativeLayout>(R.id.rlSearch).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Searching happens only on this button; typing alone never queries the server.
                search()
            }
        })

        //清空文本框中的内容
        findViewById<ImageView>(R.id.imgClear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clearSeachEditText()
            }
        })
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object :
            AbstractTextWatcher() {
            override fun textChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // When the field becomes empty, getSearchData("") runs first. Every name contains
                // the empty string, so each day with a non-empty recordList comes back on screen
                // from datas at once. If a server-side filter was active, it is then cleared and a
                // fresh list is requested.
                if (TextUtils.isEmpty(s)) {
                    findViewById<ImageView>(R.id.imgClear).visibility = View.GONE
                    getSearchData(s.toString())
                    if (searchContent.isNotEmpty()) {
                        searchContent = ""
                        requestInspectionList(patrolTypeId)
                    }
                } else {
                    // Non-empty text only shows the clear icon; the filter waits for the search
                    // button.
                    findViewById<ImageView>(R.id.imgClear).visibility = View.VISIBLE
                }
            }
        })

        //双签
        findViewById<LinearLayout>(R.id.ll_double_sign).setOnClickListener(object : View.OnClickListener {
            // Switches to the double-sign view: highlights tv_1, greys tv_2, and empties the list
            // at once so rows from the other view are not shown during loading. It then sets
            // recordType to "2" and reloads.
            override fun onClick(v: View) {
                findViewById<TextView>(R.id.tv_1).setBackgroundColor(Tools.getColor(R.color.appBlue))
                findViewById<TextView>(R.id.tv_2).setBackgroundColor(Tools.getColor(com.me.spinner.R.color.appGray))
                setIsVisible(findViewById<AppCompatTextView>(R.id.page_text_right))
                refreshUI(ArrayList())
                recordType = "2"
                requestInspectionList(patrolTypeId)
            }

        })

        //综合巡检
        findViewById<LinearLayout>(R.id.ll_comprehensive_inspection).setOnClickListener(object :
            View.OnClickListener {
            // Switches to the comprehensive view, mirroring the double-sign toggle with tv_2
            // highlighted and recordType "1". Here setIsVisible is also passed true for the menu
            // label.
            override fun onClick(v: View) {
                refreshUI(ArrayList())
                setIsVisible(findViewById<AppCompatTextView>(R.id.page_text_right), true)
                findViewById<TextView>(R.id.tv_1).setBackgroundColor(Tools.getColor(com.me.spinner.R.color.appGray))
                findViewById<TextView>(R.id.tv_2).setBackgroundColor(Tools.getColor(com.me.spinner.R.color.appYellow))
                recordType = "1"
                requestInspectionList(patrolTypeId)
            }

        })
    }

    /**
     * Outer adapter shows one row per day record. Each bind creates a new inner adapter over that
     * day's recordList and attaches it to the row's nested RecyclerView.
     */
    private fun initAdapter() {
        mAdapter = object :
            SuperRecyclerAdapter<InspectionListRes>(this@InspectionListActivity2) {
            override fun getLayoutAsViewType(
                item: InspectionListRes,
                position: Int
            ): Int {
                return R.layout.layout_inspection_list_item
            }

            override fun convert(
                vh: SuperRecyclerHolder?,
                item: InspectionListRes?,
                type: Int,
                pos: Int
            ) {
                // Binding is skipped when either the holder or the item is null.
                if (vh != null && item != null) {
                    vh.setText(R.id.tv_date, item.timeStr)
                    val recyclerView = vh.getViewById(R.id.rcl_patrol_point_name) as RecyclerView
                    // Inner adapter holds the day's individual records, one grid cell each.
                    val childAdapter = object : SuperRecyclerAdapter<Inspection>(
                        vh.context,
                        item.recordList
                    ) {
                        override fun getLayoutAsViewType(
                            t: Inspection,
                            position: Int
                        ): Int {
                            return R.layout.layout_patrol_point_name_item
                        }

                        override fun convert(
                            vh2: SuperRecyclerHolder?,
                            t: Inspection?,
                            type: Int,
                            pos: Int
                        ) {
                            // For each cell this sets the colours, a second text line and a flag
                            // that decides whether tapping opens a detail screen.
                            if (vh2 != null && t != null) {
                                Tools.subDate(t.patrolStartTime)
                                // Default second line is the record's short start time. It is kept
                                // for double-signed records and for statuses that don't overwrite
                                // it below.
                                var secondLine = Tools.subTime(t.patrolStartTime, isShort = true)
                                // True only for states that have a detail screen; the click
                                // handler reads it.
                                var flag = false
                                var pointText = "--"
                                // A double sign takes precedence over taskStatus: the cell gets a
                                // blue fill with white text and is always clickable.
                                if (t.doubleSign == "1") {
                                    vh2.setTextColor(
                                        R.id.tv_patrol_point_name,
                                        Tools.getColor(R.color.text_color_white)
                                    )
                                    vh2.setBackgroundResource(
                                        R.id.tv_patrol_point_name,
                                        R.drawable.btn_bg_rect_app_blue
                                    )
                                    flag = true
                                } else {
                                    when (t.taskStatus) {
                                        //未检查
                                        "0" -> {
                                            // Status "0" gets black text, a black outline and no
                                            // second line, and it cannot be opened.
                                            vh2.setTextColor(
                                                R.id.tv_patrol_point_name,
                                                Tools.getColor(R.color.text_color_black)
                                            )
                                            vh2.setBackgroundResource(
                                                R.id.tv_patrol_point_name,
                                                R.drawable.btn_bg_shape_black
                                            )
                                            flag = false
                                            secondLine = ""
                                        }
                                        "1" -> {
                                            // Status "1" is styled and handled exactly like "0":
                                            // black outline, no second line, not clickable.
                                            vh2.setTextColor(
                                                R.id.tv_patrol_point_name,
                                                Tools.getColor(R.color.text_color_black)
                                            )
                                            vh2.setBackgroundResource(
                                                R.id.tv_patrol_point_name,
                                                R.drawable.btn_bg_shape_black
                                            )
                                            flag = false
                                            secondLine = ""
                                        }
                                        //超时
                                        "2" -> {
                                            // Status "2" gets orange text and outline and is
                                            // clickable. Its second line shows the finish time
                                            // instead of the start time.
                                            vh2.setTextColor(
                                                R.id.tv_patrol_point_name,
                                                Tools.getColor(R.color.bg_time_out)
                                            )
                                            vh2.setBackgroundResource(
                                                R.id.tv_patrol_point_name,
                                                R.drawable.btn_bg_shape_orange
                                            )
                                            // A null finishTime is passed as an empty string.
                                            secondLine = Tools.subTime(t.finishTime ?: "", isShort = true)

                                            flag = true
                                        }
                                        //超时未完成
                                        "4" -> {
                                            // Status "4" gets white text on an orange fill and a
                                            // fixed second line, and it cannot be opened.
                                            vh2.setTextColor(
                                                R.id.tv_patrol_point_name,
                                                Tools.getColor(R.color.text_color_white)
                                            )
                                            vh2.setBackgroundResource(
                                                R.id.tv_patrol_point_name,
                                                R.drawable.btn_bg_rect_app_orange
                                            )
                                            flag = false

                                            secondLine = "超时未完成"
                                        }
                                        "3 " -> {
                                            vh2.setText(R.id.tv_patrol_point_name, "--")
                                            flag = false
                                            secondLine = ""
                                        }
                                        else -> secondLine = ""
                                    }
                                }

                                // The name line is built for every status except "3", and always
                                // when doubleSign is "1". For status "3" without a double sign the
                                // cell keeps "--". The when branch above matches "3 " with a
                                // trailing space, so a plain "3" falls to else and only clears
                                // secondLine.
                                if (t.taskStatus != "3" || t.doubleSign == "1") {
                                    // Builds the cell text. A signUserDoubleSignLevel of "0" adds
                                    // nothing; any other level adds Enums.doubleSignLevel's label
                                    // in parentheses. A non-empty secondLine then follows on a new
                                    // line. So with level "0" and status "0" the text is just the
                                    // signer's name.
                                    pointText = StringBuilder()
                                        .append(t.signUserName)
                                        .append(
                                            if (t.signUserDoubleSignLevel == "0") "" else "(" +
                                                    Enums.doubleSignLevel(t.signUserDoubleSignLevel) + ")"
                                        )
                                        .append(
                                            if (secondLine.isNullOrEmpty()) ""
                                            else "\n" + secondLine
                                        )
                                        .toString()
                                }
                                // Skipped cases keep the initial "--".
                                vh2.setText(R.id.tv_patrol_point_name, pointText)


                                //巡检点详情
                                vh2.setOnItemClickListenner(object : View.OnClickListener {
                                    override fun onClick(v: View) {
                                        // Double-signed records open
                                        // DoubleSignRecordDetailActivity with the record id. Other
                                        // clickable records open PatrolResultActivity with the
                                        // record id and the companion's patrolPointId.
                                        if (flag) {
                                            if (t.doubleSign == "1") {
                                                //双签记录
                                                DoubleSignRecordDetailActivity.newInstance(
                                                    vh2.context,
                                                    t.id.toString()
                                                )
                                            } else {
                                                //巡检点结果
                                                PatrolResultActivity.newInstance(
                                                    vh2.context,
                                                    t.id.toString(),
                                                    patrolPointId
                                                )
                                            }
                                        } else {
                                            // Cells whose flag is false only show a tip.
                                            showTip("任务未检查")
                                        }
                                    }

                                })

                            }
                        }

                    }


                    // Cells flow into three columns per day row.
                    recyclerView.layoutManager =
                        StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                    recyclerView.adapter = childAdapter
                }
            }
        }
        // Day rows are stacked in a vertical list.
        findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter

    }

    /**
     * 搜索
     */
    private fun search() {
        // Hides the keyboard before reading the text, so it closes even when the input is
        // rejected.
        KeyBordUtil.hideSoftKeyboard(findViewById<EditText>(R.id.etSearch))
        content = findViewById<EditText>(R.id.etSearch).text.toString()
        // Empty input only shows a toast; the previous searchContent and list stay as they were.
        if (content.isNullOrEmpty()) {
            ToastUtil.showShort("请输入搜索内容");
            return
        }
        // The accepted text becomes a server-side filter that persists across tab, type and
        // refresh reloads until cleared.
        searchContent = content
        requestInspectionList(patrolTypeId)


    }

    /**
     * 搜索结果数据源
     */
    private fun getSearchData(content: String) {
        // Clears the list first, then rebuilds it from datas, keeping only records whose
        // signUserName contains the text. Matching is a case-sensitive substring check. Each kept
        // day keeps its index and timeStr.
        refreshUI(ArrayList())
        val mTempDatas = ArrayList<InspectionListRes>()
        datas.forEach { dayRecord ->
            val recordList = ArrayList<Inspection>()
            // Days with a null recordList are skipped by the safe call and so never appear in the
            // result.
            dayRecord.recordList?.forEach { record ->
                println(
                    record.signUserName + "========" +
                            content+"====" + record.signUserName.contains(content)
                )
                if (record.signUserName.contains(content)) {
                    recordList.add(record)
                }
            }
            // A day survives only with at least one match. For example, a day with signers "Wang"
            // and "Li", filtered by "Li", is kept with one record; a day with no matching name is
            // dropped.
            if (recordList.isNotEmpty()) {
                mTempDatas.add(
                    InspectionListRes(
                        dayRecord.index,
                        recordList,
                        dayRecord.timeStr
                    )
                )
            }
        }
        refreshUI(mTempDatas)

    }


    /**
     * 巡检类型
     */
    private fun requestPatrolType() {
        // On success this replaces the built-in menus with the server's types, selects the first
        // one and loads the list for it.
        RetrofitUtils.getPatrolPointType(this, object :
            AbstractSubscriber<BaseResponse<List<PatrolType>>>() {
            override fun onSuccess(t: BaseResponse<List<PatrolType>>?) {
                t?.let {
                    if (it.isSuccess()) {
                        mPatrolTypes = it.data as MutableList<PatrolType>
                        menus.clear()
                        for (patrolType in mPatrolTypes) {
                            menus.add(
                                CommonDialogBean(
                                    false, patrolType.id.toString(), patrolType.name
                                )
                            )
                        }
                        // The first type becomes the default. With no types, patrolTypeId becomes
                        // empty and the label shows "--".
                        patrolTypeId = if (menus.isEmpty()) "" else menus[0].id.toString()
                        sText(
                            findViewById<AppCompatTextView>(R.id.page_text_right),
                            if (menus.isEmpty()) "--" else menus[0].name.toString()
                        )
                        // This is the first list request after launch.
                        requestInspectionList(patrolTypeId)
                    } else {
                        // Non-success responses are reported by RspCodeTip, and the menu keeps its
                        // built-in entries.
                        RspCodeTip.codeTip(it)
                    }
                }
            }

            // On failure, the built-in menus, the empty patrolTypeId and the initial label remain.
            // No list is requested until the user refreshes, taps a tab or picks a type.
            override fun onFailed(errorMsg: String?, errorCode: String?) {
            }

            override fun onCompleted() {
            }

        })

    }

    /**
     * 刷新显示数据
     */
    private fun refreshUI(mRecords: List<InspectionListRes>) {
        // The list and the empty view are mutually exclusive: an empty list shows ll_empty and
        // hides the RecyclerView.
        setIsVisible(findViewById<RecyclerView>(R.id.rcl_contacts), mRecords.isNotEmpty())
        setIsVisible(
            findViewById<LinearLayout>(R.id.ll_empty),
            mRecords.isEmpty()
        )
        mAdapter?.datas = mRecords
    }

    /**
     * 巡检列表
     */
    fun requestInspectionList(patrolTypeId: String) {
        //公司ID
        val companyId =
            SPUtils.getSharedStringData(applicationContext, "companyId")
        // Both ids are read from saved preferences on every request, so a change in preferences is
        // picked up by the next reload.
        val communityId =
            SPUtils.getSharedlongData(applicationContext, "communityId")

        // Each shared field maps to one query key. The patrolTypeId parameter shadows the field,
        // and every caller in this class passes the field itself.
        val map: MutableMap<String, Any> = HashMap()
        map["communityId"] = communityId
        map["companyId"] = companyId
        map["patrolTypeId"] = patrolTypeId
        map["recordType"] = recordType
        // patrolPointId comes from the companion, set when the activity was started.
        map["patrolPointId"] = patrolPointId
        map["signUserName"] = searchContent
        // Holds 0 until a tab is tapped, then 1 to 3 for week, month or quarter.
        map["signTimeInterval"] = taskStatus
        RetrofitUtils.getInspectionList(this, map, object :
            AbstractSubscriber<BaseResponse<List<InspectionListRes>>>() {
            override fun onSuccess(t: BaseResponse<List<InspectionListRes>>?) {
                // The refresh spinner is closed in every callback, so it stops whichever path the
                // request takes.
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                t?.let {
                    if (t.isSuccess()) {
                        // datas is replaced only on success. A non-success response leaves both
                        // datas and the list as they were.
                        datas = it.data as MutableList<InspectionListRes>
                        refreshUI(datas)
                    } else {
                        RspCodeTip.codeTip(it)
                    }
                }
            }

            override fun onFailed(errorMsg: String?, errorCode: String?) {
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            }

            override fun onCompleted() {
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            }

        })

    }


    /**
     * patrolPointId lives in the companion, so it is shared by every instance of the activity and
     * keeps its value between launches.
     */
    companion object {
        var patrolPointId: String = ""
        /**
         * Stores the id before starting the activity, so requestInspectionList and
         * PatrolResultActivity see it. Calling without an id overwrites any earlier value with the
         * default.
         */
        fun newInstance(context: Context, id: String = "") {
            patrolPointId = id
            context.startActivity(Intent(context, InspectionListActivity2::class.java))
        }

    }
}
