/*
 * Lists the current user's own emergency records page by page, 20 per request, newest id first,
 * and opens a record's detail screen on tap. initPresenter reads the company and community ids
 * from shared preferences, sets up the adapter, loads page 1, then configures pull-to-refresh and
 * load-more. index and totalPage are shared between getPage and the listeners. Refresh resets
 * index to 1, load-more advances it only while it is below totalPage, and a failed request steps
 * it back. A "refresh" event, such as the one posted after a close review, reloads the first page.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmetor.base.XActivity;
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter;
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.emergencies.BurstList;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.util.EventBusUtils;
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
 * 突发事件 我的记录
 */
public class EmergenciesActivity extends XActivity {

    /**
     * Built in initPresenter and given the merged records after each successful page.
     */
    SuperRecyclerAdapter<BurstList.RecordsBean> adapter;
    FrameLayout fl;
    Button btn_add_emergencies;
    SmartRefreshLayout srl;
    RecyclerView rcl_emergencies;
    TextView tvEmpty;

    /**
     * The 1-based page number last requested; getPage sends it as "page".
     */
    private int index = 1;
    private String communityId;
    private String companyId;
    private String id;
    /**
     * Page count from the last successful reply; load-more compares index against it.
     */
    private long totalPage;
    /**
     * All rows loaded so far, replaced by a new list on each successful reply.
     */
    List<BurstList.RecordsBean> records = new ArrayList<BurstList.RecordsBean>();

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("我的突发事件");
    }

    public void click(View v) {
        startActivity(new Intent(this, SubmitEmergenciesActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emergencies;
    }

    @Override
    public void initPresenter() {
        companyId = SPUtils.getSharedStringData(getApplicationContext(), "companyId");
        // The community id is stored as a long and sent as its decimal text, for example "12".
        communityId = SPUtils.getSharedlongData(getApplicationContext(), "communityId") + "";

        // Each row shows level, theme, status, community and time. A tap opens
        // BurstInfoListActivity with the record id under "id".
        adapter = new SuperRecyclerAdapter<BurstList.RecordsBean>(this) {

            @Override
            public void convert(SuperRecyclerHolder holder, final BurstList.RecordsBean recordsBean, int position, int viewType) {
                holder.setText(R.id.tv_level, recordsBean.getLevelName());
                holder.setText(R.id.tv_theme, recordsBean.getTheme());
                holder.setText(R.id.tv_state, recordsBean.getEmergenciesStatusName());
                holder.setText(R.id.tv_name, recordsBean.getCommunityName());
                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_time, recordsBean.getOccurrenceTime());
                holder.setOnItemClickListenner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("id", recordsBean.getId());
                        transAty(BurstInfoListActivity.class, b);
                    }
                });
            }

            @Override
            public int getLayoutAsViewType(BurstList.RecordsBean recordsBean, int position) {
                return R.layout.layout_burst_list_item;
            }
        };


        rcl_emergencies.setLayoutManager(new LinearLayoutManager(this));
        rcl_emergencies.setAdapter(adapter);
        // Page 1 loads once at start; later loads come from the refresh and load-more listeners or
        // from a "refresh" event.
        getPage();
        srl.setRefreshHeader(new MaterialHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setEnableRefresh(true);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1; totalPage stays 1 until the reply sets the
                // real count.
                index = 1;
                totalPage = 1;
                getPage();
            }
        });
        srl.setEnableAutoLoadMore(true);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With totalPage 3, load-more fetches pages 2 and 3. At index 3 it only closes the
                // footer and shows a last-page toast.
                if (index < totalPage) {
                    index++;
                    getPage();
                } else {
                    ViewUtils.closeRefresh(srl);
                    ToastUtil.showShort("已经是最后一页了");
                }
            }
        });


    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        if (EventBusUtils.INSTANCE.isTest_msg(msg)) {
            String data = msg.obj.toString();

            // A "refresh" message, such as the one the close screen posts, reloads from the first
            // page.
            if (data.equals("refresh")) {
                index = 1;
                getPage();
            }
        }
    }

    private void getPage() {

        // With no network the request is skipped and a running refresh animation is closed.
        if (!NetWorkUtils.isNetConnected(this)) {
            ViewUtils.closeRefresh(srl);
            ToastUtil.showShort("请连接网络");
            return;
        }
        // The query asks for all statuses, only the user's own records ("range" "me"), ordered by
        // id descending, 20 per page.
        Map<String, Object> map = new HashMap<>();
        map.put("communityId", communityId);
        map.put("companyId", companyId);
        map.put("emergenciesStatus", "all");
        map.put("order", "desc");
        map.put("orderField", "id");
        map.put("range", "me");
        map.put("limit", "20");
        map.put("page", index);
        RetrofitUtils.getPage(this, map, new AbstractSubscriber<BaseResponse<BurstList>>() {
            @Override
            public void onSuccess(BaseResponse<BurstList> response) {
                ViewUtils.closeRefresh(srl);
                System.out.println(response.toString());

                // Only code 0 changes the list; any other code is logged and leaves the shown rows
                // unchanged.
                if (response.code == 0) {
                    totalPage = response.data.getPages();
                    // Page 1 starts from an empty list, and later pages copy the earlier rows
                    // first. So with 20 rows shown, a refresh returning 5 leaves 5, while page 2
                    // returning 5 gives 25.
                    List<BurstList.RecordsBean> merged = index == 1
                            ? new ArrayList<BurstList.RecordsBean>()
                            : new ArrayList<BurstList.RecordsBean>(records);
                    merged.addAll(response.data.getRecords());
                    records = merged;

                    // Page 1 replaces the shown data; later pages are appended after the earlier ones.
                    adapter.setDatas(records);
                    // With no rows the refresh layout is hidden and the empty text is set; any row
                    // makes the layout visible again.
                    if (adapter.getItemCount() == 0) {
                        setGone(srl);
                        tvEmpty.setText(getString(R.string.no_data));
                    } else {
                        setVisible(srl);
                    }

                } else {
                    LogUtils.logd("getTypeList", response.msg);
                }
            }

            // A failed load-more steps index back so the next pull asks for the same page again;
            // at page 1 index stays 1.
            @Override
            public void onFailed(String code, String message) {
                ViewUtils.closeRefresh(srl);
                if (index > 1) {
                    index--;
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
