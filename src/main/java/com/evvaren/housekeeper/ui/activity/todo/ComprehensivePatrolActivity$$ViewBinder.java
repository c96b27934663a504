/*
 * Connects the activity's view fields to views in its layout and sends taps on the day strip, week
 * arrows, select-all controls and transfer buttons to the activity's single click(View) method.
 * bind first lets the parent binder run. It then looks up each id as a required view, casts it to
 * the field's type and stores it. Views that also take taps get a listener that forwards to
 * target.click. unbind clears the same fields after the parent's unbind, so the activity must not
 * touch these fields before bind or after unbind.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by the activity type so the anonymous listeners below can call its click method and
 * assign its package-visible fields directly.
 */
@SuppressWarnings("UnusedDeclaration")
public class ComprehensivePatrolActivity$$ViewBinder<T extends ComprehensivePatrolActivity> extends AbstractActivity$$ViewBinder<T> {


  /**
   * Every lookup here is required, so a layout missing any of these ids fails during binding
   * rather than leaving a null field. The quoted description names the field or method in that
   * failure message.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the inherited part of the activity is bound before these
    // subclass fields.
    super.bind(finder, target, source);

    // One local is reused for every view that needs both a field and a click listener, so the
    // listener is attached to the same instance that is stored.
    View view;
    // The view is found and then cast to the field's declared type, and a view of the wrong type
    // also fails with the quoted description.
    target.llType = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_type, "field \'llType\'"), R.id.ll_type, "field \'llType\'");
    target.tvSelectType = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_select_type, "field \'tvSelectType\'"), R.id.tv_select_type, "field \'tvSelectType\'");
    target.tl = (TabLayout) finder.castView((View)finder.findRequiredView(source, R.id.tl, "field \'tl\'"), R.id.tl, "field \'tl\'");
    target.tl2 = (TabLayout) finder.castView((View)finder.findRequiredView(source, R.id.tl2, "field \'tl2\'"), R.id.tl2, "field \'tl2\'");
    target.lv = (ListView) finder.castView((View)finder.findRequiredView(source, R.id.lv, "field \'lv\'"), R.id.lv, "field \'lv\'");
    // Some ids come from the beta R class and others from the app's R class. click switches on
    // these same constants, so the id used here must match the case there or the tap falls into
    // default and does nothing.
    target.srl = (SmartRefreshLayout) finder.castView((View)finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.srl, "field \'srl\'"), com.evvaren.housekeeper.beta.R.id.srl, "field \'srl\'");
    view = (View)finder.findRequiredView(source, R.id.tvDaySun, "field \'tvDaySun\' and method \'click\'");
    target.tvDaySun = (TextView) finder.castView(view, R.id.tvDaySun, "field \'tvDaySun\'");
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvDayMon, "field \'tvDayMon\' and method \'click\'");
    target.tvDayMon = (TextView) finder.castView(view, R.id.tvDayMon, "field \'tvDayMon\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvDayTue, "field \'tvDayTue\' and method \'click\'");
    target.tvDayTue = (TextView) finder.castView(view, R.id.tvDayTue, "field \'tvDayTue\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvDayWed, "field \'tvDayWed\' and method \'click\'");
    target.tvDayWed = (TextView) finder.castView(view, R.id.tvDayWed, "field \'tvDayWed\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvDayThu, "field \'tvDayThu\' and method \'click\'");
    target.tvDayThu = (TextView) finder.castView(view, R.id.tvDayThu, "field \'tvDayThu\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvDayFri, "field \'tvDayFri\' and method \'click\'");
    target.tvDayFri = (TextView) finder.castView(view, R.id.tvDayFri, "field \'tvDayFri\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.tvDaySat, "field \'tvDaySat\' and method \'click\'");
    target.tvDaySat = (TextView) finder.castView(view, R.id.tvDaySat, "field \'tvDaySat\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    // tvPatrolResult is both a field, whose text the activity switches between the select-all and
    // clear-all labels, and a tap target that toggles select-all.
    view = (View)finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvPatrolResult, "field \'tvPatrolResult\' and method \'click\'");
    target.tvPatrolResult = (TextView) finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvPatrolResult, "field \'tvPatrolResult\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    // tvWeek only shows the chosen date and weekday label, so it gets no listener.
    target.tvWeek = (TextView) finder.castView((View)finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvWeek, "field \'tvWeek\'"), com.evvaren.housekeeper.beta.R.id.tvWeek, "field \'tvWeek\'");
    view = (View)finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.imgNext, "field \'imgNext\' and method \'click\'");
    target.imgNext = (ImageView) finder.castView(view, com.evvaren.housekeeper.beta.R.id.imgNext, "field \'imgNext\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.imgUp, "field \'imgUp\' and method \'click\'");
    target.imgUp = (ImageView) finder.castView(view, com.evvaren.housekeeper.beta.R.id.imgUp, "field \'imgUp\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The view with id imgCheck is stored in the field imgAllCheck. Its taps reach the same case
    // in click as tvPatrolResult.
    view = (View)finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.imgCheck, "field \'imgAllCheck\' and method \'click\'");
    target.imgAllCheck = (ImageView) finder.castView(view, com.evvaren.housekeeper.beta.R.id.imgCheck, "field \'imgAllCheck\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    // llDay's children are read by index 0 to 6 in the activity, so their order in the layout
    // decides which day each index styles.
    target.llDay = (ConstraintLayout) finder.castView((View)finder.findRequiredView(source, R.id.llDay, "field \'llDay\'"), R.id.llDay, "field \'llDay\'");
    target.rlBottom = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.rlBottom, "field \'rlBottom\'"), com.evvaren.housekeeper.beta.R.id.rlBottom, "field \'rlBottom\'");
    // The next three views are bound only for taps and get no field, so unbind has nothing to
    // clear for them.
    view = (View)finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.page_text_right, "method \'click\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvTransfer, "method \'click\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View)finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvCancel, "method \'click\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * The parent unbind runs first, then each field set in bind is cleared. The click listeners stay
   * attached to their views.
   */
  public void unbind(T target) {
    super.unbind(target);

    target.llType = null;
    target.tvSelectType = null;
    target.tl = null;
    target.tl2 = null;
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
