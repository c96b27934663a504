/*
 * Shows one patrol point's name and place and, under two tabs, either its pending patrol tasks
 * grouped by start date or its completed tasks as a flat paged list. initPresenter reads the point
 * id, builds the tabs, sets up both list adapters and the refresh layout, and requests the point
 * details. A tab change sets taskStatus, swaps the adapter through showContent and triggers a
 * refresh. Refresh and load-more both go through getData, which uses the shared index and
 * totalPage paging state and fills either patrols or groupList. A header button opens a small
 * popup with two actions: report a problem or open all records.
 */
package com.evvaren.housekeeper.ui.activity.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telmetor.data.enums.Enums;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.RecyclerCommonAdapter;
import com.jaydenxiao.common.commonutils.RecyclerViewHolder;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.base.ContentBean;
import com.evvaren.housekeeper.bean.BaseItemBean;
import com.evvaren.housekeeper.bean.EquipmentLevel;
import com.evvaren.housekeeper.bean.PatrolPosition;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.bean.vo.PatrolTaskGroup;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.activity.todo.PatrolPositionListActivity;
import com.evvaren.housekeeper.ui.activity.todo.PatrolPositionReportActivity;
import com.evvaren.housekeeper.ui.adapter.PatrolPositionToDoAdapter;
import com.evvaren.housekeeper.ui.adapter.TagAdapter;
import com.evvaren.housekeeper.util.ViewUtils;
import com.evvaren.housekeeper.widget.CustomPopWindow;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡逻点扫码任务界面（待办/巡逻记录）
 */
public class PatrolPositionScanTaskActivity extends AbstractActivity {
    TextView tvName;
    TextView tvLocation;
    TabLayout tl;
    RecyclerView rv;
    SmartRefreshLayout srl;
    /**
     * Flat adapter over patrols, shown when taskStatus is 2; it reads the list it was given, so
     * patrols is only cleared and refilled, never reassigned.
     */
    private RecyclerCommonAdapter<PatrolTask> adapter;
    /**
     * Grouped adapter over groupList, shown for any other taskStatus.
     */
    private PatrolPositionToDoAdapter patrolAdapter;

    private List<PatrolTask> patrols = new ArrayList<>();
    /**
     * Patrol point id from the launching intent, or null if the intent had no extras; it is sent
     * as pointId and passed on to the records screen.
     */
    private String id;
    /**
     * Current 1-based page; it is reset to 1 on refresh or tab change and raised by load-more.
     */
    private long index = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_position_scan_task;
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_more_cross), null, null, null);
        tvBaseRight.setVisibility(View.VISIBLE);
        tvBaseRight.setText("");
        tvBaseTitle.setText("巡逻点");
    }

    /**
     * Page count from the last successful response; load-more only fetches while index is below
     * it.
     */
    private long totalPage;
    /**
     * 1 selects pending tasks and 2 completed ones; it picks the adapter, the query parameters and
     * which tab badge is updated.
     */
    private int taskStatus = 1;

    /**
     * When an event with this tag arrives, a pull refresh starts, which reloads page one of the
     * current tab.
     */
    @Subscribe(tags = {@Tag("refresh_patrol_task")})
    public void logOut(Object event) {
        srl.autoRefresh();
    }
    @Override
    public void initPresenter() {
        final Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        // The loop below assumes poi_tags has at least two entries; the first tab's title is
        // marked selected to match the initially selected first tab.
        String[] titles = getResources().getStringArray(R.array.poi_tags);
        tl.addTab(tl.newTab().setText(titles[0]));
        tl.addTab(tl.newTab().setText(titles[1]));

        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            tab.setCustomView(R.layout.item_custom_tab);
            if (i == 0) tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title).setSelected(true);
            TextView tv_title = tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title);
            tv_title.setText(titles[i]);
        }

        //处理tab事件
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected state is kept on the custom title view, and onTabUnselected clears
                // it again.
                TextView tvTitle = tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title);
                tvTitle.setSelected(true);

                //刷新界面
                index = 1;
                // The status is chosen by comparing the tab text with these two literals, so the
                // poi_tags strings must match them exactly; any other text leaves taskStatus
                // unchanged.
                if ("待办任务".equals(tvTitle.getText().toString())) {
                    taskStatus = 1;
                } else if ("巡逻记录".equals(tvTitle.getText().toString())) {
                    taskStatus = 2;
                }

                // The adapter is swapped before the refresh so the reloaded data lands in the list
                // that matches the new status.
                showContent();
                patrols.clear();
                adapter.notifyDataSetChanged();
                srl.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        initAdapter();

        // Details are requested only here, separately from the task list paging.
        getPatrolPoint(id);
    }

    private PatrolPosition data;

    /**
     * 获取巡逻点详情
     *
     * @param id 巡逻点ID
     */
    private void getPatrolPoint(String id) {
        // On code 0 the response data is kept in the data field and its name and place fill the
        // header; otherwise the server message is shown. Failures are ignored, which leaves data
        // null.
        RetrofitUtils.getPatrolPoint(this, id, new AbstractSubscriber<BaseResponse<PatrolPosition>>() {
            @Override
            public void onSuccess(BaseResponse<PatrolPosition> patrolPositionBaseResponse) {
                if (patrolPositionBaseResponse.code == 0) {
                    data=patrolPositionBaseResponse.data;
                    tvName.setText(FormatUtil.checkValue(data.nodeName));
                    tvLocation.setText(FormatUtil.checkValue(patrolPositionBaseResponse.data.place));
                } else {
                    ToastUtil.showShort(patrolPositionBaseResponse.msg);
                }
            }

            @Override
            public void onFailed(String code, String message) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }


    private void initAdapter() {
        View view=LayoutInflater.from(this).inflate(R.layout.item_empty_head,null);

        // Each row shows completed points over total points; for status 2 the completed count is
        // replaced with the total, so a finished task shows 5 over 5 even if completePointNum is
        // lower.
        adapter = new RecyclerCommonAdapter<PatrolTask>(this, patrols, R.layout.item_comprehensive_patrol_empty) {
            @Override
            public void convert(RecyclerViewHolder holder, final PatrolTask item, int position) {
                RelativeLayout rlContainer = holder.getItemView(R.id.rlContainer);
                TextView tvName = holder.getItemView(R.id.tvName);
                TextView tvNumber0 = holder.getItemView(R.id.tvNumber0);
                TextView tvNumber = holder.getItemView(R.id.tvNumber);
                TextView tvPlanName = holder.getItemView(R.id.tvPlanName);
                TextView tvStart = holder.getItemView(com.evvaren.housekeeper.beta.R.id.tvStart);
                TextView tvEnd = holder.getItemView(com.evvaren.housekeeper.beta.R.id.tvEnd);
                TextView tvType = holder.getItemView(R.id.tvType);
                TextView tvTime = holder.getItemView(R.id.tvTime);
                ImageView imgCheck = holder.getItemView(com.evvaren.housekeeper.beta.R.id.imgCheck);
                ImageView imgTag = holder.getItemView(R.id.imgTag);
                ImageView imgFinish = holder.getItemView(R.id.imgFinish);
                imgCheck.setVisibility(View.GONE);
                tvName.setText(FormatUtil.checkValue(item.taskName));
                tvPlanName.setText("计划名称：" + FormatUtil.checkValue(item.planName));
                tvNumber0.setText(item.completePointNum + "");
                tvNumber.setText("/\t " + item.allPointNum);
                tvType.setText(FormatUtil.checkValue(item.patrolTypeName));
                tvStart.setText(FormatUtil.checkValue(item.firstNode));
                tvEnd.setText(FormatUtil.checkValue(item.endNode));
                // The finish marker is hidden first so a recycled row from a finished task does
                // not keep it.
                imgFinish.setVisibility(View.GONE);
                if (item.taskStatus == 2) {
                    imgFinish.setVisibility(View.VISIBLE);
                    tvNumber0.setText(item.allPointNum + "");
                } else {
                    imgFinish.setVisibility(View.GONE);
                }
                // The status picks the tag colour and the time text: 1 shows the check time, 2 the
                // finish time and 4 the timeout in red; other values set neither, leaving what the
                // view already had.
                switch (item.taskStatus) {
                    case 1://1待执行，2已完成，4已超时
                        imgTag.setImageResource(R.color.colorYellowf8c);
                        tvTime.setText(FormatUtil.checkValue(item.appCheckTime));
                        tvTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGray48));
                        break;
                    case 2:
                        imgTag.setImageResource(R.color.colorGray90);
                        tvTime.setText("完成时间 " + FormatUtil.checkValue(item.finishTime));
                        tvTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGray48));
                        imgFinish.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        imgTag.setImageResource(R.color.colorRedf63);
                        tvTime.setText(FormatUtil.checkValue(item.timeout));
                        tvTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRedf63));
                        break;
                }

                rlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens the point list for that task.
                        PatrolPositionListActivity.Companion.newInstance(PatrolPositionScanTaskActivity.this, item);
                    }
                });
            }
        };

        rv.setLayoutManager(new LinearLayoutManager(this));
        // groupList is handed over here only once; getData refills the same list instance, so it
        // must not be reassigned.
        patrolAdapter = new PatrolPositionToDoAdapter(groupList);
        showContent();
        //设置 Header 为 Material风格
        srl.setRefreshHeader(new MaterialHeader(this));
        //设置 Footer 为 经典样式
        srl.setRefreshFooter(new ClassicsFooter(this));
        //下拉刷新监听
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts from page one: the flat list is emptied at once, and totalPage
                // is set to 1 until the response supplies the real count.
                patrols.clear();
                adapter.notifyDataSetChanged();
                index = 1L;
                totalPage = 1;
                getData();
            }
        });
        //上拉加载监听
        srl.setEnableAutoLoadMore(true);
        //首次自动刷新数据
        srl.autoRefresh();
        // Load-more only advances while pages remain. For example, index 2 with totalPage 3
        // fetches page 3; at index 3 it just closes the footer and shows a last-page toast.
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (index < totalPage) {
                    index++;
                    getData();
                } else {
                    ViewUtils.closeRefresh(srl);
                    ToastUtil.showShort("已经是最后一页了");
                }
            }
        });
    }

    /**
     * 按任务状态切换列表适配器
     */
    private void showContent() {
        // Status 2 shows the flat adapter; every other value shows the grouped one with all groups
        // expanded.
        if (taskStatus == 2) {
            rv.setAdapter(adapter);
        } else {
            rv.setAdapter(patrolAdapter);
            patrolAdapter.expandAll();
        }
    }

    /**
     * 获取巡逻计划列表
     */
    private void getData() {
        // Builds the query for the current page and status, sends it, and on success merges the
        // page into the matching list.
        Map<String, Object> params = new HashMap<>();
        params.put("page", index);
        params.put("communityId", SPUtils.getSharedlongData(this, "communityId"));
        params.put("companyId", SPUtils.getSharedStringData(this, "companyId"));
        params.put("pointId", id);
        // Pending tasks are filtered to the stored user and sorted by start time ascending;
        // completed tasks have no user filter and are sorted by finish time descending.
        if (taskStatus == 1) {
            params.put("order", "asc");
            params.put("orderField", "patrol_start_time");
            params.put("userId", SPUtils.getSharedStringData(this, "userId"));
        }
        if (taskStatus == 2) {
            params.put("order", "desc");
            params.put("orderField", "finish_time");

        }
        params.put("taskStatus", taskStatus);
        params.put("agent", "im");
        RetrofitUtils.getPatrolPlan2(this, params, Enums.TaskType.Patrol, new AbstractSubscriber<BaseResponse<ContentBean<PatrolTask>>>() {
            @Override
            public void onSuccess(BaseResponse<ContentBean<PatrolTask>> response) {
                ViewUtils.closeRefresh(srl);
                if (response.code == 0) {
                    // Page one replaces everything loaded before, including the date groups
                    // accumulated from earlier pages.
                    if (index == 1) {
                        patrols.clear();
                        linkedHashMap.clear();
                    }
                    ContentBean<PatrolTask> bean = response.data;
                    // The badge on the current tab is set to the response total.
                    showNumber(bean, 0);
                    if (taskStatus == 2) {//已完成的
                        patrols.addAll(bean.records);
                        totalPage = bean.pages;
                        adapter.notifyDataSetChanged();
                    } else if (taskStatus == 1) {
                        // groupList is rebuilt from linkedHashMap, which keeps every pending task
                        // loaded since page one, so each new page extends the existing date groups
                        // instead of replacing them.
                        groupList.clear();
                        // 按开始日期（前10位）分组
                        for (PatrolTask item : bean.records) {
                            if (!TextUtils.isEmpty(item.patrolStartTime)) {
                                // The key is the first ten characters of patrolStartTime, the
                                // start date per the comment above, so a non-empty value must be
                                // at least ten characters long; tasks with an empty start time are
                                // left out of every group.
                                String sectionName = item.patrolStartTime.substring(0, 10);
                                if (linkedHashMap.containsKey(sectionName)) {
                                    linkedHashMap.get(sectionName).add(item);
                                } else {
                                    List<PatrolTask> list = new ArrayList<>();
                                    list.add(item);
                                    linkedHashMap.put(sectionName, list);
                                }
                            }
                        }
                        // LinkedHashMap iterates in insertion order, so groups appear in the order
                        // their date first occurs in the ascending start-time results.
                        for (String key : linkedHashMap.keySet()) {
                            PatrolTaskGroup group = new PatrolTaskGroup();
                            group.title = key;
                            List<PatrolTask> list = linkedHashMap.get(key);
                            LogUtils.logi("list=" + list.size());
                            group.setSubItems(list);
                            groupList.add(group);
                        }
                        totalPage = bean.pages;
                        patrolAdapter.notifyDataSetChanged();
                        patrolAdapter.expandAll();
                    }
                } else {
                    ToastUtil.showShort(response.msg);
                }
            }

            @Override
            public void onFailed(String code, String message) {
                ViewUtils.closeRefresh(srl);
                // A failed load-more rolls index back so the same page is requested again next
                // time; page one stays at 1.
                if (index > 1) {
                    index--;
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Picks tab 0 for pending or tab 1 for completed and shows the count on its tv_message badge.
     * The response total is used when bean is present, and number only when bean is null. A count
     * of 0 or less hides the badge.
     */
    private void showNumber(ContentBean<PatrolTask> bean, long number) {
        int index = 0;
        if (taskStatus == 2) {//已完成
            index = 1;
        }
        TextView tv_message = (TextView) tl.getTabAt(index).getCustomView().findViewById(R.id.tv_message);
        long n = number;
        if (bean != null) {
            n = bean.total;
        }
        if (n > 0) {
            tv_message.setText(n + "");
            tv_message.setVisibility(View.VISIBLE);
        } else {
            tv_message.setVisibility(View.GONE);
        }
    }

    /**
     * 单击控件
     *
     * @param view
     */
    public void click(View view) {
        showStatusPopListView();
    }

    private CustomPopWindow listPopWindow;

    /**
     * The popup is sized to a quarter of the screen width and a fifth of its height, for example
     * 270 by 384 pixels on a 1080 by 1920 screen, and drops down below the header's right text
     * button.
     */
    private void showStatusPopListView() {
        // listPopWindow is assigned only after handleStatusListView attaches its listeners; this
        // works because those listeners run later, on a tap, when the field is already set.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_task_more_list, null);
        //处理弹窗列表
        handleStatusListView(contentView);
        //创建并显示popWindow
        listPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableOutsideTouchableDissmiss(true)
                .size(DisplayUtil.getScreenWidth(this) / 4, DisplayUtil.getScreenHeight(this) / 5)
                .create()
                .showAsDropDown(tvBaseRight, 0, 0);
    }

    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     * @param contentView
     */
    private void handleStatusListView(View contentView) {
        // Tapping the ll_container view dismisses the popup.
        ListView lv = contentView.findViewById(R.id.lv);
        LinearLayout ll_container = contentView.findViewById(R.id.ll_container);
        ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopWindow.dissmiss();
            }
        });
        // Two actions, in this order: report a problem and show all records.
        List<BaseItemBean> data = new ArrayList<>();
        data.add(new EquipmentLevel("报问题"));

        data.add(new EquipmentLevel("全部记录"));
        TagAdapter adapter = new TagAdapter(this, data);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseItemBean code = (BaseItemBean) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                // The page field is left as is, so a later load-more continues from the current
                // page.
                // The switch matches the item labels added above, so the labels and cases must
                // stay identical.
                switch (code.getName()) {
                    case "报问题":
                        bundle.putInt("type", 1);
                        // data is null if the detail request has not succeeded.
                        bundle.putString("place", PatrolPositionScanTaskActivity.this.data != null ? PatrolPositionScanTaskActivity.this.data.place : null);
                        startActivity(PatrolPositionReportActivity.class, bundle);
                        break;
                    case "全部记录":
                        // The records screen gets the same point id used for the task queries.
                        bundle.putString("id", PatrolPositionScanTaskActivity.this.id);
                        startActivity(PatrolPositionRecordActivity.class, bundle);
                        break;
                }

                // The popup is dismissed after any item, including one that matches no case.
                listPopWindow.dissmiss();
            }
        });
    }

    /**
     * Map from date prefix to pending tasks; it accumulates across pages and is only cleared on
     * page one.
     */
    private LinkedHashMap<String, List<PatrolTask>> linkedHashMap = new LinkedHashMap<>();
    /**
     * Backing list of patrolAdapter, with one PatrolTaskGroup per date key; it is initialised with
     * the field before initPresenter runs, so initAdapter receives a non-null list.
     */
    private List<MultiItemEntity> groupList = new ArrayList<>();
}
