/*
 * Shows a paged list of rectification records in two tabs, status "0" and status "1", and lets the
 * user reassign selected records from the first list. Tab clicks, pull-to-refresh and load-more
 * all set mStatus and page and then call getData, which calls requestRectifyList unless the
 * offline flag is set. That request replaces or extends records, recomputes totalPage, posts the
 * total for the tab badges and hands records to the adapter. Transfer mode is a shared flag,
 * flipped by showTransfer, that shows per-row checkboxes whose state is kept on each record for
 * transfer() to read. LiveData channels from elsewhere trigger refreshes and badge updates.
 */
package com.telmetor.modules.rectification_and_acceptance

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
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
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.quality_check.QualityCheckActivity
import com.telmetor.modules.quality_check.SelectContactQualityRectifyActy
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.vo.ToDoVo
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.res.RectificationListRes
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.badge.KDTabEndRelativeBadge
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

class RectifyAndAcceptanceActivity : XActivity() {
    /**
     * Select-all state; allCheck() flips it and then copies the new value into every loaded
     * record's isChecked.
     */
    private var allCheck = false
    var mAdapter: MeAdapter<RectificationListRes.RecordsEntity>? = null
    /**
     * Index of the selected tab, set on tab click; the rectify_task_count2 observer writes the
     * latest total into mCounts at this index.
     */
    var mPosition = 0
    var mRectificationListRes: RectificationListRes? = null
    /**
     * Transfer mode flag, changed only by showTransfer(); convert reads it to show or hide each
     * row's checkbox.
     */
    private var transfer = false
    var counts: MutableList<String> = ArrayList()
    var textViews: MutableList<TextView> = ArrayList()
    /**
     * Either "0" or "1" to match the tab; sent as checkStatus and also selects which fields
     * convert binds and which screen an item click opens.
     */
    var mStatus = "0"
    var limit = 10
    var page = 1
    /**
     * Computed from the response total in onSuccess; load-more stops once page reaches it.
     */
    private var totalPage: Long = 1
    var mKDTabEndRelativeBadge: MutableList<KDTabEndRelativeBadge> = ArrayList()
    /**
     * One badge count per tab: slot 0 also receives todayCount from rectify_task_count, and slot
     * mPosition receives list totals.
     */
    var mCounts: MutableList<Int> = mutableListOf(0, 0)
    /**
     * All records loaded so far across pages; replaced on page 1 and appended on later pages, then
     * read by allCheck() and transfer().
     */
    var records: MutableList<RectificationListRes.RecordsEntity> = ArrayList()
    /**
     * initData runs first and issues the first request; the tabs, click listeners and list adapter
     * are set up after it.
     */
    override fun initPresenter() {
        initData()
        initTabIndicator()
        initClick()
        initAdapter()
    }

    private fun initData() {
        sText(tvBaseTitle, Tools.getString(R.string.td_rectification_and_acceptance))
        setVisible(tvBaseRight)
        sText(tvBaseRight, Tools.getString(R.string.transfer))
        val rl = findViewById<RelativeLayout>(R.id.rlBottom)
        rl.visibility = View.GONE
        // Any value posted on this channel leaves transfer mode if it is on and starts a refresh,
        // which runs the refresh listener and reloads from page 1.
        val data = LiveDataManager.getInstance()?.with<Any>("refresh_rectify_acceptance")
        data?.observer(this, object : Observer<Any> {
            override fun onChanged(o: Any) {
                if (transfer) { //所有数据归位,重新刷新数据
                    showTransfer()
                }
                val srl = findViewById<SmartRefreshLayout>(R.id.srl)
                srl.autoRefresh()
            }
        })
        // Receives the total that requestRectifyList posts, so the badge of the tab now shown
        // tracks its list size, e.g. total 7 on tab 1 gives mCounts [x, 7].
        LiveDataManager.getInstance()?.with<Int>("rectify_task_count2")
            ?.observer(this,
                Observer<Int> { integer ->
                    mCounts[mPosition] = integer
                    Tools.loadBadgeCount(
                        mCounts,
                        mKDTabEndRelativeBadge
                    )
                })
        // Writes todayCount into slot 0 whichever tab is selected.
        LiveDataManager.getInstance()?.with<ToDoVo.AppointCountBean>("rectify_task_count")
            ?.observer(this,
                Observer<ToDoVo.AppointCountBean> { count ->
                    mCounts[0] = count.todayCount
                    Tools.loadBadgeCount(
                        mCounts,
                        mKDTabEndRelativeBadge
                    )
                })
        // First load uses the defaults: status "0", page 1.
        getData()
    }

    /**
     * Single entry point for loading; callers set mStatus and page before calling it.
     */
    fun getData() {
        if (!QualityCheckActivity.isOffline) {
            requestRectifyList()
        } else {
            // Restores the page that a load more advanced, since nothing was fetched for it.
            if (page > 1) {
                page--
            }
            // Stops the refresh or load-more spinner, because no request will arrive to close it.
            ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
        }
    }

    private fun initTabIndicator() {
        // Clearing first keeps one badge per tab if the tabs are built again.
        mKDTabEndRelativeBadge.clear()
        // Label order defines the status mapping: position 0 sets status "0", position 1 sets
        // status "1".
        val list: MutableList<String> =
            mutableListOf("待验收", "已验收")
        val mTabLayout = findViewById<KDTabLayout>(R.id.tab)
        mTabLayout?.setContentAdapter(object : KDTabAdapter() {
            override fun getTabCount(): Int
                = list.size

            override fun createTab(position: Int): KDTab {
                //文本Tab
                val tab = KDColorMorphingTextTab(
                    this@RectifyAndAcceptanceActivity,
                    list[position]
                )
                tab.setHorizontalPadding(16f)
                tab.setSelectedTextSize(Tools.dp2px(4f))
                tab.setSelectedTextColor(Tools.gColor(R.color.text_color_black))
                tab.setNormalTextColor(Tools.gColor(R.color.text_color_gray))
                // Switches the list: updates status and pager, shows the right-hand title text
                // only on tab 0, leaves transfer mode, and reloads from page 1.
                tab.setOnClickListener {
                    when (position) {
                        0 -> mStatus = "0"
                        1 -> mStatus = "1"
                    }
                    val pagerView = findViewById<ViewPager2>(R.id.vp2)
                    pagerView?.setCurrentItem(position)
                    mPosition = position
                    setIsVisible(
                        findViewById<AppCompatTextView>(R.id.page_text_right),
                        mStatus == "0"
                    )
                    if (transfer) {
                        showTransfer()
                    }
                    page = 1
                    getData()
                }
                // Badges are added in tab creation order, so their list order follows tab
                // positions, the same indexing mCounts uses.
                val mKDTabEndRelativeBadge =
                    KDTabEndRelativeBadge(tab)
                this@RectifyAndAcceptanceActivity
                    .mKDTabEndRelativeBadge
                    .add(mKDTabEndRelativeBadge)
                mKDTabEndRelativeBadge.setCountTextSize(12f)
                mKDTabEndRelativeBadge.setSize(16f)
                mKDTabEndRelativeBadge.setMarginEnd(40f)
                mKDTabEndRelativeBadge.setMarginTop(24f)
                tab.setBadge(mKDTabEndRelativeBadge)
                return tab
            }

            override fun createIndicator(): KDTabIndicator {
                val tabLayout =
                    findViewById<KDTabLayout>(R.id.tab)
                val indicator = KDRecIndicator(tabLayout)
                indicator.setIndicatorHeight(3f)
                indicator.setColor(Tools.gColor(R.color.text_color_orange))
                indicator.setCornerRadius(3f)
                indicator.setMode(2)
                indicator.setIndicatorWidth(16f)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2f)
                return indicator
            }
        })
        // The pager pages are built from the same label list, so the page count equals the tab
        // count.
        val childAdapter = BasePagerAdapter.ViewPager2Adapter(list)
        val mChildPager = findViewById<ViewPager2>(R.id.vp2)
        if (mChildPager != null) {
            mChildPager.adapter = childAdapter
        }
        // Binds tab selection and pager scrolling to each other.
        findViewById<KDTabLayout>(R.id.tab)
            .setViewPager2(findViewById<ViewPager2>(R.id.vp2))
        val viewPager2 = findViewById<ViewPager2>(R.id.vp2)
        viewPager2?.offscreenPageLimit = 1
    }

    /**
     * Builds the row adapter; convert reads mStatus and transfer at bind time, so callers must
     * rebind after changing either.
     */
    private fun initAdapter() {
        mAdapter = object :
            MeAdapter<RectificationListRes.RecordsEntity>(R.layout.layout_rectification_and_acceptance_list_item) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                t: RectificationListRes.RecordsEntity?,
                layoutType: Int,
                position: Int
            ) {
                if (holder == null) return
                // The checkbox view is looked up before the null-record check, while a null holder
                // returns at once.
                val imgCheck = holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck) as ImageView
                if (t == null) return
                holder.setText(R.id.tv_theme, t.planName)
                holder.setText(
                    R.id.tv_state,
                    Enums.rectificationStatus(t.rectificationStatus)
                )
                holder.setText(R.id.tv_verifyType, t.sourceName)
                holder.setText(R.id.tv_verifyContent, t.description)
                // Status "1" rows show the rectifier and handling time, plus the checker and check
                // time; a null checkTime is shown as empty.
                if (mStatus == "1") {
                    holder.setText(R.id.tv_verifyProfession_name, getString(R.string.rectifier))
                    holder.setText(R.id.tv_verifyProfession, t.handleUserName)
                    holder.setText(R.id.tv_frequency_name, getString(R.string.rectification_time))
                    holder.setText(R.id.tv_frequency, t.handleTime)
                    holder.setText(
                        R.id.tv_verifyCorrector,
                        Tools.gString(R.string.acceptance_corrector, t.checkUserName)
                    )
                    holder.setText(
                        R.id.tv_acceptance_time,
                        Tools.gString(R.string.acceptance_time, t.checkTime ?: "")
                    )
                } else {
                    holder.setText(
                        R.id.tv_verifyProfession_name,
                        getString(R.string.quality_inspector)
                    )
                    holder.setText(R.id.tv_verifyProfession, t.checkUserName)
                    holder.setText(
                        R.id.tv_frequency_name,
                        getString(R.string.check_in_time)
                    )
                    holder.setText(R.id.tv_frequency, t.submitTime)
                    holder.setText(
                        R.id.tv_verifyCorrector,
                        Tools.gString(R.string.verify_corrector, t.handleUserName)
                    )
                    holder.setText(
                        R.id.tv_acceptance_time,
                        Tools.gString(R.string.acceptance_time, t.handleTime)
                    )
                }
                if (transfer) {
                    imgCheck.visibility = View.VISIBLE
                } else {
                    imgCheck.visibility = View.GONE
                }
                // The icon follows the record's stored flag, so a rebound row shows the right
                // state.
                if (t.isChecked) {
                    imgCheck.setImageResource(R.mipmap.icon_check)
                } else {
                    imgCheck.setImageResource(R.mipmap.icon_not_check)
                }
                // Toggling writes to the record itself, so the selection outlives scrolling and
                // rebinding and is what transfer() collects.
                imgCheck.setOnClickListener {
                    if (t.isChecked) {
                        imgCheck.setImageResource(R.mipmap.icon_not_check)
                    } else {
                        imgCheck.setImageResource(R.mipmap.icon_check)
                    }
                    t.isChecked = !t.isChecked
                }
                // Status "0" opens the audit screen and status "1" the detail screen, each given
                // the record id as a string.
                holder.setOnItemClickListenner {
                    when (mStatus) {
                        //待验收
                        "0" -> RectifyAndAcceptanceAuditActivity.newInstance(
                            this@RectifyAndAcceptanceActivity,
                            t.id.toString()
                        )
                        //已验收
                        "1" -> RectifyAndAcceptanceDetailActivity.newInstance(
                            this@RectifyAndAcceptanceActivity,
                            t.id.toString()
                        )
                    }
                }
            }
        }
        val rclContacts = findViewById<RecyclerView>(R.id.rcl_contacts)
        rclContacts.layoutManager = LinearLayoutManager(this)
        val rcvHiddenDanger = findViewById<RecyclerView>(R.id.rcl_contacts)
        rcvHiddenDanger.adapter = mAdapter
    }

    /**
     * The title-bar text and the cancel button both call showTransfer, so each toggles transfer
     * mode; tvTransfer sends the selection.
     */
    private fun initClick() {
        val tvTransfer = findViewById<AppCompatTextView>(R.id.page_text_right)
        tvTransfer.setOnClickListener { showTransfer() }
        var imgCheck = findViewById<ImageView>(R.id.imgCheck)
        imgCheck.setOnClickListener { allCheck() }
        val llCancel = findViewById<SuperTextView>(R.id.tvCancel)
        llCancel.setOnClickListener { showTransfer() }
        val tvTransfer2 = findViewById<SuperTextView>(R.id.tvTransfer)
        tvTransfer2.setOnClickListener { transfer() }
        imgCheck = findViewById(R.id.imgCheck)
        imgCheck.setOnClickListener { allCheck() }
        val srl = findViewById<SmartRefreshLayout>(R.id.srl)
        // Pull-to-refresh always restarts at page 1, which makes onSuccess replace records instead
        // of appending.
        srl.setOnRefreshListener { refreshLayout: RefreshLayout ->
            page = 1
            getData()
        }
        // With total 25 and limit 10, totalPage is 3; at page 3 a further load-more only shows the
        // tip and closes the spinner.
        srl.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            if (page >= totalPage) {
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(srl)
            } else {
                // The page is advanced before fetching; onFailed and the offline branch of getData
                // step it back.
                page++
                getData()
            }
        }
    }

    //全选
    private fun allCheck() {
        // Updates the header label and icon to the state after the toggle, then marks or unmarks
        // every loaded record and rebinds all rows.
        if (allCheck) {
            findViewById<TextView>(R.id.tvPatrolResult).text = "全选"
            findViewById<ImageView>(R.id.imgCheck).setImageResource(R.mipmap.icon_not_check)
        } else {
            findViewById<TextView>(R.id.tvPatrolResult).text = "取消全选"
            findViewById<ImageView>(R.id.imgCheck).setImageResource(R.mipmap.icon_check)
        }
        allCheck = !allCheck
        for (entity in records) {
            entity.isChecked = allCheck
        }
        mAdapter?.notifyDataSetChanged()
    }

    //转派
    private fun transfer() {
        // Collects the records whose checkbox is ticked, in list order.
        val list: MutableList<RectificationListRes.RecordsEntity> =
            ArrayList()
        for (entity in records) {
            if (entity.isChecked) {
                list.add(entity)
            }
        }
        if (list.size == 0) {
            ToastUtil.showShort("请选择转派的任务")
            return
        }
        val ids: MutableList<Long> = ArrayList()
        // The task id comes only from the last selected record, while every selected record's id
        // goes into ids.
        val taskId = list[list.size - 1].taskId
        for (entity in list) {
            ids.add(entity.id)
        }
        SelectContactQualityRectifyActy.newInstance(
            this@RectifyAndAcceptanceActivity,
            getString(R.string.td_rectification_and_acceptance),
            "2",
            ids,
            "1",
            taskId.toString()
        )
    }

    /**
     * Flips transfer mode only when records exist, showing or hiding the bottom bar and swapping
     * the title text; setDatas rebinds rows so checkbox visibility follows the flag.
     */
    fun showTransfer() {
        if (records.size > 0) {
            if (!transfer) {
                val rl = findViewById<RelativeLayout>(R.id.rlBottom)
                rl.visibility = View.VISIBLE
                tvBaseRight!!.text = "取消转派"
            } else {
                val rl = findViewById<RelativeLayout>(R.id.rlBottom)
                rl.visibility = View.GONE
                tvBaseRight!!.text = "转派"
            }
            transfer = !transfer
            mAdapter?.setDatas(records)
        } else {
            ToastUtil.showShort("没有可以转派的任务")
        }
    }

    private fun requestRectifyList() {
        // Community, company and user come from the cache; status and paging come from the current
        // tab and page.
        val params: MutableMap<String, Any?> = HashMap()
        params["communityId"] = CacheUtil.gString("community_id")
        params["companyId"] = CacheUtil.gString("company_id")
        params["checkUserId"] = CacheUtil.gLong("user_id")
        params["checkStatus"] = mStatus
        params["limit"] = limit
        params["page"] = page
        RetrofitUtils.getRectifyList(this, params,
            object : AbstractSubscriber<BaseResponse<RectificationListRes>>() {
                override fun onSuccess(rectificationListResBaseResponse: BaseResponse<RectificationListRes>) {
                    // onSuccess, onFailed and onCompleted each close the spinner, so it stops
                    // whichever callbacks run.
                    ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                    if (rectificationListResBaseResponse.isSuccess) {
                        val data = rectificationListResBaseResponse.data
                        if (data != null) {
                            mRectificationListRes = data
                            // Ceiling division: total 25 and limit 10 give (25 + 9) / 10 = 3;
                            // total 0 gives 0, so load-more stops at page 1.
                            totalPage = (data.total.toLong() + limit - 1) / limit
                            // Page 1 takes the response's own list as records; later pages append
                            // to it, so earlier selections on loaded records are kept.
                            if (page == 1) {
                                records = mRectificationListRes?.records!!
                            } else {
                                records.addAll(mRectificationListRes?.records!!)
                            }
                            // Feeds the badge observer in initData, which stores this total under
                            // the current tab.
                            LiveDataManager.getInstance()
                                ?.with<Int>("rectify_task_count2")
                                ?.postValue(rectificationListResBaseResponse.data.total.toInt())
                            refreshUi(records)
                        }
                    }
                }

                override fun onFailed(errorMsg: String?, errorCode: String?) {
                    ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                    // Undoes the page increment from load-more so the next attempt asks for the
                    // same page.
                    if (page > 1) page--
                }

                override fun onCompleted() {
                    ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                }
            })
    }

    /**
     * Shows the empty view when there is no data and the list otherwise, then hands the records to
     * the adapter.
     */
    private fun refreshUi(datas: List<RectificationListRes.RecordsEntity>) {
        setIsVisible(findViewById<LinearLayout>(R.id.ll_empty), datas.isEmpty())
        setIsVisible(findViewById<RecyclerView>(R.id.rcl_contacts), datas.isNotEmpty())
        mAdapter?.setDatas(datas)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_rectification_and_acceptance
    }
}
