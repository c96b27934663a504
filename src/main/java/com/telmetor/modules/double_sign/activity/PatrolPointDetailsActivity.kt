/*
 * Shows one patrol point: a header filled from a server request, sign-in and signed-status rows,
 * and three tabs backed by a ViewPager of record and task fragments, each tab carrying a count
 * badge. newInstance stores the point id and starting tab in companion fields before launching,
 * and the activity reads them from there. initView wires the clicks and builds the tabs; each
 * onResume re-requests the detail, and parseUI recomputes the sign flags and row visibility. Tab
 * changes post to per-tab LiveData keys. Badge counts arrive through three other LiveData keys and
 * are kept in mCounts.
 */
package com.telmetor.modules.double_sign.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.data.CacheUtil
import com.telmetor.data.CommonDialogBean
import com.telmetor.model.LiveDataManager
import com.telmetor.modules.double_sign.fragment.DoubleSignedRecordsFragment_
import com.telmetor.modules.double_sign.fragment.PatrolRecordsFragment_
import com.telmetor.modules.double_sign.fragment.TodoTasksFragment_
import com.telmetor.modules.double_sign.net.res.PatrolPointDetail
import com.telmetor.utils.OnItemlickListenner
import com.telmetor.utils.PopWindowUtils
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.SPUtils
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.activity.todo.PatrolPositionReportActivity
import com.evvaren.housekeeper.util.ViewUtils
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDBadge
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.badge.KDTabEndRelativeBadge
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

/**
* 巡签点详情activity
*/
class PatrolPointDetailsActivity : XActivity() {
    var kdTab: KDTab? = null
    var kdTextTab: KDColorMorphingTextTab? = null
    var mBadge: KDBadge? = null
    private var mTabAdapter: KDTabAdapter? = null
    var mPatrolPointDetail: PatrolPointDetail? = null
    /**
     * This and the two flags below are set only by parseUI from "1"/other strings. They stay false
     * until the first successful detail response.
     */
    var hasDoubleSign: Boolean = false//是否有双签权限
    var isDoubleSign: Boolean = false//当前巡签点是否需要双签
    var isSigned: Boolean = false//当前巡签点今天是否已双签
    /**
     * Filled in createTab as each tab is built. Tools.loadBadgeCount is handed this list together
     * with mCounts.
     */
    var mKDTabEndRelativeBadge: MutableList<KDTabEndRelativeBadge> = mutableListOf()
    /**
     * One count per tab in tab order. The observers in initPresenter overwrite slots 0, 1 and 2.
     */
    var mCounts: MutableList<Int> = mutableListOf(0, 0, 0)
    var mTitles: MutableList<String> = mutableListOf("管理者巡签记录", "基层巡签记录", "待办任务")
    /**
     * The order must match mTitles, because the tab at position n switches the ViewPager to
     * fragments[n].
     */
    var fragments: MutableList<Fragment> =
        mutableListOf(
            DoubleSignedRecordsFragment_.builder().build(),
            PatrolRecordsFragment_.builder().build(),
            TodoTasksFragment_.builder().build()
        )


    override fun getLayoutId(): Int {
        return R.layout.activity_patrol_point_details
    }

    companion object {

        /**
         * These companion fields are shared by every instance and outlive the activity. The
         * instance code reads patrolPointId and mIndex from here instead of from Intent extras.
         */
        var patrolPointId = ""
        var isSigned = false
        /**
         * This is the selected tab. It is written on tab click and page swipe and restored in
         * onResume. Because it is static, a later launch without an index resets it to 0.
         */
        var mIndex = 0

        /**
         * No extras are put on the Intent, so the values reach the activity only through the
         * companion fields. Two quick launches leave the values from the later call.
         */
        fun newInstance(
            context: Context,
            id: String = "",
            index: Int = 0,
            signFlag: Boolean = false
        ) {
            patrolPointId = id
            mIndex = index
            isSigned = signFlag
            val intent = Intent(context, PatrolPointDetailsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initPresenter() {
        // Each of the three observers writes its own mCounts slot and then reloads every badge. A
        // count for one tab therefore never clears the others. The !! means a null posted on these
        // keys throws.
        LiveDataManager.getInstance()?.with<Long>("doublesign_patrol1")?.observer(this,
            object : Observer<Long> {
                override fun onChanged(l: Long?) {
                    mCounts[0] = l!!.toInt()
                    //tab index 是0，刷新它的小红点的数量
                    Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
                }
            })

        LiveDataManager.getInstance()?.with<Long>("doublesign_patrol2")?.observer(this,
            object : Observer<Long> {
                override fun onChanged(l: Long?) {
                    mCounts[1] = l!!.toInt()
                    Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
                }
            })
        LiveDataManager.getInstance()?.with<Long>("doublesign_patrol3")?.observer(this,
            object : Observer<Long> {
                override fun onChanged(l: Long?) {
                    mCounts[2] = l!!.toInt()
                    Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
                }
            })
    }

    /**
     * This runs on every return to the screen, for example after SignInActivity. Each time it
     * fetches fresh detail so the sign rows reflect today's status, then jumps back to the
     * remembered tab.
     */
    override fun onResume() {
        super.onResume()
        requestPatrolPointDetail()
        findViewById<ViewPager>(R.id.vp)?.setCurrentItem(mIndex)
        setIsVisible(findViewById<TextView>(R.id.tv_sign_time))
    }

    override fun initView() {
        super.initView()
        sText(findViewById<TextView>(R.id.page_text_title), "巡签点")
        ViewUtils.setViewOrientationBg(
            this, findViewById<AppCompatTextView>(R.id.page_text_right),
            R.drawable.ic_add, ViewUtils.OrientationIndex.RIGHT
        )

        initClick()

        initTabIndicator()
    }


    /**
     * 初始化tab和指示器
     */
    private fun initTabIndicator() {
        // Clearing the list first stops badges from an earlier build from lingering alongside the
        // new ones.
        mKDTabEndRelativeBadge.clear()
        mTabAdapter = object : KDTabAdapter() {
            override fun getTabCount(): Int {
                return mTitles.size
            }

            // The click handler below captures position, so each tab always selects its own page.
            override fun createTab(position: Int): KDTab? {
                val title = mTitles[position]
                val textTab = KDColorMorphingTextTab(this@PatrolPointDetailsActivity, title)
                textTab.setHorizontalPadding(16F)
                textTab.setSelectedTextSize(Tools.dp2px(4F))
                textTab.setSelectedTextColor(Tools.gColor(R.color.text_color_black))
                textTab.setNormalTextColor(Tools.gColor(R.color.text_color_gray))

                textTab.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        findViewById<ViewPager>(R.id.vp)?.setCurrentItem(position)
                        mIndex = position
                        // Any position outside 0..2 maps to an empty key, which is still passed to
                        // LiveDataManager.
                        val tabIndex: String =
                            when (position) {
                                0 -> "patrol_doublesign_tab1"
                                1 -> "patrol_doublesign_tab2"
                                2 -> "patrol_doublesign_tab3"
                                else -> ""
                            }
                        //发送tab切换事件
                        LiveDataManager.getInstance()?.with<Int>(tabIndex)
                            ?.postValue(position)

                        // The sign-in row shows only when four conditions all hold: the point
                        // needs a double sign, the user has the permission, it is not signed
                        // today, and tab 0 is selected. The signed row below needs the same
                        // conditions except that isSigned must be true. At most one of the two is
                        // visible.
                        setIsVisible(
                            findViewById<LinearLayout>(
                                R.id.ll_sign_status
                            ), !isSigned && isDoubleSign && position == 0 && hasDoubleSign
                        )
                        setIsVisible(
                            findViewById<LinearLayout>(R.id.ll_signed_status),
                            isSigned && isDoubleSign && position == 0 && hasDoubleSign
                        )

                    }
                })
                //为每个tab设置小红点
                val k = KDTabEndRelativeBadge(textTab)
                mKDTabEndRelativeBadge.add(k)
                k.setCountTextSize(12F)
                k.setSize(16F)
                k.setMarginEnd(12F)
                k.setMarginTop(24F)
                textTab.setBadge(k)
                kdTab = textTab
                return kdTab
            }

            override fun createIndicator(): KDTabIndicator? {
                // The indicator is built against the same KDTabLayout that receives the adapter at
                // setContentAdapter.
                val kd = KDRecIndicator(findViewById<KDTabLayout>(R.id.tab))
                kd.setIndicatorHeight(2F)
                kd.setColor(Tools.gColor(R.color.text_color_orange))
                kd.setCornerRadius(3F)
                kd.setMode(2)
                kd.setIndicatorWidth(16F)
                kd.setStartInterpolator(AccelerateInterpolator())
                kd.setEndInterpolator(DecelerateInterpolator(2F))
                return kd
            }
        }

        findViewById<KDTabLayout>(R.id.tab)?.setContentAdapter(mTabAdapter)


        val adapter = BasePagerAdapter.FragmentAdapter(
            supportFragmentManager,
            fragments, null
        )
        findViewById<ViewPager>(R.id.vp)?.setAdapter(adapter)
        // Linking the ViewPager lets swipes move the tab highlight. Page selection itself is
        // handled by the listener added in initClick.
        findViewById<KDTabLayout>(R.id.tab).setViewPager(findViewById<ViewPager>(R.id.vp))
        // A limit of 2 keeps both neighbours of any page alive. With three pages, all fragments
        // stay created, so their LiveData badge updates keep flowing.
        findViewById<ViewPager>(R.id.vp)?.setOffscreenPageLimit(2)
        // This restores the tab passed to newInstance, or the last one viewed.
        findViewById<ViewPager>(R.id.vp)?.setCurrentItem(mIndex)

    }

    private fun initClick() {
        findViewById<TextView>(R.id.tv_inspection_list).setOnClickListener {
            InspectionListActivity2.newInstance(this, patrolPointId)
        }
        // The menu positions follow the order of menus: 0 opens my inspections and 1 opens the
        // report form.
        findViewById<AppCompatTextView>(R.id.page_text_right).setOnClickListener {
            val imageView = findViewById<AppCompatTextView>(R.id.page_text_right)
            PopWindowUtils.showMenu2(
                this, imageView, menus, "",
                object : OnItemlickListenner {
                    override fun onClick(v: View, position: Int, data: String) {
                        when (position) {
                            0 -> {
                                MyInspectionActivity.newInstance(this@PatrolPointDetailsActivity)
                            }//巡查
                            1 -> {
                                val map = Bundle()
                                map.putInt("type", 1)
                                // patrolPointId must parse as a Long here, otherwise toLong
                                // throws. The place comes from the shared preference that parseUI
                                // writes.
                                map.putLong("patrolTaskId", patrolPointId.toLong())
                                map.putString(
                                    "place", SPUtils.getSharedStringData(
                                        applicationContext, "patrolPointsAddr"
                                    )
                                )
                                startActivity(PatrolPositionReportActivity::class.java, map)
                            }//报事报修
                        }
                    }
                }
            )
        }

        // This row is visible only when today's double sign is already done, so tapping it just
        // explains that no sign-in is left.
        findViewById<LinearLayout>(R.id.ll_signed_status).setOnClickListener {
            showTip("该点巡签次数已用完，请明日再巡签。")
        }

        // The sign-in screen receives the same point id. onResume then refreshes the status when
        // the user comes back.
        findViewById<LinearLayout>(R.id.ll_sign_status).setOnClickListener {
            SignInActivity.newInstance(this, patrolPointId)
        }

        findViewById<ViewPager>(R.id.vp)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }

            // This repeats the tab-click logic for swipes: it updates mIndex, posts the tab event
            // and recomputes the two sign rows for the new page.
            override fun onPageSelected(position: Int) {
                findViewById<ViewPager>(R.id.vp)?.setCurrentItem(position)
                mIndex = position
                val tabIndex: String =
                    when (position) {
                        0 -> "patrol_doublesign_tab1"
                        1 -> "patrol_doublesign_tab2"
                        2 -> "patrol_doublesign_tab3"
                        else -> ""
                    }
                //发送tab切换事件
                LiveDataManager.getInstance()?.with<Int>(
                    tabIndex
                )?.postValue(position)
                setIsVisible(
                    findViewById<LinearLayout>(R.id.ll_sign_status),
                    !isSigned && isDoubleSign && position == 0 && hasDoubleSign
                )
                setIsVisible(
                    findViewById<LinearLayout>(R.id.ll_signed_status),
                    isSigned && isDoubleSign && position == 0 && hasDoubleSign
                )
            }
        })

    }

    /**
     * The list index is the position received by the popup click handler in initClick.
     */
    val menus: List<CommonDialogBean> =
        mutableListOf(
            CommonDialogBean(
                false,
                name = "我的巡查"
            ),
            CommonDialogBean(
                false,
                name = "报事报修"
            )
        )

    /**
     * Example: doubleSign "1", todayDoneDoubleSign "0", hasDoubleSign "1" and mIndex 0 give
     * isDoubleSign true, isSigned false and hasDoubleSign true. The sign-in row is then shown and
     * the signed row hidden. When mPatrolPointDetail is null, nothing changes.
     */
    private fun parseUI() {
        mPatrolPointDetail?.let { it ->
            sText(findViewById<TextView>(R.id.tv_title), it.nodeName)
            sText(findViewById<TextView>(R.id.tv_subTitle), FormatUtil.checkValue(it.place, 15))
            // The stored place is later read by the report-repair menu entry. The company and
            // community ids are cached under the doublesign keys.
            SPUtils.setSharedStringData(applicationContext, "patrolPointsAddr", it.place)
            CacheUtil.sString("company_id_doublesign", it.companyId)
            CacheUtil.sString("community_id_doublesign", it.communityId)
            isDoubleSign = it.doubleSign == "1"
            isSigned = it.todayDoneDoubleSign == "1"
            hasDoubleSign = it.hasDoubleSign == "1"
            setIsVisible(
                findViewById<LinearLayout>(R.id.ll_sign_status),
                !isSigned && isDoubleSign && hasDoubleSign && mIndex == 0
            )
            setIsVisible(
                findViewById<LinearLayout>(R.id.ll_signed_status),
                isSigned && isDoubleSign && hasDoubleSign && mIndex == 0
            )
        }
    }

    private fun requestPatrolPointDetail() {
        // With an empty id no request is sent, so the header and sign rows keep their layout
        // defaults.
        if (patrolPointId.isNotEmpty()) {
            RetrofitUtils.getPatrolPointDetail(this, patrolPointId,
                object : AbstractSubscriber<BaseResponse<PatrolPointDetail>?>() {
                    override fun onSuccess(patrolPointDetailBaseResponse: BaseResponse<PatrolPointDetail>?) {
                        patrolPointDetailBaseResponse?.let {
                            when {
                                // The detail is saved before parseUI runs, because parseUI reads
                                // only mPatrolPointDetail. A non-success response goes to
                                // RspCodeTip and leaves the previous detail in place.
                                it.isSuccess() -> {
                                    mPatrolPointDetail = it.data
                                    parseUI()
                                }
                                else -> RspCodeTip.codeTip(it)
                            }
                        }
                    }

                    // Network failures are ignored, so the screen keeps whatever the last
                    // successful response set.
                    override fun onFailed(errorMsg: String?, errorCode: String?) {}

                    override fun onCompleted() {}
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posting false to key_refresh tells other observers of that key that this screen is
        // closing.
        LiveDataManager.getInstance()?.with<Boolean>("key_refresh")?.postValue(false)
    }

}
