/*
 * Builds the sheet in a fixed order: inflate the subclass layout, make it the dialog content, bind
 * fields, and only then call initView, so initView can rely on both the bound views and the
 * dialog.
 */
package com.evvaren.housekeeper.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.ButterKnife;

/**
 * A bottom sheet of the layout getLayoutId gives, bound by ButterKnife, then set up in initView.
 */
public abstract class BaseBottomDialogFragment extends BottomSheetDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        // No parent is given, so layout params set on the layout's root are not applied.
        View view = View.inflate(getContext(), getLayoutId(), null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
        initView(dialog);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields must not be used after this point.
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(BottomSheetDialog dialog);
}
