/*
 * Binds the contract-handling screen's two row layouts to the views with ids ll_supplier and
 * ll_contract, after the parent binder has bound its own fields. On unbind it clears them again.
 */
package com.evvaren.housekeeper.ui.activity.work;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class ContractHandlerActivity$$ViewBinder<T extends ContractHandlerActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs the parent binding first, so fields declared in the base activity are set before this
    // class's fields.
    super.bind(finder, target, source);

    View view;
    // A required view must exist in the layout, so a layout without this id makes binding fail
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.ll_supplier, "field 'llSupplier'");
    target.llSupplier = finder.castView(view, R.id.ll_supplier, "field 'llSupplier'");
    view = finder.findRequiredView(source, R.id.ll_contract, "field 'llContract'");
    target.llContract = finder.castView(view, R.id.ll_contract, "field 'llContract'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing both references stops the activity from holding views after unbinding.
    target.llSupplier = null;
    target.llContract = null;
  }
}
