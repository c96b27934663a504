package com.evvaren.housekeeper.ui.fragment.todo

import android.widget.ListView

import butterknife.ButterKnife

import com.evvaren.housekeeper.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class `ToDoFragment$$ViewBinder`<T : ToDoFragment> : ButterKnife.ViewBinder<T> {
    override fun bind(finder: ButterKnife.Finder, target: T, source: Any) {
        target.lv = finder.castView(finder.findOptionalView(source, R.id.lv, null), R.id.lv, "field 'lv'") as ListView?

        target.srl = finder.castView(finder.findOptionalView(source, com.evvaren.housekeeper.beta.R.id.srl, null), com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'") as SmartRefreshLayout?

    }

    /**
     * Clears both view references so the fragment holds no views after unbinding.
     */
    override fun unbind(target: T) {
        target.lv = null

        target.srl = null
    }
}
