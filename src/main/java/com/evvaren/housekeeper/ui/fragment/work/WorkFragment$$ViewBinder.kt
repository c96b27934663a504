/*
 * ButterKnife view binder that fills WorkFragment's grid, menu list and refresh layout from the
 * given source, and sets all three back to null on unbind.
 */
package com.evvaren.housekeeper.ui.fragment.work

import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife.Finder
import butterknife.ButterKnife.ViewBinder
import com.evvaren.housekeeper.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// ButterKnife finds this binder by the "$$ViewBinder" class name suffix
class `WorkFragment$$ViewBinder`<T : WorkFragment> : ViewBinder<T> {

    override fun unbind(fragment: T) {
        fragment.gv = null
        fragment.rclMenu = null
        fragment.srl = null
    }

    override fun bind(finder: Finder, fragment: T, o: Any) {
        // These are optional lookups, so a layout without one of these ids leaves that field null
        // instead of throwing.
        fragment.gv = finder.castView<GridView>(finder.findOptionalView(o, R.id.gv, null), R.id.gv, "field 'gv'")
        // These two ids come from the beta module's R class, while gv uses the app's own R class.
        fragment.rclMenu = finder.castView<RecyclerView>(finder.findOptionalView(o, com.evvaren.housekeeper.beta.R.id.rcl_contacts, null), com.evvaren.housekeeper.beta.R.id.rcl_contacts, "field 'rclMenu'")
        fragment.srl = finder.castView<SmartRefreshLayout>(finder.findOptionalView(o, com.evvaren.housekeeper.beta.R.id.srl, null), com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'")
    }
}
