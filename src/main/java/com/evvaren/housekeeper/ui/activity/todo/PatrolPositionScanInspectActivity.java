/*
 * Shows the inspection items of one patrol point, grouped by classify, and collects a result for
 * each item before moving on. initPresenter reads the point and task from the intent, builds an
 * outer adapter over classifies, then fills that list from the server when online or from the
 * point's templateText JSON when offline. In both paths only the first module is used, and only
 * when its status is 1; otherwise the empty layout is shown. Each classify row nests a second list
 * whose adapter depends on patrolModule.record: radio buttons for record 0, text entry otherwise.
 * Both inner adapters write results straight into the shared PatrolPositionInspect objects, which
 * click validates and forwards.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.telmetor.data.CacheUtil;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.RecyclerCommonAdapter;
import com.jaydenxiao.common.commonutils.RecyclerViewHolder;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.AbstractTextWatcher;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.PatrolModule;
import com.evvaren.housekeeper.bean.PatrolPosition;
import com.evvaren.housekeeper.bean.PatrolPositionClassify;
import com.evvaren.housekeeper.bean.PatrolPositionInspect;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡更检查
 **/
public class PatrolPositionScanInspectActivity extends AbstractActivity {
    RecyclerView rv;
    TextView tvSubmit;
    private PatrolPosition patrolpoi;
    private RecyclerCommonAdapter<PatrolPositionClassify> adapter;
    /**
     * The outer adapter holds this same list instance, so loading fills it with addAll and
     * notifies, rather than assigning a new list.
     */
    private List<PatrolPositionClassify> classifies = new ArrayList<>();private PatrolTask patrolTask;
    /**
     * Replaced by the first loaded module; its record field is read in every classify row to
     * choose the inner adapter type.
     */
    private PatrolModule patrolModule = new PatrolModule();
    RelativeLayout rlEmpty;
    TextView tvEmpty;


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_patrol_position;
    }

    @Override
    public void initView() {
        super.initView();
        tvSubmit.setText("下一步");
        tvBaseTitle.setText(FormatUtil.checkValue(patrolpoi.pointName));
        tvEmpty.setText("该巡签点没有检查项");
    }

    @Override
    public void initPresenter() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            patrolpoi = (PatrolPosition) bundle.getSerializable("patrolpoint");
            patrolTask= (PatrolTask) bundle.getSerializable("patrol");
        }
        rv.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        adapter=new RecyclerCommonAdapter<PatrolPositionClassify>(this, classifies, R.layout.item_scan_patrol_position) {
            @Override
            public void convert(RecyclerViewHolder holder, final PatrolPositionClassify classify, int position) {
                TextView tvClassifyName=holder.getItemView(R.id.tvClassifyName);
                RecyclerView mlv=holder.getItemView(R.id.mlv);
                tvClassifyName.setText(FormatUtil.checkValue(classify.classify));
                // record 0 gives the pass/fail radio layout; any other value gives a single-column
                // grid of free-text entries.
                if (patrolModule.record==0) {
                    mlv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    mlv.setAdapter(new InspectRVAdapter(getApplicationContext(),classify.inspects));
                }else {
                    mlv.setLayoutManager(new GridLayoutManager(getApplicationContext(),1));
                    mlv.setAdapter(new InspectGRVAdapter(getApplicationContext(),classify.inspects));
                }
            }
        };
        rv.setAdapter(adapter);
        // Online, the items come from the server through getData. Offline, they come from the
        // template JSON stored on the patrol point.
        if (NetWorkUtils.isNetConnected(this)) {
            getData();
        }else {
            // An empty or null templateText, an empty parsed array, or a module whose status is
            // not 1 all end in showEmpty.
            if (!TextUtils.isEmpty(patrolpoi.templateText)) {
                List<PatrolModule> data= JSON.parseArray(patrolpoi.templateText,PatrolModule.class);
                if (data == null || data.isEmpty()) {
                    showEmpty();
                    return;
                }
                patrolModule=data.get(0);
                if (patrolModule.status==1) {
                    classifies.addAll(patrolModule.classifys);
                    LogUtils.logi("=="+classifies.size());
                    adapter.notifyDataSetChanged();
                }else {
                    showEmpty();
                }
            }else {
                showEmpty();
            }
        }
    }

    private void showEmpty() {
        rlEmpty.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }

    /**
     * 获取巡检项
     */
    private void getData(){
        System.out.println("==patrolpoi=="+patrolpoi);
        // No request is made without a point or a pointId. patrolTask must be non-null here,
        // because its patrolTypeId is read directly.
        if (patrolpoi!=null&&patrolpoi.pointId!=null) {
            RetrofitUtils.getPatrolModule(PatrolPositionScanInspectActivity.this,patrolpoi.pointId+"",patrolTask.patrolTypeId+"",
                    new AbstractSubscriber<BaseResponse<List<PatrolModule>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<PatrolModule>> listBaseResponse) {
                            if (listBaseResponse.code == 0) {
                                if (listBaseResponse.data!=null&&listBaseResponse.data.size()>0) {
                                    patrolModule =listBaseResponse.data.get(0);
                                    // The company and community ids are cached before the status
                                    // check, so they are stored even when the module shows no
                                    // items.
                                    CacheUtil.INSTANCE.sString("company_id_doublesign",patrolModule.companyId+"");
                                    CacheUtil.INSTANCE.sString("community_id_doublesign",patrolModule.communityId+"");
                                    if (patrolModule.status==1) {
                                        classifies.addAll(patrolModule.classifys);
                                        LogUtils.logi("=="+classifies.size());
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        showEmpty();
                                    }
                                }else {
                                    showEmpty();
                                }
                            } else {
                                ToastUtil.showShort(listBaseResponse.msg);
                            }
                        }
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onFailed(String msg,String code) {
                        }
                    });
        }
    }

    /**
     * 输入框的监听
     */
    private void handleEdit(final RecyclerViewHolder holder, final PatrolPositionInspect patrolPositionInspect, final EditText etEntry) {
        // The EditText is tagged with the row's position. A text change writes back only while the
        // tag still matches the holder's current position, which keeps a moved view from writing
        // into another item.
        etEntry.setTag(holder.getLayoutPosition());
        etEntry.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
                // The watcher is added before convert calls setText, so that initial setText also
                // runs through here and writes the displayed value back into result.
                if ((int) etEntry.getTag() == holder.getLayoutPosition()) {
                    patrolPositionInspect.result = s.toString();
                }
            }
        });
    }

    class InspectRVAdapter extends RecyclerCommonAdapter<PatrolPositionInspect>{
        InspectRVAdapter(Context context, List<PatrolPositionInspect> lists) {
            super(context, lists, R.layout.item_scan_patrol_position_child);
        }

        @Override
        public void convert(RecyclerViewHolder holder, final PatrolPositionInspect item, int position) {

            TextView tvPatrolResult = holder.getItemView(com.evvaren.housekeeper.beta.R.id.tvPatrolResult);
            RadioGroup rgResult = holder.getItemView(com.evvaren.housekeeper.beta.R.id.rgResult);
            RadioButton rbOk = holder.getItemView(R.id.rbOk);
            RadioButton rbError = holder.getItemView(R.id.rbError);

            // The listener is removed first so that clearing and restoring the check does not fire
            // the previous listener. That listener holds the item this holder showed before, so
            // firing it would overwrite that item's result.
            rgResult.setOnCheckedChangeListener(null);
            rgResult.clearCheck();
            // Only the two known result strings restore a check; any other value, including null,
            // leaves the group unchecked.
            if ("正常".equals(item.result)) {
                rbOk.setChecked(true);
            }
            if ("异常".equals(item.result)) {
                rbError.setChecked(true);
            }

            tvPatrolResult.setText(FormatUtil.checkValue(item.inspect));

            // The listener captures the current item, so each selection updates that item's result
            // in the shared classify data.
            rgResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rbError) {
                        item.result = "异常";
                    } else if (checkedId == R.id.rbOk) {
                        item.result = "正常";
                    }
                }
            });
        }
    }

    class InspectGRVAdapter extends RecyclerCommonAdapter<PatrolPositionInspect> {

        InspectGRVAdapter(Context context, List<PatrolPositionInspect> list) {
            super(context, list, R.layout.item_patrol_inspect_wtite);
        }

        @Override
        public void convert(RecyclerViewHolder holder, final PatrolPositionInspect patrolPositionInspect, int position) {
            // Rows are kept out of recycling, so each EditText keeps its own watcher; watchers are
            // added on every bind and would otherwise pile up on reused views.
            holder.setIsRecyclable(false);
            TextView tvName = holder.getItemView(R.id.tvName);
            EditText etEntry = holder.getItemView(R.id.etEntry);
            tvName.setText(FormatUtil.checkValue(patrolPositionInspect.inspect));
            handleEdit(holder, patrolPositionInspect, etEntry);
            etEntry.setText(FormatUtil.checkValue(patrolPositionInspect.result));
        }
    }

    public void click(View v) {
        if (v.getId() == com.evvaren.housekeeper.beta.R.id.tvSubmit) {
                // Any item whose result is null or "" stops submission with a toast. If classifies
                // is empty, the loops pass and the next screen opens with an empty list.
                for (PatrolPositionClassify classify : classifies) {
                    for (PatrolPositionInspect i : classify.inspects) {
                        if (TextUtils.isEmpty(i.result)) {
                            ToastUtil.showShort("有未完成的检查项，请填写后提交");
                            return;
                        }
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("patrolpoi",patrolpoi);
                bundle.putSerializable("patrol",patrolTask);
                // The same list the adapters wrote into is passed on, so the next screen receives
                // the entered results.
                bundle.putSerializable("classifies", (Serializable) classifies);
                startActivity(PatrolPositionCheckActivity.class, bundle);
        }
    }

    /**
     * Closes this screen when an event with the refresh_patrol_poi tag is posted on the bus.
     */
    @Subscribe(tags = {@Tag("refresh_patrol_poi")})
    public void finishPage(Object object) {
        finish();
    }

}
