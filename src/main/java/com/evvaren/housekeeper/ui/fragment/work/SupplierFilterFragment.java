/*
 * Shows a filter panel for suppliers with three groups: a fixed audit-status group, a
 * single-choice supplier type group built from a server list, and a multi-choice cooperate group
 * whose options are fetched for the chosen type. The starting type, cooperate ids and status
 * arrive as arguments from newInstance, with the id list carried as a JSON string. onCreate
 * restores these values and starts the type request. Choosing a type clears the cooperate ids and
 * reloads the options for that type. Confirm sends type, cooperate as JSON and status back to the
 * host through OnFragmentInteractionListener.
 */
package com.evvaren.housekeeper.ui.fragment.work;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractFragment;
import com.evvaren.housekeeper.bean.contract.BaseResult;
import com.evvaren.housekeeper.bean.contract.SupplierCooperateBean;
import com.evvaren.housekeeper.bean.contract.SupplierTypeBean;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.widget.FlowRadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商筛选
 */
public class SupplierFilterFragment extends AbstractFragment {
    /**
     * These fields are assigned by SupplierFilterFragment$$ViewBinder. frgCooperate is filled with
     * CheckBoxes; frgSupplierType is filled with radio buttons.
     */
    FlowRadioGroup frgAuditStatus;
    FlowRadioGroup frgSupplierType;
    FlowRadioGroup frgCooperate;
    Button btnReset;
    Button btnConfirm;
    /**
     * These keys are shared by the arguments and the result Bundle. In both places, COOPERATE maps
     * to a JSON string of ids.
     */
    public static final String TYPE = "type";
    public static final String COOPERATE = "cooperate";
    public static final String STATUS = "status";

    /**
     * Current selection: type is a server id, cooperate holds the checked cooperate ids, and
     * status is an audit code. 0 means no choice in that group.
     */
    private long type;
    private List<Long> cooperate = new ArrayList<>();
    private int status;

    /**
     * Gson is used both to parse the cooperate JSON and to convert untyped response data into bean
     * lists.
     */
    private Gson gson=new Gson();

    private List<SupplierTypeBean> supplierTypeList = new ArrayList<>();
    private List<SupplierCooperateBean> supplierCooperateList = new ArrayList<>();

    private OnFragmentInteractionListener mListener;

    public SupplierFilterFragment() {
    }

    public static SupplierFilterFragment newInstance(long type, List<Long> cooperate, int status) {
        SupplierFilterFragment fragment = new SupplierFilterFragment();
        Bundle args = new Bundle();
        args.putLong(TYPE, type);
        // The id list travels as a JSON string, which onCreate parses back into an
        // ArrayList<Long>.
        args.putString(COOPERATE, JsonUtils.toJson(cooperate));
        args.putInt(STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getLong(TYPE);
            // The TypeToken fixes the element type as Long. Gson would otherwise read plain JSON
            // numbers as Double, and contains checks against the long ids would not match.
            cooperate = gson.fromJson(getArguments().getString(COOPERATE), new TypeToken<ArrayList<Long>>() {
            }.getType());
            status = getArguments().getInt(STATUS);
        }
        // The type list is requested as soon as the fragment is created, which leaves
        // initPresenter empty.
        getSupplierType();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_supplier_filter;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        frgAuditStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id maps as follows: rb_await gives 1, rb_pass 2 and rb_reject 3. No
                // checked button, as after clearCheck, gives 0.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_await:
                        status = 1;
                        break;
                    case R.id.rb_pass:
                        status = 2;
                        break;
                    case R.id.rb_reject:
                        status = 3;
                        break;
                    default:
                        status = 0;
                        break;
                }
            }
        });
    }

    private void getSupplierType() {
        RetrofitUtils.getSupplierTypeList(new AbstractSubscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String code, String message) {

            }

            @Override
            public void onSuccess(BaseResult o) {
                // A null context means the fragment is no longer attached, so the response is
                // dropped instead of being used to build views.
                if (getContext() == null) {
                    return;
                }
                if (o.code == 0) {
                    // o.data is untyped, so it is written back to JSON and read again with a
                    // TypeToken to get SupplierTypeBean objects.
                    supplierTypeList = gson.fromJson(gson.toJson(o.data), new TypeToken<List<SupplierTypeBean>>() {
                    }.getType());
                    initSupplierTypeView();
                } else {
                    ToastUtil.showShort(o.msg);
                }
            }
        });
    }

    private void initSupplierTypeView() {
        // The old buttons are removed so that a rerun does not duplicate them.
        frgSupplierType.removeAllViews();
        for (final SupplierTypeBean bean : supplierTypeList) {
            RadioButton radioButton = new RadioButton(getContext());
            int padding = DisplayUtil.dip2px(12);
            int margin = DisplayUtil.dip2px(8);

            // When the current type matches this bean, its button is pre-checked and that type's
            // cooperate options are loaded at once. This path does not clear cooperate, so the ids
            // from the arguments are kept.
            radioButton.setChecked(type == bean.getId());
            if (type == bean.getId()) {
                getSupplierCooperate(type);
            }
            radioButton.setText(bean.getSupplierType());
            radioButton.setTextSize(11);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setPadding(padding, 0, padding, 0);
            radioButton.setTextColor(getResources().getColorStateList(R.color.color_contract_radio));
            radioButton.setBackgroundResource(R.drawable.selector_contract_radio_btn_bg);
            radioButton.setButtonDrawable(null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, padding, margin, 0);
            radioButton.setLayoutParams(params);

            radioButton.setMinWidth(DisplayUtil.dip2px(82));
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Choosing a type empties cooperate before the options for the new type are
                    // fetched. For example, switching from type 5 to type 7 leaves no ids and
                    // rebuilds the boxes from type 7's list.
                    if (isChecked) {
                        type = bean.getId();
                        cooperate.clear();
                        getSupplierCooperate(type);
                    }
                }
            });
            frgSupplierType.addView(radioButton);
        }
    }

    private void getSupplierCooperate(long type) {
        RetrofitUtils.getSupplierCooperateList(type, new AbstractSubscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String code, String message) {

            }

            @Override
            public void onSuccess(BaseResult o) {
                if (getContext() == null) {
                    return;
                }
                if (o.code == 0) {
                    // The same JSON round trip with a TypeToken is used here to get
                    // SupplierCooperateBean objects.
                    supplierCooperateList = gson.fromJson(gson.toJson(o.data), new TypeToken<ArrayList<SupplierCooperateBean>>() {
                    }.getType());
                    initCoopperateView();
                } else {
                    ToastUtil.showShort(o.msg);
                }
            }
        });
    }

    private void initCoopperateView() {
        // The group is rebuilt from scratch on each load and on reset. Each box starts checked
        // when its id is already in cooperate, so ids from the arguments show as selected.
        frgCooperate.removeAllViews();
        for (final SupplierCooperateBean bean : supplierCooperateList) {
            CheckBox checkBox = new CheckBox(getContext());
            int padding = DisplayUtil.dip2px(12);
            int margin = DisplayUtil.dip2px(8);

            checkBox.setText(bean.getCooperate());
            checkBox.setTextSize(11);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setPadding(padding, 0, padding, 0);
            checkBox.setTextColor(getResources().getColorStateList(R.color.color_contract_radio));
            checkBox.setBackgroundResource(R.drawable.selector_contract_radio_btn_bg);
            checkBox.setButtonDrawable(null);


            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, padding, margin, 0);
            checkBox.setLayoutParams(params);

            checkBox.setChecked(cooperate.contains(bean.getId()));
            checkBox.setMinWidth(DisplayUtil.dip2px(82));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The id is toggled by whether it is present, not by isChecked. For example,
                    // with cooperate [3], tapping box 3 leaves [] and tapping it again gives [3].
                    if (cooperate.contains(bean.getId())) {
                        cooperate.remove(bean.getId());
                    } else {
                        cooperate.add(bean.getId());
                    }
                }
            });
            frgCooperate.addView(checkBox);
        }
    }

    /**
     * Nothing is sent without an attached listener. The ids go out as JSON, the same form
     * newInstance takes.
     */
    private void onConfirm() {
        if (mListener != null) {
            Bundle bundle = new Bundle();
            bundle.putLong(TYPE, type);
            bundle.putString(COOPERATE, JsonUtils.toJson(cooperate));
            bundle.putInt(STATUS, status);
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
        // Clearing the reference keeps onConfirm from reaching a detached host.
        mListener = null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.evvaren.housekeeper.beta.R.id.btn_reset:
                // reset
                status = 0;
                frgAuditStatus.clearCheck();
                type = 0;
                frgSupplierType.clearCheck();
                cooperate.clear();
                supplierCooperateList.clear();
                initCoopperateView();
                break;
            case R.id.btn_confirm:
                // confirm
                onConfirm();
                break;
        }
    }

    /**
     * This receives the result Bundle keyed by TYPE, COOPERATE and STATUS.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Bundle result);
    }
}
