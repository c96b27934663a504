/*
 * Lists one equipment's finished maintenance tasks page by page, in one of two modes chosen by the
 * intent extra type. Mode 0 shows a flat ListView, and mode 1 shows a RecyclerView of expandable
 * groups keyed by the first seven characters of each task's finishTime. initPresenter reads the
 * extras, picks the matching refresh layout and adapter, and wires pull-to-refresh and load-more
 * to getData. getData requests page index and, on success, either appends to maintenanceTasks or
 * merges the page into linkedHashMap and rebuilds groupList from it.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaydenxiao.common.commonutils.CommonAdapter;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.base.ContentBean;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.bean.vo.EquipmentGroup;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.adapter.EquipmentMaintenanceRecordAdapter;
import com.evvaren.housekeeper.ui.adapter.EquipmentRecordRVAdapter;
import com.evvaren.housekeeper.util.ViewUtils;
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

public class EquipmentMaintenanceRecordActivity extends AbstractActivity {

    RecyclerView rv;
    /**
     * 0 for the flat list and 1 for grouped records; read once in initPresenter and checked again
     * in every response.
     */
    private int type;

    ListView lv;
    /**
     * Not bound by the view binder; initPresenter assigns it to one of two layouts depending on
     * type.
     */
    SmartRefreshLayout srl;
    private CommonAdapter<EquipmentMaintenanceTask> adapter;
    private List<EquipmentMaintenanceTask> maintenanceTasks = new ArrayList<>();

    private long index = 1;
    private long totalPage;
    private Long equipmentId;
    private List<MultiItemEntity> groupList = new ArrayList<>();
    private EquipmentRecordRVAdapter equipmentRecordRVAdapter;
    /**
     * Maps each seven-character finishTime prefix to its tasks in first-seen order; it persists
     * across pages, so later pages extend existing groups.
     */
    private LinkedHashMap<String, List<EquipmentMaintenanceTask>> linkedHashMap = new LinkedHashMap();

    @Override
    public void initView() {
        super.initView();
    }


    @Override
    public void initPresenter() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getLong gives 0 when the key is absent but the bundle exists; with no extras at all,
            // equipmentId stays null and is sent that way.
            equipmentId = extras.getLong("equipmentId");
            type = extras.getInt("type", 0);   //默认为0
        }
        // type must be 0 or 1, because only these branches assign srl, which every line after the
        // if uses.
        if (type == 0) {
            tvBaseTitle.setText(R.string.equipment_maintenance_record);
            srl = findViewById(com.evvaren.housekeeper.beta.R.id.srl);
            srl.setVisibility(View.VISIBLE);
            adapter = new EquipmentMaintenanceRecordAdapter(this, maintenanceTasks, R.layout.item_equipment_maintenance_record);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("equipment", maintenanceTasks.get(position));
                    startActivity(EquipmentMaintenanceRecordDetailActivity.class, bundle);
                }
            });
        } else if (type == 1) {
            tvBaseTitle.setText("全部记录");
            srl = findViewById(R.id.srl1);
            srl.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new LinearLayoutManager(this));
            equipmentRecordRVAdapter = new EquipmentRecordRVAdapter(groupList);
            rv.setAdapter(equipmentRecordRVAdapter);
            // expandAll runs here on the still-empty list and again after each load, so new groups
            // also show their tasks.
            equipmentRecordRVAdapter.expandAll();
        }


        srl.setRefreshHeader(new MaterialHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Paging is reset but nothing is cleared yet; the old rows stay on screen until a
                // page-1 response arrives and clears them.
                index = 1;
                totalPage = 1;
                getData();
            }
        });
        srl.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // index below totalPage means another page exists; for example, index 2 with
                // totalPage 2 stops and shows the last-page toast.
                if (index < totalPage) {
                    index++;
                    getData();
                } else {
                    ViewUtils.closeRefresh(srl);
                    ToastUtil.showShort("已经是最后一页了");
                }
            }
        });

        srl.autoRefresh();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_maintenance_record;
    }

    public void click(View view) {
    }

    /**
     * Sends the same query as the equipment detail screen, but uses the equipmentId from the
     * intent and keeps every record of a page.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", index);
        map.put("communityId", SPUtils.getSharedlongData(this, "communityId"));
        map.put("companyId", SPUtils.getSharedStringData(this, "companyId"));
        map.put("taskStatus", 2);
        map.put("equipmentId", equipmentId);
        map.put("agent", "im");
        map.put("order", "desc");
        map.put("orderField", "finish_time");  //排序的方式
        RetrofitUtils.getEquipmentTask(this, map, new AbstractSubscriber<BaseResponse<ContentBean<EquipmentMaintenanceTask>>>() {
            @Override
            public void onSuccess(BaseResponse<ContentBean<EquipmentMaintenanceTask>> response) {
                ViewUtils.closeRefresh(srl);
                if (response.code == 0) {
                    // A page-1 response restarts both the flat list and the grouping map.
                    if (index == 1) {
                        maintenanceTasks.clear();
                        linkedHashMap.clear();
                    }
                    ContentBean data = response.data;
                    if (type == 0) {
                        maintenanceTasks.addAll(data.records);
                        totalPage = data.pages;
                        adapter.notifyDataSetChanged();
                    } else if (type == 1) {
                        // groupList is rebuilt from the whole map each time, so groups from
                        // earlier pages reappear alongside new ones.
                        groupList.clear();

                        // 按完成时间的年月分组
                        for (EquipmentMaintenanceTask task :
                                (List<EquipmentMaintenanceTask>) data.records) {
                            // Tasks with an empty finishTime are left out of the grouped view; a
                            // non-empty value shorter than seven characters makes substring throw.
                            if (!TextUtils.isEmpty(task.finishTime)) {
                                String substring = task.finishTime.substring(0, 7);

                                // Example: three tasks whose finishTime values share their first
                                // seven characters end up in one list under that key, in arrival
                                // order.
                                if (linkedHashMap.containsKey(substring)) {
                                    linkedHashMap.get(substring).add(task);
                                } else {
                                    List<EquipmentMaintenanceTask> equipmentMaintenanceTasks = new ArrayList<>();
                                    equipmentMaintenanceTasks.add(task);
                                    linkedHashMap.put(substring, equipmentMaintenanceTasks);
                                }
                            }
                        }
                        // LinkedHashMap iterates keys in insertion order, so groups appear in the
                        // order their first task arrived; with descending finish_time that is
                        // newest first.
                        for (String str :
                                linkedHashMap.keySet()) {
                            EquipmentGroup equipmentGroup = new EquipmentGroup();
                            equipmentGroup.title = str;
                            List<EquipmentMaintenanceTask> value = linkedHashMap.get(str);
                            LogUtils.logi("list=" + value.size());
                            // setSubItems hands each group its child tasks for the expandable
                            // adapter.
                            equipmentGroup.setSubItems(value);
                            groupList.add(equipmentGroup);
                        }
                        totalPage = data.pages;
                        equipmentRecordRVAdapter.notifyDataSetChanged();
                        equipmentRecordRVAdapter.expandAll();
                    }
                } else {
                    ToastUtil.showShort(response.msg);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                ViewUtils.closeRefresh(srl);
                // A failed load-more steps index back so the next attempt asks for the same page
                // again; index never drops below 1.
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
