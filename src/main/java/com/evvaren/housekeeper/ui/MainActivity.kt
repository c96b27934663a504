package com.evvaren.housekeeper.ui

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.app.SystemServiceRegistry
import com.evvaren.housekeeper.base.BaseResponse
import com.evvaren.housekeeper.base.EventTag
import com.evvaren.housekeeper.bean.MaterielPower
import com.evvaren.housekeeper.bean.NewCommunity
import com.evvaren.housekeeper.bean.NewCompany
import com.evvaren.housekeeper.net.AbstractSubscriber
import com.evvaren.housekeeper.net.RetrofitUtils
import com.evvaren.housekeeper.ui.activity.mine.ModifyPwdActivity
import com.evvaren.housekeeper.ui.fragment.mine.MineFragment
import com.evvaren.housekeeper.ui.fragment.todo.ToDoFragment
import com.evvaren.housekeeper.ui.fragment.work.WorkFragment
import com.evvaren.housekeeper.ui.manager.UserManager
import com.evvaren.housekeeper.util.CommonUtils
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.jaydenxiao.common.commonutils.SPUtils
import com.jaydenxiao.common.commonutils.ToastUtil
import com.telmetor.base.XActivity
import com.telmetor.data.CacheUtil

/**
 * The main screen: the to-do, workbench and mine tabs under the bottom bar, each a fragment that
 * stays alive while another one shows (the to-do tab posts the uploads that the mine tab runs).
 * Its title is the current community, which the modules' requests carry: the stored one while the
 * user may still work in it, else the first of the user's tree; a tap on it picks another.
 */
class MainActivity : XActivity() {

    /**
     * Fragments the manager restored under a tab's tag (its view id) are reused. A recreated
     * activity therefore does not add a second copy of each tab.
     */
    private val tabs: Map<Int, Fragment> by lazy {
        mapOf(R.id.rb_todo to ToDoFragment.newInstance("todo"), R.id.rb_work to WorkFragment.newInstance("work"),
                R.id.rb_mine to MineFragment.newInstance("mine"))
                .mapValues { (id, fragment) -> supportFragmentManager.findFragmentByTag(id.toString()) ?: fragment }
    }

    /** The companies the user may work in, each with its communities. */
    private var companies: List<NewCompany> = listOf()

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initPresenter() {
        tvBaseBack.visibility = View.GONE
        tvBaseTitle.setOnClickListener { pickCommunity() }
        val transaction = supportFragmentManager.beginTransaction()
        // Each tab is added once and hidden. commitNow puts them in place before check() below
        // shows one.
        tabs.forEach { (id, fragment) ->
            if (!fragment.isAdded) transaction.add(R.id.fl_content, fragment, id.toString())
            transaction.hide(fragment)
        }
        transaction.commitNow()
        val tabBar = findViewById<RadioGroup>(R.id.rg_tabs)
        tabBar.setOnCheckedChangeListener { _, checkedId -> show(checkedId) }
        // The listener is set first, so this check runs show() for the to-do tab.
        tabBar.check(R.id.rb_todo)
        getCommunityTree()
        getIdentity()
        // A password that the server found too simple is changed before anything else is done.
        if (CacheUtil.isBool("is_simple_pwd", false)) {
            ToastUtil.showShort(CacheUtil.gString("is_simple_pwd_content"))
            ModifyPwdActivity.newInstance(this, 1)
        }
    }

    private fun show(tabId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEach { (id, fragment) -> if (id == tabId) transaction.show(fragment) else transaction.hide(fragment) }
        transaction.commit()
    }

    private fun getCommunityTree() {
        (SystemServiceRegistry.getManager("UserManager") as UserManager).getCompanyCommunity(object : ResultCallBack<List<NewCompany>> {
            override fun success(tree: List<NewCompany>) {
                // Companies with no communities are dropped, so children[0] and the picker's
                // second wheel always have items.
                companies = tree.filter { !it.children.isNullOrEmpty() }
                val current = SPUtils.getSharedlongData(this@MainActivity, "communityId")
                // Keeps the stored community while the tree still holds it, else takes the first
                // company's first community. An empty tree sets nothing.
                val company = companies.firstOrNull { c -> c.children.any { it.id == current } } ?: companies.firstOrNull()
                company?.let { setCommunity(it, it.children.firstOrNull { c -> c.id == current } ?: it.children[0]) }
            }

            override fun error(msg: String) {
                ToastUtil.showShort(msg)
            }
        })
    }

    private fun pickCommunity() {
        // Taps before the tree arrives, or with an empty tree, do nothing.
        if (companies.isEmpty()) return
        val picker = OptionsPickerBuilder(this) { company, community, _, _ ->
            setCommunity(companies[company], companies[company].children[community])
        }.setTitleText("请选择项目").build<Any>()
        // The second wheel's lists are indexed like companies, so picked indexes map straight
        // back.
        picker.setPicker(companies, companies.map { it.children })
        picker.show()
    }

    /**
     * Makes the community the current one: under the keys that the modules read, with its
     * stagings cached under its id; the to-do tab then asks for its rows again.
     */
    private fun setCommunity(company: NewCompany, community: NewCommunity) {
        SPUtils.setSharedStringData(this, "companyId", company.id)
        SPUtils.setSharedStringData(this, "companyName", company.label)
        // A null community id is stored as 0.
        SPUtils.setSharedlongData(this, "communityId", community.id ?: 0)
        SPUtils.setSharedStringData(this, "communityName", community.label)
        CacheUtil.sString("company_id", company.id)
        CacheUtil.sString("company_name", company.label)
        CacheUtil.sString("community_id", community.id.toString())
        CacheUtil.sString("community_name", community.label)
        // Keyed by the community id itself, e.g. community 12 stores its stagings under "12". No
        // stagings are stored as "[]".
        CacheUtil.sString(community.id.toString(), JSON.toJSONString(community.children ?: listOf<NewCommunity>()))
        tvBaseTitle.text = community.label
        RxBus.get().post(EventTag.REFRESH_COMMUNITY, community.id)
    }

    /** The user's roles in the material pages (WebHandlerActivity reads them). */
    private fun getIdentity() {
        val params: MutableMap<String, Any> = hashMapOf("userId" to SPUtils.getSharedStringData(this, "userId"))
        RetrofitUtils.getIdentity(params, object : AbstractSubscriber<BaseResponse<List<MaterielPower>>>() {
            override fun onSuccess(res: BaseResponse<List<MaterielPower>>) {
                // Stored only on success, so a failed call keeps the previous roles.
                if (res.isSuccess) SPUtils.setSharedStringData(this@MainActivity, "userIdentity", JSON.toJSONString(res.data))
            }

            override fun onFailed(message: String, code: String) {}
            override fun onCompleted() {}
        })
    }

    /** The session has expired (401): back to the login form. */
    @Subscribe(tags = [Tag(EventTag.LOG_OUT)])
    fun logOut(any: Any?) {
        CommonUtils.clear(this)
        transAty(LoginActivity::class.java, true)
    }
}
