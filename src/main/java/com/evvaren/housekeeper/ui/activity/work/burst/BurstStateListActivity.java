/*
 * Shows a paged list of emergency records for one of three statuses, with a tab and a count badge
 * for each status. onResume, pull-to-refresh, load-more and tab selection all call getPage, which
 * sends the shared index and the current emergenciesStatus to the server. Its response sets
 * totalPage, refreshes the badges from the extra counts, and replaces or extends records before
 * handing them to the adapter built in initPresenter. The adapter colours every row from the
 * activity's current status, not from the row itself.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmetor.base.XActivity;
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter;
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder;
import com.google.android.material.tabs.TabLayout;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.emergencies.BurstList;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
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

public class BurstStateListActivity extends XActivity {

    /**
     * Assigned by BurstStateListActivity$$ViewBinder and set back to null by its unbind.
     */
    TextView tvWeek;
    TabLayout tl;
    RecyclerView rcl;
    SmartRefreshLayout srl;
    TextView tvEmpty;
    private String communityId;
    private String companyId;
    /**
     * 1-based number of the last page requested; reset to 1 for a fresh list, raised by load-more
     * and lowered again if that request fails.
     */
    private long index = 1;
    SuperRecyclerAdapter<BurstList.RecordsBean> adapter;
    private String userId;
    String emergenciesStatus = "todo";
    /**
     * Page count from the last successful response; load-more only proceeds while index is below
     * it.
     */
    private long totalPage;
    /**
     * Rows shown so far; page 1 replaces them and later pages extend them.
     */
    List<BurstList.RecordsBean> records = new ArrayList<>();
    List<String> counts = new ArrayList<>();
    /**
     * Badge of the last tab added in initView.
     */
    TextView textCount;
    /**
     * Badge views in tab order, one per tab added in initView.
     */
    List<TextView> textViews = new ArrayList<>();
    BurstList.ExtraBean extra;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen reloads the current status from page 1, so the list is rebuilt
        // rather than appended to.
        index = 1;
        getPage(emergenciesStatus);
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText(R.string.td_material_proruption);
        // The adapter field is only assigned in initPresenter, so that must already have run for
        // rows to appear.
        rcl.setLayoutManager(new LinearLayoutManager(this));
        rcl.setAdapter(adapter);
        getPage(emergenciesStatus);


        srl.setRefreshHeader(new MaterialHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));

        srl.setEnableRefresh(true);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                // Setting totalPage to 1 blocks load-more until the reloaded response supplies the
                // real page count.
                totalPage = 1;
                getPage(emergenciesStatus);
            }
        });

        srl.setEnableAutoLoadMore(true);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, load-more at index 2 fetches page 3; at index 3 it only closes
                // the footer and shows a last-page toast.
                if (index < totalPage) {
                    index++;
                    getPage(emergenciesStatus);
                } else {
                    ViewUtils.closeRefresh(srl);
                    ToastUtil.showShort("已经是最后一页了");
                }
            }
        });

        // One tab per entry of burst_tags; each custom view holds tv_title for the label and
        // tv_message for the count badge.
        String[] tags = getResources().getStringArray(R.array.burst_tags);
        tl.removeAllTabs();
        for (int i = 0; i < tags.length; i++) {

            tl.addTab(tl.newTab().setText(tags[i]));
            TabLayout.Tab tab = tl.getTabAt(i);
            tab.setCustomView(R.layout.item_custom_tab);
            if (i == 0) {
                tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title).setSelected(true);
            }
            TextView tv_title = tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title);

            textCount = tab.getCustomView().findViewById(R.id.tv_message);
            textViews.add(textCount);
            // Badges start hidden and are filled here only when counts already has one entry per
            // tab; otherwise getPage's response fills them.
            textCount.setVisibility(View.INVISIBLE);
            if (counts.size() >= tags.length) {
                // Counts longer than two digits show as 99+, e.g. 150 becomes 99+ while 42 stays,
                // and a count of "0" keeps the badge hidden.
                textCount.setText(counts.get(i).length() > 2 ? "99+" : counts.get(i));
                textCount.setVisibility("0".equals(counts.get(i)) ? View.INVISIBLE : View.VISIBLE);
            }

            tv_title.setText(tags[i]);
        }
        tl.setVisibility(View.VISIBLE);
        (tl.getTabAt(0).getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title)).setSelected(true);
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title);
                tv.setSelected(true);
                emergenciesStatus = "todo";
                if ("已完成".equals(tv.getText().toString())) {
                    emergenciesStatus = "done";
                } else if ("待处理".equals(tv.getText().toString())) {
                    emergenciesStatus = "todo";
                } else {
                    emergenciesStatus = "close";
                }
                // Changing tabs starts the new status from its first page.
                index = 1;
                getPage(emergenciesStatus);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Selection is shown through tv_title's selected state, so the previous tab's
                // title has to be unselected here.
                tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initPresenter() {
        // Ids come from shared preferences; communityId is stored as a long and turned into a
        // string for the request map.
        companyId = SPUtils.getSharedStringData(getApplicationContext(), "companyId");
        communityId = SPUtils.getSharedlongData(getApplicationContext(), "communityId") + "";
        userId = SPUtils.getSharedStringData(this, "userId");
        adapter = new SuperRecyclerAdapter<BurstList.RecordsBean>(this) {

            @Override
            public int getLayoutAsViewType(BurstList.RecordsBean recordsBeans, int viewType) {
                // Every row uses the same layout whatever the view type.
                return R.layout.layout_burst_list_item2;
            }

            @Override
            public void convert(SuperRecyclerHolder holder, final BurstList.RecordsBean recordsBean, int position, int viewType) {
                holder.setText(R.id.tv_theme, recordsBean.getTheme());
                holder.setText(R.id.tv_state, recordsBean.getEmergenciesStatusName());
                holder.setText(R.id.tv_proj, recordsBean.getCommunityName());
                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_time, recordsBean.getOccurrenceTime());
                holder.setText(R.id.tv_name, recordsBean.getSubmitter());
                holder.setText(R.id.tv_level, recordsBean.getLevelName());

                View vTag = holder.getViewById(R.id.vTag);
                TextView tvState = (TextView) holder.getViewById(R.id.tv_state);
                // Row colours follow the selected tab's status held by the activity, not a status
                // read from the record.
                if ("todo".equals(emergenciesStatus)) {
                    vTag.setBackgroundResource(R.color.colorYellow_bg);
                    tvState.setBackgroundResource(R.color.colorYellow_bg);
                    tvState.setTextColor(ContextCompat.getColor(BurstStateListActivity.this, R.color.black));
                } else if ("done".equals(emergenciesStatus)) {
                    vTag.setBackgroundResource(R.color.colorGreen_bg);
                    tvState.setBackgroundResource(R.color.colorGreen_bg);
                    tvState.setTextColor(ContextCompat.getColor(BurstStateListActivity.this, R.color.white));
                } else if ("close".equals(emergenciesStatus)) {
                    vTag.setBackgroundResource(R.color.colorGray_bg);
                    // Closed rows show an image behind the status field, so its text is cleared.
                    tvState.setBackgroundResource(R.mipmap.icon_burst_close);
                    tvState.setText("");
                }

                holder.setOnItemClickListenner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Only the record id is passed on, under the key id.
                        bundle.putString("id", recordsBean.getId());
                        transAty(BurstInfoListActivity.class, bundle);
                    }
                });

            }
        };
    }

    /**
     * Requests one page of ten records for the given status, sorted by id descending with range
     * me, using the shared index as the page number.
     */
    private void getPage(final String type) {
        // Without a network the call closes any refresh spinner and says so.
        if (!NetWorkUtils.isNetConnected(this)) {
            ViewUtils.closeRefresh(srl);
            ToastUtil.showShort("请连接网络");
            return;
        }

        Map map = new HashMap();
        map.put("communityId", communityId);
        map.put("companyId", companyId);
        map.put("emergenciesStatus", type);
        map.put("order", "desc");
        map.put("orderField", "id");
        map.put("range", "me");
        map.put("limit", "10");
        map.put("page", index);

        RetrofitUtils.getPage(this, map, new AbstractSubscriber<BaseResponse<BurstList>>() {

            @Override
            public void onSuccess(BaseResponse<BurstList> data) {
                System.out.println(data.toString());
                ViewUtils.closeRefresh(srl);
                // A non-zero code only logs the message; the list, badges and page count keep
                // their old values.
                if (data.code == 0) {
                    if (data.data != null) {
                        totalPage = data.data.getPages();
                        extra = data.data.getExtra();
                        // Counts are rebuilt from every response, so the badges follow the server
                        // even while paging.
                        counts.clear();
                        if (extra != null) {
                            counts.add(extra.getTodo() + "");
                            counts.add(extra.getDone() + "");
                            counts.add(extra.getClose() + "");
                        }
                        // badges are only updated when there is one per count
                        for (int i = 0; i < counts.size() && textViews.size() == counts.size(); i++) {
                            textViews.get(i).setText(counts.get(i).length() > 2 ? "99+" : counts.get(i));
                            textViews.get(i).setVisibility("0".equals(counts.get(i)) ? View.INVISIBLE : View.VISIBLE);

                            if (textCount != null) {
                                textCount.setText(counts.get(i).length() > 2 ? "99+" : counts.get(i));
                                System.out.println("提出数据===" + counts.get(i) + "0".equals(counts.get(i)));
                                textCount.setVisibility("0".equals(counts.get(i)) ? View.INVISIBLE : View.VISIBLE);
                            }
                        }
                        List<BurstList.RecordsBean> pageRecords = data.data.getRecords();
                        // A new list is built from the current rows plus the fetched page, e.g. 10
                        // shown and 10 fetched give 20 items, leaving the list the adapter already
                        // holds unchanged.
                        if (index > 1 && pageRecords != null && records != null) {
                            List<BurstList.RecordsBean> merged = new ArrayList<>(records);
                            merged.addAll(pageRecords);
                            pageRecords = merged;
                        }
                        records = pageRecords;
                        // The first page replaces the list; later pages are appended to it.
                        adapter.setDatas(records);

                        // With no rows the refresh layout is hidden and tvEmpty is given the
                        // no-data text; otherwise the refresh layout is shown again.
                        if (adapter.getItemCount() == 0) {
                            setGone(srl);
                            tvEmpty.setText(getString(R.string.no_data));
                        } else {
                            setVisible(srl);
                        }
                    }
                } else {
                    LogUtils.logd("getTypeList", data.msg);
                }
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                ViewUtils.closeRefresh(srl);
                // A failed load-more undoes its page bump: index raised from 2 to 3 drops back to
                // 2, so the next load-more asks for page 3 again; a failed page 1 leaves index at
                // 1.
                if (index > 1) {
                    index--;
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }


    @Override
    public int getLayoutId() {
        // The layout must contain the five view ids the binder looks up, or binding fails.
        return R.layout.activity_burst_state_list;
    }
}
