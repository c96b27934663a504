/*
 * Shows a maintenance task's inspection template as groups of check items and collects a result
 * for each item. initPresenter copies the template's classifications into classifies. An outer
 * list shows one row per group, and each row hosts a nested list built by
 * MultipleItemQuickAdapter. Type 1 items take 正常 or 异常 from a radio group, and type 2 items take
 * free text. Both write straight into the EquipmentInspect objects, so classifies ends up holding
 * the answers. click requires every item to have a result, then passes the task and classifies on
 * to EquipmentCheckActivity.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.RecyclerCommonAdapter;
import com.jaydenxiao.common.commonutils.RecyclerViewHolder;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.AbstractTextWatcher;
import com.evvaren.housekeeper.base.AbstractActivity;
import com.evvaren.housekeeper.bean.EquipmentInspect;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.bean.EquipmentTemplateClassifty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫描检查内容
 */

public class EquipmentScanContentActivity extends AbstractActivity {
    RecyclerView rv;
    TextView tvSubmit;

    private RecyclerCommonAdapter<EquipmentTemplateClassifty> adapter;
    private List<EquipmentTemplateClassifty> classifies = new ArrayList<>();
    /**
     * The task passed under the key "equipment"; its template supplies the groups and items shown
     * here.
     */
    private EquipmentMaintenanceTask equipment;

    @Override
    public void initView() {
        super.initView();
        tvSubmit.setText("下一步");
        tvBaseTitle.setText(FormatUtil.checkValue(equipment.equipmentName));
    }

    @Override
    public void initPresenter() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            equipment = (EquipmentMaintenanceTask) bundle.getSerializable("equipment");

        rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Without a template, classifies stays empty, the list shows nothing, and click's check
        // passes trivially, so the next screen receives an empty list.
        if (equipment.template != null)
            classifies.addAll(equipment.template.templateClassiftyDTOS);
        adapter = new RecyclerCommonAdapter<EquipmentTemplateClassifty>(this, classifies, R.layout.item_scan_patrol_position) {
            @Override
            public void convert(RecyclerViewHolder viewHolder, EquipmentTemplateClassifty classifty, int position) {
                TextView tvName = (TextView) viewHolder.getItemView(R.id.tvClassifyName);
                RecyclerView mlv = (RecyclerView) viewHolder.getItemView(R.id.mlv);
                tvName.setText(FormatUtil.checkValue(classifty.className));
                mlv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // Each bind of an outer row creates a fresh nested adapter over that group's own
                // inspect list, so answers land in the same objects held by classifies.
                mlv.setAdapter(new MultipleItemQuickAdapter(classifty.classiftyInspectDTOS));
            }
        };
        rv.setAdapter(adapter);
    }

    /**
     * Picks each item's row layout from its type: 1 is a normal/abnormal choice and 2 is a text
     * entry.
     */
    class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<EquipmentInspect, BaseViewHolder> {
        public MultipleItemQuickAdapter(List<EquipmentInspect> data) {
            super(data);
            addItemType(1, R.layout.item_scan_patrol_position_child);
            addItemType(2, R.layout.item_equipment_inspect_wtite);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final EquipmentInspect item) {
            // Marking the row non-recyclable keeps its views tied to one item, so a listener
            // attached here is not reused for a different item after scrolling.
            helper.setIsRecyclable(false);
            switch (helper.getItemViewType()) {
                case 1:
                    TextView tvContent = helper.getView(com.evvaren.housekeeper.beta.R.id.tvPatrolResult);
                    RadioGroup rgResult = helper.getView(com.evvaren.housekeeper.beta.R.id.rgResult);
                    RadioButton rbOk = (RadioButton) helper.getView(R.id.rbOk);
                    RadioButton rbError = (RadioButton) helper.getView(R.id.rbError);

                    // A stored "正常" or "异常" result pre-checks its button; other values check
                    // nothing and leave the group empty.
                    if ("正常".equals(item.checkResult))
                        rbOk.setChecked(true);
                    else if ("异常".equals(item.checkResult))
                        rbError.setChecked(true);

                    tvContent.setText(FormatUtil.checkValue(item.name));

                    // The listener is attached after the pre-check, so restoring a stored answer
                    // does not rewrite checkResult; only the user's choice does.
                    rgResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            switch (checkedId) {
                                case R.id.rbError:
                                    item.checkResult = "异常";
                                    break;
                                case R.id.rbOk:
                                    item.checkResult = "正常";
                                    break;
                            }
                        }
                    });

                    break;
                case 2:
                    TextView tvName = helper.getView(R.id.tvName);
                    EditText etEntry = helper.getView(R.id.etEntry);

                    tvName.setText(FormatUtil.checkValue(item.name));
                    // The entry is prefilled with the stored result before the watcher is
                    // attached, so only the user's edits update checkResult.
                    etEntry.setText(FormatUtil.checkValue(item.checkResult));
                    handleEdit(helper, item, etEntry);
                    break;
            }
        }
    }

    /**
     * Tags the field with the holder's position at bind time; the watcher writes only while the
     * holder is still at that position. For example, a field bound at position 3 whose holder now
     * sits at 5 ignores its text changes, so no other item's result is overwritten.
     */
    private void handleEdit(final BaseViewHolder helper, final EquipmentInspect patrolPositionInspect, final EditText etEntry) {
        etEntry.setTag(helper.getLayoutPosition());
        etEntry.addTextChangedListener(new AbstractTextWatcher() {
            @Override
            public void textChanged(CharSequence s, int start, int before, int count) {
                if ((int) etEntry.getTag() == helper.getLayoutPosition()) {
                    patrolPositionInspect.checkResult = s.toString();
                }
            }
        });
    }

    public void click(View view) {
        if (view.getId() == com.evvaren.housekeeper.beta.R.id.tvSubmit) {
            // Any item in any group with an empty result stops navigation with a toast. For
            // example, one blank text entry among ten items blocks the next step.
            for (EquipmentTemplateClassifty classifty : classifies)
                for (EquipmentInspect inspect : classifty.classiftyInspectDTOS)
                    if (TextUtils.isEmpty(inspect.checkResult)) {
                        ToastUtil.showShort("有未完成的检查项，请填写后提交");
                        return;
                    }

            Bundle bundle = new Bundle();
            bundle.putSerializable("equipment", equipment);
            // classifies is an ArrayList, so the cast to Serializable holds and the list with its
            // filled-in answers travels in the bundle.
            bundle.putSerializable("classifies", (Serializable) classifies);
            startActivity(EquipmentCheckActivity.class, bundle);
        }
    }

    /**
     * When an event tagged refresh_equipment_task reaches this subscriber, the screen closes; the
     * event object itself is ignored.
     */
    @Subscribe(tags = {@Tag("refresh_equipment_task")})
    public void finishPage(Object o) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_patrol_position;
    }
}
