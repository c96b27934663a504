/*
 * Lets the user pick one or several users from a company user list fetched through ApiQuality, and
 * hands the picks back to the calling activity as PushMailModel results. newInstance stores its
 * arguments both in companion fields and in Intent extras. initPresenter copies the extras back,
 * builds the adapter and starts the fetch, and handleData fills datas and pre-checks entries whose
 * nickname matches a passed-in name. Search swaps the shown list, temps, for a filtered list that
 * holds the same item objects as datas, so check marks made while filtering are kept. In "one"
 * mode a tap returns at once; in "more" mode taps toggle items and the confirm button returns
 * every checked item.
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
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CacheUtil
import com.telmetor.modules.e_quality_inspection.data.ApiQuality
import com.telmetor.modules.e_quality_inspection.data.res.Res
import com.jaydenxiao.common.commonutils.KeyBordUtil
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.AbstractTextWatcher
import com.evvaren.housekeeper.bean.emergencies.CommonListModel
import com.evvaren.housekeeper.bean.emergencies.MoreContactList
import com.evvaren.housekeeper.bean.emergencies.PushMailModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SelectContactQualityActy : XActivity() {
    /**
     * Raw rows from the last successful fetch; handleData converts them into datas.
     */
    var relateUserLists: List<Res.UserList> = arrayListOf()
    var booleans: ArrayList<Boolean> = arrayListOf()
    var moreContactList: MoreContactList? = null
    /**
     * Full converted list and the only place the confirm button reads checked flags from; it is
     * rebuilt on each handleData call.
     */
    private val datas: MutableList<MoreContactList> = mutableListOf<MoreContactList>()

    private var adapter: SuperRecyclerAdapter<MoreContactList>? = null
    /**
     * The list the adapter currently shows: either datas itself or a filtered list of the same
     * objects, and the click handler indexes it by position.
     */
    private var temps: List<MoreContactList> = mutableListOf()

    companion object {
        //"one" ：单选 ；"more": 多选
        lateinit var type: String
        lateinit var title: String
        // Passed straight to ApiQuality.getUserList when the list is loaded.
        var hasCompanyId: Boolean = false
        // Names to show as already checked when the list arrives.
        var names: List<CommonListModel> = arrayListOf()
        @JvmField
        var CONTACT_TASK = 1001
        fun newInstance(
            context: AppCompatActivity,
            title: String = "",
            type: String,
            hasCompanyId: Boolean = false
        ) {
            // Forwards to the full overload with no preselected names.
            newInstance(context, title, type, hasCompanyId, arrayListOf())
        }

        fun newInstance(
            context: AppCompatActivity,
            title: String = "",
            type: String,
            hasCompanyId: Boolean = false,
            names: List<CommonListModel> = arrayListOf()
        ) {
            // Arguments travel through companion fields, set before the activity starts and shared
            // by every instance, and also in the Intent, so a restored screen has them again.
            SelectContactQualityActy.title = title
            SelectContactQualityActy.type = type
            SelectContactQualityActy.names = names
            SelectContactQualityActy.hasCompanyId = hasCompanyId
            context.startActivityForResult(
                Intent(context, SelectContactQualityActy::class.java).putExtra("title", title).putExtra("type", type)
                    .putExtra("hasCompanyId", hasCompanyId).putParcelableArrayListExtra("names", ArrayList(names)),
                CONTACT_TASK
            )

        }

        //巡检项目ID
        var itemId: Long = 0
        //巡检点ID
        var patrolPointId: Long = 0
    }

    /**
     * Starts from the companion list and is replaced in initPresenter when the Intent carries a
     * names list.
     */
    private var contactNames: List<CommonListModel>? = names
    override fun initPresenter() {
        // When an extra is absent, the companion value set by newInstance stays in place.
        intent.getStringExtra("title")?.let { title = it }
        intent.getStringExtra("type")?.let { type = it }
        hasCompanyId = intent.getBooleanExtra("hasCompanyId", hasCompanyId)
        intent.getParcelableArrayListExtra<CommonListModel>("names")?.let { names = it; contactNames = it }
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableRefresh(false)
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        adapter = object : SuperRecyclerAdapter<MoreContactList>(this) {
            override fun convert(
                holder: SuperRecyclerHolder,
                bean: MoreContactList,
                layoutType: Int,
                position: Int
            ) {
                holder.setText(R.id.tvName, bean.nickname)
                var imgCheck: View = holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck)
                imgCheck.visibility = if (bean.isClecked) View.VISIBLE else View.GONE
                val tvFilterName = holder.getViewById(R.id.tvFilterName) as TextView
                val imgHead = holder.getViewById(R.id.imgHead) as ImageView
                // The avatar shows the last two characters of longer names, so "Alice" (length 5)
                // gives substring(3, 5) = "ce". Names of two or fewer characters are shown whole.
                if (bean.nickname.trim().length > 2) {
                    tvFilterName.text =
                        bean.nickname.substring(bean.nickname.trim().length - 2, bean.nickname.trim().length)
                } else {
                    tvFilterName.text = bean.nickname
                }
                // The avatar background cycles through four colours by position; position 5 gives
                // 5 % 4 = 1, the orange icon.
                when (holder.getAdapterPosition() % 4) {
                    0 -> imgHead.setImageResource(R.mipmap.icon_first_green)
                    1 -> imgHead.setImageResource(R.mipmap.icon_second_orange)
                    2 -> imgHead.setImageResource(R.mipmap.icon_third_purple)
                    3 -> imgHead.setImageResource(R.mipmap.icon_four_blue)
                }
                holder.setOnItemClickListenner({
                    // type is read from the companion at click time, not captured when the row was
                    // bound.
                    when (type) {
                        "one" -> {
                            val intent = Intent()
                            val bundle = Bundle()
                            // Single mode returns one PushMailModel inside a Bundle under "data",
                            // unlike confirm, which uses "push_mails".
                            bundle.putParcelable("push_mail", PushMailModel(bean.email, bean.nickname, bean.userId))
                            intent.putExtra("data", bundle)
                            setResult(CONTACT_TASK, intent)
                            finish()
                        }
                        "more" -> {
                            imgCheck = holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck)
                            // Visibility is set from the state before the flip, so a checked row
                            // hides its mark as it becomes unchecked.
                            imgCheck.visibility =
                                if (temps[position].isClecked) View.GONE else View.VISIBLE
                            // The flip is made on datas, matched by userId, so every entry with
                            // that userId toggles. Because temps holds the same objects, the shown
                            // row and the full list stay in step.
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
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        relateUserList()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_handle_man
    }

    override fun initView() {
        super.initView()
        // With an empty title, the default recipient label is used.
        this.tvBaseTitle.text = "请选择" + (if (title.isNullOrEmpty()) "推送提醒人" else title)
        this.tvBaseRight.text = "确认"
        this.tvBaseRight.visibility = View.VISIBLE
        // Reads datas rather than temps, so picks hidden by the current filter are still returned;
        // with nothing checked, an empty list is returned.
        this.tvBaseRight.setOnClickListener {
            val models = arrayListOf<PushMailModel>()
            datas.forEach {
                if (it.isClecked) {
                    models.add(PushMailModel(it.email, it.nickname, it.userId))
                }
            }
            val intent = Intent()
            intent.putParcelableArrayListExtra("push_mails", models)
            setResult(CONTACT_TASK, intent)
            finish()
        }
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : AbstractTextWatcher() {
            override fun textChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only clearing the box refilters, here with the cleared text. Typing just shows
                // the clear icon, and filtering waits for the search row.
                if (TextUtils.isEmpty(s)) {
                    findViewById<ImageView>(R.id.imgClear)!!.visibility = View.GONE
                    getSearchData(s.toString())
                } else {
                    findViewById<ImageView>(R.id.imgClear)!!.visibility = View.VISIBLE
                }
            }
        })
    }


    fun click(view: View) {
        when (view.id) {
            // Setting the text fires the text watcher above, which resets the list.
            com.evvaren.housekeeper.beta.R.id.imgClear -> findViewById<EditText>(R.id.etSearch)!!.setText("")
            com.evvaren.housekeeper.beta.R.id.rlSearch -> search()
        }
    }

    private fun relateUserList() {
        // Without a connection no request is made and the list keeps its current contents.
        if (NetWorkUtils.isNetConnected(this))
            rxLifeScope
                .launch {
                    relateUserLists =
                        ApiQuality.getUserList(
                            "",
                            CacheUtil.gString("company_id"),
                            hasCompanyId
                        )

                    // Runs inside the launched block, after getUserList has returned its rows.
                    handleData(relateUserLists)
                }

    }

    private fun handleData(mapBaseResponse: List<Res.UserList>) {
        // Clearing first keeps a repeated fetch from adding duplicate rows.
        datas.clear()
        booleans.clear()
        // Shows either the list or the empty placeholder, depending on whether any rows came back.
        if (mapBaseResponse.isNotEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.srl)!!.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlEmpty).visibility = View.GONE
        } else {
            findViewById<SmartRefreshLayout>(R.id.srl)!!.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlEmpty).visibility = View.VISIBLE
        }
        mapBaseResponse.forEach {
            // userId is stored as a string, and every row starts unchecked before the preselection
            // pass.
            datas.add(MoreContactList(it.email, it.petName, "" + it.userId.toString(), false))
        }
        // Preselection needs an exact match between a name's values and a row's nickname; every
        // row with that nickname gets checked.
        contactNames!!.forEach {
            datas.forEach { list ->
                if (it.values == list.nickname) {
                    list.isClecked = true
                }
            }
        }
        // The unfiltered view is the datas list object itself, not a copy.
        temps = datas
        adapter!!.datas = temps
    }

    private fun search() {
        KeyBordUtil.hideSoftKeyboard(findViewById<EditText>(R.id.etSearch))
        val content = findViewById<EditText>(R.id.etSearch)!!.text.toString().trim()
        // An empty query shows a toast and leaves the shown list unchanged.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请输入搜索内容")
            return
        }
        getSearchData(content)
    }

    private fun getSearchData(content: String) {
        val temp: MutableList<MoreContactList> = mutableListOf<MoreContactList>()
        datas.forEach {
            // Case-sensitive substring match on the nickname. The matches are the same objects as
            // in datas, so toggling them updates datas too.
            if (it.nickname.contains(content)) {
                temp.add(it)
            }
        }
        temps = temp
        // From here on, click positions refer to this filtered list.
        adapter!!.datas = temps
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
