/*
 * Shows order records and collection records as two pages of a pager under a tab strip, with the
 * room number from Tools as the page title. The pager pages come from `fragments` and the tab
 * labels from `mTitles`, matched by index, so page i always sits under tab i. `initTabIndicator`
 * first gives the tab layout an adapter that builds one text tab per title plus the indicator. It
 * then sets the pager's fragment adapter and links the tab layout to that same pager.
 */
package com.telmetor.modules.mobile_payment.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.donkingliang.consecutivescroller.ConsecutiveViewPager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.modules.mobile_payment.fragment.CollectionRecordsFragment_
import com.telmetor.modules.mobile_payment.fragment.OrderRecordsFragment
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.KDTabLayout
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab

class PaymentRecordsActy : XActivity() {

    /**
     * The tab count comes from this array's size, and each position doubles as a pager page index.
     * A title added here without a matching entry in `fragments` would produce a tab that points
     * at a page that does not exist.
     */
    val mTitles = arrayOf<String>("订单记录", "收款记录")
    /**
     * Both fragments are built when the activity object is built, one set per instance, in the
     * same order as `mTitles`: order records at index 0, collection records at index 1.
     */
    var fragments: MutableList<Fragment> = mutableListOf(OrderRecordsFragment.newInstance(), CollectionRecordsFragment_.builder().build())
    /**
     * Runs `initData`, then `initClick`, then `initTabIndicator`; the pager and tabs are wired
     * last.
     */
    override fun initPresenter() {
        initData()
        initClick()

        initTabIndicator()
    }

    /**
     * Fills the shared page header: the title is the current room number and the right-hand text
     * is a fixed label.
     */
    private fun initData() {
        (findViewById<TextView>(R.id.page_text_title)).text = Tools.getRoomNo()
        (findViewById<AppCompatTextView>(R.id.page_text_right)).text = "选择时间"
    }

    private fun initTabIndicator() {

        (findViewById<KDTabLayout>(R.id.tab)).setContentAdapter(object : KDTabAdapter() {
            override fun getTabCount(): Int {
                return mTitles.size
            }

            // `position` picks the label from `mTitles` and is also the page the click listener
            // moves the pager to. Tab 1 therefore shows the second title and selects the second
            // fragment.
            override fun createTab(position: Int): KDTab {
                return KDColorMorphingTextTab(this@PaymentRecordsActy, mTitles[position]).apply {
                    setHorizontalPadding(16f)
                    selectedTextColor = Tools.gColor(R.color.text_color_black)
                    normalTextColor = Tools.gColor(R.color.text_color_gray)

                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The pager is looked up by id on every click, and the safe call skips
                            // the page change if no view is found.
                            findViewById<ConsecutiveViewPager>(R.id.vp)?.also {
                                it.currentItem = position
                            }

                        }

                    })
                }
            }

            // Builds the bar drawn under the selected tab: 2 high, 16 wide, corner radius 3, in
            // the blue text color. It uses an accelerating interpolator at the start and a
            // decelerating one with factor 2.0 at the end.
            override fun createIndicator(): KDTabIndicator {
                return KDRecIndicator(findViewById(R.id.tab)).apply {
                    setIndicatorHeight(2f)

                    setColor(Tools.gColor(R.color.text_color_blue))
                    cornerRadius = 3f
                    mode = 2
                    setIndicatorWidth(16f)
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)

                }
            }

        })

        // The fragment adapter receives the activity's fragment manager and the `fragments` list.
        findViewById<ConsecutiveViewPager>(R.id.vp)?.apply {
            setAdapter(BasePagerAdapter.FragmentAdapter(
                supportFragmentManager, fragments, null
            ))

        }

        // Links the tab strip to the same pager the tab clicks drive, after that pager has its
        // adapter.
        findViewById<KDTabLayout>(R.id.tab).setViewPager(findViewById<ConsecutiveViewPager>(R.id.vp))

        findViewById<ConsecutiveViewPager>(R.id.vp)?.also {
            // Keeps one page on each side of the current one alive, so with only two pages both
            // fragments stay loaded.
            it.offscreenPageLimit = 1
        }

    }

    private fun initClick() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_payment_records
    }


    companion object {
        /**
         * Starts the screen with a plain intent that carries no extras.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, PaymentRecordsActy::class.java))
        }
    }
}
