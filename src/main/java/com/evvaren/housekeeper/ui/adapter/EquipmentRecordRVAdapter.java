/*
 * Lists equipment tasks under group headers. View type 0 entries are EquipmentGroup titles, and
 * type 1 entries are EquipmentMaintenanceTask rows. Each row shows the equipment name, a status
 * and time line picked by taskStatus, and a colored tag and label from typeId. For taskStatus, 2
 * means finished and shows the check result with the finish time, 1 shows either the plan time or
 * a not-started note, and 4 shows the timeout in red. Tapping a row opens the record detail for a
 * finished task. For other tasks it opens EquipmentInfoActivity only once the plan start time has
 * been reached.
 */
package com.evvaren.housekeeper.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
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
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.bean.vo.EquipmentGroup;
import com.evvaren.housekeeper.ui.activity.todo.EquipmentInfoActivity;
import com.evvaren.housekeeper.ui.activity.todo.EquipmentMaintenanceRecordDetailActivity;

import java.util.List;

public class EquipmentRecordRVAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public EquipmentRecordRVAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each entry's item type must be 0 or 1, matching the casts in convert; a header must be
        // an EquipmentGroup and a row an EquipmentMaintenanceTask.
        addItemType(0, R.layout.item_select_man_divider);
        addItemType(1, R.layout.item_equipment_maintenance_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                TextView textView = helper.getView(R.id.tvTitle);
                textView.setText(FormatUtil.checkValue(((EquipmentGroup) item).title));
                break;
            case 1:
                final EquipmentMaintenanceTask task = (EquipmentMaintenanceTask) item;
                TextView tvName = helper.getView(R.id.tvName);
                TextView tvStatus = helper.getView(R.id.tvStatus);
                TextView tvTime = helper.getView(R.id.tvTime);
                TextView tvType = helper.getView(R.id.tvType);
                RelativeLayout rlContainer = helper.getView(R.id.rlContainer);
                ImageView imgTag = helper.getView(R.id.imgTag);

                tvName.setText(FormatUtil.checkValue(task.equipmentName));

                // Hidden first because holders are recycled; only status 2 shows it again.
                tvStatus.setVisibility(View.GONE);

                switch (task.taskStatus) {
                    case 2:
                        //已完成
                        tvStatus.setVisibility(View.VISIBLE);

                        //维护状态
                        if ("1".equals(task.checkStatus) || "2".equals(task.checkStatus)) {
                            tvStatus.setText("检查正常");
                            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorYellowf8c));
                        } else {
                            tvStatus.setText("有故障");
                            tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorRedf63));
                        }

                        String time = task.finishTime;
                        tvTime.setText(FormatUtil.checkValue(time));
                        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray48));
                        break;
                    case 1:

                        // Dates are compared as strings, so planStartDate must be non-null and use
                        // the same zero-padded format as dateFormatYMDHMS for string order to
                        // match time order. The plan time shows only when now sorts strictly after
                        // planStartDate; at or before it, the row reads not started.
                        String currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS);
                        // 任务进行中
                        if (currentDate.compareTo(task.planStartDate) > 0) {
                            tvTime.setText(FormatUtil.checkValue(task.appPlanTime));
                        } else {
                            tvTime.setText("任务尚未开始");

                        }
                        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray48));
                        break;
                    case 4:
                        //已超时
                        tvTime.setText(FormatUtil.checkValue(task.timeout));
                        tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.colorRedf63));
                        break;
                }

                if (task.typeId == 1) {
                    // The tag image is filled with a plain color resource: blue for typeId 1 and
                    // green for any other value.
                    imgTag.setImageResource(R.color.colorBlue6594FC);
                    tvType.setText("设备维保");
                } else {
                    imgTag.setImageResource(R.color.colorGreen5AD4B9);
                    tvType.setText("设备巡检");

                }

                // A new listener is set on every bind and captures this row's task, so a recycled
                // holder opens the task it currently shows.
                rlContainer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole task goes to the next screen as a Serializable under the key
                        // "equipment".
                        bundle.putSerializable("equipment", task);
                        Intent intent = new Intent();

                        // Exactly at planStartDate the row still reads not started, since the > 0
                        // test fails, but a tap already opens the info screen, since the < 0 test
                        // also fails. Before that moment the tap returns silently.
                        if (task.taskStatus == 2) {
                            intent.setClass(mContext, EquipmentMaintenanceRecordDetailActivity.class);
                        } else {
                            String currentDate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS);
                            if (currentDate.compareTo(task.planStartDate) < 0) {
                                return;
                            }
                            intent.setClass(mContext, EquipmentInfoActivity.class);
                        }

                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }
}
