/*
 * Shows a pull-to-refresh, paged list of app version records fetched from the server. The page and
 * totalPage fields carry paging state between the refresh and load-more callbacks and the request.
 * A refresh resets to page 1. Load-more advances only while page < totalPage. Each response either
 * replaces or extends datas, and the adapter is then pointed at it. Tapping an item opens
 * VersionRecordDetailActivity with that record.
 */
package com.telmetor.modules.abouts

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.abouts.net.res.AppVersionRecordRes
import com.telmetor.utils.Tools
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 *
 * *****************(^_^)***********************
 * 版本记录,主要是保留版本更新的一些说明，
 * *****************(^_^)***********************
 */
class VersionRecordActivity : XActivity() {

    companion object {

        fun newInstance(context: Context) {
            context.startActivity(Intent(context, VersionRecordActivity::class.java))
        }
    }

    var mAdapter: SuperRecyclerAdapter<AppVersionRecordRes.Records>? = null
    /**
     * Holds the server's page count from the latest successful response. It stays 0 until then, so
     * load-more does nothing before the first reply arrives.
     */
    var totalPage = 0L
    /**
     * This is the list the adapter shows. Page 1 swaps in a new list object, and later pages
     * append into it.
     */
    var datas = mutableListOf<AppVersionRecordRes.Records>()
    var limit = 10
    /**
     * Page numbers start at 1, and the refresh and load-more branches rely on that.
     */
    var page = 1

    override fun initPresenter() {
        initAdapter()
        refreshView()
        initClick()
    }

    private fun initAdapter() {
        this.let {
            mAdapter = object : SuperRecyclerAdapter<AppVersionRecordRes.Records>(it) {
                // Each row shows name + version + "更新" and the update time formatted as month.day,
                // for example "03.07".
                override fun convert(helper: SuperRecyclerHolder?, t: AppVersionRecordRes.Records?, layoutType: Int, position: Int) {
                    helper?.let { holder ->
                        t?.let { itemData ->

                            holder.setText(com.evvaren.housekeeper.beta.R.id.tv_title, itemData.name + itemData.version + "更新")

                            //格式化更新时间
                            val updateTime = Tools.getDate(itemData.updateTime)
                            val sdf = Tools.getTime(updateTime, "MM.dd")

                            holder.setText(com.evvaren.housekeeper.beta.R.id.tv_time, sdf)

                            // The tapped record is handed to the detail screen through its
                            // companion field rather than through the Intent.
                            holder.setOnItemClickListenner {
                                //通过  item 点击事件传递这个对象
                                VersionRecordDetailActivity.newInstance(this@VersionRecordActivity,itemData )
                            }
                        }

                    }


                }

                override fun getLayoutAsViewType(t: AppVersionRecordRes.Records?, position: Int): Int {
                    return R.layout.layout_app_version_record
                }
            }
        }

        findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    /**
     * At startup this binds the still-empty datas, so the list renders before the first response.
     */
    private fun refreshView() {
        //更新adapter 数据
        mAdapter?.datas = datas
    }

    private fun initClick() {
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableRefresh(true)
        //设置刷新回调接口（推荐）
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener { refreshLayout ->
            page = 1
            requestVersionRecord()

        }
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableAutoLoadMore(true)
        // Example: with page 2 and totalPage 3, page becomes 3 and is requested. With page 3 and
        // totalPage 3, the spinner is closed and a "last page" toast is shown instead.
        findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener { refreshLayout ->
            if (page < totalPage) {
                // The page number is advanced and the next page is requested.
                page += 1
                requestVersionRecord()
            } else {

                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                ToastUtils.showShort("已经是最后一页了")
            }

        }
    }

    /**
     * The first request runs with the initial page value of 1.
     */
    override fun initView() {
        sText(findViewById<android.widget.TextView>(R.id.page_text_title), "版本记录")
        // request
        requestVersionRecord()
    }


    /**
     * 请求网络
     */
    private fun requestVersionRecord() {
        // The query sends limit, the 1-based page and a fixed appType of "3".
        val map = HashMap<String, Any>()
        map["limit"] = limit
        map["page"] = page
        map["appType"] = "3"

        RetrofitUtils.getApkVersionRecord(this, map, object : AbstractSubscriber<BaseResponse<AppVersionRecordRes>>() {
            override fun onSuccess(res: BaseResponse<AppVersionRecordRes>?) {
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                res?.let {
                    if (it.isSuccess) {
                        // The records are cast to MutableList so that refreshUi can store the list
                        // as datas and append later pages into it.
                        val lists = it.data.records as MutableList<AppVersionRecordRes.Records>
                        // totalPage is refreshed on every successful page, so the load-more limit
                        // follows the server's latest count.
                        totalPage = it.data.pages.toLong()
                        refreshUi(lists )
                    } else {
                        RspCodeTip.codeTip(it)
                    }
                }
            }

            // The page was already advanced before the request, so stepping back lets the next
            // load-more retry the same page. For example, a failed page 3 resets page to 2. Page 1
            // is never stepped below 1.
            override fun onFailed(errorMsg: String?, errorCode: String?) {
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                if (page > 1) page--
            }

            // closeRefresh runs in every callback, so the spinner stops on success, on failure and
            // on completion.
            override fun onCompleted() {
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))

            }


        })
    }

    /**
     * Visibility depends on the page just received, not on the accumulated datas.
     */
    private fun refreshUi(lists: MutableList<AppVersionRecordRes.Records> ) {

        if (lists.isNotEmpty()) {
            setGone(findViewById<LinearLayout>(R.id.ll_empty))
            setVisible(findViewById<RecyclerView>(R.id.rcl_contacts))
        } else {
            setGone(findViewById<RecyclerView>(R.id.rcl_contacts))
            setVisible(findViewById<LinearLayout>(R.id.ll_empty))
        }

        // Page 1 comes from the initial load or a pull-to-refresh, so the list is replaced. Any
        // other page came from load-more, so it is appended.
        if (page == 1) {
            datas = lists
        } else {
            datas.addAll(lists)
        }
        // The adapter is reassigned so that it picks up the new list object or the appended items.
        mAdapter?.datas = datas

    }




    override fun getLayoutId(): Int {
        return R.layout.activity_version_record
    }
}
