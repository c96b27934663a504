package com.evvaren.housekeeper.ui.fragment.mine;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.base.Constant;
import com.evvaren.housekeeper.bean.ReportProplem;
import com.evvaren.housekeeper.ui.MainActivity;

import org.junit.Test;

import java.io.File;

/** The Mine tab: the user at its top, the rows that open the account pages, clearing the cache. */
public class MineFragmentTest extends AppTest {

    private static String opened(MainActivity main, int row) {
        main.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void showsTheUserAndEachRowOpensItsScreen() throws Exception {
        MainActivity main = TestSupport.logIn();
        TextView name = TestSupport.tab(main, R.id.rb_mine).findViewById(R.id.tvName);
        waitFor(() -> "管理员".contentEquals(name.getText()));
        assertEquals("PersonInfoActivity", opened(main, R.id.rlHead));
        assertEquals("MyMessageActivity", opened(main, R.id.rlMessage));
        assertEquals("FeedbackActivity", opened(main, R.id.rlFeedback));
        assertEquals("WebHandlerActivity", opened(main, R.id.rlBind));
        assertEquals("AboutAppActivity", opened(main, R.id.rlAbout));
    }

    @Test
    public void clearCacheIsRefusedWhileDataWaitsForUpload() throws Exception {
        MainActivity main = TestSupport.logIn();
        File cached = new File(Constant.FILE_ROOT_PATH, "photo.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        App.getDaoInstant().getReportProplemDao().insert(new ReportProplem());

        main.findViewById(R.id.tvClearCache).performClick();
        waitFor(() -> "本地还存在待上传数据，请先上传数据后再做删除操作。".equals(TestSupport.latestToast()));
        assertTrue(cached.exists());

        App.getDaoInstant().getReportProplemDao().deleteAll();
        main.findViewById(R.id.tvClearCache).performClick();
        waitFor(() -> !cached.exists());
        assertFalse(new File(Constant.FILE_ROOT_PATH).exists());
    }
}
