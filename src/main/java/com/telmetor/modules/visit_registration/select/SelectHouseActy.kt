/*
 * Shows the rooms of the unit currently held in CacheUtil, grouped by floor, beneath a horizontal
 * breadcrumb of the cached location. newInstance must run first: it reads the cache into the
 * companion's id and names and then starts the activity. initPresenter builds the adapters, and
 * initData then fills the breadcrumb and calls getHouse. getHouse loads the houses for id and
 * hands them to refreshUi, which groups them by floor for the outer list. Tapping a room writes
 * its identity into CacheUtil and opens VisitorInfoActy.
 */
package com.telmetor.modules.visit_registration.select

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.rxLifeScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.base.XActivity
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.StringUtils
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.Api
import com.telmetor.data.CacheUtil
import com.telmetor.modules.mobile_payment.data.FloorHouse
import com.telmetor.modules.mobile_payment.data.House
import com.telmetor.modules.mobile_payment.data.ReceivableReq
import com.telmetor.modules.visit_registration.ByHouseholdActy
import com.telmetor.modules.visit_registration.VisitorInfoActy
import com.telmetor.modules.visit_registration.VisitorRegistrationActy
import com.telmetor.modules.visit_registration.data.ApiVisitor
import com.telmetor.utils.Tools
import com.google.android.flexbox.FlexboxLayoutManager
import com.evvaren.housekeeper.R

class SelectHouseActy: XActivity() {

	companion object{
		/**
		 * Companion fields, so they are shared by every instance of this activity and keep their
		 * values after it closes; newInstance overwrites both before each launch.
		 */
		var names = mutableListOf<String>()
		var id = ""
		fun newInstance(context: Context){
			id = CacheUtil.gString("unit_id")
			// The breadcrumb gets four entries when no staging name is cached ("首页", building,
			// unit, "请选择") and five when one is, with the staging name second.
			names = if (CacheUtil.gString("staging_name").isNullOrEmpty()) {
				mutableListOf("首页", CacheUtil.gString("building_name"), CacheUtil.gString("unit_name"), "请选择")
			} else {
				mutableListOf("首页", CacheUtil.gString("staging_name"), CacheUtil.gString("building_name"), CacheUtil.gString("unit_name"), "请选择")
			}

			val intent = Intent(context, SelectHouseActy::class.java)
			context.startActivity(intent)
		}
	}
	var floors= mutableMapOf<String, String>()
	var houseFloors= mutableListOf<FloorHouse>()
	var houses: List<House> = mutableListOf()
	var types = mutableListOf("已售", "已租", "未售未租", "停用")
	var type = 0
	var mAdapter: MeAdapter<FloorHouse>? = null
	var mTypeAdapter: MeAdapter<String>? = null
	var mAdapterSelect: MeAdapter<String>? = null
  var params = mutableListOf<ReceivableReq>()

	private fun initData() {
		findViewById<TextView>(R.id.page_text_title).text = "选择房间"
		findViewById<TextView>(R.id.tv_location).text = CacheUtil.gString("key_name")
		findViewById<ImageView>(R.id.page_img_right).setImageResource(R.mipmap.icon_pay_search)
		findViewById<ImageView>(R.id.page_img_right).setOnClickListener {
      //模糊查询
			ByHouseholdActy.newInstance(this@SelectHouseActy)
		}
		// This only has an effect because initPresenter calls initAdapter first; otherwise
		// mAdapterSelect would still be null and the safe call would skip it.
		mAdapterSelect?.setDatas(names)
		findViewById<FrameLayout>(R.id.segment).visibility = View.GONE
		getHouse(id)
	}

	private fun initAdapter() {
		mAdapterSelect = object : MeAdapter<String>(R.layout.layout_common_select) {
			override fun convert(holder: SuperRecyclerHolder?, o: String?, layoutType: Int, position: Int) {
				super.convert(holder, o, layoutType, position)
				if (holder != null && o != null) {
					holder.setText(R.id.tv_select_name, o)
					(holder.getViewById(R.id.tv_select_name) as TextView).text = StringUtils.setSpannable(o, "请选择", Color.parseColor("#999999"), 12)
					// vBg is shown only on the last crumb, the "请选择" placeholder.
					holder.setVisibility(R.id.vBg, position == (names.size - 1))
					holder.setOnItemClickListenner {
						// With a staging name cached, position 1 opens the tree list only when
						// staging_id differs from Api.communityId(). Otherwise the tap does
						// nothing. Positions beyond 3 have no branch.
						when(position){
							0 -> VisitorRegistrationActy.newInstance(this@SelectHouseActy)
							1-> {
								if (CacheUtil.gString("staging_name").isNotEmpty()){
									if (CacheUtil.gString("staging_id") != Api.communityId()) SelectTreeListAllActy.newInstance(this@SelectHouseActy)
								} else {
									SelectTreeListAllActy.newInstance(this@SelectHouseActy)
								}
							}
							2-> SelectBuildingActy.newInstance(this@SelectHouseActy)
							3-> SelectUnitActy.newInstance(this@SelectHouseActy, "HOUSE")
						}
					}
				}
			}
		}
		findViewById<RecyclerView>(R.id.rcl_select).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
		findViewById<RecyclerView>(R.id.rcl_select).adapter = mAdapterSelect

		mAdapter = object : MeAdapter<FloorHouse>(R.layout.layout_house_floor_item) {
			override fun convert(holder: SuperRecyclerHolder?, o: FloorHouse?, layoutType: Int, position: Int) {
				super.convert(holder, o, layoutType, position)
				if (holder != null && o != null) {
					// Appends "层" only when it is missing, so "3" shows as "3层" and "3层" stays
					// unchanged.
					holder.setText(R.id.tv_name, if (o.floor.contains("层")) o.floor else o.floor + "层")
					if (o.datas != null){
						val reFloor = holder.getViewById(R.id.rcl_house_item) as RecyclerView
						// A fresh inner adapter is built each time a floor row is bound. It lists
						// that floor's rooms, which a FlexboxLayoutManager wraps across lines.
						val floorAdapter = object : MeAdapter<House>(R.layout.layout_house_id_item, o.datas){
							override fun convert(holder: SuperRecyclerHolder?, t: House?, layoutType: Int, position: Int) {
								if (holder != null && t != null){
									holder.setText(R.id.tv_name, t.roomNo.toString())
									val tvName = holder.getViewById(R.id.tv_name) as TextView
									tvName.setTextColor(Tools.gColor(R.color.text_color_black))
                  tvName.setBackgroundResource(R.drawable.shape_radius_yellow)
									holder.setOnItemClickListenner {
										// The room is cached under fixed keys, under its own id,
										// and under a full_ key. For key_name "B1>U2" and roomNo
										// "101", that full_ value is "B1-U2-101".
										CacheUtil.sString("house_id", t.id)
                    CacheUtil.sString("house_name", t.roomNo)
										CacheUtil.sString(t.id, t.roomNo)
                    val build = CacheUtil.gString("key_name")
                    CacheUtil.sString("full_"+t.id, build.replace(">", "-") + "-" + t.roomNo)
										VisitorInfoActy.newInstance(this@SelectHouseActy, t.id)
									}
								}
							}
						}
						reFloor.layoutManager = FlexboxLayoutManager(this@SelectHouseActy)
						reFloor.adapter = floorAdapter
					}
				}
			}
		}
		findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager = FlexboxLayoutManager(this)
		findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
	}

	override fun initPresenter() {
		initAdapter()
		initData()
	}

	private fun refreshUi(datas: List<House>) {
		// Shows the empty view and hides the list when no houses came back, and the reverse when
		// some did.
		findViewById<LinearLayout>(R.id.ll_empty).setIsVisible(datas.isNullOrEmpty())
		findViewById<RecyclerView>(R.id.rcl_contacts).setIsVisible(!datas.isNullOrEmpty())

		// The floors map keeps each distinct floor once, in first-seen order, because mutableMapOf
		// keeps insertion order. Its value is the last roomNo seen on that floor, and the grouping
		// below does not use it.
		datas.forEach {
			floors[it.floor] = it.roomNo
		}
		// Kotlin's Map.forEach with a destructured entry runs on every API level
		run {
			// Each floor gets the houses whose floor matches it. For houses on floors 1, 1 and 2,
			// this gives two FloorHouse entries, one holding two rooms and one holding one room.
			floors.forEach { (t, u) ->
				val list = mutableListOf<House>()
				datas.forEach {
					if (it.floor == t) list.add(it)
				}

				val floorHouse = FloorHouse(t, list)
				houseFloors.add(floorHouse)
			}
		}
		mAdapter?.setDatas(houseFloors)
	}

	private fun getHouse(unitId: String) {
		// The coroutine is tied to the activity's lifecycle; houseLists suspends until the list
		// arrives, and only then does refreshUi run.
		rxLifeScope.launch {
			houses = ApiVisitor.houseLists(unitId)
			refreshUi(houses)
		}
	}

	/**
	 * Supplies the layout that XActivity inflates, which must contain every view id looked up
	 * above.
	 */
	override fun getLayoutId(): Int {
		return R.layout.activity_select_house
	}
}
