/*
 * Shows a two-tab, paged list of tasks loaded from ApiFourZero, where the selected tab sets the
 * mStatus flag sent with each request. Tab clicks, the LiveData index key, pull-to-refresh and
 * onResume each reset page to 1 and call getData, while load-more increments page until totalPage
 * is reached. getData merges each response into records and hands them to the adapter through
 * refreshUi. When mStatus is false it also posts the total under a LiveData count key, which this
 * activity observes to redraw the tab badges.
 */
package com.telmetor.modules.four_zero_zero.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.enums.Enums
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.four_zero_zero.data.ApiFourZero
import com.telmetor.modules.four_zero_zero.data.res.Res
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.badge.KDTabEndRelativeBadge
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import kotlinx.android.synthetic.main.activity_four_zero_task_list.*
import okhttp3.internal.toLongOrDefault
import okhttp3.internal.toNonNegativeInt

class FourZeroTaskListActivity : XActivity() {
    /**
     * The tab count and the valid range for the index observer both come from this list's size, so
     * it must stay aligned with mCounts and the badge list.
     */
    val mTitles = mutableListOf<String>("待处理", "已处理")
    var mKDTabEndRelativeBadge = mutableListOf<KDTabEndRelativeBadge>()
    /**
     * Holds one badge count per tab, indexed by mPosition when a count arrives.
     */
    var mCounts: MutableList<Int> = mutableListOf<Int>(0, 0)
    var mAdapter: MeAdapter<Res.FourZeroTask.Record>? = null

    /**
     * Only tab clicks update this index; the index observer moves vp2 without changing it.
     */
    var mPosition = 0
    /**
     * Is false for the first tab and true for the second, and is passed to getToDoTaskList as the
     * list filter.
     */
    var mStatus = false

    var limit = 10
    var page = 1
    /**
     * Comes from the response's pages string and defaults to 0 when it is not a number, so
     * load-more then stops at page 1.
     */
    private var totalPage = 1L
    /**
     * Page 1 replaces this list with the response's list; later pages append to it.
     */
    var records = mutableListOf<Res.FourZeroTask.Record>()

    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, FourZeroTaskListActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_four_zero_task_list

    /**
     * initData runs after the adapter and tabs are built because its observers and first getData
     * write into mAdapter, the badge list and vp2.
     */
    override fun initPresenter() {
        initView()
        initAdapter()
        initTabIndicator()
        initData()
        initClick()
    }

    /**
     * Reloads from the first page each time the screen resumes, so the list reflects work done in
     * other screens.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        getData()
    }

    override fun initView() {
        super.initView()
        sText(tvBaseTitle, "工单处理")
    }

    private fun initAdapter() {
        mAdapter = object : MeAdapter<Res.FourZeroTask.Record>(R.layout.layout_four_zero_zero_list_item) {
            override fun convert(holder: SuperRecyclerHolder?, t: Res.FourZeroTask.Record?, layoutType: Int, position: Int) {
                holder?.let {

                    // Joins tag names with a trailing space, which is cut below: tags "A" and "B"
                    // give "A B " and then "A B".
                    val tags = t?.tagList
                    var string = ""
                    if (t != null && tags != null) {
                        for (tag in tags) {
                            string += tag.tagName + " "
                        }
                    }

                    t?.let {
                        holder
                                .setText(R.id.tv_RoomName, t.roomName)
                                .setText(R.id.tv_Statue, Enums.FourZeroTaskStatusType(t.taskStatus.toString()))
                                .setText(com.evvaren.housekeeper.beta.R.id.tv_Content, "内容：" + t.taskContent)
                                .setText(R.id.tv_CreateTime, t.acceptTime)
                                .setText(R.id.tv_Time, "·" + t.overTime)
                                .setVisibility(R.id.tv_Time, if (t.overTime.isNotEmpty()) View.VISIBLE else View.GONE)
                                .setText(R.id.tv_Type, Enums.FourZeroTaskType(t.taskType.toString()))
                                .setText(R.id.tv_Flag, Tools.checkValue(if (string.isNotEmpty()) string.substring(0, string.length - 1) else string))
                                .setVisibility(R.id.tv_Flag, if (t.tagList?.size ?: 0 > 0) View.VISIBLE else View.GONE)
                    }

                    // Passes the record id as a string to the reply screen.
                    it.setOnItemClickListenner {
                        FourZeroReplyActivity.newInstance(this@FourZeroTaskListActivity, "${t?.id}")
                    }

                }
            }
        }
        rcl_contacts.layoutManager = LinearLayoutManager(this)
        rcl_contacts.adapter = mAdapter
    }

    private fun initData() {
        LiveDataManager.instance
                ?.with<Int>("Four_ZERO_LIST_COUNT")
                ?.observer(this, Observer {
                    // Stores the count in the slot of the last clicked tab and then redraws every
                    // badge from mCounts.
                    mCounts[mPosition] = it
                    Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
                })

        // Switches to the requested tab; an out-of-range index falls back to the first tab
        LiveDataManager.instance
                ?.with<Int>("Four_ZERO_TASK_INDEX")
                ?.observer(this, Observer {
                    vp2.currentItem = if (it in 0 until mTitles.size) it else 0
                    // page is reset here, so a tab switch by index reloads from the first page.
                    mStatus = this@FourZeroTaskListActivity.vp2.currentItem != 0 && this@FourZeroTaskListActivity.vp2.currentItem == 1
                    page = 1
                    getData()
                })

        getData()
    }

    private fun initTabIndicator() {
        // Clearing first keeps one badge per created tab, in tab order, since createTab appends to
        // this list.
        mKDTabEndRelativeBadge.clear()
        tab?.setContentAdapter(object : KDTabAdapter() {
            override fun getTabCount() = mTitles.size
            override fun createTab(position: Int): KDTab {

                val tab = KDColorMorphingTextTab(this@FourZeroTaskListActivity, mTitles[position]).apply {
                    setHorizontalPadding(16f)
                    setSelectedTextSize(Tools.dp2px(4f))
                    setSelectedTextColor(Tools.gColor(R.color.text_color_black))
                    setNormalTextColor(Tools.gColor(R.color.text_color_gray))
                    setOnClickListener {
                        // Sets mStatus before the request so getData asks for the list of the tab
                        // that was clicked.
                        when (position) {
                            0 -> mStatus = false
                            1 -> mStatus = true
                        }
                        this@FourZeroTaskListActivity.vp2?.setCurrentItem(position)
                        mPosition = position
                        page = 1
                        getData()
                    }
                }

                // Each badge is attached to its tab and kept in mKDTabEndRelativeBadge so
                // loadBadgeCount can reach it by index.
                mKDTabEndRelativeBadge.add(KDTabEndRelativeBadge(tab).apply {
                    setCountTextSize(12f)
                    setSize(16f)
                    setMarginEnd(24f)
                    setMarginTop(24f)
                    tab.setBadge(this)
                })
                return tab
            }

            override fun createIndicator(): KDTabIndicator {
                val layout = findViewById<KDTabLayout>(R.id.tab);
                return KDRecIndicator(layout).apply {
                    setIndicatorHeight(3f)
                    setColor(Tools.gColor(R.color.text_color_orange))
                    setCornerRadius(3f)
                    setMode(2)
                    setIndicatorWidth(16f)
                    setStartInterpolator(AccelerateInterpolator())
                    setEndInterpolator(DecelerateInterpolator(2f))
                }
            }
        })
        vp2?.adapter = BasePagerAdapter.ViewPager2Adapter(mTitles)
        // Links the tab strip to vp2, whose adapter must already be set on the line above.
        tab.setViewPager2(vp2)
        vp2?.setOffscreenPageLimit(1)
    }

    private fun initClick() {
        srl.setOnRefreshListener {
            page = 1
            getData()
        }
        srl.setOnLoadMoreListener {
            // With pages equal to 3 and page equal to 3, this branch shows the last-page tip
            // instead of requesting page 4.
            if (page >= totalPage) {
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(srl)
            } else {
                // The increment is undone in getData when the request fails or throws, so a retry
                // asks for the same page again.
                page++
                getData()
            }
        }
    }

    private fun refreshUi(datas: MutableList<Res.FourZeroTask.Record>) {
        // The empty view and the list are toggled as a pair, so exactly one of them is visible.
        setIsVisible(ll_empty, datas.isEmpty())
        setIsVisible(rcl_contacts, datas.isNotEmpty())
        mAdapter?.setDatas(datas)
    }


    internal fun getData() {
        rxLifeScope.launch({
            // Ends any refresh or load-more animation before the request starts.
            ViewUtils.closeRefresh(srl)
            val rsp = ApiFourZero.getToDoTaskList(mStatus, page, limit)
            if (rsp.isSuccess) {
                // When page is 1 the list is replaced, which drops rows from an earlier tab or
                // filter.
                if (page == 1) records = rsp.data.records
                else records.addAll(rsp.data.records)

                totalPage = rsp.data.pages.toLongOrDefault(0L)
                // Only the pending list reports its total to the badge
                if (!mStatus)
                    LiveDataManager.instance
                            ?.with<Int>("Four_ZERO_LIST_COUNT")
                            ?.postValue(rsp.data.total.toNonNegativeInt(0))
                refreshUi(records)
            } else {
                // Rolls back the page advanced by load-more, and never goes below 1.
                if (page > 1) page--
                RspCodeTip.codeTip(rsp)
            }
        }, {
            // Handles a thrown error the same way as a failed response: it rolls back the page and
            // stops the refresh animation.
            if (page > 1) page--
            ViewUtils.closeRefresh(srl)
        })
    }

}
