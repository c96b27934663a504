/*
 * Shows a two-page pager of patrol lists, personal inspections and double-sign records, under a
 * tab strip whose tabs carry count badges. initPresenter builds the two pages and then wires the
 * tabs, pager and indicator. initView observes two counts on viewModel, stores each in its slot of
 * mCounts and refreshes every badge from the full list. Index 0 in fragments, mTitles and mCounts
 * always means the first tab and index 1 the second, so the three must keep the same order.
 */
package com.telmetor.modules.double_sign.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.modules.double_sign.fragment.MyDoubleSignFragment_
import com.telmetor.modules.double_sign.fragment.MyInspectionFragment_
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.badge.KDTabEndRelativeBadge
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

/**
 * 我的巡查
 */
class MyInspectionActivity : XActivity() {

    /**
     * Builds the pages in a fixed order: index 0 is the inspection list and index 1 the
     * double-sign list, matching mTitles and the mCounts slots. The tabs are wired only after this
     * list is filled, because the pager adapter built in initTabIndicator takes it.
     */
    override fun initPresenter() {
        val postPersonalFragment = MyInspectionFragment_
            .builder().build()
        val postManageFragment =
            MyDoubleSignFragment_.builder().build()
        fragments = mutableListOf(
            postPersonalFragment
            , postManageFragment
        )
        initTabIndicator()
    }

    override fun initView() {
        super.initView()
        val textView = findViewById<TextView>(R.id.page_text_title)
        sText(textView, "我的巡查")

        // Each observer writes its count into its own slot of mCounts and then passes the whole
        // list, with all collected badges, to Tools.loadBadgeCount, so either update redraws from
        // both current values. Example: a first count of 3 while the second is still 0 hands over
        // [3, 0].
        viewModel?.run {
            myInspectionCount?.observe(this@MyInspectionActivity, Observer {
                mCounts[0] = it
                Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
            })
        }
        viewModel?.run {
            myDoubleSignCount?.observe(this@MyInspectionActivity, Observer{
                mCounts[1] = it
                Tools.loadBadgeCount(mCounts, mKDTabEndRelativeBadge)
            })
        }

        initClick()
    }

    var fragments = mutableListOf<Fragment>()
    private fun initTabIndicator() {

        // Cleared before the adapter is rebuilt so badges from an earlier setup are not kept;
        // createTab appends one badge per tab it creates.
        mKDTabEndRelativeBadge.clear()
        mTabAdapter = object : KDTabAdapter() {
            override fun createTab(position: Int): KDTab {
                kdTab = KDColorMorphingTextTab(this@MyInspectionActivity, mTitles[position]).apply {
                    horizontalPadding = 16f
                    selectedTextSize = Tools.dp2px(6f)
                    selectedTextColor = Tools.gColor(R.color.text_color_black)
                    normalTextColor = Tools.gColor(R.color.text_color_gray)
                    setOnClickListener {
                        this@MyInspectionActivity.findViewById<ViewPager?>(R.id.vp)?.currentItem = position
                    }
                    badge = KDTabEndRelativeBadge(this).apply {
                        mKDTabEndRelativeBadge.add(this)
                        countTextSize = 14f
                        size = 20f
                        marginEnd = 30f
                        marginTop = 24f
                    }
                }
                // kdTab was assigned just above, so this assertion cannot fail; the field ends up
                // holding the last tab created.
                return kdTab!!
            }

            override fun createIndicator(): KDTabIndicator {
                return KDRecIndicator(findViewById<KDTabLayout>(R.id.tab)).apply {
                    indicatorHeight = 2f
                    color = Tools.gColor(R.color.text_color_yellow)
                    cornerRadius = 3f
                    mode = 2
                    indicatorWidth = 16f
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2f)
                }
            }

            // Tab count follows mTitles, which has two entries and must stay the same size as
            // fragments for tabs and pages to line up.
            override fun getTabCount(): Int = mTitles.size

        }

        findViewById<KDTabLayout?>(R.id.tab)?.apply {
            setContentAdapter(mTabAdapter)
        }
        findViewById<ViewPager?>(R.id.vp)?.adapter =
            BasePagerAdapter.FragmentAdapter(supportFragmentManager, fragments, null)
        // Links the tab strip to the pager so swipes move the indicator; taps on tabs reach the
        // pager through the click listener set in createTab.
        findViewById<KDTabLayout>(R.id.tab)
            .setViewPager(findViewById(R.id.vp))
        // ViewPager keeps this many pages on each side of the current one, so with only two pages
        // both stay alive.
        findViewById<ViewPager?>(R.id.vp)?.offscreenPageLimit = 1

    }

    private fun initClick() {
    }
    /**
     * Both counts start at zero; each index matches a tab position.
     */
    var mCounts = mutableListOf(0,0)
    val mTitles = arrayOf("我的巡查", "我的巡签")

    private lateinit var mTabAdapter: KDTabAdapter
    var kdTab: KDTab? = null

    var mKDTabEndRelativeBadge = mutableListOf<KDTabEndRelativeBadge>()

    override fun getLayoutId(): Int {
        return R.layout.activity_my_inspection
    }

    /**
     * communityId lives in the companion rather than in the Intent, so all instances share it and
     * each newInstance call replaces it.
     */
    companion object {
        var communityId = ""
        fun newInstance(context: Context, id: String = "") {
            communityId = id
            context.startActivity(Intent(context, MyInspectionActivity::class.java))
        }
    }

}
