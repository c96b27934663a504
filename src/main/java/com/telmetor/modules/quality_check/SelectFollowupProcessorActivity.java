/*
 * Shows the company's related users as a selectable list with a local nickname filter, and returns
 * the choice to the caller through setResult. initPresenter reads the company id and the mode from
 * the launching intent, builds the adapter and starts the network load. handleData turns the
 * response into datas and pre-checks the names the caller passed in. In mode one a tap returns
 * that person at once; in mode more taps toggle checks and the title-bar button returns every
 * checked entry. temps is what the adapter shows, either datas itself or a filtered sublist
 * sharing the same entries.
 */
package com.telmetor.modules.quality_check;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmetor.base.XActivity;
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter;
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.AbstractTextWatcher;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.emergencies.CommonListModel;
import com.evvaren.housekeeper.bean.emergencies.MoreContactList;
import com.evvaren.housekeeper.bean.emergencies.PushMailModel;
import com.evvaren.housekeeper.bean.emergencies.RelateUserList;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

//选择跟着处理人
public class SelectFollowupProcessorActivity extends XActivity {

    EditText etSearch;
    ImageView imgClear;//清空按钮

    RelativeLayout rlSearch;//搜索

    RelativeLayout rlEmpty;

    RecyclerView rv;
    SmartRefreshLayout srl;

    private SuperRecyclerAdapter<MoreContactList> adapter;
    List<RelateUserList> relateUserLists = new ArrayList<>();

    ArrayList<Boolean> booleans = new ArrayList<>();
    /**
     * Full contact list built from the last response; check state lives on these entries, and the
     * confirm button reads it from here.
     */
    private List<MoreContactList> datas = new ArrayList<>();
    /**
     * List currently handed to the adapter, so adapter positions index into this list, not into
     * datas.
     */
    private List<MoreContactList> temps = new ArrayList<>();

    private String companyId;
    private String type;//如果为one，则只能选择一个人，返回数据只返回一个人的数据，如果为more，可以选择多个人

    MoreContactList moreContactList;
    private List<CommonListModel> names = new ArrayList<>();

    /**
     * Sent as the result code, not a request code, in both return paths.
     */
    static int CONTACT_TASK = 1001;

    @Override
    public void initPresenter() {
        companyId = SPUtils.getSharedStringData(getApplicationContext(), "companyId");

        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            type = bundle.getString("type");
            // names is only read in mode more; otherwise it stays an empty list and handleData
            // pre-checks nothing.
            if (type.equals("more")) {
                names = bundle.getParcelableArrayList("names");
            }
        }
        // Pull-to-refresh is switched off; the list is only loaded by the call at the end of this
        // method.
        srl.setEnableRefresh(false);

        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new SuperRecyclerAdapter<MoreContactList>(this) {
            @Override
            public int getLayoutAsViewType(MoreContactList moreContactList, int i) {
                return R.layout.item_select_man;
            }

            @Override
            public void convert(SuperRecyclerHolder holder, final MoreContactList bean, int viewType, final int position) {
                holder.setText(R.id.tvName, bean.getNickname());
                // The check icon is set from the entry's stored flag each time a row is bound, so
                // the state survives recycling and filtering.
                holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck).setVisibility(bean.isClecked() ? View.VISIBLE : View.GONE);
                holder.setOnItemClickListenner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type.equals("one")) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("push_mail", new PushMailModel(bean.getEmail(), bean.getNickname(), bean.getUserId()));
                            intent.putExtra("data", bundle);
                            // Mode one wraps a single PushMailModel in a Bundle under data,
                            // whereas the confirm button puts a list straight on the intent under
                            // push_mails.
                            setResult(CONTACT_TASK, intent);
                            finish();
                        } else if (type.equals("more")) {
                            // The icon is set from the flag before it is flipped, so a checked row
                            // hides its icon and an unchecked row shows it; the loop below then
                            // flips the flag to match.
                            holder.getViewById(com.evvaren.housekeeper.beta.R.id.imgCheck).setVisibility(!temps.get(position).isClecked() ? View.VISIBLE : View.GONE);

                            // Matching by user id over datas flips the shared entry, and every
                            // entry with that id; since temps holds the same objects, the row and
                            // the full list stay in step even while filtered.
                            for (MoreContactList moreContactList : datas) {
                                if (moreContactList.getUserId().equals(temps.get(position).getUserId())) {
                                    moreContactList.setClecked(!moreContactList.isClecked());
                                }
                            }
                        }


                    }
                });
            }
        };
        rv.setAdapter(adapter);
        getRelateUserList();

    }

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText("请选择推送提醒人");
        tvBaseRight.setText("确认");
        tvBaseRight.setVisibility(View.VISIBLE);
        tvBaseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads datas rather than temps, so entries checked and then hidden by a filter
                // are still returned; with nothing checked an empty list is returned.
                ArrayList<PushMailModel> pushMails = new ArrayList<>();
                for (MoreContactList moreContactList : datas) {
                    if (moreContactList.isClecked()) {
                        pushMails.add(new PushMailModel(moreContactList.getEmail(), moreContactList.getNickname(), moreContactList.getUserId()));
                    }
                }
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("push_mails", pushMails);
                setResult(CONTACT_TASK, intent);
                finish();
            }
        });

        etSearch.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box restores the full list, because getSearchData with an empty
                // string matches every nickname; non-empty text only shows the clear button and
                // waits for a search tap.
                if (TextUtils.isEmpty(s)) {
                    imgClear.setVisibility(View.GONE);
                    getSearchData(s.toString());
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }

            }

        });

    }

    private void getRelateUserList() {
        // With no network the request is skipped and datas stays empty.
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUtil.showShort("请连接网络");
            return;
        }

        // The progress dialog is stopped in both onSuccess and onFailed.
        final Dialog dialog = startProgressDialog("加载中...");
        RetrofitUtils.getRelateUserList(this, companyId, new AbstractSubscriber<BaseResponse<List<RelateUserList>>>() {
            @Override
            public void onSuccess(BaseResponse<List<RelateUserList>> result) {
                stopProgressDialog(dialog);
                System.out.println(result.toString());
                // Only code 0 replaces the list; any other code is logged and the current list is
                // kept.
                if (result.code == 0) {
                    relateUserLists = result.data;
                    handleData(relateUserLists);
                } else {
                    LogUtils.logd("getTypeList", result.msg);
                }
            }

            @Override
            public void onFailed(String msg, String errorCode) {
                stopProgressDialog(dialog);
                ToastUtil.showShort(msg);
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    private void handleData(List<RelateUserList> relateUserLists) {
        // Both lists are cleared first so a repeated load replaces earlier entries rather than
        // appending to them.
        datas.clear();
        booleans.clear();

        if (relateUserLists.size() > 0) {
            srl.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
        } else {
            srl.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }

        for (RelateUserList relateUserList : relateUserLists) {
            // The user id is turned into text so the click handler can compare ids with equals;
            // every entry starts unchecked.
            datas.add(new MoreContactList(relateUserList.getEmail(), relateUserList.getPetName(), relateUserList.getUserId() + "", false));
        }

        // Pre-check contacts whose nickname was passed in by the caller
        for (CommonListModel name : names) {
            for (MoreContactList moreContactList : datas) {
                // Matching is by exact nickname, so two contacts sharing one nickname are both
                // checked.
                if (name.getValues().equals(moreContactList.getNickname())) {
                    moreContactList.setClecked(true);
                }
            }
        }

        // temps becomes the same list object as datas, not a copy, until a search replaces it.
        temps = datas;
        adapter.setDatas(temps);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_handle_man;
    }


    public void click(View view) {
        int id = view.getId();
        if (id == com.evvaren.housekeeper.beta.R.id.imgClear) {
            // Setting empty text fires the watcher, which hides the clear button and restores the
            // full list.
            etSearch.setText("");
        } else if (id == com.evvaren.housekeeper.beta.R.id.rlSearch) {
            search();
        }
    }


    private void search() {
        KeyBordUtil.hideSoftKeyboard(etSearch);
        // The text is trimmed, so input of spaces alone counts as empty and is rejected with a
        // toast.
        String searchText = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(searchText)) {
            ToastUtil.showShort("请输入搜索内容");
            return;
        }
        getSearchData(searchText);
    }


    private void getSearchData(String s) {//搜索
        List<MoreContactList> list = new ArrayList<>();
        for (MoreContactList moreContactList : datas) {
            // Case-sensitive substring match on the nickname: for example bc matches abc but not
            // ABC.
            if (moreContactList.getNickname().contains(s)) {
                list.add(moreContactList);
            }
        }
        // The filtered list holds the same entries as datas, so checks toggled on it are seen by
        // the confirm button.
        temps = list;
        adapter.setDatas(temps);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
