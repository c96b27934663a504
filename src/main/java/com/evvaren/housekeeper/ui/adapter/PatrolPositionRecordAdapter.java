/*
 * Shows finished patrol records grouped under headers. Type 0 entries are PatrolTaskGroup headers
 * with a title. Type 1 entries are PatrolTask rows showing task name, patrol type name, finish
 * time and the finisher's name. Tapping a row passes its task and the adapter's context to
 * PatrolPositionListActivity.Companion.newInstance. The data list must hold only these two kinds,
 * and each entry's item type must match the cast used for it in convert.
 */
package com.evvaren.housekeeper.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.bean.vo.PatrolTaskGroup;
import com.evvaren.housekeeper.ui.activity.todo.PatrolPositionListActivity;

import java.util.List;

public class PatrolPositionRecordAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


    public PatrolPositionRecordAdapter(List<MultiItemEntity> data) {
        super(data);
        // Headers reuse the divider layout and read only its tvTitle view.
        addItemType(0, R.layout.item_select_man_divider);
        addItemType(1, R.layout.item_patrol_task_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                TextView textView = helper.getView(R.id.tvTitle);
                textView.setText(FormatUtil.checkValue(((PatrolTaskGroup) item).title));

                break;
            case 1:
                final PatrolTask patrolTask = (PatrolTask) item;

                LinearLayout llContainer = helper.getView(R.id.llContainer);
                TextView tvName = helper.getView(R.id.tvName);
                TextView tvEquipmentLocation = helper.getView(R.id.tvEquipmentLocation);
                TextView tvCode = helper.getView(R.id.tvCode);
                TextView tvUserName = helper.getView(R.id.tvUserName);
                tvName.setText(FormatUtil.checkValue(patrolTask.taskName));
                tvEquipmentLocation.setText(FormatUtil.checkValue(patrolTask.patrolTypeName));
                // The view with id tvCode is filled with the task's finish time.
                tvCode.setText(FormatUtil.checkValue(patrolTask.finishTime));
                tvUserName.setText(FormatUtil.checkValue(patrolTask.finishPetName));

                // The listener is set again on each bind and captures this row's task, so a
                // recycled holder opens the task it now shows.
                llContainer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PatrolPositionListActivity.Companion.newInstance(mContext, patrolTask);
                    }
                });


                break;
        }
    }
}
