/*
 * A menu screen for contracts that opens either the supplier list or the contract list when the
 * matching row is tapped. The generated binder fills the two row fields. onResume then attaches
 * this activity as their click listener and sets the title, and onClick routes by view id.
 */
package com.evvaren.housekeeper.ui.activity.work;

import android.view.View;
import android.widget.LinearLayout;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.ui.activity.work.contract.ContractListActivity;
import com.evvaren.housekeeper.ui.activity.work.contract.SupplierListActivity;

/**
 * 合同处理
 */

public class ContractHandlerActivity extends AbstractActivity implements View.OnClickListener {
    LinearLayout llSupplier;
    LinearLayout llContract;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but setOnClickListener replaces the previous listener, so taps are
        // never handled twice.
        llSupplier.setOnClickListener(this);
        llContract.setOnClickListener(this);

        tvBaseTitle.setText("合同管理");
    }

    @Override
    public void onClick(View v) {
        // Only the two row ids lead anywhere; clicks from any other view fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.ll_supplier:
                startActivity(SupplierListActivity.class);
                break;
            case R.id.ll_contract:
                startActivity(ContractListActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_handler;
    }

    /**
     * Left empty because this screen keeps no presenter.
     */
    @Override
    public void initPresenter() {

    }

}
