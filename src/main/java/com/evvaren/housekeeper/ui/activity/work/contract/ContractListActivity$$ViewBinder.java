/*
 * Connects ContractListActivity's view fields to its layout through ButterKnife's Finder. bind
 * first lets the AbstractActivity binder fill the shared base views, then looks up each required
 * view by id and casts it to the field's type; unbind clears the same fields after the base
 * unbind.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;

public class ContractListActivity$$ViewBinder<T extends com.evvaren.housekeeper.ui.activity.work.contract.ContractListActivity> extends com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is missing, so every one
    // of these ids must exist in the activity's inflated layout.
    view = finder.findRequiredView(source, R.id.et_contract_query, "field 'etQuery'");
    target.etQuery = finder.castView(view, R.id.et_contract_query, "field 'etQuery'");
    view = finder.findRequiredView(source, R.id.rv_contract_list, "field 'rvContractList'");
    target.rvContractList = finder.castView(view, R.id.rv_contract_list, "field 'rvContractList'");
    view = finder.findRequiredView(source, R.id.srl_contract_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_contract_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.fl_filter_contract, "field 'flContract'");
    target.flContract = finder.castView(view, R.id.fl_filter_contract, "field 'flContract'");
    view = finder.findRequiredView(source, R.id.dl_contract, "field 'dlContract'");
    target.dlContract = finder.castView(view, R.id.dl_contract, "field 'dlContract'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.etQuery = null;
    target.rvContractList = null;
    target.srlList = null;
    target.flContract = null;
    target.dlContract = null;
  }
}
