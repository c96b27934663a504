/*
 * Binds ImagePreviewActivity's ViewPager to the vp_preview_image id after the AbstractActivity
 * binder has filled the base views. unbind clears it after the base unbind, so the activity keeps
 * no reference to the view.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import android.view.View;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;

public class ImagePreviewActivity$$ViewBinder<T extends com.evvaren.housekeeper.ui.activity.work.contract.ImagePreviewActivity> extends com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.vp_preview_image, "field 'vpPreview'");
    target.vpPreview = finder.castView(view, R.id.vp_preview_image, "field 'vpPreview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.vpPreview = null;
  }
}
