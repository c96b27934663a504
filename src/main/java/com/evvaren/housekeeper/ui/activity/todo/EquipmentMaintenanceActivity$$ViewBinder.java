/*
 * Binds the views and click handlers of EquipmentMaintenanceActivity to its fields, with bind and
 * unbind as a matched pair. bind looks up each view by id in the source, casts it into the
 * matching package-private field of the target and, for clickable views, attaches a listener.
 * Every listener forwards to the single target.click(View), which tells the views apart by id.
 * unbind clears the same fields after the base class has cleared its own.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

/**
 * Declared in the same package as the activity, so it can write the activity's package-private
 * view fields directly. The bound T lets every field assignment below type-check without casts at
 * the call site.
 */
public class EquipmentMaintenanceActivity$$ViewBinder<T extends EquipmentMaintenanceActivity> extends AbstractActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base binder first so the title-bar views the activity inherits are in place
        // before the screen-specific views are wired.
        super.bind(finder, target, source);

        // A single local is reused for every lookup; each listener captures target, not view, so
        // reassigning view does not change what a click calls.
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so a
        // renamed or removed id breaks binding at startup rather than with a later null field.
        view = finder.findRequiredView(source, R.id.tl, "field 'tl'");
        target.tl = finder.castView(view, R.id.tl, "field 'tl'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'");
        target.srl = finder.castView(view, com.evvaren.housekeeper.beta.R.id.srl, "field 'srl'");
        // The description names both the field and the method, because this view is stored and
        // also gets a click handler.
        view = finder.findRequiredView(source, R.id.tvDaySun, "field 'tvDaySun' and method 'click'");
        target.tvDaySun = finder.castView(view, R.id.tvDaySun, "field 'tvDaySun'");
        // The debouncing listener drops a second click posted before the first has been handled,
        // so a double tap does not run click twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        // All handlers call the same click(View); it switches on v.getId(), so
                        // each id bound here needs a matching case there to have any effect.
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvDayMon, "field 'tvDayMon' and method 'click'");
        target.tvDayMon = finder.castView(view, R.id.tvDayMon, "field 'tvDayMon'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvDayTue, "field 'tvDayTue' and method 'click'");
        target.tvDayTue = finder.castView(view, R.id.tvDayTue, "field 'tvDayTue'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvDayWed, "field 'tvDayWed' and method 'click'");
        target.tvDayWed = finder.castView(view, R.id.tvDayWed, "field 'tvDayWed'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvDayThu, "field 'tvDayThu' and method 'click'");
        target.tvDayThu = finder.castView(view, R.id.tvDayThu, "field 'tvDayThu'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvDayFri, "field 'tvDayFri' and method 'click'");
        target.tvDayFri = finder.castView(view, R.id.tvDayFri, "field 'tvDayFri'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tvDaySat, "field 'tvDaySat' and method 'click'");
        target.tvDaySat = finder.castView(view, R.id.tvDaySat, "field 'tvDaySat'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        // The select-all label shares click with the check icon below; both ids reach the same
        // case in click, which runs check().
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvPatrolResult, "field 'tvPatrolResult' and method 'click'");
        target.tvPatrolResult = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvPatrolResult, "field 'tvPatrolResult'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        // tvWeek is stored only and gets no click handler; handle and the week methods write the
        // selected date into it.
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvWeek, "field 'tvWeek'");
        target.tvWeek = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvWeek, "field 'tvWeek'");
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.imgNext, "field 'imgNext' and method 'click'");
        target.imgNext = finder.castView(view, com.evvaren.housekeeper.beta.R.id.imgNext, "field 'imgNext'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.imgUp, "field 'imgUp' and method 'click'");
        target.imgUp = finder.castView(view, com.evvaren.housekeeper.beta.R.id.imgUp, "field 'imgUp'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        // The id imgCheck is stored in the field imgAllCheck, the header's select-all icon. List
        // rows reuse the same id, but the adapter gives each row icon its own listener, so only
        // this header view reaches click.
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.imgCheck, "field 'imgAllCheck' and method 'click'");
        target.imgAllCheck = finder.castView(view, com.evvaren.housekeeper.beta.R.id.imgCheck, "field 'imgAllCheck'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        // llDay is stored without a handler; the activity reads its first seven children by index
        // as the Monday-to-Sunday day cells.
        view = finder.findRequiredView(source, R.id.llDay, "field 'llDay'");
        target.llDay = finder.castView(view, R.id.llDay, "field 'llDay'");
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.rlBottom, "field 'rlBottom'");
        target.rlBottom = finder.castView(view, com.evvaren.housekeeper.beta.R.id.rlBottom, "field 'rlBottom'");
        // This view and the two that follow get a handler but no field. The activity reaches the
        // title-bar right text through its inherited tvBaseRight instead.
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.page_text_right, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvTransfer, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvCancel, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.click(v);
                    }
                });
    }

    /**
     * Clears only the fields set in bind; click listeners stay on the views and still hold the
     * target until the views themselves are dropped.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tl = null;
        target.lv = null;
        target.srl = null;
        target.tvDaySun = null;
        target.tvDayMon = null;
        target.tvDayTue = null;
        target.tvDayWed = null;
        target.tvDayThu = null;
        target.tvDayFri = null;
        target.tvDaySat = null;
        target.tvPatrolResult = null;
        target.tvWeek = null;
        target.imgNext = null;
        target.imgUp = null;
        target.imgAllCheck = null;
        target.llDay = null;
        target.rlBottom = null;
    }
}
