/*
 * Binds the views of EquipmentCheckActivity's layout to the activity's fields after the superclass
 * binder has run. It also wires tvRecord, tvSubmit and llAudio to the activity's click method
 * through debounced listeners. unbind clears every field that bind assigned. Each lookup goes
 * through findRequiredView and castView, so a missing id or a view of the wrong type stops binding
 * with an exception that names the field.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R;
import com.evvaren.housekeeper.widget.MyGridView;

/**
 * T is bounded by EquipmentCheckActivity, so each field assignment below type-checks against that
 * activity's fields, and a subclass of the activity can reuse this binder.
 */
public class EquipmentCheckActivity$$ViewBinder <T extends EquipmentCheckActivity> extends AbstractActivity$$ViewBinder<T> {
    /**
     * Runs the superclass binding first, then looks up each view in source by id. Every lookup is
     * required: if the layout lacks an id, findRequiredView throws and the fields after it stay
     * unbound. castView throws if the found view is not of the declared type. The quoted string is
     * used only to build those error messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        super.bind(finder, t, source);
        t.tvPatrolResult = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPatrolResult, "field 'tvPatrolResult'"), R.id.tvPatrolResult, "field 'tvPatrolResult'");
        // Some ids come from com.evvaren.housekeeper.R and others from the beta R imported
        // here. Both must resolve to the same layout ids.
        t.rbOk = (RadioButton) finder.castView((View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rbOk, "field 'rbOk'"), com.evvaren.housekeeper.R.id.rbOk, "field 'rbOk'");
        t.rbError = (RadioButton) finder.castView((View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rbError, "field 'rbError'"), com.evvaren.housekeeper.R.id.rbError, "field 'rbError'");
        t.rgResult = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rgResult, "field 'rgResult'"), R.id.rgResult, "field 'rgResult'");
        t.cvCheck = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cvCheck, "field 'cvCheck'"), R.id.cvCheck, "field 'cvCheck'");
        t.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
        t.tvEmergency = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvEmergency, "field 'tvEmergency'"), R.id.tvEmergency, "field 'tvEmergency'");
        t.rb1 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb1, "field 'rb1'"), R.id.rb1, "field 'rb1'");
        t.rb2 = (RadioButton) finder.castView((View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rb2, "field 'rb2'"), com.evvaren.housekeeper.R.id.rb2, "field 'rb2'");
        t.rb3 = (RadioButton) finder.castView((View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rb3, "field 'rb3'"), com.evvaren.housekeeper.R.id.rb3, "field 'rb3'");
        t.rgEmergency = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rgEmergency, "field 'rgEmergency'"), R.id.rgEmergency, "field 'rgEmergency'");
        t.rbNormal = (RadioButton) finder.castView((View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rbNormal, "field 'rbNormal'"), com.evvaren.housekeeper.R.id.rbNormal, "field 'rbNormal'");
        t.rbStop = (RadioButton) finder.castView((View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rbStop, "field 'rbStop'"), com.evvaren.housekeeper.R.id.rbStop, "field 'rbStop'");
        t.rgStatus = (RadioGroup) finder.castView((View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rgStatus, "field 'rgStatus'"), com.evvaren.housekeeper.R.id.rgStatus, "field 'rgStatus'");
        t.tvTimeTag = (TextView) finder.castView((View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvTimeTag, "field 'tvTimeTag'"), com.evvaren.housekeeper.R.id.tvTimeTag, "field 'tvTimeTag'");
        t.tvPic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPic, "field 'tvPic'"), R.id.tvPic, "field 'tvPic'");
        t.mgv = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.mgv, "field 'mgv'"), R.id.mgv, "field 'mgv'");
        t.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
        t.tvLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'"), R.id.tvLocation, "field 'tvLocation'");
        t.cvLocation = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cvLocation, "field 'cvLocation'"), R.id.cvLocation, "field 'cvLocation'");
        t.tvIntroduce = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvIntroduce, "field 'tvIntroduce'"), R.id.tvIntroduce, "field 'tvIntroduce'");
        t.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        t.tvNum1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvNum1, "field 'tvNum1'"), R.id.tvNum1, "field 'tvNum1'");
        t.tvAudio = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAudio, "field 'tvAudio'"), R.id.tvAudio, "field 'tvAudio'");
        // Clickable views are fetched once into a local so the same instance gets both the field
        // assignment and the listener. Its description names method 'click' as well, so a failure
        // message covers both bindings.
        View view = (View) finder.findRequiredView(source, R.id.tvRecord, "field 'tvRecord' and method 'click'");
        t.tvRecord = (TextView) finder.castView(view, R.id.tvRecord, "field 'tvRecord'");
        // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main
        // thread has run. Each of the three listeners forwards the clicked view itself, and click
        // tells them apart by getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        t.cvBottom = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cvBottom, "field 'cvBottom'"), R.id.cvBottom, "field 'cvBottom'");
        // tvSubmit's click leads to validation and submission in the activity, so debouncing here
        // limits how often rapid taps can start that work.
        View view1 = (View) finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'click'");
        t.tvSubmit = (TextView) finder.castView(view1, R.id.tvSubmit, "field 'tvSubmit'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        t.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tvTime, "field 'tvTime'"), com.evvaren.housekeeper.R.id.tvTime, "field 'tvTime'");
        // llAudio is a LinearLayout rather than a button, so a tap anywhere inside it reaches
        // click, which toggles playback.
        View view2 = (View) finder.findRequiredView(source, R.id.llAudio, "field 'llAudio' and method 'click'");
        t.llAudio = (LinearLayout) finder.castView(view2, R.id.llAudio, "field 'llAudio'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        t.imgRecord = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgRecord, "field 'imgRecord'"), R.id.imgRecord, "field 'imgRecord'");
    }

    /**
     * Calls super.unbind first, then nulls each field bind set, so the activity keeps no view
     * references after unbinding. The listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T t) {
        super.unbind(t);
        t.tvPatrolResult = null;
        t.rbOk = null;
        t.rbError = null;
        t.rgResult = null;
        t.cvCheck = null;
        t.tvContent = null;
        t.tvEmergency = null;
        t.rb1 = null;
        t.rb2 = null;
        t.rb3 = null;
        t.rgEmergency = null;
        t.rbNormal = null;
        t.rbStop = null;
        t.rgStatus = null;
        t.tvTimeTag = null;
        t.tvPic = null;
        t.mgv = null;
        t.tvNum = null;
        t.tvLocation = null;
        t.cvLocation = null;
        t.tvIntroduce = null;
        t.etContent = null;
        t.tvNum1 = null;
        t.tvAudio = null;
        t.tvRecord = null;
        t.cvBottom = null;
        t.tvSubmit = null;
        t.tvTime = null;
        t.llAudio = null;
        t.imgRecord = null;
    }
}
