/*
 * Wires the equipment file list screen's views to its fields, after the base binder has set its
 * own, and undoes that on unbind. bind looks up each view by id in the source, casts it to the
 * field's type and stores it on the target. The clear icon, the search button and the two filter
 * headers also get a click listener that forwards to target.click(View), which picks the action by
 * view id. unbind clears every field that bind sets here.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by the activity, so the activity's package-private view fields can be assigned
 * directly.
 */
public class EquipmentFileListActivity$$ViewBinder<T extends EquipmentFileListActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in AbstractActivity are set before this
    // screen's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // each view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'click'");
    target.imgClear = finder.castView(view, R.id.imgClear, "field 'imgClear'");
    // The debouncing listener drops a repeated tap that arrives before the previous click is
    // handled, so one press cannot run a search or open a popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'click'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvLevel, "field 'tvLevel'");
    target.tvLevel =  finder.castView(view, com.evvaren.housekeeper.R.id.tvLevel, "field 'tvLevel'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.gl, "field 'gl'");
    target.gl =  finder.castView(view, com.evvaren.housekeeper.R.id.gl, "field 'gl'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus =  finder.castView(view, com.evvaren.housekeeper.R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.lv, "field 'lv'");
    target.lv =  finder.castView(view, com.evvaren.housekeeper.R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.lvCategory, "field 'lvCategory'");
    target.lvCategory =  finder.castView(view, com.evvaren.housekeeper.R.id.lvCategory, "field 'lvCategory'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
    // Both filter headers share one click method, and click tells them apart by id.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.llTop1, "field 'llTop1' and method 'click'");
    target.llTop1 = finder.castView(view, com.evvaren.housekeeper.R.id.llTop1, "field 'llTop1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.llTop2, "field 'llTop2' and method 'click'");
    target.llTop2 =  finder.castView(view, com.evvaren.housekeeper.R.id.llTop2, "field 'llTop2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Parent cleanup runs first, then each reference is dropped so the activity stops holding
    // these views; the click listeners set in bind stay on the views.
    super.unbind(target);

    target.etSearch = null;
    target.imgClear = null;
    target.rlSearch = null;
    target.tvLevel = null;
    target.gl = null;
    target.tvStatus = null;
    target.lv = null;
    target.lvCategory = null;
    target.srl = null;
    target.llTop1 = null;
    target.llTop2 = null;
  }
}
