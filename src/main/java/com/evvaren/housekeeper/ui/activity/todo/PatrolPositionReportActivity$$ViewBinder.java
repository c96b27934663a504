/*
 * Connects the report screen's view fields to the views in its inflated layout, and sends taps on
 * five of those views to the screen's click method. bind lets the parent binder run first. It then
 * looks up each id with findRequiredView, which fails if the id is absent, and casts the view to
 * the field's type. unbind clears the same fields after the parent has run. bind must run before
 * any field is read.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R;

/**
 * Binder for the report screen. The type bound on T lets the same binding serve that screen or a
 * subclass of it.
 */
public class PatrolPositionReportActivity$$ViewBinder<T extends com.evvaren.housekeeper.ui.activity.todo.PatrolPositionReportActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent binding runs first, before any of this screen's fields are set.
    super.bind(finder, target, source);

    // One local holds each looked-up view in turn, and a view's click listener is attached before
    // the local is reassigned.
    View view;
    // Each lookup fails at once if the layout lacks the id, and the quoted text names the field in
    // that failure message. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    // Some ids come from com.evvaren.housekeeper.R and others from the imported beta R. Each must
    // match the id the layout really uses, or this lookup fails.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, com.evvaren.housekeeper.R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, com.evvaren.housekeeper.R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rgContainer, "field 'rgContainer'");
    target.rgContainer = finder.castView(view, com.evvaren.housekeeper.R.id.rgContainer, "field 'rgContainer'");
    view = finder.findRequiredView(source, R.id.tvPic, "field 'tvPic'");
    target.tvPic = finder.castView(view, R.id.tvPic, "field 'tvPic'");
    view = finder.findRequiredView(source, R.id.mgv, "field 'mgv'");
    target.mgv = finder.castView(view, R.id.mgv, "field 'mgv'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tvNum1, "field 'tvNum1'");
    target.tvNum1 = finder.castView(view, R.id.tvNum1, "field 'tvNum1'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    // The description also names the click method because this view gets a listener.
    // DebouncingOnClickListener drops taps that come too close together, then forwards to click,
    // which switches on the view id.
    view = finder.findRequiredView(source, R.id.tvRecord, "field 'tvRecord' and method 'click'");
    target.tvRecord = finder.castView(view, R.id.tvRecord, "field 'tvRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAudio, "field 'tvAudio'");
    target.tvAudio = finder.castView(view, R.id.tvAudio, "field 'tvAudio'");
    view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'click'");
    target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNextMan, "field 'tvNextMan'");
    target.tvNextMan = finder.castView(view, R.id.tvNextMan, "field 'tvNextMan'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.llAudio, "field 'llAudio' and method 'click'");
    target.llAudio = finder.castView(view, R.id.llAudio, "field 'llAudio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRecord, "field 'imgRecord'");
    target.imgRecord = finder.castView(view, R.id.imgRecord, "field 'imgRecord'");
    view = finder.findRequiredView(source, R.id.cvLocation, "field 'cvLocation'");
    target.cvLocation = finder.castView(view, R.id.cvLocation, "field 'cvLocation'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, com.evvaren.housekeeper.R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentLocation, "field 'tvEquipmentLocation'");
    target.tvEquipmentLocation = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentLocation, "field 'tvEquipmentLocation'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentStatus, "field 'tvEquipmentStatus'");
    target.tvEquipmentStatus = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentStatus, "field 'tvEquipmentStatus'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.cvEquipmentInfo, "field 'cvEquipmentInfo'");
    target.cvEquipmentInfo = finder.castView(view, com.evvaren.housekeeper.R.id.cvEquipmentInfo, "field 'cvEquipmentInfo'");
    view = finder.findRequiredView(source, R.id.tvEmergency, "field 'tvEmergency'");
    target.tvEmergency = finder.castView(view, R.id.tvEmergency, "field 'tvEmergency'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvSource, "field 'tvSource'");
    target.tvSource = finder.castView(view, com.evvaren.housekeeper.R.id.tvSource, "field 'tvSource'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.llNext, "field 'llNext' and method 'click'");
    target.llNext = finder.castView(view, com.evvaren.housekeeper.R.id.llNext, "field 'llNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // vLine1 is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.vLine1, "field 'vLine1'");
    target.vLine1 = view;
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.llSource, "field 'llSource' and method 'click'");
    target.llSource = finder.castView(view, com.evvaren.housekeeper.R.id.llSource, "field 'llSource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, after the parent has run, so the screen keeps no view
   * references once unbound. The click listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rgContainer = null;
    target.tvPic = null;
    target.mgv = null;
    target.tvNum = null;
    target.tvNum1 = null;
    target.etContent = null;
    target.tvRecord = null;
    target.tvAudio = null;
    target.tvSubmit = null;
    target.tvNextMan = null;
    target.tvLocation = null;
    target.llAudio = null;
    target.imgRecord = null;
    target.cvLocation = null;
    target.tvName = null;
    target.tvEquipmentLocation = null;
    target.tvEquipmentStatus = null;
    target.cvEquipmentInfo = null;
    target.tvEmergency = null;
    target.tvSource = null;
    target.llNext = null;
    target.vLine1 = null;
    target.llSource = null;
  }
}
