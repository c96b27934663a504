/*
 * Drives a filter panel for a quality report. The user picks a start and an end day from a date
 * picker anchored to the bottom, chooses a company in one list and one of its communities in a
 * second list, and then confirm or reset hands the start, end and community id in a Bundle to the
 * hosting activity. Companies are fetched once in initPresenter; communities are then fetched per
 * company and cached by company id, so switching company refills the second list from that cache.
 * Selection state lives in shared fields that the list adapters read when drawing rows. An
 * observed broadcast clears each filter part that arrives empty.
 */
package com.telmetor.modules.e_quality_inspection.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.telmetor.model.LiveDataManager;
import com.telmetor.modules.e_quality_inspection.data.res.Res;
import com.telmetor.utils.Tools;
import com.jaydenxiao.common.commonutils.CommonAdapter;
import com.jaydenxiao.common.commonutils.CommonViewHolder;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.base.AbstractFragment;
import com.evvaren.housekeeper.bean.Community;
import com.evvaren.housekeeper.bean.Company;
import com.evvaren.housekeeper.ui.manager.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Filter fragment for the quality report.
 * Activities that create an instance of this fragment must implement
 * {@link QualityReportFilterFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class QualityReportFilterFragment extends AbstractFragment {

    /**
     * These keys are used both for the arguments of newInstance and for the result Bundle built in
     * onConfirm.
     */
    public static final String STARTTIME = "startTime";
    public static final String ENDTIME = "endTime";
    public static final String COMMUNITYID = "communityId";


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_report_filter;
    }

    /**
     * An empty string means the date is unset; once set, each holds the day as a yyyy-MM-dd string
     * from getTime. communityId stays null until it comes from the arguments or a row click.
     */
    private String startTime = "";
    private String endTime = "";
    private String communityId;
    private String companyId;

    /**
     * onTimeSelect treats 1 as the start label and any other value as the end label.
     */
    private int isStart = 0;  //1 start  2 end
    /**
     * These keep the chosen days as Date values so the start/end ordering check can compare them;
     * null means no day is chosen.
     */
    private Date date1 = null;
    private Date date2 = null;

    /**
     * selectItem is the highlighted company row and starts on the first row; selectItem2 is the
     * checked community row, with -1 meaning none.
     */
    private int selectItem = 0;
    private int selectItem2 = -1;


    private OnFragmentInteractionListener mListener;
    private TimePickerView pvTime;

    TextView tvStart;
    TextView tvEnd;
    Button btnReset;
    Button btnConfirm;
    ListView lv;
    ListView lvCategory;


    private UserManager manager;
    private List<Company> companyList = new ArrayList<>();
    private CommonAdapter<Company> companyAdapter;
    private ArrayList<Community> communityList = new ArrayList<>();
    private CommonAdapter<Community> communityAdapter;
    /**
     * Holds each company's communities under the company id once that company's request has
     * succeeded.
     */
    private ArrayMap<String, List<Community>> communityDic = new ArrayMap<>();


    public QualityReportFilterFragment() {
        System.out.println("执行这里吗 QualityReportFilterFragment");
    }

    /**
     * The three values are read back in onCreate when the fragment is created.
     */
    public static QualityReportFilterFragment newInstance(String startTime, String endTime, String communityId) {
        QualityReportFilterFragment fragment = new QualityReportFilterFragment();
        Bundle args = new Bundle();
        args.putString(STARTTIME, startTime);
        args.putString(ENDTIME, endTime);
        args.putString(COMMUNITYID, communityId);
        fragment.setArguments(args);
        System.out.println("执行这里吗 newInstance");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the times stay "" and communityId stays null.
        if (getArguments() != null) {
            startTime = getArguments().getString(STARTTIME);
            endTime = getArguments().getString(ENDTIME);
            communityId = getArguments().getString(COMMUNITYID);
            System.out.println("执行这里吗 onCreate()");

        }
    }



    @Override
    public void initPresenter() {
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");
        getCompanyData();
        System.out.println("执行这里吗 initPresenter");


    }


    private void initAdapter(){
        // A company row is marked selected only when its position equals selectItem, so each
        // notifyDataSetChanged after selectItem changes moves the highlight.
        companyAdapter = new CommonAdapter<Company>(getContext(),companyList,R.layout.item_quality_report_company) {
            @Override
            public void convert(CommonViewHolder holder, Company item, int position) {
                TextView name = holder.getItemView(R.id.tvName);
                name.setText(item.getCompanyName());
                if (position == selectItem){
                    name.setSelected(true);
                }else {
                    name.setSelected(false);
                }
            }
        };
        lvCategory.setAdapter(companyAdapter);
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem = position;
                companyAdapter.notifyDataSetChanged();
                companyId = companyList.get(position).getId();
                // The community selection is dropped because row positions will now index a
                // different company's list.
                selectItem2 = -1;
                communityList.clear();
                // communities of this company may not be loaded yet
                List<Community> communities = communityDic.get(companyId);
                if (communities != null) {
                    communityList.addAll(communities);
                }
                communityAdapter.notifyDataSetChanged();
            }
        });

        communityAdapter = new CommonAdapter<Community>(getContext(),communityList,R.layout.item_quality_report_community) {
            @Override
            public void convert(CommonViewHolder holder, Community item, int position) {
                TextView community = holder.getItemView(R.id.tvName);
                ImageView imgCheck = holder.getItemView(com.evvaren.housekeeper.beta.R.id.imgCheck);
                community.setText(item.getCommunityName());
                // Only the row at selectItem2 shows the check mark; with -1, no row does.
                if (position == selectItem2){
                    imgCheck.setVisibility(View.VISIBLE);
                } else {
                    imgCheck.setVisibility(View.GONE);
                }

            }
        };
        lv.setAdapter(communityAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem2 = position;
                communityAdapter.notifyDataSetChanged();
                // The numeric community id is turned into a string so it fits the string Bundle
                // that onConfirm sends.
                communityId = Long.toString(communityList.get(position).getId());
            }
        });

    }





    private void getCompanyData(){
        // When offline, a toast is shown and no request is made, so both lists stay empty until
        // the fragment is created again.
        if (!NetWorkUtils.isNetConnected(getContext())) {
            ToastUtil.showShort("请连接网络");
            return;
        }
        manager.getCompany(new ResultCallBack<List<Company>>() {
            @Override
            public void success(List<Company> data) {
                // An empty company list changes nothing. On success, notifyDataSetChanged runs on
                // the adapter built in initAdapter, so the response must arrive after initView has
                // run.
                if (data.size() > 0) {
                    selectItem = 0;
                    companyList.addAll(data);
                    companyAdapter.notifyDataSetChanged();
                    getCommunity(data);

                }

            }

            @Override
            public void error(String message) {
                ToastUtil.showShort(message);
            }
        });
    }


    private void getCommunity(List<Company> data){
        for (int i = 0; i < data.size(); i++) {
            // The copy lets each anonymous callback know which company its response belongs to.
            int finalI = i;
            manager.findAllCommunity(data.get(i).getId(), new ResultCallBack<List<Community>>() {
                @Override
                public void success(List<Community> list) {
                    // Responses can arrive in any order. Only the first company's response fills
                    // the visible list, matching the default selectItem of 0. Every response is
                    // cached under its company's id for later clicks.
                    if (finalI == 0){
                        communityList.clear();
                        communityList.addAll(list);
                        communityAdapter.notifyDataSetChanged();
                    }
                    communityDic.put(data.get(finalI).getId(),list);
                }
                @Override
                public void error(String message) {
                    ToastUtil.showShort(message);
                }
            });
        }
    }


    @Override
    protected void initView() {
        initTimePicker();
        initAdapter();
        // For each field of the received parameters that is an empty string, the matching part of
        // the filter is cleared. Non-empty values are ignored rather than applied. Each getter is
        // called with equalsIgnoreCase, so the values are expected to be non-null.
        LiveDataManager.Companion.getInstance().with("QUALITY_REPORT_FILER_COUNT", Res.ReportFilerPra.class)
                .observer(this, (pra)-> {
                    System.out.println("执行这里吗 QUALITY_REPORT_FILER_COUNT" + pra.getStartTime() + pra.getEndTime());
                    if (pra.getStartTime().equalsIgnoreCase("")){
                        tvStart.setText("开始时间");
                        startTime = "";
                        date1 = null;
                    }
                    if (pra.getEndTime().equalsIgnoreCase("")){
                        tvEnd.setText("结束时间");
                        endTime = "";
                        date2 = null;
                    }
                    // Clearing the community resets both selections but keeps whatever communities
                    // are currently listed.
                    if (pra.getCommunityId().equalsIgnoreCase("")){
                        communityId = "";
                        selectItem = 0;
                        selectItem2 = -1;
                        companyAdapter.notifyDataSetChanged();
                        communityAdapter.notifyDataSetChanged();
                    }
        });
        System.out.println("执行这里吗 initView()" + startTime.equalsIgnoreCase("") + startTime);
    }


    /** format date to string */
    private String getTime(Date date) {
        // A new formatter is built on each call and gives a four-digit year, a two-digit month and
        // a two-digit day joined by hyphens.
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void initTimePicker() {
        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                date = Tools.INSTANCE.getDay2(date);
                // The comparisons are strict, so a start day equal to the end day is accepted in
                // both branches. A rejected choice only shows a tip and keeps the previous value.
                if(isStart == 1){
                    if (isNotNull(date2) && date.after(date2)) {
                        showTip("开始时间不能晚于结束时间的时间");
                    }else{
                        tvStart.setText(getTime(date));
                        date1 = date;
                        startTime = getTime(date);
                    }
                }else {
                    if (isNotNull(date1) && date.before(date1)) {
                        showTip("结束时间不能早于开始时间");
                    }else{
                        tvEnd.setText(getTime(date));
                        date2 = date;
                        endTime = getTime(date);
                    }
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setCancelColor(R.color.colorYellowf8c)
                .setSubmitColor(R.color.colorYellowf8c)
                .setBackgroundId(com.jaydenxiao.common.R.color.green)
                .setTextColorCenter(R.color.colorYellowf8c) //设置选中项文字颜色
                .setDividerColor(R.color.colorYellowf8c)
                .setTextColorCenter(R.color.colorYellowf8c)
                .setItemVisibleCount(3)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // The dialog is non-null here because of isDialog(true). Its container is stretched to
        // full width and pinned to the bottom, and the window slides in with a light dim.
        Dialog mDialog = pvTime.getDialog(); //修改dialog到底部
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }



    /**
     * Nothing is sent while no listener is attached. communityId can still be null if it was never
     * set, and empty times mean no date bound.
     */
    private void onConfirm() {
        if (mListener != null) {
            Bundle args = new Bundle();
            args.putString(STARTTIME, startTime);
            args.putString(ENDTIME, endTime);
            args.putString(COMMUNITYID, communityId);
            mListener.onFragmentInteraction(args);
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        System.out.println("执行这里吗 onAttach()");
        // The host must implement the listener; otherwise attaching fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onConfirm after detaching sends nothing.
        mListener = null;
        System.out.println("执行这里吗 onDetach()");
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to receive the chosen filter.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Bundle bundle);
    }


    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Both labels open the same picker preset to the current day; isStart decides which
            // field the chosen day goes to.
            case com.evvaren.housekeeper.beta.R.id.tvStart:
                if (pvTime != null) {
                    isStart = 1;
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    pvTime.setDate(calendar);
                    pvTime.show(v);
                }
                break;
            case com.evvaren.housekeeper.beta.R.id.tvEnd:
                if (pvTime != null) {
                    isStart = 2;
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    pvTime.setDate(calendar);
                    pvTime.show(v);
                }
                break;
            // Reset restores the defaults: the first company, no community and no dates. It then
            // sends the empty filter at once through onConfirm.
            case com.evvaren.housekeeper.beta.R.id.btn_reset:
                startTime = "";
                endTime = "";
                // Falls back to no company if none were loaded, since companyList.get(0) needs at
                // least one entry.
                companyId = companyList.isEmpty() ? null : companyList.get(0).getId();
                communityId = "";
                selectItem = 0;
                selectItem2 = -1;

                tvStart.setText("开始时间");
                tvEnd.setText("结束时间");

                date1 = null;
                date2 = null;

                communityList.clear();
                // The first company's communities come from the cache. If they have not arrived
                // yet, the list stays empty.
                List<Community> communities = communityDic.get(companyId);
                if (communities != null) {
                    communityList.addAll(communities);
                }

                companyAdapter.notifyDataSetChanged();
                communityAdapter.notifyDataSetChanged();
                onConfirm();
                break;
            // Confirm sends the current values as they are; either date may still be empty.
            case R.id.btn_confirm:
                onConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("执行这里吗 onDestroy()");
    }

}
