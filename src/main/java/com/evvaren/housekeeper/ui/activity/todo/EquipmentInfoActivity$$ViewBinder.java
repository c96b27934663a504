/*
 * Binds the equipment-detail screen's views to its fields and sends clicks on the submit button
 * and the page's right-hand title button to the screen's click method. bind lets the parent binder
 * run first, and unbind clears the same eight fields that bind assigned.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EquipmentInfoActivity$$ViewBinder<T extends EquipmentInfoActivity> extends AbstractActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Lets the parent binder do its part before this screen's own fields are looked up.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails, quoting the description, if the layout lacks the id, so every id
        // here must exist in the inflated layout; castView then converts the view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'");
        target.srl = finder.castView(view, com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvEquipmentLocation, "field 'tvEquipmentLocation'");
        target.tvEquipmentLocation = finder.castView(view, R.id.tvEquipmentLocation, "field 'tvEquipmentLocation'");
        view = finder.findRequiredView(source, R.id.tvEquipmentStatus, "field 'tvEquipmentStatus'");
        target.tvEquipmentStatus = finder.castView(view, R.id.tvEquipmentStatus, "field 'tvEquipmentStatus'");
        view = finder.findRequiredView(source, R.id.tvEquipmentCode, "field 'tvEquipmentCode'");
        target.tvEquipmentCode = finder.castView(view, R.id.tvEquipmentCode, "field 'tvEquipmentCode'");
        view = finder.findRequiredView(source, R.id.tvEquipmentNextTime, "field 'tvEquipmentNextTime'");
        target.tvEquipmentNextTime = finder.castView(view, R.id.tvEquipmentNextTime, "field 'tvEquipmentNextTime'");
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvSubmit, "field 'tvSubmit' and method 'click'");
        target.tvSubmit = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvSubmit, "field 'tvSubmit'");
        // The view behind tvSubmit also gets a debouncing listener, which drops a repeat click
        // that arrives before the previous one has been dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.click(clickedView);
            }
        });
        // page_text_right is looked up only for its click listener; no field holds it.
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.page_text_right, "method 'click'");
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
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // their views.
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
