/*
 * Binds the filter fragment's views: each required view is looked up in the source and cast into
 * the matching field of the target. The two date labels and the two buttons also get a debouncing
 * click listener that forwards to the target's single onViewClicked handler, which tells the
 * clicks apart by view id. The two list views are only assigned and get no listener here.
 * Unbinding nulls the same six fields.
 */
package com.telmetor.modules.e_quality_inspection.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.beta.R;

// Generated code from Butter Knife. Do not modify!
public class QualityReportFilterFragment$$ViewBinder<T extends com.telmetor.modules.e_quality_inspection.activity.QualityReportFilterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description when the id is missing from the
   * layout. The local view is reused, so each listener is set on the view that was just looked up.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = finder.castView(view, R.id.tvStart, "field 'tvStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEnd, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = finder.castView(view, R.id.tvEnd, "field 'tvEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = finder.castView(view, R.id.btn_reset, "field 'btnReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = finder.castView(view, com.evvaren.housekeeper.R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list views get their item listeners later, from the fragment itself.
    target.lv = finder.castView((View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.lv, "field 'lv'"), com.evvaren.housekeeper.R.id.lv, "field 'lv'");
    target.lvCategory = finder.castView((View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.lvCategory, "field 'lvCategory'"), com.evvaren.housekeeper.R.id.lvCategory, "field 'lvCategory'");
  }

  /**
   * Clears every field assigned in bind; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvStart = null;
    target.tvEnd = null;
    target.btnReset = null;
    target.btnConfirm = null;
    target.lv = null;
    target.lvCategory = null;
  }
}
