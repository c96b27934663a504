/*
 * Connects the views in the supplier detail layout to fields of SupplierDetailActivity, and clears
 * those fields again. bind first runs the parent binder. It then handles nineteen ids in turn: it
 * looks each view up in source and casts it to the declared type of its field. unbind runs the
 * parent's unbind and then sets the same nineteen fields to null. The description string passed
 * with each id, such as "field 'tvSupplierName'", names the field in the error that ButterKnife
 * raises when a lookup or cast fails.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

/**
 * T is bounded by SupplierDetailActivity so that the generated code can assign the package-visible
 * fields directly. Binding of inherited views is left to AbstractActivity$$ViewBinder.
 */
public class SupplierDetailActivity$$ViewBinder<T extends com.evvaren.housekeeper.ui.activity.work.contract.SupplierDetailActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields inherited from the base activity are set before any
    // field declared in SupplierDetailActivity.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws an exception that carries the description string when source has no
    // view with this id. A layout without tv_supplier_name therefore stops binding here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_supplier_name, "field 'tvSupplierName'");
    // castView casts the found view to the field's type. If the layout uses a different widget
    // class for this id, binding fails here with the same description.
    target.tvSupplierName = finder.castView(view, R.id.tv_supplier_name, "field 'tvSupplierName'");
    view = finder.findRequiredView(source, R.id.tv_supplier_no, "field 'tvSupplierNo'");
    target.tvSupplierNo = finder.castView(view, R.id.tv_supplier_no, "field 'tvSupplierNo'");
    view = finder.findRequiredView(source, R.id.tv_supplier_credit_code, "field 'tvSupplierCreditCode'");
    target.tvSupplierCreditCode = finder.castView(view, R.id.tv_supplier_credit_code, "field 'tvSupplierCreditCode'");
    view = finder.findRequiredView(source, R.id.tv_supplier_legal, "field 'tvSupplierLegal'");
    target.tvSupplierLegal = finder.castView(view, R.id.tv_supplier_legal, "field 'tvSupplierLegal'");
    view = finder.findRequiredView(source, R.id.tv_supplier_industry, "field 'tvSupplierIndustry'");
    target.tvSupplierIndustry = finder.castView(view, R.id.tv_supplier_industry, "field 'tvSupplierIndustry'");
    view = finder.findRequiredView(source, R.id.tv_supplier_address, "field 'tvSupplierAddress'");
    target.tvSupplierAddress = finder.castView(view, R.id.tv_supplier_address, "field 'tvSupplierAddress'");
    view = finder.findRequiredView(source, R.id.tv_supplier_homeland, "field 'tvSupplierHomeland'");
    target.tvSupplierHomeland = finder.castView(view, R.id.tv_supplier_homeland, "field 'tvSupplierHomeland'");
    view = finder.findRequiredView(source, R.id.tv_supplier_contact, "field 'tvSupplierContact'");
    target.tvSupplierContact = finder.castView(view, R.id.tv_supplier_contact, "field 'tvSupplierContact'");
    view = finder.findRequiredView(source, R.id.tv_supplier_phone, "field 'tvSupplierPhone'");
    target.tvSupplierPhone = finder.castView(view, R.id.tv_supplier_phone, "field 'tvSupplierPhone'");
    view = finder.findRequiredView(source, R.id.tv_supplier_city, "field 'tvSupplierCity'");
    target.tvSupplierCity = finder.castView(view, R.id.tv_supplier_city, "field 'tvSupplierCity'");
    view = finder.findRequiredView(source, R.id.tv_supplier_type, "field 'tvSupplierType'");
    target.tvSupplierType = finder.castView(view, R.id.tv_supplier_type, "field 'tvSupplierType'");
    view = finder.findRequiredView(source, R.id.tv_supplier_cooperate, "field 'tvSupplierCooperate'");
    target.tvSupplierCooperate = finder.castView(view, R.id.tv_supplier_cooperate, "field 'tvSupplierCooperate'");
    view = finder.findRequiredView(source, R.id.tv_supplier_business_scope, "field 'tvSupplierBusinessScope'");
    target.tvSupplierBusinessScope = finder.castView(view, R.id.tv_supplier_business_scope, "field 'tvSupplierBusinessScope'");
    // These RecyclerView fields must map to RecyclerView widgets in the layout, or the cast fails
    // in the same way as for the text views.
    view = finder.findRequiredView(source, R.id.rv_supplier_id_list, "field 'rvSupplierIdList'");
    target.rvSupplierIdList = finder.castView(view, R.id.rv_supplier_id_list, "field 'rvSupplierIdList'");
    view = finder.findRequiredView(source, R.id.rv_supplier_proof_list, "field 'rvSupplierProofList'");
    target.rvSupplierProofList = finder.castView(view, R.id.rv_supplier_proof_list, "field 'rvSupplierProofList'");
    view = finder.findRequiredView(source, R.id.ll_supplier_detail_container, "field 'llSupplierDetailContainer'");
    target.llSupplierDetailContainer = finder.castView(view, R.id.ll_supplier_detail_container, "field 'llSupplierDetailContainer'");
    // The floating button is bound like the other fields. The activity shows and hides it based on
    // scroll position.
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // nsv_supplier must be a NestedScrollView, because the activity attaches its scroll listener
    // and scroll-to-top call to this field.
    view = finder.findRequiredView(source, R.id.nsv_supplier, "field 'nsvSupplier'");
    target.nsvSupplier = finder.castView(view, R.id.nsv_supplier, "field 'nsvSupplier'");
    view = finder.findRequiredView(source, R.id.rv_qualification_number, "field 'rvQualificationNumber'");
    target.rvQualificationNumber = finder.castView(view, R.id.rv_qualification_number, "field 'rvQualificationNumber'");
  }

  @Override
  public void unbind(T target) {
    // The parent's unbind runs first, then this class clears its own fields. The field list
    // mirrors the one in bind.
    super.unbind(target);
    // Setting each field to null drops the activity's references to the views. Any code that reads
    // these fields after unbind will see null.
    target.tvSupplierName = null;
    target.tvSupplierNo = null;
    target.tvSupplierCreditCode = null;
    target.tvSupplierLegal = null;
    target.tvSupplierIndustry = null;
    target.tvSupplierAddress = null;
    target.tvSupplierHomeland = null;
    target.tvSupplierContact = null;
    target.tvSupplierPhone = null;
    target.tvSupplierCity = null;
    target.tvSupplierType = null;
    target.tvSupplierCooperate = null;
    target.tvSupplierBusinessScope = null;
    target.rvSupplierIdList = null;
    target.rvSupplierProofList = null;
    target.llSupplierDetailContainer = null;
    target.fab = null;
    target.nsvSupplier = null;
    target.rvQualificationNumber = null;
  }
}
