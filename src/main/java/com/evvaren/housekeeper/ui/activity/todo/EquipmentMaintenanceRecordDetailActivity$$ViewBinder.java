/*
 * Wires the maintenance-record detail screen's views into the activity's fields and clears them
 * again. bind first lets the parent binder run, then looks up each required view by resource id in
 * source, casts it to the field's type and stores it on target. The audio row also gets a click
 * listener that forwards to target.click. unbind mirrors this: the parent clears its own fields,
 * then every field set here is nulled so the activity keeps no view references after unbinding.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class EquipmentMaintenanceRecordDetailActivity$$ViewBinder<T extends EquipmentMaintenanceRecordDetailActivity> extends AbstractActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Delegating first lets the parent binder handle whatever fields AbstractActivity declares
    // before this class's own fields are assigned.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // each view listed here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tvMan, "field 'tvMan'");
    target.tvMan = finder.castView(view, R.id.tvMan, "field 'tvMan'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvEmergency, "field 'tvEmergency'");
    target.tvEmergency = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvEmergency, "field 'tvEmergency'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.mgv, "field 'mgv'");
    target.mgv = finder.castView(view, com.evvaren.housekeeper.beta.R.id.mgv, "field 'mgv'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvLocation, "field 'tvLocation'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvIntroduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvIntroduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, com.evvaren.housekeeper.beta.R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvAudio, "field 'tvAudio'");
    target.tvAudio = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvAudio, "field 'tvAudio'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tvRecord, "field 'tvRecord'");
    target.tvRecord = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tvRecord, "field 'tvRecord'");
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.cvBottom, "field 'cvBottom'");
    target.cvBottom = finder.castView(view, com.evvaren.housekeeper.beta.R.id.cvBottom, "field 'cvBottom'");
    view = finder.findRequiredView(source, R.id.cvPic, "field 'cvPic'");
    target.cvPic = finder.castView(view, R.id.cvPic, "field 'cvPic'");
    // The field is named video while its resource id is videoPlayer; the description names the
    // field, because that is what a missing-view error reports.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.videoPlayer, "field 'video'");
    target.video = finder.castView(view, com.evvaren.housekeeper.beta.R.id.videoPlayer, "field 'video'");
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.imgRecord, "field 'imgRecord'");
    target.imgRecord = finder.castView(view, com.evvaren.housekeeper.beta.R.id.imgRecord, "field 'imgRecord'");
    // One lookup serves both the llAudio field and the click handler, which is why the description
    // names the field and the method 'click' together.
    view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.llAudio, "field 'llAudio' and method 'click'");
    target.llAudio = finder.castView(view, com.evvaren.housekeeper.beta.R.id.llAudio, "field 'llAudio'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap on the audio row calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Each field assigned in bind is cleared here in the same order, so a field added to bind
    // needs a matching line here.
    target.tvResult = null;
    target.tvMan = null;
    target.tvContent = null;
    target.tvEmergency = null;
    target.mgv = null;
    target.tvLocation = null;
    target.tvIntroduce = null;
    target.etContent = null;
    target.tvAudio = null;
    target.tvRecord = null;
    target.imgTag = null;
    target.cvBottom = null;
    target.cvPic = null;
    target.video = null;
    target.imgRecord = null;
    target.llAudio = null;
  }
}
