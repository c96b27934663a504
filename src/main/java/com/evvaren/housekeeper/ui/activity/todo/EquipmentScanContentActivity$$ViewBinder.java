/*
 * Binds the scan-content screen's list and submit button after the parent binder runs, and nulls
 * both on unbind. The list field rv is looked up under the id lv, and the submit button gets a
 * debounced click listener that calls target.click.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class EquipmentScanContentActivity$$ViewBinder<T extends EquipmentScanContentActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'rv'");
    target.rv = finder.castView(view, R.id.lv, "field 'rv'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvSubmit, "field 'tvSubmit' and method 'click'");
    target.tvSubmit = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rv = null;
    target.tvSubmit = null;
  }
}
