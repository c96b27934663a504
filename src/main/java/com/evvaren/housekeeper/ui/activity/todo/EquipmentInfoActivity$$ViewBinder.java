package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R.BetaViewIds;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View binding for EquipmentInfoActivity. The activity's fields must stay non-private for these
 * direct assignments to work.
 */
public class EquipmentInfoActivity$$ViewBinder<T extends EquipmentInfoActivity> extends AbstractActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder fills in the shared title-bar views such as tvBaseTitle and
        // tvBaseRight, which initView uses.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws, naming the field, if the layout lacks the id. So all eight
        // views must exist in activity_equipment_info.
        view = finder.findRequiredView(source, R.ViewIds.lv, "field 'lv'");
        target.lv = finder.castView(view, R.ViewIds.lv, "field 'lv'");
        view = finder.findRequiredView(source, BetaViewIds.srl, "field 'srl'");
        target.srl = finder.castView(view, BetaViewIds.srl, "field 'srl'");
        view = finder.findRequiredView(source, R.ViewIds.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.ViewIds.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.ViewIds.tvEquipmentLocation, "field 'tvEquipmentLocation'");
        target.tvEquipmentLocation = finder.castView(view, R.ViewIds.tvEquipmentLocation, "field 'tvEquipmentLocation'");
        view = finder.findRequiredView(source, R.ViewIds.tvEquipmentStatus, "field 'tvEquipmentStatus'");
        target.tvEquipmentStatus = finder.castView(view, R.ViewIds.tvEquipmentStatus, "field 'tvEquipmentStatus'");
        view = finder.findRequiredView(source, R.ViewIds.tvEquipmentCode, "field 'tvEquipmentCode'");
        target.tvEquipmentCode = finder.castView(view, R.ViewIds.tvEquipmentCode, "field 'tvEquipmentCode'");
        view = finder.findRequiredView(source, R.ViewIds.tvEquipmentNextTime, "field 'tvEquipmentNextTime'");
        target.tvEquipmentNextTime = finder.castView(view, R.ViewIds.tvEquipmentNextTime, "field 'tvEquipmentNextTime'");
        view = finder.findRequiredView(source, BetaViewIds.tvSubmit, "field 'tvSubmit' and method 'click'");
        target.tvSubmit = finder.castView(view, BetaViewIds.tvSubmit, "field 'tvSubmit'");
        // The debouncing listener drops rapid repeat taps, so a double tap does not start two
        // screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.click(clickedView);
            }
        });
        // The right title text is only given a click handler, with no field. click tells it apart
        // by view id.
        view = finder.findRequiredView(source, BetaViewIds.page_text_right, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.click(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the views so the activity does not hold on to the view tree after unbinding.
        super.unbind(target);
        target.lv = null;
        target.srl = null;
        target.tvName = null;
        target.tvEquipmentLocation = null;
        target.tvEquipmentStatus = null;
        target.tvEquipmentCode = null;
        target.tvEquipmentNextTime = null;
        target.tvSubmit = null;
    }
}
