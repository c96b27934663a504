/*
 * Binds each EquipmentMaintenanceTask as a record card through CommonAdapter's convert. Each card
 * shows the finisher's name and finish time, a plan label picked by typeId, and a check result
 * whose text, color and icon follow checkStatus. The flag, set through setFlag, switches on a
 * compact style. In that style only position 0 shows a title bar that opens
 * EquipmentMaintenanceRecordActivity for that item's equipmentId, and every card loses its margins
 * and corner radius.
 */
package com.evvaren.housekeeper.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.jaydenxiao.common.commonutils.CommonAdapter;
import com.jaydenxiao.common.commonutils.CommonViewHolder;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.ui.activity.todo.EquipmentMaintenanceRecordActivity;

import java.util.List;

public class EquipmentMaintenanceRecordAdapter extends CommonAdapter<EquipmentMaintenanceTask> {

    /**
     * Starts false, so the title bar stays hidden and cards keep their layout margins until
     * setFlag(true).
     */
    private boolean flag;

    public EquipmentMaintenanceRecordAdapter(Context context, List<EquipmentMaintenanceTask> data, int index) {
        super(context, data, R.layout.item_equipment_maintenance_record);
    }

    @Override
    public void convert(CommonViewHolder holder, final EquipmentMaintenanceTask item, int position) {
        TextView tvName = (TextView) holder.getItemView(R.id.tvName);
        TextView tvNumber = (TextView) holder.getItemView(R.id.tvNumber0);
        TextView tvPlanName = (TextView) holder.getItemView(R.id.tvPlanName);
        TextView tvStart = (TextView) holder.getItemView(com.evvaren.housekeeper.beta.R.id.tvStart);
        ImageView imgFinish = (ImageView) holder.getItemView(R.id.imgFinish);
        RelativeLayout rlTitle = (RelativeLayout) holder.getItemView(R.id.rlTitle);
        CardView cvContainer = (CardView) holder.getItemView(R.id.cvContainer);

        tvName.setText(FormatUtil.checkValue(item.finishUserName));
        tvNumber.setText(FormatUtil.checkValue(item.finishTime));

        // The explicit GONE in the else branch is needed because holders are recycled: a holder
        // first bound at position 0 would otherwise keep a visible title bar at other positions.
        if (flag && position == 0) {
            rlTitle.setVisibility(View.VISIBLE);
            rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EquipmentMaintenanceRecordActivity.class);
                    Bundle bundle = new Bundle();
                    // Only equipmentId is passed, as a long under the key "equipmentId", taken
                    // from whichever item is bound at position 0.
                    bundle.putLong("equipmentId", item.equipmentId);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                }
            });
        } else {
            rlTitle.setVisibility(View.GONE);
        }

        if (flag) {
            // The new params replace the card's layout params with wrap-content width and height,
            // zero margins and no RelativeLayout rules.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            cvContainer.setLayoutParams(params);
            cvContainer.setRadius(0);
        }

        // typeId 1 gets the maintenance label, and every other value, including 0, gets the
        // inspection label.
        if (item.typeId == 1) {
            tvPlanName.setText("设备维护");
        } else {
            tvPlanName.setText("设备巡检");
        }

        // A null checkStatus is shown as a fault; "1" and "2" both
        // count as a normal check.
        if ("1".equals(item.checkStatus) || "2".equals(item.checkStatus)) {
            tvStart.setText("检查正常");
            tvStart.setTextColor(ContextCompat.getColor(mContext, R.color.colorYellowf8c));
            imgFinish.setImageResource(R.mipmap.icon_equipment_record_ok);
        } else {
            // Any checkStatus other than "1" or "2", for example "0" or "3", also lands in this
            // fault branch.
            tvStart.setText("有故障，请及时维修");
            tvStart.setTextColor(ContextCompat.getColor(mContext, R.color.colorRedf63));
            imgFinish.setImageResource(R.mipmap.icon_maintenance_problem);
        }
    }

    /**
     * No notify call is made, so the new value shows only on rows bound after this call, unless
     * the caller refreshes the list.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
