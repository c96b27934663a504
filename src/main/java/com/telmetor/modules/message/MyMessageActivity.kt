/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more, and marks a
 * message read when it is tapped. initPresenter sets the title, builds the adapter, sends the
 * first request and then attaches the refresh listeners. requestMyMessage sends limit, page and
 * the stored userId. On success, page 1 replaces the list and later pages are appended, then
 * totalPage is updated and refreshUI switches between the list and the empty view. The shared page
 * counter is advanced before a load-more request and stepped back if that request fails.
 */
package com.telmetor.modules.message

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.message.net.res.MessageRes
import com.telmetor.modules.message.net.res.Record
import com.jaydenxiao.common.commonutils.SPUtils
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class MyMessageActivity : XActivity(){
    companion object {
        /**
         * Launches the screen with a plain intent that carries no extras.
         */
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, MyMessageActivity::class.java))
        }
    }
    var mAdapter : SuperRecyclerAdapter<Record>?=null
    var limit:Int = 10
    var page:Int = 1
    /**
     * Holds the page count from the last successful response; because it starts at 1, load-more
     * only shows the last-page tip until data arrives.
     */
    var  totalPage :Int = 1

    /**
     * Collects records across pages and is cleared only when a page-1 response succeeds.
     */
    var datas: MutableList<Record> = ArrayList()


    override fun initPresenter() {
        initView()
        initAdapter()
        initData()
        initClick()

    }

    override fun initView() {
        super.initView()
        sText(tvBaseTitle,"我的消息")

    }

    private fun initClick() {
        // Refresh goes back to the first page so the success handler clears datas before adding
        // the new records.
        findViewById<SmartRefreshLayout>(R.id.srl).setOnRefreshListener { page=1
            requestMyMessage()
           }
        findViewById<SmartRefreshLayout>(R.id.srl).setOnLoadMoreListener {
            // Example: with pages=3 and page=3, no request is sent; the tip is shown and the
            // footer is closed.
            if (page>=totalPage) { showTip("已经是最后一页了")
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            }else {
                // The page is raised before the request; onFailed lowers it again so a retry asks
                // for the same page.
                page++
                requestMyMessage()
            }
        }
    }

    private fun initAdapter() {
        mAdapter = object : SuperRecyclerAdapter<Record>(this@MyMessageActivity) {
            override fun getLayoutAsViewType(t: Record?, position: Int): Int {

                return R.layout.layout_message_item
            }

            override fun convert(holder: SuperRecyclerHolder?, t: Record?, layoutType: Int, position: Int) {
                // Null holders or records bind nothing, and the status marker is visible only
                // while readStatus is 0.
                holder?.let {  it1->
                    t?.let{  t1->
                     it1.setText(com.evvaren.housekeeper.beta.R.id.tv_time,t1.sendTime)
                         .setText(R.id.txvTitle,t1.title)
                         .setText(R.id.txvContent,t1.body)
                         .setVisibility(R.id.txvStatus,t1.readStatus==0)
                       // Tapping an unread item sends the read request, then sets readStatus to 1
                       // and redraws that row at once without waiting for the reply; read items
                       // ignore taps.
                       it1.setOnItemClickListenner(object :View.OnClickListener{
                            override fun onClick(view :View?){
                                if (t1.readStatus == 0) {
                                    //请求消息已读接口
                                    requestMyMessageDetail(t1.id.toString())
                                    t1.readStatus=1
                                    mAdapter?.notifyItemChanged(position)
                                }
                            }
                    })
                    }
                }
            }

        }
        findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = LinearLayoutManager(this@MyMessageActivity)
        findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    private fun initData() {
        requestMyMessage()

    }

    private fun requestMyMessage(){
        val map = hashMapOf<String, Any>()
        map["limit"] = limit
        map["page"] =page
        // The userId is read from shared preferences under the key "userId".
        map["userId"] = SPUtils.getSharedStringData(this@MyMessageActivity,"userId")

        RetrofitUtils.getMyMessage(this@MyMessageActivity,map,object :AbstractSubscriber<BaseResponse<MessageRes>>(){
            override fun onSuccess(t: BaseResponse<MessageRes>?) {
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                t?.let {  it ->
                    if (it.isSuccess){
                        // A page-1 response replaces the list, while later pages add to the end of
                        // it.
                        if (page == 1) {
                            datas.clear()
                        }
                        datas.addAll(it.data.records)
                        totalPage = it.data.pages
                        refreshUI(this@MyMessageActivity.datas)
                    }else{
                        RspCodeTip.codeTip(it)
                    }
                }
            }

            override fun onFailed(errorMsg: String?, errorCode: String?) {
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
                // The page never drops below 1, so a failed refresh stays on page 1.
                if (page > 1) page--
            }

            // Closing the refresh here, as in the other callbacks, ends the header or footer
            // animation whatever the outcome.
            override fun onCompleted() {
                ViewUtils.closeRefresh(findViewById<SmartRefreshLayout>(R.id.srl))
            }

        })
    }

    private fun refreshUI(datas: List<Record>) {
        // Empty data hides the list and shows ll_empty; otherwise the reverse.
        setIsVisible(findViewById<RecyclerView>(R.id.rcl_contacts),!datas.isEmpty())
        setIsVisible(findViewById<LinearLayout>(R.id.ll_empty),datas.isEmpty())
        mAdapter?.let {  it ->
            it.setDatas(datas)
        }
    }

    /**
     * Marks one message read on the server; only an unsuccessful response shows a tip, and
     * transport failures are ignored.
     */
    fun requestMyMessageDetail(id:String){
        RetrofitUtils.getMessageDetail(this@MyMessageActivity,id,object : AbstractSubscriber<BaseResponse<*>>(){
            override fun onSuccess(t: BaseResponse<*>?) {
                t?.let {
                    if (!it.isSuccess){
                        RspCodeTip.codeTip(it)
                    }
                }
            }
            override fun onCompleted() {
            }
            override fun onFailed(errorMsg: String?, errorCode: String?) {
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message
    }
}
