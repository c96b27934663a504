/*
 * Binds ModifyPhoneActivity's phone input, header layout and submit button and sends submit taps
 * to the activity's click method. The header and button ids come from the beta R class and the
 * input id from the app R class. unbind clears the three fields after the parent binder clears its
 * own.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> extends AbstractActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        target.etOldPhone = finder.castView(finder.findRequiredView(source, R.id.etOldPhone, "field 'etOldPhone'"), R.id.etOldPhone, "field 'etOldPhone'");
        target.rlHead = finder.castView(finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.rl_head, "field 'rlHead'"), com.evvaren.housekeeper.beta.R.id.rl_head, "field 'rlHead'");
        view = finder.findRequiredView(source, com.evvaren.housekeeper.beta.R.id.tv_submit, "field 'tvSubmit' and method 'click'");
        target.tvSubmit = finder.castView(view, com.evvaren.housekeeper.beta.R.id.tv_submit, "field 'tvSubmit'");
        // The activity's click checks for this same tv_submit id, so the two must match for the
        // submit to run.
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
        target.etOldPhone = null;
        target.rlHead = null;
        target.tvSubmit = null;
    }
}
