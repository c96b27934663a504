/*
 * Looks up ReportProgressActivity's twelve views in the source tree and assigns each to the
 * matching field. Clicks on the add-recipient row and on the submit button are routed to the
 * activity's single onClick(View). bind calls the superclass first so inherited bindings are set
 * before these, and unbind likewise clears the parent's fields first and then nulls all twelve.
 * Most ids come from the app's main R class, while etContent, tvNum and btn_submit use the beta R
 * class imported here, so an id change must go to the R class each line names.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R;

public class ReportProgressActivity$$ViewBinder<T extends ReportProgressActivity> extends AbstractActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Every lookup is required: if the layout lacks the id, the lookup fails and the description
    // string names the field.
    view = (View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = (EditText) finder.castView(view, R.id.etContent, "field 'etContent'");
    view = (View) finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = (TextView) finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = (View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tv_push_txr, "field 'tvPushTxr'");
    target.tvPushTxr = (TextView) finder.castView(view, com.evvaren.housekeeper.R.id.tv_push_txr, "field 'tvPushTxr'");
    // The three Switch fields are only bound here; the activity attaches their change listeners
    // itself in handleView.
    view = (View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.sw_push_txr, "field 'swPushTxr'");
    target.swPushTxr = (Switch) finder.castView(view, com.evvaren.housekeeper.R.id.sw_push_txr, "field 'swPushTxr'");
    view = (View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.ll_push_txr, "field 'llPushTxr'");
    target.llPushTxr = (LinearLayout) finder.castView(view, com.evvaren.housekeeper.R.id.ll_push_txr, "field 'llPushTxr'");
    view = (View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tv_add_push_txr, "field 'tvAddPushTxr'");
    target.tvAddPushTxr = (TextView) finder.castView(view, com.evvaren.housekeeper.R.id.tv_add_push_txr, "field 'tvAddPushTxr'");
    // The description names both the field and the handler because this row is bound to a field
    // and also wired to onClick.
    view = (View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.ll_add_push_txr, "field 'llAddPushTxr' and method 'onClick'");
    target.llAddPushTxr = (LinearLayout) finder.castView(view, com.evvaren.housekeeper.R.id.ll_add_push_txr, "field 'llAddPushTxr'");
    // onClick receives the clicked view p0 so the activity can branch on its id. The debouncing
    // listener already drops clicks that come right after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.sw_mail_push, "field 'swMailPush'");
    target.swMailPush = (Switch) finder.castView(view, com.evvaren.housekeeper.R.id.sw_mail_push, "field 'swMailPush'");
    view = (View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.ll_mail_push, "field 'llMailPush'");
    target.llMailPush = (LinearLayout) finder.castView(view, com.evvaren.housekeeper.R.id.ll_mail_push, "field 'llMailPush'");
    view = (View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.sw_completed, "field 'swCompleted'");
    target.swCompleted = (Switch) finder.castView(view, com.evvaren.housekeeper.R.id.sw_completed, "field 'swCompleted'");
    view = (View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.ll_completed, "field 'llCompleted'");
    target.llCompleted = (LinearLayout) finder.castView(view, com.evvaren.housekeeper.R.id.ll_completed, "field 'llCompleted'");
    // The submit button shares onClick; its id is matched there through R.id.btn_submit.
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = (Button) finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Fields are cleared in the order they were bound; after this the activity must not touch
    // them.
    target.etContent = null;
    target.tvNum = null;
    target.tvPushTxr = null;
    target.swPushTxr = null;
    target.llPushTxr = null;
    target.tvAddPushTxr = null;
    target.llAddPushTxr = null;
    target.swMailPush = null;
    target.llMailPush = null;
    target.swCompleted = null;
    target.llCompleted = null;
    target.btnSubmit = null;
  }
}
