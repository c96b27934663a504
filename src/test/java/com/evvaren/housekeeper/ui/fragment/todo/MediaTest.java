/*
 * Checks the media parts of a patrol point's check screen, each reached through checkScreen. A
 * taken photo opens in the large-image pager. A recording is made through RecordingService and
 * played back, and PlayService plays the tip sound. A clip is picked through the recorder screen
 * and played, and the video info screen is driven directly. MediaPlayer creation is observed
 * through ShadowMediaPlayer hooks, which watchPlayers installs. watchPlayers must run before
 * anything creates a player, or the list misses it. The last test also shows that a clip deleted
 * before submission blocks the submit.
 */
package com.evvaren.housekeeper.ui.fragment.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.service.PlayService;
import com.evvaren.housekeeper.soundrecoder.RecordingService;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.jaydenxiao.common.base.photopicker.NinePicturesAdapter;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.telmetor.common.video_recorder.VideoInfoActy;
import com.telmetor.common.video_recorder.VideoPlayerActy;
import com.telmetor.common.video_recorder.VideoRecordActivity;
import com.video.player.lib.view.VideoPlayerTrackView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Photos, sound and video on a patrol point's check screen, reached from the start as in
 * PatrolPositionCheckActivityTest: a shot shown large, a recording played back and the tip sound,
 * a clip recorded and played, and the video screen that nothing starts yet, opened with its own
 * intent.
 */
public class MediaTest extends AppTest {

    /**
     * Players in creation order: the recording's playback player is at index 0 and the tip's
     * player at index 1.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    /** The check screen of the lobby point of 早班巡逻, its items answered. */
    private static Activity checkScreen() throws Exception {
        // Opens the 早班巡逻 task and scans the lobby point with a JSON code carrying id 201 before
        // answering every item.
        Activity points = Patrol.openTask(Patrol.openList(), "早班巡逻");
        Patrol.scan(points, "1号楼大堂", "{\"id\":201,\"type\":\"综合巡逻\"}");
        return Patrol.answerAllOk(TestSupport.next(points));
    }

    /** Players know every file (the stand-in decodes none) and are kept for the test to read. */
    private void watchPlayers() {
        // Every data source reports a 1000 ms duration and a zero preparation delay, so
        // setDataSource accepts any path without decoding.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void aShotIsShownLarge() throws Exception {
        Activity check = checkScreen();
        Patrol.takePhoto(check);
        GridView photos = check.findViewById(R.id.mgv);
        // The adapter holds the photo as a file path; a non-empty file shows the shot was really
        // written.
        String shot = ((NinePicturesAdapter) photos.getAdapter()).getPhotos().get(0);
        assertTrue(new File(shot).length() > 0);

        // getView builds the first cell, and clicking it opens the pager on that photo.
        photos.getAdapter().getView(0, null, photos).performClick();
        Activity large = TestSupport.next(check);
        ViewPager pager = large.findViewById(R.id.vp_big_image);
        assertEquals(1, pager.getAdapter().getCount());
        // The pager gets the photo list through the INTENT_IMGURLS extra, and its first entry must
        // be the same path.
        assertEquals(shot, large.getIntent().getStringArrayListExtra(BigImagePagerActivity.INTENT_IMGURLS).get(0));
    }

    @Test
    public void aRecordingPlaysBackAndTheTipSounds() throws Exception {
        watchPlayers();
        Activity check = checkScreen();
        Patrol.later();
        check.findViewById(R.id.tvRecord).performClick();
        Dialog sheet = Patrol.dialog(check, "record");
        sheet.findViewById(R.id.imgRecord).performClick();
        // The service is built from the intent the screen started, then created and given one
        // start command (flags 0, startId 1).
        ServiceController<RecordingService> recorder = Robolectric.buildService(RecordingService.class,
                shadowOf(check).getNextStartedService()).create().startCommand(0, 1);
        Patrol.later();
        // A second tap on the same button stops the recording; destroying the service afterwards
        // lets it save the file path.
        sheet.findViewById(R.id.imgRecord).performClick();
        recorder.destroy();
        // The saved path is read from shared preferences under filePath.
        String recorded = SPUtils.getSharedStringData(check, "filePath");
        assertTrue(recorded.endsWith(".mp4"));
        Patrol.later();
        sheet.findViewById(R.id.imgPlay).performClick();
        MediaPlayer player = players.get(0);
        assertEquals(DataSource.toDataSource(recorded), shadowOf(player).getDataSource());
        // Preparation is signalled by hand, and the player must already be playing after that, so
        // the screen starts playback in its prepared callback.
        shadowOf(player).invokePreparedListener();
        assertTrue(player.isPlaying());

        try (InputStream tip = RuntimeEnvironment.getApplication().getAssets().open("tip.mp3")) {
            byte[] head = new byte[2];
            assertEquals(2, tip.read(head));
            // & 0xFF keeps the sign-extended byte from making the shift negative; for example, the
            // bytes FF FB give (0xFF << 4) | (0xF0 >> 4) = 0xFF0 | 0xF = 0xFFF.
            assertEquals(0xFFF, ((head[0] & 0xFF) << 4) | ((head[1] & 0xF0) >> 4)); // an MPEG audio frame
        }
        // PlayService is started directly, with no screen involved, and it does its work off the
        // main thread.
        Robolectric.buildService(PlayService.class, new Intent(check, PlayService.class)).create().startCommand(0, 1);
        // the service's worker thread makes the player, gives it the tip and plays it
        waitFor(() -> players.size() == 2 && players.get(1).isPlaying());
    }

    @Test
    public void aRecordedClipPlays() throws Exception {
        Activity check = checkScreen();
        File clip = new File(check.getFilesDir(), "clip.mp4");
        // Any non-empty file is enough for the player, which is only checked for its data source.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        Patrol.later();
        check.findViewById(R.id.iv_upload_video).performClick();
        // The screen asks for the clip with startActivityForResult; the same request intent is
        // later matched to deliver the result back.
        Intent request = shadowOf(check).getNextStartedActivityForResult().intent;
        Activity recorder = TestSupport.start(request);
        pickFirst(recorder);
        // Copies whatever result code and intent the recorder set onto the check screen's pending
        // request.
        shadowOf(check).receiveResult(request, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        Patrol.later();
        // Once a clip is attached, the same button opens the player instead of the recorder.
        check.findViewById(R.id.iv_upload_video).performClick();
        Activity player = TestSupport.next(check);
        assertTrue(player instanceof VideoPlayerActy);
        VideoPlayerTrackView track = player.findViewById(R.id.video_track);
        assertEquals(clip.getAbsolutePath(), track.getDataSource());
        assertEquals("巡签 短视频", track.getTitle());

        // VideoInfoActy: no screen starts it yet
        Activity info = Robolectric.buildActivity(VideoInfoActy.class).setup().get();
        info.findViewById(R.id.mBtnRecord).performClick();
        Intent record = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());
        Activity videoRecorder = TestSupport.start(record);
        pickFirst(videoRecorder);
        shadowOf(info).receiveResult(record, shadowOf(videoRecorder).getResultCode(), shadowOf(videoRecorder).getResultIntent());
        // The info screen shows the returned path in its result text.
        assertTrue(((TextView) info.findViewById(R.id.mTvResult)).getText().toString().contains(clip.getAbsolutePath()));

        // a clip gone by the time the check is submitted is reported, and the check stays open
        ((EditText) check.findViewById(R.id.etContent)).setText("通道畅通");
        Patrol.takePhoto(check);
        // Deleting the clip after it was attached is what makes the upload fail at submit time.
        assertTrue(clip.delete());
        Patrol.later();
        check.findViewById(R.id.tvSubmit).performClick();
        waitFor(() -> "短视频上传失败".equals(TestSupport.latestToast()));
        // The screen stays open, so the user can attach the clip again.
        assertFalse(check.isFinishing());
    }

    /** Picks the first file on the recorder stand-in's list. */
    private static void pickFirst(Activity recorder) {
        // Takes the content view's first child as the screen root, then its second child as the
        // file list, and clicks position 0.
        ViewGroup screen = (ViewGroup) ((ViewGroup) recorder.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) screen.getChildAt(1)).performItemClick(null, 0, 0);
    }
}
