/*
 * Shows workbench menu records as rows and routes a chosen record to its screen. convert fills a
 * row's name, icon and background and hooks its click to open, which other callers can use too.
 * open sends H5 records to a web screen, picks native screens by workbenchUrl, and falls back to
 * workbenchName for quality check and rectification.
 */
package com.evvaren.housekeeper.ui.fragment.work

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import com.telmetor.common.base_recycler_adapter.MeAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.common.rxhttp.http.res.Res
import com.telmetor.data.room.database.MeDataBase
import com.telmetor.modules.mobile_payment.MobilePaymentActy
import com.telmetor.modules.quality_check.QualityCheckActivity
import com.telmetor.modules.rectification_and_acceptance.RectifyAndAcceptanceActivity
import com.telmetor.modules.visit_registration.VisitorRegistrationActy
import com.hwangjr.rxbus.RxBus
import com.jaydenxiao.common.commonutils.FormatUtil
import com.jaydenxiao.common.commonutils.NetWorkUtils
import com.evvaren.housekeeper.R
import com.evvaren.housekeeper.base.EventTag
import com.evvaren.housekeeper.ui.activity.WebHandlerActivity
import com.evvaren.housekeeper.ui.activity.todo.EquipmentFileListActivity
import com.evvaren.housekeeper.ui.activity.work.ContractHandlerActivity
import com.evvaren.housekeeper.ui.activity.work.burst.EmergenciesActivity
import com.uuzuche.lib_zxing.activity.CaptureActivity

class WorkMenuAdapter(private val fragment: WorkFragment, layoutId: Int) : MeAdapter<Res.WorkMenus.Record>(layoutId) {

    override fun convert(holder: SuperRecyclerHolder?, item: Res.WorkMenus.Record?, layoutType: Int, pos: Int) {
        super.convert(holder, item, layoutType, pos)
        // A null holder or item leaves the row as the base adapter bound it.
        if (holder == null || item == null) return
        val llItem = holder.getViewById(R.id.ll_item) as LinearLayout
        val ivIcon = holder.getViewById(R.id.ivIcon) as ImageView
        val tvName = holder.getViewById(R.id.tvName) as TextView
        tvName.text = FormatUtil.checkValue(item.workbenchName)
        // Only the scan entry, matched by its name or by the url qrCodeScan, gets the double-sign
        // logo as its background; every other row gets the plain item background.
        llItem.setBackgroundResource(
            if (!("扫一扫" == item.workbenchName || item.workbenchUrl == "qrCodeScan")) R.mipmap.icon_work_item_bg else R.mipmap.icon_double_sign_logo
        )

        ivIcon.load(item.workbenchIconUrl)
        // Clicks go through open, so a row tap and any other caller are routed the same way.
        holder.setOnItemClickListenner(View.OnClickListener { open(item, holder.context) })
    }

    /** Opens the screen that the record names (a tap on its row, or on the workbench tab's grid). */
    fun open(item: Res.WorkMenus.Record, context: Context?) {
            val bundle = Bundle()
            // The record's name and url travel in the bundle as type and url; non-H5 records
            // ignore the bundle.
            if ("H5" == item.workbenchType) {
                bundle.putString("type", item.workbenchName)
                bundle.putString("url", item.workbenchUrl)
                fragment.startActivity(WebHandlerActivity::class.java, bundle)
            } else {
                when (item.workbenchUrl) {
                    "contractMgt" -> fragment.startActivity(ContractHandlerActivity::class.java)
                    "mobileCollection" -> fragment.startActivity(Intent(fragment.activity, MobilePaymentActy::class.java))
                    "equipmentFile" -> fragment.startActivity(EquipmentFileListActivity::class.java)
                    "qrCodeScan" -> {
                        val intent = Intent(fragment.activity, CaptureActivity::class.java)
                        // The scan result returns to the fragment's onActivityResult under request
                        // code 193.
                        fragment.startActivityForResult(intent, 193)
                        return
                    }
                    "visitorRegistration" -> {
                        // Without a context, nothing opens.
                        context?.run {
                            VisitorRegistrationActy.newInstance(this)
                        }
                        return
                    }

                    "emergencies" -> {
                        fragment.startActivity(Intent(fragment.activity, EmergenciesActivity::class.java))
                    }
                    // 品质核查 and 整改验收 go by their names, as WorkFragment's int2Activity(name) took
                    // them; scores kept offline go up first when there is a network, as a to-do
                    // row's do
                    else -> when (item.workbenchName) {
                        // The name is compared with string resources, so a record matches only if
                        // its name equals one of these strings exactly; a name that matches
                        // neither does nothing.
                        fragment.getString(R.string.td_quality_check) -> context?.run {
                            // When online with scores waiting, the static offline flag is cleared
                            // and an UPLOAD_QUALITY_TASK event is posted instead of opening a
                            // screen. When offline, the activity opens with the offline flag set
                            // to true. When online with nothing waiting, it opens with the flag
                            // set to false.
                            if (NetWorkUtils.isNetConnected(this) && MeDataBase.getDatabase(this).QualityDao().isNeedUpload2().isNotEmpty()) {
                                QualityCheckActivity.isOffline = false
                                RxBus.get().post(EventTag.UPLOAD_QUALITY_TASK, Any())
                            } else {
                                QualityCheckActivity.newInstance(fragment.requireActivity(), !NetWorkUtils.isNetConnected(this))
                            }
                        }
                        fragment.getString(R.string.td_rectification_and_acceptance) -> fragment.startActivity(RectifyAndAcceptanceActivity::class.java)
                    }
                }
            }
    }
}
