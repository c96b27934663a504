/*
 * Robolectric tests that work the emergency-event screens through their views against the test
 * server, then check what the screens show and what the server's EmergenciesModule stored. Each
 * test logs in, opens the workbench item 突发事件 and picks one of three seeded events by row: row 0
 * 东门围墙破损 (closed), row 1 3号楼电梯困人 (waiting for close review) and row 2 地下车库积水 (to do). The helpers
 * turn screen state into short strings, so one assertEquals can check a whole set of buttons or
 * history kinds. The helper later() must come before every submit tap, because the app ignores a
 * repeat tap within two wall-clock seconds.
 */
package com.evvaren.housekeeper.ui.activity.work.burst;

import static com.evvaren.housekeeper.TestSupport.latestToast;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.EmergenciesModule;

/**
 * Emergencies (突发事件), from the workbench item 突发事件, in the main screen's current
 * company and community.
 */
public class EmergenciesTest extends AppTest {

    /**
     * Logs in as the given user and opens the workbench item, so the list activity returned
     * belongs to that user's account.
     */
    private static Activity openList(String user) throws Exception {
        return TestSupport.openWorkItem(TestSupport.logIn(user), "突发事件");
    }

    /**
     * Waits until the list has an adapter holding exactly this many rows, so one row too many or
     * too few does not satisfy the wait.
     */
    private static RecyclerView list(Activity activity, int id, int rows) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * The view under that id must be a TextView, or the cast throws.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window of the activity, not just its content view.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The detail of the event in that row of the list, once loaded. */
    private static Activity detail(Activity list, int row, String theme) throws Exception {
        // Waits for the three seeded rows before tapping, so the row exists; after an event is
        // added the list has four and this helper no longer fits.
        TestSupport.row(list(list, R.id.rcl_emergencies, 3), row).performClick();
        Activity detail = TestSupport.next(list);
        // The detail fills in after its own request, and a matching theme shows both that it
        // loaded and that the right row was opened.
        waitFor(() -> theme.equals(text(detail, R.id.tv_theme)));
        return detail;
    }

    /** Which of 汇报进度, 处理意见, 关闭审核 the detail shows. */
    private static String buttons(Activity detail) {
        StringBuilder shown = new StringBuilder();
        // Reads the buttons in the order btn_1, btn_2, btn_3, so the text is stable: with btn_3
        // hidden it gives "汇报进度 处理意见". INVISIBLE and GONE buttons are both left out.
        for (int id : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3}) {
            if (detail.findViewById(id).getVisibility() == View.VISIBLE) shown.append(text(detail, id)).append(' ');
        }
        // Trim drops the trailing space, and no visible button gives "".
        return shown.toString().trim();
    }

    /** The kinds of the history entries, as the detail lists them. */
    private static String history(Activity detail) {
        RecyclerView rcl = detail.findViewById(R.id.rcl);
        StringBuilder kinds = new StringBuilder();
        // Joins each history row's kind in adapter order, for example "关闭任务 汇报进度" for the closed
        // event, newest first.
        for (int i = 0; i < rcl.getAdapter().getItemCount(); i++) kinds.append(text(TestSupport.row(rcl, i), R.id.tv_type_name)).append(' ');
        return kinds.toString().trim();
    }

    /** Past the 2-second guard against a second tap on the submit buttons, which goes by the wall clock. */
    private static void later() throws InterruptedException {
        // The guard reads the wall clock, which Robolectric's paused looper does not advance, so a
        // real sleep is needed; 2100 ms clears the 2000 ms window with 100 ms to spare. Idling
        // afterwards runs whatever was posted during the sleep.
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth first and adds a view before its children, so the list follows layout
     * order; a ViewGroup of the wanted type is itself added.
     */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, into);
        }
        return into;
    }

    /** Turns the wheels of the picker on top to these positions and confirms. */
    private static void pick(int... positions) {
        // Assumes the most recently shown dialog is the picker.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = views(root, NumberPicker.class, new ArrayList<>());
        // Wheels are matched to positions in layout order; more positions than wheels throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < positions.length; i++) wheels.get(i).setValue(positions[i]);
        for (TextView tv : views(root, TextView.class, new ArrayList<>())) {
            // Taps every TextView reading 确定, not only the first.
            if ("确定".contentEquals(tv.getText())) tv.performClick();
        }
    }

    /** Opens the contact picker from that row, checks the users at these rows, and brings the choice back. */
    private static void tell(Activity from, int rowId, int... users) throws Exception {
        // The row starts the contact picker for a result, which Robolectric records but does not
        // launch.
        from.findViewById(rowId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // Starts the recorded intent by hand so the picker screen actually runs.
        Activity picker = TestSupport.start(intent);
        // The picker lists two users: row 0 is 管理员 and row 1 is 张三, as the tests below show.
        RecyclerView rv = list(picker, R.id.rv, 2);
        for (int user : users) TestSupport.row(rv, user).performClick();
        picker.findViewById(R.id.page_text_right).performClick();
        // Passes the picker's result code and intent back to the screen that asked, which runs its
        // onActivityResult with the chosen users.
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void reportedEventShowsFirstInTheList() throws Exception {
        Activity list = openList("admin");
        // Waiting for the three seeded rows first means the later wait for four proves exactly one
        // event was added.
        list(list, R.id.rcl_emergencies, 3);
        list.findViewById(R.id.btn_add_emergencies).performClick();
        Activity submit = TestSupport.next(list);
        TextView auditor = submit.findViewById(R.id.tv_shr);
        // The auditor arrives after a request; the form is filled only once it shows.
        waitFor(() -> "管理员".contentEquals(auditor.getText()));
        ((EditText) submit.findViewById(R.id.et_theme)).setText("5号楼水管爆裂");
        ((EditText) submit.findViewById(R.id.etContent)).setText("5号楼地下室水管爆裂，正在关阀");
        // Theme and content are filled but no type is chosen, so the first submit is refused for
        // that.
        later();
        submit.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择事件类型", latestToast());

        submit.findViewById(R.id.ll_type).performClick();
        // Two wheels, category then type: position 1 on each gives 管道漏水, which the detail later
        // shows as "设施设备\t管道漏水". Level position 2 on the next picker shows in the list as 重大.
        pick(1, 1);
        assertEquals("管道漏水", text(submit, R.id.tv_type));
        submit.findViewById(R.id.ll_level).performClick();
        pick(2);
        File photo = new File(submit.getFilesDir(), "pipe.jpg");
        // Three bytes are enough to stand in for a photo for the upload.
        Files.write(photo.toPath(), new byte[]{5, 6, 7});
        GridView photos = submit.findViewById(R.id.mgv);
        // Cell 0 of the picture grid is the add cell; building it with a null convertView and
        // tapping it starts the image selector for a result.
        photos.getAdapter().getView(0, null, photos).performClick();
        Intent selector = shadowOf(submit).getNextStartedActivityForResult().intent;
        // Answers the selector as it would answer itself, a single path under
        // ImageSelector.SELECT_RESULT.
        shadowOf(submit).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImageSelector.SELECT_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Picker row 1 selects 张三 to be told of the event.
        tell(submit, R.id.ll_add_push_txr, 1);
        assertEquals("张三", text(submit, R.id.tv_add_push_txr));
        // The first submit tap came less than two seconds ago, so without this wait the second tap
        // would be ignored.
        later();
        submit.findViewById(R.id.btn_submit).performClick();
        // The form finishes once the server has accepted the event.
        waitFor(submit::isFinishing);

        // Four rows now, and the new event sorts first.
        View first = TestSupport.row(list(list, R.id.rcl_emergencies, 4), 0);
        assertEquals("5号楼水管爆裂", text(first, R.id.tv_theme));
        assertEquals("重大", text(first, R.id.tv_level));
        assertEquals("待处理", text(first, R.id.tv_state));
        first.performClick();
        Activity detail = TestSupport.next(list);
        waitFor(() -> "设施设备\t管道漏水".equals(text(detail, R.id.tv_type)));
        // The detail carries the event id in its "data" bundle, which is used to read the stored
        // event from the server.
        JsonObject stored = server.module(EmergenciesModule.class).event(detail.getIntent().getBundleExtra("data").getString("id"));
        // 张三 is stored as user 1002.
        assertEquals("1002", stored.getAsJsonArray("pushMailDTOList").get(0).getAsJsonObject().get("userId").getAsString());
        // fileIds points to an attachment whose bytes the server holds, so the photo was uploaded.
        assertTrue(server.attachmentBytes(stored.get("fileIds").getAsString()) != null);
    }

    @Test
    public void detailShowsTheHistoryNewestFirst() throws Exception {
        Activity detail = detail(openList("admin"), 0, "东门围墙破损");
        assertEquals("已关闭", text(detail, R.id.tv_state));
        assertEquals("安全事件\t治安", text(detail, R.id.tv_type));
        // The closed event's history, newest first: closing came after the progress report.
        assertEquals("关闭任务 汇报进度", history(detail));
        // A closed event offers no action.
        assertEquals("", buttons(detail));
    }

    @Test
    public void progressReportedDoneMakesTheEventDone() throws Exception {
        Activity detail = detail(openList("admin"), 2, "地下车库积水");
        // The to-do event offers progress and opinion but not close review.
        assertEquals("汇报进度 处理意见", buttons(detail));
        detail.findViewById(R.id.btn_1).performClick();
        Activity report = TestSupport.next(detail);
        // The report form already names 张三, and picking row 0 adds 管理员 in front.
        assertEquals("张三", text(report, R.id.tv_add_push_txr));
        tell(report, R.id.ll_add_push_txr, 0);
        assertEquals("管理员,张三", text(report, R.id.tv_add_push_txr));
        ((EditText) report.findViewById(R.id.etContent)).setText("积水已抽干");
        ((Switch) report.findViewById(R.id.sw_completed)).setChecked(true);
        later();
        report.findViewById(R.id.btn_submit).performClick();
        waitFor(report::isFinishing);

        waitFor(() -> "已完成".equals(text(detail, R.id.tv_state)));
        // The new report is the event's only history entry.
        assertEquals("汇报进度", history(detail));
        assertEquals("关闭审核", buttons(detail));
        // 801 is the stored id of 地下车库积水, the event reported on; pushMailJson is kept as a string
        // holding both user ids, 1001 for 管理员 and 1002 for 张三.
        JsonObject stored = server.module(EmergenciesModule.class).event("801");
        String told = stored.getAsJsonArray("emergenciesProgressDTOList").get(0).getAsJsonObject().get("pushMailJson").getAsString();
        // The stored string doubles as the failure message.
        assertTrue(told, told.contains("1001") && told.contains("1002"));
    }

    @Test
    public void opinionShowsInTheHistory() throws Exception {
        Activity detail = detail(openList("admin"), 2, "地下车库积水");
        detail.findViewById(R.id.btn_2).performClick();
        Activity opinion = TestSupport.next(detail);
        // Waits out the guard before the first tap so that it is not ignored.
        later();
        opinion.findViewById(R.id.btn_1).performClick();
        // An empty opinion is refused with a toast, and the screen stays open.
        assertEquals("请输入意见", latestToast());
        ((EditText) opinion.findViewById(R.id.etContent)).setText("先关闭车库入口");
        later();
        opinion.findViewById(R.id.btn_1).performClick();
        waitFor(opinion::isFinishing);
        waitFor(() -> "处理意见".equals(history(detail)));
        // The newest entry, at row 0, carries the opinion text.
        assertEquals("先关闭车库入口", text(TestSupport.row(detail.findViewById(R.id.rcl), 0), R.id.tv_content));
    }

    @Test
    public void passedCloseReviewClosesTheEvent() throws Exception {
        Activity list = openList("admin");
        Activity detail = detail(list, 1, "3号楼电梯困人");
        assertEquals("关闭审核", buttons(detail));
        detail.findViewById(R.id.btn_3).performClick();
        Activity close = TestSupport.next(detail);
        // The close-review form names 张三 by default, and submitting with the default choice passes
        // the review.
        assertEquals("张三", text(close, R.id.tv_add_push_txr));
        ((EditText) close.findViewById(R.id.etContent)).setText("已恢复运行，同意关闭");
        later();
        close.findViewById(R.id.btn_submit).performClick();
        waitFor(close::isFinishing);

        waitFor(() -> "已关闭".equals(text(detail, R.id.tv_state)));
        assertEquals("", buttons(detail));
        // The list behind the detail refreshes too: row 1 turns 已关闭.
        waitFor(() -> "已关闭".equals(text(TestSupport.row(list.findViewById(R.id.rcl_emergencies), 1), R.id.tv_state)));
    }

    @Test
    public void failedCloseReviewSendsTheEventBackToDo() throws Exception {
        Activity detail = detail(openList("admin"), 1, "3号楼电梯困人");
        detail.findViewById(R.id.btn_3).performClick();
        Activity close = TestSupport.next(detail);
        // rb2 is the failing choice; it hides the row for choosing who to tell.
        close.findViewById(R.id.rb2).performClick();
        assertEquals(View.GONE, close.findViewById(R.id.ll_close_push).getVisibility());
        ((EditText) close.findViewById(R.id.etContent)).setText("轿厢仍有异响，继续处理");
        later();
        close.findViewById(R.id.btn_submit).performClick();
        waitFor(close::isFinishing);
        waitFor(() -> "待处理".equals(text(detail, R.id.tv_state)));
        // A failed review puts the event back in 待处理 with its to-do buttons.
        assertEquals("汇报进度 处理意见", buttons(detail));
    }

    @Test
    public void someoneToldOfAnEventMayOnlyGiveAnOpinion() throws Exception {
        Activity detail = detail(openList("zhangsan"), 2, "地下车库积水");
        // zhangsan is among those told of this event but is not its handler, so only 处理意见 shows.
        assertEquals("处理意见", buttons(detail));
    }

    /** Nothing in the app starts the list by state (GUIDE: a screen that nothing starts), so the test does. */
    @Test
    public void stateListCountsEachStateAndShowsTheTabs() throws Exception {
        MainActivity main = TestSupport.logIn();
        // Started straight from the main screen with a plain intent.
        Activity states = TestSupport.start(new Intent(main, BurstStateListActivity.class));
        RecyclerView rcl = states.findViewById(R.id.rcl);
        // the screen asks for its list twice on opening; both answers are in before the tab changes
        TestSupport.waitForAnswers("GET manage/event/emergencies/page", 2);
        // The first tab's list shows the to-do event.
        waitFor(() -> rcl.getAdapter().getItemCount() > 0);
        assertEquals("地下车库积水", text(TestSupport.row(rcl, 0), R.id.tv_theme));
        TabLayout tabs = states.findViewById(R.id.tl);
        // The badge on tab 0 counts one event, and tab 2's badge is shown as well.
        waitFor(() -> "1".equals(text(tabs.getTabAt(0).getCustomView(), R.id.tv_message)));
        assertEquals(View.VISIBLE, tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_message).getVisibility());
        tabs.getTabAt(2).select();
        // Selecting tab 2 reloads the list with the closed event 东门围墙破损.
        waitFor(() -> "东门围墙破损".equals(text(TestSupport.row(rcl, 0), R.id.tv_theme)));
    }
}
