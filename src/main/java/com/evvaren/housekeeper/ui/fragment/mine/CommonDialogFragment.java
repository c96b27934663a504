/*
 * Shows a bottom sheet with two action rows and a cancel row, whose labels and handlers the caller
 * supplies through setters before it is shown. initView makes the sheet's container transparent
 * and copies the stored labels into the bound text views. click sends ll1 to the edit listener and
 * ll2 to the delete listener, then closes the sheet on every click.
 */
package com.evvaren.housekeeper.ui.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.base.BaseBottomDialogFragment;

public class CommonDialogFragment extends BaseBottomDialogFragment {

    TextView tv1;
    TextView tv2;
    TextView tvCancel;

    /**
     * Listeners and labels live only in these fields and not in the arguments bundle, so they must
     * be set on the very instance that is shown.
     */
    private View.OnClickListener mEditListener, mDeleteListener;
    private String content1, content2;

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public void setEditListener(View.OnClickListener editListener) {
        mEditListener = editListener;
    }

    public void setDeleteListener(View.OnClickListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    public CommonDialogFragment() {
    }

    public static CommonDialogFragment newInstance() {
        CommonDialogFragment fragment = new CommonDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(BottomSheetDialog dialog) {
        View parent = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        parent.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        // Empty or null labels leave the layout's own text in place.
        if (!TextUtils.isEmpty(content1)) tv1.setText(content1);
        if (!TextUtils.isEmpty(content2)) tv2.setText(content2);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll1:
                if (mEditListener != null) mEditListener.onClick(view);
                break;
            case R.id.ll2:
                if (mDeleteListener != null) mDeleteListener.onClick(view);
                break;
        }
        // This also runs for the cancel row, which has no case and so only dismisses.
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_bottom;
    }

}
