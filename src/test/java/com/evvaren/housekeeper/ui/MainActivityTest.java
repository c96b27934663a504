package com.evvaren.housekeeper.ui;

import static com.evvaren.housekeeper.TestSupport.latestToast;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.activity.mine.ModifyPwdActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.telmetor.common.rxhttp.http.res.Res;
import com.telmetor.data.CacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The main screen: its title is the current company's community, kept where the modules read it
 * and changed from the title; the user's material roles; a password the server finds too simple.
 */
public class MainActivityTest extends AppTest {

    /** The count of the to-do row 基层巡签 (the first), or -1 while the rows are not in. */
    private static int patrolCount(ListView rows) {
        // -1 keeps "rows not loaded" apart from a real count of 0.
        return rows.getAdapter().getCount() == 0 ? -1 : ((Res.WorkMenus.Record) rows.getAdapter().getItem(0)).getDealNum();
    }

    @Test
    public void aRecreatedMainScreenKeepsOneFragmentATab() throws Exception {
        TestSupport.logIn();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        // Restored fragments plus newly added ones would push this above 3, so the rule checked is
        // one fragment per tab.
        assertEquals(3, again.getSupportFragmentManager().getFragments().stream().filter(tab -> tab.getId() == R.id.fl_content).count());
    }

    @Test
    public void theFirstCommunityOfTheUsersTreeIsCurrentUntilAnotherIsPicked() throws Exception {
        MainActivity main = TestSupport.logIn();
        TextView title = main.findViewById(R.id.page_text_title);
        assertEquals("阳光花园", title.getText().toString());
        assertEquals(101, SPUtils.getSharedlongData(main, "communityId"));
        assertEquals("示例物业公司", SPUtils.getSharedStringData(main, "companyName"));
        assertEquals("11", CacheUtil.INSTANCE.gString("company_id"));
        assertTrue(CacheUtil.INSTANCE.gString("101").contains("阳光花园二期"));   // its stagings
        // The user's identity is written after the login, so it is polled for.
        waitFor(() -> SPUtils.getSharedStringData(main, "userIdentity").contains("\"type\":1"));
        ListView rows = main.findViewById(R.id.lv);
        waitFor(() -> patrolCount(rows) == 2);   // admin's patrol tasks of today, all in 阳光花园

        // The count is taken before the switch, so only the requests the switch causes are
        // counted.
        int asked = Collections.frequency(server.requests(), "GET complex/patrol/task/statistic");
        title.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = TestSupport.views(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        // Index 1 on the second wheel picks 翠湖小区, the community the asserts below expect.
        wheels.get(1).setValue(1);
        for (TextView button : TestSupport.views(picker.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            // The picker's buttons are found by their text.
            if ("确定".contentEquals(button.getText())) button.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("翠湖小区", title.getText().toString());
        assertEquals(102, SPUtils.getSharedlongData(main, "communityId"));
        assertEquals("102", CacheUtil.INSTANCE.gString("community_id"));
        // the rows' counts asked again (基层巡签 and 管理者巡签 both ask the patrol statistic): none there
        waitFor(() -> Collections.frequency(server.requests(), "GET complex/patrol/task/statistic") == asked + 2);
        // A counted request has not necessarily been answered, so the pause lets the replies reach
        // the rows.
        Thread.sleep(300);
        waitFor(() -> patrolCount(rows) == 0);
    }

    @Test
    public void aPasswordTheServerFindsTooSimpleIsToBeChangedFirst() throws Exception {
        // This marks admin's password as too simple before the login.
        server.simplePassword("admin");
        MainActivity main = TestSupport.logIn();
        Intent change = shadowOf(main).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(1, ModifyPwdActivity.Companion.getType());   // no way back until it is changed
        assertEquals("密码过于简单，请修改密码", latestToast());
    }
}
