/*
 * Robolectric tests of the Mine tab on the main screen: the logged-in user's name, the screen each
 * account row opens, and the cache size and its clearing. The first test taps rows one by one and
 * reads each started intent in turn. The second takes a photo through a web page's picture request
 * so that a file exists under the app's file root, returns to the main screen by hand, and then
 * clears the cache twice: first while an upload is still waiting, when clearing is refused, and
 * then with nothing waiting.
 */
package com.evvaren.housekeeper.ui.fragment.mine;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.base.Constant;
import com.evvaren.housekeeper.bean.ReportProplem;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.WebHandlerActivity;
import com.evvaren.housekeeper.ui.activity.WebHandlerActivityTest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;

/** The Mine tab: the user at its top, the rows that open the account pages, clearing the cache. */
public class MineFragmentTest extends AppTest {

    /**
     * Each call takes the next recorded started intent, so rows must be checked one tap at a time.
     * The greedy regex drops everything up to the last dot, so ".ui.activity.PersonInfoActivity"
     * becomes "PersonInfoActivity".
     */
    private static String opened(MainActivity main, int row) {
        main.findViewById(row).performClick();
        // Runs the posted click handling so the activity is started before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() throws Exception {
        MainActivity main = TestSupport.logIn();
        TextView name = TestSupport.tab(main, R.id.rb_mine).findViewById(R.id.tvName);
        // The name fills in after a request.
        waitFor(() -> "管理员".contentEquals(name.getText()));
        assertEquals("PersonInfoActivity", opened(main, R.id.rlHead));
        assertEquals("MyMessageActivity", opened(main, R.id.rlMessage));
        assertEquals("FeedbackActivity", opened(main, R.id.rlFeedback));
        // The bind row opens the generic web screen rather than a screen of its own.
        assertEquals("WebHandlerActivity", opened(main, R.id.rlBind));
        assertEquals("AboutAppActivity", opened(main, R.id.rlAbout));
    }

    /** A photo taken in a module counts in the cache, which is cleared once nothing waits for upload. */
    @Test
    public void photoTakenInAModuleShowsInTheCacheAndIsCleared() throws Exception {
        MainActivity main = TestSupport.logIn();
        WebHandlerActivity web = WebHandlerActivityTest.askForPictures(main, "拍照");
        Intent camera = shadowOf(web).getNextStartedActivityForResult().intent;
        // The app has already created the photo file before the camera runs, so the test finds it
        // in the photo folder.
        File[] shots = new File(Constant.FILE_ROOT_PATH, "photo").listFiles();
        Files.write(shots[0].toPath(), new byte[2048]);   // what the camera wrote
        // The camera result carries no data; the app reads the file it prepared.
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, null);
        WebHandlerActivityTest.pictureResult(web);   // the page has its photo, uploaded
        web.finish();
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");   // back on the main screen
        // Calling performResume after performPause runs the main screen's return path, which lets
        // the Mine tab recount the cache.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        View mine = TestSupport.tab(main, R.id.rb_mine);
        waitFor(() -> mine.findViewById(R.id.tvClearCache).getVisibility() == View.VISIBLE);
        // 2048 bytes show as a size in KB, and the text ends with that suffix.
        assertTrue(((TextView) mine.findViewById(R.id.tvCache)).getText().toString().endsWith("KB  |"));

        // One stored problem report counts as data waiting for upload.
        App.getDaoInstant().getReportProplemDao().insert(new ReportProplem());
        main.findViewById(R.id.tvClearCache).performClick();
        waitFor(() -> "本地还存在待上传数据，请先上传数据后再做删除操作。".equals(TestSupport.latestToast()));
        // The refused clear leaves the photo in place.
        assertTrue(shots[0].exists());

        App.getDaoInstant().getReportProplemDao().deleteAll();
        main.findViewById(R.id.tvClearCache).performClick();
        // With nothing waiting, the clear deletes the photo and then the whole file root.
        waitFor(() -> !shots[0].exists());
        assertFalse(new File(Constant.FILE_ROOT_PATH).exists());
        // Nothing is left to clear, so the button is hidden but keeps its place in the layout.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.tvClearCache).getVisibility());
    }
}
