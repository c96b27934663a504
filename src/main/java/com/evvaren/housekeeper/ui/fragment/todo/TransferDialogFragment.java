/*
 * Shows a centred two-button dialog whose Cancel and Confirm buttons both forward the click to one
 * caller-supplied listener and then dismiss. The listener can tell which button was pressed from
 * the view id. The window is sized to three quarters of the screen width with a transparent
 * background, and can be dismissed by back or by an outside touch.
 */
package com.evvaren.housekeeper.ui.fragment.todo;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.evvaren.housekeeper.R;

public class TransferDialogFragment extends DialogFragment implements View.OnClickListener {

    private static final String NO_TITLE = "no_title";
    private boolean mNoTitle;
    private View.OnClickListener mOnClickListener;


    /**
     * The no-title flag is stored in the arguments and read back in onCreate.
     */
    public static TransferDialogFragment newInstance(boolean noTitle) {

        TransferDialogFragment f = new TransferDialogFragment();
        Bundle b = new Bundle();
        b.putBoolean(NO_TITLE, noTitle);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            mNoTitle = getArguments().getBoolean(NO_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title feature is turned off here, before the inflated layout becomes the dialog's
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_transfer, container, false);
        View tvCancel = v.findViewById(com.evvaren.housekeeper.beta.R.id.tvCancel);
        View tvConfirm = v.findViewById(R.id.tvConfirm);
        // Both buttons run the same listener, so it must branch on the view id to tell cancel from
        // confirm.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        //宽度
        int width = DisplayUtil.getScreenWidth(getActivity()) * 3 / 4;
        //高度
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background lets the layout's own background and corners show instead of
        // the default window frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

    }

    /**
     * The listener is called for both buttons, not only for confirm.
     */
    public void setOnOkClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.evvaren.housekeeper.beta.R.id.tvCancel:
                dismiss();
                break;
        }
    }


}
