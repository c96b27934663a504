/*
 * Connects the close-review screen's layout views to the activity's fields and wires the two click
 * handlers. bind runs the parent binder first. Then, for each id, it looks the view up as
 * required, casts it to the field's type and stores it on the target. unbind clears every field it
 * set. The submit button and the add-recipient row both forward clicks to the same onViewClicked,
 * which tells them apart by view id, so bind must finish before any of those fields are read.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class CloseExamineActivity$$ViewBinder<T extends com.evvaren.housekeeper.ui.activity.work.burst.CloseExamineActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder's fields are bound before this class's own, and unbind mirrors that order.
    super.bind(finder, target, source);
    View view;

    // findRequiredView fails with a message naming the field when the id is missing from the
    // inflated layout. castView then checks the widget type, so a layout edit that swaps widget
    // types is reported here rather than at a later use.
    view = finder.findRequiredView(source, R.id.rgContainer, "field 'rgContainer'");
    view = finder.castView(view, R.id.rgContainer, "field 'rgContainer'");
    target.rgContainer = (RadioGroup) view;

    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.rb1, "field 'rb1'");
    view = finder.castView(view, com.evvaren.housekeeper.beta.R.id.rb1, "field 'rb1'");
    target.rb1 = (RadioButton) view;

    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    view = finder.castView(view, R.id.rb2, "field 'rb2'");
    target.rb2 = (RadioButton) view;

    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.etContent, "field 'etContent'");
    view = finder.castView(view, com.evvaren.housekeeper.beta.R.id.etContent, "field 'etContent'");
    target.etContent = (EditText) view;

    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvNum, "field 'tvNum'");
    view = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvNum, "field 'tvNum'");
    target.tvNum = (TextView) view;

    // vTag1 is stored as a plain View, so it needs no cast step.
    view = finder.findRequiredView(source, R.id.vTag1, "field 'vTag1'");
    target.vTag1 = view;

    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    view = finder.castView(view, com.evvaren.housekeeper.beta.R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled; submit gets a further two-second guard in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_push_txr, "field 'tvPushTxr'");
    view = finder.castView(view, R.id.tv_push_txr, "field 'tvPushTxr'");
    target.tvPushTxr = (TextView) view;

    view = finder.findRequiredView(source, R.id.sw_push_txr, "field 'swPushTxr'");
    view = finder.castView(view, R.id.sw_push_txr, "field 'swPushTxr'");
    target.swPushTxr = (Switch) view;

    view = finder.findRequiredView(source, R.id.ll_push_txr, "field 'llPushTxr'");
    view = finder.castView(view, R.id.ll_push_txr, "field 'llPushTxr'");
    target.llPushTxr = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.tv_add_push_txr, "field 'tvAddPushTxr'");
    view = finder.castView(view, R.id.tv_add_push_txr, "field 'tvAddPushTxr'");
    target.tvAddPushTxr = (TextView) view;

    // The whole row, not only its inner text, takes the click that opens the contact picker.
    view = finder.findRequiredView(source, R.id.ll_add_push_txr, "field 'llAddPushTxr' and method 'onViewClicked'");
    view = finder.castView(view, R.id.ll_add_push_txr, "field 'llAddPushTxr'");
    target.llAddPushTxr = (LinearLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = finder.findRequiredView(source, R.id.sw_mail_push, "field 'swMailPush'");
    view = finder.castView(view, R.id.sw_mail_push, "field 'swMailPush'");
    target.swMailPush = (Switch) view;

    view = finder.findRequiredView(source, R.id.ll_mail_push, "field 'llMailPush'");
    view = finder.castView(view, R.id.ll_mail_push, "field 'llMailPush'");
    target.llMailPush = (LinearLayout) view;

    view = finder.findRequiredView(source, R.id.ll_close_push, "field 'llClosePush'");
    view = finder.castView(view, R.id.ll_close_push, "field 'llClosePush'");
    target.llClosePush = (LinearLayout) view;
  }

  /**
   * Every field set in bind is nulled here, so each new binding above needs a matching line in
   * this method.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.rgContainer = null;
    target.rb1 = null;
    target.rb2 = null;
    target.etContent = null;
    target.tvNum = null;
    target.vTag1 = null;
    target.btnSubmit = null;
    target.tvPushTxr = null;
    target.swPushTxr = null;
    target.llPushTxr = null;
    target.tvAddPushTxr = null;
    target.llAddPushTxr = null;
    target.swMailPush = null;
    target.llMailPush = null;
    target.llClosePush = null;
  }
}
