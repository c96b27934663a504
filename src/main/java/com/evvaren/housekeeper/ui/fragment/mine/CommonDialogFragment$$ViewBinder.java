/*
 * Wires CommonDialogFragment to its layout with ButterKnife. bind looks up the three text views
 * and stores them in the target's fields, then gives the ll1, ll2 and ll_cancel views debouncing
 * click listeners that all forward to target.click(View). unbind clears only the text view fields,
 * and the click listeners stay on the views.
 */
package com.evvaren.housekeeper.ui.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;

public class CommonDialogFragment$$ViewBinder<T extends CommonDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error naming the quoted field when source lacks the id, so the
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvCancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvCancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.ll1, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll2, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_cancel, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tvCancel = null;
  }
}
