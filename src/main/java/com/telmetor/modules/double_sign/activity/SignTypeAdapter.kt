/*
 * Lists sign types as single-choice checkbox rows, all with one layout. Tapping a row writes its
 * id and wkorder into the activity. It sets the remarks hint and the bottom card's visibility from
 * wkorder. Then it clears every entry in activity.signTypes and marks the tapped one before
 * refreshing the list.
 */
package com.telmetor.modules.double_sign.activity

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

class SignTypeAdapter(private val activity: SignInActivity, context: Context?) : SuperRecyclerAdapter<SignTypeRes>(context) {
    override fun getLayoutAsViewType(t: SignTypeRes?, position: Int): Int {
        return R.layout.layout_common_cb_text_item
    }


    override fun convert(holder: SuperRecyclerHolder?, t: SignTypeRes?, layoutType: Int, position: Int) {
       // Rows with a null holder or null item are left unbound.
       if (holder != null && t!=null){
           holder.setText(R.id.checkBox4,t.content)
           holder.setChecked(R.id.checkBox4,t.isChecked)
           (holder.getViewById(R.id.checkBox4) as CheckBox).setOnClickListener(object : View.OnClickListener {
               override fun onClick(view: View?) {
                   activity.signResultId = t.id
                   activity.wkorder = t.wkorder
                   // wkorder "0" makes remarks optional and calls setIsVisible with the card only.
                   // wkorder "1" makes remarks required and passes true. Any other value leaves
                   // the hint and the card unchanged.
                   if (activity.wkorder == "0"){
                       activity.setIsVisible(activity.findViewById<CardView>(R.id.cvBottom))
                       activity.findViewById<EditText>(R.id.et_remarks).hint = "问题描述及整改要求(选填)"
                   } else if (activity.wkorder == "1"){
                       activity.findViewById<EditText>(R.id.et_remarks).hint = "问题描述及整改要求(必填)"
                       activity.setIsVisible(activity.findViewById<CardView>(R.id.cvBottom),true)
                   }
                   // Changing items while the list is laying out is not allowed, so defer it
                   if (activity.findViewById<RecyclerView>(R.id.rcl_contacts_no).isComputingLayout) {
                       // Posting runs the same reset-and-select block after the current layout
                       // pass.
                       activity.findViewById<RecyclerView>(R.id.rcl_contacts_no).post (Runnable {
                           for (it in activity.signTypes) {
                               it.isChecked = false
                           }
                           // The new state is the negation of t.isChecked as read after the
                           // clearing loop has already run.
                           activity.signTypes[position].isChecked = !t.isChecked
                           notifyDataSetChanged()
                       })
                   }else{
                       for (it in activity.signTypes) {
                           it.isChecked = false
                       }
                       activity.signTypes[position].isChecked = !t.isChecked
                       notifyDataSetChanged()
                   }
               }
           })
       }
    }

}
