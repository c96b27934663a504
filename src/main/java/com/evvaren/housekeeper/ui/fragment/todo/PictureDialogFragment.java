/*
 * Shows the image at the file path passed as the "type" argument in a bottom dialog, together with
 * the stored pet name, the stored address and the current time. onCreateDialog builds the window,
 * binds the views and fills them. A click on tvUser saves rlContainer as a new JPEG in the
 * background, passes its path to the listener set with setEditListener, and deletes the original
 * file. tvCancel deletes the file and notifies the delete listener only when that listener is set,
 * and every click dismisses the dialog.
 */
package com.evvaren.housekeeper.ui.fragment.todo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.telmetor.utils.Tools;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.commonutils.ButtonUtils;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

public class PictureDialogFragment extends DialogFragment {

    ImageView img;
    TextView tvName;
    TextView tvTime;
    TextView tvLocation;
    TextView tvCancel;
    TextView tvUser;

    RelativeLayout llTop;
    RelativeLayout rlContainer;

    /**
     * mSureListener is filled by setEditListener and receives the tvUser view after the saved
     * image path has been set as its tag.
     */
    private View.OnClickListener mSureListener, mDeleteListener;

    public void setEditListener(View.OnClickListener mSureListener) {
        this.mSureListener = mSureListener;
    }

    public void setDeleteListener(View.OnClickListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    private String pic;

    public PictureDialogFragment() {
    }

    /**
     * The string is the path of an image file: it is loaded into img and later deleted.
     */
    public static PictureDialogFragment newInstance(String type) {
        PictureDialogFragment fragment = new PictureDialogFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pic = getArguments().getString("type");
        }
        // Location lookup starts as soon as the fragment is created; initView repeats it only
        // while no "address" is stored.
        Tools.INSTANCE.getLocation(getContext());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_picture);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Binding needs the content view set above and must come before initView, which writes
        // into the bound fields.
        ButterKnife.bind(this, dialog);
        initView();
        return dialog;
    }

    private void initView() {
        if (SPUtils.getSharedStringData(getContext(), "address").isEmpty()) {
            Tools.INSTANCE.getLocation(getContext());
        }
        tvName.setText(SPUtils.getSharedStringData(getContext(), "petName"));
        tvLocation.setText(SPUtils.getSharedStringData(getContext(), "address"));
        // The time shown is when the dialog was built, formatted with TimeUtil.dateFormatYMDHM.
        tvTime.setText(TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHM));
        ImageLoaderUtils.display(getContext(), img, pic);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvUser:
                if (!ButtonUtils.isFastDoubleClick(R.id.tvUser)) {
                    // saveBitmap only starts the background save and deleteFile does not wait for
                    // it; the save is given rlContainer, not the file at pic.
                    saveBitmap(view);
                    deleteFile();
                }

                break;
            case com.evvaren.housekeeper.beta.R.id.tvCancel:
                if (!ButtonUtils.isFastDoubleClick(com.evvaren.housekeeper.beta.R.id.tvCancel)) {
                    // Without a delete listener, cancel leaves the picture file on disk and only
                    // dismisses.
                    if (mDeleteListener != null) {
                        deleteFile();
                        mDeleteListener.onClick(view);
                    }
                }
                break;
        }
        // Dismissal happens for every click, including those rejected as fast double clicks.
        dismiss();
    }


    private void deleteFile() {
        try {
            // A failed delete is printed and otherwise ignored, so callers never learn whether the
            // file is gone.
            FileUtil.deleteFile(new File(pic));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveBitmap(View view) {
        // The io_main transformer from RxSchedulers sets the threads for the save and for the two
        // consumers.
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // The new file name is CommonUtils.getPhotoFileName() plus ".jpg"; the
                        // emitted value is whatever viewSaveToImage returns.
                        emitter.onNext(FileUtil.viewSaveToImage(rlContainer, CommonUtils.getPhotoFileName() + ".jpg"));
                        emitter.onComplete();

                    }
                })
                .compose(RxSchedulers.<String>io_main())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The saved path travels to the listener as the view's tag. A failed
                        // save is only logged and never reaches the listener.
                        view.setTag(s);
                        if (mSureListener != null)
                            mSureListener.onClick(view);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Returns the shown loading dialog, which the caller keeps and passes to stopProgressDialog to
     * close it.
     */
    public Dialog startProgressDialog() {
        Dialog dialog = LoadingDialog.showDialogForLoading(getActivity());
        return dialog;
    }

    public static void stopProgressDialog(Dialog dialog) {
        LoadingDialog.cancelDialogForLoading(dialog);
    }

}
