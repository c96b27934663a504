/*
 * One test follows a feedback from the mine tab through to its detail page. First an empty submit
 * is refused. A photo is then picked by feeding a result to the image picker that the grid starts,
 * and the text is filled in and sent. Next the records list opens from the title bar, and the
 * newest row leads to the detail. Each tap is preceded by later() so that it gets past the
 * screens' guard against repeated taps.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Feedback with a photo, then the records and the detail of what was sent. */
public class FeedbackActivityTest extends AppTest {

    /** Past the screens' double-tap guard, which goes by the wall clock. */
    private static void later() throws InterruptedException {
        // A real sleep is needed because Robolectric's paused looper does not advance the wall
        // clock; idling afterwards runs whatever was posted meanwhile.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sentFeedbackShowsInTheRecords() throws Exception {
        MainActivity main = TestSupport.logIn();
        TestSupport.tab(main, R.id.rb_mine);
        main.findViewById(R.id.rlFeedback).performClick();
        Activity feedback = TestSupport.next(main);
        later();
        feedback.findViewById(com.evvaren.housekeeper.beta.R.id.tvSubmit).performClick();
        assertEquals("请填写反馈意见", ShadowToast.getTextOfLatestToast());

        File photo = new File(feedback.getFilesDir(), "broken-lamp.jpg");
        // Three bytes are enough for a file that exists; its content is never checked in this
        // test.
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        Intent picked = new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT,
                new ArrayList<>(Collections.singletonList(photo.getPath())));
        GridView photos = feedback.findViewById(R.id.mgv);
        // Tapping the first grid cell starts the picker for a result; that result is then fed back
        // with the file path under ImageSelector.SELECT_RESULT.
        photos.getAdapter().getView(0, null, photos).performClick();
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, picked);
        ((EditText) feedback.findViewById(R.id.etContent)).setText("三号楼路灯不亮");
        later();
        feedback.findViewById(com.evvaren.housekeeper.beta.R.id.tvSubmit).performClick();
        // The screen finishes only after the server accepts the feedback, and then the success
        // toast is shown.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        later();
        feedback.findViewById(com.evvaren.housekeeper.beta.R.id.page_text_right).performClick();
        Activity records = TestSupport.next(feedback);
        RecyclerView list = records.findViewById(R.id.rcl_contacts);
        // The list fills asynchronously, so the test waits until it has two records, with the one
        // just sent in row 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View first = TestSupport.row(list, 0);
        assertEquals("三号楼路灯不亮", ((TextView) first.findViewById(com.evvaren.housekeeper.beta.R.id.tv_title)).getText().toString());

        first.performClick();
        Activity detail = TestSupport.next(records);
        TextView content = detail.findViewById(R.id.tv_feedback_content);
        // The detail screen loads its content from the server, so its text is polled for.
        waitFor(() -> "三号楼路灯不亮".contentEquals(content.getText()));
    }
}
