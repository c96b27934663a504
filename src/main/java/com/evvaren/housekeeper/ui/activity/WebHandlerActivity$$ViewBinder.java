package com.evvaren.housekeeper.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R.ViewIds;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R.BetaViewIds;

public class WebHandlerActivity$$ViewBinder<T extends WebHandlerActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, ViewIds.fl, "field 'fl'");
    target.fl = finder.castView(view, ViewIds.fl, "field 'fl'");
    view = finder.findRequiredView(source, ViewIds.wv, "field 'wv1'");
    target.wv1 = finder.castView(view, ViewIds.wv, "field 'wv1'");
    view = finder.findRequiredView(source, BetaViewIds.page_text_right, "method 'click'");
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

    target.fl = null;
    target.wv1 = null;
  }
}
