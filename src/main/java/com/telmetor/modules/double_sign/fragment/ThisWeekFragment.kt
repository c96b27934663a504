/*
 * Shows the week's patrol points as a vertical list in which each row holds its own three-column
 * staggered grid of point cells, and adds pull-to-refresh, load-more and a search box. Each
 * onResume builds a new outer adapter and registers the refresh, load-more, search-click and
 * text-change listeners. Refresh and load-more change the fields datas and dataNames, then assign
 * datas back to the adapter. Search reads the EditText, trims it, and passes it to getSearchData
 * unless it is empty.
 */
package com.telmetor.modules.double_sign.fragment

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.telmetor.base.XFragment
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.double_sign.activity.PatrolResultActivity
import com.telmetor.utils.LogUtils
import com.telmetor.utils.Tools
import com.jaydenxiao.common.commonutils.KeyBordUtil
import com.jaydenxiao.common.commonutils.ToastUtil
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.AbstractTextWatcher
import com.evvaren.housekeeper.util.ViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 巡更点列表  本周
 */
open class ThisWeekFragment : XFragment() {
    /**
     * Background resources for a point cell. The inner convert draws an index from (0 until 3), so
     * this list must keep at least three entries.
     */
    val bgColors = mutableListOf(
        R.color.bg_double_sign,
        R.color.bg_time_out,
        R.color.bg_undone
    )

    var mAdapter: SuperRecyclerAdapter<List<String>>? = null
    /**
     * The outer rows. Each entry is the list of names that one row's inner grid adapter is built
     * from.
     */
    var datas: MutableList<List<String>> = ArrayList()
    /**
     * One shared list. Load-more both grows it and appends it to datas as a new row, so every row
     * that load-more adds is this same list object.
     */
    var dataNames: MutableList<String> = ArrayList()

    /**
     * Runs on every resume, so the adapter is rebuilt and the listeners are registered again each
     * time. requireView() throws if the view does not exist yet.
     */
    override fun onResume() {
        super.onResume()

        initView()

        initAdapter()

        initClick()
    }

    private fun initAdapter() {

        LogUtils.d(
            "Sendy",
            "initAdapter=================================================="
        )

        // The outer adapter uses one layout for every row and binds each row's List<String> into a
        // nested RecyclerView.
        mAdapter = object : SuperRecyclerAdapter<List<String>>(context) {
            override fun getLayoutAsViewType(t: List<String>?, position: Int): Int {
                return R.layout.layout_inspection_list_item
            }

            override fun convert(
                holder: SuperRecyclerHolder?,
                t: List<String>?,
                layoutType: Int,
                position: Int
            ) {
                if (holder != null && t != null) {
                    val rcl = holder.getViewById(R.id.rcl_patrol_point_name) as RecyclerView

                    // A fresh inner adapter is made for the row's list each time the row is bound,
                    // so nothing is kept between binds.
                    val pAdapter = object :
                        SuperRecyclerAdapter<String>(holder.context, t) {
                        override fun getLayoutAsViewType(t: String?, position: Int): Int {
                            return R.layout.layout_patrol_point_name_item
                        }

                        override fun convert(
                            holder: SuperRecyclerHolder?,
                            t: String?,
                            layoutType: Int,
                            position: Int
                        ) {
                            if (holder != null && t != null) {
                                // The color is drawn at random on every bind, so the same cell can
                                // change color when it is rebound.
                                holder.setBackgroundColor(
                                    R.id.tv_patrol_point_name,
                                    Tools.getColor(bgColors[(0 until 3).random()])
                                )

                                // A two-line label. Cells at positions 0, 9, 18 and so on show the
                                // time "09:35"; every other position shows "超时未完成".
                                val message = String.format(
                                    "%s\n%s",
                                    "彭于晏",
                                    if (position % 9 == 0) "09:35" else "超时未完成"
                                )

                                holder.setText(
                                    R.id.tv_patrol_point_name, message
                                )

                                // Tapping a cell opens PatrolResultActivity through the holder's
                                // context.
                                holder.setOnItemClickListenner(object :
                                    View.OnClickListener {
                                    override fun onClick(v: View?) {
                                        PatrolResultActivity.newInstance(holder.context)
                                    }
                                })

                            }
                        }
                    }

                    // Lays the point cells out in three vertical columns inside each row.
                    rcl.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

                    rcl.adapter = pAdapter
                }
            }
        }

        // The outer rows stack vertically in rcl_contacts.
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rcl_contacts).adapter = mAdapter
    }

    private fun initClick() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Only datas is cleared here; dataNames keeps its entries. For example, after
                    // two loads and a refresh, the next load adds one row whose list holds three
                    // names.
                    datas.clear()
                    mAdapter?.datas = datas
                    // The data changes synchronously, so the refresh indicator is closed at once.
                    ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
                }
            })

        requireView().findViewById<SmartRefreshLayout>(R.id.srl)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // After n loads with no refresh, datas holds n references to dataNames, and
                    // that list has n empty names.
                    dataNames.add("")

                    datas.add(dataNames)
                    mAdapter?.datas = datas
                    ViewUtils.closeRefresh(requireView().findViewById(R.id.srl))
                }
            })

        requireView().findViewById<RelativeLayout>(R.id.rlSearch)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    search()
                }
            })

        requireView().findViewById<EditText>(R.id.etSearch)
            .addTextChangedListener(object : AbstractTextWatcher() {
                override fun textChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // When the box is cleared, the clear icon is hidden and getSearchData is
                    // called with the empty text. Any non-empty text shows the icon instead.
                    if (TextUtils.isEmpty(s)) {
                        requireView().findViewById<ImageView>(R.id.imgClear).visibility =
                            View.GONE
                        getSearchData(s.toString())
                    } else {
                        requireView().findViewById<ImageView>(R.id.imgClear).visibility =
                            View.VISIBLE
                    }
                }
            })
    }

    /**
     * 搜索
     */
    private fun search() {
        // Hides the keyboard first. Trimming every char <= ' ' makes input made only of whitespace
        // or control characters count as empty, which leads to the toast.
        KeyBordUtil.hideSoftKeyboard(requireView().findViewById(R.id.etSearch))
        val content = requireView().findViewById<EditText>(R.id.etSearch).text
            .toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort("请输入搜索内容")
            return
        }
        getSearchData(content)
    }

    /**
     * 根据搜索内容获取数据
     */
    private fun getSearchData(content: String) {
        val mList = ArrayList<Any>()
    }

    private fun initView() {}
    override fun onCreateAfterViews() {}
}
