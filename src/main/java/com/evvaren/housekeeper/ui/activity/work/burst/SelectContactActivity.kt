/*
 * Lets the user pick contacts from the company's related users and returns them to the caller as
 * PushMailModel results under result code CONTACT_TASK. newInstance stores the title, type and
 * preselected names in companion fields and starts the screen for a result, and initView lets
 * intent extras override the title and type. initPresenter sets up the list and requests the users
 * for the companyId saved in SPUtils, and handleData turns the reply into datas, pre-checking the
 * caller's names. With type "one" a tap returns that contact at once. With "more" taps toggle
 * checks, and the confirm button returns every checked contact, while search filters datas by
 * nickname into temps.
 */
package com.evvaren.housekeeper.ui.activity.work.burst

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.jaydenxiao.common.commonutils.KeyBordUtil
import com.jaydenxiao.common.commonutils.LogUtils
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.AbstractTextWatcher
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.emergencies.CommonListModel
import com.evvaren.housekeeper.bean.emergencies.MoreContactList
import com.evvaren.housekeeper.bean.emergencies.PushMailModel
import com.evvaren.housekeeper.bean.emergencies.RelateUserList
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SelectContactActivity : XActivity() {
    private var adapter: SuperRecyclerAdapter<MoreContactList>? = null
    var moreContactList: MoreContactList? = null
    var relateUserLists: List<RelateUserList> = ArrayList()
    var booleans: ArrayList<Boolean> = ArrayList()
    /**
     * Full contact list from the last load, and the checks live on these objects. The confirm
     * button reads from here, so checked items hidden by a search still count.
     */
    val datas: MutableList<MoreContactList> = ArrayList()
    /**
     * Rows the adapter currently shows. After a load this is the same list object as datas; after
     * a search it is a new list holding the same elements, so a toggle through either is seen by
     * both.
     */
    var temps: List<MoreContactList> = ArrayList()
    private var companyId: String? = null
    private var names: List<CommonListModel> = ArrayList()


    override fun getLayoutId(): Int {
        return R.layout.activity_select_handle_man
    }

    override fun initPresenter() {
        companyId = SPUtils.getSharedStringData(applicationContext, "companyId")
        // Pull-to-refresh is turned off, so pulling the list does not reload it.
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableRefresh(false)
        findViewById<RecyclerView>(R.id.rv).setLayoutManager(LinearLayoutManager(this))
        adapter = object : SuperRecyclerAdapter<MoreContactList>(this) {

            override fun getLayoutAsViewType(t: MoreContactList?, position: Int): Int {
                return R.layout.item_select_man
            }

            override fun convert(holder: SuperRecyclerHolder?, bean: MoreContactList, layoutType: Int, position: Int) {
                holder!!.setText(R.id.tvName, bean.nickname)

                val imageView = holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck)
                imageView.visibility = if (bean.isClecked) View.VISIBLE else View.GONE
                val tvFilterName = holder.getViewById(R.id.tvFilterName) as TextView
                val imgHead = holder.getViewById(R.id.imgHead) as ImageView
                // The avatar text is the last two characters for names longer than two after
                // trimming, e.g. "abcd" shows "cd"; shorter names are shown whole.
                if (bean.nickname.trim().length > 2)
                    tvFilterName.text = bean.nickname.substring(bean.nickname.trim().length - 2, bean.nickname.trim().length)
                else
                    tvFilterName.text = bean.nickname
                // Avatar colours cycle through four icons by position, e.g. position 5 gives 5 % 4
                // = 1, the orange icon.
                var index = holder.adapterPosition % 4
                when (index) {
                    0 -> imgHead.setImageResource(R.mipmap.icon_first_green)
                    1 -> imgHead.setImageResource(R.mipmap.icon_second_orange)
                    2 -> imgHead.setImageResource(R.mipmap.icon_third_purple)
                    3 -> imgHead.setImageResource(R.mipmap.icon_four_blue)
                }
                holder.setOnItemClickListenner(View.OnClickListener {
                    // Behaviour follows the companion type set by newInstance or the intent extra;
                    // any other value makes a tap do nothing.
                    when (type) {
                        "one" -> {
                            val intent = Intent()
                            val bundle = Bundle()
                            // Single mode returns one PushMailModel wrapped in a Bundle under
                            // "data", unlike the list under "push_mails" that the confirm button
                            // returns.
                            bundle.putParcelable("push_mail", PushMailModel(bean.email, bean.nickname, bean.userId))
                            intent.putExtra("data", bundle)
                            setResult(CONTACT_TASK, intent);
                            finish()
                        }
                        "more" -> {

                            val imgCheck = holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck)
                            // The mark is set from the state before the toggle below, so it shows
                            // the new state.
                            imgCheck.visibility = if (!temps[position].isClecked) View.VISIBLE else View.GONE

                            // Flips every entry in datas with the tapped row's userId. Because
                            // temps holds those same objects, the tapped row flips too, and
                            // entries sharing a userId flip together.
                            for (i in datas.indices) {
                                if (datas[i].userId == temps[position].userId) {
                                    datas[i].isClecked = !datas[i].isClecked
                                }
                            }
                        }
                    }

                })
            }
        }
        findViewById<RecyclerView>(R.id.rv).setAdapter(adapter)
        // The request starts after the adapter exists, because handleData writes into it.
        getRelateUserList()
    }

    override fun initView() {
        super.initView()
        // Extras, when present, overwrite the companion values set by newInstance.
        intent.getStringExtra("title")?.let { Companion.title = it }
        intent.getStringExtra("type")?.let { Companion.type = it }
        // An empty title falls back to the default recipient wording.
        tvBaseTitle.text = "请选择" + (if (Companion.title.isNullOrEmpty()) "推送提醒人" else Companion.title)
        tvBaseRight.text = "确认"
        tvBaseRight.visibility = View.VISIBLE
        tvBaseRight.setOnClickListener {
            val intent = Intent()
            val pushMails = ArrayList<PushMailModel>()
            // Reads datas, not temps, so checked contacts hidden by the current search are still
            // returned; with nothing checked an empty list is returned.
            datas.filter { it.isClecked }
                    .forEach { pushMails.add(PushMailModel(it.email, it.nickname, it.userId)) }
            intent.putParcelableArrayListExtra("push_mails", pushMails)
            setResult(CONTACT_TASK, intent);
            finish()
        }
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : AbstractTextWatcher() {
            override fun textChanged(str: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the box hides the clear icon and filters with an empty string, which
                // every nickname contains, so the full list comes back. Typing only shows the icon
                // and waits for the search button.
                if (TextUtils.isEmpty(str)) {
                    val imgClear = findViewById<ImageView>(R.id.imgClear)
                    imgClear.visibility = View.GONE
                    getSearchData(str.toString())
                } else {
                    val imgClear = findViewById<ImageView>(R.id.imgClear)
                    imgClear.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Click target for the clear icon and the search area, wired by the view binder. Clearing the
     * text triggers the watcher above, which restores the full list.
     */
    fun click(view: View) {
        when (view.id) {
            com.evvaren.housekeeper.beta.R.id.imgClear -> findViewById<EditText>(R.id.etSearch).setText("")
            com.evvaren.housekeeper.beta.R.id.rlSearch -> search()
            else -> {
            }
        }
    }

    private fun search() {
        KeyBordUtil.hideSoftKeyboard(findViewById<EditText>(R.id.etSearch))
        // Trims every character up to and including the space code before testing for empty input.
        val keywords = findViewById<EditText>(R.id.etSearch).text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(keywords)) {
            ToastUtil.showShort("请输入搜索内容")
            return
        }
        getSearchData(keywords)
    }

    private fun getSearchData(str: String) {
        val tmp = ArrayList<MoreContactList>()
        // Matching is by case-sensitive substring, e.g. "an" matches "Dan" but not "DAN".
        datas.filter { it.nickname.contains(str) }
                .forEach { tmp.add(it) }
        // temps becomes a new list, but its items are still the objects in datas, so checks made
        // while filtered carry over.
        temps = tmp
        adapter!!.setDatas(temps)
    }

    private fun getRelateUserList() {
        // Without a network connection no request is made and nothing is loaded.
        if (NetWorkUtils.isNetConnected(this)) {
            val dialog = startProgressDialog("加载中...")
            RetrofitUtils.getRelateUserList(this, companyId, object : AbstractSubscriber<BaseResponse<List<RelateUserList>>>() {
                override fun onCompleted() {

                }

                // On failure only the dialog is closed, and the list is left as it was.
                override fun onFailed(errorMsg: String?, errorCode: String?) {
                    stopProgressDialog(dialog)
                }

                override fun onSuccess(response: BaseResponse<List<RelateUserList>>?) {
                    stopProgressDialog(dialog)
                    // Only code 0 counts as success. Any other code is logged with its message,
                    // and the list is not changed.
                    if (response!!.code == 0) {
                        relateUserLists = response.data
                        handleData(relateUserLists)
                    } else {
                        LogUtils.logd("getTypeList", response.msg)
                    }
                }


            })
        }


    }

    /**
     * 处理数据
     */
    private fun handleData(mapBaseResponse: List<RelateUserList>?) {
        // Old entries are cleared so that a repeated load does not duplicate rows.
        datas.clear()
        booleans.clear()
        if (mapBaseResponse!!.isNotEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.srl).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlEmpty).visibility = View.GONE

        } else {
            findViewById<SmartRefreshLayout>(R.id.srl).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlEmpty).visibility = View.VISIBLE
        }

        for (i in mapBaseResponse.indices) {
            // Each entry starts unchecked, with userId converted to a String.
            datas.add(MoreContactList(mapBaseResponse[i].email, mapBaseResponse[i].petName, mapBaseResponse[i].userId.toString() + "", false))
        }

        // Pre-checks contacts whose nickname equals a value from the caller's names. Every entry
        // with a matching nickname is checked.
        for (temp in Companion.names) {
            for (i in datas.indices) {
                if (temp.values == datas[i].nickname) {
                    datas[i].isClecked = true
                }
            }
        }

        // temps and datas become the same list object, so the adapter shows the full list.
        temps = datas
        adapter!!.datas = temps

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Static state shared between the caller and the screen. It stays set across launches until
     * newInstance writes it again.
     */
    companion object {
        /**
         * Used both as the request code and as the result code passed to setResult.
         */
        @JvmField var CONTACT_TASK = 1001
        var patrolPointId: Long = 0
        var itemId: Long = 0
        var names: List<CommonListModel> = ArrayList()
        var title: String = ""
        var type: String = ""
        /**
         * Launches with no preselected names, which replaces any names left from an earlier
         * launch.
         */
        fun newInstance(context: AppCompatActivity, title: String = "", type: String) {
            newInstance(context, title, type, ArrayList())
        }

        /**
         * The fields are written before the start because handleData reads names only from here,
         * not from the intent.
         */
        fun newInstance(context: AppCompatActivity, title: String = "", type: String, names: List<CommonListModel> = ArrayList()) {
            this.title = title
            this.type = type
            this.names = names
            context.startActivityForResult(Intent(context, SelectContactActivity::class.java).putExtra("title", title).putExtra("type", type), CONTACT_TASK)
        }
    }

}
