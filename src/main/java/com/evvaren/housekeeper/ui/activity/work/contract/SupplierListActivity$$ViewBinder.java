/*
 * Binds the supplier list screen's search box, list, pull-to-refresh wrapper, filter drawer and
 * drawer content container to the matching fields of the activity, after the base class has bound
 * its own views. It also clears those fields again on unbind.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SupplierListActivity$$ViewBinder<T extends SupplierListActivity> extends AbstractActivity$$ViewBinder<T> {
    /**
     * Each view is looked up by resource id and cast to the field's type. The quoted field name is
     * passed along with each lookup so that an error can say which field could not be bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds the shared activity views first, such as the title bar that the
        // activity's initView uses.
        super.bind(finder, target, source);

        View view;
        // Uses a required lookup, so the bind fails if the layout has no view with this id.
        view = (View) finder.findRequiredView(source, R.id.et_supplier_query, "field 'etQuery'");
        target.etQuery = (EditText) finder.castView(view, R.id.et_supplier_query, "field 'etQuery'");
        view = (View) finder.findRequiredView(source, R.id.rv_supplier_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, R.id.rv_supplier_list, "field 'rvList'");
        view = (View) finder.findRequiredView(source, R.id.srl_supplier_list, "field 'srlList'");
        target.srlList = (SmartRefreshLayout) finder.castView(view, R.id.srl_supplier_list, "field 'srlList'");
        view = (View) finder.findRequiredView(source, R.id.drawer_Layout, "field 'drawerLayout'");
        target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_Layout, "field 'drawerLayout'");
        view = (View) finder.findRequiredView(source, R.id.fl_filter_container, "field 'filterContainer'");
        target.filterContainer = (FrameLayout) finder.castView(view, R.id.fl_filter_container, "field 'filterContainer'");
    }

    /**
     * Nulls every field that bind set, after the parent has released its own, so the activity no
     * longer keeps those views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.etQuery = null;
        target.rvList = null;
        target.srlList = null;
        target.drawerLayout = null;
        target.filterContainer = null;
    }
}
