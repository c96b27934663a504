/*
 * Lists patrol tasks under PatrolTaskGroup headers (type 0). Each PatrolTask row (type 1) shows
 * task and plan names, point progress as completed over total, the patrol type, the first and end
 * nodes, and a tag color and time line chosen by taskStatus. Status 2 shows the full point count
 * as done, a finish icon and the finish time. Status 1 shows appCheckTime in grey, and status 4
 * shows the timeout in red. Tapping opens PatrolPositionListActivity, except for a status 1 task
 * whose patrolStartTime is still ahead, which only shows a toast.
 */
package com.evvaren.housekeeper.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.bean.vo.PatrolTaskGroup;
import com.evvaren.housekeeper.ui.activity.todo.PatrolPositionListActivity;

import java.util.List;

public class PatrolPositionToDoAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public PatrolPositionToDoAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_select_man_divider);
        addItemType(1, R.layout.item_comprehensive_patrol_empty);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        switch (helper.getItemViewType()) {
            case 0:
                TextView textView = helper.getView(R.id.tvTitle);
                textView.setText(FormatUtil.checkValue(((PatrolTaskGroup) entity).title));

                break;
            case 1:
                final PatrolTask item = (PatrolTask) entity;
                RelativeLayout rlContainer = helper.getView(R.id.rlContainer);
                TextView tvName = helper.getView(R.id.tvName);
                TextView tvNumber0 = helper.getView(R.id.tvNumber0);
                TextView tvNumber = helper.getView(R.id.tvNumber);
                TextView tvPlanName = helper.getView(R.id.tvPlanName);

                TextView tvStart = helper.getView(com.evvaren.housekeeper.beta.R.id.tvStart);
                TextView tvEnd = helper.getView(com.evvaren.housekeeper.beta.R.id.tvEnd);
                TextView tvTypeName = helper.getView(R.id.tvType);

                TextView tvTime = helper.getView(R.id.tvTime);

                ImageView imgCheck = helper.getView(com.evvaren.housekeeper.beta.R.id.imgCheck);
                ImageView imgTag = helper.getView(R.id.imgTag);
                ImageView imgFinish = helper.getView(R.id.imgFinish);

                // The check image shares the layout but is hidden in every row of this list.
                imgCheck.setVisibility(View.GONE);

                tvName.setText(FormatUtil.checkValue(item.taskName));
                tvPlanName.setText("计划名称：" + FormatUtil.checkValue(item.planName));
                // Progress is split across two views: completePointNum 3 and allPointNum 8 show as
                // "3" and "/\t 8". For status 2 the first view is overwritten with "8", so a
                // finished task reads 8 of 8.
                tvNumber0.setText(item.completePointNum + "");
                tvNumber.setText("/\t " + item.allPointNum);
                tvTypeName.setText(FormatUtil.checkValue(item.patrolTypeName));

                tvStart.setText(FormatUtil.checkValue(item.firstNode));
                tvEnd.setText(FormatUtil.checkValue(item.endNode));
                // Reset to hidden because holders are recycled. The if below and case 2 of the
                // switch both make it visible again, so only status 2 rows show the finish icon.
                imgFinish.setVisibility(View.GONE);
                if (item.taskStatus == 2) {
                    //已完成
                    imgFinish.setVisibility(View.VISIBLE);
                    tvNumber0.setText(item.allPointNum + "");

                } else {
                    imgFinish.setVisibility(View.GONE);
                }

                switch (item.taskStatus) {
                    case 2:
                        //已完成
                        imgTag.setImageResource(R.color.colorGray90);

                        String time = item.finishTime;
                        tvTime.setText("完成时间 " + FormatUtil.checkValue(time));
                        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray48));
                        imgFinish.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // In-progress tasks get a yellow tag and their check time in grey.
                        imgTag.setImageResource(R.color.colorYellowf8c);
                        tvTime.setText(FormatUtil.checkValue(item.appCheckTime));
                        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray48));
                        break;
                    case 4:
                        //已超时
                        imgTag.setImageResource(R.color.colorRedf63);
                        tvTime.setText(FormatUtil.checkValue(item.timeout));
                        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorRedf63));
                        break;
                }

                // Now is compared with patrolStartTime as strings, so the two must share the
                // zero-padded dateFormatYMDHMS format for string order to match time order, and
                // patrolStartTime must be non-null for status 1. A start time equal to now counts
                // as started, and status 2 and 4 tasks open whatever the time.
                rlContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //还没开始
                        if (item.taskStatus == 1
                                && TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS).compareTo(item.patrolStartTime) < 0) {
                            ToastUtil.showShort("任务尚未开始");
                            return;
                        }
                        PatrolPositionListActivity.Companion.newInstance(mContext, item);
                    }
                });
                break;
        }
    }
}
