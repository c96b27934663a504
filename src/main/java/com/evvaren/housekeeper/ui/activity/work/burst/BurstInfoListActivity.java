/*
 * Shows the detail of one emergency event: its header fields, a time-ordered history of progress
 * reports, opinions and close records, and action buttons whose visibility depends on the current
 * user's role and the event status. initPresenter reads the event id from the intent's "data"
 * bundle and the stored user id, then getEmergenciesInfo fetches the event. A successful response
 * is stored in burstInfoList and rendered by showBurstInfo. That method also fills the mail
 * recipient list that onViewClicked passes on to the follow-up screens. A "refresh" message
 * repeats the fetch with the same id, so the page can be redrawn on demand.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmetor.base.XActivity;
import com.telmetor.common.base_recycler_adapter.StringUtils;
import com.telmetor.common.base_recycler_adapter.SuperRecyclerAdapter;
import com.telmetor.common.base_recycler_adapter.SuperRecyclerHolder;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.emergencies.BurstInfoList;
import com.evvaren.housekeeper.bean.emergencies.ProgressListModel;
import com.evvaren.housekeeper.bean.emergencies.PushMailModel;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.util.EventBusUtils;
import com.evvaren.housekeeper.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 突发事件 - 详情页面
 */
public class BurstInfoListActivity extends XActivity {

    /**
     * These views are assigned by the view binder; they are null before binding and after unbind.
     */
    TextView tvTheme;
    TextView tvTime;
    TextView tvProj;
    TextView tvType;
    TextView tvLevel;
    TextView tvState;
    TextView tvContent;
    TextView tvMail;
    Button btn1;
    Button btn2;
    Button btn3;
    LinearLayout llMail;
    TextView tvShr;
    RecyclerView rcl;

    /**
     * Holds the last event received; it stays null until the first successful fetch, and
     * onViewClicked dereferences it.
     */
    BurstInfoList burstInfoList;
    /**
     * Kept so that a refresh message can fetch the same event again.
     */
    String id;
    String userId;
    SuperRecyclerAdapter<ProgressListModel> adapter;

    @Override
    public void initView() {
        super.initView();

        tvBaseTitle.setText("我的突发事件");

        // Every row uses the same layout, so the adapter has a single view type.
        adapter = new SuperRecyclerAdapter<ProgressListModel>(this) {
            @Override
            public int getLayoutAsViewType(ProgressListModel progressListModel, int position) {
                return R.layout.layout_progress_list_item;
            }

            @Override
            public void convert(SuperRecyclerHolder holder, ProgressListModel progressListModel, int viewType, int position) {

                TextView view_point = (TextView) holder.getViewById(R.id.tv_point);
                TextView view_point2 = (TextView) holder.getViewById(R.id.tv_point2);
                TextView tv_content = (TextView) holder.getViewById(com.evvaren.housekeeper.beta.R.id.tv_content);
                tv_content.setSelected(true);//跑马灯文本设置

                holder.setText(R.id.tv_type_name, progressListModel.getTypeName());
                tv_content.setText(progressListModel.getContent());
                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_submit, progressListModel.getSubmitter());
                holder.setText(com.evvaren.housekeeper.beta.R.id.tv_time, progressListModel.getHandleTime());

                // After sorting, row 0 is the newest entry and gets the yellow dot while the rest
                // are gray. The second dot appears only on the last row; with 3 items, it shows
                // only at position 2.
                int res = position == 0 ? R.drawable.bg_circle_yellow_24 : R.drawable.bg_circle_gray_24;
                view_point.setBackgroundResource(res);
                view_point2.setVisibility(position == adapter.getItemCount() - 1 ? View.VISIBLE : View.GONE);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Lets the layout manager measure its children, so the list can size itself to its
        // content.
        linearLayoutManager.setAutoMeasureEnabled(true);
        rcl.setLayoutManager(linearLayoutManager);
        rcl.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {
        // Read before any fetch, because showBurstInfo compares it with the submitter and auditor
        // ids to decide which buttons to show.
        userId = SPUtils.getSharedStringData(this, "userId");
        Bundle bundle = getIntent().getBundleExtra("data");
        // Without the bundle nothing is fetched, id stays null and the page keeps its empty
        // layout.
        if (bundle != null) {
            id = bundle.getString("id");
            getEmergenciesInfo(id);
        }
    }

    /**
     * Fills the header, rebuilds the history list, rebuilds the recipient list and decides which
     * buttons appear. All three buttons are hidden first, so a refresh starts from none and only
     * the rules below show them again.
     */
    private void showBurstInfo() {
        sText(tvTheme, burstInfoList.getTheme());
        sText(tvTime, burstInfoList.getOccurrenceTime());
        sText(tvProj, burstInfoList.getCommunityName());
        sText(tvType, StringUtils.obtainNoNullText(burstInfoList.getParentTypeName()) + "\t" + StringUtils.obtainNoNullText(burstInfoList.getTypeName()));
        sText(tvLevel, burstInfoList.getLevelName());
        sText(tvState, burstInfoList.getEmergenciesStatusName());
        sText(tvContent, burstInfoList.getContent());
        // Only the exact value "yes" shows the yes text; anything else, including null, shows the
        // other text.
        sText(tvMail, "yes".equals(burstInfoList.getIfPushMail()) ? "是" : "否");
        sText(tvShr, burstInfoList.getAuditor());
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);

        // Cleared so that a refresh does not append duplicate history entries.
        progressListModels.clear();
        List<BurstInfoList.EmergenciesProgressDTOListBean> emergenciesProgressDTOLists = burstInfoList.getEmergenciesProgressDTOList();
        List<BurstInfoList.EmergenciesOpinionDTOListBean> emergenciesOpinionDTOLists = burstInfoList.getEmergenciesOpinionDTOList();
        List<BurstInfoList.EmergenciesCloseDTOListBean> emergenciesCloseDTOLists = burstInfoList.getEmergenciesCloseDTOList();
        // Each source list becomes ProgressListModels labelled with the oprType set just before
        // its loop. For example, 2 progress entries, 1 opinion and 0 close records give 3 models:
        // two with the progress label and one with the opinion label. All three lists must be
        // non-null, since size() is called on them.
        if (emergenciesProgressDTOLists.size() > 0) {
            oprType = "汇报进度";
            for (BurstInfoList.EmergenciesProgressDTOListBean bean : emergenciesProgressDTOLists) {
                progressListModels.add(new ProgressListModel(oprType, bean.getContent(), bean.getSubmitter(), bean.getHandleTime()));
            }
        }

        if (burstInfoList.getEmergenciesOpinionDTOList().size() > 0) {
            oprType = "处理意见";
            for (BurstInfoList.EmergenciesOpinionDTOListBean bean : emergenciesOpinionDTOLists) {
                progressListModels.add(new ProgressListModel(oprType, bean.getContent(), bean.getSubmitter(), bean.getHandleTime()));
            }
        }

        if (burstInfoList.getEmergenciesCloseDTOList().size() > 0) {
            oprType = "关闭任务";
            for (BurstInfoList.EmergenciesCloseDTOListBean bean : emergenciesCloseDTOLists) {
                progressListModels.add(new ProgressListModel(oprType, bean.getContent(), bean.getSubmitter(), bean.getHandleTime()));
            }
        }

        //处理进度列表时间排序(降序)
        Collections.sort(progressListModels, new Comparator<ProgressListModel>() {
            @Override
            public int compare(ProgressListModel listModel1, ProgressListModel listModel2) {
                // The strings are compared lexicographically, so this matches chronological order
                // only when every time uses the same zero-padded layout. A null handle time throws
                // here.
                return listModel2.getHandleTime().compareTo(listModel1.getHandleTime());
            }
        });

        //汇报进度以内容展示
        showReportProgress(progressListModels);

        // Records whether the current user is among the mail recipients. When the event has
        // progress reports, the recipients come from the newest report's pushMailJson; otherwise
        // they come from the event's own pushMailDTOList.
        boolean inPush = false;
        pushMailModels.clear();
        if (emergenciesProgressDTOLists.size() > 0) {
            // Sorting is skipped for a single report. The sort reorders the list inside
            // burstInfoList in place, so that get(0) below is the newest report.
            if (emergenciesProgressDTOLists.size() > 1) {
                //汇报进度列表时间排序(降序)
                Collections.sort(emergenciesProgressDTOLists, new Comparator<BurstInfoList.EmergenciesProgressDTOListBean>() {
                    @Override
                    public int compare(BurstInfoList.EmergenciesProgressDTOListBean o1, BurstInfoList.EmergenciesProgressDTOListBean o2) {
                        return o2.getHandleTime().compareTo(o1.getHandleTime());
                    }

                    @Override
                    public boolean equals(Object obj) {
                        return false;
                    }
                });
            }
            String json = emergenciesProgressDTOLists.get(0).getPushMailJson();
            // The parsed list replaces the cleared one, and the cast requires parseList to return
            // an ArrayList. This is the list that onViewClicked puts into the bundle as a
            // parcelable array list.
            pushMailModels = (ArrayList<PushMailModel>) JsonUtils.INSTANCE.parseList(json, PushMailModel.class);
            for (PushMailModel arr : pushMailModels) {
                // The loop goes on after a match, so inPush just records whether any recipient has
                // the current user's id.
                if (arr.getUserId().equals(userId)) {
                    inPush = true;
                }
            }
        } else {
            pushMailDTOLists = burstInfoList.getPushMailDTOList();
            for (BurstInfoList.PushMailDTOListBean listBean : pushMailDTOLists) {
                if (listBean.getUserId().equals(userId)) {
                    inPush = true;
                }
                // Every recipient is copied, whether or not it matches the current user.
                pushMailModels.add(new PushMailModel(listBean.getEmail(), listBean.getNickname(), listBean.getUserId()));
            }
        }

        if ("todo".equals(burstInfoList.getEmergenciesStatus())) {
            if (userId.equals(burstInfoList.getSubmitterId()) && inPush) {
                btn1.setVisibility(View.VISIBLE);
                btn2.setVisibility(View.VISIBLE);
            } else {
                if (inPush || userId.equals(burstInfoList.getAuditorId())) {
                    btn2.setVisibility(View.VISIBLE);
                }
                if (userId.equals(burstInfoList.getSubmitterId())) {
                    btn1.setVisibility(View.VISIBLE);
                }
            }
        } else if ("done".equals(burstInfoList.getEmergenciesStatus())) {
            if (userId.equals(burstInfoList.getAuditorId())) {
                btn3.setVisibility(View.VISIBLE);
            }
        } else if ("close".equals(burstInfoList.getEmergenciesStatus())) {

        }

    }

    /**
     * These fields are shared between showBurstInfo and onViewClicked; oprType only carries the
     * label for the loop currently running.
     */
    List<ProgressListModel> progressListModels = new ArrayList<>();
    ArrayList<PushMailModel> pushMailModels = new ArrayList<>();
    List<BurstInfoList.PushMailDTOListBean> pushMailDTOLists = new ArrayList<>();
    String oprType = "汇报进度";

    private void showReportProgress(List<ProgressListModel> progressListModels) {
        List<String> content = new ArrayList<>();
        String html;
        for (ProgressListModel model : progressListModels) {
            html = "<html> <body>" + "<p><font color= '#333333'><big>"
                    + model.getTypeName()
                    + "</big><font></p>"
                    + "<p><font color= '#333333'>"
                    + model.getContent()
                    + "</font></p>"
                    + "<p>" + model.getSubmitter() + "\t\t\t" + model.getHandleTime()
                    + "</p><br/><br/> </body></html>";
            // Html.fromHtml(String, int) exists only from API 24. Older devices get a plain-text
            // version joined with line breaks instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                content.add(String.valueOf(Html.fromHtml(html, 1)));
            } else {
                content.add(model.getTypeName() +"\n"+ model.getContent() +"\n" + model.getSubmitter() + "\t\t" + model.getHandleTime());

            }
        }
        if (content.size() > 0) {
            // The minimum height is 100 pixels per entry, so 3 entries give at least 300.
            rcl.setMinimumHeight(content.size()*100);

            rcl.setAdapter(adapter);
            // The adapter receives the sorted list itself, so row positions, and with them the dot
            // colors, follow newest-first order.
            adapter.setDatas(progressListModels);

            rcl.setVisibility(View.VISIBLE);
        } else {
            // With no history at all, the list is hidden.
            rcl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageEvent(Message msg) {
        super.onMessageEvent(msg);
        // Only test-type messages whose obj text is "refresh" trigger a refetch; msg.obj must be
        // non-null here.
        if (EventBusUtils.INSTANCE.isTest_msg(msg)) {
            if (msg.obj.toString().equals("refresh")) {
                getEmergenciesInfo(id);
            }
        }
    }

    public void getEmergenciesInfo(String id) {
        // Without a network the method returns silently, leaving whatever is already shown.
        if (!NetWorkUtils.isNetConnected(this)) {
            return;
        }
        RetrofitUtils.getEmergenciesInfo(this, id, new AbstractSubscriber<BaseResponse<BurstInfoList>>() {
            // The completion and failure callbacks do nothing, so a failed request leaves the
            // previous content on screen.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(BaseResponse<BurstInfoList> response) {
                System.out.println(response.toString());
                // Code 0 is treated as success. Any other code only logs the message, and null
                // data skips rendering, so earlier content stays.
                if (response.code == 0) {
                    burstInfoList = response.data;
                    if (burstInfoList != null) {
                        showBurstInfo();
                    }
                } else {
                    LogUtils.logd("getTypeList", response.msg);
                }
            }
        });

    }

    /**
     * Every button passes the event id. btn1 and btn3 also pass the recipient list under
     * "push_mails". burstInfoList must be set before this runs; showBurstInfo hides all buttons
     * and shows them again only after a fetch has succeeded.
     */
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("id", burstInfoList.getId());
        switch (view.getId()) {
            case com.evvaren.housekeeper.beta.R.id.btn_1:
                bundle.putParcelableArrayList("push_mails", pushMailModels);
                transAty(ReportProgressActivity.class, bundle);
                break;
            case com.evvaren.housekeeper.beta.R.id.btn_2:
                transAty(OpinionActivity.class, bundle);
                break;
            case R.id.btn_3:
                bundle.putParcelableArrayList("push_mails", pushMailModels);
                transAty(CloseExamineActivity.class, bundle);
                break;
        }
    }

    /**
     * The layout must contain every id that the view binder looks up, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_burst_info_list;
    }
}
