/*
 * Hosts a quick-search screen of three fragments, searching by room number, household and parking
 * space, shown in a ViewPager under a kdtablayout tab strip. newInstance stores the community name
 * and id in companion fields before starting the activity; initPresenter then builds the fragments
 * and only afterwards wires the tab adapter and pager, since both read the fragments list and
 * mTitles.
 */
package com.telmetor.modules.mobile_payment.search

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.search.fragment.ByHouseholdFragment_
import com.telmetor.modules.mobile_payment.search.fragment.ByParkingSpaceFragment_
import com.telmetor.modules.mobile_payment.search.fragment.ByRoomNoFragment_
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R

import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

import java.util.ArrayList

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import kotlinx.android.synthetic.main.activity_search.*

class SearchActy : XActivity() {
    companion object{
        var communityName = ""
        var communityId = ""
        /**
         * The values are held statically in the companion and shared by every instance; the
         * communityId set here is overwritten in initData with ApiPayment.communityId(), while
         * communityName keeps the passed value.
         */
        fun newInstance(context: Context, communityName:String,communityId:String) {
            Companion.communityId=communityId
            Companion.communityName=communityName
            context.startActivity(Intent(context, SearchActy::class.java))
        }
    }

    // initData must run first: the pager adapter built in initTabIndicator takes the fragments
    // list, which is empty until initData fills it.
    override fun initPresenter() {
        initData()
        initTabIndicator()
    }
    var fragments: MutableList<Fragment> = ArrayList()
    // Titles are indexed by tab position and must stay in the same order as the fragments list, so
    // tab 0 shows the room-number fragment.
    val mTitles = arrayOf("按房号", "按住户", "按车位")
    fun initData() {
        sText(page_text_title, "快速搜索")
        val mInstances = arrayOf<Fragment>(
            ByRoomNoFragment_.builder().build(),
            ByHouseholdFragment_.builder().build(),
            ByParkingSpaceFragment_.builder().build()
        )
        fragments = mutableListOf(*mInstances)
        communityId=ApiPayment.communityId()
    }
    private fun initTabIndicator() {
        tab.contentAdapter = object : KDTabAdapter() {
            override fun createIndicator(): KDTabIndicator {
                return KDRecIndicator(tab).apply {
                    indicatorHeight = 2f
                    color = Tools.gColor(R.color.text_color_yellow2)
                    cornerRadius = 3f
                    mode = 2
                    indicatorWidth = 16f
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2f)
                }
            }

            override fun createTab(position: Int): KDTab {
                return KDColorMorphingTextTab(
                    this@SearchActy, mTitles[position]
                ).apply {
                    horizontalPadding = 16f
                    setSelectedTextColor(Tools.gColor(R.color.text_color_black))
                    setNormalTextColor(Tools.gColor(R.color.text_color_gray))
                    // Tapping a tab moves the pager to that tab's position; for example, tab 2
                    // selects the parking-space fragment.
                    setOnClickListener {
                        vp!!.currentItem = position
                    }
                }
            }

            override fun getTabCount() = mTitles.size
        }

        vp!!.adapter = BasePagerAdapter.FragmentAdapter(supportFragmentManager, fragments, null)

        // Called after the pager has its adapter, linking the tab strip to the pager.
        tab.setViewPager(vp)
    }

    override fun getLayoutId(): Int =R.layout.activity_search
}
