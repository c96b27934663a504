package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R.BetaViewIds;

/**
 * View binding for EquipmentMaintenanceRecordActivity. It binds both lv and rv as required, so the
 * layout must contain both, whatever the type is.
 */
public class EquipmentMaintenanceRecordActivity$$ViewBinder<T extends EquipmentMaintenanceRecordActivity> extends AbstractActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.ViewIds.lv, "field 'lv'");
        target.lv = finder.castView(view, R.ViewIds.lv, "field 'lv'");
        view = finder.findRequiredView(source, BetaViewIds.rv, "field 'rv'");
        target.rv = finder.castView(view, BetaViewIds.rv, "field 'rv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.lv = null;
        target.rv = null;
    }
}
