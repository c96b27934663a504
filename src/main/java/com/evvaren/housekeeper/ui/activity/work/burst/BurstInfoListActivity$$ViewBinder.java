/*
 * Binds a BurstInfoListActivity's view fields to views looked up by id, wires its three buttons to
 * one click handler, and clears those fields again on unbind. bind first lets the AbstractActivity
 * binder handle the inherited views. It then finds each required view in source and casts it to
 * the type of its field. unbind nulls the same fields after the superclass has done its part. The
 * activity's fields and its onViewClicked(View) must be reachable from this class in the same
 * package.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BurstInfoListActivity$$ViewBinder<T extends com.evvaren.housekeeper.ui.activity.work.burst.BurstInfoListActivity> extends com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing, so the inflated
   * layout must contain every id listed here. The description names the field and, for buttons,
   * the handler, so the error points to the binding that broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so inherited views are already set when this class's fields are
    // filled.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tv_theme, "field 'tvTheme'");
    target.tvTheme = finder.castView(view, com.evvaren.housekeeper.R.id.tv_theme, "field 'tvTheme'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tv_proj, "field 'tvProj'");
    target.tvProj = finder.castView(view, com.evvaren.housekeeper.R.id.tv_proj, "field 'tvProj'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, com.evvaren.housekeeper.R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, com.evvaren.housekeeper.R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, com.evvaren.housekeeper.R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tv_mail, "field 'tvMail'");
    target.tvMail = finder.castView(view, com.evvaren.housekeeper.R.id.tv_mail, "field 'tvMail'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = finder.castView(view, com.evvaren.housekeeper.beta.R.id.btn_1, "field 'btn1'");
    // The debouncing listener drops clicks that follow another too quickly, so a fast double tap
    // reaches onViewClicked once. It passes the clicked view, which lets the single handler branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses the same pattern as btn1: bind the field, then route clicks to the same handler.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = finder.castView(view, com.evvaren.housekeeper.beta.R.id.btn_2, "field 'btn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third button shares the handler too; onViewClicked tells the three apart only by view
    // id.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = finder.castView(view, com.evvaren.housekeeper.R.id.btn_3, "field 'btn3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.llMail, "field 'llMail'");
    target.llMail = finder.castView(view, com.evvaren.housekeeper.R.id.llMail, "field 'llMail'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tv_shr, "field 'tvShr'");
    target.tvShr = finder.castView(view, com.evvaren.housekeeper.R.id.tv_shr, "field 'tvShr'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rcl, "field 'rcl'");
    target.rcl = finder.castView(view, com.evvaren.housekeeper.R.id.rcl, "field 'rcl'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views after unbinding; the click
    // listeners set in bind stay attached to the views themselves.
    super.unbind(target);
    target.tvTheme = null;
    target.tvTime = null;
    target.tvProj = null;
    target.tvType = null;
    target.tvLevel = null;
    target.tvState = null;
    target.tvContent = null;
    target.tvMail = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.llMail = null;
    target.tvShr = null;
    target.rcl = null;
  }
}
