/*
 * Shows a filter panel for contracts with four single-choice groups (audit status, nature,
 * contract type and contract status) and hands the chosen values back to the hosting activity. The
 * starting selection comes in through arguments built by newInstance and read in onCreate. The
 * audit and nature buttons come from the layout and are mapped to integer codes by listeners set
 * in initView. The type and status buttons are built at runtime from two server lists requested in
 * initPresenter. Every listener writes into the fields nature, audit, type and status, which reset
 * zeroes and confirm packs into a Bundle under the same keys newInstance uses.
 */
package com.evvaren.housekeeper.ui.fragment.work;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractFragment;
import com.evvaren.housekeeper.bean.contract.BaseResult;
import com.evvaren.housekeeper.bean.contract.ContractStatusBean;
import com.evvaren.housekeeper.bean.contract.ContractTypeBean;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.widget.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同筛选
 */
public class ContractFilterFragment extends AbstractFragment {

    /**
     * The four groups and two buttons are assigned by ContractFilterFragment$$ViewBinder.bind and
     * nulled by its unbind. Button clicks arrive through onViewClicked.
     */
    FlowRadioGroup frgAuditStatus;

    FlowRadioGroup frgType;

    FlowRadioGroup frgStatus;

    FlowRadioGroup frgProperty;

    Button btnReset;
    Button btnConfirm;

    /**
     * These keys are shared by the newInstance arguments and the result Bundle from onConfirm,
     * with the same value types, so a caller can pass a result straight back into newInstance.
     */
    public static final String NATURE = "nature";
    public static final String AUDIT = "audit";
    public static final String TYPE = "type";
    public static final String STATUS = "status";

    /**
     * Current selection. Reset and an unchecked group both produce 0. audit and nature hold codes
     * for the fixed layout buttons, while status and type hold server ids.
     */
    private int nature = 0;
    private int audit = 0;
    private long status = 0;
    private long type = 0;

    private List<ContractTypeBean> typeList = new ArrayList<>();
    private List<ContractStatusBean> statusList = new ArrayList<>();

    private OnFragmentInteractionListener mListener;

    public ContractFilterFragment() {
    }

    /**
     * nature and audit are stored as int and status and type as long, the same pairing onCreate
     * reads back.
     */
    public static ContractFilterFragment newInstance(int nature, long status, long type, int audit) {
        ContractFilterFragment fragment = new ContractFilterFragment();
        Bundle args = new Bundle();
        args.putInt(NATURE, nature);
        args.putInt(AUDIT, audit);
        args.putLong(STATUS, status);
        args.putLong(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields keep their initial value of 0.
        if (getArguments() != null) {
            nature = getArguments().getInt(NATURE);
            audit = getArguments().getInt(AUDIT);
            status = getArguments().getLong(STATUS);
            type = getArguments().getLong(TYPE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_contract_filter;
    }

    @Override
    public void initPresenter() {
        // Each request fills only its own list and group, so the order in which the two answer
        // does not matter.
        getContractStatus();
        getContractType();
    }

    @Override
    protected void initView() {
        frgAuditStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener reads the group's currently checked id. With nothing checked, this
                // falls to the default and gives 0. For example, tapping rb_contract_reject sets
                // audit to 3.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_contract_await:
                        audit = 1;
                        break;
                    case R.id.rb_contract_pass:
                        audit = 2;

                        break;
                    case R.id.rb_contract_reject:
                        audit = 3;
                        break;
                    case R.id.rb_contract_undo:
                        audit = 4;
                        break;
                    default:
                        audit = 0;
                        break;
                }
            }
        });
        frgProperty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This uses the same scheme: rb_payment gives 1, rb_receive gives 2, and no
                // checked button gives 0.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_payment:
                        nature = 1;
                        break;
                    case R.id.rb_receive:
                        nature = 2;
                        break;
                    default:
                        nature = 0;
                        break;
                }
            }
        });
    }

    private void getContractType() {
        RetrofitUtils.getContractType(getActivity(), new AbstractSubscriber<BaseResult<ArrayList<ContractTypeBean>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String code, String message) {

            }

            @Override
            public void onSuccess(BaseResult<ArrayList<ContractTypeBean>> o) {
                // A code of 0 marks success. Any other code toasts the server message and leaves
                // the type group as it was. onFailed and onCompleted do nothing.
                if (o.code == 0) {
                    typeList = o.data;
                    initTypeView();
                } else {
                    ToastUtil.showShort(o.msg);
                }
            }
        });
    }

    private void getContractStatus() {
        RetrofitUtils.getContractStatus(getActivity(), new AbstractSubscriber<BaseResult<ArrayList<ContractStatusBean>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onFailed(String code, String message) {

            }

            @Override
            public void onSuccess(BaseResult<ArrayList<ContractStatusBean>> o) {
                if (o.code == 0) {
                    statusList = o.data;
                    initStatusView();
                } else {
                    ToastUtil.showShort(o.msg);
                }
            }
        });
    }

    private void initTypeView() {
        // Removing the old buttons first lets the method run again without duplicating them. Each
        // button is 12dp padded on the sides, has a 12dp top margin, an 8dp right margin and a
        // minimum width of 82dp, all converted to pixels.
        frgType.removeAllViews();
        for (final ContractTypeBean bean : typeList) {
            RadioButton radioButton = new RadioButton(getContext());

            int padding = DisplayUtil.dip2px(12);
            int margin=DisplayUtil.dip2px(8);
            LinearLayout.LayoutParams params =new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,padding, margin,0);
            radioButton.setLayoutParams(params);
            radioButton.setMinWidth(DisplayUtil.dip2px(82));
            // A button starts checked when its id equals the current type, so a type passed in the
            // arguments shows as selected. An id that is not in the list leaves nothing checked.
            radioButton.setChecked(type == bean.getId());
            radioButton.setText(bean.getContractType());
            radioButton.setTextSize(11);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(padding, 0, padding, 0);
            radioButton.setTextColor(getResources().getColorStateList(R.color.color_contract_radio));
            radioButton.setBackgroundResource(R.drawable.selector_contract_radio_btn_bg);
            // Without the radio drawable, only the selector background and the color state list
            // show the checked state.
            radioButton.setButtonDrawable(null);

            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the button becoming checked writes type. The button being unchecked
                    // also fires, but it is ignored, so type ends as the id of the last chosen
                    // button.
                    if (isChecked) {
                        type = bean.getId();
                    }
                }
            });
            frgType.addView(radioButton);
        }
    }

    private void initStatusView() {
        frgStatus.removeAllViews();
        for (final ContractStatusBean bean : statusList) {
            RadioButton radioButton = new RadioButton(getContext());

            int padding = DisplayUtil.dip2px(12);
            int margin=DisplayUtil.dip2px(8);
            // The status button is pre-checked when its id equals the current status, as in
            // initTypeView.
            radioButton.setChecked(status == bean.getId());
            radioButton.setText(bean.getContractStatus());
            radioButton.setTextSize(11);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(padding, 0, padding, 0);
            radioButton.setTextColor(getResources().getColorStateList(R.color.color_contract_radio));
            radioButton.setBackgroundResource(R.drawable.selector_contract_radio_btn_bg);
            radioButton.setButtonDrawable(null);
            radioButton.setMinWidth(DisplayUtil.dip2px(82));
            LinearLayout.LayoutParams params =new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,padding, margin,0);
            radioButton.setLayoutParams(params);
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // status is written only on check, as in the type group.
                    if (isChecked) {
                        status = bean.getId();
                    }
                }
            });
            frgStatus.addView(radioButton);
        }
    }

    private void onConfirm() {
        // Nothing is sent when no listener is attached, for example after onDetach.
        if (mListener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt(NATURE, nature);
            bundle.putInt(AUDIT, audit);
            bundle.putLong(TYPE, type);
            bundle.putLong(STATUS, status);
            mListener.onFragmentInteraction(bundle);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnFragmentInteractionListener. Any other host makes
        // attaching fail with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps onConfirm from calling a host that is no longer attached.
        mListener = null;
    }

    public void onViewClicked(View view) {
        // Both bound buttons share this handler and are told apart by id. Any other id does
        // nothing.
        switch (view.getId()) {
            case com.evvaren.housekeeper.beta.R.id.btn_reset:
                // reset
                nature = 0;
                // The fields are zeroed directly, so the result does not depend on whether
                // clearCheck notifies the group listeners. The type and status buttons stay built
                // and are only unchecked.
                audit = 0;
                type = 0;
                status = 0;
                frgAuditStatus.clearCheck();
                frgProperty.clearCheck();
                frgStatus.clearCheck();
                frgType.clearCheck();
                break;
            case R.id.btn_confirm:
                // confirm
                onConfirm();
                break;
        }
    }

    /**
     * This receives the result Bundle keyed by NATURE, AUDIT, TYPE and STATUS.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Bundle result);
    }
}
