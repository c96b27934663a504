/*
 * Binds the emergency-list screen's views to the activity's fields: a frame, the add button, the
 * pull-to-refresh layout, its RecyclerView and the empty-state text. bind runs the parent binder
 * first, then fetches each view as required and casts it to the field's type. unbind nulls the
 * same five fields after the parent's.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmergenciesActivity$$ViewBinder<T extends com.evvaren.housekeeper.ui.activity.work.burst.EmergenciesActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;

    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    view = finder.castView(view, R.id.fl, "field 'fl'");
    target.fl = (FrameLayout) view;

    view = finder.findRequiredView(source, R.id.btn_add_emergencies, "field 'btn_add_emergencies' and method 'click'");
    view = finder.castView(view, R.id.btn_add_emergencies, "field 'btn_add_emergencies'");
    target.btn_add_emergencies = (Button) view;
    // Clicks on the add button go to the activity's click method, which opens the submit screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });

    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'");
    view = finder.castView(view, com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'");
    target.srl = (SmartRefreshLayout) view;

    view = finder.findRequiredView(source, R.id.rcl_emergencies, "field 'rcl_emergencies'");
    view = finder.castView(view, R.id.rcl_emergencies, "field 'rcl_emergencies'");
    target.rcl_emergencies = (RecyclerView) view;

    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    view = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
  }

  /**
   * The fields are cleared after the parent unbinds, so the activity must not use them once unbind
   * has run.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.fl = null;
    target.btn_add_emergencies = null;
    target.srl = null;
    target.rcl_emergencies = null;
    target.tvEmpty = null;
  }
}
