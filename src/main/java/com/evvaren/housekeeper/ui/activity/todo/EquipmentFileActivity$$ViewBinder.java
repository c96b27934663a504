/*
 * Binds the equipment file screen's views to its activity's fields and releases them again. bind
 * first lets the base binder attach the shared views, then finds each view by id in source, casts
 * it to the field's type and stores it on the target. The record card also gets a click handler
 * that forwards to the activity's click method. unbind clears the same fields after the base
 * binder has cleared its own.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;

/**
 * T is bounded by the activity type, so subclasses of the activity reuse these bindings; the base
 * binder handles the fields the parent activity declares.
 */
public class EquipmentFileActivity$$ViewBinder<T extends com.evvaren.housekeeper.ui.activity.todo.EquipmentFileActivity> extends com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the lookups below so the base activity's fields are bound first.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source, and the string names the field in
    // that error; castView fails when the view is not of the field's type, so a layout that drops
    // or retypes a view fails here at bind time.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, com.evvaren.housekeeper.R.id.imgTag, "field 'imgTag'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, com.evvaren.housekeeper.R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentCode, "field 'tvEquipmentCode'");
    target.tvEquipmentCode = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentCode, "field 'tvEquipmentCode'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentGrade, "field 'tvEquipmentGrade'");
    target.tvEquipmentGrade = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentGrade, "field 'tvEquipmentGrade'");
    // This id comes from the com.evvaren.housekeeper.beta R class, as tvRecord's does below; its
    // value must match the view's id in the inflated layout.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.cvLocation, "field 'cvLocation'");
    target.cvLocation = finder.castView(view, com.evvaren.housekeeper.beta.R.id.cvLocation, "field 'cvLocation'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentLocation, "field 'tvEquipmentLocation'");
    target.tvEquipmentLocation = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentLocation, "field 'tvEquipmentLocation'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentStatus, "field 'tvEquipmentStatus'");
    target.tvEquipmentStatus = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentStatus, "field 'tvEquipmentStatus'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentType, "field 'tvEquipmentType'");
    target.tvEquipmentType = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentType, "field 'tvEquipmentType'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.cvEquipmentInfo, "field 'cvEquipmentInfo'");
    target.cvEquipmentInfo = finder.castView(view, com.evvaren.housekeeper.R.id.cvEquipmentInfo, "field 'cvEquipmentInfo'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvRecord, "field 'tvRecord'");
    target.tvRecord = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvRecord, "field 'tvRecord'");
    // The message names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.cvRecord, "field 'cvRecord' and method 'click'");
    target.cvRecord = finder.castView(view, com.evvaren.housekeeper.R.id.cvRecord, "field 'cvRecord'");
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap starts the record screen once; the listener stays on the view after unbind nulls the
    // field.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          // The activity's click ignores the view and builds its extras from its own state.
          target.click(clicked);
        }
      });
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentMaintenance, "field 'tvEquipmentMaintenance'");
    target.tvEquipmentMaintenance = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentMaintenance, "field 'tvEquipmentMaintenance'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentSupp, "field 'tvEquipmentSupp'");
    target.tvEquipmentSupp = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentSupp, "field 'tvEquipmentSupp'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentBatch, "field 'tvEquipmentBatch'");
    target.tvEquipmentBatch = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentBatch, "field 'tvEquipmentBatch'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentBuyTime, "field 'tvEquipmentBuyTime'");
    target.tvEquipmentBuyTime = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentBuyTime, "field 'tvEquipmentBuyTime'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentInstallTime, "field 'tvEquipmentInstallTime'");
    target.tvEquipmentInstallTime = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentInstallTime, "field 'tvEquipmentInstallTime'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvEquipmentMemo, "field 'tvEquipmentMemo'");
    target.tvEquipmentMemo = finder.castView(view, com.evvaren.housekeeper.R.id.tvEquipmentMemo, "field 'tvEquipmentMemo'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.cvEquipmentOtherInfo, "field 'cvEquipmentOtherInfo'");
    target.cvEquipmentOtherInfo = finder.castView(view, com.evvaren.housekeeper.R.id.cvEquipmentOtherInfo, "field 'cvEquipmentOtherInfo'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the view tree; any use of them after
    // unbind throws NullPointerException.
    target.imgTag = null;
    target.tvName = null;
    target.tvEquipmentCode = null;
    target.tvEquipmentGrade = null;
    target.cvLocation = null;
    target.tvEquipmentLocation = null;
    target.tvEquipmentStatus = null;
    target.tvEquipmentType = null;
    target.cvEquipmentInfo = null;
    target.tvRecord = null;
    target.cvRecord = null;
    target.tvEquipmentMaintenance = null;
    target.tvEquipmentSupp = null;
    target.tvEquipmentBatch = null;
    target.tvEquipmentBuyTime = null;
    target.tvEquipmentInstallTime = null;
    target.tvEquipmentMemo = null;
    target.cvEquipmentOtherInfo = null;
  }
}
