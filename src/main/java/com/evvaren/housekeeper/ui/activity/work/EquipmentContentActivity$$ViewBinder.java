/*
 * Looks up each required view of the equipment screen by resource id, casts it and stores it in
 * the matching field of EquipmentContentActivity. It also wires the header's right-hand text view
 * to the activity's click method. bind runs the superclass binding first, so inherited fields are
 * filled before these. unbind reverses the work by nulling the fields after the superclass has
 * cleared its own.
 */
package com.evvaren.housekeeper.ui.activity.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class EquipmentContentActivity$$ViewBinder<T extends EquipmentContentActivity> extends AbstractActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so every view bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvLocation, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvLocation, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.imgBanner, "field 'imgBanner'");
        target.imgBanner = finder.castView(view, R.id.imgBanner, "field 'imgBanner'");
        view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
        target.tl = finder.castView(view, R.id.tl, "field 'tl'");
        // The field named lv is filled from the view with id rv; the description string uses the
        // field name, not the id.
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.rv, "field 'lv'");
        target.lv = finder.castView(view, com.evvaren.housekeeper.beta.R.id.rv, "field 'lv'");
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'");
        target.srl = finder.castView(view, com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'");
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.page_text_right, "method 'click'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid
        // repeated taps reach target.click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eight view fields are cleared; the click listener set in bind stays attached to
        // its view.
        super.unbind(target);
        target.tvName = null;
        target.tvLocation = null;
        target.tvStatus = null;
        target.tvTime = null;
        target.imgBanner = null;
        target.tl = null;
        target.lv = null;
        target.srl = null;
    }
}
