/*
 * Shows the details of one piece of equipment and opens its maintenance records. initPresenter
 * reads an id and a details object from the intent extras, either of which may be absent.
 * Passed-in details are shown at once, while an id starts a request whose successful, non-empty
 * reply goes through the same show method. click forwards the known id to the record screen.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.EquipmentDetails;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;

public class EquipmentFileActivity extends AbstractActivity {

    /**
     * Package-private so the binder in the same package can assign these fields; they are null
     * after unbind.
     */
    ImageView    imgTag;
    TextView     tvName;
    TextView     tvEquipmentCode;
    TextView     tvEquipmentGrade;
    CardView     cvLocation;
    TextView     tvEquipmentLocation;
    TextView     tvEquipmentStatus;
    TextView     tvEquipmentType;
    CardView     cvEquipmentInfo;
    TextView     tvRecord;
    CardView     cvRecord;
    TextView     tvEquipmentMaintenance;
    TextView     tvEquipmentSupp;
    TextView     tvEquipmentBatch;
    TextView     tvEquipmentBuyTime;
    TextView     tvEquipmentInstallTime;
    TextView     tvEquipmentMemo;
    CardView     cvEquipmentOtherInfo;
    private Long equipmentId;
    /**
     * Set only from the extras; the fetched result never replaces it, so click still uses this
     * object's id.
     */
    private EquipmentDetails equipmentDetails;

    @Override
    public void initView() {
        super.initView();
        tvBaseTitle.setText(R.string.equipment_file);
    }

    @Override
    public void initPresenter() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, so the id is read only when the
            // key is present and equipmentId stays null otherwise.
            if (bundle.containsKey("equipmentId")) {
                equipmentId = bundle.getLong("equipmentId");
            }
            // Null when the key is missing; the cast fails if another type was stored under it.
            equipmentDetails = (EquipmentDetails) bundle.getSerializable("equipmentDetail");
        }
        // Both branches may run: the passed details show at once and the fetched ones overwrite
        // them when the reply arrives.
        if (equipmentId != null) {
            getData();
        }
        if (equipmentDetails != null) {
            show(equipmentDetails);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_file;
    }

    private void getData() {
        // The completion and failure callbacks are empty, so a failed request leaves the screen
        // unchanged and shows no message.
        RetrofitUtils.getEquipmentDetailsById(this, equipmentId, new AbstractSubscriber<BaseResponse<EquipmentDetails>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(BaseResponse<EquipmentDetails> t) {
                // A code of 0 marks success; a success without data leaves the screen as it is.
                if (t.code == 0) {
                    if (t.data != null) {
                        show(t.data);
                    }
                } else {
                    ToastUtil.showShort(t.msg);
                }
            }
        });
    }

    private void show(EquipmentDetails t) {
        // These six fields go through FormatUtil.checkValue; the six below fall back to a fixed
        // placeholder text when null or empty.
        tvName.setText(FormatUtil.checkValue(t.name));
        tvEquipmentCode.setText(FormatUtil.checkValue(t.equipmentNumber));
        tvEquipmentGrade.setText(FormatUtil.checkValue(t.levelName));
        tvEquipmentLocation.setText(FormatUtil.checkValue(t.location));
        tvEquipmentStatus.setText(FormatUtil.checkValue(t.equipmentModel));
        tvEquipmentType.setText(FormatUtil.checkValue(t.categoryName));
        tvEquipmentMaintenance.setText(TextUtils.isEmpty(t.maintainUnit) ? "无" : t.maintainUnit);
        tvEquipmentSupp.setText(TextUtils.isEmpty(t.supper) ? "无" : t.supper);
        tvEquipmentBatch.setText(TextUtils.isEmpty(t.purchaseBatch) ? "无" : t.purchaseBatch);
        tvEquipmentBuyTime.setText(TextUtils.isEmpty(t.purchaseDate) ? "无" : t.purchaseDate);
        tvEquipmentInstallTime.setText(TextUtils.isEmpty(t.installDate) ? "无" : t.installDate);
        tvEquipmentMemo.setText(TextUtils.isEmpty(t.remark) ? "无" : t.remark);
        // Only statuses 3, 2 and 4 set the tag icon; any other value, such as 1, leaves whatever
        // image the view already has, so a later call with such a status keeps an earlier icon.
        if (t.status == 3) {
            imgTag.setImageResource(R.mipmap.icon_equipment_abnormal);
        } else if (t.status == 2) {
            imgTag.setImageResource(R.mipmap.icon_equipment_stop);
        } else if (t.status == 4) {
            imgTag.setImageResource(R.mipmap.icon_equipment_maintenance);
        }
    }

    /**
     * When both sources exist, the second putLong replaces the first, so the passed details' id
     * wins; with neither, the record screen gets an empty bundle.
     */
    public void click(View v) {
        Bundle bundle = new Bundle();
        if (equipmentId != null) {
            bundle.putLong("equipmentId", equipmentId);
        }
        if (equipmentDetails != null) {
            bundle.putLong("equipmentId", equipmentDetails.id);
        }
        startActivity(EquipmentMaintenanceRecordActivity.class, bundle);
    }
}
