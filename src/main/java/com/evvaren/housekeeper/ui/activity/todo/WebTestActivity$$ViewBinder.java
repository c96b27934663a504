/*
 * Binds a WebTestActivity to its layout. bind lets the superclass bind its fields first, then
 * casts the required fl view into the field and routes btnTest clicks to click. unbind clears fl
 * after the superclass unbinds.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class WebTestActivity$$ViewBinder<T extends WebTestActivity> extends AbstractActivity$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a missing view
    // shows up at bind time instead of as a null field.
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    view = finder.findRequiredView(source, R.id.btnTest, "method 'click'");
    // The debouncing listener drops clicks that arrive before the previous one has settled, so a
    // rapid double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.click(clicked);
      }
    });
  }

  public void unbind(T target) {
    super.unbind(target);

    target.fl = null;
  }
}
