/*
 * Binds NoticeFilterFragment's frgType field to the frg_notice_type view through ButterKnife,
 * failing if that view is missing. unbind sets the field back to null.
 */
package com.evvaren.housekeeper.ui.fragment.todo;

import android.view.View;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;

public class NoticeFilterFragment$$ViewBinder<T extends NoticeFilterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frg_notice_type, "field 'frgType'");
    target.frgType = finder.castView(view, R.id.frg_notice_type, "field 'frgType'");
  }

  @Override
  public void unbind(T target) {
    target.frgType = null;
  }
}
