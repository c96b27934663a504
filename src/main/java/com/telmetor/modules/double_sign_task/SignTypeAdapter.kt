/*
 * Binds sign-type options into a checkbox list and makes them act as a single choice. A click
 * stores the option's id and wkorder on the activity and sets the remarks hint and bottom card for
 * wkorder "0" or "1". It then clears isChecked on every item in activity.signTypes, sets the
 * clicked index from t.isChecked, and rebinds all rows with notifyDataSetChanged.
 */
package com.telmetor.modules.double_sign_task

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder
import com.telmetor.modules.double_sign.net.res.SignTypeRes
import com.evvaren.housekeeper.R

class SignTypeAdapter(
        private val activity: DoubelsignPointCheckActivity,
        context: Context
) : SuperRecyclerAdapter<SignTypeRes>(context) {

    override fun convert(holder: SuperRecyclerHolder?, t: SignTypeRes?, layoutType: Int, position: Int) {
        // A null holder or item leaves the row unbound.
        if (holder == null || t == null) return
        holder.setText(R.id.checkBox4, t.content)
        // The box's state comes from the model, so a click only sticks once the model is updated
        // and the list rebinds.
        holder.setChecked(R.id.checkBox4, t.isChecked)
        (holder.getViewById(R.id.checkBox4) as CheckBox).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                activity.signResultId = t.id
                activity.wkorder = t.wkorder
                // "0" makes remarks optional and calls setIsVisible without a second argument, "1"
                // makes them required and passes true; any other value leaves hint and card
                // unchanged.
                if (activity.wkorder == "0") {
                    activity.setIsVisible(activity.findViewById<CardView>(R.id.cvBottom))
                    val editText = (activity.findViewById<EditText>(R.id.et_remarks))
                    editText.hint = "问题描述及整改要求(选填)"
                } else if (activity.wkorder == "1") {
                    val editText = activity.findViewById<EditText>(R.id.et_remarks)
                    editText.hint = "问题描述及整改要求(必填)"
                    activity.setIsVisible(activity.findViewById<CardView>(R.id.cvBottom), true)
                }
                // The list may not be changed while RecyclerView is laying out, so defer the update
                if (activity.findViewById<RecyclerView>(R.id.rcl_contacts_no).isComputingLayout) {
                    activity.findViewById<RecyclerView>(R.id.rcl_contacts_no).post(object : Runnable {
                        override fun run() {
                            // Same reset-and-toggle as the direct branch below, run after the
                            // current layout pass ends.
                            for (res in activity.signTypes) {
                                res.isChecked = false
                            }
                            // position is the one captured at bind time, so signTypes must keep
                            // the same order until the click arrives.
                            activity.signTypes[position].isChecked = !t.isChecked
                            notifyDataSetChanged()
                        }
                    })
                } else {
                    for (res in activity.signTypes) {
                        res.isChecked = false
                    }
                    activity.signTypes[position].isChecked = !t.isChecked
                    notifyDataSetChanged()
                }
            }
        })

    }

    /**
     * Every item uses the same checkbox-with-text layout, giving a single view type.
     */
    override fun getLayoutAsViewType(t: SignTypeRes?, position: Int): Int {
        return R.layout.layout_common_cb_text_item
    }
}
