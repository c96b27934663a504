/*
 * Shows a patrol sign-in overview screen with three period tabs (week, month, quarter) over a
 * ViewPager of fragments, plus a top-right menu for choosing the patrol type. At setup,
 * initPresenter starts an asynchronous request for patrol types. When it returns, those types
 * replace the default menu entries, the first one is selected and the first list request is made.
 * After that, tapping a tab, swiping a page or picking a menu item updates taskStatus or
 * patrolTypeId and requests the list again, using the patrolPointId held in the companion object.
 * The list response is only checked for failure; its data is not kept here.
 */
package com.telmetor.modules.double_sign.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.BasePagerAdapter
import com.telmetor.data.CommonDialogBean
import com.telmetor.modules.double_sign.fragment.ThisWeekFragment_
import com.telmetor.modules.double_sign.net.res.InspectionListRes
import com.telmetor.modules.double_sign.net.res.PatrolType
import com.telmetor.utils.OnItemlickListenner
import com.telmetor.utils.PopWindowUtils
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.SPUtils
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.KDTabIndicator
import github.xuqk.kdtablayout.widget.indicator.KDRecIndicator
import github.xuqk.kdtablayout.widget.tab.KDColorMorphingTextTab
import kotlinx.android.synthetic.main.activity_inspection_list.*

/**
 * 功能描述：巡签一览表-列表
 */
class InspectionListActivity : XActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_inspection_list
    }

    companion object {
        /**
         * Because it lives in the companion object, it is shared by every instance and keeps the
         * last value passed to newInstance.
         */
        var patrolPointId: String = ""

        /**
         * The intent carries no extras, so the id is stored before the activity starts and
         * requestInspectionList reads it from here. The default "" sends an empty patrolPointId.
         */
        fun newInstance(context: Context, id: String = "") {
            patrolPointId = id
            context.startActivity(Intent(context, InspectionListActivity::class.java))
        }
    }

    var fragments: MutableList<Fragment> = ArrayList()

    //  右上角菜单详情
    val menus: MutableList<CommonDialogBean> = mutableListOf(
        CommonDialogBean(false, "1", "秩序"),
        CommonDialogBean(false, "2", "保洁"),
        CommonDialogBean(false, "3", "消防"),
        CommonDialogBean(false, "4", "客服"),
        CommonDialogBean(false, "5", "绿化")
    )
    var patrolTypeId: String = ""
    var mPatrolTypes: MutableList<PatrolType> = mutableListOf()
    // Sent as signTimeInterval and always set to tab position plus one: 1 for week, 2 for month, 3
    // for quarter. It starts at 1 to match the first tab.
    var taskStatus: Int = 1

    //  标签详情
    val mTitles: List<String> = mutableListOf("本周", "本月", "本季度")

    // The type request returns later, so the fragments are built and the tabs wired before its
    // callback runs. initTabIndicator needs this list filled because it hands it to the pager
    // adapter.
    override fun initPresenter() {
        requestPatrolType()
        fragments = mutableListOf<Fragment>(
            ThisWeekFragment_.builder().build(),
            ThisWeekFragment_.builder().build(),
            ThisWeekFragment_.builder().build()
        )
        initTabIndicator()
    }

    //  ① 巡更类型列表
    private fun requestPatrolType() {
        RetrofitUtils.getPatrolPointType(this, object : AbstractSubscriber<BaseResponse<List<PatrolType>>?>() {
            override fun onCompleted() {}
            override fun onFailed(errorMsg: String?, errorCode: String?) {}
            override fun onSuccess(t: BaseResponse<List<PatrolType>>?) {
                t?.let {
                    if (it.isSuccess) {
                        mPatrolTypes = it.data as MutableList<PatrolType>
                        // The server types replace the five defaults, so from here on menu
                        // positions follow the server's order.
                        menus.clear()
                        mPatrolTypes.forEach { type ->
                            menus.add(CommonDialogBean(false, type.id.toString(), type.name))
                        }
                        // With types whose ids are 7 and 9, patrolTypeId becomes "7" and the right
                        // label shows the first type's name. An empty list leaves the id as "" and
                        // the label as "--", and the request still runs with the empty id.
                        patrolTypeId = if (menus.isEmpty()) "" else menus[0].id.toString()
                        sText(page_text_right, if (menus.isEmpty()) "--" else menus[0].name.toString())
                        requestInspectionList(patrolTypeId)
                    } else RspCodeTip.codeTip(it)
                }
            }
        })
    }

    //  ② 巡更一览表列表
    fun requestInspectionList(patrolTypeId: String) {
        // companyId is read from shared preferences as a string, and communityId as a long.
        val companyId = SPUtils.getSharedStringData(applicationContext, "companyId")
        val communityID = SPUtils.getSharedlongData(applicationContext, "communityId");
        val param = hashMapOf<String, Any>(
            "communityId" to communityID,
            "companyId" to companyId,
            "patrolTypeId" to patrolTypeId,
            "patrolPointId" to patrolPointId
        )
        param["patrolPointId"] = patrolPointId
        // The period comes from taskStatus, so callers set taskStatus before they call this
        // method, as the tab and page handlers do.
        param["signTimeInterval"] = taskStatus
        RetrofitUtils.getInspectionList(this, param, object : AbstractSubscriber<BaseResponse<List<InspectionListRes>>?>() {
            override fun onCompleted() {}
            override fun onFailed(errorMsg: String?, errorCode: String?) {}
            override fun onSuccess(t: BaseResponse<List<InspectionListRes>>?) {
                t?.let {
                    // Only a failed response is reported, through RspCodeTip. A null response does
                    // nothing.
                    if (!it.isSuccess) RspCodeTip.codeTip(it)
                }
            }
        })
    }

    //    设置TabLayout顶部Indicator
    private fun initTabIndicator() {
        tab.setContentAdapter(object : KDTabAdapter() {
            //  返回Tab的个数
            override fun getTabCount(): Int = mTitles.size

            //  返回KDTabAdapter中的position位置对应的Tab
            override fun createTab(position: Int): KDTab {
                val tab = KDColorMorphingTextTab(this@InspectionListActivity, mTitles[position])
                tab.setHorizontalPadding(16F)
                tab.setSelectedTextSize(Tools.dp2px(6F))
                tab.setSelectedTextColor(Tools.gColor(R.color.text_color_black))
                tab.setNormalTextColor(Tools.gColor(R.color.text_color_gray))
                //  设置Tab的点击事件
                tab.setOnClickListener { view: View ->
                    taskStatus = position + 1
                    // taskStatus is set before the request so that it carries the newly tapped
                    // period.
                    vp?.setCurrentItem(position)
                    requestInspectionList(patrolTypeId)
                }
                return tab
            }

            //  返回Tab的指示器
            override fun createIndicator(): KDTabIndicator {
                // The indicator is bound to the layout's tab strip, not to the local tab built in
                // createTab.
                val indicator = KDRecIndicator(tab)
                //  设置 KDTabIndicator 的状态
                indicator.setIndicatorHeight(2F)
                indicator.setColor(Tools.gColor(R.color.text_color_yellow))
                indicator.setCornerRadius(3F)
                indicator.setMode(2)
                indicator.setIndicatorWidth(16F)
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(2F))
                return indicator
            }
        })
        //  设置viewPager适配器
        vp?.adapter = BasePagerAdapter.FragmentAdapter(supportFragmentManager, fragments, null)
        tab.setViewPager(vp)
        // Keeps one page on each side of the current page alive.
        vp?.offscreenPageLimit = 1
    }

    override fun initView() {
        super.initView()
        sText(page_text_title, "巡签一览表")
        // This label stays only until the type request replaces it with the first server name or
        // with "--".
        sText(page_text_right, "秩序")
        ViewUtils.setViewOrientationBg(this, page_text_right, R.drawable.ic_add, ViewUtils.OrientationIndex.RIGHT)
        initClick()
    }

    private fun initClick() {
        page_text_right.setOnClickListener {
            // The menu shows whatever menus holds at click time: the defaults, or the server list
            // once it has loaded.
            PopWindowUtils.showMenu2(this, page_text_right, menus, "", object : OnItemlickListenner {
                override fun onClick(v: View, position: Int, data: String) {
                    patrolTypeId = menus[position].id
                    requestInspectionList(patrolTypeId)
                    sText(page_text_right, menus[position].name)
                    // The tip is shown only for the first five positions; later entries change the
                    // type without it.
                    if (position in 0..4) showTip(menus[position].name.toString())
                }
            })
        }
        vp?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                vp?.currentItem = position
                // Maps the page to a period in the same way as a tab tap, so swiping and tapping
                // send the same signTimeInterval.
                taskStatus = position + 1
                requestInspectionList(patrolTypeId)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

}
