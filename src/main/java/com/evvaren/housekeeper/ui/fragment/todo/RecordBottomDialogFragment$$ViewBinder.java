/*
 * Binds the record dialog's views into the target fragment's fields, looking each one up by id in
 * the given source. Four of the views also get debounced click listeners that all call the
 * target's click method. Nine fields are filled in bind and the same nine are set back to null in
 * unbind, so the target must not touch them after unbinding.
 */
package com.evvaren.housekeeper.ui.fragment.todo;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvaren.housekeeper.beta.R;
import com.evvaren.housekeeper.widget.SeekArc;

public class RecordBottomDialogFragment$$ViewBinder<T extends RecordBottomDialogFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails if the view is missing from the source, and the description string is used
     * in that error message. The cast then assigns the view to the matching field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The same local is reused for every lookup, so each listener must be set before the next
        // lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'click'");
        target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled. The actual action is left to target.click, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.tv_edit, "field 'tvEdit' and method 'click'");
        target.tvEdit = finder.castView(view, com.evvaren.housekeeper.R.id.tv_edit, "field 'tvEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        // This view, and the others below without a listener, are bound to a field only and get no
        // click handling.
        view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, com.evvaren.housekeeper.R.id.ll_top, "field 'llTop'");

        view = finder.findRequiredView(source, R.id.tvRecord, "field 'tvRecord'");
        target.tvRecord = finder.castView(view, R.id.tvRecord, "field 'tvRecord'");
        view = finder.findRequiredView(source, R.id.imgRecord, "field 'imgRecord' and method 'click'");
        target.imgRecord = finder.castView(view, R.id.imgRecord, "field 'imgRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.imgPlay, "field 'imgPlay' and method 'click'");
        target.imgPlay = finder.castView(view, com.evvaren.housekeeper.R.id.imgPlay, "field 'imgPlay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.chronometer, "field 'chronometer'");
        target.chronometer = finder.castView(view, com.evvaren.housekeeper.R.id.chronometer, "field 'chronometer'");


        view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.seekbar, "field 'seekArc'");
        target.seekArc = finder.castView(view, com.evvaren.housekeeper.R.id.seekbar, "field 'seekArc'");

        view = finder.findRequiredView(source, com.evvaren.housekeeper.R.id.rlPlay, "field 'rlPlay'");
        target.rlPlay = finder.castView(view, com.evvaren.housekeeper.R.id.rlPlay, "field 'rlPlay'");
    }

    /**
     * Clears the references so the fragment holds no views after its view is destroyed.
     */
    @Override
    public void unbind(T target) {

        target.tvCancel = null;
        target.tvEdit = null;
        target.llTop = null;

        target.tvRecord = null;
        target.imgRecord = null;
        target.imgPlay = null;
        target.chronometer = null;
        target.seekArc = null;
        target.rlPlay = null;
    }
}
