/*
 * Shows a maintenance task's equipment header (name, location, code, status and next date) and,
 * below it, that equipment's finished maintenance records, loaded page by page. The task arrives
 * as a serialized intent extra in initPresenter, and initView reads it without a null check, so
 * initPresenter must have set it first. When online, initView starts two requests. getData
 * refetches the task by id and replaces equipment, while getDataEquipment fetches a page of
 * records into maintenanceTasks, the list the adapter shares. index and totalPage are shared
 * between the refresh and load-more listeners and the response callback.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.base.ContentBean;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.adapter.EquipmentMaintenanceRecordAdapter;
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

/*
* 设备详情
* */
public class EquipmentInfoActivity extends AbstractActivity {
    TextView tvName;
    TextView tvEquipmentLocation;
    TextView tvEquipmentStatus;
    TextView tvEquipmentCode;
    TextView tvEquipmentNextTime;
    ListView lv;
    SmartRefreshLayout srl;
    TextView tvSubmit;
    /**
     * Starts as the intent's copy and is replaced by the server copy once getData succeeds; click
     * passes on whichever copy is current.
     */
    private EquipmentMaintenanceTask equipment;
    private EquipmentMaintenanceRecordAdapter adapter;
    private List<EquipmentMaintenanceTask> maintenanceTasks = new ArrayList<>();
    /**
     * Read once at startup; a connection gained or lost later does not change whether requests are
     * sent.
     */
    private boolean netConnected;
    /**
     * The 1-based number of the last requested records page; totalPage stays 0 until a response
     * sets it from data.pages.
     */
    private long index = 1;
    private long totalPage;


    @Override
    public void initPresenter() {
        netConnected = NetWorkUtils.isNetConnected(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            equipment = (EquipmentMaintenanceTask) extras.getSerializable("equipment");
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText(R.string.equipment_maintenance);
        tvBaseRight.setText(R.string.equipment_file);
        tvSubmit.setText("添加维护记录");
        tvBaseRight.setVisibility(View.VISIBLE);


        tvName.setText(FormatUtil.checkValue(equipment.equipmentName));
        tvEquipmentLocation.setText(FormatUtil.checkValue(equipment.equipmentLocation));
        tvEquipmentCode.setText(FormatUtil.checkValue(equipment.equipmentNumber));
        // Values outside 1 to 4 leave the status text as the layout set it; only status 3 also
        // recolours the text.
        if (equipment.equipStatus == 1) {  //设备状态 1正常 2 停机 3故障 4 维修
            tvEquipmentStatus.setText("正常");
        } else if (equipment.equipStatus == 2) {
            tvEquipmentStatus.setText("停机");
        } else if (equipment.equipStatus == 3) {
            tvEquipmentStatus.setText("故障");
            tvEquipmentStatus.setTextColor(ContextCompat.getColor(this, R.color.colorRedf63));
        } else if (equipment.equipStatus == 4) {
            tvEquipmentStatus.setText("维修");
        }
        // substring(0, 10) keeps the first ten characters and throws for a non-empty value shorter
        // than that.
        if (!TextUtils.isEmpty(equipment.nextTime))
            tvEquipmentNextTime.setText(equipment.nextTime.substring(0, 10));
        adapter = new EquipmentMaintenanceRecordAdapter(this, maintenanceTasks, R.layout.item_equipment_maintenance_record);
        lv.setAdapter(adapter);
        adapter.setFlag(true);
        srl.setEnableRefresh(false);
        srl.setRefreshHeader(new MaterialHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh empties the list and resets paging to page 1 before refetching;
                // totalPage 1 only holds until the response supplies data.pages.
                maintenanceTasks.clear();
                adapter.notifyDataSetChanged();
                index = 1;
                totalPage = 1;
                getDataEquipment();
            }
        });
        srl.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with index 1 and totalPage 3, two load-more gestures request pages 2
                // and 3; a third only closes the footer and shows the last-page toast.
                if (index < totalPage) {
                    index++;
                    getDataEquipment();
                } else {
                    ViewUtils.closeRefresh(srl);
                    ToastUtil.showShort("已经是最后一页了");
                }
            }
        });
        srl.autoRefresh();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's position indexes maintenanceTasks directly because the adapter
                // was built on that same list.
                Bundle bundle = new Bundle();
                bundle.putSerializable("equipment", maintenanceTasks.get(position));
                startActivity(EquipmentMaintenanceRecordDetailActivity.class, bundle);
            }
        });
        // Offline, neither request is sent and the right-hand title button is hidden, so the list
        // stays empty.
        if (netConnected) {
            getData();
            getDataEquipment();
        } else {  //离线不能刷新
            srl.setEnableRefresh(false);
            tvBaseRight.setVisibility(View.GONE);
        }

    }

    private void getData() {
        // Reloads the full task by id; on success the header texts are not redrawn, but the new
        // object is what click passes on.
        RetrofitUtils.getEquipmentTaskById(this, equipment.id, new AbstractSubscriber<BaseResponse<EquipmentMaintenanceTask>>() {
            @Override
            public void onSuccess(BaseResponse<EquipmentMaintenanceTask> response) {
                if (response.code == 0) {
                    EquipmentMaintenanceTask data = response.data;
                    equipment = data;
                    // Copies plan.positionCheck onto the task itself; response.data and its plan
                    // must be non-null here.
                    equipment.positionCheck = data.plan.positionCheck;
                } else {
                    ToastUtil.showShort(response.msg);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Any event posted under this RxBus tag closes the screen; the payload is not read.
     */
    @Subscribe(tags = {@Tag("refresh_equipment_task")})
    public void finishPage(Object o) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_info;
    }

    public void click(View view) {
        Bundle bundle = new Bundle();
        // The view binder wires both ids to this method; any other id starts nothing.
        switch (view.getId()) {
            case com.evvaren.housekeeper.beta.R.id.page_text_right:
                bundle.putLong("equipmentId", equipment.equipmentId);
                startActivity(EquipmentFileActivity.class, bundle);
                break;
            case com.evvaren.housekeeper.beta.R.id.tvSubmit:
                bundle.putSerializable("equipment", equipment);
                startActivity(EquipmentScanContentActivity.class, bundle);
                break;
        }
    }

    /**
     * Requests one page of this equipment's tasks with taskStatus 2, newest finish_time first,
     * scoped by the community and company ids saved in shared preferences.
     */
    private void getDataEquipment() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", index);
        map.put("communityId", SPUtils.getSharedlongData(this, "communityId"));
        map.put("companyId", SPUtils.getSharedStringData(this, "companyId"));
        map.put("taskStatus", 2);
        map.put("equipmentId", equipment.equipmentId);
        map.put("agent", "im");
        map.put("order", "desc");
        map.put("orderField", "finish_time");  //排序的方式
        RetrofitUtils.getEquipmentTask(this, map, new AbstractSubscriber<BaseResponse<ContentBean<EquipmentMaintenanceTask>>>() {
            @Override
            public void onSuccess(BaseResponse<ContentBean<EquipmentMaintenanceTask>> response) {
                // The indicator is closed before the response code is checked, so it also stops on
                // error responses.
                ViewUtils.closeRefresh(srl);
                if (response.code == 0) {
                    // Page 1 replaces the list; later pages append to it.
                    if (index == 1) {
                        maintenanceTasks.clear();
                    }
                    ContentBean data = response.data;
                    // At most four records of each page are kept: a page of ten adds four, and a
                    // page of three adds three.
                    if (data.records.size() >= 4)
                        maintenanceTasks.addAll(data.records.subList(0, 4));
                    else
                        maintenanceTasks.addAll(data.records);
                    // The records area is made visible only once there is something to show; it is
                    // never hidden again here.
                    if (maintenanceTasks.size() > 0)
                        srl.setVisibility(View.VISIBLE);
                    totalPage = data.pages;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(response.msg);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                // Only the indicator is closed and index is not rolled back, so after a failed
                // load-more the next one asks for the following page.
                ViewUtils.closeRefresh(srl);
            }

            @Override
            public void onCompleted() {
            }
        });
    }


}
