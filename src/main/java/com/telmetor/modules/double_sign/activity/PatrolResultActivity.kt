/*
 * Shows the result of one patrol point: the task id and point id are held in companion fields,
 * loading fetches that task, picks the matching point and fills text views and a horizontal photo
 * strip. Data flows from requestPatrolPointList to showContent and then to refreshUI, which feeds
 * image URLs into datas. The adapter's convert and its click handler both use datas, so the
 * full-screen pager gets the same URLs in the same order as the strip.
 */
package com.telmetor.modules.double_sign.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.utils.ToastUtil
import com.jaydenxiao.common.commonutils.GlideApp
import com.jaydenxiao.common.imagePager.BigImagePagerActivity
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.PatrolPosition
import com.evvaren.housekeeper.bean.PatrolTask
import com.evvaren.housekeeper.bean.vo.FileBean
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip

class PatrolResultActivity : XActivity() {
    companion object {
        /**
         * Both ids live in the companion rather than in the Intent, so each newInstance call
         * overwrites them for every instance of this screen, and the request reads whatever values
         * were set last.
         */
        var id = ""
        var patrolPointId = ""
        fun newInstance(context: Context, id: String = "", patrolPointId: String = "") {
            this.id = id
            this.patrolPointId = patrolPointId
            val intent = Intent(context, PatrolResultActivity::class.java)
            context.startActivity(intent)
        }
    }
    var mAdapter: SuperRecyclerAdapter<String>? = null
    private var patrolTask: PatrolTask? = null

    private  var  patrolPositions: MutableList<PatrolPosition> = mutableListOf()
    override fun getLayoutId(): Int {
        return R.layout.activity_patrol_result
    }
    override fun initPresenter() {
        requestPatrolPointList()
    }

    override fun initView() {
        super.initView()
        sText(findViewById<TextView>(R.id.page_text_title), "巡签结果")
        initAdapter()
    }

    /**
     * refreshUI only appends to this list, and the item click handler passes it with the tapped
     * position, so adapter positions match pager indices.
     */
    private var datas: MutableList<String> = mutableListOf()
    private fun initAdapter() {
        mAdapter = object : SuperRecyclerAdapter<String>(this) {
            override fun convert(holder: SuperRecyclerHolder?, t: String?, layoutType: Int, position: Int) {
                if (holder == null || t == null) {
                    return
                }
                GlideApp.with(this@PatrolResultActivity)
                        .load(t)
                        .centerInside()
                        .placeholder(R.mipmap.icon_place_holder)
                        .error(R.mipmap.icon_place_holder)
                        .into(holder.getViewById<View>(R.id.iv_img) as ImageView)
                //点击事件
                holder.setOnItemClickListenner(View.OnClickListener {
                    BigImagePagerActivity.startImagePagerActivity(this@PatrolResultActivity,datas, position)
                })

            }
            override fun getLayoutAsViewType(t: String?, position: Int): Int {
                return R.layout.layout_common_img_item
            }
        }
        findViewById<RecyclerView>(R.id.rcl_photos).let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = mAdapter
        }
    }
    private fun refreshUI(files: List<FileBean>) {
        // Exactly one of the list and the empty view is visible: with zero files only ll_empty
        // shows.
        setIsVisible(findViewById<RecyclerView>(R.id.rcl_contacts), !files.isEmpty())
        setIsVisible(findViewById<LinearLayout>(R.id.ll_empty), files.isEmpty())
        files.forEach{
            datas.add(it.url)
        }
        mAdapter?.datas = datas
    }

    private fun requestPatrolPointList() {
        RetrofitUtils.getPatrolTaskById(this,  id, object : AbstractSubscriber<BaseResponse<PatrolTask>>() {
            override fun onSuccess(t: BaseResponse<PatrolTask>) {
                if (t.isSuccess) {
                    // Clearing before addAll keeps a repeated response from duplicating points.
                    patrolPositions.clear()
                    patrolPositions.addAll(t.data.points)
                    patrolTask = t.data
                    // Picks the first point whose pointId, as text, equals patrolPointId; null
                    // is passed on if no point matches.
                    patrolPositions.filter { patrolPointId == it.pointId.toString()}.firstOrNull().also {  showContent(it)}
                } else {
                    RspCodeTip.codeTip(t)
                }
            }

            // Network or parse failures only show the message; the screen keeps whatever it
            // already displays.
            override fun onFailed(errorMsg: String, errorCode: String) {
                ToastUtil.showShort(errorMsg)
            }

            override fun onCompleted() {
            }
        })
    }
    private fun showContent(p: PatrolPosition?) {
        // Anything other than the string "1", including a null point or status, counts as not
        // normal; for example, checkStatus "0" yields the labels "异常" and "检查不合格".
        val isNormal = p?.checkStatus == "1"
        sText(findViewById<TextView>(R.id.tv_patrol_name), p?.patrollerName)
        sText(findViewById<TextView>(R.id.tv_supplementary_explanation_content), p?.remark)
        sText(findViewById<TextView>(R.id.tv_patrol_result), if (isNormal) "正常" else "异常")
        sText(findViewById<TextView>(R.id.tv_patrol_addr), p?.position)
        sText(findViewById<TextView>(R.id.tv_check_status), if (isNormal) "检查合格" else "检查不合格")

        // A missing point or a null image list becomes an empty list, so refreshUI shows the empty
        // view instead of failing.
        refreshUI(p?.images ?: arrayListOf())
    }
}
