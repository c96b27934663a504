/*
 * Connects ContractDetailActivity's view fields to the views in its layout, and later releases
 * them. bind first lets the parent binder fill the fields the activity inherits. It then handles
 * each field of this class in turn: it looks the view up by resource id in source, casts it to the
 * field's declared type and assigns it. unbind runs the parent's cleanup and then sets each of
 * these fields back to null. The two methods list the same fields, so a view added to or removed
 * from the activity must change both.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

/**
 * The binder sits in the activity's package because the fields it writes have package access, not
 * private access. The type bound lets a subclass of the activity reuse this binder, since it only
 * touches fields declared on ContractDetailActivity.
 */
public class ContractDetailActivity$$ViewBinder<T extends ContractDetailActivity> extends AbstractActivity$$ViewBinder<T> {
  /**
   * Every lookup here is required. If a view id is not present in source, findRequiredView throws
   * and binding stops at that field, so every field after it stays unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so inherited fields are assigned before this class's own.
    super.bind(finder, target, source);

    // One local is reused for every lookup, because each view is only needed between its
    // findRequiredView call and the castView call that follows it.
    View view;
    // The quoted text names the field. It only appears in the message of the exception thrown when
    // the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.pb_funds_progress, "field 'pbFundsProgress'");
    // castView returns the view as the field's declared type, here ProgressBar. If the layout has
    // a different widget type under this id, castView throws instead of assigning.
    target.pbFundsProgress = finder.castView(view, R.id.pb_funds_progress, "field 'pbFundsProgress'");
    // The activity writes the progress value into this view with a percent sign, so a value of 40
    // shows as "40%". The ticket pair below works the same way.
    view = finder.findRequiredView(source, R.id.tv_funds_progress, "field 'tvFundsProgress'");
    target.tvFundsProgress = finder.castView(view, R.id.tv_funds_progress, "field 'tvFundsProgress'");
    view = finder.findRequiredView(source, R.id.pb_ticket_progress, "field 'pbTicketProgress'");
    target.pbTicketProgress = finder.castView(view, R.id.pb_ticket_progress, "field 'pbTicketProgress'");
    view = finder.findRequiredView(source, R.id.tv_ticket_progress, "field 'tvTicketProgress'");
    target.tvTicketProgress = finder.castView(view, R.id.tv_ticket_progress, "field 'tvTicketProgress'");
    // The activity also uses this text view as a link. Once it knows whether the contract file id
    // is 0, it attaches either an online-contract click handler or a download click handler.
    view = finder.findRequiredView(source, R.id.tv_contract_document, "field 'tvContractDocument'");
    target.tvContractDocument = finder.castView(view, R.id.tv_contract_document, "field 'tvContractDocument'");
    view = finder.findRequiredView(source, R.id.tv_contract_title, "field 'tvContractTitle'");
    target.tvContractTitle = finder.castView(view, R.id.tv_contract_title, "field 'tvContractTitle'");
    view = finder.findRequiredView(source, R.id.tv_contract_no, "field 'tvContractNo'");
    target.tvContractNo = finder.castView(view, R.id.tv_contract_no, "field 'tvContractNo'");
    view = finder.findRequiredView(source, R.id.tv_contract_type, "field 'tvContractType'");
    target.tvContractType = finder.castView(view, R.id.tv_contract_type, "field 'tvContractType'");
    view = finder.findRequiredView(source, R.id.tv_contract_subject, "field 'tvContractSubject'");
    target.tvContractSubject = finder.castView(view, R.id.tv_contract_subject, "field 'tvContractSubject'");
    view = finder.findRequiredView(source, R.id.tv_contract_property, "field 'tvContractProperty'");
    target.tvContractProperty = finder.castView(view, R.id.tv_contract_property, "field 'tvContractProperty'");
    // This id must stay identical to the one declared in the layout, because the R.id constant is
    // produced from that declaration.
    view = finder.findRequiredView(source, R.id.tv_contrract_status, "field 'tvContrractStatus'");
    target.tvContrractStatus = finder.castView(view, R.id.tv_contrract_status, "field 'tvContrractStatus'");
    view = finder.findRequiredView(source, R.id.tv_contract_method, "field 'tvContractMethod'");
    target.tvContractMethod = finder.castView(view, R.id.tv_contract_method, "field 'tvContractMethod'");
    view = finder.findRequiredView(source, R.id.tv_contract_dept, "field 'tvContractDept'");
    target.tvContractDept = finder.castView(view, R.id.tv_contract_dept, "field 'tvContractDept'");
    view = finder.findRequiredView(source, R.id.tv_contract_project, "field 'tvContractProject'");
    target.tvContractProject = finder.castView(view, R.id.tv_contract_project, "field 'tvContractProject'");
    view = finder.findRequiredView(source, R.id.tv_contract_sign_date, "field 'tvContractSignDate'");
    target.tvContractSignDate = finder.castView(view, R.id.tv_contract_sign_date, "field 'tvContractSignDate'");
    view = finder.findRequiredView(source, R.id.tv_contract_deadline, "field 'tvContractDeadline'");
    target.tvContractDeadline = finder.castView(view, R.id.tv_contract_deadline, "field 'tvContractDeadline'");
    view = finder.findRequiredView(source, R.id.tv_contract_manager, "field 'tvContractManager'");
    target.tvContractManager = finder.castView(view, R.id.tv_contract_manager, "field 'tvContractManager'");
    view = finder.findRequiredView(source, R.id.tv_contract_create_name, "field 'tvContractCreateName'");
    target.tvContractCreateName = finder.castView(view, R.id.tv_contract_create_name, "field 'tvContractCreateName'");
    view = finder.findRequiredView(source, R.id.tv_contract_create_time, "field 'tvContractCreateTime'");
    target.tvContractCreateTime = finder.castView(view, R.id.tv_contract_create_time, "field 'tvContractCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_contract_supplement, "field 'tvContractSupplement'");
    target.tvContractSupplement = finder.castView(view, R.id.tv_contract_supplement, "field 'tvContractSupplement'");
    // This group of Pa fields is filled by the activity from the A getters of the signer record,
    // and the Pb and Pc groups below are filled from its B and C getters.
    view = finder.findRequiredView(source, R.id.tv_contract_pa_name, "field 'tvContractPaName'");
    target.tvContractPaName = finder.castView(view, R.id.tv_contract_pa_name, "field 'tvContractPaName'");
    view = finder.findRequiredView(source, R.id.tv_contract_pa_legal, "field 'tvContractPaLegal'");
    target.tvContractPaLegal = finder.castView(view, R.id.tv_contract_pa_legal, "field 'tvContractPaLegal'");
    view = finder.findRequiredView(source, R.id.tv_contract_pa_address, "field 'tvContractPaAddress'");
    target.tvContractPaAddress = finder.castView(view, R.id.tv_contract_pa_address, "field 'tvContractPaAddress'");
    view = finder.findRequiredView(source, R.id.tv_contract_pa_postcode, "field 'tvContractPaPostcode'");
    target.tvContractPaPostcode = finder.castView(view, R.id.tv_contract_pa_postcode, "field 'tvContractPaPostcode'");
    view = finder.findRequiredView(source, R.id.tv_contract_pa_contact, "field 'tvContractPaContact'");
    target.tvContractPaContact = finder.castView(view, R.id.tv_contract_pa_contact, "field 'tvContractPaContact'");
    view = finder.findRequiredView(source, R.id.tv_contract_pa_contact_phone, "field 'tvContractPaContactPhone'");
    target.tvContractPaContactPhone = finder.castView(view, R.id.tv_contract_pa_contact_phone, "field 'tvContractPaContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_contract_pa_fax, "field 'tvContractPaFax'");
    target.tvContractPaFax = finder.castView(view, R.id.tv_contract_pa_fax, "field 'tvContractPaFax'");
    view = finder.findRequiredView(source, R.id.tv_contract_pb_name, "field 'tvContractPbName'");
    target.tvContractPbName = finder.castView(view, R.id.tv_contract_pb_name, "field 'tvContractPbName'");
    view = finder.findRequiredView(source, R.id.tv_contract_pb_legal, "field 'tvContractPbLegal'");
    target.tvContractPbLegal = finder.castView(view, R.id.tv_contract_pb_legal, "field 'tvContractPbLegal'");
    view = finder.findRequiredView(source, R.id.tv_contract_pb_address, "field 'tvContractPbAddress'");
    target.tvContractPbAddress = finder.castView(view, R.id.tv_contract_pb_address, "field 'tvContractPbAddress'");
    view = finder.findRequiredView(source, R.id.tv_contract_pb_postcode, "field 'tvContractPbPostcode'");
    target.tvContractPbPostcode = finder.castView(view, R.id.tv_contract_pb_postcode, "field 'tvContractPbPostcode'");
    view = finder.findRequiredView(source, R.id.tv_contract_pb_contact, "field 'tvContractPbContact'");
    target.tvContractPbContact = finder.castView(view, R.id.tv_contract_pb_contact, "field 'tvContractPbContact'");
    view = finder.findRequiredView(source, R.id.tv_contract_pb_contact_phone, "field 'tvContractPbContactPhone'");
    target.tvContractPbContactPhone = finder.castView(view, R.id.tv_contract_pb_contact_phone, "field 'tvContractPbContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_contract_pb_fax, "field 'tvContractPbFax'");
    target.tvContractPbFax = finder.castView(view, R.id.tv_contract_pb_fax, "field 'tvContractPbFax'");
    // The activity always hides this view when it fills the fee section.
    view = finder.findRequiredView(source, R.id.tv_contract_over_budget, "field 'tvContractOverBudget'");
    target.tvContractOverBudget = finder.castView(view, R.id.tv_contract_over_budget, "field 'tvContractOverBudget'");
    // The activity writes the same price into this view and into tvContractPay2. Only one of their
    // containers, llTax or llNoTax, is visible at a time.
    view = finder.findRequiredView(source, R.id.tv_contract_pay, "field 'tvContractPay'");
    target.tvContractPay = finder.castView(view, R.id.tv_contract_pay, "field 'tvContractPay'");
    view = finder.findRequiredView(source, R.id.tv_contract_tax, "field 'tvContractTax'");
    target.tvContractTax = finder.castView(view, R.id.tv_contract_tax, "field 'tvContractTax'");
    // Binding only stores references to the three lists. The activity gives them layout managers
    // and adapters later, once the matching data has arrived.
    view = finder.findRequiredView(source, R.id.rv_contract_tax_type_list, "field 'rvContractTaxTypeList'");
    target.rvContractTaxTypeList = finder.castView(view, R.id.rv_contract_tax_type_list, "field 'rvContractTaxTypeList'");
    view = finder.findRequiredView(source, R.id.rv_contract_related_list, "field 'rvContractRelatedList'");
    target.rvContractRelatedList = finder.castView(view, R.id.rv_contract_related_list, "field 'rvContractRelatedList'");
    view = finder.findRequiredView(source, R.id.rv_contract_annex_list, "field 'rvContractAnnexList'");
    target.rvContractAnnexList = finder.castView(view, R.id.rv_contract_annex_list, "field 'rvContractAnnexList'");
    // The scroll view and the floating button work as a pair in the activity. The button appears
    // once the view has scrolled more than 500 pixels, and tapping it scrolls back to the top.
    view = finder.findRequiredView(source, R.id.nsv_contract, "field 'nsvContract'");
    target.nsvContract = finder.castView(view, R.id.nsv_contract, "field 'nsvContract'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // Here the field name and the layout id differ. The description text uses the field name, so
    // an error message names llTax rather than the id.
    view = finder.findRequiredView(source, R.id.ll_contract_fee_tax, "field 'llTax'");
    target.llTax = finder.castView(view, R.id.ll_contract_fee_tax, "field 'llTax'");
    view = finder.findRequiredView(source, R.id.ll_contract_fee_no_tax, "field 'llNoTax'");
    target.llNoTax = finder.castView(view, R.id.ll_contract_fee_no_tax, "field 'llNoTax'");
    // These four invoice views are filled from the first VAT entry of the contract, or show "-"
    // when the contract has none.
    view = finder.findRequiredView(source, R.id.tv_invoice_company, "field 'tvInvoiceCompany'");
    target.tvInvoiceCompany = finder.castView(view, R.id.tv_invoice_company, "field 'tvInvoiceCompany'");
    view = finder.findRequiredView(source, R.id.tv_invoice_tax_id, "field 'tvInvoiceTaxId'");
    target.tvInvoiceTaxId = finder.castView(view, R.id.tv_invoice_tax_id, "field 'tvInvoiceTaxId'");
    view = finder.findRequiredView(source, R.id.tv_invoice_bank, "field 'tvInvoiceBank'");
    target.tvInvoiceBank = finder.castView(view, R.id.tv_invoice_bank, "field 'tvInvoiceBank'");
    view = finder.findRequiredView(source, R.id.tv_invoice_bank_account, "field 'tvInvoiceBankAccount'");
    target.tvInvoiceBankAccount = finder.castView(view, R.id.tv_invoice_bank_account, "field 'tvInvoiceBankAccount'");
    // The activity only gives this list an adapter when the contract has at least one file of type
    // 1.
    view = finder.findRequiredView(source, R.id.rv_file_related_list, "field 'rvFileRelatedList'");
    target.rvFileRelatedList = finder.castView(view, R.id.rv_file_related_list, "field 'rvFileRelatedList'");
    // This view receives the same price as tvContractPay, so that the price shows whichever tax
    // container is visible.
    view = finder.findRequiredView(source, R.id.tv_contract_pay2, "field 'tvContractPay2'");
    target.tvContractPay2 = finder.castView(view, R.id.tv_contract_pay2, "field 'tvContractPay2'");
    view = finder.findRequiredView(source, R.id.tv_contract_pc_name, "field 'tvContractPcName'");
    target.tvContractPcName = finder.castView(view, R.id.tv_contract_pc_name, "field 'tvContractPcName'");
    view = finder.findRequiredView(source, R.id.tv_contract_pc_legal, "field 'tvContractPcLegal'");
    target.tvContractPcLegal = finder.castView(view, R.id.tv_contract_pc_legal, "field 'tvContractPcLegal'");
    view = finder.findRequiredView(source, R.id.tv_contract_pc_address, "field 'tvContractPcAddress'");
    target.tvContractPcAddress = finder.castView(view, R.id.tv_contract_pc_address, "field 'tvContractPcAddress'");
    view = finder.findRequiredView(source, R.id.tv_contract_pc_postcode, "field 'tvContractPcPostcode'");
    target.tvContractPcPostcode = finder.castView(view, R.id.tv_contract_pc_postcode, "field 'tvContractPcPostcode'");
    view = finder.findRequiredView(source, R.id.tv_contract_pc_contact, "field 'tvContractPcContact'");
    target.tvContractPcContact = finder.castView(view, R.id.tv_contract_pc_contact, "field 'tvContractPcContact'");
    view = finder.findRequiredView(source, R.id.tv_contract_pc_contact_phone, "field 'tvContractPcContactPhone'");
    target.tvContractPcContactPhone = finder.castView(view, R.id.tv_contract_pc_contact_phone, "field 'tvContractPcContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_contract_pc_fax, "field 'tvContractPcFax'");
    target.tvContractPcFax = finder.castView(view, R.id.tv_contract_pc_fax, "field 'tvContractPcFax'");
    view = finder.findRequiredView(source, R.id.tv_contract_cost_dept, "field 'tvContractCostDept'");
    target.tvContractCostDept = finder.castView(view, R.id.tv_contract_cost_dept, "field 'tvContractCostDept'");
    view = finder.findRequiredView(source, R.id.tv_contract_standard_contract, "field 'tvContractStandardContract'");
    target.tvContractStandardContract = finder.castView(view, R.id.tv_contract_standard_contract, "field 'tvContractStandardContract'");
    view = finder.findRequiredView(source, R.id.tv_contract_seal_category, "field 'tvContractSealCategory'");
    target.tvContractSealCategory = finder.castView(view, R.id.tv_contract_seal_category, "field 'tvContractSealCategory'");
    // The three payee views are filled from the payee getters of the same signer record as the A,
    // B and C groups.
    view = finder.findRequiredView(source, R.id.tv_receive_company, "field 'tvReceiveCompany'");
    target.tvReceiveCompany = finder.castView(view, R.id.tv_receive_company, "field 'tvReceiveCompany'");
    view = finder.findRequiredView(source, R.id.tv_receive_bank, "field 'tvReceiveBank'");
    target.tvReceiveBank = finder.castView(view, R.id.tv_receive_bank, "field 'tvReceiveBank'");
    view = finder.findRequiredView(source, R.id.tv_receive_bank_account, "field 'tvReceiveBankAccount'");
    target.tvReceiveBankAccount = finder.castView(view, R.id.tv_receive_bank_account, "field 'tvReceiveBankAccount'");
    // The activity makes this container visible only when the contract nature is 1. Otherwise it
    // keeps the visibility set in the layout.
    view = finder.findRequiredView(source, R.id.ll_payment_method, "field 'llPaymentMethod'");
    target.llPaymentMethod = finder.castView(view, R.id.ll_payment_method, "field 'llPaymentMethod'");
    // The reason text is bound before its container. The activity shows both only when the audit
    // status is 4.
    view = finder.findRequiredView(source, R.id.tv_contract_cancel_reason, "field 'tvContractCancelReason'");
    target.tvContractCancelReason = finder.castView(view, R.id.tv_contract_cancel_reason, "field 'tvContractCancelReason'");
    view = finder.findRequiredView(source, R.id.ll_contract_cancel_reason, "field 'llContractCancelReason'");
    target.llContractCancelReason = finder.castView(view, R.id.ll_contract_cancel_reason, "field 'llContractCancelReason'");
  }

  /**
   * Clearing the fields means the activity no longer holds references to these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    // The parent's fields are cleared first, which mirrors the order used in bind.
    super.unbind(target);

    // After this point, any activity code that writes into these fields would throw
    // NullPointerException. This includes the network callbacks that set text, so those must not
    // run after unbind.
    target.pbFundsProgress = null;
    target.tvFundsProgress = null;
    target.pbTicketProgress = null;
    target.tvTicketProgress = null;
    target.tvContractDocument = null;
    target.tvContractTitle = null;
    target.tvContractNo = null;
    target.tvContractType = null;
    target.tvContractSubject = null;
    target.tvContractProperty = null;
    target.tvContrractStatus = null;
    target.tvContractMethod = null;
    target.tvContractDept = null;
    target.tvContractProject = null;
    target.tvContractSignDate = null;
    target.tvContractDeadline = null;
    target.tvContractManager = null;
    target.tvContractCreateName = null;
    target.tvContractCreateTime = null;
    target.tvContractSupplement = null;
    target.tvContractPaName = null;
    target.tvContractPaLegal = null;
    target.tvContractPaAddress = null;
    target.tvContractPaPostcode = null;
    target.tvContractPaContact = null;
    target.tvContractPaContactPhone = null;
    target.tvContractPaFax = null;
    target.tvContractPbName = null;
    target.tvContractPbLegal = null;
    target.tvContractPbAddress = null;
    target.tvContractPbPostcode = null;
    target.tvContractPbContact = null;
    target.tvContractPbContactPhone = null;
    target.tvContractPbFax = null;
    target.tvContractOverBudget = null;
    target.tvContractPay = null;
    target.tvContractTax = null;
    target.rvContractTaxTypeList = null;
    target.rvContractRelatedList = null;
    target.rvContractAnnexList = null;
    target.nsvContract = null;
    target.fab = null;
    target.llTax = null;
    target.llNoTax = null;
    target.tvInvoiceCompany = null;
    target.tvInvoiceTaxId = null;
    target.tvInvoiceBank = null;
    target.tvInvoiceBankAccount = null;
    target.rvFileRelatedList = null;
    target.tvContractPay2 = null;
    target.tvContractPcName = null;
    target.tvContractPcLegal = null;
    target.tvContractPcAddress = null;
    target.tvContractPcPostcode = null;
    target.tvContractPcContact = null;
    target.tvContractPcContactPhone = null;
    target.tvContractPcFax = null;
    target.tvContractCostDept = null;
    target.tvContractStandardContract = null;
    target.tvContractSealCategory = null;
    target.tvReceiveCompany = null;
    target.tvReceiveBank = null;
    target.tvReceiveBankAccount = null;
    target.llPaymentMethod = null;
    target.tvContractCancelReason = null;
    // Each field assigned in bind is cleared here exactly once. A field that is added to bind but
    // not here would stay referenced after unbinding.
    target.llContractCancelReason = null;
  }
}
