/*
 * Shows a paged, searchable list of suppliers that can be filtered. Each row opens a detail screen
 * for its supplier. getData builds a request from the current page, the search text and the
 * filters. It then appends the returned records to supplierList, which the adapter displays.
 * Pull-to-refresh, the keyboard search action and a filter result sent back from the drawer
 * fragment each reset paging to page 1 and reload. Load-more advances the page until current
 * reaches pages. The page counters are rolled back when a request fails, so a later load-more asks
 * for the same page again.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.RecyclerViewHolder;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.contract.BaseList;
import com.evvaren.housekeeper.bean.contract.BaseResult;
import com.evvaren.housekeeper.bean.contract.SupplierListBean;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.adapter.RVEmpBaseAdapter;
import com.evvaren.housekeeper.ui.fragment.work.SupplierFilterFragment;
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

/**
 * Receives filter choices from the drawer fragment through onFragmentInteraction.
 */
public class SupplierListActivity extends AbstractActivity implements SupplierFilterFragment.OnFragmentInteractionListener {

    EditText etQuery;
    RecyclerView rvList;
    SmartRefreshLayout srlList;
    DrawerLayout drawerLayout;
    FrameLayout filterContainer;

    /**
     * Renders supplierList directly, so every change to that list is followed by a
     * notifyDataSetChanged call.
     */
    private RVEmpBaseAdapter<SupplierListBean> adapter;
    private List<SupplierListBean> supplierList = new ArrayList<>();
    /**
     * After a successful load these hold the server's page numbers. For example, with current=2
     * and pages=3, one more load-more is allowed.
     */
    private int current = 0, pages = 0;

    /**
     * The filter values type, status and cooperate are left out of the request while they are 0 or
     * empty.
     */
    private long type;
    private int status;
    private List<Long> cooperate = new ArrayList<>();

    /**
     * Starts the first load at whatever page current holds at that moment.
     */
    @Override
    public void initPresenter() {
        getData();
    }

    /**
     * Sets up the row adapter, list layout and refresh behaviour. It runs at the end of initView.
     */
    private void initAdapter() {
        adapter = new RVEmpBaseAdapter<SupplierListBean>(this, supplierList, R.layout.item_contract_supplier) {
            @Override
            public void convert(RecyclerViewHolder holder, SupplierListBean item, int i) {
                TextView tvSupplierCompany = (TextView) holder.getItemView(R.id.tv_supplier_company);
                TextView tvSupplierAuditStatus = (TextView) holder.getItemView(R.id.tv_supplier_audit_status);
                TextView tvSupplierNo = (TextView) holder.getItemView(R.id.tv_supplier_no);
                TextView tvSupplierType = (TextView) holder.getItemView(R.id.tv_supplier_type);
                TextView tvSupplierCooperate = (TextView) holder.getItemView(R.id.tv_supplier_cooperate);
                TextView tvSupplierCity = (TextView) holder.getItemView(R.id.tv_supplier_city);
                LinearLayout llContainer = (LinearLayout) holder.getItemView(R.id.ll_container);

                tvSupplierCompany.setText(item.getSupplierName());
                tvSupplierNo.setText(item.getSupplierNo());
                tvSupplierType.setText(item.getSupplierType());
                tvSupplierCooperate.setText(item.getCooperate());
                tvSupplierCity.setText(item.getAreaName());
                // Audit status 1, 2 and 3 each pick a label, a text colour (warning, success,
                // danger) and a background. Any other value shows a fallback label without
                // changing colours.
                switch (item.getAuditStatus()) {
                    case 1:
                        tvSupplierAuditStatus.setText("待审核");
                        tvSupplierAuditStatus.setTextColor(SupplierListActivity.this.getResources().getColor(R.color.colorWarning));
                        tvSupplierAuditStatus.setBackgroundResource(R.drawable.bg_tv_shape_audit_await);
                        break;
                    case 2:
                        tvSupplierAuditStatus.setText("审核通过");
                        tvSupplierAuditStatus.setTextColor(SupplierListActivity.this.getResources().getColor(R.color.colorSuccess));
                        tvSupplierAuditStatus.setBackgroundResource(R.drawable.bg_tv_shape_audit_pass);
                        break;
                    case 3:
                        tvSupplierAuditStatus.setText("审核驳回");
                        tvSupplierAuditStatus.setTextColor(SupplierListActivity.this.getResources().getColor(R.color.colorDanger));
                        tvSupplierAuditStatus.setBackgroundResource(R.drawable.bg_tv_shape_audit_reject);
                        break;
                    default:
                        tvSupplierAuditStatus.setText("状态异常");
                        break;
                }

                // Passes the supplier id as the "id" extra so that SupplierDetailActivity can load
                // that supplier.
                llContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, SupplierDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Starts a refresh animation as soon as the list is set up.
        srlList.autoRefresh();
        srlList.setRefreshHeader(new MaterialHeader(this));
        srlList.setRefreshFooter(new ClassicsFooter(this));
        // A pull-down empties the list and sets both counters to 1 before reloading. This way the
        // success handler treats the reply as the first page.
        srlList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                supplierList.clear();
                adapter.notifyDataSetChanged();
                current = 1;
                pages = 1;
                getData();
            }
        });
        srlList.setEnableAutoLoadMore(true);//代表在列表控件滑动到底部的时候自动调出加载更多的数据
        // When the list is scrolled or pulled past its end, asks for the next page only while
        // pages remain.
        srlList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, current=3 and pages=3 falls to the else branch: loading stops, a
                // last-page toast is shown and the footer is marked as having no more data.
                if (current < pages) {
                    current++;
                    getData();
                    srlList.setNoMoreData(false);
                } else {
                    ViewUtils.closeRefresh(srlList);
                    ToastUtil.showShort("已经是最后一页了");
                    srlList.setNoMoreData(true);
                }

            }
        });

    }

    /**
     * Sends 10 records per page. current is used as the page number.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("page", current);
        // A single selected status or type is wrapped in a one-element array, because the request
        // fields are lists.
        if (status != 0) {
            int[] auditStatusList = {status};
            map.put("auditStatusList", auditStatusList);
        }
        if (type != 0){
            Long[] typeList = {type};
            map.put("supplierTypeIdList", typeList);
        }

        // The cooperation ids are sent as the list itself, and only when at least one is selected.
        if (cooperate.size() > 0) {
            map.put("supplierCooperateIdList", cooperate);
        }
        // The trimmed search text is always sent, even when it is empty.
        map.put("nameOrCode", etQuery.getText().toString().trim());

        // The refresh indicator is closed in both onSuccess and onFailed, so neither outcome
        // leaves it spinning.
        RetrofitUtils.getSupplierList(this, map, new AbstractSubscriber<BaseResult<BaseList<SupplierListBean>>>() {
            @Override
            public void onSuccess(BaseResult<BaseList<SupplierListBean>> result) {
                ViewUtils.closeRefresh(srlList);
                // A code of 0 means success. Any other code rolls back a load-more increment and
                // shows the server message.
                if (result.code == 0) {
                    //加载第一页时清空旧数据
                    if (current == 1) {
                        supplierList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // An empty page leaves pages and current unchanged, so the next load-more
                    // repeats the same page number.
                    if (result.data.getRecords().size() > 0) {
                        supplierList.addAll(result.data.getRecords());
                        pages = result.data.getPages();
                        current = result.data.getCurrent();
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // Only pages above the first are rolled back, so a failed first load keeps
                    // current at 1.
                    if (current > 1) {
                        current--;
                    }
                    ToastUtil.showShort(result.msg);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String code, String msg) {
                // Undoes the increment made in onLoadMore. For example, if loading page 3 fails,
                // current drops to 2, and the next load-more asks for 3 again.
                if (current > 1) {
                    current--;
                }
                ViewUtils.closeRefresh(srlList);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("供应商列表");
        // Replaces the right title action with a filter icon and no text. Tapping it slides the
        // filter drawer in from the end edge.
        tvBaseRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_filter), null, null, null);
        tvBaseRight.setVisibility(View.VISIBLE);
        tvBaseRight.setText("");
        tvBaseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.END); // 打开菜单栏

            }
        });
        // The keyboard's search action restarts from page 1 with an emptied list. Clearing focus
        // also makes the focus listener below hide the keyboard.
        etQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    current = 1;
                    supplierList.clear();
                    adapter.notifyDataSetChanged();
                    etQuery.clearFocus();
                    getData();
                }
                // Returning false leaves the editor free to apply its default handling of the
                // action as well.
                return false;
            }
        });
        // Hides the soft keyboard whenever the search box loses focus.
        etQuery.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager)
                            getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });


        // Adds the filter fragment before the adapter exists. The adapter's setup then calls
        // autoRefresh.
        setRightSlideLayout();
        initAdapter();
    }

    /**
     * Gives the fragment the current type, cooperation list and status, so that it can start from
     * these values.
     */
    private void setRightSlideLayout() {
        getSupportFragmentManager().beginTransaction().
                replace(R.id.fl_filter_container, SupplierFilterFragment.newInstance(type,cooperate ,status))
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_supplier_list;
    }

    /**
     * Always closes the drawer. Filters are only replaced and the list is only reloaded when a
     * bundle is supplied.
     */
    @Override
    public void onFragmentInteraction(Bundle bundle) {
        drawerLayout.closeDrawer(Gravity.END);
        if (bundle != null) {
            // Bundle getters return 0 for a missing key, and 0 drops that filter from the next
            // request.
            type = bundle.getLong("type");
            String cooperateJson = bundle.getString("cooperate");
            Gson gson = new Gson();
            // Cooperation ids arrive as a JSON string and are parsed into a list of Long.
            cooperate = gson.fromJson(cooperateJson, new TypeToken<List<Long>>() {
            }.getType());
            status = bundle.getInt("status");
            // A new filter set always starts again from the first page with an emptied list.
            current = 1;
            supplierList.clear();
            adapter.notifyDataSetChanged();
            getData();
        }

    }
}
