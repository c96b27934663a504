/*
 * Looks up the activity's list and refresh layout by id after the base binder binds its own views.
 * On unbind it nulls both fields so the activity stops referencing them.
 */
package com.evvaren.housekeeper.ui.activity.work;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatrolPositionRecordActivity$$ViewBinder<T extends PatrolPositionRecordActivity> extends AbstractActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the given description when the id is absent, so a layout
        // lacking rv or srl stops binding here.
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
        target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.rv = null;
        target.srl = null;
    }
}
