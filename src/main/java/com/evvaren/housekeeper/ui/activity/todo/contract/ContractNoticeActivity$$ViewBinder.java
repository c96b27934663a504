/*
 * Binds three views from the ContractNoticeActivity layout to the activity's fields after the base
 * binder has run, and clears those fields on unbind. findRequiredView looks up each id, and
 * castView converts the found view to the field's type.
 */
package com.evvaren.housekeeper.ui.activity.todo.contract;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class ContractNoticeActivity$$ViewBinder<T extends com.evvaren.housekeeper.ui.activity.todo.contract.ContractNoticeActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the views inherited from AbstractActivity are bound along
    // with these three.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.rv_contract_notice_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_contract_notice_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.fl_filter_notice, "field 'flFilter'");
    target.flFilter = finder.castView(view, R.id.fl_filter_notice, "field 'flFilter'");
    view = finder.findRequiredView(source, R.id.dl_notice, "field 'dlNotice'");
    target.dlNotice = finder.castView(view, R.id.dl_notice, "field 'dlNotice'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the activity drop its references to views of a layout it no longer
    // uses.
    super.unbind(target);
    target.rvList = null;
    target.flFilter = null;
    target.dlNotice = null;
  }
}
