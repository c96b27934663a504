/*
 * Shows paged lists of quality inspection reports under four status tabs, with a filter drawer, a
 * company or group level switch and a multi-select transfer mode. Tab clicks, the shared
 * QUALITY_REPORT_INDEX event and the two acceptance buttons all set mStatus and then call getData.
 * getData sends online requests through requestQualityList, which fetches the badge counts and one
 * page of records, merges that page into records and redraws. The row adapter reads mStatus and
 * transfer on each bind, so those two fields must be set before the list is rebound. The level
 * flag in CacheUtil chooses the projectType of each request and which acceptance button maps to
 * status "3" or "20".
 */
package com.telmetor.modules.e_quality_inspection.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.badge.KDTabEndRelativeBadge
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import kotlinx.android.synthetic.main.activity_quality_inspection_task.*

class QualityInspectionReportActy : XActivity(),
        QualityReportFilterFragment.OnFragmentInteractionListener {
    // Status code sent as the list filter, which also picks the role label on each row. Tab clicks
    // set "1", "2" or "4". The acceptance tab sets "3" or "20", depending on the level flag and on
    // which acceptance button is active.
    var mStatus = "1"
    // Set by tab clicks: true for the first tab only, false for the other three.
    var isShowTransfer = true
    // Page size passed with every list request.
    var limit = 10
    // 1-based page index. Refresh, tab clicks and applying the filter reset it to 1; load-more
    // increments it.
    var page = 1
    // Copied from pages of the last successful answer. Starting at 1 means load-more stops at page
    // 1 until an answer arrives.
    private var totalPage: Long = 1
    // Tab labels. Their count sets both the tab count and the pager page count, and positions 0 to
    // 3 map to the statuses chosen in the tab click handler.
    val mTitles = mutableListOf<String>(
            "待审核",
            "待整改",
            "待验收",
            "已完成")
    // One badge per created tab, added in createTab after initTabIndicator clears the list.
    var mKDTabEndRelativeBadge: MutableList<KDTabEndRelativeBadge> = mutableListOf()
    // Badge counts in the same index order as mTitles.
    var mCounts: MutableList<Int> = mutableListOf(0, 0, 0, 0)
    // Rows now shown. Page 1 replaces them and later pages extend them. Their isChecked flags hold
    // the transfer selection shared by the row checkboxes, select-all and transfer().
    var records = mutableListOf<Res.ReportPage.Record>()
    // Filter values applied from the drawer. They stay empty strings until the filter fragment
    // reports back, and they are sent with every list request.
    var startTime = ""
    var endTime = ""
    var communityId = ""

    // True while transfer mode is on. Only showTransfer flips it, and each bind reads it to show
    // or hide the row checkboxes.
    private var transfer: Boolean = false
    // State of the bottom select-all toggle, flipped by allCheck().
    private var allCheck: Boolean = false

    var mAdapter: MeAdapter<Res.ReportPage.Record>? = null
    var mAdapter2: MeAdapter<String>? = null

    // Last chosen tab position, written on tab clicks and forced to 2 when index event 4 arrives.
    var mPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_quality_inspection_task
    }

    // Last count answer. When it is null, zero counts are posted in its place.
    var reportCount: Res.ReportCount? = null;

    // Launch parameters live in companion fields, not intent extras. They are shared by every
    // instance and keep their values until the next newInstance call.
    companion object {
        var id = ""
        var isOffline = false

        /**
         * Stores id and isOffline before starting the activity, so the new instance reads them
         * from the companion.
         */
        fun newInstance(context: Context, id: String = "", isOffline : Boolean = false)  {
            QualityInspectionReportActy.id = id
            QualityInspectionReportActy.isOffline = isOffline
            val intent = Intent(context, QualityInspectionReportActy::class.java)
            context.startActivity(intent)
        }
    }

    // initAdapter runs before initData because initData ends with getData, and a finished request
    // binds through mAdapter. initTabIndicator fills the badge list that the count observer in
    // initData writes into.
    override fun initPresenter() {
        setRightSlideLayout()
        initAdapter()
        initTabIndicator()
        initData()
        initClick()
    }

    // Fetches again on every resume, so returning from the detail or transfer screens shows fresh
    // lists and counts.
    override fun onResume() {
        super.onResume()
        getData()
    }

    // The row binder reads the activity fields mStatus, transfer and records at bind time, so
    // changing them needs a notifyDataSetChanged or setDatas to take effect.
    private fun initAdapter() {
        mAdapter = object : MeAdapter<Res.ReportPage.Record>(
                R.layout.layout_quality_inspection_report_item) {
            override fun convert(holder: SuperRecyclerHolder?, o: Res.ReportPage.Record?, layoutType: Int, position: Int) {
                super.convert(holder, o, layoutType, position)
                holder ?: return
                val imgCheck = holder.getViewById(R.id.imgCheck) as ImageView
                // Joins checker names with a trailing comma, which dropLast(1) removes below. For
                // example, users A and B give "A,B," and then "A,B". An empty or null list gives
                // "".
                var name = ""
                o?.let {
                    o.checkUserList?.forEach {
                        name += it.userName + ","
                    }
                }
                o?.let {
                    holder.setText(R.id.tv_title, o.taskName)
                            .setText(R.id.tv_quality_inspection_type, Tools.checkValue(o.planTypeName))
                            .setText(R.id.tv_quality_inspector, Tools.checkValue(name.dropLast(1)))
                            .setText(R.id.tv_quality_inspection_items, Tools.checkValue(o.checkNum))
                            .setText(R.id.tv_rectify_items, Tools.checkValue(o.problemNum))
                            .setText(R.id.tv_quality_inspection_time, Tools.checkValue(o.checkTime))
                            .setText(R.id.tv_check_score, Tools.decimalPlaces(o.checkResult))
                    val view: TextView = holder.getViewById(R.id.tv_type) as TextView
                    // The label role depends on the current status, not on the record. For
                    // example, status "4" shows acceptUserName and status "20" shows
                    // qualityAcceptUserName.
                    when (mStatus) {
                        "1" -> {
                            if (mStatus == "1")
                                view.setText("审核人：" + Tools.checkValue(o.verifyUserName))
                        }
                        "2" -> {
                            // Handler names are joined the same way. When the list is empty or
                            // null, the single handleUserName field is used instead.
                            var name = ""
                            o.handlerUserList?.forEach {
                                name += it.userName + ","
                            }
                            if (name.isEmpty())
                                view.setText("整改人：" + Tools.checkValue(o.handleUserName))
                            else
                                view.setText(
                                        "整改人：" + Tools.checkValue(name.substring(0, name.length - 1)))
                        }
                        "3" -> {
                            // Status "3" reuses the checker names built above for the acceptor
                            // label.
                            view.setText(
                                    "验收人：" + Tools.checkValue(name.dropLast(1)))
                        }
                        "4" -> {
                            view.setText("验收人：" + Tools.checkValue(o.acceptUserName))
                        }
                        "20" -> {
                            view.setText("验收人：" + Tools.checkValue(o.qualityAcceptUserName))
                        }
                    }
                    // Checkboxes appear only in transfer mode, and the checked icon mirrors the
                    // record's isChecked flag.
                    if (transfer) {
                        imgCheck.visibility = View.VISIBLE
                    } else {
                        imgCheck.visibility = View.GONE
                    }
                    if (o.isChecked) {
                        imgCheck.setImageResource(R.mipmap.icon_check)
                    } else {
                        imgCheck.setImageResource(R.mipmap.icon_not_check)
                    }
                    // Tapping a row checkbox clears every record and checks only this one. After a
                    // select-all, one tap narrows the selection to a single record.
                    imgCheck.setOnClickListener {
                        records.forEach {
                            it.isChecked = false
                        }
                        o.isChecked = true
                        imgCheck.setImageResource(R.mipmap.icon_check)
                        this.notifyDataSetChanged()
                    }
                    // Opens the detail screen with the record id and the status the list was
                    // loaded with.
                    holder.setOnItemClickListenner {
                        QualityInspectionReportDetailActy.newInstance(
                                this@QualityInspectionReportActy,
                                o.id,
                                mStatus)
                    }
                }
            }
        }
        rcl_contacts.layoutManager = LinearLayoutManager(this)
        rcl_contacts.adapter = mAdapter;
    }

    // Puts a filter fragment, built from the current filter values (empty at startup), into the
    // drawer container. commit() schedules the transaction instead of running it at once.
    private fun setRightSlideLayout() {
        var mSupportFragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction = mSupportFragmentManager!!.beginTransaction()
        val taskFilterFragment = QualityReportFilterFragment.newInstance(startTime, endTime, communityId)
        println("执行这里吗 加载右滑布局")
        fragmentTransaction.replace(R.id.fl_report_filter_container, taskFilterFragment).commit()
    }

    // Sets the titles and the level-dependent acceptance labels, hides the transfer bar and
    // acceptance toggle, and subscribes to the two shared events before the first fetch.
    private fun initData() {
        sText(page_text_title, "品检报告")
        tv_echeck.text = "品检人验收"
        tv_check.text = "验收人验收"
        var value = "公司级"
        // When the group level flag is on, the two acceptance buttons swap captions and the level
        // label reads group level.
        if (CacheUtil.isBool(
                        "IS_GROUD_E_QUALITY_TASK_LEVEL", false)) {
            tv_echeck.text = "公司品质验收"
            tv_check.text = "品检人验收"
            value = "集团级"
        }
        sText(tvBaseRight, value)
        rlBottom.visibility = View.GONE
        rlCheck.visibility = View.GONE
        // The right text action is hidden in offline mode.
        setIsVisible(page_text_right, !isOffline)
        //品检报告各件数
        LiveDataManager.getInstance()
                ?.with<Res.ReportCount>("QUALITY_INSPECTION_REPORT_COUNT")
                ?.observer(this, Observer {
                    // Index 2 adds the two acceptance counts because the acceptance tab covers
                    // both acceptance sub-lists; for example, 2 and 3 give a badge of 5. Index 3
                    // is never written here and keeps its initial 0.
                    mCounts[0] = it.reportVerifyNum
                    mCounts[1] = it.reportHandleNum
                    mCounts[2] = it.reportQualityAcceptNum + it.reportAcceptNum
                    Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
                })

        // Lets other screens pick the tab to show. Each event moves the pager, sets mStatus,
        // updates the header actions and refetches.
        LiveDataManager.getInstance()?.with<Int>("QUALITY_REPORT_INDEX")?.observer(this, Observer {
            // Values outside 0 to 4 fall back to the first tab; for example, -1 or 7 become 0.
            vp2.currentItem = if (it in 0..mTitles.size) it else 0
            // Pager position 2 is the acceptance tab. Its first button is highlighted, and the
            // status is "20" at group level or "3" otherwise.
            if (vp2.currentItem + 1 == 3) {
                tv_echeck.setTextColor(ContextCompat.getColor(this, R.color.white))
                tv_check.setTextColor(ContextCompat.getColor(this, R.color.dark))
                tv_echeck.setSolid(ContextCompat.getColor(this, R.color.colorYellowf8c))
                tv_check.setSolid(ContextCompat.getColor(this, R.color.colorGrayE4))
                val isGroudETaskLevel = CacheUtil.isBool(
                        "IS_GROUD_E_QUALITY_TASK_LEVEL", false)
                if (isGroudETaskLevel) {
                    mStatus = "20"
                } else {
                    mStatus = "3"
                }
            } else if (it == 4) {
                tv_check.setTextColor(ContextCompat.getColor(this, R.color.white))
                tv_echeck.setTextColor(ContextCompat.getColor(this, R.color.dark))
                tv_check.setSolid(ContextCompat.getColor(this, R.color.colorYellowf8c))
                tv_echeck.setSolid(ContextCompat.getColor(this, R.color.colorGrayE4))
                val isGroudETaskLevel = CacheUtil.isBool(
                        "IS_GROUD_E_QUALITY_TASK_LEVEL", false)
                if (isGroudETaskLevel) {
                    mStatus = "3"
                } else {
                    mStatus = "20"
                }
                vp2?.setCurrentItem(2)
                mPosition = 2
            } else {
                // Other tabs use position plus one as the status; for example, position 3 gives
                // "4".
                mStatus = (vp2.currentItem + 1).toString()
            }
            // An open transfer mode is toggled off whenever the tab changes through this event.
            if (transfer) {
                showTransfer()
            }
            setIsVisible(tvBaseRight, vp2.currentItem == 0 || vp2.currentItem == 3)
            setIsVisible(page_img_right, vp2.currentItem == 3)
            when {
                vp2.currentItem == 0 -> {
                    var text = "公司级"
                    val isGroudETaskLevel = CacheUtil.isBool(
                            "IS_GROUD_E_QUALITY_TASK_LEVEL", false)
                    if (isGroudETaskLevel) {
                        text = "集团级"
                    }
                    sText(tvBaseRight, text)
                }
                vp2.currentItem == 1 -> {
                    sText(tvBaseRight, Tools.getString(R.string.transfer))
                }
                vp2.currentItem == 3 -> {
                    sText(tvBaseRight, "")
                    page_img_right.setImageResource(R.mipmap.icon_filter)
                }
            }
            getData()
        })
        mAdapter2?.setDatas(mutableListOf("1", "2", "3", "4"))
        // First fetch. onResume fetches again right after.
        getData()
    }

    private fun initClick() {
        // The right text action does different things by tab: position 0 opens the level picker
        // and position 1 toggles transfer mode. Other tabs do nothing.
        page_text_right.setOnClickListener {
            when {
                //公司级和集团级的切换
                vp2.currentItem == 0 -> {
                    switchLevel()
                }
                // 转派
                vp2.currentItem == 1 -> {
                    showTransfer()
                }
            }
        }
        // Publishes the current filter values on a shared key, then opens the drawer from the end
        // edge.
        page_img_right.setOnClickListener {
            LiveDataManager.getInstance()
                    ?.with<Res.ReportFilerPra>("QUALITY_REPORT_FILER_COUNT")
                    ?.postValue(Res.ReportFilerPra(startTime, endTime, communityId))
            dl_report.openDrawer(Gravity.END)
        }
        // Cancel uses the same toggle as the header action, so it closes transfer mode only when
        // it is open.
        tvCancel.setOnClickListener {
            showTransfer()
        }
        tvTransfer.setOnClickListener {
            transfer()
        }
        imgCheck.setOnClickListener {
            allCheck()
        }
        // Pull-to-refresh starts again from page 1, so requestQualityList replaces records instead
        // of appending.
        srl.setOnRefreshListener {
            page = 1
            getData()
        }
        // For example, with totalPage 3 and page 3, the tip shows and the footer closes without a
        // request.
        srl.setOnLoadMoreListener {
            // Paging stops once page reaches totalPage, the page count of the last answer.
            if (page >= totalPage) {
                showTip("已经是最后一页了")
                ViewUtils.closeRefresh(srl)
            } else {
                page += 1;
                getData()
            }
        }
        // Selects the first acceptance sub-list. Its status depends on the level flag: "20" at
        // group level, "3" otherwise.
        tv_echeck.setOnClickListener {
            tv_echeck.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv_check.setTextColor(ContextCompat.getColor(this, R.color.dark))
            tv_echeck.setSolid(ContextCompat.getColor(this, R.color.colorYellowf8c))
            tv_check.setSolid(ContextCompat.getColor(this, R.color.colorGrayE4))

            val isGroudETaskLevel = CacheUtil.isBool(
                    "IS_GROUD_E_QUALITY_TASK_LEVEL", false)
            if (isGroudETaskLevel) {
                mStatus = "20"
            } else {
                mStatus = "3"
            }
            getData()
        }
        // Mirror of the first button: "3" at group level, "20" otherwise.
        tv_check.setOnClickListener {
            tv_echeck.setTextColor(ContextCompat.getColor(this, R.color.dark))
            tv_check.setTextColor(ContextCompat.getColor(this, R.color.white))
            tv_check.setSolid(ContextCompat.getColor(this, R.color.colorYellowf8c))
            tv_echeck.setSolid(ContextCompat.getColor(this, R.color.colorGrayE4))
            val isGroudETaskLevel = CacheUtil.isBool(
                    "IS_GROUD_E_QUALITY_TASK_LEVEL", false)
            if (isGroudETaskLevel) {
                mStatus = "3"
            } else {
                mStatus = "20"
            }
            getData()
        }
    }

    // Builds the tab strip over mTitles, with a badge on each tab, and binds it to the pager.
    private fun initTabIndicator() {
        mKDTabEndRelativeBadge.clear()
        tab?.setContentAdapter(object : KDTabAdapter() {
            // The indicator is a rounded bar 16 wide and 3 high, and it accelerates out and
            // decelerates in as it moves.
            override fun createIndicator(): KDTabIndicator {
                val indicator =
                        KDRecIndicator(tab)
                indicator.indicatorHeight = 3.0F
                indicator.color = Tools.gColor(R.color.text_color_orange)
                indicator.cornerRadius = 3f
                indicator.mode = 2
                indicator.indicatorWidth = 16f
                indicator.startInterpolator =
                        AccelerateInterpolator()
                indicator.endInterpolator =
                        DecelerateInterpolator(2.0f)
                return indicator
            }

            override fun getTabCount(): Int {
                return mTitles.size
            }

            // Each tab gets its click handler and its badge here, so badge order follows the order
            // in which tabs are created.
            override fun createTab(position: Int): KDTab {
                val tab =
                        KDColorMorphingTextTab(
                                this@QualityInspectionReportActy,
                                mTitles[position]
                        )
                tab.setHorizontalPadding(16.0F)

                tab.selectedTextSize = Tools.dp2px(4.0F)
                tab.selectedTextColor = Tools.gColor(R.color.text_color_black)
                tab.normalTextColor = Tools.gColor(R.color.text_color_gray)

                // A tab click sets the status first, then resets paging, moves the pager, updates
                // the header actions, closes transfer mode if open and refetches.
                tab.setOnClickListener {
                    when (position) {
                        0 -> {
                            mStatus = "1"
                            isShowTransfer = true
                        }
                        1 -> {
                            mStatus = "2"
                            isShowTransfer = false
                        }
                        // The acceptance tab always starts on its first button, whose status
                        // depends on the level flag.
                        2 -> {

                            val isGroudETaskLevel = CacheUtil.isBool(
                                    "IS_GROUD_E_QUALITY_TASK_LEVEL", false)
                            if (isGroudETaskLevel) {
                                mStatus = "20"
                            } else {
                                mStatus = "3"
                            }
                            tv_echeck.setTextColor(ContextCompat.getColor(this@QualityInspectionReportActy, R.color.white))
                            tv_check.setTextColor(ContextCompat.getColor(this@QualityInspectionReportActy, R.color.dark))
                            tv_echeck.setSolid(ContextCompat.getColor(this@QualityInspectionReportActy, R.color.colorYellowf8c))
                            tv_check.setSolid(ContextCompat.getColor(this@QualityInspectionReportActy, R.color.colorGrayE4))
                            isShowTransfer = false
                        }
                        3 -> {
                            mStatus = "4"
                            isShowTransfer = false
                        }
                    }
                    // Resetting to page 1 makes the next answer replace the old tab's rows instead
                    // of being appended to them.
                    page = 1
                    vp2?.setCurrentItem(position)
                    mPosition = position
                    // Offline, both header actions stay hidden. Online, the level/filter text
                    // shows on positions 0 and 3.
                    setIsVisible(tvBaseRight,
                            if (isOffline) false else position == 0 || position == 3)
                    setIsVisible(page_text_right, !isOffline && position == 3)
                    when (position) {
                        0 -> {
                            var text = "公司级"
                            val isGroudETaskLevel = CacheUtil.isBool(
                                    "IS_GROUD_E_QUALITY_TASK_LEVEL", false)
                            if (isGroudETaskLevel) {
                                text = "集团级"
                            }
                            sText(tvBaseRight, text)
                        }
                        1 -> {
                            sText(tvBaseRight, Tools.getString(R.string.transfer))
                        }
                        3 -> {
                            sText(tvBaseRight, "")
                            page_img_right.setImageResource(R.mipmap.icon_filter)
                        }
                    }
                    if (transfer) {
                        showTransfer()
                    }
                    getData()
                }

                // The local badge shadows the activity list. The qualified name adds it to the
                // shared list read by Tools.loadBadgeCount.
                val mKDTabEndRelativeBadge = KDTabEndRelativeBadge(tab)
                this@QualityInspectionReportActy.mKDTabEndRelativeBadge.add(mKDTabEndRelativeBadge)
                mKDTabEndRelativeBadge.countTextSize = 12f
                mKDTabEndRelativeBadge.size = 16f
                mKDTabEndRelativeBadge.marginEnd = 12f
                mKDTabEndRelativeBadge.marginTop = 24f
                tab.setBadge(mKDTabEndRelativeBadge)
                return tab
            }
        })

        // The pager adapter is built from the same titles, and setViewPager2 keeps the tab
        // selection and the pager page in sync.
        vp2?.adapter = BasePagerAdapter.ViewPager2Adapter(mTitles)
        tab.setViewPager2(vp2)
        vp2?.offscreenPageLimit = 1
    }

    // Shows a one-column picker. Index 0 turns the group level flag on and index 1 turns it off,
    // then the labels are rebuilt from the stored flag and the list is fetched again.
    private fun switchLevel() {

        val options1Items = mutableListOf<String>()
        options1Items.add("集团级")
        options1Items.add("公司级")
        //条件选择器 switchLevel
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1,
                                                                             option2,
                                                                             options3, v ->
            if (options1 == 0) {
                CacheUtil.sBool("IS_GROUD_E_QUALITY_TASK_LEVEL", true)
            } else {
                CacheUtil.sBool("IS_GROUD_E_QUALITY_TASK_LEVEL", false)
            }
            //品检人验收
            tv_echeck.text = "品检人验收"
            //验收人验收
            tv_check.text = "验收人验收"

            // The labels are reset to the company-level captions first, then swapped when the flag
            // reads true. This keeps them right after switching either way.
            var value = "公司级"
            if (CacheUtil.isBool(
                            "IS_GROUD_E_QUALITY_TASK_LEVEL", false)) {
                //公司品质验收
                tv_echeck.text = "公司品质验收"
                //品检人验收
                tv_check.text = "品检人验收"
                value = "集团级"
            }
            sText(tvBaseRight, value)
            getData()
        }).setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setDividerColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .build<String>()
        pvOptions.setPicker(options1Items)
        pvOptions.setTitleText("选择级别")
        pvOptions.show()
    }

    // Flips the select-all toggle and copies the new state onto every loaded record, so rows
    // loaded later by paging start unchecked.
    @SuppressLint("SetTextI18n")
    private fun allCheck() {
        if (allCheck) {
            tvPatrolResult.text = "全选"
            imgCheck.setImageResource(R.mipmap.icon_not_check)
        } else {
            tvPatrolResult.text = "取消全选"
            imgCheck.setImageResource(R.mipmap.icon_check)
        }
        allCheck = !allCheck
        records.forEach {
            it.isChecked = allCheck
        }
        mAdapter?.notifyDataSetChanged()
    }

    // Collects the checked records and opens the contact picker for the transfer. It stops with a
    // toast when nothing is checked.
    @SuppressLint("SetTextI18n")
    private fun transfer() {
        val list = mutableListOf<Res.ReportPage.Record>()
        records.forEach {
            if (it.isChecked) {
                list.add(it)
            }
        }
        if (list.isEmpty()) {
            ToastUtil.showShort("请选择转派的任务")
            return
        }
        //跳转至联系人选择界面
        var taskId = ""
        var companyId = ""
        val list2 = mutableListOf<Long>()
        // taskId ends up as the last checked record's value, and companyId as the last non-null
        // one. Every checked id goes into list2.
        list.forEach {
            taskId = it.taskId
            if (it.companyId != null) {
                companyId = it.companyId
            }
            list2.add(it.id.toLong())
        }
        // Passes the selected ids, the task and company ids and the reply key to the transfer
        // contact screen.
        SelectContactQualityTransferActy.newInstance(
                this,
                "",
                "type_quality_report",
                list2,
                taskId,
                "",
                true,
                true,
                true,
                companyId,
                "PUSH_MAIL_MODEL_REPORT_TRANSFER")
    }

    // Toggles transfer mode only when rows exist. The bar, the header caption and the rebind all
    // follow the new state.
    @SuppressLint("SetTextI18n")
    private fun showTransfer() {
        if (records.size > 0) {
            if (!transfer) {
                rlBottom.visibility = View.VISIBLE
                tvBaseRight.text = "取消转派"
            } else {
                rlBottom.visibility = View.GONE
                tvBaseRight.text = "转派"
            }
            transfer = !transfer
            // Rebinding makes every row reread the transfer field and show or hide its checkbox.
            mAdapter?.setDatas(records)
        } else {
            ToastUtil.showShort("没有可以转派的任务")
        }
        // The select-all icon and label are hidden on every call, even when the mode was not
        // toggled.
        imgCheck.visibility = View.INVISIBLE
        tvPatrolResult.visibility = View.INVISIBLE
    }

    // Shows the header actions for the current pager page (positions 0, 1 and 3 for the text, 3
    // for the filter icon, 2 for the acceptance toggle), then loads from the local or remote
    // source.
    private fun getData() {
        setIsVisible(tvBaseRight, vp2.currentItem == 0 || vp2.currentItem == 1 || vp2.currentItem == 3)
        setIsVisible(page_img_right, vp2.currentItem == 3)
        setIsVisible(rlCheck, vp2.currentItem == 2)
        // In offline mode the list comes from getDataByDataBase instead of the network.
        if (isOffline) {
            getDataByDataBase()
        } else {
            requestQualityList()
        }
    }

    // Shows the empty view or the list, depending on whether datas has any rows, then hands the
    // rows to the adapter.
    private fun refreshUi(datas: MutableList<Res.ReportPage.Record>) {
        setIsVisible(ll_empty, datas.isEmpty())
        setIsVisible(rcl_contacts, datas.isNotEmpty())
        mAdapter?.setDatas(datas)
    }

    // Runs in the activity's rxLifeScope. The first block does the work, and the second runs when
    // it throws.
    private fun requestQualityList() {
        rxLifeScope.launch(
                {
                    // The refresh and load-more indicators close before the requests start.
                    ViewUtils.closeRefresh(srl)
                    // projectType is "1" at group level and "2" otherwise. The count request and
                    // the list request both use it.
                    var projectType = "2"
                    val isGroudETaskLevel = CacheUtil.isBool(
                            "IS_GROUD_E_QUALITY_TASK_LEVEL", false)
                    if (isGroudETaskLevel) {
                        projectType = "1"
                    }
                    // Counts are fetched and posted before the list request, and the observer in
                    // initData turns them into badge numbers.
                    reportCount = ApiQuality.getReportCount(projectType);
                    LiveDataManager.getInstance()
                            ?.with<Res.ReportCount>("QUALITY_INSPECTION_REPORT_COUNT")
                            ?.postValue(reportCount ?: Res.ReportCount(0, 0, 0, 0))
                    val result: BaseResponse<Res.ReportPage> =
                            ApiQuality.eQualityInspectionReport(
                                    page,
                                    limit,
                                    mStatus,
                                    projectType,
                                    startTime,
                                    endTime,
                                    communityId)
                    if (result.isSuccess) {
                        val eQualityInspectionReportPage = result.data
                        // Page 1 replaces the list; later pages are appended to it.
                        records = if (page == 1) eQualityInspectionReportPage.records else (records + eQualityInspectionReportPage.records).toMutableList()
                        totalPage = eQualityInspectionReportPage.pages.toLong()
                        refreshUi(records)
                    } else {
                        // On a failed answer the shown rows and totalPage stay as they were, and
                        // only the code tip shows.
                        RspCodeTip.codeTip(result)
                    }
                },
                {
                    // Closes the refresh indicators when a request throws.
                    ViewUtils.closeRefresh(srl)
                })
    }

    /**
     * 如果是离线状态 获取数据  先这样...
     *
     */
    private fun getDataByDataBase () {

    }

    // Posting 0 makes the next observer of the shared index start on the first tab.
    override fun onDestroy() {
        super.onDestroy()
        //这里数据传递回去，页面退出初始化为0
        LiveDataManager.getInstance()?.with<Int>("QUALITY_REPORT_INDEX")?.postValue(0)
    }

    // Closes the drawer, stores the chosen filter values, then clears the rows and reloads page 1
    // through the online request directly.
    override fun onFragmentInteraction(bundle: Bundle?) {
        dl_report.closeDrawer(Gravity.END)
        startTime = bundle!!.getString("startTime")
        endTime = bundle!!.getString("endTime")
        communityId = bundle!!.getString("communityId")
        println("执行这里吗 onFragmentInteraction(bundle: Bundle?")
        records.clear()
        page = 1
        requestQualityList()
    }
}
