/*
 * Binds the handler picker screen's search field, clear icon, search row, empty layout, list and
 * refresh layout to the activity's fields, after the base binder has bound its own. Every view is
 * required, so a missing id fails the bind at once. The clear icon and the search row both forward
 * clicks through debouncing listeners to the same target.click, which tells them apart by view id.
 * All ids here come from the beta R class. unbind clears the six fields after the base unbind.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R;

@SuppressWarnings("all")
public class SelectHandleManActivity$$ViewBinder<T extends SelectHandleManActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'click'");
    target.imgClear = finder.castView(view, R.id.imgClear, "field 'imgClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'click'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    // The search row shares the click method with the clear icon; the id check inside click
    // decides which action runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlEmpty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rlEmpty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.etSearch = null;
    target.imgClear = null;
    target.rlSearch = null;
    target.rlEmpty = null;
    target.rv = null;
    target.srl = null;
  }
}
