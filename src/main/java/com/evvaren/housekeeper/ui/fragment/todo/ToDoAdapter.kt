package com.evvaren.housekeeper.ui.fragment.todo

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.telmetor.common.rxhttp.http.res.Res
import com.telmetor.data.CacheUtil
import com.telmetor.modules.e_quality_inspection.data.res.Res.ScoreDetail
import com.jaydenxiao.common.commonutils.CommonAdapter
import com.jaydenxiao.common.commonutils.CommonViewHolder
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.ImageLoaderUtils
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.api.ResultCallBack
import com.evvaren.housekeeper.greendao.util.DaoUtils
import com.evvaren.housekeeper.greendao.util.DoublesignDaoUtils
import com.evvaren.housekeeper.greendao.util.EquipmentDaoUtils
import com.evvaren.housekeeper.util.JsonUtils

class ToDoAdapter(private val fragment: ToDoFragment, context: Context, list: List<Res.WorkMenus.Record>, layoutId: Int) : CommonAdapter<Res.WorkMenus.Record>(context, list, layoutId) {

    override fun convert(holder: CommonViewHolder, item: Res.WorkMenus.Record, position: Int) {
        val tvName = holder.getItemView(R.id.tvName) as TextView
        val tvOffline: TextView = holder.getItemView(R.id.tvOffline) as TextView
        val tvNumber = holder.getItemView(R.id.tvNumber) as TextView
        // Overwritten on every bind, so the fragment's field holds the button of whichever cell
        // was bound last, not of a particular row.
        fragment.mTvOffline = holder.getItemView(R.id.tvOffline) as TextView
        val imgIcon = holder.getItemView(R.id.imgIcon) as ImageView
        // Hidden by default so that a recycled cell for a kind without offline support does not
        // keep a button from an earlier bind.
        tvOffline.visibility = View.GONE
        // Each click listener below acts only while this tag still equals the position it
        // captured.
        tvOffline.tag = position
        // Counts above 99 are capped, e.g. 150 shows "99+" and 7 shows "7".
        tvNumber.text = if (item.dealNum > 99) "99+" else "" + item.dealNum.toString()
        // INVISIBLE rather than GONE keeps the badge's space when the count is zero or negative.
        tvNumber.visibility = if (item.dealNum > 0) View.VISIBLE else View.INVISIBLE
        tvName.text = FormatUtil.checkValue(item.workbenchName)
        // Without a network the icon comes from bundled mipmaps for the four known kinds, and any
        // other kind gets no new icon; with a network the remote icon URL is loaded.
        if (!NetWorkUtils.isNetConnected(fragment.context)) {
            if ("ComplexPatrol" == item.workbenchUrl) {
                ImageLoaderUtils.displayCenterInside(fragment.activity, imgIcon, R.mipmap.icon_todo_complex_patrol)
            } else if ("Equipment" == item.workbenchUrl) {
                ImageLoaderUtils.displayCenterInside(fragment.activity, imgIcon, R.mipmap.icon_todo_equipment_maintenance)
            } else if ("DoubleSign" == item.workbenchUrl) {
                ImageLoaderUtils.displayCenterInside(fragment.activity, imgIcon, R.mipmap.icon_todo_double_sign)
            } else if ("QualityCheck" == item.workbenchUrl) {
                ImageLoaderUtils.displayCenterInside(fragment.activity, imgIcon, R.mipmap.icon_todo_quality)
            }
        } else {
            ImageLoaderUtils.displayCenterInside(fragment.activity, imgIcon, item.workbenchIconUrl)
        }
        // For each supported kind, a pending upload sets needUpload true with the "上传" label;
        // otherwise it sets false with "下载".
        if ("ComplexPatrol" == item.workbenchUrl) {
            tvOffline.visibility = View.VISIBLE
            // The answer arrives through the callback, and a null success value throws at the
            // cast; on error the label keeps whatever text the view already had.
            DaoUtils.isNeedUpload(object : ResultCallBack<Any> {
                override fun success(any: Any?) {
                    success(any as Boolean)
                }

                fun success(aBoolean: Boolean) {
                    if (aBoolean) {
                        item.needUpload = true
                        tvOffline.text = "上传"
                    } else {
                        tvOffline.text = "下载"
                        item.needUpload = false
                    }
                }

                override fun error(msg: String) {

                }
            })
            // Forwards the click with the position and this button so the fragment can act on the
            // matching record.
            tvOffline.setOnClickListener { v ->
                if (tvOffline.tag as Int == position)
                    fragment.offline(position, tvOffline)
            }
        } else if ("Equipment" == item.workbenchUrl) {
            tvOffline.visibility = View.VISIBLE
            EquipmentDaoUtils.isNeedUpload(object : ResultCallBack<Any> {
                override fun success(any: Any?) {
                    success(any as Boolean)
                }

                fun success(aBoolean: Boolean) {
                    if (aBoolean) {
                        item.needUpload = true
                        tvOffline.text = "上传"
                    } else {
                        item.needUpload = false
                        tvOffline.text = "下载"
                    }
                }

                override fun error(msg: String) {

                }
            })
            tvOffline.setOnClickListener { v ->
                if (tvOffline.tag as Int == position)
                    fragment.offline(position, tvOffline)
            }
        } else if ("DoubleSign" == item.workbenchUrl) {
            tvOffline.visibility = View.VISIBLE
            DoublesignDaoUtils.isNeedUpload(object : ResultCallBack<Any> {
                override fun success(any: Any?) {
                    success(any as Boolean)
                }

                fun success(aBoolean: Boolean) {
                    if (aBoolean) {
                        item.needUpload = true
                        tvOffline.text = "上传"
                    } else {
                        item.needUpload = false
                        tvOffline.text = "下载"
                    }
                }

                override fun error(msg: String) {

                }
            })
            tvOffline.setOnClickListener { v ->
                if (tvOffline.tag as Int == position)
                    fragment.offline(position, tvOffline)
            }
        } else if ("QualityCheck" == item.workbenchUrl) {
            tvOffline.visibility = View.VISIBLE
            // Nullable but only ever assigned true or false, so the non-null assertion further
            // down cannot fail.
            var hasNeedUpload: Boolean? = false
            // Reads the downloaded quality-check data cached as JSON; an empty list makes both
            // checks below false and yields the "下载" label.
            var list = JsonUtils.parseList(CacheUtil.gString("has_downlaod_data"), ScoreDetail::class.java)
            // With no network the cache is not inspected at all, and the cell always shows "下载"
            // with needUpload false.
            if (NetWorkUtils.isNetConnected(fragment.context)) {
                // First rule, four levels deep: any task content marked upload but not checked,
                // e.g. one content with checked=false and upload=true makes this true.
                if (list.any { sd ->
                            sd.taskSpecialtyList.any { ts ->
                                ts.taskSpecialtyItemList.any { tsi ->
                                    tsi.taskContentList.any { tc ->
                                        !tc.checked && tc.upload
                                    }
                                }
                            }
                        }) {
                    hasNeedUpload = true
                } else {
                    // Second rule, tried only when the first fails: any specialty with checkStatus
                    // "3", upload true and checked false.
                    if (list.any { sd ->
                                sd.taskSpecialtyList.any { ts ->
                                    ts.checkStatus == "3" && ts.upload && !ts.checked
                                }
                            }) {
                        hasNeedUpload = true
                    }
                }

                if (!hasNeedUpload!!) {
                    item.needUpload = false
                    tvOffline.text = "下载"
                } else {
                    item.needUpload = true
                    tvOffline.text = "上传"
                }
            } else {
                item.needUpload = false
                tvOffline.text = "下载"
            }
            tvOffline.setOnClickListener { v ->
                if (tvOffline.tag as Int == position)
                    fragment.offline(position, tvOffline)
            }
        }
    }
}
