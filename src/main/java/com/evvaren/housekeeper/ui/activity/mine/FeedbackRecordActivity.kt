/*
 * Shows a paged list of feedback records fetched from the server. Pull-to-refresh resets to the
 * first page, and load-more moves to the next page. initPresenter calls initView, which sends the
 * first request, before initAdapter creates mAdapter, so mAdapter is nullable and reached only
 * through safe calls. The listeners change page, each successful response sets totalPage, and
 * refreshUi uses page to decide whether to replace or extend datas. Tapping a row or its reply
 * label opens the detail screen for that record's id.
 */
package com.evvaren.housekeeper.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.net.res.FeedbackRecordRes
import com.evvaren.housekeeper.net.res.FeedbackRecordRes.FeedbackRecords
import com.evvaren.housekeeper.util.ViewUtils
import kotlinx.android.synthetic.main.activity_feedback_record.*

class FeedbackRecordActivity : XActivity() {
    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, FeedbackRecordActivity::class.java))
        }
    }

    var mAdapter: SuperRecyclerAdapter<FeedbackRecords>? = null
    // Page count from the latest successful response. It is 0 until one arrives, so a load-more
    // before then stops at once, because page 1 >= 0.
    var totalPage = 0L
    var datas: MutableList<FeedbackRecords> = mutableListOf()
    // One-based page number sent with each request. It is reset to 1 on refresh and incremented
    // just before a load-more request.
    var page = 1
    // Page size, sent as the limit parameter with every request.
    val limit = 20

    override fun initPresenter() {
        initView()
        initAdapter()
        initClick()
    }

    private fun initClick() {
        srl.setEnableRefresh(true)//启用下拉刷新
        srl.setOnRefreshListener {
            page = 1
            requestFeedbackRecords()
        }
        srl.setEnableAutoLoadMore(true)//启用自动加载更多
        srl.setOnLoadMoreListener {
            // totalPage is the page count of the last answer, so the last page stops loading more.
            if (page >= totalPage) {
                // The load-more indicator is closed here because no request follows that would
                // close it.
                ViewUtils.closeRefresh(srl)
                showTip("已经是最后一页了")
                return@setOnLoadMoreListener
            }
            page++
            requestFeedbackRecords()
        }

    }


    private fun initAdapter() {
        mAdapter = object : SuperRecyclerAdapter<FeedbackRecords>(this@FeedbackRecordActivity) {
            override fun getLayoutAsViewType(t: FeedbackRecords?, position: Int): Int {
                return R.layout.layout_feedbak_history_item
            }

            override fun convert(
                holder: SuperRecyclerHolder?,
                t: FeedbackRecords?,
                layoutType: Int,
                position: Int
            ) {

                if (holder == null || t == null) return
                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_title, t.content)
                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_time, t.createTime)
                //1有回复
                holder.setText(R.id.tv_view_reply, if ("1" == t.hasReply) "查看回复" else "")
                // The label gets a listener even when its text is empty, so the label and the
                // whole row both open the same detail screen.
                holder.getViewById(R.id.tv_view_reply)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            FeedbackRecordDetailActivity.newInstance(this@FeedbackRecordActivity, t.id)
                        }
                    })
                holder.setOnItemClickListenner(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        FeedbackRecordDetailActivity.newInstance(
                            this@FeedbackRecordActivity, t.id
                        )
                    }
                })
            }
        }

        rcl_contacts.layoutManager = LinearLayoutManager(this@FeedbackRecordActivity)
        rcl_contacts.adapter = mAdapter
    }

    override fun initView() {
        tvBaseTitle.text = "历史记录"
        requestFeedbackRecords()
    }

    private fun requestFeedbackRecords() {
        val map: MutableMap<String, Any?> = HashMap()
        map["limit"] = limit
        map["page"] = page
        RetrofitUtils.getFeedbackRecord(this@FeedbackRecordActivity, map,
            object : AbstractSubscriber<BaseResponse<FeedbackRecordRes>>() {
                override fun onSuccess(t: BaseResponse<FeedbackRecordRes>?) {
                    // Closed before the null check so the indicator stops even when the body is
                    // null.
                    ViewUtils.closeRefresh(srl)
                    if (t == null) return

                    if (t.isSuccess) {
                        // For example, if the server reports 3 pages, load-more shows the
                        // last-page tip once page reaches 3.
                        totalPage = t.data.pages.toLong()
                        refreshUi(t.data.records)
                    } else {
                        // A non-success code is passed to RspCodeTip and the list is left
                        // unchanged.
                        RspCodeTip.codeTip(t)
                    }
                }

                override fun onFailed(errorMsg: String?, errorCode: String?) {
                    // Failure and completion both close the indicator too, so it stops however the
                    // request ends.
                    ViewUtils.closeRefresh(srl)
                }

                override fun onCompleted() {
                    ViewUtils.closeRefresh(srl)
                }
            })
    }


    private fun refreshUi(lists: MutableList<FeedbackRecords>) {
        if (lists.isNotEmpty()) {
            setGone(ll_empty)
            setVisible(rcl_contacts)
        } else {
            setGone(rcl_contacts)
            setVisible(ll_empty)
        }
        // Page 1 makes datas the response's own list, so a refresh drops earlier pages. Later
        // pages are appended to it.
        if (page == 1) datas = lists else datas.addAll(lists)

        // The adapter is given the accumulated list, not just this page's records.
        mAdapter?.setDatas(datas)
    }

    override fun getLayoutId(): Int = R.layout.activity_feedback_record
}
