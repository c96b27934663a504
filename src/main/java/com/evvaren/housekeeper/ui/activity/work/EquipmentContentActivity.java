/*
 * Shows one piece of equipment's details in a header and its tasks in two tabs. initPresenter
 * reads the "id" extra, builds the tabs and both adapters, and requests the details, which show
 * puts into the header. The selected tab sets taskStatus, and showContent points the RecyclerView
 * either at a flat list of maintenance records or at an expandable list of pending tasks grouped
 * by date. Every refresh or load-more calls getData, which pages through the task request using
 * index and totalPage. The header's right button opens a popup menu for the archive, repair report
 * and full record screens, and an RxBus event reloads both the list and the details.
 */
package com.evvaren.housekeeper.ui.activity.work;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.RecyclerCommonAdapter;
import com.jaydenxiao.common.commonutils.RecyclerViewHolder;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.base.ContentBean;
import com.evvaren.housekeeper.bean.BaseItemBean;
import com.evvaren.housekeeper.bean.EquipmentDetails;
import com.evvaren.housekeeper.bean.EquipmentLevel;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.bean.vo.EquipmentGroup;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.activity.todo.EquipmentFileActivity;
import com.evvaren.housekeeper.ui.activity.todo.EquipmentInfoActivity;
import com.evvaren.housekeeper.ui.activity.todo.EquipmentMaintenanceRecordActivity;
import com.evvaren.housekeeper.ui.activity.todo.EquipmentMaintenanceRecordDetailActivity;
import com.evvaren.housekeeper.ui.activity.todo.PatrolPositionReportActivity;
import com.evvaren.housekeeper.ui.adapter.EquipmentRecordRVAdapter;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The eight package-private view fields are assigned by EquipmentContentActivity$$ViewBinder and
 * set to null by its unbind, so they are usable only between those two calls.
 */
public class EquipmentContentActivity extends AbstractActivity {
    TextView tvName;
    TextView tvLocation;
    TextView tvStatus;
    TextView tvTime;
    ImageView imgBanner;
    TabLayout tl;
    RecyclerView lv;
    SmartRefreshLayout srl;

    /**
     * Raw equipment id from the intent extras. It is parsed with Long.parseLong for the details
     * request and for the full-record menu item, but it is sent as a string in the task query.
     */
    private String id;
    /**
     * Backing list of adapter, used only in maintenance-record mode; the adapter holds this same
     * list, so it is cleared and refilled in place and never reassigned.
     */
    private List<EquipmentMaintenanceTask> maintenanceTasks = new ArrayList<EquipmentMaintenanceTask>();
    private RecyclerCommonAdapter<EquipmentMaintenanceTask> adapter;
    /**
     * index is the 1-based page to request next, and totalPage is the page count from the last
     * response. Load-more advances index only while it is below totalPage: with totalPage 3 the
     * pages requested are 1, 2 and 3, and a fourth pull shows the last-page toast.
     */
    private long totalPage, index = 1;
    /**
     * 待办任务
     */
    private int taskStatus = 1;
    private CustomPopWindow listPopWindow;
    private EquipmentDetails equipment;
    /**
     * Pending tasks keyed by the first ten characters of planStartDate, kept in the order their
     * keys first appeared. The map survives load-more pages and is cleared only when page 1
     * returns, so a task on page 2 whose key already exists joins that earlier group.
     */
    private LinkedHashMap<String, List<EquipmentMaintenanceTask>> linkedHashMap = new LinkedHashMap<>();
    /**
     * Backing list of equipmentRecordRVAdapter, rebuilt from linkedHashMap after every
     * pending-task response.
     */
    private List<MultiItemEntity> groupList = new ArrayList<>();
    private EquipmentRecordRVAdapter equipmentRecordRVAdapter;

    /**
     * Turns the base title bar's right text view into an icon-only button; its taps reach click
     * through the binder.
     */
    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("设备");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_more_cross);
        tvBaseRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvBaseRight.setVisibility(View.VISIBLE);
        tvBaseRight.setText("");
    }

    /**
     * Precondition: the extras must carry "id" as a numeric string. If the bundle or the key is
     * missing, Long.parseLong receives null and throws.
     */
    @Override
    public void initPresenter() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        }
        initTab();
        initAdapter();
        getEquipmentData(Long.parseLong(id));
    }

    /**
     * Builds exactly two tabs from the first two entries of equipment_tags. Each tab gets a custom
     * view whose tv_title selected state mirrors the tab's selection. Tab 0 is marked selected by
     * hand because the listener is added only after the tabs exist, so no selection event reaches
     * it for the first tab.
     */
    private void initTab() {
        String[] tags = getResources().getStringArray(R.array.equipment_tags);
        tl.addTab(tl.newTab().setText(tags[0]));
        tl.addTab(tl.newTab().setText(tags[1]));
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tl.getTabAt(i);
            tab.setCustomView(R.layout.item_custom_tab);
            if (i == 0) {
                tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title).setSelected(true);
            }
            TextView tvTitle = tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title);
            tvTitle.setText(tags[i]);
        }
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title);
                textView.setSelected(true);
                // Switching tabs restarts paging at page 1. taskStatus follows the tab's displayed
                // title, so a title matching neither literal leaves taskStatus unchanged.
                index = 1;
                if ("维护记录".equals(textView.getText().toString())) {
                    taskStatus = 2;
                } else if ("待办任务".equals(textView.getText().toString())) {
                    taskStatus = 1;
                }
                // showContent runs first, so the RecyclerView is already on the adapter for the
                // new status. autoRefresh then leads to onRefresh, which fetches page 1.
                showContent();
                maintenanceTasks.clear();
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
    }

    /**
     * Creates the flat adapter for records and the grouped adapter for pending tasks, then
     * attaches whichever one showContent picks for the current taskStatus. It also configures
     * pull-to-refresh and load-more, both of which feed getData.
     */
    private void initAdapter() {
        LayoutInflater.from(this).inflate(R.layout.item_empty_head,null);
        adapter = new RecyclerCommonAdapter<EquipmentMaintenanceTask>(this, maintenanceTasks, R.layout.item_equipment_maintenance_content) {
            @Override
            public void convert(RecyclerViewHolder holder, final EquipmentMaintenanceTask item, int position) {
                TextView tvName = holder.getItemView(R.id.tvName);
                TextView tvStatus = holder.getItemView(R.id.tvStatus);
                TextView tvTime = holder.getItemView(R.id.tvTime);
                TextView tvType = holder.getItemView(R.id.tvType);
                ImageView imgTag = holder.getItemView(R.id.imgTag);
                RelativeLayout rlContainer = holder.getItemView(R.id.rlContainer);
                tvName.setText(FormatUtil.checkValue(item.equipmentName));
                // The status label is hidden first and shown again only for records, because
                // recycled rows would otherwise keep a label set for an earlier row.
                tvStatus.setVisibility(View.GONE);
                // 任务状态：1 待办，2 维护记录，4 已超时
                switch (item.taskStatus) {
                    case 1:
                        // 待处理--》计划开始时间
                        tvTime.setText(FormatUtil.checkValue(item.appPlanTime));
                        tvTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGray48));
                        break;
                    case 2:
                        // 维修记录--》实际完成时间
                        tvStatus.setVisibility(View.VISIBLE);
                        // A checkStatus of "1" or "2" counts as a normal check. Any other value,
                        // including null, shows the fault label in red.
                        if ("1".equals(item.checkStatus) || "2".equals(item.checkStatus)) {
                            tvStatus.setText("检查正常");
                            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorYellowf8c));
                        } else {
                            tvStatus.setText("有故障");
                            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorRedf63));
                        }
                        tvTime.setText(FormatUtil.checkValue(item.finishTime));
                        tvTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGray48));
                        break;
                    case 4:
                        // 已超时--》超时时间
                        tvTime.setText(FormatUtil.checkValue(item.timeout));
                        tvTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRedf63));
                        break;
                }
                // typeId 1 marks a maintenance task with a blue tag; every other typeId is shown
                // as an inspection with a green tag.
                if (item.typeId == 1) {
                    imgTag.setImageResource(R.color.colorBlue6594FC);
                    tvType.setText("设备维保");
                } else {
                    imgTag.setImageResource(R.color.colorGreen5AD4B9);
                    tvType.setText("设备巡检");
                }

                rlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("equipment", item);
                        Intent intent = new Intent();
                        // Record rows open the record detail screen. Other rows open the info
                        // screen, and both receive the task under the "equipment" key.
                        if (item.taskStatus == 2) {
                            intent.setClass(mContext, EquipmentMaintenanceRecordDetailActivity.class);
                        } else {
                            // Compares the current time, formatted with dateFormatYMDHMS, with
                            // planStartDate as strings. This acts as a time comparison only when
                            // both use the same fixed-width format. When the current time sorts
                            // after the planned start, the tap does nothing.
                            if (TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS).compareTo(item.planStartDate) > 0) {
                                return;
                            }
                            intent.setClass(mContext, EquipmentInfoActivity.class);
                        }
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        lv.setLayoutManager(new LinearLayoutManager(this));
        equipmentRecordRVAdapter = new EquipmentRecordRVAdapter(groupList);
        showContent();
        srl.autoRefresh();
        srl.setRefreshHeader(new MaterialHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull clears the shown rows at once and resets paging. Because totalPage is set
                // to 1, a load-more made before the response arrives only shows the last-page
                // toast.
                maintenanceTasks.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                totalPage = 1;
                getData();
            }
        });
        srl.setEnableAutoLoadMore(true);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (index < totalPage) {
                    index++;
                    getData();
                } else {
                    // No request is made here, so the footer's loading state has to be closed by
                    // hand.
                    ViewUtils.closeRefresh(srl);
                    ToastUtil.showShort("已经是最后一页了");
                }
            }
        });
    }

    /**
     * taskStatus 2 shows the header date line and the flat adapter; any other value hides that
     * line and shows the grouped adapter with every group expanded. Only the attached adapter
     * changes, and both data lists are kept.
     */
    private void showContent() {
        if (taskStatus == 2) {
            tvTime.setVisibility(View.VISIBLE);
            lv.setAdapter(adapter);
        } else {
            tvTime.setVisibility(View.GONE);
            lv.setAdapter(equipmentRecordRVAdapter);
            equipmentRecordRVAdapter.expandAll();
        }
    }

    /**
     * Response code 0 means success and passes the data to show; any other code shows the server
     * message in a toast. Failure and completion callbacks do nothing, so the header and equipment
     * keep their previous values.
     */
    private void getEquipmentData(long id) {
        RetrofitUtils.getEquipmentDetailsById(this, id, new AbstractSubscriber<BaseResponse<EquipmentDetails>>() {
            @Override
            public void onSuccess(BaseResponse<EquipmentDetails> baseResponse) {
                if (baseResponse.code == 0) {
                    show(baseResponse.data);
                } else {
                    ToastUtil.showShort(baseResponse.msg);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String code, String msg) {

            }
        });
    }

    /**
     * Stores the details in equipment, which the archive and repair menu items need. Status 1 is
     * normal with a green banner, 2 is stopped with gray, 3 is faulty with red, and 4 is under
     * repair. Any other status leaves the previous text and banner in place.
     */
    private void show(EquipmentDetails equipment) {
        this.equipment = equipment;
        tvName.setText(FormatUtil.checkValue(equipment.name));
        // Equipment number and location share one line, separated by a tab character.
        tvLocation.setText(FormatUtil.checkValue(equipment.equipmentNumber) + "\t" + FormatUtil.checkValue(equipment.location));
        if (equipment.status == 3) {
            tvStatus.setText("有故障");
            imgBanner.setBackgroundResource(R.mipmap.icon_position_bg_red);
        } else if (equipment.status == 2) {
            tvStatus.setText("停机");
            imgBanner.setBackgroundResource(R.mipmap.icon_position_gray);
        } else if (equipment.status == 4) {
            tvStatus.setText("维修中");
            imgBanner.setBackgroundResource(R.mipmap.icon_position_bg);
        } else if (equipment.status == 1) {
            tvStatus.setText("正常");
            imgBanner.setBackgroundResource(R.mipmap.icon_position_green);
        }
    }

    /**
     * Requests page index of the tasks for the current taskStatus and equipment, scoped by the
     * community, company and user ids stored in shared preferences. The callback reads index and
     * taskStatus again when the response arrives, so it uses the values current at that time, not
     * those at request time.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", index);
        map.put("communityId", SPUtils.getSharedlongData(this, "communityId"));
        map.put("companyId", SPUtils.getSharedStringData(this, "companyId"));
        // Only statuses 1 and 2 get a sort order; any other status sends none.
        if (taskStatus == 1) {
            // 待办按计划开始时间正序
            map.put("order", "asc");
            map.put("orderField", "plan_start_date");
        }
        if (taskStatus == 2) {
            // 维护记录根据完工时间反序
            map.put("order", "desc");
            map.put("orderField", "finish_time");
        }
        map.put("taskStatus", taskStatus);
        map.put("agent", "ops");
        // 设备Id
        map.put("equipmentId", id);
        map.put("userId", SPUtils.getSharedStringData(this, "userId"));
        RetrofitUtils.getEquipmentTask(this,
                map, new AbstractSubscriber<BaseResponse<ContentBean<EquipmentMaintenanceTask>>>() {
                    @Override
                    public void onSuccess(BaseResponse<ContentBean<EquipmentMaintenanceTask>> baseResponse) {
                        // The refresh header or load-more footer is closed first, for both success
                        // and error codes.
                        ViewUtils.closeRefresh(srl);
                        if (baseResponse.code == 0) {
                            // A page-1 response replaces all accumulated data; later pages are
                            // appended to it.
                            if (index == 1) {
                                maintenanceTasks.clear();
                                linkedHashMap.clear();
                            }
                            ContentBean<EquipmentMaintenanceTask> body = baseResponse.data;
                            if (taskStatus == 2) {
                                // With descending finish_time order, the first row is the newest
                                // record, and its date fills the header line.
                                maintenanceTasks.addAll(body.records);
                                totalPage = body.pages;
                                adapter.notifyDataSetChanged();
                                if (maintenanceTasks.size() > 0) {
                                    EquipmentMaintenanceTask maintenanceTask = maintenanceTasks.get(0);
                                    if (!TextUtils.isEmpty(maintenanceTask.finishTime)) {
                                        // substring(0, 10) keeps the leading date part and needs
                                        // finishTime to be at least ten characters long.
                                        tvTime.setText("最新维护日期：" + maintenanceTask.finishTime.substring(0, 10));
                                    }
                                }
                            } else {
                                // 需要处理数据，根据计划开始时间分组
                                totalPage = body.pages;
                                // groupList is rebuilt in full because linkedHashMap already holds
                                // every page loaded so far; appending to it would repeat earlier
                                // groups.
                                groupList.clear();
                                for (EquipmentMaintenanceTask maintenanceTask : body.records) {
                                    // Tasks with an empty planStartDate are left out of the
                                    // grouped list, although they still count toward the tab badge
                                    // total.
                                    if (!TextUtils.isEmpty(maintenanceTask.planStartDate)) {
                                        String key = maintenanceTask.planStartDate.substring(0, 10);
                                        // 已有分组则直接加入
                                        if (linkedHashMap.containsKey(key)) {
                                            linkedHashMap.get(key).add(maintenanceTask);
                                        } else {
                                            List<EquipmentMaintenanceTask> list = new ArrayList<>();
                                            list.add(maintenanceTask);
                                            linkedHashMap.put(key, list);
                                        }
                                    }
                                }
                                for (String key : linkedHashMap.keySet()) {
                                    EquipmentGroup equipmentGroup = new EquipmentGroup();
                                    equipmentGroup.title = key;
                                    List<EquipmentMaintenanceTask> list = linkedHashMap.get(key);
                                    LogUtils.logi("list="+ list.size());
                                    equipmentGroup.setSubItems(list);
                                    groupList.add(equipmentGroup);
                                }
                                equipmentRecordRVAdapter.notifyDataSetChanged();
                                equipmentRecordRVAdapter.expandAll();
                            }
                            // The badge shows body.total, the server's count of all matching
                            // tasks, not the number of rows loaded so far.
                            showNumber(body, 0);
                        } else {
                            ToastUtil.showShort(baseResponse.msg);
                        }
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // A failed load-more steps index back, so the next pull retries the same
                        // page. A failure on page 1 leaves index at 1.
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

    /**
     * 显示数量
     */
    private void showNumber(ContentBean<EquipmentMaintenanceTask> body, long pendCount) {
        // The badge goes on tab 1 for records and on tab 0 otherwise. A non-null body replaces
        // pendCount with its total, and a count of zero or less hides the badge: total 12 shows
        // "12", and total 0 hides it.
        int index = taskStatus == 2 ? 1 : 0;
        View customView = tl.getTabAt(index).getCustomView();
        TextView tvMessage = customView
                .findViewById(R.id.tv_message);
        if (body != null) {
            pendCount = body.total;
        }
        if (pendCount > 0) {
            tvMessage.setText("" + pendCount);
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Target of the header's right button, wired through the binder.
     */
    public void click(View v) {
        showStatusPopListView();
    }

    /**
     * Opens the menu at a quarter of the screen width and a fifth of its height, anchored under
     * the right button and closed by touching outside. The window is kept in listPopWindow so the
     * menu handlers can dismiss it.
     */
    private void showStatusPopListView() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_task_more_list, null);
        handleStatusListView(view);
        listPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableOutsideTouchableDissmiss(true)
                .size(DisplayUtil.getScreenWidth(this) / 4, DisplayUtil.getScreenHeight(this) / 5)
                .create()
                .showAsDropDown(tvBaseRight, 0, 0);
    }

    /**
     * 处理设备处理列表点击事件
     */
    private void handleStatusListView(View view) {
        // This local lv is the popup's ListView and hides the RecyclerView field of the same name.
        ListView lv = view.findViewById(R.id.lv);
        LinearLayout llContainer = view.findViewById(R.id.ll_container);
        // Tapping the popup's own background also closes it.
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopWindow.dissmiss();
            }
        });
        List<BaseItemBean> list = new ArrayList<>();
        list.add(new EquipmentLevel("设备档案"));
        list.add(new EquipmentLevel("设备报修"));
        list.add(new EquipmentLevel("全部记录"));
        lv.setAdapter(new TagAdapter(this, list));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseItemBean baseItemBean = (BaseItemBean) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                // Dispatches on the display name, so these cases must match the three labels added
                // above exactly.
                switch (baseItemBean.getName()) {
                    case "设备档案":
                        // equipment is set only after the details request succeeds; until then
                        // the archive item does nothing.
                        if (equipment == null) {
                            break;
                        }
                        bundle.putSerializable("equipmentId",equipment.id);
                        startActivity(EquipmentFileActivity.class, bundle);
                        break;
                    case "设备报修":
                        if (equipment == null) {
                            break;
                        }
                        // The whole details object is passed along, and type 2 marks the report as
                        // a repair request.
                        bundle.putSerializable("equipment", equipment);
                        // 报修类型
                        bundle.putInt("type",2);
                        startActivity(PatrolPositionReportActivity.class, bundle);
                        break;
                    case "全部记录":
                        // 设备id
                        bundle.putLong("equipmentId", Long.parseLong(EquipmentContentActivity.this.id));
                        // 记录类型
                        bundle.putInt("type", 1);
                        startActivity(EquipmentMaintenanceRecordActivity.class, bundle);
                        break;
                }
                // The popup closes after every item, including the guarded items that did nothing.
                listPopWindow.dissmiss();
            }
        });
    }

    /**
     * On the "refresh_equipment_task" RxBus event, reloads the current tab's tasks from page 1 and
     * requests the details again; the event payload is ignored.
     */
    @Subscribe(tags = {@Tag("refresh_equipment_task")})
    public void logOut(Object o) {
        srl.autoRefresh();
        getEquipmentData(Long.parseLong(id));
    }

    /**
     * Supplies the layout whose views the binder looks up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_content;
    }
}
