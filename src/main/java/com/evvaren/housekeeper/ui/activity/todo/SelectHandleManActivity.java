/*
 * Lists users who can be picked as the follow-up handler, grouped under their first letter.
 * initPresenter reads the type and task ids, builds SelectUserAdapter over datas, and loads the
 * full list. getData queries the server when online, filtered by company and an optional name, or
 * the local database when offline. Both paths feed handleData, which rebuilds the grouped list.
 * Tapping the search row loads a filtered list, and emptying the field reloads everything.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.api.AbstractTextWatcher;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.bean.vo.UserGroup;
import com.evvaren.housekeeper.beta.R;
import com.evvaren.housekeeper.greendao.util.DaoUtils;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.adapter.SelectUserAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后续处理人
 */
public class SelectHandleManActivity extends AbstractActivity {
    EditText etSearch;
    ImageView imgClear;
    RelativeLayout rlSearch;
    RelativeLayout rlEmpty;
    RecyclerView rv;
    SmartRefreshLayout srl;
    private ArrayList<MultiItemEntity> datas = new ArrayList<>();
    private SelectUserAdapter adapter;
    private int type;
    private List<Long> taskIds;

    @Override
    public int getLayoutId() {
        return com.evvaren.housekeeper.R.layout.activity_select_handle_man;
    }

    @Override
    public void initPresenter() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            type = bundle.getInt("type");
            taskIds = (List<Long>) bundle.getSerializable("task");
        }
        // Pull-to-refresh is off; the layout is only shown or hidden as the list container.
        srl.setEnableRefresh(false);
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SelectUserAdapter(this, datas,taskIds);
        adapter.setType(type);
        rv.setAdapter(adapter);
        // Called here on the still empty list; handleData expands again after each rebuild.
        adapter.expandAll();
        getData(null);
    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("选择后续处理人");
        etSearch.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text, by typing or through the clear icon, reloads the unfiltered
                // list. Non-empty text only shows the clear icon; searching waits for a tap on the
                // search row.
                if (TextUtils.isEmpty(s)) {
                    imgClear.setVisibility(View.GONE);
                    getData(null);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(String str) {
        if (NetWorkUtils.isNetConnected(this)) {
            getDataByNet(str);
        } else {
            // Offline, the search text (null for all users) goes to the local query; errors are
            // ignored and the list stays unchanged.
            DaoUtils.queryAllUser(str, new ResultCallBack<List<UserInfo>>() {
                @Override
                public void success(List<UserInfo> userInfos) {
                    handleData(userInfos);
                }

                @Override
                public void error(String msg) {

                }
            });
        }
    }

    /**
     * 获取
     */
    private void getDataByNet(final String str) {
        Map<String, Object> map = new HashMap<>();
        // companyId always comes from shared preferences; patrolName is added only for a non-empty
        // search, so a null str requests all users.
        map.put("companyId", SPUtils.getSharedStringData(this, "companyId"));
        if (!TextUtils.isEmpty(str)) {
            map.put("patrolName", str);
        }
        RetrofitUtils.getPatrolUser(this, map, new AbstractSubscriber<BaseResponse<List<UserInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<UserInfo>> listBaseResponse) {
                if (listBaseResponse.code == 0) {
                    handleData(listBaseResponse.data);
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

    /**
     * 处理数据
     */
    private void handleData(List<UserInfo> users) {
        if (users == null) {
            users = new ArrayList<>();
        }
        datas.clear();
        // A LinkedHashMap keeps groups in the order each letter first appears. For example,
        // letters B, A, B yield group B with two users, then group A with one.
        LinkedHashMap<String, List<UserInfo>> map = new LinkedHashMap<>();
        for (UserInfo u : users) {
            if (map.containsKey(u.firstLetter)) {
                map.get(u.firstLetter).add(u);
            } else {
                List<UserInfo> list = new ArrayList<>();
                list.add(u);
                map.put(u.firstLetter, list);
            }
        }
        // With zero users, the list container is hidden and the empty layout shown, though the
        // groups below are still rebuilt to an empty list.
        if (users.size() > 0) {
            srl.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        } else {
            srl.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
        for (String key : map.keySet()) {
            UserGroup group = new UserGroup(key);
            group.setSubItems(map.get(key));
            datas.add(group);
        }
        adapter.notifyDataSetChanged();
        adapter.expandAll();
    }

    public void click(View view) {
        int id = view.getId();
        if (id == R.id.imgClear) {
            etSearch.setText("");
        } else if (id == R.id.rlSearch) {
            search();
        }
    }

    /**
     * 搜索
     */
    private void search() {
        KeyBordUtil.hideSoftKeyboard(etSearch);
        String stringEditText = etSearch.getText().toString().trim();
        // Text that is empty after trimming shows a prompt and makes no request.
        if (TextUtils.isEmpty(stringEditText)) {
            ToastUtil.showShort("请输入搜索内容");
            return;
        }
        getData(stringEditText);
    }

}
