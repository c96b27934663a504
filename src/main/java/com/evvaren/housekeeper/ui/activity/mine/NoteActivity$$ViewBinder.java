/*
 * Wires the two report cards on NoteActivity's layout to its click method. No fields are bound, so
 * unbind only hands off to the parent binder.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.AbstractActivity$$ViewBinder;

public class NoteActivity$$ViewBinder<T extends NoteActivity> extends AbstractActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Both cards share one handler, which picks the report type from the tapped view's id; a
        // card id missing from the layout fails at bind time.
        view = finder.findRequiredView(source, R.id.cvReport, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.cvAreaReport, "method 'click'");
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
    }
}
