/*
 * Shows one feedback record's text, any reply, and a horizontal strip of pictures that open in a
 * full-screen pager. The record id travels through the companion's feedbackId, which newInstance
 * sets just before starting the activity and which requestFeedbackRecordsDetail reads when sending
 * the request. initView fills the screen with refreshUI(null) and sends the request before
 * initAdapter runs, so mAdapter is only reached through safe calls. refreshUI keeps datas in step
 * with the adapter's list, so a tap passes the same pictures to the pager.
 */
package com.evvaren.housekeeper.ui.activity.mine

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.jaydenxiao.common.commonutils.GlideApp
import com.jaydenxiao.common.imagePager.BigImagePagerActivity
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.res.FeedbackRecordDetailRes
import kotlinx.android.synthetic.main.activity_feedback_record_detail.*

class FeedbackRecordDetailActivity : XActivity() {
    companion object {
        /**
         * Kept in the companion and shared by every instance rather than carried in the Intent. It
         * holds the id from the latest newInstance call.
         */
        var feedbackId: String = ""
        fun newInstance(context: Context, id: String) {
            feedbackId = id
            context.startActivity(Intent(context, FeedbackRecordDetailActivity::class.java))
        }
    }

    var mAdapter: SuperRecyclerAdapter<String>? = null
    // Picture URLs currently shown, handed to the pager together with the tapped position.
    var datas: MutableList<String> = mutableListOf()

    override fun initPresenter() {
        initView()
        initAdapter()
    }

    private fun initAdapter() {

        mAdapter = object : SuperRecyclerAdapter<String>(this@FeedbackRecordDetailActivity) {
            override fun getLayoutAsViewType(t: String?, position: Int): Int {
                return R.layout.item_pick_picture_item_add
            }

            override fun convert(
                holder: SuperRecyclerHolder?,
                t: String?,
                layoutType: Int,
                position: Int
            ) {
                if (holder == null || t == null) return
                // The same failure image is used as the placeholder while loading and on error.
                GlideApp.with(this@FeedbackRecordDetailActivity as FragmentActivity).load(t).centerInside()
                    .placeholder(R.mipmap.icon_pic_load_failed).error(R.mipmap.icon_pic_load_failed)
                    .into(holder.getViewById(R.id.imvIcon) as ImageView)
                holder.setOnItemClickListenner(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The viewer gets the activity's datas list, which refreshUI fills
                        // with the same picList given to setDatas.
                        BigImagePagerActivity.startImagePagerActivity(this@FeedbackRecordDetailActivity, this@FeedbackRecordDetailActivity.datas, position)
                    }
                })
            }
        }

        rcvPhotos.layoutManager = LinearLayoutManager(this@FeedbackRecordDetailActivity, LinearLayoutManager.HORIZONTAL, false)
        rcvPhotos.adapter = mAdapter
    }


    override fun initView() {
        tvBaseTitle.text = "意见反馈详情"

        // Called with null, this hides the reply card and the picture area until the response
        // arrives.
        refreshUI(null)
        requestFeedbackRecordsDetail()
    }

    private fun requestFeedbackRecordsDetail() {

        RetrofitUtils.getFeedbackRecordDetail(this@FeedbackRecordDetailActivity, feedbackId,
            object : AbstractSubscriber<BaseResponse<FeedbackRecordDetailRes?>?>() {
                override fun onSuccess(t: BaseResponse<FeedbackRecordDetailRes?>?) {
                    // Only a successful response updates the screen. Failure and completion leave
                    // the current content in place.
                    if (t?.isSuccess()!!) {
                        refreshUI(t.data)
                    }
                }

                override fun onFailed(errorMsg: String?, errorCode: String?) {
                }

                override fun onCompleted() {
                }

            })
    }


    private fun refreshUI(t: FeedbackRecordDetailRes?) {
        sText(tv_feedback_content, t?.content)
        sText(tv_reply_content, t?.replyContent)
        // The reply card is visible only when replyContent is non-null and non-empty.
        setIsVisible(card_reply, !t?.replyContent.isNullOrEmpty())
        setIsVisible(tvNum, false)
        // tvNum is hidden just above but still receives the content length; for example, 35
        // characters give 35/200.
        tvNum.text = "${t?.content?.length}/200"
        if (t?.picList.isNullOrEmpty())
            setIsVisible(rl_imgs, false)
        else {
            setIsVisible(rl_imgs, true)
            // datas is cleared and refilled from picList so the pager gets exactly the pictures
            // the strip shows.
            datas.clear()
            t?.picList?.let { datas.addAll(it) }
            mAdapter?.setDatas(t?.picList ?: null)
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_feedback_record_detail
}
