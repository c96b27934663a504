/*
 * Shows a user's quality-check tasks in three status tabs. Online, the tasks are fetched page by
 * page from the server; offline, they are read in full from a local Room table that
 * offlineDownload refills each time the screen opens in online mode. Tab clicks, pull-to-refresh,
 * load-more and LiveDataManager events all update the shared state mStatus, page and mPosition and
 * then call getData. Both of getData's sources end in refreshUi with the records list. Counts
 * posted through LiveDataManager keys are written into mCounts and pushed onto the per-tab badges.
 * A transfer mode adds a checkbox to each row, keeps the selection in each RecordsEntity's
 * isChecked flag, and lets transfer pass the checked ids to a contact picker.
 */
package com.telmetor.modules.quality_check

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.coorchice.library.SuperTextView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.data.enums.Enums
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.data.room.entity.quality.Qualitys
import com.telmetor.model.LiveDataManager
import com.telmetor.utils.BigDecimalUtils
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.vo.ToDoVo
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.net.res.QualityListRes
import com.evvaren.housekeeper.net.res.QualityTabCountRes
import com.evvaren.housekeeper.net.res.RecordsEntity
import com.evvaren.housekeeper.util.ViewUtils
import com.kongzue.dialog.v3.TipDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.badge.KDTabEndRelativeBadge
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

/**
 * 质检项
 */
class QualityCheckActivity : XActivity() {
    /**
     * True while rows show selection checkboxes and the bottom transfer bar is visible. Only
     * showTransfer flips it, and the adapter reads it on every row bind.
     */
    private var transfer = false

    //统计的数量
    var counts: MutableList<String> = ArrayList()
    var textViews: MutableList<TextView> = ArrayList()
    /**
     * Sent as appTaskStatus to the server and used as the filter key in getDataByDataBase. It also
     * decides which detail screen an item opens and whether the score is shown.
     */
    var mStatus = "1" //状态：1待检查、2已完成、3待整改
    var isTrnasfer = false
    var isShowTransfer = true


    /**
     * Page size sent as the limit parameter; the offline path ignores it.
     */
    var limit = 10
    /**
     * One-based page number. Tab clicks and refresh reset it to 1, load-more increments it, and a
     * failed request beyond page 1 rolls it back.
     */
    var page = 1
    /**
     * Last page for load-more: the server's pages value online, or the filtered item count
     * offline. For example, with pages = 3, once page reaches 3 further load-more shows the
     * last-page tip instead of requesting.
     */
    private var totalPage = 1L

    /**
     * 保存各Tab的 Badge
     */
    var mKDTabEndRelativeBadge: MutableList<KDTabEndRelativeBadge> = ArrayList()

    /**
     * 保存各Table对应的数量
     */
    var mCounts = mutableListOf(0, 0, 0)
    /**
     * Index of the selected tab. The quality_task_count2 observer uses it to choose which mCounts
     * slot receives the posted count.
     */
    var mPosition = 0
    override fun getLayoutId(): Int = R.layout.activity_quality_check_list

    /**
     * initData already calls getData before initAdapter creates mAdapter. refreshUi goes through
     * mAdapter?., so a result that lands before the adapter exists is skipped rather than
     * crashing.
     */
    override fun initPresenter() {
        initData()
        initTabIndicator()
        initClick()
        initAdapter()
        testText()
    }


    private fun initTabIndicator() {
        // Cleared because createTab appends one badge per tab it builds, so each list index
        // matches the tab position that mCounts also uses.
        mKDTabEndRelativeBadge.clear()
        val tab = mutableListOf("待检查", "已完成", "待整改")
        tab?.let {
            findViewById<KDTabLayout>(R.id.tab)?.setContentAdapter(object : KDTabAdapter() {
                override fun getTabCount(): Int = tab.size

                override fun createTab(position: Int): KDTab {
                    return KDColorMorphingTextTab(this@QualityCheckActivity, tab[position]).apply {

                        //settings
                        setHorizontalPadding(16f)
                        setSelectedTextSize(Tools.dp2px(4f))
                        setSelectedTextColor(Tools.gColor(R.color.text_color_black))
                        setNormalTextColor(Tools.gColor(R.color.text_color_gray))
                        // Each click maps the position to a status, restarts at page 1 and moves
                        // the pager to the same index. It then leaves transfer mode so checkboxes
                        // from the previous tab's rows are not kept, and reloads. The header
                        // transfer button is visible only on the first tab.
                        setOnClickListener {
                            when (position) {
                                0 -> {
                                    mStatus = "1"
                                    isShowTransfer = true
                                }
                                1 -> {
                                    mStatus = "2"
                                    isShowTransfer = false
                                }
                                2 -> {
                                    mStatus = "3"
                                    isShowTransfer = false
                                }
                            }
                            page = 1
                            this@QualityCheckActivity.findViewById<ViewPager2>(R.id.vp2)?.currentItem = position
                            mPosition = position
                            this@QualityCheckActivity.findViewById<AppCompatTextView>(R.id.page_text_right)
                                    .setIsVisible(mStatus == "1")
                            // showTransfer toggles, so calling it while transfer is true switches
                            // the mode off. It does so only when records has items.
                            if (transfer) {
                                showTransfer()
                            }
                            getData()
                        }
                    }.also { tab ->
                        KDTabEndRelativeBadge(tab).apply {
                            mKDTabEndRelativeBadge.add(this)
                            setCountTextSize(12f)
                            setSize(16f)
                            setMarginEnd(24f)
                            setMarginTop(24f)
                        }.let {
                            tab.setBadge(it)
                        }
                    }
                }

                override fun createIndicator(): KDTabIndicator {
                    return KDRecIndicator(findViewById(R.id.tab)).apply {
                        setIndicatorHeight(3f)
                        setColor(Tools.gColor(R.color.text_color_orange))
                        setCornerRadius(3f)
                        mode = 2
                        setIndicatorWidth(16f)
                        setStartInterpolator(AccelerateInterpolator())
                        setEndInterpolator(DecelerateInterpolator(2f))
                    }
                }
            })
        }
        // The pager pages are built from the same title list, so tab and page indexes line up for
        // setViewPager2 and for the currentItem set in the click handler.
        findViewById<ViewPager2>(R.id.vp2)?.adapter = BasePagerAdapter.ViewPager2Adapter(tab)
        findViewById<KDTabLayout>(R.id.tab).setViewPager2(findViewById<ViewPager2>(R.id.vp2))
        findViewById<ViewPager2>(R.id.vp2)?.apply {
            offscreenPageLimit = 1
        }
    }

    private fun initData() {
        tvBaseTitle.setText(R.string.title_quality_check)
        setVisible(tvBaseRight)
        tvBaseRight.sText(Tools.getString(R.string.transfer))
        findViewById<RelativeLayout>(R.id.rlBottom).visibility = View.GONE
        // Exits transfer mode, then autoRefresh runs the refresh listener from initClick, which
        // resets page to 1 and calls getData.
        LiveDataManager.getInstance()?.with<Any>("refresh_quality_task")?.observer(this, Observer<Any> {
            if (transfer) {
                showTransfer()
            }
            findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
        })
        // Both loaders post their list total under this key, so the badge of whichever tab is
        // selected shows the size of the loaded status.
        LiveDataManager.getInstance()?.with<Int>("quality_task_count2")?.observer(this, Observer<Int> {
            mCounts[mPosition] = it
            Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
        })
        // Overwrites only the first slot with todayCount and leaves the other two tabs' counts as
        // they were.
        LiveDataManager.getInstance()?.with<ToDoVo.AppointCountBean>("quality_task_count")?.observer(this, Observer<ToDoVo.AppointCountBean> {
            mCounts[0] = it.todayCount
            Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
        })
        getData()
        // The download runs only in online mode, alongside the first getData.
        if (!isOffline) {
            offlineDownload()
        }
    }

    /**
     * 离线缓存数据：有网络打开时下载待检查任务，替换本地数据库中的任务
     */
    private fun offlineDownload() {
        // Company, community and user ids come from CacheUtil, matching the identifiers
        // requestQualityList sends.
        RetrofitUtils.offlineDownload(this, CacheUtil.gString("company_id"), CacheUtil.gString("community_id"), CacheUtil.gLong("user_id").toString(), object : AbstractSubscriber<BaseResponse<List<Qualitys>>>() {
            override fun onSuccess(baseResponse: BaseResponse<List<Qualitys>>?) {
                baseResponse?.let { base ->
                    if (base.isSuccess()) {
                        // On success the table is emptied and refilled with the response, so the
                        // local copy mirrors the latest download rather than merging. A failed or
                        // unsuccessful response leaves the table as it was, since onFailed and
                        // onCompleted do nothing.
                        val dao = MeDataBase.getDatabase(this@QualityCheckActivity).QualityDao()
                        dao.deleteAll(dao.findAll())
                        dao.insertAll(base.data?.toMutableList())
                    }
                }
            }

            override fun onFailed(errorMsg: String?, errorCode: String?) {
            }

            override fun onCompleted() {
            }
        })
    }

    /**
     * The companion isOffline flag picks the source. Both branches finish in refreshUi with
     * records.
     */
    private fun getData() {
        if (isOffline) {
            getDataByDataBase()
        } else {
            requestQualityList()
        }
    }


    var mAdapter: MeAdapter<RecordsEntity>? = null
    private fun initAdapter() {
        // Binds one RecordsEntity per row. Row state such as isChecked lives on the entity, so
        // rebinding restores it.
        mAdapter = object : MeAdapter<RecordsEntity>(R.layout.layout_quality_check_list_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: RecordsEntity?, layoutType: Int, position: Int) {
                holder?.let { holder1 ->
                    val imgCheck = holder1.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck) as ImageView
                    t?.let {
                        // The score is hidden on the pending tab. For checkType "3" the result is
                        // treated as a fraction, multiplied by 100 and formatted with the pattern
                        // "0.0" plus "%" (for example "0.856" gives "85.6%"). Other types show
                        // checkResult unchanged. The inspection time shows timeout when isOutstrip
                        // is set, otherwise planCheckTime.
                        holder1.setText(R.id.tv_standard, it.standardName)
                                .setText(R.id.tv_state, Enums.QualityStatusType(it.taskStatus.toString()))
                                .setText(R.id.tv_planName, it.planName)
                                .setText(R.id.tv_verifyType, it.typeName)
                                .setText(R.id.tv_standardFrequency, it.standardFrequency)
                                .setText(R.id.tv_specialty, it.specialtyName)
                                .setVisibility(R.id.tv_check_score, mStatus != "1")
                                .setText(R.id.tv_check_score,
                                        when (it.checkType) {
                                            "3" -> BigDecimalUtils.decimalFormatMoney((it.checkResult.toDouble() * 100).toString(), "0.0") + "%"
                                            else -> it.checkResult
                                        }
                                )
                                .setText(R.id.tv_type, it.typeName)
                                .setText(R.id.tv_projectInspection, "${if (it.isOutstrip) {
                                    it.timeout
                                } else {
                                    it.planCheckTime
                                }}")
                        // The checkbox is shown only in transfer mode, and its icon mirrors
                        // isChecked. That way a rebind after allCheck or a list reset shows the
                        // current selection.
                        if (transfer) {
                            imgCheck.visibility = View.VISIBLE
                        } else {
                            imgCheck.visibility = View.GONE
                        }
                        if (it.isChecked) {
                            imgCheck.setImageResource(R.mipmap.icon_check)
                        } else {
                            imgCheck.setImageResource(R.mipmap.icon_not_check)
                        }
                        // A tap flips both the icon and the entity's own isChecked. transfer()
                        // later reads that flag from records.
                        imgCheck.setOnClickListener { _ ->
                            if (it.isChecked) {
                                imgCheck.setImageResource(R.mipmap.icon_not_check)
                            } else {
                                imgCheck.setImageResource(R.mipmap.icon_check)
                            }
                            it.isChecked = !it.isChecked
                        }
                    }
                    // The target depends on the current tab: status "1" opens the score details
                    // screen, while "2" and "3" open the schedule screen. Both receive the task
                    // id, taskStatus and the offline flag.
                    holder1.setOnItemClickListenner {
                        when (mStatus) {
                            "1" -> {
                                t?.let { databean ->
                                    QualityCheckScoreDetailsActivity.newInstance(this@QualityCheckActivity, databean.id, databean.taskStatus, isOffline)
                                }
                            }

                            "2", "3" -> {
                                t?.let { databean ->
                                    QualityCheckScheduleActy.newInstance(this@QualityCheckActivity, databean.id, databean.taskStatus, isOffline)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The adapter is attached once; later data changes arrive through mAdapter.datas.
        findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    /**
     * 测试标题格式
     */
    private fun testText() {
        // Builds sample styled text. The title's colour covers the whole string and its size
        // starts at index 2. The sign and content spans start at index 2, just after their first
        // two tab characters. The pieces are then wrapped in HTML font and big tags and joined
        // with newlines.
        val text = "今天天气不错"
        val span = SpannableString(text)
        val title = SpannableString("整改项")
        val sign = SpannableString("\t\t绿化养护")
        val content = SpannableString("\t\t\t\t草坪长势良好、修剪平整、无明显裸露枯黄；")
        title.setSpan(ForegroundColorSpan(Color.parseColor("#FF0000")), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        title.setSpan(AbsoluteSizeSpan(Tools.dp2px(20f).toInt()), 2, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sign.setSpan(ForegroundColorSpan(Color.parseColor("#FFff00")), 2, sign.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sign.setSpan(AbsoluteSizeSpan(Tools.dp2px(16f).toInt()), 2, sign.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(ForegroundColorSpan(Color.parseColor("#0000FF")), 2, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(AbsoluteSizeSpan(Tools.dp2px(12f).toInt()), 2, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val titleText = "<font color='#545454'><big><big>" + title + "<br>" + "</big></big></font>"
        val signText = "<font color='#545454'><big>" + sign + "<br>" + "</big></font>"
        val contentText = "<font color='#545454'>" + content + "<br>" + "\t\t\t\t乔木长势良好、无病虫害和枯萎。" + "</font>"
        val totalText = String.format("%s\n%s\n%s\n", titleText, signText, contentText)
    }


    private fun initClick() {
        // The header text and the cancel button both call the toggling showTransfer, so each acts
        // as an on/off switch.
        findViewById<AppCompatTextView>(R.id.page_text_right).setOnClickListener {
            showTransfer()
        }
        findViewById<SuperTextView>(R.id.tvCancel).setOnClickListener {
            showTransfer()
        }
        findViewById<SuperTextView>(R.id.tvTransfer).setOnClickListener {
            transfer()
        }
        findViewById<ImageView>(R.id.imgCheck).setOnClickListener {
            allCheck()
        }
        // Refresh always restarts at page 1, which makes the online loader replace records instead
        // of appending.
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener {
            page = 1
            getData()
        }
        findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // Example: with totalPage 2 and page 2, the tip shows and the spinner closes. With
            // page 1, page becomes 2 and the next page is requested.
            if (page >= totalPage) {
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            } else {
                ++page
                getData()
            }
        }
    }

    private var allCheck = false
    private fun allCheck() {

        // The flag holds the current state, and the label and icon describe what the next tap will
        // do. Starting from false, a tap checks every record and the label switches to the cancel
        // option.
        if (allCheck) {
            findViewById<TextView>(R.id.tvPatrolResult).text = "全选"
            findViewById<ImageView>(R.id.imgCheck).setImageResource(R.mipmap.icon_not_check)
        } else {
            findViewById<TextView>(R.id.tvPatrolResult).text = "取消全选"
            findViewById<ImageView>(R.id.imgCheck).setImageResource(R.mipmap.icon_check)
        }
        allCheck = !allCheck
        // Sets isChecked on every item in records, not only visible rows, then notifies so each
        // row rebinds with the new icon.
        records.forEach {
            it.isChecked = allCheck
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun transfer() {
        val transferRects = ArrayList<RecordsEntity>()
        var taskLevel = ""
        records.forEach {
            if (it.isChecked) {
                transferRects.add(it)
            }
        }
        // An empty selection shows a toast and returns without opening the picker.
        if (transferRects.isEmpty()) {
            ToastUtil.showShort("请选择转派的任务")
            return
        } else {
            val idList = ArrayList<Long>()
            transferRects.forEach {
                // taskLevel is overwritten for each selected item, so the last one's level is
                // passed. For example, selected levels "1" then "2" send "2".
                taskLevel = it.taskLevel    //任务级别
                idList.add(it.id)   //单据ID
            }
            val type = getString(R.string.td_quality_check)    //事件类型
            SelectContactQualityRectifyActy.newInstance(this@QualityCheckActivity, type, "1", idList, taskLevel)
        }

    }

    /**
     * Current list shown in the adapter. A page-1 response replaces it with the response list,
     * later pages append to it, and database emissions clear and refill it. Selection flags live
     * on its items.
     */
    var records: MutableList<RecordsEntity> = ArrayList()
    private fun showTransfer() {
        // Toggling happens only when records has items. Otherwise a toast is shown and the mode
        // stays as it was.
        if (records.isNotEmpty()) {
            if (!transfer) {
                findViewById<RelativeLayout>(R.id.rlBottom).visibility = View.VISIBLE
                tvBaseRight.text = "取消转派"
            } else {
                findViewById<RelativeLayout>(R.id.rlBottom).visibility = View.GONE
                tvBaseRight.text = "转派"
            }
            transfer = !transfer
            // Reassigning datas rebinds every row so the checkboxes appear or disappear with the
            // new mode.
            mAdapter?.datas = records
        } else {
            ToastUtil.showShort("没有可以转派的任务")
        }
    }

    /**
     * 请求各Tab的数量
     */
    private fun requestTabCount() {
        // Company and community ids come from SpUtils here, while the user id comes from
        // CacheUtil.
        val companyId = SpUtils.get("company_id", "")
        val communityId = SpUtils.get("community_id", "")
        val userId = CacheUtil.gLong("user_id")
        RetrofitUtils.getQualityTabCount(this, companyId.toString(), communityId.toString(), userId.toString(), object : AbstractSubscriber<BaseResponse<QualityTabCountRes>>() {
            override fun onSuccess(baseResponse: BaseResponse<QualityTabCountRes>) {
                if (baseResponse.isSuccess()) {
                    // The refresh spinner is closed on success, failure and completion alike.
                    ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                    // mCounts is cleared and then refilled with three values in the order
                    // todayOver, timeout, count. If the response has no data, mCounts stays empty.
                    mCounts.clear()
                    baseResponse.data?.let {
                        mCounts.add(it.todayOver)
                        mCounts.add(it.timeout)
                        mCounts.add(it.count)
                        LiveDataManager.getInstance()?.with<Any>("quality_task_count")?.postValue(mCounts)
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


    companion object {
        /**
         * Lives in the companion, so it keeps its value for later instances until the next
         * newInstance call. It is set before startActivity so the new screen reads it in initData.
         */
        var isOffline = false
        fun newInstance(aty: FragmentActivity, isOffline: Boolean = false, isFinish: Boolean = false) {
            this.isOffline = isOffline
            aty.startActivity(Intent(aty, QualityCheckActivity::class.java))
            if (isFinish) {
                aty.finish()
            }
        }
    }

    /**
     * 从本地数据库获取质检任务
     */
    private fun getDataByDataBase() {
        // The loading tip is dismissed by TipDialog.dismiss inside the observer once the first
        // result arrives.
        showLoading("数据加载中...", 10000)
        // Room's LiveData delivers the current rows and again after any change to the table. A
        // later offlineDownload replacement therefore re-runs this filter with the mStatus of that
        // moment.
        MeDataBase.getDatabase(this).QualityDao().find().observe(this, androidx.lifecycle.Observer<List<Qualitys>> { t ->
            records.clear()
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            TipDialog.dismiss(200)
            // Each tab maps to a set of task statuses: "1" covers 1, 2 and 6; "2" covers 4 and 5;
            // "3" covers 3. Any other status selects only rows marked "-1".
            val qualityData: MutableList<Qualitys> = when (mStatus) {
                "1" -> {
                    t.filter { it.taskStatus in listOf("1", "2", "6") }.toMutableList()
                }
                "2" -> {
                    t.filter { it.taskStatus in listOf("4", "5") }.toMutableList()
                }
                "3" -> {
                    t.filter { it.taskStatus == "3" }.toMutableList()
                }
                else -> {
                    t.filter { it.taskStatus == "-1" }.toMutableList()
                }
            }
            qualityData.forEach {
                // A null timeout becomes an empty string so the row can still be built.
                records.add(RecordsEntity(it.id, it.standardName, it.taskStatus, it.planName, it.taskLevel, it.typeName, it.specialtyName, it.standardFrequency, it.timeout ?: "", it.planCheckTime, it.planEndDate, it.planStartDate, it.checkType, it.outstrip))
            }
            // The query ignores page and limit, so each emission yields the full filtered list.
            // With 0 items totalPage is 0, and load-more shows the last-page tip immediately.
            totalPage = qualityData.size.toLong()
            LiveDataManager.getInstance()?.with<Int>("quality_task_count2")?.postValue(qualityData.size)
            println("${records.size}" + "====records=====" + mStatus)
            //刷新列表
            refreshUi(records)
        })
    }

    /**
     * 获取质检任务
     */
    private fun requestQualityList() {
        // Community, company, user, status and paging go into one query map. mStatus and page are
        // read at call time, so they must be set before calling.
        val map = HashMap<String, Any>()
        map["communityId"] = CacheUtil.gString("community_id")
        map["companyId"] = CacheUtil.gString("company_id")
        map["checkUserId"] = CacheUtil.gLong("user_id")
        map["appTaskStatus"] = mStatus
        map["limit"] = limit
        map["page"] = page

        RetrofitUtils.getQualityList(this, map, object : AbstractSubscriber<BaseResponse<QualityListRes>>() {
            override fun onSuccess(baseResponse: BaseResponse<QualityListRes>?) {
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                baseResponse?.let { base ->
                    if (base.isSuccess()) {
                        // On page 1 records is replaced by the response list itself. Later pages
                        // append to that same list.
                        if (page == 1) {
                            records = base.data.records
                        } else {
                            records.addAll(base.data.records)
                        }
                        totalPage = base.data.pages
                        // The server's total, not the page size, is posted, so the selected tab's
                        // badge shows the full count.
                        LiveDataManager.getInstance()?.with<Int>("quality_task_count2")?.postValue(base.data.total)
                        refreshUi(records)
                    } else {
                        // For an unsuccessful response, RspCodeTip handles the code and records
                        // keeps its previous contents.
                        RspCodeTip.codeTip(base)
                    }
                }
            }

            override fun onFailed(errorMsg: String?, errorCode: String?) {
                // Rolling back lets the next load-more retry the same page. For example, a failed
                // request for page 3 leaves page at 2.
                if (page > 1) {
                    --page
                }
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            }

            override fun onCompleted() {
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            }
        })
    }

    /**
     * Shows the empty view when there are no items, otherwise the list, then hands the list to the
     * adapter.
     */
    private fun refreshUi(datas: List<RecordsEntity>) {
        findViewById<LinearLayout>(R.id.ll_empty).setIsVisible(datas.isEmpty())
        findViewById<RecyclerView>(R.id.rcl_contacts).setIsVisible(datas.isNotEmpty())
        mAdapter?.datas = datas
    }
}
