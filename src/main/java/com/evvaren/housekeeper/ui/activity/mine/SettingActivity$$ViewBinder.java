/*
 * Connects the settings screen's two toggle images to their activity. Each view is looked up once,
 * cast into the target's field and given a debouncing click listener that forwards to the target's
 * click method. unbind clears both fields.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // The description names both the field and the method, so the error message for a missing view
    // covers both uses of it.
    view = finder.findRequiredView(source, R.id.imgData, "field 'imgData' and method 'click'");
    target.imgData = finder.castView(view, R.id.imgData, "field 'imgData'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.imgAudio, "field 'imgAudio' and method 'click'");
    target.imgAudio = finder.castView(view, R.id.imgAudio, "field 'imgAudio'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.imgData = null;
    target.imgAudio = null;
  }
}
