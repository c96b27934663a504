/*
 * Binds a WorkOrderHandlerActivity's fl and wv1 fields after the superclass binds its own, and
 * nulls both in unbind.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class WorkOrderHandlerActivity$$ViewBinder<T extends WorkOrderHandlerActivity> extends AbstractActivity$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    // The field wv1 is bound from the id wv, and the description names the field so any failure
    // message points to wv1.
    view = finder.findRequiredView(source, R.id.wv, "field 'wv1'");
    target.wv1 = finder.castView(view, R.id.wv, "field 'wv1'");
  }

  public void unbind(T target) {
    super.unbind(target);

    // Once these references are cleared, bind must run again before the fields are used.
    target.fl = null;
    target.wv1 = null;
  }
}
