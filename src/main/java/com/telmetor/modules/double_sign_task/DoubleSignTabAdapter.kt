/*
 * Builds the tabs and the indicator for the task screen's KDTabLayout from the activity's title
 * list, and turns each tab click into a filter change and reload. Each tab maps its position to a
 * task status (0 to 1, 1 to 4, 2 to 2). It then moves the ViewPager2 to the same page, records the
 * position and calls getData on the activity. getTabCount reads the same mTitles list, so the
 * number of tabs always matches the number of titles.
 */
package com.telmetor.modules.double_sign_task

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2

import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R

import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.badge.KDTabEndRelativeBadge
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

class DoubleSignTabAdapter(acty: DoubleSignTaskActy) : KDTabAdapter() {

    private val acty: DoubleSignTaskActy

    init {
        this.acty = acty
    }

    override fun createTab(position: Int): KDTab? {
        // Each title entry is cast to String, so a non-String entry in mTitles throws here.
        val tab = KDColorMorphingTextTab(acty, acty.mTitles[position] as String)

        tab.setHorizontalPadding(16f)
        tab.setSelectedTextSize(Tools.dp2px(4f))
        tab.setSelectedTextColor(Tools.gColor(R.color.text_color_black))
        tab.setNormalTextColor(Tools.gColor(R.color.text_color_gray))
        tab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Positions other than 0 to 2 leave taskStatus as it was.
                when (position) {
                    0 -> acty.taskStatus = 1
                    1 -> acty.taskStatus = 4
                    2 -> acty.taskStatus = 2
                }
                // taskStatus, index, the pager page and mPosition are all set before getData,
                // which is called last.
                acty.index=1L
                val vp2_task = acty.findViewById<ViewPager2>(R.id.vp2)
                // If no ViewPager2 with this id is found, the page change is skipped but the
                // reload still happens.
                vp2_task?.setCurrentItem(position)
                acty.mPosition=position
                // The right header text is shown only for status 1, which is the first tab.
                acty.setIsVisible(acty.findViewById<AppCompatTextView>(R.id.page_text_right),acty.taskStatus==1)
                acty.getData()
            }
        })

        val badge = KDTabEndRelativeBadge(tab)
        // The list only grows here, one badge for each createTab call, in tab order.
        acty.mKDTabEndRelativeBadge.add(badge)
        badge.setCountTextSize(12f)
        badge.setSize(16f)
        badge.setMarginEnd(12f)
        badge.setMarginTop(24f)
        tab.setBadge(badge)
        return tab
    }

    override fun createIndicator(): KDTabIndicator? {
        // The indicator draws on the layout found under R.id.tab in the activity.
        val indicator = KDRecIndicator(acty.findViewById<KDTabLayout>(R.id.tab))
        indicator.setIndicatorHeight(3f)
        indicator.setColor(Tools.gColor(R.color.text_color_orange))
        indicator.setCornerRadius(3f)
        indicator.setMode(2)
        indicator.setIndicatorWidth(16f)
        indicator.setStartInterpolator(AccelerateInterpolator())
        indicator.setEndInterpolator(DecelerateInterpolator(2f))
        return indicator

    }

    override fun getTabCount(): Int {
        return acty.mTitles.size
    }
}
