/*
 * Lists patrol tasks for one day picked from a seven-day strip of this week or next. Status tabs
 * filter the list, and the user can claim tasks, filter by patrol type and select tasks to
 * transfer. initPresenter fills today's date and both week arrays, then initAdapter wires the
 * list, refresh and paging and loads once. initView's initWeekData reads thisWeek, so the arrays
 * must be filled first. Tab, day, arrow and picker handlers only change the shared fields time,
 * taskStatus and patrolTypeId and then call getNewData, which reads from the server when online
 * and from the local database otherwise.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telmetor.base.XActivity;
import com.telmetor.data.enums.Enums;
import com.telmetor.modules.double_sign.activity.SelectContactNewActivity;
import com.telmetor.modules.double_sign.net.res.PatrolType;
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
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.bean.vo.ToDoVo;
import com.evvaren.housekeeper.greendao.util.DaoUtils;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.net.RspCodeTip;
import com.evvaren.housekeeper.util.CommonUtils;
import com.evvaren.housekeeper.util.ViewUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基层巡签列表
 */
public class ComprehensivePatrolActivity extends XActivity {
    /**
     * index is the 1-based page last requested and totalPage is the page count from the latest
     * non-empty server reply. Load-more only advances while index < totalPage.
     */
    private long index = 1, totalPage;
    private List<PatrolTask> patrols = new ArrayList<>();
    private CommonAdapter<PatrolTask> adapter;
    /**
     * Status sent with each query and used to style rows: 1 to-do, 4 overdue, 0 waiting to be
     * claimed, 2 completed.
     */
    private int taskStatus = 1;
    /**
     * Remembers which status tab was chosen while today was shown, so that returning to today
     * through handle or initWeekData restores that tab's status.
     */
    private int currentDateStatus = 1;
    /**
     * Today's date in the year-month-day format, set once in initPresenter. time is compared
     * against it with String.compareTo, which orders dates only because both strings share that
     * year-first format.
     */
    private String currentDate;
    /**
     * Status tab chosen for future days: 0 before any choice, 2 for to-do, 1 for
     * waiting-to-be-claimed. handle treats every value except 1 as to-do.
     */
    private int futureDateStatus = 0;
    LinearLayout llType;
    TextView tvSelectType;
    /**
     * time is the currently selected date string that every query uses. patrolTypeName is the last
     * picked type name, shown as the picker title.
     */
    private String patrolTypeName, time;
    /**
     * Empty means no type filter. The id is sent only for status 0, and the synthetic "all types"
     * entry also carries an empty id.
     */
    private String patrolTypeId = "";
    /**
     * mPatrolTypes and menus are kept in the same order so the picker's row index selects the
     * matching type.
     */
    private List<PatrolType> mPatrolTypes = new ArrayList<>();
    private List<String> menus = new ArrayList<>();
    TabLayout tl, tl2;
    ListView lv;
    SmartRefreshLayout srl;
    TextView tvDaySun, tvDayMon, tvDayTue, tvDayWed, tvDayThu, tvDayFri, tvDaySat, tvPatrolResult;
    TextView tvWeek;
    ImageView imgNext, imgUp, imgAllCheck;
    ConstraintLayout llDay;
    RelativeLayout rlBottom;


    /**
     * Dates of the current and next week, Monday at index 0 through Sunday at index 6, matching
     * the weekday labels that handle writes.
     */
    private String[] thisWeek = new String[7];
    private String[] nextWeek = new String[7];
    /**
     * True while the strip shows the current week. handle reads it to pick thisWeek or nextWeek
     * and to decide whether to mark today's circle.
     */
    private boolean thisWeekTag = true;
    /**
     * allCheck mirrors the select-all control. transfer is true while transfer mode shows row
     * checkboxes and the bottom bar.
     */
    private boolean allCheck;
    private boolean transfer;
    private int weekIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comprehensive_patrol;
    }

    @Override
    public void initView() {
        super.initView();
        // tvBaseTitle and tvBaseRight are title-bar views inherited from XActivity. The right
        // button toggles transfer mode through the page_text_right case in click.
        tvBaseTitle.setText("基层巡签");
        tvBaseRight.setText("转派");
        // When online, the right button starts hidden. The tab and day handlers reveal it only for
        // the to-do and overdue lists.
        if (NetWorkUtils.isNetConnected(this)) {
            tvBaseRight.setVisibility(View.GONE);
        }
        // The loop below reads four entries, so the patrolTags array must hold at least four
        // labels in the order to-do, overdue, to-claim, completed.
        String patrolTags[] = getResources().getStringArray(R.array.patrolTags);
        tl.addTab(tl.newTab().setText(patrolTags[0]));//今日待办
        tl.addTab(tl.newTab().setText(patrolTags[1]));//超时待办
        tl.addTab(tl.newTab().setText(patrolTags[2]));//待领取
        tl.addTab(tl.newTab().setText(patrolTags[3]));//已完成
        for (int i = 0; i < 4; i++) {
            final TabLayout.Tab tab = tl.getTabAt(i);
            // Each tab gets a custom view whose tv_title shows the label and whose tv_message
            // holds the count badge that getDataCount fills.
            tab.setCustomView(R.layout.item_custom_tab);
            if (i == 0) {
                //首次进入默认选中第一项
                tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title).setSelected(true);
            }
            ((TextView) tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title)).setText(patrolTags[i]);
        }
        // Tab selection resets paging and hides the type filter, then sets taskStatus from the
        // tab's label text, so the array labels must equal these literals.
        tl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title);
                textView.setSelected(true);
                index = 1;
                llType.setVisibility(View.GONE);
                if ("已完成".equals(textView.getText().toString())) {
                    //已完成
                    tvBaseRight.setVisibility(View.GONE);
                    taskStatus = 2;
                    // currentDateStatus follows the tab only while today is selected. The choice
                    // is therefore restored when the user leaves today and comes back.
                    if (currentDate.equals(time)) {
                        currentDateStatus = 2;
                    }

                } else if ("超时待办".equals(textView.getText().toString())) {
                    //超时待办
                    if (NetWorkUtils.isNetConnected(getApplicationContext())) {
                        tvBaseRight.setVisibility(View.VISIBLE);
                    }
                    taskStatus = 4;
                    if (currentDate.equals(time)) {
                        currentDateStatus = 4;
                    }

                } else if ("今日待办".equals(textView.getText().toString())) {
                    if (NetWorkUtils.isNetConnected(getApplicationContext())) {
                        tvBaseRight.setVisibility(View.VISIBLE);
                    }
                    taskStatus = 1;
                    if (currentDate.equals(time)) {
                        currentDateStatus = 1;
                    }


                } else {
                    if (NetWorkUtils.isNetConnected(getApplicationContext())) {
                        tvBaseRight.setVisibility(View.GONE);
                    }
                    taskStatus = 0;
                    if (currentDate.equals(time)) {
                        currentDateStatus = 0;
                        llType.setVisibility(View.VISIBLE);
                    }

                }
                patrols.clear();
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
        // Second tab row shown only for future dates. It offers the to-do and to-claim lists, with
        // labels taken from patrolFutureTags.
        String patrolTags2[] = getResources().getStringArray(R.array.patrolFutureTags);
        tl2.addTab(tl2.newTab().setText(patrolTags2[0]));
        tl2.addTab(tl2.newTab().setText(patrolTags2[1]));
        for (int i = 0; i < 2; i++) {
            final TabLayout.Tab tab = tl2.getTabAt(i);
            tab.setCustomView(R.layout.item_custom_tab);
            if (i == 0) {
                //首次进入默认选中第一项
                tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title).setSelected(true);
            }
            ((TextView) tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title)).setText(patrolTags2[i]);
        }
        tl2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title);
                textView.setSelected(true);
                index = 1;
                llType.setVisibility(View.GONE);
                // The "to-do" label maps to taskStatus 1 with futureDateStatus 2. Any other label
                // maps to the to-claim list (0 and 1) and shows the type filter.
                if ("待办".equals(textView.getText().toString())) {
                    if (NetWorkUtils.isNetConnected(getApplicationContext())) {
                        tvBaseRight.setVisibility(View.VISIBLE);
                    }
                    taskStatus = 1;
                    futureDateStatus = 2;
                } else {
                    if (NetWorkUtils.isNetConnected(getApplicationContext())) {
                        tvBaseRight.setVisibility(View.GONE);
                    }
                    taskStatus = 0;
                    futureDateStatus = 1;
                    llType.setVisibility(View.VISIBLE);
                }
                patrols.clear();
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
        // Builds the week strip from thisWeek, selects today and sets time and taskStatus before
        // the user interacts.
        initWeekData();
    }

    /**
     * Fetches the per-status task counts and writes them into the badges on the four status tabs.
     * Offline it returns without touching the badges.
     */
    private void getDataCount() {
        boolean netConnected = NetWorkUtils.isNetConnected(this);
        LogUtils.logi(netConnected + "");
        if (!netConnected) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("communityId", SPUtils.getSharedlongData(this, "communityId"));
        params.put("companyId", SPUtils.getSharedStringData(this, "companyId"));
        params.put("userId", SPUtils.getSharedStringData(this, "userId"));
        RetrofitUtils.getPatrolTaskStatistic(this, params, Enums.TaskType.Patrol, new AbstractSubscriber<BaseResponse<ToDoVo.AppointCountBean>>() {

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(BaseResponse<ToDoVo.AppointCountBean> am) {
                // Tab positions map to counts as 0 todayCount, 1 timeout, 2 waitReceive, 3
                // todayOver. A badge is made visible only when its count is above zero and is
                // never hidden here. For example, if waitReceive goes from 3 to 0, tab 2's badge
                // reads 0 but stays visible.
                for (int position = 0; position < 4; position++) {
                    TextView tvMsg = tl.getTabAt(position).getCustomView().findViewById(R.id.tv_message);
                    ToDoVo.AppointCountBean data = am.data;
                    if (data != null) {
                        if (position == 2) {
                            tvMsg.setText(FormatUtil.checkValue(data.waitReceive + ""));
                            if (data.waitReceive > 0) {
                                tvMsg.setVisibility(View.VISIBLE);
                            }

                        } else if (position == 0) {
                            tvMsg.setText(FormatUtil.checkValue(data.todayCount + ""));
                            if (data.todayCount > 0) {
                                tvMsg.setVisibility(View.VISIBLE);
                            }
                        } else if (position == 1) {
                            tvMsg.setText(FormatUtil.checkValue(data.timeout + ""));
                            if (data.timeout > 0) {
                                tvMsg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvMsg.setText(FormatUtil.checkValue(data.todayOver + ""));
                            if (data.todayOver > 0) {
                                tvMsg.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    @Override
    public void initPresenter() {
        // time and currentDate start as the same string, which marks today as the selected day.
        time = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMD);
        currentDate = time;
        // The interval's dates are stored in order from thisWeek[0]. Monday must come first
        // because handle labels index 0 as Monday.
        Date[] timeInterval = TimeUtil.getTimeInterval(new Date());
        List<Date> dates = TimeUtil.findDates(timeInterval[0], timeInterval[1]);
        for (int i = 0; i < dates.size(); i++) {
            String stringByFormat = TimeUtil.getStringByFormat(dates.get(i), TimeUtil.dateFormatYMD);
            thisWeek[i] = stringByFormat;
        }
        // Next week's start and end dates are expanded into a list, and exactly seven entries are
        // read from it.
        Date[] temp = TimeUtil.getNextMonday(new Date(), 1);
        List<Date> dates1 = TimeUtil.findDates(temp[0], temp[1]);
        for (int i = 0; i < 7; i++) {
            nextWeek[i] = TimeUtil.getStringByFormat(dates1.get(i), TimeUtil.dateFormatYMD);
        }

        // Runs after the dates are set because initAdapter ends with getData, which queries by
        // time.
        initAdapter();

    }

    /**
     * Builds the list adapter and row binding, adds a header view and wires pull-to-refresh and
     * load-more. It then runs the first load and sets the row and type-filter click handlers.
     */
    private void initAdapter() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_empty_head, null);
        // Rows are recycled, so convert resets every visibility it changes on each call. Otherwise
        // a row would keep state from the task it showed before.
        adapter = new CommonAdapter<PatrolTask>(this, patrols, R.layout.item_comprehensive_patrol_empty) {
            @Override
            public void convert(CommonViewHolder holder, final PatrolTask item, int position) {
                TextView tvName = holder.getItemView(R.id.tvName);
                TextView tvCurrentNumber = holder.getItemView(R.id.tvNumber0);
                TextView tvNumber = holder.getItemView(R.id.tvNumber);
                TextView tvPlanName = holder.getItemView(R.id.tvPlanName);
                TextView tvAssign = holder.getItemView(R.id.tvAssign);
                TextView tvStart = holder.getItemView(com.evvaren.housekeeper.beta.R.id.tvStart);
                TextView tvEnd = holder.getItemView(com.evvaren.housekeeper.beta.R.id.tvEnd);
                TextView tvReceive = holder.getItemView(R.id.tvAccept);
                TextView tvTimeOut = holder.getItemView(R.id.tvTimeOut);
                TextView tvPatrolType = holder.getItemView(R.id.tvType);
                TextView tvCheckTime = holder.getItemView(R.id.tvTime);
                ImageView imgCheck = holder.getItemView(com.evvaren.housekeeper.beta.R.id.imgCheck);
                ImageView imgTag = holder.getItemView(R.id.imgTag);
                ImageView imgFinish = holder.getItemView(R.id.imgFinish);
                tvName.setText(FormatUtil.checkValue(item.taskName, 15));
                tvPlanName.setText("计划名称：" + FormatUtil.checkValue(item.planName));
                tvCurrentNumber.setText("" + item.completePointNum);
                tvNumber.setText("/\t " + item.allPointNum);
                tvPatrolType.setText(FormatUtil.checkValue(item.patrolTypeName));
                tvStart.setText(FormatUtil.checkValue(item.firstNode, 12));
                tvTimeOut.setText(FormatUtil.checkValue(item.timeout));
                tvEnd.setText(FormatUtil.checkValue(item.endNode, 12));
                imgFinish.setVisibility(View.GONE);
                // On the completed list the progress count shows allPointNum in place of
                // completePointNum. For example, 3 of 5 points is shown as 5/5.
                if (taskStatus == 2) {
                    //已完成
                    imgFinish.setVisibility(View.VISIBLE);
                    tvCurrentNumber.setText("" + item.allPointNum);
                } else {
                    imgFinish.setVisibility(View.GONE);
                }
                tvCurrentNumber.setVisibility(View.VISIBLE);
                tvNumber.setVisibility(View.VISIBLE);
                tvAssign.setVisibility(View.GONE);
                tvTimeOut.setVisibility(View.GONE);
                tvReceive.setVisibility(View.GONE);
                // The tag colour and time text follow the task's own status: to-do shows its check
                // time, completed shows its finish time, overdue shows its timeout in red.
                switch (item.taskStatus) {
                    case 1: {
                        //待办
                        imgTag.setImageResource(R.color.colorYellowf8c);
                        tvCheckTime.setText(FormatUtil.checkValue(item.appCheckTime));
                        tvCheckTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGray48));

                        break;
                    }
                    case 2: {
                        //已完成
                        imgTag.setImageResource(R.color.colorGray90);
                        tvCheckTime.setText("完成时间 " + FormatUtil.checkValue(item.finishTime));
                        tvCheckTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGray48));
                        imgFinish.setVisibility(View.VISIBLE);

                        break;
                    }
                    case 4: {
                        //超时
                        imgTag.setImageResource(R.color.colorRedf63);
                        tvCheckTime.setText(FormatUtil.checkValue(item.timeout));
                        tvCheckTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRedf63));

                        break;
                    }
                    default:
                }
                // On the to-claim list every row gets the to-do colour and a claim button. If the
                // task's noticeUserId equals the stored userId, an assign button replaces the
                // progress count.
                if (taskStatus == 0) {
                    imgTag.setImageResource(R.color.colorYellowf8c);
                    tvCheckTime.setText(FormatUtil.checkValue(item.appCheckTime));
                    tvCheckTime.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGray48));
                    tvTimeOut.setVisibility(View.VISIBLE);
                    tvReceive.setVisibility(View.VISIBLE);
                    tvReceive.setEnabled(true);
                    tvReceive.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorYellowf8c));
                    if (item.noticeUserId == null) {
                        tvAssign.setVisibility(View.GONE);
                        tvCurrentNumber.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.VISIBLE);
                    } else if (item.noticeUserId.equalsIgnoreCase(SPUtils.getSharedStringData(getApplicationContext(), "userId"))) {
                        tvAssign.setVisibility(View.VISIBLE);
                        tvCurrentNumber.setVisibility(View.GONE);
                        tvNumber.setVisibility(View.GONE);
                    } else {
                        tvAssign.setVisibility(View.GONE);
                        tvCurrentNumber.setVisibility(View.VISIBLE);
                        tvNumber.setVisibility(View.VISIBLE);
                    }
                }
                // Checkboxes appear only in transfer mode. Their image comes from each task's
                // check flag, so selections survive a redraw.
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
                // A tap flips this task's flag and updates the row image directly, then
                // handleCheckList recomputes the select-all control from the whole list.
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
                tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Claiming first asks for confirmation. item.id is converted to a string
                        // because acceptTask sends the id as a String.
                        showCoverDialog(item.id.toString());
                    }
                });
                //跳转到处理人界面 选择后续处理人
                tvAssign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Long> ids = new ArrayList<>();
                        ids.add(item.id);
                        SelectContactNewActivity.Companion.newInstance(ComprehensivePatrolActivity.this, "后续处理人", "more", ids, true);
                    }
                });
            }
        };
        lv.setAdapter(adapter);
        // Because of this header, list position 0 is the header and position p is patrols.get(p -
        // 1). The item click handler relies on exactly one header.
        lv.addHeaderView(view);
        srl.setRefreshHeader(new MaterialHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh always starts again from page 1 through getNewData.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNewData();
            }
        });
        srl.setEnableAutoLoadMore(true);
        // Load-more requests the next page only while pages remain. For example, with totalPage 3
        // and index 3 it closes the footer and shows the last-page toast.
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
        // Offline, the local query returns everything at once, so load-more is turned off. Patrol
        // types can only come from the server and are fetched only when online.
        if (NetWorkUtils.isNetConnected(this)) {
            srl.setEnableRefresh(true);
            srl.setEnableLoadMore(true);
            getPatrolTypeList();
        } else {
            srl.setEnableLoadMore(false);
            srl.setEnableRefresh(true);
        }

        getData();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the header view are ignored so that position - 1 below is always a valid
                // list index.
                if (position < lv.getHeaderViewsCount()) {
                    return;
                }
                // To-claim tasks open the claim detail screen by id. All other tasks open the
                // patrol point list.
                if (taskStatus == 0) {
                    //待领取 跳到详情页面
                    Bundle extras = new Bundle();
                    PatrolTask item = patrols.get(position - 1);
                    extras.putSerializable("patrol", item);
                    PatrolAcceptTaskDetailActivity.Companion.newInstance(ComprehensivePatrolActivity.this, item.id.toString());
                } else {
                    //待办或已完成
                    Bundle extras = new Bundle();
                    PatrolTask item = patrols.get(position - 1);
                    extras.putSerializable("patrol", item);
                    if (item.taskStatus == 1) {
                        //待办任务的开始时间在当前时间之后，提示任务尚未开始
                        String currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS);
                        // Both strings are compared as text, so patrolStartTime must use the same
                        // year-to-second format as the current time for the "not started" check to
                        // hold.
                        if (currentDate.compareTo(item.patrolStartTime) < 0) {
                            ToastUtil.showShort("任务尚未开始");
                            return;
                        }
                    }
                    PatrolPositionListActivity.Companion.newInstance(ComprehensivePatrolActivity.this, item);
                }

            }
        });
        // The row and its label both open the type picker, but only after getPatrolTypeList has
        // loaded at least one type.
        llType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPatrolTypes.size() > 0) {
                    showPickerView();
                }
            }
        });
        tvSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPatrolTypes.size() > 0) {
                    showPickerView();
                }
            }
        });
    }

    /**
     * 加载新数据
     */
    private void getNewData() {
        // Every reload path funnels through here. It empties the list, resets to page 1 and sets
        // totalPage to 1, so load-more stays off until a server reply reports the real page count.
        patrols.clear();
        adapter.notifyDataSetChanged();
        index = 1;
        totalPage = 1;
        getData();
    }

    /**
     * 处理选中项
     */
    private void handleCheckList() {
        // tempCheckAll is the AND of every task's check flag, so it stays true only if all tasks
        // are checked. For example, two of three checked gives false and the label reads select
        // all.
        boolean tempCheckAll = true;
        for (PatrolTask patrol : patrols) {
            tempCheckAll &= patrol.check;
        }
        // An empty list would leave tempCheckAll true, so it is forced false and transfer mode is
        // closed, since there is nothing to transfer.
        if (patrols.size() == 0) {
            //当没有数据的时候，默认是选中状态，所以要更改两者关系
            tempCheckAll = false;
            rlBottom.setVisibility(View.GONE);
            tvBaseRight.setText("转派");
            transfer = false;
        }
        if (tempCheckAll) {
            tvPatrolResult.setText("取消全选");
            allCheck = true;
            imgAllCheck.setImageResource(R.mipmap.icon_check);
        } else {
            tvPatrolResult.setText("全选");
            allCheck = false;
            imgAllCheck.setImageResource(R.mipmap.icon_not_check);
        }
    }

    private void getData() {
        // Online, the badge counts are refreshed along with the requested page. Offline, the list
        // comes from the local database for the selected day.
        if (NetWorkUtils.isNetConnected(this)) {
            showLoading("数据加载中...", 10000);
            getDataCount();
            getDataByNet();
        } else {
            //离线状态不加载待领取数据，只从本地数据库读取
            if (taskStatus == 0) {
                return;
            }
            getDataByDataBase();
        }
    }

    private void getDataByDataBase() {
        // The local query returns every matching task for time and taskStatus in one call.
        // Duplicates are removed before the tasks are appended, so the caller must have cleared
        // patrols first, as getNewData does.
        DaoUtils.queryPatrolTaskByTime(time, taskStatus, new ResultCallBack<List<PatrolTask>>() {
            @Override
            public void success(List<PatrolTask> records) {
                ViewUtils.closeRefresh(srl);
                TipDialog.dismiss(500);
                patrols.addAll(CommonUtils.removeDuplicate(records));
                adapter.notifyDataSetChanged();
                showNumber(null, records.size());
                handleCheckList();
            }

            @Override
            public void error(String error) {
                TipDialog.dismiss(500);
            }
        });
    }

    /**
     * Builds the query for the current page and status. The date bounds and sort order differ per
     * status, and the patrol-type filter applies only to the to-claim list.
     */
    private void getDataByNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", index);
        params.put("communityId", SPUtils.getSharedlongData(this, "communityId"));
        params.put("companyId", SPUtils.getSharedStringData(this, "companyId"));
        // To-claim tasks are limited to the selected day and filtered by patrolTypeId, with no
        // sort order.
        if (taskStatus == 0) {
            params.put("patrolStartTime", time);
            params.put("patrolEndTime", time);
            params.put("order", "");
            params.put("orderField", "");
            params.put("patrolTypeId", patrolTypeId);
        }

        // To-do tasks are limited to the selected day and sorted by earliest end time first.
        if (taskStatus == 1) {
            params.put("patrolStartTime", time);
            params.put("patrolEndTime", time);
            params.put("order", "asc");
            params.put("orderField", "patrol_end_time");
            params.put("patrolTypeId", "");
        }

        // Completed tasks are limited by finish time on the selected day and sorted by latest
        // finish first.
        if (taskStatus == 2) {
            params.put("order", "desc");
            params.put("orderField", "finish_time");
            params.put("finishStartTime", time);
            params.put("finishEndTime", time);
            params.put("patrolTypeId", "");
        }

        // Overdue tasks get no date bounds, only a sort by end time, so they are not tied to the
        // selected day.
        if (taskStatus == 4) {
            params.put("order", "asc");
            params.put("orderField", "patrol_end_time");
            params.put("patrolTypeId", "");
        }

        params.put("taskStatus", taskStatus);
        params.put("agent", "im");
        params.put("userId", SPUtils.getSharedStringData(this, "userId"));
        System.out.println("records.get(0).taskStatus == " + taskStatus);
        RetrofitUtils.getPatrolPlan(this, params, Enums.TaskType.Patrol, new AbstractSubscriber<BaseResponse<ContentBean<PatrolTask>>>() {

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                ViewUtils.closeRefresh(srl);
                TipDialog.dismiss();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onSuccess(BaseResponse<ContentBean<PatrolTask>> am) {
                ViewUtils.closeRefresh(srl);
                TipDialog.dismiss(500);
                if (am.code == 0) {
                    // Page 1 replaces the list, so items from an earlier request do not remain in
                    // front of the new results.
                    if (index == 1) {
                        patrols.clear();
                    }
                    ContentBean<PatrolTask> data = am.data;
                    List<PatrolTask> records = data.records;
                    // An empty page leaves totalPage and the checkbox state unchanged. A first
                    // page with no records shows an empty list.
                    if (records.size() > 0) {

                        System.out.println("records.get(0).taskStatus == " + records.get(0).taskStatus + taskStatus);
                        patrols.addAll(records);
                        totalPage = data.pages;
                        adapter.notifyDataSetChanged();
                        if (time.equals(currentDate)) {
                            showNumber(data, 0);
                        }
                        handleCheckList();
                    }
                } else {
                    // A non-zero code means the server rejected the query. The list is left as it
                    // is and only the response code is reported.
                    RspCodeTip.INSTANCE.codeTip(am);
                }
            }
        });
    }

    @Deprecated
    private void showNumber(ContentBean<PatrolTask> data, long countSize) {
    }

    /**
     * Confirms before claiming the task. Only the positive button calls acceptTask, and the
     * negative button just closes the dialog.
     */
    private void showCoverDialog(String taskId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("您是否确认领取该任务？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                acceptTask(taskId);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        //修改颜色方法，只能在dialog show之后使用
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorYellowF9));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.secondary_text));
    }

    /**
     * Claims the task on the server. On success the list reloads from page 1, so the claimed task
     * leaves the to-claim list. On failure the error code is shown as a toast.
     */
    private void acceptTask(String id) {
        RetrofitUtils.acceptPatrolTaskById(this, id, new AbstractSubscriber<BaseResponse>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                ToastUtil.showShort(errorCode);
            }

            @Override
            public void onSuccess(BaseResponse am) {
                if (am.code == 0) {
                    showTip("领取任务成功");
                    getNewData();
                } else {
                    ToastUtil.showShort(am.msg);
                }
            }
        });
    }

    /**
     * Loads the patrol types for the filter picker. It prepends an "all types" entry with an empty
     * id, so picking it clears the filter.
     */
    private void getPatrolTypeList() {
        RetrofitUtils.getPatrolPointType(this, new AbstractSubscriber<BaseResponse<List<PatrolType>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(BaseResponse<List<PatrolType>> am) {
                if (am.code == 0) {
                    List<PatrolType> data = am.data;
                    mPatrolTypes.clear();
                    menus.clear();
                    // When the server returns no types, both lists stay empty and the type picker
                    // never opens.
                    if (data.size() > 0) {
                        PatrolType patrolType = new PatrolType("", "", "全部巡签类型", true, "");
                        data.add(0, patrolType);
                        // mPatrolTypes now refers to the server's list, and menus is rebuilt in
                        // the same order so picker rows line up with types.
                        mPatrolTypes = data;
                        for (int i = 0; i < data.size(); i++) {
                            menus.add(data.get(i).getName());
                        }
                    }
                } else {
                    LogUtils.logd("getPatrolTypeList", am.msg);
                }
            }
        });
    }

    /**
     * Shows the type picker over menus. The chosen row's id becomes patrolTypeId and its name
     * becomes the label, then the list reloads from page 1.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = "";
                if (mPatrolTypes.size() > 0) {
                    tx = mPatrolTypes.get(options1).getName();
                    patrolTypeId = mPatrolTypes.get(options1).getId();
                }
                patrolTypeName = tx;
                tvSelectType.setText(patrolTypeName);
                patrols.clear();
                adapter.notifyDataSetChanged();
                getNewData();
            }
        })
                .setTitleText(patrolTypeName)
                .setTitleSize(14)
                .setCancelColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setTitleColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setDividerColor(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.colorYellowf8c))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(menus);
        pvOptions.show();
    }


    /**
     * Single entry point for every tap wired by the binder, dispatched on the view id.
     */
    public void click(View v) {
        switch (v.getId()) {
            // Day views map to handle positions Monday 0 through Sunday 6. The tapped day is
            // styled after handle runs because handle first clears all seven styles.
            case R.id.tvDaySun:
                handle(6);
                tvDaySun.setBackgroundResource(R.mipmap.icon_cir_check_day);
                tvDaySun.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case R.id.tvDayMon:
                handle(0);
                //点击选中时的背景与字体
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
            // The week arrows rebuild the strip for this or next week and then reload the list,
            // because the strip methods only set time and taskStatus.
            case com.evvaren.housekeeper.beta.R.id.imgUp:
                initWeekData();
                getNewData();
                break;
            case com.evvaren.housekeeper.beta.R.id.imgNext:
                nextWeekData();
                getNewData();
                break;
            // The title-bar button and the bottom bar's cancel button both toggle transfer mode.
            case com.evvaren.housekeeper.beta.R.id.page_text_right:
                showTransfer();
                break;
            case com.evvaren.housekeeper.beta.R.id.tvCancel:
                showTransfer();
                break;
            case com.evvaren.housekeeper.beta.R.id.tvTransfer:
                transfer();
                break;
            // The select-all label and the select-all image both toggle the check flag on every
            // task.
            case com.evvaren.housekeeper.beta.R.id.tvPatrolResult:
            case com.evvaren.housekeeper.beta.R.id.imgCheck:
                check();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles transfer mode, which shows or hides the bottom bar and the row checkboxes. Past
     * dates are excluded, and an empty list only shows a toast.
     */
    private void showTransfer() {
        if (time.compareTo(currentDate) < 0) {
            return;
        }
        if (patrols.size() > 0) {
            if (!transfer) {
                rlBottom.setVisibility(View.VISIBLE);
                tvBaseRight.setText("取消转派");
            } else {
                rlBottom.setVisibility(View.GONE);
                tvBaseRight.setText("转派");

            }
            transfer = !transfer;
            // The adapter redraw shows or hides each row's checkbox, since convert reads transfer.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShort("没有可以转派的任务");
        }
    }

    /**
     * 全选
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
        for (PatrolTask item : patrols) {
            item.check = allCheck;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the ids of checked tasks and opens the contact picker with them. For example, with
     * tasks 5 and 9 checked out of three, the picker receives [5, 9].
     */
    private void transfer() {
        List<PatrolTask> list = new ArrayList<>();
        for (PatrolTask item : patrols) {
            if (item.check) {
                list.add(item);
            }
        }
        if (list.size() == 0) {
            ToastUtil.showShort("请选择转派的任务");
            return;
        }
        Bundle extras = new Bundle();
        List<Long> data = new ArrayList<>();
        for (PatrolTask item : list) {
            data.add(item.id);
        }
        SelectContactNewActivity.Companion.newInstance(this, "基层巡签转派", "more", data, true);
    }


    /**
     * Selects the day at position (0 = Monday) in the shown week. It restyles the strip, sets
     * time, chooses taskStatus and which tab row to show, then reloads the list and writes the
     * date and weekday label.
     */
    private void handle(int position) {
        TextView style;
        //初始化为无选中时的背景与字体
        for (int i = 0; i < thisWeek.length; i++) {
            style = (TextView) llDay.getChildAt(i);
            style.setBackgroundResource(0);
            style.setTextColor(ContextCompat.getColor(this, R.color.colorGray54));
        }
        // Today's circle is drawn only on the current week, and it stays visible when another day
        // is selected.
        if (thisWeekTag) {
            //比较当前选的日期与当前所在的日期
            for (int i = 0; i < thisWeek.length; i++) {
                //是当前
                if (currentDate.equals(thisWeek[i])) {
                    if (i == 6) {
                        weekIndex = 6;
                        style = (TextView) llDay.getChildAt(6);
                        style.setBackgroundResource(R.mipmap.icon_cir_current_day);
                    } else {
                        weekIndex = i;
                        style = (TextView) llDay.getChildAt(i);
                        style.setBackgroundResource(R.mipmap.icon_cir_current_day);
                    }
                    break;
                }
            }
        }
        String temp;
        if (thisWeekTag) {
            temp = thisWeek[position];

        } else {
            temp = nextWeek[position];
        }
        time = temp;
        // Today shows the main status tabs and restores the status last chosen on them. The
        // transfer button is hidden for the completed and to-claim lists.
        if (temp.equals(currentDate)) {
            tl.setVisibility(View.VISIBLE);
            tl2.setVisibility(View.INVISIBLE);
            taskStatus = currentDateStatus;
            if (currentDateStatus == 2 || currentDateStatus == 0) {
                tvBaseRight.setVisibility(View.GONE);
            } else {
                if (NetWorkUtils.isNetConnected(this)) {
                    tvBaseRight.setVisibility(View.VISIBLE);
                }
            }
            if (currentDateStatus == 0) {
                llType.setVisibility(View.VISIBLE);
            } else {
                llType.setVisibility(View.GONE);
            }
        } else {
            llType.setVisibility(View.GONE);
            tl.setVisibility(View.INVISIBLE);
            tl2.setVisibility(View.INVISIBLE);
            // Future days show the second tab row and use futureDateStatus: 1 gives the to-claim
            // list, and any other value gives the to-do list. For example, if today is index 2 and
            // the user taps position 4, this branch runs.
            if (temp.compareTo(currentDate) > 0) {
                //未来

                if (futureDateStatus != 1) {
                    taskStatus = 1;
                    llType.setVisibility(View.GONE);
                    if (NetWorkUtils.isNetConnected(this)) {
                        tvBaseRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    taskStatus = 0;
                    llType.setVisibility(View.VISIBLE);
                    tvBaseRight.setVisibility(View.GONE);
                }

                tl2.setVisibility(View.VISIBLE);
            } else {
                tvBaseRight.setVisibility(View.GONE);
                taskStatus = 2;
            }

        }
        // Reloads before the label is written, which is safe because getNewData only reads time
        // and taskStatus, both already set.
        getNewData();
        switch (position) {
            case 0:
                tvWeek.setText(temp + " 周一");
                break;
            case 1:
                tvWeek.setText(temp + " 周二");
                break;
            case 2:
                tvWeek.setText(temp + " 周三");
                break;
            case 3:
                tvWeek.setText(temp + " 周四");
                break;
            case 4:
                tvWeek.setText(temp + " 周五");
                break;
            case 5:
                tvWeek.setText(temp + " 周六");
                break;
            case 6:
                tvWeek.setText(temp + " 周日");
                break;
            default:
                break;
        }
    }

    /**
     * Resets the strip to the current week. It disables the back arrow, enables the forward arrow,
     * marks today as selected, and sets time and taskStatus back to today's values. It does not
     * reload, so callers follow it with getNewData.
     */
    private void initWeekData() {
        tl.setVisibility(View.VISIBLE);
        tl2.setVisibility(View.INVISIBLE);
        // Only marks the first status tab's title as selected. It does not select the tab or
        // change taskStatus.
        tl.getTabAt(0).getCustomView().findViewById(com.evvaren.housekeeper.beta.R.id.tv_title).setSelected(true);
        imgUp.setImageResource(R.mipmap.icon_arrow_left);
        imgUp.setEnabled(false);
        imgNext.setImageResource(R.mipmap.icon_arrow_right_black);
        imgNext.setEnabled(true);
        thisWeekTag = true;
        TextView style;
        String temp = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        //初始化为无选中时的背景与字体
        for (int i = 0; i < 7; i++) {
            style = (TextView) llDay.getChildAt(i);
            style.setBackgroundResource(0);
            style.setTextColor(ContextCompat.getColor(this, R.color.colorGray54));
        }
        //比较当前选的日期与当前所在的日期
        for (int i = 0; i < thisWeek.length; i++) {
            //是当前
            if (temp.equals(thisWeek[i])) {
                if (i == 6) {
                    weekIndex = 6;
                    style = (TextView) llDay.getChildAt(6);
                    style.setBackgroundResource(R.mipmap.icon_cir_check_day);
                    style.setTextColor(ContextCompat.getColor(this, R.color.white));
                } else {
                    weekIndex = i;
                    style = (TextView) llDay.getChildAt(i);
                    style.setBackgroundResource(R.mipmap.icon_cir_check_day);
                    style.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
            }
        }

        // Characters 8 to 10 of each date are its day of month, and Integer.valueOf drops the
        // leading zero, so "07" is shown as 7.
        tvDayMon.setText("" + Integer.valueOf(thisWeek[0].substring(8, 10)));
        tvDayTue.setText("" + Integer.valueOf(thisWeek[1].substring(8, 10)));
        tvDayWed.setText("" + Integer.valueOf(thisWeek[2].substring(8, 10)));
        tvDayThu.setText("" + Integer.valueOf(thisWeek[3].substring(8, 10)));
        tvDayFri.setText("" + Integer.valueOf(thisWeek[4].substring(8, 10)));
        tvDaySat.setText("" + Integer.valueOf(thisWeek[5].substring(8, 10)));
        tvDaySun.setText("" + Integer.valueOf(thisWeek[6].substring(8, 10)));
        // Restores the status chosen on the main tabs while today was selected, and sets time to
        // today's date.
        taskStatus = currentDateStatus;
        time = temp;
    }

    /**
     * Switches the strip to next week with Monday selected. It disables the forward arrow, enables
     * the back arrow, sets time to next Monday and taskStatus to to-do. It does not reload, so the
     * caller follows it with getNewData.
     */
    private void nextWeekData() {
        tl.setVisibility(View.INVISIBLE);
        tl2.setVisibility(View.INVISIBLE);
        imgUp.setImageResource(R.mipmap.icon_arrow_left_black);
        imgUp.setEnabled(true);
        imgNext.setImageResource(R.mipmap.icon_arrow_right);
        imgNext.setEnabled(false);
        thisWeekTag = false;
        TextView style;

        //初始化为无选中时的背景与字体
        for (int i = 0; i < nextWeek.length; i++) {
            style = (TextView) llDay.getChildAt(i);
            style.setBackgroundResource(0);
            style.setTextColor(ContextCompat.getColor(this, R.color.colorGray54));
        }
        //点击选中时的背景与字体
        tvDayMon.setBackgroundResource(R.mipmap.icon_cir_check_day);
        tvDayMon.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvDayMon.setText("" + Integer.valueOf(nextWeek[0].substring(8, 10)));
        tvDayTue.setText("" + Integer.valueOf(nextWeek[1].substring(8, 10)));
        tvDayWed.setText("" + Integer.valueOf(nextWeek[2].substring(8, 10)));
        tvDayThu.setText("" + Integer.valueOf(nextWeek[3].substring(8, 10)));
        tvDayFri.setText("" + Integer.valueOf(nextWeek[4].substring(8, 10)));
        tvDaySat.setText("" + Integer.valueOf(nextWeek[5].substring(8, 10)));
        tvDaySun.setText("" + Integer.valueOf(nextWeek[6].substring(8, 10)));
        time = nextWeek[0];
        tvWeek.setText(time + " 周一");
        // Starts next week on the to-do list whatever futureDateStatus holds. A later day tap goes
        // through handle and applies futureDateStatus.
        taskStatus = 1;
    }

    @Subscribe(
            tags = {
                    @Tag("refresh_patrol_task")
            }
    )
    public void refresh(Object msg) {
        getDataCount();
        srl.autoRefresh();

    }
}
