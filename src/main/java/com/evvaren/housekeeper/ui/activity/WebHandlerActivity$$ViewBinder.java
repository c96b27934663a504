/*
 * Binds WebHandlerActivity's layout views and click handler via ButterKnife, on top of the base
 * activity binder; unbind clears what bind set.
 */
package com.evvaren.housekeeper.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class WebHandlerActivity$$ViewBinder<T extends WebHandlerActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, setting inherited fields.
    super.bind(finder, target, source);

    View view;
    // Throws when the id is absent instead of leaving fl null.
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    view = finder.findRequiredView(source, R.id.wv, "field 'wv1'");
    target.wv1 = finder.castView(view, R.id.wv, "field 'wv1'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.page_text_right, "method 'click'");
    // Debouncing drops repeat taps until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulls only the fields; the click listener stays on its view.
    target.fl = null;
    target.wv1 = null;
  }
}
