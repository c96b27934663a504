package com.evvaren.housekeeper.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.bean.vo.TransferVo;
import com.evvaren.housekeeper.bean.vo.UserGroup;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.evvaren.housekeeper.net.RspCodeTip;
import com.hwangjr.rxbus.RxBus;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The handler picker's list: type 0 rows are UserGroup letters, type 1 rows are users. A tap on a
 * user picks it: type 1 returns it to the caller as "user"; types 2, 3 and 4 transfer the tasks to
 * it (quality check, equipment, rectification) and close the picker.
 */
public class SelectUserAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private final FragmentActivity activity;
    private final List<Long> taskIds;
    private int type;

    public SelectUserAdapter(FragmentActivity activity, List<MultiItemEntity> data, List<Long> taskIds) {
        super(data);
        this.activity = activity;
        this.taskIds = taskIds;
        addItemType(0, R.layout.item_select_man_divider);
        addItemType(1, R.layout.item_select_man);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper.getItemViewType() == 0) {
            TextView title = helper.getView(R.id.tvTitle);
            title.setText(FormatUtil.checkValue(((UserGroup) item).title));
        } else {
            final UserInfo user = (UserInfo) item;
            TextView name = helper.getView(R.id.tvName);
            name.setText(FormatUtil.checkValue(user.petName));
            helper.itemView.setOnClickListener(v -> pick(user));
        }
    }

    private void pick(UserInfo user) {
        if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("user", user);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            return;
        }
        TransferVo vo = new TransferVo();
        vo.liables = new ArrayList<>();
        vo.liables.add(user.userId);
        vo.tasks = taskIds == null ? new ArrayList<>() : new ArrayList<>(taskIds);
        AbstractSubscriber<BaseResponse> done = new AbstractSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    ToastUtil.showShort("转派成功");
                    RxBus.get().post(type == 3 ? "refresh_equipment_task" : "refresh_quality_task", new Object());
                    activity.finish();
                } else {
                    RspCodeTip.INSTANCE.codeTip(response);
                }
            }

            @Override
            public void onFailed(String message, String code) {
                ToastUtil.showShort(message);
            }

            @Override
            public void onCompleted() {
            }
        };
        if (type == 2) {
            RetrofitUtils.qualityTransfer(activity, vo, done);
        } else if (type == 3) {
            RetrofitUtils.equipmentTransfer(activity, vo, done);
        } else {
            RetrofitUtils.rectifyQualityTransfer(activity, vo, done);
        }
    }
}
