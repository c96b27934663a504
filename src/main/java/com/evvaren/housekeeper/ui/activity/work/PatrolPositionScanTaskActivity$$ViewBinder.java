/*
 * Binds the views of a PatrolPositionScanTaskActivity layout to its fields and wires one click,
 * then releases those fields on unbind. bind looks up each view by id as a required view, casts it
 * to the field's type and stores it, after the base binder has bound its own fields; unbind undoes
 * the field assignments.
 */
package com.evvaren.housekeeper.ui.activity.work;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatrolPositionScanTaskActivity$$ViewBinder<T extends PatrolPositionScanTaskActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
    target.tl = finder.castView(view, R.id.tl, "field 'tl'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, com.evvaren.housekeeper.beta.R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'");
    // The page_text_right view gets a debounced listener that forwards to target.click, so rapid
    // repeated taps collapse into one call.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.page_text_right, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the five view fields are nulled; the click listener set in bind stays on its view.
    target.tvName = null;
    target.tvLocation = null;
    target.tl = null;
    target.rv = null;
    target.srl = null;
  }
}
