/*
 * Binds FeedbackActivity's views by id into its package-visible fields and sends taps on the
 * submit button and on the title bar's right-hand text to its click method. bind must run before
 * the activity touches these fields, and unbind clears them again. Each step first hands off to
 * the parent binder for the shared title-bar views.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;
import com.evvaren.housekeeper.beta.R;
import com.evvaren.housekeeper.widget.MyGridView;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends AbstractActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, and
        // castView fails when the view has the wrong type, so a layout change shows up at bind
        // time rather than as a later null field.
        target.mgv = finder.castView(finder.findRequiredView(source, R.id.mgv, "field 'mgv'"), R.id.mgv, "field 'mgv'");
        target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'"), R.id.tvNum, "field 'tvNum'");
        target.vTag1 = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.vTag1, "field 'vTag1'");
        target.tvIntroduce = finder.castView(finder.findRequiredView(source, R.id.tvIntroduce, "field 'tvIntroduce'"), R.id.tvIntroduce, "field 'tvIntroduce'");
        target.etContent = finder.castView(finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        target.tvNum1 = finder.castView(finder.findRequiredView(source, R.id.tvNum1, "field 'tvNum1'"), R.id.tvNum1, "field 'tvNum1'");
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'click'");
        target.tvSubmit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
        // Both listeners call the same click method, which tells them apart by view id; the
        // debouncing listener drops a repeat tap that arrives before the previous one has been
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.page_text_right, "method 'click'");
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
        target.mgv = null;
        target.tvNum = null;
        target.vTag1 = null;
        target.tvIntroduce = null;
        target.etContent = null;
        target.tvNum1 = null;
        target.tvSubmit = null;
    }
}
