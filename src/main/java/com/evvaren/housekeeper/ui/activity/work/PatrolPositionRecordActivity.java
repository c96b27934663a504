/*
 * Shows a point's finished patrol tasks as a paged, pull-to-refresh list grouped by the first
 * seven characters of each task's finish time. initPresenter reads the point id, wires the adapter
 * and the two refresh callbacks, then starts a refresh. A refresh resets paging to page 1, and
 * load-more advances the page while it is below totalPage. getData fetches the current page and
 * merges its records into linkedHashMap, which keeps growing across pages until page 1 is loaded
 * again. groupList is then rebuilt from the whole map and fully expanded.
 */
package com.evvaren.housekeeper.ui.activity.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telmetor.data.enums.Enums;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.base.ContentBean;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.bean.vo.PatrolTaskGroup;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.adapter.PatrolPositionRecordAdapter;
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

/*
* 点位巡查记录
* */
public class PatrolPositionRecordActivity extends AbstractActivity {


    RecyclerView rv;
    SmartRefreshLayout srl;
    private PatrolPositionRecordAdapter adapter;
    /**
     * 1-based page number sent as "page": set to 1 on refresh, raised by load-more, and lowered
     * again when a later page fails.
     */
    private int index;
    /**
     * Page count from the last successful response; while it is 1, load-more shows the last-page
     * toast instead of requesting.
     */
    private long totalPage;
    private List<PatrolTask> patrols = new ArrayList<>();

    private String id;

    /**
     * The same list instance is handed to the adapter and refilled in place, so
     * notifyDataSetChanged sees the new groups.
     */
    private List<MultiItemEntity> groupList = new ArrayList<>();


    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("全部记录");
    }

    @Override
    public void initPresenter() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // id stays null when the intent has no extras, and is sent as pointId either way.
            id = bundle.getString("id");
        }
        adapter = new PatrolPositionRecordAdapter(groupList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        srl.setRefreshHeader(new MaterialHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both are reset so the next load replaces the grouped data: getData clears the
                // map when index is 1.
                index = 1;
                totalPage = 1;
                getData();
            }
        });
        srl.setEnableAutoLoadMore(true);
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // For example, with totalPage 3 and index 3 the condition fails, so no fourth page
                // is requested and the spinner is closed.
                if(index<totalPage){
                    index++;
                    getData();
                }else {
                    ViewUtils.closeRefresh(srl);
                    ToastUtil.showShort("已经是最后一页了");
                }
            }
        });
        // The first data load happens through this call, which fires the refresh listener above.
        srl.autoRefresh();



    }
    /**
     * Group key mapped to its tasks; insertion order keeps groups in the order first met, which
     * the descending finish_time sort makes newest first.
     */
    private LinkedHashMap<String,List<PatrolTask>> linkedHashMap = new LinkedHashMap<>();

    private void getData() {
        Map<String,Object> params = new HashMap<>();
        params.put("page",index);
        params.put("communityId",SPUtils.getSharedlongData(this,"communityId"));
        params.put("companyId",SPUtils.getSharedStringData(this,"companyId"));
        params.put("pointId",id);
        params.put("order","desc");
        params.put("orderField","finish_time");
        params.put("taskStatus",2);
        params.put("agent","ops");
        RetrofitUtils.getPatrolPlan(this, params, Enums.TaskType.Patrol,  new AbstractSubscriber<BaseResponse<ContentBean<PatrolTask>>>() {
            @Override
            public void onSuccess(BaseResponse<ContentBean<PatrolTask>> response) {
                ViewUtils.closeRefresh(srl);
                if(response.code == 0){
                   // Only page 1 clears the map; later pages append into existing lists, so one
                   // group split across two pages still shows as a single group.
                   if(index==1){
                       linkedHashMap.clear();

                   }
                    ContentBean<PatrolTask> data = response.data;

                    // Cleared on every success because groups are rebuilt from the whole map, not
                    // just this page.
                    groupList.clear();
                    for (PatrolTask PatrolTask : data.records) {
                        if(!TextUtils.isEmpty(PatrolTask.finishTime)){
                            // Tasks with an empty finishTime are skipped above; any other
                            // finishTime must have at least seven characters for this key.
                            String key = PatrolTask.finishTime.substring(0,7);

                            if(linkedHashMap.containsKey(key)){
                                List<PatrolTask> list = linkedHashMap.get(key);
                                list.add(PatrolTask);

                            }else{

                                List<PatrolTask> list = new ArrayList<>();
                                list.add(PatrolTask);
                                linkedHashMap.put(key,list);
                            }
                        }
                    }

                    // Each group's sub-items are the map's own list object, so later pages extend
                    // it directly.
                    for (String key:linkedHashMap.keySet()) {
                        PatrolTaskGroup group = new PatrolTaskGroup();
                        group.title = key;
                        List<PatrolTask> list = linkedHashMap.get(key);
                        LogUtils.logi("list="+list.size());
                        group.setSubItems(list);
                        groupList.add(group);
                    }
                   totalPage = data.pages;
                    adapter.notifyDataSetChanged();
                    // Expanding after the notify shows every group's tasks at once without tapping
                    // a header.
                    adapter.expandAll();

                }else {
                    // A non-zero code leaves the list and index unchanged; unlike onFailed, index
                    // is not stepped back here.
                    ToastUtil.showShort(response.msg);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onFailed(String message, String code) {
                // Stops the spinner and steps index back, so a failed load-more page is
                // requested again on the next attempt.
                ViewUtils.closeRefresh(srl);
                // Page 1 is never stepped back, so index stays at least 1.
                if(index>1){
                    index--;
                }

            }
        });





    }

    public void click(View view) {
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the rv and srl ids that the view binder requires.
        return R.layout.activity_patrol_position_record;
    }
}
