/*
 * Shows contract notices fetched from the server in a list, with a filter drawer on the right and
 * actions to read, open and delete each notice. initPresenter sets up the title bar's filter
 * button, loads NoticeFilterFragment into the drawer and builds the adapter, and that setup makes
 * the first list request. The shared list backs the adapter. Each reload clears it, then
 * getDataList appends the response and refreshes the adapter. Reading a notice, deleting one and
 * choosing a filter all end in such a reload, and the filter fragment's callback sets the type
 * used by the next request.
 */
package com.evvaren.housekeeper.ui.activity.todo.contract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.RecyclerViewHolder;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.contract.BaseResult;
import com.evvaren.housekeeper.bean.contract.NoticeBean;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.ui.adapter.RVEmpBaseAdapter;
import com.evvaren.housekeeper.ui.fragment.todo.NoticeFilterFragment;

import java.util.ArrayList;
import java.util.List;

public class ContractNoticeActivity extends AbstractActivity implements NoticeFilterFragment.OnFragmentInteractionListener {
    /**
     * ContractNoticeActivity$$ViewBinder fills in these three views from their layout ids and
     * nulls them again in unbind.
     */
    RecyclerView rvList;
    FrameLayout flFilter;
    DrawerLayout dlNotice;
    private RVEmpBaseAdapter<NoticeBean> adapter;
    /**
     * The adapter gets this list at construction, and convert reads its size for the last-row
     * check. Reloads therefore clear and refill this same object.
     */
    private List<NoticeBean> list = new ArrayList<>();
    // filter type chosen in the side drawer, passed to the message list request
    private long type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_notice;
    }

    @Override
    public void initPresenter() {
        tvBaseTitle.setText("通知");
        // The right title button shows only the filter icon: the drawable is placed on its left
        // and the text is emptied.
        tvBaseRight.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_filter), null, null, null);
        tvBaseRight.setVisibility(View.VISIBLE);
        tvBaseRight.setText("");
        tvBaseRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the end-side drawer, which holds the filter fragment loaded by
                // setRightSlideLayout.
                dlNotice.openDrawer(GravityCompat.END);
            }
        });
        setRightSlideLayout();
        initAdapter();
    }

    private void setRightSlideLayout() {
        // The type field is still unset here, so the fragment starts with 0. The chosen type comes
        // back through onFragmentInteraction.
        NoticeFilterFragment filterFragment = NoticeFilterFragment.newInstance(type);
        // replace swaps out any fragment already in the container instead of adding a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_filter_notice, filterFragment).commit();
    }

    private void initAdapter() {
        adapter = new RVEmpBaseAdapter<NoticeBean>(this, list, R.layout.item_contract_notice) {
            @Override
            public void convert(RecyclerViewHolder holder, NoticeBean item, int position) {
                TextView tvNoticeLabel = (TextView) holder.getItemView(R.id.tv_notice_label);
                TextView tvNoticeTitle = (TextView) holder.getItemView(R.id.tv_notice_title);
                TextView tvNoticeCreateTime = (TextView) holder.getItemView(R.id.tv_notice_create_time);
                TextView tvNoticeUnread = (TextView) holder.getItemView(R.id.tv_notice_unread);
                TextView tvContractName = (TextView) holder.getItemView(R.id.tv_contract_name);
                TextView tvContractDate1 = (TextView) holder.getItemView(R.id.tv_contract_date1);
                TextView tvContractDate2 = (TextView) holder.getItemView(R.id.tv_contract_date2);
                View bottomDivide = holder.getItemView(R.id.bottom_divide);
                // The message payload is serialized to JSON so the cases below can read its fields
                // by key. Which keys are read depends on the warning type.
                String json = JsonUtils.toJson(item.getMessage());
                //1到期，2付款，3收款，4催款，5超时未付款
                switch (item.getWarningType()) {
                    // Each case sets the label, title, tint and both date lines. For a warning
                    // type outside 1 to 5, no case runs and these views keep whatever they showed
                    // before.
                    case 1:
                        tvNoticeLabel.setText("到");
                        tvNoticeTitle.setText("到期通知");
                        tvNoticeLabel.setBackgroundTintList(getResources().getColorStateList(R.color.colorYellowF9));
                        tvContractName.setText("合同名称：" + JsonUtils.getValue(json, "contractName"));
                        tvContractDate1.setText("合同到期日期：" + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "contractPeriodTo"), "yyyy-MM-dd"));
                        // Expiry notices have a single date, so the second line is hidden.
                        tvContractDate2.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvNoticeLabel.setText("付");
                        tvNoticeTitle.setText("付款通知");
                        tvNoticeLabel.setBackgroundTintList(getResources().getColorStateList(R.color.colorGreen29));
                        tvContractName.setText("合同名称：" + JsonUtils.getValue(json, "contractName"));
                        tvContractDate1.setText("预计付款日期：" + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "paymentTime"), "yyyy-MM-dd"));
                        tvContractDate2.setText("付款期数：" + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "periodFrom"), "yyyy-MM-dd") + " ~ " + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "periodTo"), "yyyy-MM-dd"));
                        // VISIBLE is set again because a recycled row may last have shown an
                        // expiry notice, which hides this line.
                        tvContractDate2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvNoticeLabel.setText("收");
                        tvNoticeTitle.setText("收款通知");
                        tvNoticeLabel.setBackgroundTintList(getResources().getColorStateList(R.color.colorOrangeFE));
                        tvContractName.setText("合同名称：" + JsonUtils.getValue(json, "contractName"));
                        tvContractDate1.setText("预计收款日期：" + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "paymentTime"), "yyyy-MM-dd"));
                        tvContractDate2.setText("收款期数：" + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "periodFrom"), "yyyy-MM-dd") + " ~ " + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "periodTo"), "yyyy-MM-dd"));
                        tvContractDate2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        tvNoticeLabel.setText("催");
                        tvNoticeTitle.setText("催款通知");
                        tvNoticeLabel.setBackgroundTintList(getResources().getColorStateList(R.color.colorRedFE));
                        tvContractName.setText("合同名称：" + JsonUtils.getValue(json, "contractName"));
                        tvContractDate1.setText("预计收款日期：" + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "paymentTime"), "yyyy-MM-dd"));
                        tvContractDate2.setText("付款期数：" + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "periodFrom"), "yyyy-MM-dd") + " ~ " + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "periodTo"), "yyyy-MM-dd"));
                        tvContractDate2.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        tvNoticeLabel.setText("超");
                        tvNoticeTitle.setText("超时未付款通知");
                        tvNoticeLabel.setBackgroundTintList(getResources().getColorStateList(R.color.colorRedFE));
                        tvContractName.setText("合同名称：" + JsonUtils.getValue(json, "contractName"));
                        tvContractDate1.setText("预计付款日期：" + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "paymentTime"), "yyyy-MM-dd"));
                        tvContractDate2.setText("付款期数：" + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "periodFrom"), "yyyy-MM-dd") + " ~ " + TimeUtil.getStringByFormat(JsonUtils.getValue(json, "periodTo"), "yyyy-MM-dd"));
                        tvContractDate2.setVisibility(View.VISIBLE);
                        break;
                }

                // substring(5, 10) of a yyyy-MM-dd string is its MM-dd part, so the row shows only
                // the month and day.
                tvNoticeCreateTime.setText(TimeUtil.getStringByFormat(item.getCreateTime(), "yyyy-MM-dd").substring(5, 10));
                // The unread marker shows only while readStatus is false.
                tvNoticeUnread.setVisibility(item.isReadStatus() ? View.GONE : View.VISIBLE);
                // getColorStateList(int) needs API 23. On older versions the divider tint is left
                // unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The last row gets a transparent divider, so no line appears below the final
                    // item. The check uses the list size at bind time.
                    bottomDivide.setBackgroundTintList(getColorStateList(position == list.size() - 1 ? R.color.transparent : R.color.colorGrayEd));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // readNotice's success handler reloads the list, which refreshes the
                        // unread marker once the call returns. The detail screen opens without
                        // waiting for it.
                        readNotice(item.getId());
                        Bundle bundle = new Bundle();
                        // The detail activity gets the notice id under "id" and the warning type
                        // under "type".
                        bundle.putLong("id", item.getId());
                        bundle.putInt("type", item.getWarningType());
                        startActivity(ContractNoticeDetailActivity.class, bundle);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Deletion goes through a confirmation dialog rather than happening right
                        // away.
                        showCoverDialog(item.getId());
                        // Returning true consumes the long press, so the click handler does not
                        // also run.
                        return true;
                    }
                });
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Clearing before the first fetch means getDataList's appended results start from an empty
        // list.
        list.clear();
        getDataList();
    }

    /**
     * Only the positive button calls delNotice. The negative button has an empty handler, so it
     * just dismisses the dialog.
     */
    private void showCoverDialog(final long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定删除该通知吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                delNotice(id);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The button colors are set after show() because getButton returns the dialog's buttons
        // only once it has been shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorYellowF9));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.secondary_text));
    }

    /**
     * Requests the messages for the current type and appends them to list without clearing it.
     * Every caller clears list first, so calling this alone would add the rows a second time.
     * onFailed does nothing, so after a failure the list stays as the caller left it.
     */
    private void getDataList() {
        RetrofitUtils.getMessageAppList(this, type, new AbstractSubscriber<BaseResult<ArrayList<NoticeBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String errorMsg, String errorCode) {

            }

            @Override
            public void onSuccess(BaseResult<ArrayList<NoticeBean>> result) {
                // A code of 0 marks success. Any other code shows the server's message and leaves
                // the list untouched.
                if (result.code == 0) {
                    list.addAll(result.data);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    /**
     * After a successful delete the whole list is cleared and fetched again, rather than removing
     * the item locally, so the rows match the server.
     */
    private void delNotice(long id) {
        RetrofitUtils.deleteMessage(id, new AbstractSubscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String errorMsg, String errorCode) {

            }

            @Override
            public void onSuccess(BaseResult result) {
                if (result.code == 0) {
                    ToastUtil.showShort("删除成功");
                    // Clearing before getDataList keeps the appended response from duplicating
                    // rows already shown.
                    list.clear();
                    getDataList();
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    /**
     * Marks a notice read on the server, then reloads the list on success so the unread marker for
     * that row disappears.
     */
    private void readNotice(long id) {
        RetrofitUtils.readMessage(id, new AbstractSubscriber<BaseResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String errorMsg, String errorCode) {

            }

            @Override
            public void onSuccess(BaseResult result) {
                if (result.code == 0) {
                    list.clear();
                    getDataList();
                } else {
                    ToastUtil.showShort(result.msg);
                }
            }
        });
    }

    @Override
    public void onFragmentInteraction(long type) {
        this.type = type;
        // getColorStateList(int) and setCompoundDrawableTintList need API 23, so as in
        // convert this call is guarded by a version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Type 0 gets the primary text color and any other type gets the yellow highlight, so
            // the icon looks different whenever a nonzero type is chosen.
            tvBaseRight.setCompoundDrawableTintList(getColorStateList(type == 0 ? R.color.primary_text : R.color.colorYellowf8c));
        }
        // The list is cleared before the new request so results of the old filter do not stay
        // mixed in.
        list.clear();
        getDataList();
        // The drawer closes right after the request starts. The list refreshes later, when the
        // response arrives.
        dlNotice.closeDrawer(GravityCompat.END);
    }
}
