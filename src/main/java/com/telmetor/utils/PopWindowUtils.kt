/*
 * Builds and shows a dimmed, focusable drop-down popup that lists text rows below an anchor view,
 * and reports the tapped row's position and label to a caller's callback. Both functions inflate a
 * layout that holds a title, a cancel button and a RecyclerView. They attach a single-row-type
 * adapter to the list and then show the popup. Each build is stored in the shared customPopWindow
 * field, and the cancel and row handlers dismiss whatever that field holds when they are clicked.
 * showMenu2 also tracks a selected item and colours it orange.
 */
package com.telmetor.utils

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.data.CommonDialogBean
import com.evvaren.housekeeper.widget.CustomPopWindow
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.beta.R as BetaR
import com.jaydenxiao.common.R as CommonR

//通用对话框
object PopWindowUtils {
    /**
     * Holds the most recently built popup. Every showMenu or showMenu2 call overwrites it, and the
     * click handlers read it only at click time.
     */
    var customPopWindow: CustomPopWindow? = null

    /**
     * mTitle defaults to empty, which hides the title. Rows appear in the order of items, and a
     * row's list index is passed back as position.
     */
    fun showMenu(mContext: Activity, v: View, items: List<String>, mTitle: String = "", onCallback: OnItemlickListenner) {
        var view = Tools.getView(mContext, R.layout.dialog_common_recyclerview)
        // The popup spans the full screen width and wraps its height. Outside touches are turned
        // off, so here the cancel button and row taps are what close it.
        customPopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(view)
            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
            .setBgDarkAlpha(0.6f) // 控制亮度
            .setOutsideTouchable(false)
            .setFocusable(true)
            .size(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .create()

        val title = view!!.findViewById<TextView>(BetaR.id.tv_title)
        val cancel = view.findViewById<TextView>(CommonR.id.tv_cancel)
        val llTitle = view.findViewById<LinearLayout>(CommonR.id.ll_title)
        val llCancel = view.findViewById<LinearLayout>(R.id.ll_cancel)
        title.text = mTitle
        // The check runs after the assignment, so an empty mTitle sends only the title text view
        // to Tools.setGone.
        if (title.text.isEmpty()) {
            Tools.setGone(title)
        }
        cancel.setOnClickListener {
            if (customPopWindow?.popupWindow?.isShowing!!) {
                customPopWindow?.dissmiss()
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(CommonR.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val mAdapter: SuperRecyclerAdapter<String> = object :
            SuperRecyclerAdapter<String>(mContext, items) {
            override fun convert(
                holder: SuperRecyclerHolder?,
                name: String?,
                layoutType: Int,
                position: Int
            ) {
                holder?.setText(R.id.tv_name, name)
                // The popup is dismissed before the callback runs, and name is that row's string
                // from items.
                holder?.setOnItemClickListenner(View.OnClickListener {
                    if (customPopWindow?.popupWindow?.isShowing!!) {
                        customPopWindow?.dissmiss()
                    }
                    onCallback.onClick(v, position, name!!)
                })
            }

            override fun getLayoutAsViewType(t: String?, position: Int): Int {
                return R.layout.layout_common_btn_v_item
            }
        }

        recyclerView.adapter = mAdapter




        // The popup is placed 50 px along x and 50 px along y from the anchor v. The update() call
        // then applies the popup's current settings while it is showing.
        customPopWindow?.showAsDropDown(v, 50, 50, Gravity.BOTTOM)
        customPopWindow?.popupWindow?.update()
    }

    /**
     * Works like showMenu, but rows are CommonDialogBean, the popup wraps its width, and each
     * bean's isChecked flag picks orange or white for the row background and divider.
     */
    fun showMenu2(mContext: Activity, v: View, items: List<CommonDialogBean>, mTitle: String = "", onCallback: OnItemlickListenner) {
        var view = Tools.getView(mContext, R.layout.dialog_common_recyclerview2)
        customPopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(view)
            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
            .setBgDarkAlpha(0.6f) // 控制亮度
            .setOutsideTouchable(false)
            .setFocusable(true)
            .size(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .create()

        val title = view!!.findViewById<TextView>(BetaR.id.tv_title)
        val cancel = view.findViewById<TextView>(CommonR.id.tv_cancel)
        val llTitle = view.findViewById<LinearLayout>(CommonR.id.ll_title)
        val llCancel = view.findViewById<LinearLayout>(R.id.ll_cancel)
        title.text = mTitle
        if (title.text.isEmpty()) {
            // Unlike showMenu, this hides the whole title row llTitle, and it passes the cancel
            // row to Tools.setIsVisible.
            Tools.setGone(llTitle)
        }
        Tools.setIsVisible(llCancel)
        cancel.setOnClickListener {
            if (customPopWindow?.popupWindow?.isShowing!!) {
                customPopWindow?.dissmiss()
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(CommonR.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val mAdapter: SuperRecyclerAdapter<CommonDialogBean> = object :
            SuperRecyclerAdapter<CommonDialogBean>(mContext, items) {

            override fun convert(holder: SuperRecyclerHolder?, t: CommonDialogBean?, layoutType: Int, position: Int) {
                // A row whose holder or bean is null is left unbound.
                if (holder!=null&&t!=null){
                holder.setText(R.id.tv_name, t.name)
                    .setBackgroundColor(R.id.ll_item_bg,Tools.getColor(if (t.isChecked) R.color.text_color_orange else R.color.text_color_white))
                    .setBackgroundColor(BetaR.id.view_line,Tools.getColor(if (!t.isChecked) R.color.text_color_white else R.color.text_color_orange))
                items[position].isChecked = false
                holder?.setOnItemClickListenner(View.OnClickListener {
                    if (customPopWindow?.popupWindow?.isShowing!!) {
                        customPopWindow?.dissmiss()
                    }
                    onCallback.onClick(v, position, t.name!!)
                    // RecyclerView does not accept data changes while it is computing layout, so
                    // in that case the change is posted to run after the layout pass.
                    if (recyclerView?.isComputingLayout == true) { //判断当前recyclerView是否处于计算中

                        recyclerView?.post {                //等布局计算结束后再刷新
                            // Every flag is cleared before the tapped item's flag is set, so at
                            // most one item is checked when notifyDataSetChanged rebinds all rows.
                            items.forEachIndexed { index, commonDialog -> commonDialog.isChecked = false }
                            items[position].isChecked = !t.isChecked
                            notifyDataSetChanged()
                        }
                    } else {
                        // When no layout pass is running, the same selection update is applied
                        // immediately.
                        items.forEachIndexed { index, commonDialog -> commonDialog.isChecked = false }
                        items[position].isChecked = !t.isChecked
                        notifyDataSetChanged()
                    }
                })
                }
            }



            override fun getLayoutAsViewType(t: CommonDialogBean?, position: Int): Int {
                return R.layout.layout_common_btn_v_item
            }
        }

        recyclerView.adapter = mAdapter



        customPopWindow?.showAsDropDown(v, 50, 50, Gravity.BOTTOM)
        customPopWindow?.popupWindow?.update()
    }


}
