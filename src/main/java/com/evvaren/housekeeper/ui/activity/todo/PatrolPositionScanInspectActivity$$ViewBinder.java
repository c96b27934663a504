/*
 * Binds the patrol inspection screen's views to the activity's fields after the base binder has
 * bound its own. Each view is looked up with findRequiredView, so a missing id fails the bind at
 * once rather than leaving a null field. Only the submit view gets a click handler, which forwards
 * to target.click; unbind clears the same four fields after the base unbind.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

@SuppressWarnings("all")
public class PatrolPositionScanInspectActivity$$ViewBinder<T extends PatrolPositionScanInspectActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The list field rv is found under the id lv, so the layout id and the field name differ; the
    // quoted string only names the field in error messages.
    view = finder.findRequiredView(source, R.id.lv, "field 'rv'");
    target.rv = finder.<RecyclerView>castView(view, R.id.lv, "field 'rv'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvSubmit, "field 'tvSubmit' and method 'click'");
    target.tvSubmit = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvSubmit, "field 'tvSubmit'");
    // The debouncing listener suppresses rapid repeated clicks, so one tap on submit reaches click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.rlEmpty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, com.evvaren.housekeeper.beta.R.id.rlEmpty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.tvEmpty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tvEmpty, "field 'tvEmpty'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields after unbind stops the activity from keeping references to its destroyed
    // views.
    target.rv = null;
    target.tvSubmit = null;
    target.rlEmpty = null;
    target.tvEmpty = null;
  }
}
