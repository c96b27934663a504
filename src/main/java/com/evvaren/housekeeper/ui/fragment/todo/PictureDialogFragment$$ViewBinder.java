/*
 * Attaches PictureDialogFragment's eight view fields to the views of its dialog through
 * ButterKnife. Clicks on tvCancel and tvUser go through debouncing listeners to
 * target.click(View). unbind nulls all eight fields but leaves the listeners on the views.
 */
package com.evvaren.housekeeper.ui.fragment.todo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.beta.R;

public class PictureDialogFragment$$ViewBinder<T extends PictureDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Unqualified R here is the imported beta.R, while several ids are taken from
    // com.evvaren.housekeeper.R. The ids used for tvCancel and tvUser must stay the same ones that
    // the fragment's click switch compares against.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, com.evvaren.housekeeper.R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.evvaren.housekeeper.R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tvLocation, "field 'tvLocation'");
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'click'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvUser, "field 'tvUser' and method 'click'");
    target.tvUser = finder.castView(view, com.evvaren.housekeeper.R.id.tvUser, "field 'tvUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // llTop and rlContainer are bound without listeners; rlContainer is the view the fragment
    // later hands to the image save.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, com.evvaren.housekeeper.R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rlContainer, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, com.evvaren.housekeeper.R.id.rlContainer, "field 'rlContainer'");
  }

  @Override
  public void unbind(T target) {
    target.img = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.tvCancel = null;
    target.tvUser = null;
    target.llTop = null;
    target.rlContainer = null;
  }
}
