/*
 * Binds a ContractFilterFragment's fields to views found in its layout and routes taps on the
 * reset and confirm buttons to the fragment's single onViewClicked method. unbind clears the same
 * six fields, so the fragment stops holding the views.
 */
package com.evvaren.housekeeper.ui.fragment.work;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.widget.FlowRadioGroup;

public class ContractFilterFragment$$ViewBinder<T extends ContractFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView looks the id up in source and, as ButterKnife does, fails with the quoted
    // field description when the view is absent. castView then checks the view against the field's
    // declared type.
    target.frgAuditStatus = (FlowRadioGroup) finder.castView((View) finder.findRequiredView(source,
        R.id.frg_audit_status, "field 'frgAuditStatus'"), R.id.frg_audit_status, "field 'frgAuditStatus'");
    target.frgType = (FlowRadioGroup) finder.castView((View) finder.findRequiredView(source,
        R.id.frg_contract_type, "field 'frgType'"), R.id.frg_contract_type, "field 'frgType'");
    target.frgStatus = (FlowRadioGroup) finder.castView((View) finder.findRequiredView(source,
        R.id.frg_contract_status, "field 'frgStatus'"), R.id.frg_contract_status, "field 'frgStatus'");
    target.frgProperty = (FlowRadioGroup) finder.castView((View) finder.findRequiredView(source,
        R.id.frg_contract_property, "field 'frgProperty'"), R.id.frg_contract_property,
        "field 'frgProperty'");
    // The view is looked up once and then used both as the btnReset field and as the click target.
    View resetView = (View) finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.btn_reset,
        "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = (Button) finder.castView(resetView, com.evvaren.housekeeper.beta.R.id.btn_reset,
        "field 'btnReset'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap yields one onViewClicked call. Both buttons share that handler, which tells
    // them apart by view id.
    resetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View confirmView = (View) finder.findRequiredView(source, R.id.btn_confirm,
        "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = (Button) finder.castView(confirmView, R.id.btn_confirm, "field 'btnConfirm'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the listeners attached in bind stay on the views.
    target.frgAuditStatus = null;
    target.frgType = null;
    target.frgStatus = null;
    target.frgProperty = null;
    target.btnReset = null;
    target.btnConfirm = null;
  }
}
