/*
 * Lets the user pick users from a list, then either sends a transfer request for them or returns
 * them as the activity result. Rows come from the network when connected, or otherwise from a
 * local Room table. Three lists are shared by every handler: datas holds the last load, temps
 * holds the rows on screen (all of datas, or a search match), and selectDatas holds the picks
 * shown as chips. Taps on rows or chips update row check flags and selectDatas. Callers go through
 * newInstance, which must fill the companion fields before the activity starts, because the title,
 * pick mode, task ids and submit behaviour are all read from them.
 */
package com.telmetor.modules.double_sign.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.modules.double_sign.net.res.PatrolUserRes
import com.google.android.flexbox.FlexboxLayoutManager
import com.hwangjr.rxbus.RxBus
import com.jaydenxiao.common.commonutils.KeyBordUtil
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.beta.R as BetaR
import com.evvaren.housekeeper.api.AbstractTextWatcher
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.bean.emergencies.PushMailModel
import com.evvaren.housekeeper.bean.vo.TransferVo
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.net.RspCodeTip
import com.evvaren.housekeeper.ui.activity.work.burst.SelectContactActivity
import com.evvaren.housekeeper.ui.fragment.todo.TransferDialogFragment
import com.evvaren.housekeeper.util.ViewUtils
import com.kongzue.dialog.v3.TipDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class SelectContactNewActivity : XActivity() {

    private var companyId: String? = null
    private var adapter : SuperRecyclerAdapter<PatrolUserRes>?=null

    /**
     * Adapter for the chip row of picked users; each change to the selection hands it selectDatas
     * again.
     */
    private var selectAdapter : SuperRecyclerAdapter<PatrolUserRes>?=null

    /**
     * Holds the database query being observed, so its observer can be removed before a new offline
     * load. Otherwise each reload would add another observer to the same screen.
     */
    private var offlineData: LiveData<*>? = null

    /**
     * temps may be the same list object as datas (after a load) or a filtered copy (after a
     * search). Either way its items are the same row objects, so flags set through one are seen in
     * the other.
     */
    private var datas = mutableListOf<PatrolUserRes?>()
    private var temps: List<PatrolUserRes?> = mutableListOf<PatrolUserRes?>()
    private var selectDatas =  mutableListOf<PatrolUserRes?>()

    override fun getLayoutId(): Int = R.layout.activity_select_contact_new_man

    /**
     * initClick and initAdapter run before getData, so the refresh listener and both adapters
     * exist by the time loaded rows reach handleData.
     */
    override fun initPresenter() {
        companyId = SPUtils.getSharedStringData(applicationContext, "companyId")
        tvBaseTitle.text = "请选择$mTitle"
        tvBaseRight.visibility = View.VISIBLE
        initClick()
        initAdapter()
        getData()
    }

    /**
     * Builds the chip adapter for rcl_select and the main row adapter for rcl_contacts. Both read
     * and change the three shared lists.
     */
    private fun initAdapter() {
        selectAdapter = object :SuperRecyclerAdapter<PatrolUserRes>(this){
            override fun convert(holder: SuperRecyclerHolder?, t: PatrolUserRes?, layoutType: Int, position: Int) {
                if (holder==null || t == null)return
                holder.setText(R.id.tv_name,t.userName)
                holder.setText(R.id.tv_delete,"X")
                // Tapping a chip removes that pick and clears its check mark in the main list.
                holder.setOnItemClickListenner(object :View.OnClickListener{
                    override fun onClick(view: View?) {
                        // With a single pick, every row flag in datas is cleared, so no stale mark
                        // can remain.
                        if (selectDatas.size==1){
                            for ((index,t2) in datas.withIndex()){
                                t2?.isChecked = false
                            }

                            // temps is handed back to the main adapter so it redraws the cleared
                            // marks.
                            adapter?.setDatas(temps)
                            selectDatas.clear()
                            selectAdapter?.setDatas(selectDatas)
                        } else if (selectDatas.size > 1){
                            // With several picks, only rows with the tapped chip's userId are
                            // unchecked. The chip itself is removed by its position: picks [A, B,
                            // C] with B tapped at position 1 leave [A, C].
                            for ((index,t2) in datas.withIndex()){
                                if(t2?.userId == t.userId){
                                    t2.isChecked = false
                                    System.out.println(t.userId.toString()+"===userId==="+(t.userId== t2!!.userId)+"====="+t2.userId)

                                }
                            }
                            adapter?.setDatas(temps)
                            selectDatas.removeAt(position)
                            selectAdapter?.setDatas(selectDatas)

                        }
                    }

                })
            }
            override fun getLayoutAsViewType(t: PatrolUserRes?, position: Int): Int  = R.layout.layout_select_contact_item
        }
        // Flexbox layout wraps the chips onto as many lines as needed.
        val mFlexboxLayoutManager = FlexboxLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcl_select).layoutManager = mFlexboxLayoutManager
        findViewById<RecyclerView>(R.id.rcl_select).adapter = selectAdapter

        // Only pull-to-refresh is used; there is no paging.
        findViewById<SmartRefreshLayout>(R.id.srl).setEnableLoadMore(false)
        adapter = object : SuperRecyclerAdapter<PatrolUserRes>(this) {
            override fun getLayoutAsViewType(bean: PatrolUserRes?, position: Int): Int = R.layout.item_select_man

            override fun convert(holder: SuperRecyclerHolder, t: PatrolUserRes?, layoutType: Int, position: Int) {
                if (t == null) return
                t.apply {
                    holder.setText(R.id.tvName,userName)
                    // A row is marked if its own flag is set, or if its userId is among the picks.
                    // The second test keeps a pick marked on freshly loaded rows whose flag is not
                    // set.
                    val imgCheck = holder.getViewById(BetaR.id.imgCheck)
                    var visiable = View.VISIBLE
                    if (!t.isChecked){
                        val filter: List<PatrolUserRes?> = selectDatas.filter { it?.userId==userId }
                        visiable =  if (filter.isEmpty()) View.GONE else View.VISIBLE
                    }
                    imgCheck.visibility = visiable
                    val viewById = holder.getViewById(R.id.tvFilterName) as TextView
                    val imgHead = holder.getViewById(R.id.imgHead) as ImageView
                    // The avatar text is the last two characters of a longer name, so "Alice"
                    // gives "ce", while names of one or two characters are shown whole.
                    val name: String = t.userName.trim { it <= ' ' }
                    var length = name.length
                    if (length > 2){
                        val substring:String = t.userName.substring(length-2,length)
                        viewById.text = substring
                    }else{
                        viewById.text = t.userName
                    }
                    // The avatar background cycles through four icons by adapter position.
                    // Position 6 gives 6 % 4 = 2, the third icon.
                    when(holder.adapterPosition%4){
                        0->{
                            imgHead.setImageResource(R.mipmap.icon_first_green)
                        }
                        1->{
                            imgHead.setImageResource(R.mipmap.icon_second_orange)
                        }
                        2->{
                            imgHead.setImageResource(R.mipmap.icon_third_purple)
                        }
                        3->{
                            imgHead.setImageResource(R.mipmap.icon_four_blue)
                        }
                    }
                    if (type=="one"){

                        temps.get(position)?.isChecked

                    }
                    holder.setOnItemClickListenner(object :View.OnClickListener{
                        override fun onClick(view: View?) {
                            // In "one" mode every tap starts from an empty selection and then
                            // holds only the tapped user. In "more" mode it is updated below.
                            if (type == "one") selectDatas.clear()
                            // Single-pick mode. The tapped holder's mark flips at once, and the
                            // selection becomes just this user.
                            if (type == "one"){
                                val imgCheck = holder.getViewById(BetaR.id.imgCheck)
                                val visiable = if (!isChecked) View.VISIBLE else  View.GONE
                                imgCheck.visibility = visiable
                                temps.get(position)?.isChecked = !isChecked
                                selectDatas.add(t)
                                // If rcl_select is in a layout pass, the reset is posted to run
                                // after it; otherwise it runs at once. Both branches do the same
                                // work.
                                if (findViewById<RecyclerView>(R.id.rcl_select).isComputingLayout){
                                    findViewById<RecyclerView>(R.id.rcl_select).post(object :Runnable{
                                        override fun run() {
                                            datas.apply {
                                                this?.forEach {
                                                    // Take t as temps[position] and a member of datas.
                                                    // After the earlier flip, all flags are cleared, and
                                                    // then t is flipped again. So t ends as the only
                                                    // checked row, whether or not it was checked before
                                                    // the tap.
                                                    it?.isChecked = false
                                                }
                                                temps.get(position)?.apply {
                                                    isChecked = !t.isChecked
                                                }
                                            }
                                            // Redraws every row of the main list so the cleared
                                            // marks disappear.
                                            notifyDataSetChanged()
                                        }
                                    })
                                }else{
                                    datas.apply {
                                        this?.forEach {
                                            it?.isChecked = false
                                        }
                                        temps.get(position)?.apply {
                                            isChecked = !t.isChecked
                                        }
                                    }
                                    notifyDataSetChanged()
                                }
                            }else if (type == "more"){
                                val imgCheck = holder.getViewById(BetaR.id.imgCheck)
                                val visiable = if (!isChecked) View.VISIBLE else  View.GONE
                                imgCheck.visibility = visiable

                                temps.get(position)?.isChecked = !isChecked
                                selectDatas.filter { it?.userId == t.userId }.forEach {
                                    selectDatas.remove(it)
                                }

                                // isFiltered is true when the search box is empty.
                                val isFiltered = findViewById<EditText>(R.id.etSearch).text.toString().isEmpty()

                                // The checked rows among those on screen, in list order.
                                val datelist : MutableList<PatrolUserRes?> = temps.filter { it?.isChecked == true }.toMutableList()

                                // With no search text, temps is the full list, so the checked rows
                                // are the whole selection. Otherwise the tapped user is appended,
                                // if now checked, after its earlier entries were removed.
                                if (isFiltered){
                                    // selectDatas now points to a new list. The chip listener
                                    // reads the field, so it sees this list. With rows A and B
                                    // checked, tapping C gives [A, B, C] in list order, not tap
                                    // order.
                                    selectDatas = datelist
                                }else{
                                    if (t.isChecked) selectDatas.add(t)
                                }

                                selectAdapter?.setDatas(selectDatas)

                            }

                        }

                    })

                }

            }

        }

        // Vertical list for the main rows.
        val mLinearLayoutManager  = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = mLinearLayoutManager
        findViewById<RecyclerView>(R.id.rcl_contacts).adapter = adapter
    }



    private fun initClick() {
        findViewById<SmartRefreshLayout>(R.id.srl).apply {
            setOnRefreshListener(object :OnRefreshListener{
                // A refresh reloads with no name, so the network query is sent without patrolName.
                override fun onRefresh(it: RefreshLayout) {
                    getData()
                }

            })
        }
        findViewById<Button>(R.id.btn_sunmit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(it: View?) {
                // Transfer mode. It collects the userIds of the picks and shows a tip instead of
                // the dialog when there are none.
                if (isTransfer) {
                    val userIds = arrayListOf<Long>()
                    selectDatas.forEach {
                        it?.apply {
                            userIds.add(userId)
                        }
                    }
                    if (userIds.isEmpty()){
                        this@SelectContactNewActivity.showTipSelect("转派人")
                    }else{
                        val dialog = TransferDialogFragment.newInstance(true)
                        dialog.show(supportFragmentManager,"transfer")
                        dialog.setOnOkClickListener(object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                // Only the dialog's confirm view sends the request; any other view
                                // passed to the listener does nothing.
                                if (v?.id==R.id.tvConfirm){
                                    // liables gets the picked userIds, and tasks gets the taskIds
                                    // given to newInstance.
                                    val transferVo = TransferVo().apply {
                                        liables = arrayListOf()
                                        tasks = arrayListOf()
                                        this.liables.addAll(userIds)
                                        this.tasks.addAll(taskIds)
                                    }
                                    this@SelectContactNewActivity.transfer(transferVo)
                                }
                            }
                        })
                    }
                }else{
                    // Result mode. Every pick is put under the same key push_mail, so the bundle
                    // holds only the last pick in selectDatas.
                    val intent = Intent()
                    val bundle = Bundle()
                    selectDatas.forEach {
                        val userId = it?.userId
                        bundle.putParcelable("push_mail", PushMailModel("",it?.userName,userId.toString()))

                    }
                    intent.putExtra("data",bundle)
                    // The result code comes from SelectContactActivity, while the request code was
                    // this companion's CONTACT_TASK.
                    setResult(SelectContactActivity.CONTACT_TASK, intent)
                    finish()
                }
            }

        })
        findViewById<EditText>(R.id.etSearch).apply {
            addTextChangedListener(object :AbstractTextWatcher(){
                // Each text change filters the loaded rows locally. Clearing the box matches every
                // name and shows all of datas again.
                override fun textChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    getSearchData(s.toString())
                }

            })
        }


    }


    /**
     * Sends the transfer. On success it shows a tip, closes the screen and posts
     * refresh_patrol_task on RxBus for any subscriber. A reply that is not a success is passed to
     * RspCodeTip, and a failed call shows its message.
     */
    fun transfer(transferVo: TransferVo) {
        RetrofitUtils.patrolTransfer(transferVo,object : AbstractSubscriber<BaseResponse<*>?>() {
            override fun onFailed(errorMsg: String, errorCode: String) {
                ToastUtil.showShort(errorMsg)
            }

            override fun onSuccess(res: BaseResponse<*>?) {
                res?.let {
                    if (it.isSuccess) {
                        showTip("转派成功")
                        finish()
                        RxBus.get().post("refresh_patrol_task", Any())
                    } else {
                        RspCodeTip.codeTip(res)
                    }
                }
            }

            override fun onCompleted() {
            }

        })


    }

    /**
     * Loads from the network when connected; otherwise it observes the local PatrolUserRes table.
     */
    private fun getData(name:String="") {
        if(NetWorkUtils.isNetConnected(this)){
            getDataByNet(name)
        }else{
            showLoading("数据加载中...", 1000 * 10)
            // The previous query's observer is dropped before the new one is attached, so only one
            // delivers rows.
            offlineData?.removeObservers(this)
            val liveData = MeDataBase.getDatabase(this).PatrolUserResDao().find()
            offlineData = liveData
            // LiveData calls this on the first load and again on each table change while the
            // activity is started. Each call closes the loading tip and the refresh spinner.
            liveData.observe(this, Observer<List<PatrolUserRes?>> { t ->
                TipDialog.dismiss(200)
                ViewUtils.closeRefresh(findViewById(R.id.srl))
                handleData(t)
            })
        }
    }

    /**
     * The company id is read fresh from shared preferences. patrolName is added only for a
     * non-empty name.
     */
    private fun getDataByNet(name: String = "") {
        val param = mutableMapOf<String,Any>()
        param.put("companyId",SPUtils.getSharedStringData(this,"companyId"))

        if (!TextUtils.isEmpty(name)) {
            param["patrolName"] = name

        }

        RetrofitUtils.getPatrolUser2(this,param, object : AbstractSubscriber<BaseResponse<List<PatrolUserRes>>>() {
            override fun onFailed(errorMsg: String, errorCode: String) {
                ToastUtil.showShort(errorMsg)
                ViewUtils.closeRefresh(findViewById(R.id.srl))
            }

            // The refresh spinner is closed on failure, on success and on completion, so it stops
            // however the call ends.
            override fun onSuccess(res: BaseResponse<List<PatrolUserRes>>?) {
                //关闭刷新
                ViewUtils.closeRefresh(findViewById(R.id.srl))
                res?.let {
                    if (it.isSuccess) {
                        val mapBaseResponse = it.data
                        mapBaseResponse?.let {
                            handleData(it)
                        }
                    } else {
                        RspCodeTip.codeTip(res)
                    }
                }

            }

            override fun onCompleted() {
                ViewUtils.closeRefresh(findViewById(R.id.srl))
            }

        })
    }

    /**
     * Replaces the loaded rows and shows either the list or the empty view. temps is reset to all
     * rows, so any search text present no longer filters what is shown.
     */
    private fun handleData(mapBaseResponse: List<PatrolUserRes?>) {
        datas = mapBaseResponse as MutableList<PatrolUserRes?>
        //更新ui
        super.setIsVisible(findViewById(R.id.rcl_contacts), mapBaseResponse.isNotEmpty())
        super.setIsVisible(findViewById(R.id.ll_empty), mapBaseResponse.isEmpty())
        temps = datas
        adapter?.setDatas(temps)

    }




    /**
     * Both clear views empty the search box, and the text watcher then restores the full list.
     * rlSearch runs an explicit search.
     */
    fun click(view: View){
        when(view.id){
            BetaR.id.imgClear->{
                findViewById<EditText>(R.id.etSearch)?.let {
                    it.setText("")
                }
            }
            BetaR.id.rlClear->{
                findViewById<EditText>(R.id.etSearch)?.let {
                    it.setText("")
                }
            }

            BetaR.id.rlSearch->{
                search()
            }
        }
    }

    /**
     * Hides the keyboard and trims the query. A blank query only shows a toast and does not change
     * the list.
     */
    private fun search() {
        KeyBordUtil.hideSoftKeyboard(findViewById<EditText>(R.id.etSearch))
        val text = findViewById<EditText>(R.id.etSearch).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(text)){
            ToastUtil.showShort("请输入搜索内容")
            return
        }
        getSearchData(text)
    }

    /**
     * Case-sensitive substring match on userName against datas, so "Li" matches "Li Na" but not
     * "lily". datas itself is left unchanged.
     */
    private fun getSearchData(content: String) {
        this.temps = this.datas.filter {
            it?.userName!!.contains(content)
        }.toList()
        adapter?.setDatas(temps)
    }


    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * These fields are static, shared by every instance of the screen. newInstance writes them
     * before starting the activity, and a later call overwrites them for a screen already open.
     */
    companion object {
        /**
         * Same as the full overload, with an empty task id list.
         */
        fun newInstance(context: AppCompatActivity,title:String = "",type:String ,isTransfer:Boolean = true ){
            newInstance(context,title,type, arrayListOf(),isTransfer)
        }

        fun newInstance(context: AppCompatActivity,title:String = "",type:String = "",taskIds: List<Long> = arrayListOf(),
                        isTransfer:Boolean = true ){

            this.mTitle = title
            this.type = type
            this.taskIds = taskIds
            this.isTransfer = isTransfer
            val intent = Intent(context, SelectContactNewActivity::class.java)
            // Started for a result with CONTACT_TASK as the request code.
            context.startActivityForResult(intent, CONTACT_TASK)
        }


        /**
         * Chooses the submit behaviour: a transfer request, or returning the picks as the result.
         */
        var isTransfer = false //是否是转派
        const val REQUEST_CODE = 161

        var mTitle = ""
        /**
         * "one" or "more" chooses how row taps change the picks. With any other value, a row tap
         * leaves the selection unchanged.
         */
        var type = ""
        /**
         * Sent as the tasks of a transfer request.
         */
        var taskIds: List<Long> = arrayListOf()
        var CONTACT_TASK = 1001
    }
}
