/*
 * Binds the activity's search box, clear and search buttons, empty-state layout, list and refresh
 * layout by view id onto the target's fields, after the parent binder has bound its own views. The
 * clear and search views send their taps through debounced listeners to the target's single click
 * method, which tells them apart by view id. unbind releases every field bound here.
 */
package com.telmetor.modules.quality_check;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectFollowupProcessorActivity$$ViewBinder<T extends SelectFollowupProcessorActivity> extends AbstractActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the source, so each view bound here must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.etSearch, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.etSearch, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'click'");
    target.imgClear = finder.castView(view, R.id.imgClear, "field 'imgClear'");
    // The debouncing listener ignores further taps until it has re-enabled itself, so a burst of
    // taps does not reach click several times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'click'");
    target.rlSearch = finder.castView(view, R.id.rlSearch, "field 'rlSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.click(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rlEmpty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rlEmpty, "field 'rlEmpty'");
    // The list is looked up under the lv id of the non-beta resource class, unlike the other views
    // bound here.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.lv, "field 'rv'");
    target.rv = finder.castView(view, com.evvaren.housekeeper.R.id.lv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'srl'");
    target.srl = finder.castView(view, R.id.srl, "field 'srl'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.etSearch = null;
    target.imgClear = null;
    target.rlSearch = null;
    target.rlEmpty = null;
    target.rv = null;
    target.srl = null;
  }
}
