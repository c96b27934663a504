/*
 * Shows a paged, searchable and filterable list of contracts in a pull-to-refresh RecyclerView.
 * Every load goes through getContractList, which builds request parameters from the search text,
 * the four filter fields and the page counter, then merges the returned page into the shared list
 * the adapter draws from. Searching, pull-to-refresh and filter changes from the drawer fragment
 * all clear the list and reset current to 1 before calling it. Load-more advances current only
 * while it is below pages, and tapping an item opens ContractDetailActivity with the contract id.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaydenxiao.common.commonutils.MoneyUtil;
import com.jaydenxiao.common.commonutils.RecyclerViewHolder;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.contract.BaseList;
import com.evvaren.housekeeper.bean.contract.BaseResult;
import com.evvaren.housekeeper.bean.contract.ContractListBean;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.adapter.RVEmpBaseAdapter;
import com.evvaren.housekeeper.ui.fragment.work.ContractFilterFragment;
import com.evvaren.housekeeper.util.ViewUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractListActivity extends AbstractActivity implements ContractFilterFragment.OnFragmentInteractionListener {

    EditText etQuery;
    RecyclerView rvContractList;
    SmartRefreshLayout srlList;
    FrameLayout flContract;//展开筛选条件的FragmentLayout
    DrawerLayout dlContract;

    private RVEmpBaseAdapter<ContractListBean> adapter;//合同列表适配器
    private List<ContractListBean> list = new ArrayList<>();//合同列表
    /**
     * current is the page last requested or loaded, and pages is the total page count reported by
     * the server; load-more compares the two to decide whether another page exists.
     */
    private int current = 0, pages = 0;//页码
    /**
     * A value of 0 in any of these four filters means getContractList leaves that filter out of
     * the request.
     */
    private int contractNature = 0;//合同性质 0是全部
    private int auditStatus = 0;//审核状态 0是全部
    private long status = 0;//合同状态 0是全部
    private long typeId = 0;//合同类型 0是全部

    @Override
    public void initPresenter() {
        // Starts a load with whatever page number current holds at that moment.
        getContractList();
    }

    @Override
    public void initView() {
        super.initView();

        tvBaseTitle.setText("合同列表");
        // The right title button shows only the filter icon, because its text is emptied.
        tvBaseRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_filter), null, null, null);
        tvBaseRight.setVisibility(View.VISIBLE);
        tvBaseRight.setText("");

        //点击右侧图标弹起筛选合同的菜单
        tvBaseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlContract.openDrawer(GravityCompat.END);//右边弹出
            }
        });

        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a new query from page 1; returning
                // false still lets the editor run its default handling for the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                    current = 1;
                    // Clearing focus triggers the focus listener below, which hides the soft
                    // keyboard.
                    etQuery.clearFocus();
                    getContractList();
                }
                return false;
            }
        });

        etQuery.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//编辑器失去焦点时关闭软键盘
                    InputMethodManager imm = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        initAdapter();
        setRightSlideLayout();//设置右侧的筛选合同FramLayout
    }

    private void setRightSlideLayout() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The filter fragment is created with the current filter values; onFragmentInteraction is
        // this activity's side of that fragment's listener interface.
        ft.replace(R.id.fl_filter_contract, ContractFilterFragment.newInstance(contractNature, status, typeId, auditStatus)).commit();
    }


    private void initAdapter() {
        // The adapter shares the list field, so each change to list here is followed by
        // notifyDataSetChanged to keep the rows in step.
        adapter = new RVEmpBaseAdapter<ContractListBean>(this, list, R.layout.item_contract) {
            @Override
            public void convert(RecyclerViewHolder helper, final ContractListBean item, int position) {
                TextView tvName = (TextView) helper.getItemView(R.id.tv_contract_name);
                TextView tvAudit = (TextView) helper.getItemView(R.id.tv_contract_audit_status);
                TextView tvNo = (TextView) helper.getItemView(R.id.tv_contract_no);
                TextView tvType = (TextView) helper.getItemView(R.id.tv_contract_type);
                TextView tvStatus = (TextView) helper.getItemView(R.id.tv_contract_status);
                TextView tvProperty = (TextView) helper.getItemView(R.id.tv_contract_property);
                TextView tvPrice = (TextView) helper.getItemView(R.id.tv_contract_price);
                LinearLayout llContainer = (LinearLayout) helper.getItemView(R.id.ll_container);

                tvName.setText(item.getContractName());
                tvNo.setText(item.getContractNum());
                tvType.setText(item.getContractType());
                tvProperty.setText(item.getContractNatureDescr());
                // A null contract price is shown as 不固定 (not fixed) instead of an amount formatted
                // with two decimals.
                if (item.getContactPrice() != null) {
                    tvPrice.setText(MoneyUtil.MoneyFomatWithTwoPoint(item.getContactPrice().doubleValue()));
                } else {
                    tvPrice.setText("不固定");
                }
                tvStatus.setText(item.getContractStatus());
                // Audit status codes 0 to 4 each get their own label, text color and background;
                // any other code shows 状态异常 (abnormal status) with only the text changed.
                switch (item.getAuditStatus()) {
                    case 0: //已导入
                        tvAudit.setText("已导入");
                        tvAudit.setTextColor(getResources().getColor(R.color.colorSuccess));
                        tvAudit.setBackgroundResource(R.drawable.bg_tv_shape_audit_pass);
                        break;
                    case 1: //待审核
                        tvAudit.setText("待审核");
                        tvAudit.setTextColor(getResources().getColor(R.color.colorWarning));
                        tvAudit.setBackgroundResource(R.drawable.bg_tv_shape_audit_await);
                        break;
                    case 2: //审核通过
                        tvAudit.setText("审核通过");
                        tvAudit.setTextColor(getResources().getColor(R.color.colorSuccess));
                        tvAudit.setBackgroundResource(R.drawable.bg_tv_shape_audit_pass);
                        break;
                    case 3: //审核驳回
                        tvAudit.setText("审核驳回");
                        tvAudit.setTextColor(getResources().getColor(R.color.colorDanger));
                        tvAudit.setBackgroundResource(R.drawable.bg_tv_shape_audit_reject);
                        break;
                    case 4: //撤销
                        tvAudit.setText("撤销");
                        tvAudit.setTextColor(getResources().getColor(R.color.primary_text));
                        tvAudit.setBackgroundResource(R.drawable.bg_tv_shape_audit_undo);
                        break;
                    default: //状态异常
                        tvAudit.setText("状态异常");
                }

                llContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, ContractDetailActivity.class);
                        // The detail screen receives the contract's id under the extra key "id".
                        intent.putExtra("id", item.getId());
                        mContext.startActivity(intent);
                    }
                });
            }
        };

        rvContractList.setLayoutManager(new LinearLayoutManager(this));
        rvContractList.setAdapter(adapter);
        srlList.autoRefresh();

        //设置 Header
        srlList.setRefreshHeader(new MaterialHeader(this));
        //设置 Footer
        srlList.setRefreshFooter(new ClassicsFooter(this));
        //设置下拉刷新监听器
        srlList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1. pages is set to 1 so load-more stays
                // blocked until the first response reports the real page count.
                list.clear();
                adapter.notifyDataSetChanged();
                current = 1;
                pages = 1;
                getContractList();
            }
        });
        //上拉加载
        srlList.setEnableAutoLoadMore(true);
        srlList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with pages 3 and current 2, load-more asks for page 3. On the next
                // pull current is 3, which is not below 3, so the footer closes and no-more-data
                // is set.
                if (current < pages) {
                    current ++;
                    getContractList();
                    srlList.setNoMoreData(false);
                } else {
                    ViewUtils.closeRefresh(srlList);
                    ToastUtil.showShort("已经是最后一页了");
                    srlList.setNoMoreData(true);
                }
            }
        });
    }


    private void getContractList() {
        Map<String, Object> map = new HashMap<>();
        // auditStatus is sent as a one-element array under auditStatusList, while the other
        // filters are sent as single values.
        if (auditStatus != 0)
            map.put("auditStatusList",  new int[]{auditStatus});
        if (contractNature != 0)
            map.put("contractNature", contractNature);
        if (status != 0)
            map.put("contractStatusId", status);
        if (typeId != 0)
            map.put("contractTypeId", typeId);
        // Each request asks for 10 records of the page in current and matches name or code against
        // the trimmed search text.
        map.put("limit", 10);
        map.put("nameOrCode", etQuery.getText().toString().trim());
        map.put("page", current);

        RetrofitUtils.getContractList(this, map, new AbstractSubscriber<BaseResult<BaseList<ContractListBean>>>() {
            @Override
            public void onSuccess(BaseResult<BaseList<ContractListBean>> t) {
                ViewUtils.closeRefresh(srlList);
                // A code of 0 marks success; any other code only shows the server's msg.
                if (t.code == 0) {
                   // On page 1 the list is cleared again, so page 1 results replace whatever rows
                   // are shown.
                   if (current == 1) {
                       list.clear();
                       adapter.notifyDataSetChanged();
                   }
                    // An empty page adds nothing and leaves current and pages unchanged.
                    if (t.data.getRecords().size() > 0) {
                        list.addAll(t.data.getRecords());
                        // current and pages come from the server's response, so the next load-more
                        // compares against the server's page count.
                        current = t.data.getCurrent();
                        pages = t.data.getPages();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showShort(t.msg);
                }
            }

            @Override
            public void onFailed(String errorMsg, String code) {
                ViewUtils.closeRefresh(srlList);
                // A failed load-more steps current back, so the same page is requested again on
                // the next pull; page 1 stays as it is.
                if (current > 1) {
                    current--;
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_list;
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        // Closes the filter drawer, reads the four chosen filters from the keys nature, audit,
        // status and type, and reloads from page 1.
        dlContract.closeDrawer(GravityCompat.END);
        contractNature = bundle.getInt("nature");
        auditStatus = bundle.getInt("audit");
        status = bundle.getLong("status");
        typeId = bundle.getLong("type");
        list.clear();
        adapter.notifyDataSetChanged();
        current = 1;
        getContractList();
    }
}
