/*
 * Shows a bottom-sheet dialog that records one voice clip through a background service, plays it
 * back, and then either uploads it or hands control back to the caller. One click handler switches
 * on the view id to start or stop recording, play or pause, cancel, or confirm. Recording state
 * lives in mStartRecording, and playback state lives in mMediaPlayer, isPlaying and a Runnable
 * that repeats every 500 ms to drive the seek arc and the time label. The clip's path, name and
 * length are read from stored values under the keys filePath, fileName and time. Callers receive
 * the result through the edit and delete listeners.
 */
package com.evvaren.housekeeper.ui.fragment.todo;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.jaydenxiao.common.commonutils.ButtonUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUtil;
import com.jaydenxiao.common.commonwidget.LoadingDialog;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.api.ResultCallBack;
import com.evvaren.housekeeper.app.SystemServiceRegistry;
import com.evvaren.housekeeper.bean.MyFile;
import com.evvaren.housekeeper.soundrecoder.RecordingItem;
import com.evvaren.housekeeper.soundrecoder.RecordingService;
import com.evvaren.housekeeper.ui.manager.UserManager;
import com.evvaren.housekeeper.widget.SeekArc;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class RecordBottomDialogFragment extends DialogFragment {
    TextView tvCancel;
    TextView tvEdit;
    RelativeLayout llTop;
    TextView tvRecord;
    ImageView imgRecord;
    ImageView imgPlay;
    Chronometer chronometer;
    SeekArc seekArc;
    /**
     * Null when nothing has been loaded yet, and set back to null on stop, so that onPlay knows to
     * create a new player instead of resuming.
     */
    private MediaPlayer mMediaPlayer = null;
    private View.OnClickListener mEditListener;
    private View.OnClickListener mDeleteListener;
    RelativeLayout rlPlay;//播放页面的总布局
    /**
     * Created with the thread that builds the fragment, and used to schedule the progress Runnable
     * every 500 ms.
     */
    private Handler mHandler = new Handler();
    /**
     * True means the next record click starts recording. False means a recording is in progress,
     * so cancel and onDestroy must stop the service.
     */
    private boolean mStartRecording = true;
    private boolean mPauseRecording = true;
    /**
     * Advanced once when recording starts and then on each chronometer tick, wrapping from 2 to 0.
     */
    private int mRecordPromptCount = 0;
    long timeWhenPaused = 0;
    private boolean isPlaying;//播放状态
    private UserManager manager;
    private String type;

    /**
     * Called after a confirmed clip; for the record type the clicked view's tag then holds the
     * uploaded MyFile.
     */
    public void setEditListener(View.OnClickListener listener) {
        mEditListener = listener;
    }

    /**
     * Called when the user cancels, after playback and any recording have been stopped.
     */
    public void setDeleteListener(View.OnClickListener listener) {
        mDeleteListener = listener;
    }


    /**
     * The type argument decides what the edit button does: "record" uploads the clip before
     * notifying, and any other value notifies at once.
     */
    public static RecordBottomDialogFragment newInstance(String type) {
        RecordBottomDialogFragment fragment = new RecordBottomDialogFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Dialog的样式，覆盖默认的样式
        setStyle(STYLE_NORMAL, R.style.fragment_dialog_style);
        manager = (UserManager) SystemServiceRegistry.getManager("UserManager");
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Anchored to the bottom at full width, and not dismissed by outside touches, so an
        // accidental tap cannot leave the recording service running.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time);
        //点击Dialog之外的区域不消失
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Binding fills the view fields through the generated binder, so it must run before
        // initView uses seekArc.
        ButterKnife.bind(this, dialog);
        initView();
        return dialog;
    }

    private void initView() {
        seekArc.setClickable(false);
    }

    /**
     * Each branch is guarded per view id against fast double clicks.
     */
    public void click(final View v) {
        switch (v.getId()) {
            case R.id.imgPlay:
                if (!ButtonUtils.isFastDoubleClick(R.id.imgPlay)) {
                    play();

                }
                break;
            case com.evvaren.housekeeper.beta.R.id.imgRecord:
                if (!ButtonUtils.isFastDoubleClick(com.evvaren.housekeeper.beta.R.id.imgRecord)) {
                    // The flag is flipped after the call: the first click starts recording (true
                    // passed) and the second stops it (false passed).
                    onRecord(mStartRecording);
                    mStartRecording = !mStartRecording;
                }
                break;
            case com.evvaren.housekeeper.beta.R.id.tvCancel:
                if (!ButtonUtils.isFastDoubleClick(com.evvaren.housekeeper.beta.R.id.tvCancel)) {
                    stopPlaying();
                    // If a recording is still running it is stopped first, so the service does not
                    // outlive the dialog.
                    if (!mStartRecording) {
                        onRecord(mStartRecording);
                    }
                    if (mDeleteListener != null) {
                        mDeleteListener.onClick(v);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_edit:
                if (!ButtonUtils.isFastDoubleClick(R.id.tv_edit)) {
                    // The upload reads the path from the same stored filePath key that playback
                    // uses.
                    if (type.equals("record")) {
                        uploadFile(SPUtils.getSharedStringData(getActivity(), "filePath"), v);
                    } else {
                        if (mEditListener != null) {
                            mEditListener.onClick(v);
                        }
                        dismiss();
                    }
                }
                break;
            default:
        }

    }

    /**
     * A loading dialog covers the upload. It is closed on both success and error. On error the
     * fragment stays open with a toast, so the user can confirm again.
     */
    private void uploadFile(String fileName, final View v) {
        final Dialog dialog = startProgressDialog();
        manager.uploadFile(new File(fileName), new ResultCallBack<MyFile>() {
            @Override
            public void success(MyFile file) {
                stopProgressDialog(dialog);
                v.setTag(file);
                if (mEditListener != null) {
                    mEditListener.onClick(v);
                }
                dismiss();
            }

            @Override
            public void error(String message) {
                stopProgressDialog(dialog);
                ToastUtil.showShort(message);
            }
        });
    }

    //播放语音
    private void play() {
        RecordingItem item = new RecordingItem();
        item.setName(SPUtils.getSharedStringData(getActivity(), "fileName"));
        item.setFilePath(SPUtils.getSharedStringData(getActivity(), "filePath"));
        int time = (int) SPUtils.getSharedlongData(getActivity(), "time");
        LogUtils.logi("time=" + time);
        item.setLength(time);

        // The chronometer shows recording time, while the label shows playback position. Playback
        // swaps them and resets the label to 00:00.
        chronometer.setVisibility(View.GONE);
        tvRecord.setText("00:00");
        tvRecord.setVisibility(View.VISIBLE);
        // The state before the call is passed in: false starts or resumes, true pauses, and then
        // the flag is flipped.
        onPlay(isPlaying);
        isPlaying = !isPlaying;
    }

    //录音功能
    private void onRecord(boolean start) {
        Intent intent = new Intent(getActivity(), RecordingService.class);
        if (start) {
            tvRecord.setVisibility(View.INVISIBLE);
            chronometer.setVisibility(View.VISIBLE);
            imgRecord.setImageResource(R.mipmap.icon_record_stop);
            // The SoundRecorder folder under external storage is created here if it does not
            // exist.
            File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
            if (!folder.exists()) {
                //folder /SoundRecorder doesn't exist, create the folder
                folder.mkdir();
            }
            // Setting the base to the current elapsed time makes the chronometer count from 00:00.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                @Override
                public void onChronometerTick(Chronometer cArg) {
                    // cycles the prompt counter through 0, 1, 2
                    if (mRecordPromptCount == 2) {
                        mRecordPromptCount = -1;
                    }
                    mRecordPromptCount++;
                }
            });

            getActivity().startService(intent);
            //keep screen on while recording
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mRecordPromptCount++;
        } else {

            //stop recording
            imgRecord.setImageResource(R.mipmap.icon_record);
            // Once recording stops, the record button is hidden and the play area and confirm
            // button are shown. Nothing in this class shows the record button again, so each
            // dialog records once.
            imgRecord.setVisibility(View.GONE);
            rlPlay.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            chronometer.stop();
            timeWhenPaused = 0;
            // Stopping the service ends the recording, and the keep-screen-on flag added at start
            // is cleared to match.
            getActivity().stopService(intent);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is released whenever the fragment pauses, so audio does not continue in the
        // background.
        if (mMediaPlayer != null) {
            stopPlaying();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            stopPlaying();
        }
        // Covers the dialog being destroyed mid-recording without cancel: the service is stopped
        // and the flag reset. The activity check avoids calls after detachment.
        if (!mStartRecording && getActivity() != null) {
            getActivity().stopService(new Intent(getActivity(), RecordingService.class));
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mStartRecording = true;
        }
    }

    private void pausePlaying() {
        // Removing the pending Runnable stops the label and arc from advancing while paused.
        mHandler.removeCallbacks(mRunnable);
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    private void resumePlaying() {
        // Any pending Runnable is removed before rescheduling, so only one update chain runs at a
        // time.
        mHandler.removeCallbacks(mRunnable);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            updateSeekBar();
        }
    }

    /**
     * With no player, a new one starts from the beginning; with an existing player, playback
     * resumes where it was paused.
     */
    private void onPlay(boolean isPlaying) {
        if (!isPlaying) {
            //currently MediaPlayer is not playing audio
            if (mMediaPlayer == null) {
                startPlaying(); //start from beginning
            } else {
                resumePlaying(); //resume the currently paused MediaPlayer
            }
        } else {
            //pause the MediaPlayer
            pausePlaying();
        }
    }

    private void startPlaying() {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(SPUtils.getSharedStringData(getActivity(), "filePath"));
            mMediaPlayer.prepare();
            // The arc's maximum is the duration in milliseconds, so the current position in
            // milliseconds can be used directly as progress.
            seekArc.setMax(mMediaPlayer.getDuration());
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });
        } catch (IOException e) {
            LogUtils.logi("prepare() failed");
        }

        // When the clip finishes, stopPlaying releases the player and restores the full-length
        // label.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });

        updateSeekBar();
    }

    /**
     * Does nothing if no player exists, so it is safe to call from cancel, pause and destroy.
     */
    private void stopPlaying() {
        if (mMediaPlayer != null) {
            mHandler.removeCallbacks(mRunnable);
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            isPlaying = !isPlaying;

            int time = (int) SPUtils.getSharedlongData(getActivity(), "time");

            // Splits the stored length in ms into a minutes and seconds label; for example 125000
            // ms gives 2 minutes, 125 − 120 = 5 seconds, shown as "02:05".
            long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(minutes);
            tvRecord.setText(String.format("%02d:%02d", minutes, seconds));
            // After stopping, the arc is filled to its maximum to show the whole clip.
            seekArc.setProgress(seekArc.getMax());
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    /**
     * Schedules one run of mRunnable after 500 ms; the Runnable reschedules itself.
     */
    private void updateSeekBar() {
        mHandler.postDelayed(mRunnable, 500);
    }
    /**
     * While a player exists, reads its position on the UI thread, updates the arc and the mm:ss
     * label, and posts itself again. The chain ends when the player is null or the callbacks are
     * removed.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int mCurrentPosition = mMediaPlayer.getCurrentPosition();

                        seekArc.setProgress(mCurrentPosition);
                        long minutes = TimeUnit.MILLISECONDS.toMinutes(mCurrentPosition);
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(mCurrentPosition) - TimeUnit.MINUTES.toSeconds(minutes);
                        tvRecord.setText(String.format("%02d:%02d", minutes, seconds));


                    }
                });

                // Rescheduling happens outside the UI-thread block, so the next update is queued
                // even before this one runs.
                updateSeekBar();

            }

        }

    };

    /**
     * Returns the loading dialog so the caller can pass it back to stopProgressDialog.
     */
    public Dialog startProgressDialog() {
        Dialog loadingDialog = LoadingDialog.showDialogForLoading(getActivity());
        return loadingDialog;
    }

    public static void stopProgressDialog(Dialog dialog) {
        LoadingDialog.cancelDialogForLoading(dialog);
    }
}
