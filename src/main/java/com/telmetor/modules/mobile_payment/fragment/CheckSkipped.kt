/*
 * Gates payment on ApiPayment.isSkipped for the given ids. On true, it collects into the
 * fragment's map and names the fee item names of receivables that are both bank-deducted and
 * checked. It then opens the deducting dialog if any matched, otherwise the payer dialog. On
 * false, it shows an error tip for 2000 ms.
 */
package com.telmetor.modules.mobile_payment.fragment

import android.os.Build
import com.telmetor.modules.mobile_payment.ApiPayment
import com.telmetor.modules.mobile_payment.CollectMoneyActy
import com.telmetor.utils.Tools
import com.kongzue.dialog.v3.TipDialog

suspend fun ReceivableFragment.checkSkipped(receivableIds: MutableList<String>) {
    if (ApiPayment.isSkipped(receivableIds)) {
        names = ""
        // Each toList forces its level to be walked completely, so the map gets every match rather
        // than stopping at the first.
        val hasSkipped = this.receivableLists
            .asSequence()
            .filter { receivableRes ->
                receivableRes
                    .feeItemList
                    .asSequence()
                    .filter { feeItem ->
                        feeItem
                            .receivableList
                            .filter { receivable ->
                                if (receivable.bankDeductedStatus && receivable.isChecked1) {
                                    // The map is keyed by the name itself, so a fee item that
                                    // matches on several receivables appears once in names.
                                    map.put(feeItem.feeItemName, feeItem.feeItemName)
                                }
                                receivable.bankDeductedStatus && receivable.isChecked1
                            }
                            .isNotEmpty()
                    }
                    .toList()
                    .isNotEmpty()
            }
            .toList()
            .isNotEmpty()

        // Kotlin's Map.forEach with a destructured entry runs on every API level.
        map.forEach { (t, u) -> names += "$t," }

        if (names.isNotEmpty()) {
            // Drops the trailing comma, e.g. "Water,Gas," becomes "Water,Gas".
            names = names.substring(0, names.length - 1)
        }

        if (hasSkipped) {
            showDeducting()
        } else {
            showPayer()
        }
    } else {
        Tools.showTip(
            activity as CollectMoneyActy,
            "不允许跨月份缴纳费用",
            2000,
            TipDialog.TYPE.ERROR
        )
    }
}
