/*
 * Shows quality inspection tasks in two tabs, pending (status 1) and completed (status 3). Online,
 * tasks load page by page from the server; offline, they are filtered from a cached JSON list. Tab
 * clicks, a LiveData index event and onResume all call getData, which picks requestQualityList or
 * getDataByDataBase, and both paths end in refreshUi. In transfer mode each row shows a check box
 * and a bottom bar appears; the checked records are then passed to the transfer contact screen.
 * The companion's index and isOffline must be set through newInstance before the activity starts,
 * because initialization reads them.
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.data.enums.Enums
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.JsonUtils
import com.evvaren.housekeeper.util.ViewUtils
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.badge.KDTabEndRelativeBadge
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import kotlinx.android.synthetic.main.activity_quality_inspection_task.*

/**
 * 质量-品检任务
 */
class QualityInspectionTaskActy : XActivity() {
    // Select-all state. allCheck() flips it and copies it into every record's checked flag.
    private var allCheck: Boolean = false
    var mAdapter: MeAdapter<Res.QualityInspectionTask.Record>? = null
    // Index of the selected tab. It chooses which mCounts slot receives the badge count.
    var mPosition = 0
    private var transfer = false  // 是否处于转派状态
    var isTrnasfer = false
    val mTitles =
        mutableListOf("待检查", "已完成")
    // Status code sent to the server and used to filter the offline list. The tab handlers only
    // ever set 1 or 3.
    var mStatus = 1//1待检查；3已完成
    var isShowTransfer = true //是否显示转派
    // Page size sent with each request.
    var limit = 10
    // One-based page number. It is reset to 1 on resume, on pull-to-refresh and on tab change, and
    // raised by load-more.
    var page = 1
    // Total page count taken from the server's pages field. Load-more stops once page reaches it.
    private var totalPage: Long = 1

    // One badge per tab, added in createTab order so each list index matches its tab position. It
    // is passed with mCounts to Tools.loadBadgeCount.
    var mKDTabEndRelativeBadge = mutableListOf<KDTabEndRelativeBadge>()

    // 两个tab 的badge 提示数量
    var mCounts = mutableListOf(0, 0)
    override fun getLayoutId(): Int {
        return R.layout.activity_quality_inspection_task
    }

    // Online list. Page 1 replaces it and later pages append to it. Transfer and select-all read
    // the checked flags from this list.
    var records = mutableListOf<Res.QualityInspectionTask.Record>()
    // Order matters: the adapter must exist before any load calls setDatas, and the tabs must
    // create their badges before initData's count observer uses them.
    override fun initPresenter() {
        initAdapter()
        initTabIndicator()
        initData()
        initClick()
    }

    // Reloads from the first page each time the screen returns, so changes made on the score or
    // transfer screens appear.
    override fun onResume() {
        super.onResume()
        page = 1
        getData()
    }

    /**
     * 初始化Adapter
     */
    private fun initAdapter() {
        mAdapter =
            object :
                MeAdapter<Res.QualityInspectionTask.Record>(R.layout.layout_quality_inspection_task_item) {
                override fun convert(
                    holder: SuperRecyclerHolder?,
                    t: Res.QualityInspectionTask.Record?,
                    layoutType: Int,
                    position: Int
                ) {

                    holder?.apply {
                        val imgCheck = getViewById(R.id.imgCheck) as ImageView
                        // Joins each liable user's name with a trailing comma that is stripped
                        // below; for example, names A and B give "A,B," and then "A,B".
                        var userNames = ""
                        if (t != null) {
                            t.taskLiableList?.let {
                                for (i in it) {
                                    userNames += i.userName + ","
                                }
                            }
                        }

                        t?.apply {

                            // Status "1" is drawn grey and any other status yellow. The total
                            // score row shows only for statuses "3" and "4".
                            setText(R.id.tv_standard, taskName)
                                .setText(
                                    R.id.tv_state,
                                    Enums.QualityTaskStatusType(
                                        taskStatus.toString()
                                    )
                                )

                                .setTextColor(
                                    R.id.tv_state, Tools.gColor(
                                        if (taskStatus == "1") R.color.text_color_gray else R.color.colorYellowd39
                                    )
                                )
                                .setText(
                                    R.id.tv_quality_inspection_type,
                                    planTypeName
                                )
                                .setText(
                                    R.id.tv_checker,
                                    Tools.checkValue(userNames.removeSuffix(","))
                                )
                                .setVisibility(
                                    R.id.ll_total_score,
                                    taskStatus == "3" || taskStatus == "4"
                                )
                                .setText(
                                    R.id.tv_check_score,
                                    Tools.decimalPlaces(checkResult)
                                )

                            //这个属性代表当前该条目是否需要展示复选框~
                            if (transfer) {
                                imgCheck.visibility = View.VISIBLE
                            } else {
                                imgCheck.visibility = View.GONE
                            }

                            // Sets the icon from the stored flag, so a recycled row shows the
                            // right state for its record.
                            if (t!!.checked) {
                                imgCheck.setImageResource(R.mipmap.icon_check)
                            } else {
                                imgCheck.setImageResource(R.mipmap.icon_not_check)
                            }

                            // The tap swaps the icon and flips the record's flag directly, without
                            // notifying the adapter. transfer() later reads this flag.
                            imgCheck.setOnClickListener {
                                if (t.checked) {
                                    imgCheck.setImageResource(R.mipmap.icon_not_check)
                                } else {
                                    imgCheck.setImageResource(R.mipmap.icon_check)
                                }
                                t.checked = !t.checked
                            }
                        }

                        // Both handled statuses open the score screen with the record id, mStatus
                        // and the offline flag. Any other mStatus does nothing on click.
                        setOnItemClickListenner(View.OnClickListener {

                            when (mStatus) {
                                1 -> {//待检查，跳转到质量评分
                                    t?.let {
                                        QualityInspectionScoreActy.newInstance(
                                            this@QualityInspectionTaskActy,
                                            it.id,
                                            mStatus,isOffline
                                        )
                                    }
                                }
                                3 -> {//已完成，跳转到质量评分
                                    if (t != null){
                                        QualityInspectionScoreActy.newInstance(
                                            this@QualityInspectionTaskActy,
                                            t.id,
                                            mStatus,isOffline
                                        )
                                    }
                                }
                            }
                        }
                        )
                    }
                }
            }

        rcl_contacts.layoutManager = LinearLayoutManager(this)
        rcl_contacts.adapter = mAdapter
    }


    private fun initData() {
        page_text_title.sText("品检任务")

        // The companion index picks the starting tab: 1 means completed (status 3), and any other
        // value means pending (status 1).
        vp2?.setCurrentItem(index)
        mPosition = if (index == 1) 1 else 0
        mStatus = if (index == 1) 3 else 1

        tvBaseRight.setVisible()
        tvBaseRight.sText(Tools.getString(R.string.transfer))
        rlBottom.visibility = View.GONE
        // Offline mode hides the transfer button and turns off refresh and load-more, because the
        // cached list is not paged.
        page_text_right.setIsVisible(!isOffline)
        srl.setEnableRefresh(!isOffline)
        srl.setEnableLoadMore(!isOffline)

        //得到提示数量
        LiveDataManager.getInstance()?.with<Int>("QUALITY_INSPECTION_TASK_COUNT")?.observer(this) {
            // The count goes into the slot of the currently selected tab, and then all badges are
            // redrawn.
            mCounts[mPosition] = it
            Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
        }

        //KEY-VALUE 刷新当前的index~
            LiveDataManager.getInstance()?.with<Int>("QUALITY_TASK_INDEX")?.observer(this) {

                // Lets other screens switch tabs. An out-of-range index falls back to 0, and
                // mStatus is then taken from the tab actually shown.
                vp2.setCurrentItem(if (it >= 0 && it < mTitles.size) it else 0)
                mStatus = if (vp2.currentItem == 0) {
                    1 //前往待检查
                } else {
                    if (vp2.currentItem == 1) 3 else 1//前往已完成
                }
                // Closes transfer mode if it is open, so check boxes do not carry over to the new
                // list.
                if (transfer)
                    showTransfer()
                getData()
            }
        getData()
    }

    private fun initClick() {
        //转派按钮
        page_text_right.setOnClickListener {
            // Toggles transfer mode. Tapping the cancel button below calls the same toggle to
            // leave it.
            showTransfer()
        }
        //取消转派
        tvCancel.setOnClickListener {

            showTransfer()
        }
        //转派
        tvTransfer.setOnClickListener {
            transfer()
        }
        //全选
        imgCheck.setOnClickListener {
            allCheck()
        }
        srl.setOnRefreshListener { //下拉刷新
            page = 1
            getData()
        }
        srl.setOnLoadMoreListener { //加载更多
            // For example, with page 2 and totalPage 2 it shows the last-page tip and stops the
            // spinner. Otherwise it requests the next page, and a failed request rolls page back.
            if (page >= totalPage) {
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(srl)
            } else {
                page++
                getData()
            }
        }
    }


    /**
     * 初始化tabLayout
     */
    private fun initTabIndicator() {
        // Cleared so that rebuilding the tabs does not leave stale badges ahead of the new ones.
        mKDTabEndRelativeBadge.clear()
        tab?.setContentAdapter(object : KDTabAdapter() {
            override fun getTabCount() = mTitles.size
            override fun createIndicator(): KDTabIndicator {
                return KDRecIndicator(tab).apply {
                    indicatorHeight = 3f
                    color = Tools.gColor(R.color.text_color_orange)
                    cornerRadius = 3f
                    mode = 2
                    indicatorWidth = 16f
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2f)
                }
            }

            // Each tab's click sets mStatus, resets paging, moves vp2 and mPosition, shows the
            // transfer button only online on the pending tab, leaves transfer mode and reloads.
            override fun createTab(position: Int): KDTab {
                val tab = KDColorMorphingTextTab(
                    this@QualityInspectionTaskActy, mTitles[position]
                ).apply {
                    setHorizontalPadding(16f)
                    setSelectedTextSize(Tools.dp2px(4f).toFloat())
                    setSelectedTextColor(Tools.gColor(R.color.text_color_black))
                    setNormalTextColor(Tools.gColor(R.color.text_color_gray))

                    setOnClickListener {
                        when (position) {
                            0 -> {
                                mStatus = 1//待检查
                                isShowTransfer = true
                            }
                            1 -> {
                                mStatus = 3//已完成
                                isShowTransfer = false
                            }
                        }
                        page = 1
                        vp2?.setCurrentItem(position)
                        mPosition = position
                        page_text_right.setIsVisible(!isOffline && mStatus == 1)
                        if (transfer)
                            showTransfer()
                        getData()
                    }
                }.apply {
                    mKDTabEndRelativeBadge.add(
                        KDTabEndRelativeBadge(this)
                            .apply {
                                countTextSize = 12f
                                size = 16f
                                marginEnd = 24f
                                marginTop = 24f
                            }
                    )
                }
                // last() is the badge just added for this tab in the apply above.
                tab.badge = mKDTabEndRelativeBadge.last()

                return tab

            }
        })
        vp2?.adapter = BasePagerAdapter.ViewPager2Adapter(mTitles)
        tab.setViewPager2(vp2)
        vp2?.offscreenPageLimit = 1
    }

    /**
     * 全选
     */
    private fun allCheck() {
        // The label and icon show what the next tap will do. After the flip, every record gets the
        // new state and notifyDataSetChanged redraws the row icons.
        if (allCheck) {
            tvPatrolResult.text = "全选"
            imgCheck.setImageResource(R.mipmap.icon_not_check)
        } else {
            tvPatrolResult.text = "取消全选"
            imgCheck.setImageResource(R.mipmap.icon_check)
        }
        allCheck = !allCheck
        for (i in records) {
            i.checked = allCheck
        }
        mAdapter?.notifyDataSetChanged()


    }

    /**
     * 转派
     */
    private fun transfer() {

        val filterList = mutableListOf<Res.QualityInspectionTask.Record>()

        records.forEach {
            if (it.checked)
                filterList.add(it)
        }
        // With nothing checked, it shows a toast and the return inside also ends the method.
        if (filterList.isEmpty()) ToastUtil.showShort("请选择转派的任务").also { return }

        val taskIds = mutableListOf<Long>()
        var level = ""
        // Every checked id is converted to Long. level keeps the value from the last checked
        // record.
        filterList.forEach {
            level = it.level
            taskIds.add(it.id.toLong())
        }
        SelectContactQualityTransferActy.newInstance(
            this,
            "",
            "type_quality_task",
            taskIds,
            level,
            "",
            true,
            push_type = "PUSH_MAIL_MODEL_TASK_TRANSFER"
        )
    }

    /**
     * 打开或关闭转派
     */
    fun showTransfer() {
        // Entering transfer mode clears all checked flags and shows the bottom bar; leaving hides
        // it. With no records it only shows a toast, and transfer stays unchanged.
        if (records.isNotEmpty()) {
            if (!transfer) {
                rlBottom.visibility = View.VISIBLE
                tvBaseRight.text = "取消转派"
                records.forEach {
                    it.checked = false
                }
                mAdapter?.notifyDataSetChanged()
            } else {
                rlBottom.visibility = View.GONE
                tvBaseRight.text = "转派"
            }
            transfer = !transfer
            // Rebinding makes convert apply the new transfer value to every row's check box.
            mAdapter?.setDatas(records)
        } else ToastUtil.showShort("没有可以转派的任务")


    }

    // Picks the data source from the companion's isOffline flag.
    fun getData() {
        if (isOffline) {
            getDataByDataBase()
        } else {
            requestQualityList()
        }
    }

    // Shows the empty view when the list is empty, otherwise the list, and hands the data to the
    // adapter.
    private fun refreshUi(datas: MutableList<Res.QualityInspectionTask.Record>) {
        ll_empty.setIsVisible(datas.isEmpty())
        rcl_contacts.setIsVisible(!datas.isEmpty())
        mAdapter?.setDatas(datas)
    }

    private fun requestQualityList() {
        // The first lambda runs the request within the page lifecycle. The second handles failure.
        rxLifeScope.launch(
            {  //使用RxLifeScope关联页面生命周期

                ViewUtils.closeRefresh(srl)
                val res = ApiQuality.eQualityInspectionTask(page, limit, mStatus)
                if (res.isSuccess) {
                    // Page 1 replaces the list reference; later pages append to the existing one.
                    if (page == 1) {
                        records = res.data.records
                    } else {
                        records.addAll(res.data.records)
                    }
                    totalPage = res.data.pages
                    // Only the pending list posts its total, which feeds the badge observer in
                    // initData.
                    if (mStatus == 1)//状态等于1时,才更新记录数
                        LiveDataManager.getInstance()?.with<Int>("QUALITY_INSPECTION_TASK_COUNT")?.postValue(res.data.total)
                    refreshUi(records)
                } else {
                    RspCodeTip.codeTip(res)
                }

            }, {
                //失败回调
                ViewUtils.closeRefresh(srl)
                // Undoes the load-more increment, so a retry asks for the same page again.
                if (page > 1) page--

            })
    }

    private fun getDataByDataBase() {
        // This local list is separate from the records field, so the field is unchanged by the
        // offline load.
        val records =
            JsonUtils.parseList(CacheUtil.gString("has_downlaod_data"), Res.QualityInspectionTask.Record::class.java)
        val resultList = mutableListOf<Res.QualityInspectionTask.Record>()
        records.forEach {
            // Pending covers cached statuses "1", "2" and "4", completed covers only "3", and any
            // other mStatus yields an empty list.
            val result = if (
                mStatus == 1
            ) {//待检查
                it.taskStatus == "1" || it.taskStatus == "2" || it.taskStatus == "4"

            } else if (mStatus == 3) {//已完成
                it.taskStatus == "3"
            } else {
                false
            }
            if (result) {
                resultList.add(it)
            }
        }
        refreshUi(resultList)
    }

    // These values persist in static state across activity instances. newInstance writes them just
    // before starting the activity, and initData reads them.
    companion object {
        var index = 0
        var isOffline = false
        fun newInstance(context: Context, index: Int = 0, isOffline: Boolean = false) {
            Companion.index = index
            Companion.isOffline = isOffline

            context.startActivity(Intent(context, QualityInspectionTaskActy::class.java))
        }
    }
}
