/*
 * Shows equipment maintenance and patrol tasks for one chosen day. Users switch between this week
 * and next week and filter by status tabs, with counts shown as badges on the tabs. Tab selection,
 * day-cell taps and week arrows all change the shared fields time and taskStatus, then call
 * getNewData. getNewData resets paging, and getData either loads a server page (online) or queries
 * the local database (offline) into the list backing the adapter. A transfer mode adds per-row
 * check boxes and sends the checked task ids to a handler-selection screen. A camera scan of an
 * equipment code must match the tapped task before the task detail screen opens.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmetor.base.XActivity;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaydenxiao.common.commonutils.CommonAdapter;
import com.jaydenxiao.common.commonutils.CommonViewHolder;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.base.ContentBean;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.bean.EquipmentTemplate;
import com.evvaren.housekeeper.bean.vo.ToDoVo;
import com.evvaren.housekeeper.greendao.util.EquipmentDaoUtils;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.net.RspCodeTip;
import com.evvaren.housekeeper.util.ViewUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述：设备运维
 */

public class EquipmentMaintenanceActivity extends XActivity {

    /**
     * Request code that tags the scanner launched from a row, so onActivityResult only parses
     * results it started.
     */
    private static final int REQUEST_CODE = 193;
    TabLayout tl;
    ListView lv;
    SmartRefreshLayout srl;
    TextView tvDaySun;
    TextView tvDayMon;
    TextView tvDayTue;
    TextView tvDayWed;
    TextView tvDayThu;
    TextView tvDayFri;
    TextView tvDaySat;
    TextView tvPatrolResult;
    TextView tvWeek;
    ImageView imgNext;
    ImageView imgUp;
    ImageView imgAllCheck;
    ConstraintLayout llDay;
    RelativeLayout rlBottom;

    /**
     * Backing list of the adapter, shared by every load path. Each item's check flag lives on the
     * item itself, so clearing or reloading the list also drops selection state.
     */
    private List<EquipmentMaintenanceTask> maintenanceTasks = new ArrayList<>();
    /**
     * 1-based page number sent to the server. It is compared with totalPage, which holds the
     * server's page count for the current filter.
     */
    private long index = 1;
    private long totalPage;
    /**
     * Selected date string used as the query date; currentDate is today, set once in
     * initPresenter, and the two are compared to decide whether today is shown.
     */
    private String time;
    /**
     * Status filter sent as taskStatus: 2 for the tab titled 已完成, 4 for 超时待办, 1 otherwise. handle
     * also forces it to 1 for future days and 2 for past days.
     */
    private int taskStatus = 1;
    /**
     * Remembers the tab status chosen while today is selected, so returning to today restores that
     * tab's filter instead of the one forced for another day.
     */
    private int currentDateStatus = 1;
    private String currentDate;
    private boolean allCheck;
    private CommonAdapter<EquipmentMaintenanceTask> adapter;
    /**
     * Row whose scan button was tapped; onActivityResult compares the scanned id against its
     * equipmentId.
     */
    private EquipmentMaintenanceTask task;
    /**
     * True while the transfer mode is on; the adapter shows row check boxes only in this mode.
     */
    private boolean transfer;

    /**
     * 本周
     */
    private String[] thisWeek = new String[7];
    /**
     * 下周
     */
    private String[] nextWeek = new String[7];
    /**
     * 本周还是下周
     */
    private boolean thisWeekTag = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_comprehensive_patrol;
    }

    /**
     * Adds three status tabs from R.array.tags, which must have at least three entries. The right
     * title button is made visible only when a network is connected.
     */
    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText(R.string.equipment_maintenance);
        tvBaseRight.setText(R.string.transfer);
        if (NetWorkUtils.isNetConnected(this)) {
            tvBaseRight.setVisibility(View.VISIBLE);
        }
        String[] tags = getResources().getStringArray(R.array.tags);
        tl.addTab(tl.newTab().setText(tags[0]));
        tl.addTab(tl.newTab().setText(tags[1]));
        tl.addTab(tl.newTab().setText(tags[2]));


        // Each tab gets a custom view with a title and a count badge. The first title is marked
        // selected by hand because the listener added below does not fire for the initial tab.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            tab.setCustomView(R.layout.item_custom_tab);
            if (i == 0) {
                tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title).setSelected(true);
            }
            TextView title = tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title);
            title.setText(tags[i]);
        }

        // Any tab change restarts from page 1 with the new status and clears the list before
        // reloading.
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title);
                title.setSelected(true);
                index = 1;
                // The status is chosen by comparing the tab's title text, so changing the strings
                // in R.array.tags changes which filter a tab applies.
                if ("已完成".equals(title.getText().toString())) {
                    tvBaseRight.setVisibility(View.GONE);
                    taskStatus = 2;
                    // currentDateStatus is updated only while today is the selected day, because
                    // the tabs only filter today's list.
                    if (currentDate.equals(time)) {
                        currentDateStatus = 2;
                    }
                } else if ("超时待办".equals(title.getText().toString())) {
                    if (NetWorkUtils.isNetConnected(getApplicationContext())) {
                        tvBaseRight.setVisibility(View.VISIBLE);
                    }
                    taskStatus = 4;
                    if (currentDate.equals(time)) {
                        currentDateStatus = 4;
                    }

                } else {
                    if (NetWorkUtils.isNetConnected(getApplicationContext())) {
                        tvBaseRight.setVisibility(View.VISIBLE);
                    }
                    taskStatus = 1;
                    if (currentDate.equals(time)) {
                        currentDateStatus = 1;
                    }
                }
                // Clears the list right away so the old tab's rows are not shown while the new
                // request is pending; getNewData clears it again.
                maintenanceTasks.clear();
                adapter.notifyDataSetChanged();
                getNewData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Selects today in the week strip and starts the first refresh; it reads thisWeek, so the
        // week arrays must already be filled.
        initWeekData();

    }

    /**
     * Fetches per-status counts for the current community, company and user, and writes them into
     * the badge view of each tab.
     */
    private void getDataCount() {

        Map<String, Object> map = new HashMap<>();
        map.put("communityId", SPUtils.getSharedlongData(this, "communityId"));
        map.put("companyId", SPUtils.getSharedStringData(this, "companyId"));
        map.put("userId", SPUtils.getSharedStringData(this, "userId"));

        RetrofitUtils.getEquipmentPatrolTaskStatistic(EquipmentMaintenanceActivity.this, map, new AbstractSubscriber<BaseResponse<ToDoVo.AppointCountBean>>() {
            @Override
            public void onSuccess(BaseResponse<ToDoVo.AppointCountBean> response) {
                // Tab 0 shows todayCount, tab 1 timeout and tab 2 todayOver. A badge is made
                // visible when its count is above 0, for example a timeout of 3 shows "3" on the
                // second tab.
                for (int i = 0; i < 3; i++) {
                    TextView message = tl.getTabAt(i).getCustomView().findViewById(R.id.tv_message);
                    ToDoVo.AppointCountBean bean = response.data;
                    if (i == 0) {
                        message.setText(FormatUtil.checkValue(bean.todayCount + ""));
                        if (bean.todayCount > 0) {
                            message.setVisibility(View.VISIBLE);
                        }
                    } else if (i == 1) {
                        message.setText(FormatUtil.checkValue(bean.timeout + ""));
                        if (bean.timeout > 0) {
                            message.setVisibility(View.VISIBLE);
                        }
                    } else {
                        message.setText(FormatUtil.checkValue(bean.todayOver + ""));
                        if (bean.todayOver > 0) {
                            message.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String code, String message) {

            }
        });

    }


    /**
     * Records today as both currentDate and time, fills the seven date strings of this and next
     * week, then builds the adapter.
     */
    @Override
    public void initPresenter() {

        currentDate = time = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMD);

        // Element 0 and element 1 are taken as the bounds of the current week, and findDates lists
        // the dates between them.
        Date mondayAndSunday[] = TimeUtil.getTimeInterval(new Date());

        List<Date> dates = TimeUtil.findDates(mondayAndSunday[0],
                mondayAndSunday[1]);

        // thisWeek is indexed Monday 0 through Sunday 6, matching the child order of llDay and the
        // day index passed to handle.
        for (int i = 0; i < dates.size(); i++) {
            String date1 = TimeUtil.getStringByFormat(dates.get(i), TimeUtil.dateFormatYMD);
            thisWeek[i] = date1;
        }

        Date nextMondayAndSunday[] = TimeUtil.getNextMonday(new Date(), 1);
        dates = TimeUtil.findDates(nextMondayAndSunday[0],
                nextMondayAndSunday[1]);
        // Reads exactly seven dates, so findDates must return at least seven dates for next week.
        for (int i = 0; i < 7; i++) {
            String date1 = TimeUtil.getStringByFormat(dates.get(i), TimeUtil.dateFormatYMD);
            nextWeek[i] = date1;
        }

        initAdapter();
    }

    /**
     * Builds the row adapter over maintenanceTasks, then sets up the list header, the
     * pull-to-refresh and load-more listeners, and the click that opens a task's detail.
     */
    private void initAdapter() {
        View headView = LayoutInflater.from(this).inflate(R.layout.item_empty_head, null);

        adapter = new CommonAdapter<EquipmentMaintenanceTask>(EquipmentMaintenanceActivity.this, maintenanceTasks, R.layout.item_equipment_maintenance) {
            @Override
            public void convert(CommonViewHolder holder, EquipmentMaintenanceTask item, int position) {
                TextView tvName = (TextView) holder.getItemView(R.id.tvName);
                TextView tvScan = (TextView) holder.getItemView(R.id.tvScan);
                TextView tvLocation = (TextView) holder.getItemView(R.id.tvEquipmentLocation);
                TextView tvCode = (TextView) holder.getItemView(R.id.tvCode);
                TextView tvStartTime = (TextView) holder.getItemView(com.evvaren.housekeeper.beta.R.id.tvEnd);
                TextView tvType = (TextView) holder.getItemView(R.id.tvType);
                TextView tvTime = (TextView) holder.getItemView(R.id.tvTime);
                ImageView imgCheck = (ImageView) holder.getItemView(com.evvaren.housekeeper.beta.R.id.imgCheck);
                ImageView imgTag = (ImageView) holder.getItemView(R.id.imgTag);
                ImageView imgFinish = (ImageView) holder.getItemView(R.id.imgFinish);

                tvName.setText(FormatUtil.checkValue(item.equipmentName));
                tvLocation.setText("设备位置：" + FormatUtil.checkValue(item.equipmentLocation));
                tvCode.setText("设备编号：" + FormatUtil.checkValue(item.equipmentNumber));
                tvStartTime.setText("巡检时间：" + FormatUtil.checkValue(item.planTime));
                tvTime.setText("");
                imgFinish.setVisibility(View.GONE);
                // The finished mark is first set from the screen's filter and then set again by
                // the row's own status in the switch below.
                if (taskStatus == 2) {
                    imgFinish.setVisibility(View.VISIBLE);
                } else {
                    imgFinish.setVisibility(View.GONE);
                }
                tvScan.setVisibility(View.VISIBLE);
                // Row status 1 shows the plan time in gray, status 2 the finish time, and status 4
                // the timeout text in red. Any other status keeps the default set above.
                switch (item.taskStatus) {
                    case 1:
                        tvTime.setText(FormatUtil.checkValue(item.appPlanTime));
                        tvTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGray48));
                        if (currentDate.equals(time)) {//当天数据
                            // Scanning is offered for a pending task only when today is selected
                            // and its planStartDate is not after now. The check compares strings,
                            // so both must use the same zero-padded year-first format.
                            if (item.planStartDate.compareTo((TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS))) <= 0) {
                                tvScan.setVisibility(View.VISIBLE);
                            } else {
                                tvScan.setVisibility(View.GONE);
                            }
                        } else {
                            tvScan.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        tvTime.setVisibility(View.VISIBLE);
                        tvScan.setVisibility(View.GONE);
                        tvTime.setText("完成时间 " + FormatUtil.checkValue(item.finishTime));
                        tvTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGray48));
                        imgFinish.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvTime.setVisibility(View.VISIBLE);
                        tvScan.setVisibility(View.VISIBLE);
                        tvTime.setText(FormatUtil.checkValue(item.timeout));
                        tvTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRedf63));
                        break;
                    default:
                        break;
                }
                // typeId 1 shows a blue tag labeled 设备维护; any other value shows a green tag
                // labeled 设备巡检.
                if (item.typeId == 1) {
                    imgTag.setImageResource(R.color.colorBlue6594FC);
                    tvType.setText("设备维护");
                } else {
                    tvType.setText("设备巡检");
                    imgTag.setImageResource(R.color.colorGreen5AD4B9);
                }

                if (transfer) {
                    imgCheck.setVisibility(View.VISIBLE);
                } else {
                    imgCheck.setVisibility(View.GONE);
                }

                if (item.check) {
                    imgCheck.setImageResource(R.mipmap.icon_check);
                } else {
                    imgCheck.setImageResource(R.mipmap.icon_not_check);
                }

                // Flips the row's check flag and icon, then recomputes the header select-all state
                // from the whole list.
                imgCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.check) {
                            imgCheck.setImageResource(R.mipmap.icon_not_check);
                        } else {
                            imgCheck.setImageResource(R.mipmap.icon_check);
                        }
                        item.check = !item.check;
                        handleCheckList();
                    }
                });

                tvScan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launches the code scanner only after camera permission is granted;
                        // otherwise a dialog explains the missing permission.
                        checkPermissons(Permission.Group.CAMERA, () -> {
                            // 二维码扫码捕获
                            Intent intent = new Intent(getApplicationContext(), CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                            // Stored in the same grant callback that starts the scanner, so task
                            // is set before the result reaches onActivityResult.
                            task = item;
                            return null;
                        }, () -> {
                            showMissingPermissionDialog("访问相机");
                            return null;
                        });
                    }
                });
            }
        };

        lv.setAdapter(adapter);
        // The header occupies list position 0, so the item click below subtracts one to index
        // maintenanceTasks.
        lv.addHeaderView(headView);
        srl.setRefreshHeader(new MaterialHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getNewData();
            }
        });
        srl.setEnableAutoLoadMore(true);
        // Load more advances only while pages remain. With 3 pages, index goes 1 to 2 to 3, and
        // the next pull closes the footer and shows a last-page toast.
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

        if (NetWorkUtils.isNetConnected(this)) {
            srl.setEnableRefresh(true);
            srl.setEnableLoadMore(true);
        } else {
            // Offline, load more is disabled because the database query returns every matching row
            // at once, and autoRefresh starts the first local load.
            srl.autoRefresh();
            srl.setEnableLoadMore(false);
            srl.setEnableRefresh(true);
        }

        // Only finished tasks (status 2) open the record detail; tapping any other row does
        // nothing.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position < 1) {
                    return;
                }
                Bundle bundle = new Bundle();
                EquipmentMaintenanceTask task = maintenanceTasks.get(position - 1);
                bundle.putSerializable("equipment", task);
                if (task.taskStatus == 2) {
                    startActivity(EquipmentMaintenanceRecordDetailActivity.class, bundle);
                }

            }
        });
    }

    /**
     * Starts a fresh query for the current time and taskStatus. Setting totalPage to 1 stops load
     * more from paging past the old filter's count before the first response arrives.
     */
    private void getNewData() {
        maintenanceTasks.clear();
        adapter.notifyDataSetChanged();
        index = 1;
        totalPage = 1;
        getData();
    }

    /**
     * Handles only results from the scanner started by a row. result_type 1 carries the decoded
     * text and 2 means the code could not be decoded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            if (data == null)
                return;
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                // The text must be non-empty and contain "type" before it is parsed as a JSON
                // object. A parse failure is shown as a code mismatch instead of crashing.
                if (!TextUtils.isEmpty(result) && result.contains("type")) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = JSONObject.parseObject(result);
                    } catch (RuntimeException e) {
                        ToastUtil.showShort("二维码不匹配");
                        return;
                    }
                    String id = jsonObject.getString("id");
                    String type = jsonObject.getString("type");
                    // Both id and type must be present; a code missing either is ignored without
                    // any message.
                    if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
                        return;
                    }
                    // The scanned id is compared with equipmentId as a string, so a tapped task
                    // with equipmentId 42 matches only an id of "42".
                    if (id.equals(task.equipmentId + "")) {
                        Bundle bundle1 = new Bundle();
                        // Parses the stored template text into task.template before passing the
                        // task on, so the next screen receives the parsed object.
                        if (!TextUtils.isEmpty(task.templateText)) {
                            task.template = JSON.parseObject(task.templateText, EquipmentTemplate.class);
                        }

                        bundle1.putSerializable("equipment", task);
                        startActivity(EquipmentInfoActivity.class, bundle1);
                    } else {
                        ToastUtil.showShort("二维码不匹配");
                    }
                } else {
                    ToastUtil.showShort("二维码不匹配");
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(EquipmentMaintenanceActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Recomputes the select-all state from the rows: allSelect stays true only if every task is
     * checked. With 3 rows and 2 checked it becomes false and the label reads 全选.
     */
    private void handleCheckList() {
        boolean allSelect = true;
        for (EquipmentMaintenanceTask task : maintenanceTasks) {
            allSelect = allSelect && task.check;
        }
        // An empty list ends transfer mode and forces the header to unselected; without this, an
        // empty list would count as all selected.
        if (maintenanceTasks.size() == 0) {
            rlBottom.setVisibility(View.GONE);
            tvBaseRight.setText("转派");
            transfer = false;
            allSelect = false;
        }

        if (allSelect) {
            tvPatrolResult.setText("取消全选");
            allCheck = allSelect;
            imgAllCheck.setImageResource(R.mipmap.icon_check);
        } else {
            tvPatrolResult.setText("全选");
            allCheck = allSelect;
            imgAllCheck.setImageResource(R.mipmap.icon_not_check);
        }
    }

    /**
     * Online, each page load also refreshes the tab counts; offline, only the local database is
     * read.
     */
    private void getData() {
        if (NetWorkUtils.isNetConnected(this)) {
            getDataCount();
            getDataByNet();

        } else {
            getDataByDataBase();
        }
    }

    private void getDataByDataBase() {
        // The local query receives the current timestamp, the selected date and the status filter,
        // and its rows are appended to the list.
        EquipmentDaoUtils.queryPatrolTaskByTime(TimeUtil.getCurrentTime(TimeUtil.dateFormatYMDHMS), time, taskStatus, new ResultCallBack<List<EquipmentMaintenanceTask>>() {
            @Override
            public void success(List<EquipmentMaintenanceTask> data) {
                ViewUtils.closeRefresh(srl);
                LogUtils.logi("==" + JSON.toJSONString(data));
                maintenanceTasks.addAll(data);
                adapter.notifyDataSetChanged();
                showNumber(null, data.size());
                handleCheckList();

            }

            @Override
            public void error(String message) {
                ViewUtils.closeRefresh(srl);
            }
        });

    }


    /**
     * Builds the page request. Pending tasks are limited to the selected day and sorted by planned
     * start, finished tasks are limited to that day's finish time and listed newest first, and
     * timed-out tasks have no date limit and are sorted by planned end.
     */
    private void getDataByNet() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", index);
        map.put("communityId", SPUtils.getSharedlongData(this, "communityId"));
        map.put("companyId", SPUtils.getSharedStringData(this, "companyId"));
        if (taskStatus == 1) {
            map.put("planStartDate", time);
            map.put("planEndDate", time);
            map.put("order", "asc");
            map.put("orderField", "plan_start_date");
        }
        if (taskStatus == 2) {
            map.put("order", "desc");
            map.put("orderField", "finish_time");
            map.put("finishStartTime", time);
            map.put("finishEndTime", time);
        }
        if (taskStatus == 4) {
            map.put("order", "asc");
            map.put("orderField", "plan_end_date");
        }
        map.put("taskStatus", taskStatus);
        map.put("agent", "im");
        map.put("userId", SPUtils.getSharedStringData(this, "userId"));

        RetrofitUtils.getEquipmentTask(this, map, new AbstractSubscriber<BaseResponse<ContentBean<EquipmentMaintenanceTask>>>() {
            @Override
            public void onSuccess(BaseResponse<ContentBean<EquipmentMaintenanceTask>> response) {
                ViewUtils.closeRefresh(srl);
                // Only code 0 updates the list; other codes are shown through RspCodeTip and leave
                // the current rows in place.
                if (response.code == 0) {
                    // On page 1 the response replaces whatever is in the list rather than adding
                    // to it; later pages append.
                    if (index == 1) {
                        maintenanceTasks.clear();
                    }
                    ContentBean<EquipmentMaintenanceTask> bean = response.data;
                    maintenanceTasks.addAll(bean.records);
                    // Takes the page count from each response, so load more follows the server's
                    // current total.
                    totalPage = bean.pages;
                    adapter.notifyDataSetChanged();

                    showNumber(bean, 0);

                    handleCheckList();
                } else {
                    RspCodeTip.INSTANCE.codeTip(response);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String code, String message) {
                ViewUtils.closeRefresh(srl);
            }
        });
    }

    private void showNumber(ContentBean<EquipmentMaintenanceTask> bean, long totalCount) {
        if (taskStatus == 2) {
        }
    }

    /**
     * Single click entry for every bound view, told apart by id. The cancel button and the
     * title-bar right text both toggle transfer mode.
     */
    public void click(View v) {
        switch (v.getId()) {
            case com.evvaren.housekeeper.beta.R.id.tvCancel:
            case com.evvaren.housekeeper.beta.R.id.page_text_right:
                showTransfer();
                break;
            case com.evvaren.housekeeper.beta.R.id.imgCheck:
            case com.evvaren.housekeeper.beta.R.id.tvPatrolResult:
                check();
                break;
            // Day cells map Monday to 0 through Sunday to 6. The tapped cell is highlighted after
            // handle, because handle first clears every cell.
            case R.id.tvDayMon:
                handle(0);
                tvDayMon.setBackgroundResource(R.mipmap.icon_cir_check_day);
                tvDayMon.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.tvDayTue:
                handle(1);
                tvDayTue.setBackgroundResource(R.mipmap.icon_cir_check_day);
                tvDayTue.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.tvDayWed:
                handle(2);
                tvDayWed.setBackgroundResource(R.mipmap.icon_cir_check_day);
                tvDayWed.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.tvDayThu:
                handle(3);
                tvDayThu.setBackgroundResource(R.mipmap.icon_cir_check_day);
                tvDayThu.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.tvDayFri:
                handle(4);
                tvDayFri.setBackgroundResource(R.mipmap.icon_cir_check_day);
                tvDayFri.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.tvDaySat:
                handle(5);
                tvDaySat.setBackgroundResource(R.mipmap.icon_cir_check_day);
                tvDaySat.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.tvDaySun:
                handle(6);
                tvDaySun.setBackgroundResource(R.mipmap.icon_cir_check_day);
                tvDaySun.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case com.evvaren.housekeeper.beta.R.id.imgUp:
                initWeekData();
                break;
            case com.evvaren.housekeeper.beta.R.id.imgNext:
                nextWeekData();
                break;
            case com.evvaren.housekeeper.beta.R.id.tvTransfer:
                transfer();
                break;
            default:
                break;
        }
    }


    /**
     * Toggles transfer mode only when there are tasks. It switches the bottom bar and the right
     * button text, and redraws rows so their check boxes appear or hide.
     */
    private void showTransfer() {
        if (maintenanceTasks.size() > 0) {
            if (!transfer) {
                rlBottom.setVisibility(View.VISIBLE);
                tvBaseRight.setText("取消转派");
            } else {
                rlBottom.setVisibility(View.GONE);
                tvBaseRight.setText("转派");
            }
            transfer = !transfer;
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShort("没有可以转派的任务");
        }
    }

    /**
     * Flips the select-all state and copies it onto every task, then redraws so each row icon
     * matches.
     */
    private void check() {

        if (allCheck) {
            tvPatrolResult.setText("全选");
            imgAllCheck.setImageResource(R.mipmap.icon_not_check);
        } else {
            tvPatrolResult.setText("取消全选");
            imgAllCheck.setImageResource(R.mipmap.icon_check);
        }

        allCheck = !allCheck;
        for (EquipmentMaintenanceTask task : maintenanceTasks) {
            task.check = allCheck;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the ids of checked tasks and opens the handler-selection screen with them and type
     * 3. If nothing is checked, a toast is shown and the screen is not opened.
     */
    private void transfer() {
        List<EquipmentMaintenanceTask> tasks = new ArrayList<>();

        for (EquipmentMaintenanceTask maintenanceTask : maintenanceTasks) {
            if (maintenanceTask.check) {
                tasks.add(maintenanceTask);
            }
        }
        if (tasks.size() == 0) {
            ToastUtil.showShort("请选择转派的任务");
            return;
        }

        List<Long> taskList = new ArrayList<>();

        for (EquipmentMaintenanceTask patrolTask : tasks) {
            taskList.add(patrolTask.id);
        }

        Bundle bundle = new Bundle();
        // The list is stored as Serializable because ArrayList implements it; the bundle has no
        // direct putter for a List of Long.
        bundle.putSerializable("task", (Serializable) taskList);
        bundle.putInt("type", 3);
        startActivity(SelectHandleManActivity.class, bundle);
    }

    /**
     * Switches to one day of the shown week. It resets the day cells, marks today with the
     * current-day icon when this week is shown, picks the status filter from the date, reloads,
     * and writes the date and weekday into tvWeek.
     */
    private void handle(int day) {

        // Clears the highlight from all seven day cells; the caller re-highlights the tapped one
        // after this returns.
        for (int i = 0; i < thisWeek.length; i++) {
            TextView textView = (TextView) llDay.getChildAt(i);
            textView.setBackgroundResource(0);
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorGray54));
        }

        if (thisWeekTag) {
            for (int i = 0; i < thisWeek.length; i++) {
                if (currentDate.equals(thisWeek[i])) {
                    if (i != 6) {
                        TextView mCurrentDay = (TextView) llDay.getChildAt(i);
                        mCurrentDay.setBackgroundResource(R.mipmap.icon_cir_current_day);
                    } else {
                        TextView mCurrentDay = (TextView) llDay.getChildAt(6);
                        mCurrentDay.setBackgroundResource(R.mipmap.icon_cir_current_day);
                    }
                    break;
                }
            }
        }

        String date;
        if (thisWeekTag) {
            date = thisWeek[day];
        } else {
            date = nextWeek[day];
        }
        time = date;

        // Today shows the tabs and reuses the remembered tab status. Tabs are hidden for any other
        // day because the status then follows from the date.
        if (date.equals(currentDate)) {
            tl.setVisibility(View.VISIBLE);
            taskStatus = currentDateStatus;
            if (taskStatus == 2) {
                tvBaseRight.setVisibility(View.GONE);
            } else {
                if (NetWorkUtils.isNetConnected(this)) {
                    tvBaseRight.setVisibility(View.VISIBLE);
                }
            }

        } else {
            tl.setVisibility(View.INVISIBLE);
            // Relies on the date strings sorting in date order. A later date lists pending tasks
            // (status 1) and allows transfer, and an earlier date lists finished tasks (status 2)
            // with the transfer button hidden.
            int compare = date.compareTo(currentDate);
            LogUtils.logi(date + "=" + currentDate + "=" + compare);
            if (compare > 0) {
                taskStatus = 1;
                if (NetWorkUtils.isNetConnected(this)) {
                    tvBaseRight.setVisibility(View.VISIBLE);
                }
            } else {
                tvBaseRight.setVisibility(View.GONE);
                taskStatus = 2;
            }
        }

        // Loads before tvWeek is updated; the label change does not affect the request, which uses
        // time and taskStatus.
        getNewData();

        switch (day) {
            case 0:
                tvWeek.setText(date + " 周一");
                break;
            case 1:
                tvWeek.setText(date + " 周二");
                break;
            case 2:
                tvWeek.setText(date + " 周三");
                break;
            case 3:
                tvWeek.setText(date + " 周四");
                break;
            case 4:
                tvWeek.setText(date + " 周五");
                break;
            case 5:
                tvWeek.setText(date + " 周六");
                break;
            case 6:
                tvWeek.setText(date + " 周日");
                break;
        }
    }

    /**
     * 本周
     */
    private void initWeekData() {
        // Returns to this week with today selected. It enables the next arrow and disables the
        // previous one, shows the tabs and starts a refresh with today's remembered status.
        tl.setVisibility(View.VISIBLE);
        tl.getTabAt(0).getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title)
                .setSelected(true);
        imgUp.setImageResource(R.mipmap.icon_arrow_left);
        imgUp.setEnabled(false);

        imgNext.setImageResource(R.mipmap.icon_arrow_right_black);
        imgNext.setEnabled(true);
        thisWeekTag = true;
        // This local shadows the field of the same name and is read fresh from the clock; the
        // field keeps the value from initPresenter.
        String currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        for (int i = 0; i < 7; i++) {
            TextView textView = (TextView) llDay.getChildAt(i);
            textView.setBackgroundResource(0);
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorGray54));
        }
        for (int i = 0; i < thisWeek.length; i++) {
            if (currentDate.equals(thisWeek[i])) {
                // Index i maps into 一二三四五六日, so i 0 gives 周一 and i 6 gives 周日.
                tvWeek.setText(currentDate + " 周" + "一二三四五六日".charAt(i));
                if (i != 6) {
                    TextView mCurrentDay = (TextView) llDay.getChildAt(i);
                    mCurrentDay.setBackgroundResource(R.mipmap.icon_cir_check_day);
                    mCurrentDay.setTextColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    TextView mCurrentDay = (TextView) llDay.getChildAt(6);
                    mCurrentDay.setBackgroundResource(R.mipmap.icon_cir_check_day);
                    mCurrentDay.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
            }
        }

        // Characters 8 and 9 of each date string are its day of month, and Integer.valueOf drops a
        // leading zero, so "07" shows as 7.
        tvDayMon.setText(Integer.valueOf(thisWeek[0].substring(8, 10)) + "");
        tvDayTue.setText(Integer.valueOf(thisWeek[1].substring(8, 10)) + "");
        tvDayWed.setText(Integer.valueOf(thisWeek[2].substring(8, 10)) + "");
        tvDayThu.setText(Integer.valueOf(thisWeek[3].substring(8, 10)) + "");
        tvDayFri.setText(Integer.valueOf(thisWeek[4].substring(8, 10)) + "");
        tvDaySat.setText(Integer.valueOf(thisWeek[5].substring(8, 10)) + "");
        tvDaySun.setText(Integer.valueOf(thisWeek[6].substring(8, 10)) + "");

        // These are set before autoRefresh, whose refresh listener calls getNewData, so the first
        // load uses today and the remembered status.
        taskStatus = currentDateStatus;
        time = currentDate;
        srl.autoRefresh();

    }

    /**
     * 下周
     */
    private void nextWeekData() {
        // Shows next week with Monday selected. It hides the tabs, swaps which arrow is enabled
        // and loads Monday's pending tasks.
        tl.setVisibility(View.INVISIBLE);
        imgUp.setImageResource(R.mipmap.icon_arrow_left_black);
        imgUp.setEnabled(true);
        imgNext.setImageResource(R.mipmap.icon_arrow_right);
        imgNext.setEnabled(false);
        thisWeekTag = false;
        for (int i = 0; i < nextWeek.length; i++) {
            TextView textView = (TextView) llDay.getChildAt(i);
            textView.setBackgroundResource(0);
            textView.setTextColor(ContextCompat.getColor(this, R.color.colorGray54));
        }

        // Monday is highlighted by default because time is set to nextWeek[0] below.
        tvDayMon.setBackgroundResource(R.mipmap.icon_cir_check_day);
        tvDayMon.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvDayMon.setText(Integer.valueOf(nextWeek[0].substring(8, 10)) + "");
        tvDayTue.setText(Integer.valueOf(nextWeek[1].substring(8, 10)) + "");
        tvDayWed.setText(Integer.valueOf(nextWeek[2].substring(8, 10)) + "");
        tvDayThu.setText(Integer.valueOf(nextWeek[3].substring(8, 10)) + "");
        tvDayFri.setText(Integer.valueOf(nextWeek[4].substring(8, 10)) + "");
        tvDaySat.setText(Integer.valueOf(nextWeek[5].substring(8, 10)) + "");
        tvDaySun.setText(Integer.valueOf(nextWeek[6].substring(8, 10)) + "");
        time = nextWeek[0];
        tvWeek.setText(time + " 周一");
        taskStatus = 1;
        srl.autoRefresh();

    }

    /**
     * Bus handler for the refresh_equipment_task tag that reloads the tab counts and the list with
     * the current filters.
     */
    @Subscribe(tags = {
            @Tag("refresh_equipment_task")
    })
    public void refresh(Object object) {
        getDataCount();
        srl.autoRefresh();
    }
}
