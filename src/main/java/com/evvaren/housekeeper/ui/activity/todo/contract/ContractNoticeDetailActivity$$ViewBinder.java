/*
 * Fills the view fields of ContractNoticeDetailActivity from its layout and clears them again. In
 * bind, the parent binder runs first; then each field gets the view with its resource id, cast to
 * the field's declared type. In unbind, the parent runs first; then every field is set back to
 * null. The activity reads these fields in its click handler and in initDataView, so bind must
 * have run before those paths use them.
 */
package com.evvaren.housekeeper.ui.activity.todo.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

/**
 * The bound on T lets this binder serve the activity or any subclass of it, and passes the same
 * type to the parent binder.
 */
public class ContractNoticeDetailActivity$$ViewBinder<T extends ContractNoticeDetailActivity> extends AbstractActivity$$ViewBinder<T> {

    @Override

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the parent binder before the fields below, so whatever the base activity's binder
        // assigns is in place first.
        super.bind(finder, target, source);
        // Scratch holder reused for every lookup; each step below overwrites it before the cast.
        View view;
        // ButterKnife's findRequiredView throws, with the quoted field description in its message,
        // when source has no view with this id. A layout missing any of these ids therefore fails
        // here at bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_notice_detail_contract_name, "field 'tvContractName'");

        // castView converts the found view to the type the assignment target expects. A view of
        // another class under this id makes it throw instead of assigning.
        target.tvContractName = finder.castView(view, R.id.tv_notice_detail_contract_name, "field 'tvContractName'");

        view = finder.findRequiredView(source, R.id.tv_notice_detail_price_label, "field 'tvPriceLabel'");

        target.tvPriceLabel = finder.castView(view, R.id.tv_notice_detail_price_label, "field 'tvPriceLabel'");

        view = finder.findRequiredView(source, R.id.tv_notice_detail_price, "field 'tvPrice'");

        target.tvPrice = finder.castView(view, R.id.tv_notice_detail_price, "field 'tvPrice'");

        view = finder.findRequiredView(source, R.id.ll_notice_detail_price, "field 'llPrice'");

        target.llPrice = finder.castView(view, R.id.ll_notice_detail_price, "field 'llPrice'");

        view = finder.findRequiredView(source, R.id.tv_notice_detail_contract_no, "field 'tvContractNo'");

        target.tvContractNo = finder.castView(view, R.id.tv_notice_detail_contract_no, "field 'tvContractNo'");

        view = finder.findRequiredView(source, R.id.tv_notice_detail_signer, "field 'tvSigner'");

        target.tvSigner = finder.castView(view, R.id.tv_notice_detail_signer, "field 'tvSigner'");

        view = finder.findRequiredView(source, R.id.ll_notice_detail_contract, "field 'llContract'");

        target.llContract = finder.castView(view, R.id.ll_notice_detail_contract, "field 'llContract'");

        view = finder.findRequiredView(source, R.id.tv_notice_detail_contact_name, "field 'tvContactName'");

        target.tvContactName = finder.castView(view, R.id.tv_notice_detail_contact_name, "field 'tvContactName'");

        view = finder.findRequiredView(source, R.id.tv_notice_detail_contact_phone, "field 'tvContactPhone'");

        target.tvContactPhone = finder.castView(view, R.id.tv_notice_detail_contact_phone, "field 'tvContactPhone'");

        view = finder.findRequiredView(source, R.id.ll_notice_detail_contact, "field 'llContact'");

        target.llContact = finder.castView(view, R.id.ll_notice_detail_contact, "field 'llContact'");

        view = finder.findRequiredView(source, R.id.tv_notice_detail_payment_date, "field 'tvPaymentDate'");

        target.tvPaymentDate = finder.castView(view, R.id.tv_notice_detail_payment_date, "field 'tvPaymentDate'");

        view = finder.findRequiredView(source, R.id.ll_notice_detail_payment_date, "field 'llPaymentDate'");

        target.llPaymentDate = finder.castView(view, R.id.ll_notice_detail_payment_date, "field 'llPaymentDate'");

        view = finder.findRequiredView(source, R.id.tv_notice_detail_period, "field 'tvPeriod'");

        target.tvPeriod = finder.castView(view, R.id.tv_notice_detail_period, "field 'tvPeriod'");

        view = finder.findRequiredView(source, R.id.ll_notice_detail_period, "field 'llPeriod'");

        target.llPeriod = finder.castView(view, R.id.ll_notice_detail_period, "field 'llPeriod'");

        // divider is declared as a plain View, so the view found under this id is stored as is,
        // with no cast.
        view = finder.findRequiredView(source, R.id.divider_notice_detail, "field 'divider'");

        target.divider = view;

        view = finder.findRequiredView(source, R.id.tv_notice_detail_remark, "field 'tvRemark'");

        target.tvRemark = finder.castView(view, R.id.tv_notice_detail_remark, "field 'tvRemark'");

        view = finder.findRequiredView(source, R.id.ll_notice_detail_remark, "field 'llRemark'");

        target.llRemark = finder.castView(view, R.id.ll_notice_detail_remark, "field 'llRemark'");

        view = finder.findRequiredView(source, R.id.tv_notice_detail_limit, "field 'tvLimit'");

        target.tvLimit = finder.castView(view, R.id.tv_notice_detail_limit, "field 'tvLimit'");

        // The description keeps the field name lllLimit exactly as it is spelled, because the text
        // only appears in the error raised for a missing view.
        view = finder.findRequiredView(source, R.id.ll_notice_detail_limit, "field 'lllLimit'");

        target.lllLimit = finder.castView(view, R.id.ll_notice_detail_limit, "field 'lllLimit'");

        // initView calls setOnClickListener on this field, so this assignment has to happen before
        // that call runs.
        view = finder.findRequiredView(source, R.id.btn_notice_detail_operate, "field 'btnOperate'");

        target.btnOperate = finder.castView(view, R.id.btn_notice_detail_operate, "field 'btnOperate'");

        // These three label views are the ones initDataView relabels for types 1, 2 and 4; other
        // types leave their layout text.
        view = finder.findRequiredView(source, R.id.tv_notice_detail_signer_label, "field 'tvSignerLabel'");

        target.tvSignerLabel = finder.castView(view, R.id.tv_notice_detail_signer_label, "field 'tvSignerLabel'");

        view = finder.findRequiredView(source, R.id.tv_notice_detail_payment_date_label, "field 'tvPaymentDateLabel'");

        target.tvPaymentDateLabel = finder.castView(view, R.id.tv_notice_detail_payment_date_label, "field 'tvPaymentDateLabel'");

        view = finder.findRequiredView(source, R.id.tv_notice_detail_period_label, "field 'tvPeriodLabel'");

        target.tvPeriodLabel = finder.castView(view, R.id.tv_notice_detail_period_label, "field 'tvPeriodLabel'");

    }

    /**
     * Mirrors bind in reverse: the parent clears its fields first, then every field bound above is
     * nulled. After this the activity holds no references to these views, and any code reading
     * them sees null.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvContractName = null;
        target.tvPriceLabel = null;
        target.tvPrice = null;
        target.llPrice = null;
        target.tvContractNo = null;
        target.tvSigner = null;
        target.llContract = null;
        target.tvContactName = null;
        target.tvContactPhone = null;
        target.llContact = null;
        target.tvPaymentDate = null;
        target.llPaymentDate = null;
        target.tvPeriod = null;
        target.llPeriod = null;
        target.divider = null;
        target.tvRemark = null;
        target.llRemark = null;
        target.tvLimit = null;
        target.lllLimit = null;
        target.btnOperate = null;
        target.tvSignerLabel = null;
        target.tvPaymentDateLabel = null;
        target.tvPeriodLabel = null;
    }
}
