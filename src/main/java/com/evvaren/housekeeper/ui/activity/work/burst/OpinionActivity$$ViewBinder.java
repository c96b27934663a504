/*
 * Binds OpinionActivity's text field, counter label and button from the source view tree. It sends
 * clicks on the button to the activity's onViewClicked, and clears those three fields again on
 * unbind. The superclass bind and unbind run first, so inherited bindings are handled before
 * these.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R;

public class OpinionActivity$$ViewBinder<T extends OpinionActivity> extends AbstractActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails if the id is absent, and the description string names the field in
    // that failure, so each of these views must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.etContent, "field 'etContent'");
    view = (View) finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = (View) finder.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = (Button) finder.castView(view, R.id.btn_1, "field 'btn1'");
    // DebouncingOnClickListener drops clicks that follow a handled one too closely; the activity
    // then adds its own 2-second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Nulling the fields after unbind lets the views be released with the layout.
    target.etContent = null;
    target.tvNum = null;
    target.btn1 = null;
  }
}
