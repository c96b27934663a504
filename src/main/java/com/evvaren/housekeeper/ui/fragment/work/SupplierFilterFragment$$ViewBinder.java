/*
 * Binds a SupplierFilterFragment's three choice groups and two buttons to views from its layout,
 * and sends clicks on reset and confirm to the fragment's single onViewClicked handler. unbind
 * nulls the same five fields again.
 */
package com.evvaren.housekeeper.ui.fragment.work;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.widget.FlowRadioGroup;

public class SupplierFilterFragment$$ViewBinder<T extends SupplierFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing from source.
    // castView checks the found view against the field's type.
    target.frgAuditStatus = (FlowRadioGroup) finder.castView((View) finder.findRequiredView(source,
        R.id.frg_audit_status, "field 'frgAuditStatus'"), R.id.frg_audit_status, "field 'frgAuditStatus'");
    target.frgSupplierType = (FlowRadioGroup) finder.castView((View) finder.findRequiredView(source,
        R.id.frg_supplier_type, "field 'frgSupplierType'"), R.id.frg_supplier_type,
        "field 'frgSupplierType'");
    target.frgCooperate = (FlowRadioGroup) finder.castView((View) finder.findRequiredView(source,
        R.id.frg_cooperate, "field 'frgCooperate'"), R.id.frg_cooperate, "field 'frgCooperate'");
    // The found view serves both as the btnReset field and as the click target, so it is looked up
    // only once.
    View resetView = (View) finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.btn_reset,
        "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = (Button) finder.castView(resetView, com.evvaren.housekeeper.beta.R.id.btn_reset,
        "field 'btnReset'");
    // Debouncing stops a quick double tap from calling onViewClicked a second time before the
    // first call has been handled. The handler tells the buttons apart by id.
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
    // Only references are cleared; the listeners attached in bind remain on the views.
    target.frgAuditStatus = null;
    target.frgSupplierType = null;
    target.frgCooperate = null;
    target.btnReset = null;
    target.btnConfirm = null;
  }
}
