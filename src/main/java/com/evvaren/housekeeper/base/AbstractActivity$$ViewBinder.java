/*
 * Fills the five title-bar view fields of an AbstractActivity from a view source, and clears them
 * again. bind looks up each view by its id and casts it to the field's type, passing the field
 * name as the description for errors. unbind sets the same five fields back to null, so later code
 * must not touch them without binding again.
 */
package com.evvaren.housekeeper.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.evvaren.housekeeper.beta.R;

public class AbstractActivity$$ViewBinder<T extends AbstractActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is a required one, so the layout in source must contain all five ids for binding
   * to succeed. The pairs run in a fixed order: each view is found first and then cast into its
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page_text_back, "field 'tvBaseBack'");
    target.tvBaseBack = finder.castView(view, R.id.page_text_back, "field 'tvBaseBack'");
    view = finder.findRequiredView(source, R.id.page_text_title, "field 'tvBaseTitle'");
    target.tvBaseTitle = finder.castView(view, R.id.page_text_title, "field 'tvBaseTitle'");
    view = finder.findRequiredView(source, R.id.page_img_right, "field 'ImgBaseRight'");
    target.ImgBaseRight = finder.castView(view, R.id.page_img_right, "field 'ImgBaseRight'");
    view = finder.findRequiredView(source, R.id.page_text_right, "field 'tvBaseRight'");
    target.tvBaseRight = finder.castView(view, R.id.page_text_right, "field 'tvBaseRight'");
    view = finder.findRequiredView(source, R.id.page_title, "field 'clTitle'");
    target.clTitle = finder.castView(view, R.id.page_title, "field 'clTitle'");
  }

  /**
   * Clears exactly the fields that bind set and nothing else on the target.
   */
  @Override public void unbind(T target) {
    target.tvBaseBack = null;
    target.tvBaseTitle = null;
    target.ImgBaseRight = null;
    target.tvBaseRight = null;
    target.clTitle = null;
  }
}
