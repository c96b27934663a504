/*
 * Connects the personal-info screen's views to its activity. After the parent binder runs, it
 * looks up three display views and stores them in the target's fields. It then gives five
 * clickable views a debouncing listener, and each one forwards to the target's single click
 * method, which switches on the view id. Every lookup uses findRequiredView, so binding fails if
 * the layout lacks any of these ids. unbind clears only the three field references and leaves the
 * listeners on their views.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so any views the base activity declares are bound before this
    // screen's own views.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.imgUserHead, "field 'imgUserHead'");
    target.imgUserHead = finder.castView(view, R.id.imgUserHead, "field 'imgUserHead'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.btnLogout, "method 'click'");
    // Each clickable row gets its own listener of this same shape. The debouncing base class drops
    // rapid repeat taps, so one tap cannot open a screen or dialog twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlPhone, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlPwd, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.click(clickedView);
      }
    });
    // This id comes from the beta package's R class. The click switch compares against the same
    // constant, so the two must stay in step.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.rl_head, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rlaccout, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are nulled. The click listeners stay attached to the views.
    super.unbind(target);
    target.imgUserHead = null;
    target.tvName = null;
    target.tvPhone = null;
  }
}
