/*
 * Contact picker screen: the caller fills the companion's static fields through newInstance and
 * starts it for a result. On creation it reads the stored company id, sets up the list adapter and
 * fetches the related users. handleData turns them into datas, pre-checks the ones whose nickname
 * matches a preselected name and shows them all. Search narrows datas into temps, which is what
 * the adapter shows. In "one" mode a tap returns a single contact at once. In "more" mode taps
 * toggle checks, and the confirm button returns every checked contact.
 */
package com.telmetor.modules.e_quality_inspection.activity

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
import com.evvaren.housekeeper.beta.R as BetaR
import com.evvaren.housekeeper.api.AbstractTextWatcher
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.emergencies.CommonListModel
import com.evvaren.housekeeper.bean.emergencies.MoreContactList
import com.evvaren.housekeeper.bean.emergencies.PushMailModel
import com.evvaren.housekeeper.bean.emergencies.RelateUserList
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 功能：选择联系人
 */
class SelectContactQuality2Acty : XActivity() {
    companion object {
        lateinit var title: String
        lateinit var type: String
        lateinit var names: List<CommonListModel>
        var patrolPointId: Long = 0
        var itemId: Long = 0
        @JvmField
        var CONTACT_TASK = 0x3E9
        /**
         * Delegates with an empty names list, so nothing starts pre-checked.
         */
        fun newInstance(context: AppCompatActivity, title: String = "", type: String) {
            newInstance(context, title, type, ArrayList())
        }

        /**
         * Arguments go into static fields rather than intent extras, so newInstance must run
         * before the activity is created. Its instance field selectedNames copies names at
         * construction, and lateinit title and type throw if they are read unset.
         */
        fun newInstance(context: AppCompatActivity, title: String = "", type: String, names: List<CommonListModel> = ArrayList()) {
            this.title = title
            this.type = type
            this.names = names
            val intent = Intent(context, SelectContactQuality2Acty::class.java)

            context.startActivityForResult(intent, CONTACT_TASK)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_handle_man
    }

    private var adapter: SuperRecyclerAdapter<MoreContactList>? = null
    private fun getRelateUserList() {
        // With no network nothing is requested and no dialog is shown, so the list stays empty.
        if (NetWorkUtils.isNetConnected(this)) {
            val dialog = startProgressDialog("加载中...")
            RetrofitUtils.getRelateUserList(this, companyId, object : AbstractSubscriber<BaseResponse<List<RelateUserList>>>() {
                override fun onCompleted() {

                }

                // A failed request only closes the dialog; the list keeps its previous content.
                override fun onFailed(errorMsg: String, errorCode: String) {
                    stopProgressDialog(dialog)
                }

                override fun onSuccess(res: BaseResponse<List<RelateUserList>>) {
                    stopProgressDialog(dialog)
                    // Only code 0 counts as success. Any other code logs the message and leaves
                    // the list unchanged.
                    if (res.code == 0) {
                        relateUserLists = res.data
                        handleData(relateUserLists)
                    } else {
                        LogUtils.logd("getTypeList", res.msg);
                    }
                }
            })
        }
    }

    var moreContactList: MoreContactList? = null
    var relateUserLists: List<RelateUserList> = ArrayList()
    var booleans = arrayListOf<Boolean>()
    override fun initView() {
        super.initView()
        // An empty title falls back to the default label, which is what the two-argument
        // newInstance's default of "" produces.
        tvBaseTitle.text = "请选择" + if (title.isNullOrEmpty()) "推送提醒人" else title
        tvBaseRight.text = "确认"
        tvBaseRight.visibility = View.VISIBLE
        tvBaseRight.setOnClickListener {
            val list = arrayListOf<PushMailModel>()
            // Walks datas rather than temps, so contacts checked before a search filter hid them
            // are still returned.
            datas.forEach {
                if (it.isClecked) {
                    list.add(PushMailModel(it.email, it.nickname, it.userId))
                }
            }
            val intent = Intent()
            intent.putParcelableArrayListExtra("push_mails", list)
            setResult(CONTACT_TASK, intent)
            finish()
        }
        val etSearch = findViewById<EditText>(R.id.etSearch)
        etSearch.addTextChangedListener(object : AbstractTextWatcher() {
            override fun textChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Clearing the text hides the clear icon and resets the list, because every
                // nickname contains "". Typing only shows the icon; filtering waits for a tap on
                // the search row.
                if (TextUtils.isEmpty(s)) {
                    val imgClear = findViewById<ImageView>(R.id.imgClear)
                    imgClear.visibility = View.GONE
                    getSearchData(s.toString())
                } else {
                    val imgClear = findViewById<ImageView>(R.id.imgClear)
                    imgClear.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun initPresenter() {
        // The company id read from SharedPreferences is what getRelateUserList sends with its
        // request.
        companyId = SPUtils.getSharedStringData(applicationContext, "companyId")
        val srl = findViewById<SmartRefreshLayout>(R.id.srl)
        srl.setEnableRefresh(false)
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = object : SuperRecyclerAdapter<MoreContactList>(this) {
            override fun convert(holder: SuperRecyclerHolder, bean: MoreContactList, layoutType: Int, position: Int) {
                holder.setText(R.id.tvName, bean.nickname)
                val imgCheck = holder.getViewById(BetaR.id.imgCheck)
                imgCheck.visibility = if (bean.isClecked) View.VISIBLE else View.GONE
                val tvFilterName = holder.getViewById(R.id.tvFilterName) as TextView
                val imgHead = holder.getViewById(R.id.imgHead) as ImageView

                // The trimmed length picks the last two characters as the avatar label. For
                // example, "abcde" has length 5, and substring(3, 5) gives "de". Names of two
                // characters or fewer are shown whole.
                val isEmpty = bean.nickname.trim { it <= ' ' }.length
                if (isEmpty > 2) {
                    val subName = bean.nickname.substring(isEmpty - 2, isEmpty);
                    tvFilterName.text = subName
                } else {
                    tvFilterName.text = bean.nickname
                }

                // Avatar colour cycles every four rows by adapter position. For example, row 5
                // gives 5 % 4 = 1, the orange icon.
                when (holder.getAdapterPosition() % 4) {
                    0 -> imgHead.setImageResource(R.mipmap.icon_first_green)
                    1 -> imgHead.setImageResource(R.mipmap.icon_second_orange)
                    2 -> imgHead.setImageResource(R.mipmap.icon_third_purple)
                    3 -> imgHead.setImageResource(R.mipmap.icon_four_blue)
                }
                holder.setOnItemClickListenner(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // "one" returns a single contact bundled under "data"/"push_mail" and
                        // closes the screen. Any type other than "one" or "more" makes taps do
                        // nothing.
                        if (type == "one") {
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putParcelable("push_mail", PushMailModel(bean.getEmail(), bean.getNickname(), bean.getUserId()))
                            intent.putExtra("data", bundle)
                            setResult(CONTACT_TASK, intent)
                            finish()
                        } else if (type == "more") {
                            val imgCheck = holder.getViewById(BetaR.id.imgCheck)
                            // The icon is set from the flag before it flips: a checked row hides
                            // the tick, an unchecked one shows it. position is the position
                            // captured when the row was bound.
                            imgCheck.visibility = if (temps[position].isClecked) View.GONE else View.VISIBLE
                            // This updates the contact in datas with the same userId. temps holds
                            // the same objects as datas, both unfiltered and filtered, so the
                            // row's own flag flips too.
                            datas.forEach {
                                if (it.userId == temps[position].userId) {
                                    it.isClecked = !it.isClecked
                                }
                            }
                        }
                    }
                })
            }

            override fun getLayoutAsViewType(bean: MoreContactList, position: Int): Int {
                return R.layout.item_select_man
            }
        }

        // Looks up the same rv view as above and attaches the adapter before the request runs, so
        // the list is ready when data arrives.
        val rvInspectNum = findViewById<RecyclerView>(R.id.rv)
        rvInspectNum.adapter = adapter
        getRelateUserList()
    }

    private var companyId: String? = null
    val datas = mutableListOf<MoreContactList>()
    private fun handleData(mapBaseResponse: List<RelateUserList>) {
        // Rebuilds from scratch on each response, so repeat loads don't duplicate entries.
        datas.clear()
        booleans.clear()


        // An empty result swaps the list for the empty-state layout.
        if (mapBaseResponse.isNotEmpty()) {
            val srl = findViewById<SmartRefreshLayout>(R.id.srl)
            srl.visibility = View.VISIBLE
            val layoutEmpty = findViewById<RelativeLayout>(R.id.rlEmpty)
            layoutEmpty.visibility = View.GONE
        } else {
            val srl = findViewById<SmartRefreshLayout>(R.id.srl)
            srl.visibility = View.GONE
            val layoutEmpty = findViewById<RelativeLayout>(R.id.rlEmpty)
            layoutEmpty.visibility = View.VISIBLE
        }
        mapBaseResponse.forEach() {
            // Every contact starts unchecked, with its userId turned into a string.
            datas.add(MoreContactList(it.email, it.petName, "" + it.userId.toString(), false))
        }

        // Pre-checks by nickname equality with each CommonListModel's values, so all contacts
        // sharing a matching nickname get checked.
        selectedNames!!.forEach {
            datas.forEach { data ->
                if (it.values == data.nickname) {
                    data.isClecked = true
                }
            }
        }

        // temps aliases datas itself here, so the unfiltered view shares one list with datas.
        temps = datas
        adapter!!.setDatas(temps)
    }

    private var temps: List<MoreContactList> = ArrayList()
    /**
     * Reached through the view binder for the clear icon and the search row.
     */
    fun click(view: View) {
        when (view.id) {
            BetaR.id.imgClear -> {
                val etSearch = findViewById<EditText>(R.id.etSearch)
                // Setting empty text triggers the watcher, which hides the icon and restores the
                // full list.
                etSearch.setText("")
            }
            BetaR.id.rlSearch -> {
                search()
            }
        }
    }

    private var selectedNames: List<CommonListModel>? = names
    private fun search() {
        KeyBordUtil.hideSoftKeyboard(findViewById<EditText>(R.id.etSearch))
        // Characters up to a space are trimmed. Blank input shows a toast and leaves the current
        // list alone.
        val text = findViewById<EditText>(R.id.etSearch).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShort("请输入搜索内容")
            return
        }
        getSearchData(text)
    }

    /**
     * Matching is a case-sensitive substring test on nickname. The filtered list holds the same
     * objects as datas, so checks made while filtered persist.
     */
    private fun getSearchData(content: String) {
        val list = arrayListOf<MoreContactList>()
        datas.forEach {
            if (it.nickname.contains(content)) {
                list.add(it)
            }
        }
        temps = list
        adapter!!.setDatas(temps)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
