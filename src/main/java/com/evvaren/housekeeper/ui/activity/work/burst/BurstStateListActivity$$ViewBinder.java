/*
 * Binds five view fields of the activity with ButterKnife. bind lets the parent binder run first,
 * then finds each required view by id in the source and casts it into the matching field. unbind
 * clears the same fields after the parent does. A required lookup whose id is not found fails
 * instead of leaving the field null.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BurstStateListActivity$$ViewBinder<T extends com.evvaren.housekeeper.ui.activity.work.burst.BurstStateListActivity> extends com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Inherited fields are bound by the parent before this class's own views.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tvWeek, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tvWeek, "field 'tvWeek'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tl, "field 'tl'");
    target.tl = finder.castView(view, com.evvaren.housekeeper.R.id.tl, "field 'tl'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rcl, "field 'rcl'");
    target.rcl = finder.castView(view, com.evvaren.housekeeper.R.id.rcl, "field 'rcl'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, com.evvaren.housekeeper.R.id.tvEmpty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Nulling the fields drops the view references once the screen is unbound.
    target.tvWeek = null;
    target.tl = null;
    target.rcl = null;
    target.srl = null;
    target.tvEmpty = null;
  }
}
