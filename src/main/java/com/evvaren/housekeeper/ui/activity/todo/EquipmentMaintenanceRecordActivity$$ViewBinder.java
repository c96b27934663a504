/*
 * Binds the maintenance-record screen's ListView and RecyclerView fields after the parent binder
 * runs, and clears both on unbind. The refresh layout is not bound here; the screen picks it with
 * findViewById.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class EquipmentMaintenanceRecordActivity$$ViewBinder<T extends EquipmentMaintenanceRecordActivity> extends AbstractActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Both views must exist in the layout whichever mode the screen later uses, since
        // findRequiredView fails for a missing id.
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, com.evvaren.housekeeper.beta.R.id.rv, "field 'rv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.lv = null;
        target.rv = null;
    }
}
