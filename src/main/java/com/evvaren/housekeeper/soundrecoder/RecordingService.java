/*
 * A MediaRecorder is created on the first start command and finished in onDestroy. The fields
 * recorder, file and startedAt carry one recording between those two callbacks.
 */
package com.evvaren.housekeeper.soundrecoder;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.IBinder;
import android.os.SystemClock;

import com.evvaren.housekeeper.base.Constant;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;

import java.io.File;
import java.io.IOException;

/**
 * Records from the microphone while it runs, into SoundRecorder/ in the app's folder. When stopped
 * it keeps the file's name, path and length (ms) in preferences under "fileName", "filePath" and
 * "time", where the screens read the last recording.
 */
public class RecordingService extends Service {

    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A non-null recorder means a recording is running, so repeated start commands do not open
        // a second one; after a failed start it is null again and the next command retries.
        if (recorder == null) {
            startRecording();
        }
        return START_STICKY;
    }

    private void startRecording() {
        File folder = new File(Constant.FILE_ROOT_PATH, "SoundRecorder");
        folder.mkdirs();
        // The name holds the current milliseconds, record_<millis>.mp4, so each recording gets a
        // file of its own.
        file = new File(folder, "record_" + System.currentTimeMillis() + ".mp4");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs source, output format, encoder and output file set in this order
        // before prepare.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
            // elapsedRealtime is not affected by changes to the wall clock, so the stored length
            // is measured against it.
            startedAt = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            LogUtils.loge("录音失败 " + e.getMessage());
            // The recorder is released and nulled so onDestroy skips it, and the preferences are
            // blanked so no screen reads an earlier recording.
            recorder.release();
            recorder = null;
            file.delete();
            SPUtils.setSharedStringData(this, "fileName", "");
            SPUtils.setSharedStringData(this, "filePath", "");
            SPUtils.setSharedlongData(this, "time", 0L);
        }
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            try {
                // A failed stop is caught so that release and the preference writes below still
                // run.
                recorder.stop();
            } catch (RuntimeException e) {
                LogUtils.loge("录音停止失败 " + e.getMessage());
            }
            recorder.release();
            recorder = null;
            SPUtils.setSharedStringData(this, "fileName", file.getName());
            SPUtils.setSharedStringData(this, "filePath", file.getAbsolutePath());
            // Length in ms, e.g. started at elapsed time 10000 and destroyed at 25500 gives 15500.
            SPUtils.setSharedlongData(this, "time", SystemClock.elapsedRealtime() - startedAt);
        }
        super.onDestroy();
    }
}
