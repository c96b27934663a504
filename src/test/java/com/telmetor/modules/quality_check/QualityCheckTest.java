/*
 * Tests 品质核查 through the app's screens and the server module behind it: the task list and its
 * tabs, scoring a task with the checks the sheet makes before it submits, the progress view of a
 * checked task, handing a task to another user, and scoring offline with the upload when the
 * network returns. Screens that observe Room are built through watched and torn down after each
 * test. rows joins the texts of every row, so a single wait can compare the whole list, order and
 * count included.
 */
package com.telmetor.modules.quality_check;

import static com.evvaren.housekeeper.TestSupport.latestToast;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.google.gson.JsonObject;
import com.telmetor.data.room.dao.QualityDao;
import com.telmetor.data.room.database.MeDataBase;

import github.xuqk.kdtablayout.KDTabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.QualityCheckModule;

/** 品质核查, from the workbench's item 品质核查. */
public class QualityCheckTest extends AppTest {

    /**
     * Screens that watch Room, destroyed as the test ends: Room tells them of a change on a thread
     * of its own, which must not land in the next test.
     */
    private final List<ActivityController<?>> watching = new ArrayList<>();

    /**
     * Takes each watched screen through pause, then stop, then destroy, so none is left alive when
     * the next test starts.
     */
    @After
    public void stopWatching() {
        for (ActivityController<?> c : watching) c.pause().stop().destroy();
    }

    /** The screen the activity started, built and shown. */
    private Activity watched(Activity from) throws ClassNotFoundException {
        // Reads the activity the previous screen asked to start and builds it by hand from the
        // class named in the intent, rather than through TestSupport.next, so the test keeps the
        // controller it must destroy later.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup takes the screen through create, start and resume and makes it visible; the same
        // intent is passed, so its extras reach the screen.
        ActivityController<?> c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        watching.add(c);
        return c.get();
    }

    /** The workbench's 品质核查: the task list, offline when there is no network. */
    private Activity open(MainActivity main) throws Exception {
        // Resets the guard first, because a tap on the work item within five seconds of an earlier
        // tap would be ignored; the offline test opens the list twice.
        TestSupport.pastDoubleTapGuard();
        TestSupport.tapWorkItem(main, "品质核查");
        return watched(main);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of that view in each row of the list, once they read as expected. */
    public static RecyclerView rows(Activity screen, int list, int id, String expected) throws InterruptedException {
        RecyclerView rcl = screen.findViewById(list);
        // Waits until the joined texts equal the expected string, for example "大堂保洁 绿化养护" for two
        // rows, so the wait ends only when every row is in and in order.
        waitFor(() -> expected.equals(texts(rcl, id)));
        return rcl;
    }

    private static String texts(RecyclerView list, int id) {
        // Returns null while there is no adapter, which never equals the expected string, so
        // waitFor keeps polling; an empty adapter gives the empty string.
        if (list.getAdapter() == null) return null;
        List<String> out = new ArrayList<>();
        // Reads the view of that id in each row through TestSupport.row and joins the texts with
        // single spaces.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(TestSupport.row(list, i), id));
        return String.join(" ", out);
    }

    /**
     * Tabs count from 0; after scoring, a task leaves tab 0 and appears under tab 2, as the
     * scoring test checks.
     */
    public static void tab(Activity list, int tab) {
        ((KDTabLayout) list.findViewById(R.id.tab)).getTab(tab).performClick();
    }

    /** The submit buttons ignore a tap within five seconds of the last one; a user takes longer. */
    static void tap(Activity screen, int id) throws Exception {
        TestSupport.pastDoubleTapGuard();
        screen.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, so any toast or newly started screen
        // is there when the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a photo in the image picker the screen has just opened. */
    public static void pickPhoto(Activity screen) throws Exception {
        // A three-byte file in the app's files directory gives the picker's result a real path
        // that the screen can read and upload.
        File photo = new File(screen.getFilesDir(), "check.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Must come right after the click that opened the picker: the result is delivered against
        // that started intent, with one path under ImageSelector.SELECT_RESULT.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImageSelector.SELECT_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
    }

    /** The score sheet's item at index (of its only place). */
    private static View item(Activity sheet, int index) {
        RecyclerView places = sheet.findViewById(R.id.rcl_check_module);
        // The sheet nests its lists: row 0 of rcl_check_module is its only place, and that place's
        // rcl_check_detail holds the items.
        return TestSupport.row(TestSupport.row(places, 0).findViewById(R.id.rcl_check_detail), index);
    }

    /** Shows the item's remarks and ticks the one at index. */
    private static void tick(Activity sheet, int item, int remark) {
        // An item's remarks show only after ll_score_qualified is clicked, so that click comes
        // first; the remark row at the given index is then clicked to tick it.
        item(sheet, item).findViewById(R.id.ll_score_qualified).performClick();
        TestSupport.row(item(sheet, item).findViewById(R.id.rcl_remarks), remark).performClick();
    }

    private QualityCheckModule module() {
        // The quality-check part of the server, from which the tests read back tasks, stored
        // sheets and rectifications.
        return server.module(QualityCheckModule.class);
    }

    // ------------------------------------------------------------------ task list

    @Test
    public void theUsersTasksOfTheCommunityByTab() throws Exception {
        Activity list = open(TestSupport.logIn());
        RecyclerView tasks = rows(list, R.id.rcl_contacts, R.id.tv_standard, "大堂保洁 绿化养护");
        View first = TestSupport.row(tasks, 0);
        assertEquals("未开始", text(first, R.id.tv_state));
        assertEquals("阳光花园8月品质核查", text(first, R.id.tv_planName));
        assertEquals(View.GONE, first.findViewById(R.id.tv_check_score).getVisibility());

        tab(list, 1);
        rows(list, R.id.rcl_contacts, R.id.tv_standard, "垃圾分类");
        // The same RecyclerView is read after the switch; rows has already waited for its content
        // to change, so row 0 is now 垃圾分类.
        assertEquals("9", text(TestSupport.row(tasks, 0), R.id.tv_check_score));
        tab(list, 2);
        rows(list, R.id.rcl_contacts, R.id.tv_standard, "消防通道");
    }

    // ------------------------------------------------------------------ scoring

    @Test
    public void aScoredTaskIsDoneAndItsTickedItemsAreToRectify() throws Exception {
        Activity list = open(TestSupport.logIn());
        TestSupport.row(rows(list, R.id.rcl_contacts, R.id.tv_standard, "大堂保洁 绿化养护"), 0).performClick();
        Activity sheet = TestSupport.next(list);
        // The sheet loads asynchronously; the full score reading 20 shows that it has arrived.
        waitFor(() -> "20".equals(text(sheet.getWindow().getDecorView(), R.id.tv_full_score)));

        EditText first = item(sheet, 0).findViewById(R.id.et_score);
        // 12 is above the item's maximum of 10, so the sheet shows a toast and clears the field
        // instead of keeping the value.
        first.setText("12");
        assertEquals("最大输入10分", latestToast());
        assertEquals("", first.getText().toString());
        first.setText("8");
        ((EditText) item(sheet, 1).findViewById(R.id.et_score)).setText("9");
        // 8 + 9 = 17, shown as 17.0; the server later records it as 17.
        assertEquals("17.0", text(sheet.getWindow().getDecorView(), R.id.tv_score));
        // Ticking a remark makes the item a rectification, described as the item's name followed
        // by the remark, as the server's record shows.
        tick(sheet, 0, 0);   // 地面有污渍

        // The sheet checks in this order: the photo, then the remarks. Each failed submit stays on
        // the sheet with a toast.
        tap(sheet, R.id.tv_submit);
        assertEquals("请选择图片", latestToast());   // 玻璃门 needs a photo
        item(sheet, 1).findViewById(R.id.iv_inspect_img).performClick();
        pickPhoto(sheet);
        // Waits for item 1's photo row to appear, which means the pick was accepted, before
        // submitting again.
        waitFor(() -> item(sheet, 1).findViewById(R.id.rcl_photos).getVisibility() == View.VISIBLE);
        tap(sheet, R.id.tv_submit);
        assertEquals("请输入备注", latestToast());
        ((EditText) sheet.findViewById(R.id.et_remarks)).setText("地面需再拖一遍");
        tap(sheet, R.id.tv_submit);
        // The sheet finishes only once the server has taken the scores; the result screen starts
        // after that.
        waitFor(sheet::isFinishing);

        Activity done = TestSupport.next(sheet);
        assertEquals("提交成功", text(done.getWindow().getDecorView(), R.id.tv_submit_state));
        assertEquals("17.0", text(done.getWindow().getDecorView(), R.id.tv_full_score));
        // Row 0 was task 7001; its status, result and remark are read back from the server as
        // strings.
        JsonObject task = module().task(7001);
        assertEquals("3", task.get("taskStatus").getAsString());
        assertEquals("17", task.get("checkResult").getAsString());
        assertEquals("地面需再拖一遍", task.get("remark").getAsString());
        // The photo sits under place 0, item 1 of the stored sheet, and its attachId must lead to
        // bytes the server holds, which proves it was uploaded.
        JsonObject photo = module().sheet(7001).getAsJsonArray("taskPlaceList").get(0).getAsJsonObject()
                .getAsJsonArray("inspectList").get(1).getAsJsonObject().getAsJsonArray("inspectImgList").get(0).getAsJsonObject();
        assertNotNull(server.attachmentBytes(photo.get("attachId").getAsString()));
        assertEquals("地面清洁 地面有污渍", module().rectificationsOf(7001).get(0).get("description").getAsString());

        done.findViewById(R.id.btn_submit).performClick();   // 确定: the list reloads
        // The list is still alive under the result screen and reloads: 大堂保洁 has left tab 0 and now
        // comes first in tab 2.
        rows(list, R.id.rcl_contacts, R.id.tv_standard, "绿化养护");
        tab(list, 2);
        rows(list, R.id.rcl_contacts, R.id.tv_standard, "大堂保洁 消防通道");
    }

    // ------------------------------------------------------------------ progress

    @Test
    public void aCheckedTasksProgressShowsItsScoreAndWhatIsToRectify() throws Exception {
        Activity list = open(TestSupport.logIn());
        // Waits for tab 0's answer first, so that it cannot arrive after the switch and replace
        // tab 2's rows.
        rows(list, R.id.rcl_contacts, R.id.tv_standard, "大堂保洁 绿化养护");   // the first tab's answer is in
        tab(list, 2);
        TestSupport.row(rows(list, R.id.rcl_contacts, R.id.tv_standard, "消防通道"), 0).performClick();
        Activity progress = TestSupport.next(list);
        // The progress screen nests three lists, places, their items and each item's ticked
        // remarks; here there is one of each.
        RecyclerView places = rows(progress, R.id.rcl_rectify_detail, R.id.tv_name, "地下车库");
        assertEquals("8", text(progress.getWindow().getDecorView(), R.id.tv_score));
        RecyclerView items = TestSupport.row(places, 0).findViewById(R.id.rcl_item);
        View item = TestSupport.row(items, 0);
        assertEquals("通道畅通", text(item, R.id.tv_name));
        assertEquals("堆放杂物", text(TestSupport.row(item.findViewById(R.id.rcl_child_item), 0), R.id.tv_name));
        // The score comes from its own request, GET quality/check/task/score, and the test checks
        // that the request was made.
        assertTrue(server.requests().contains("GET quality/check/task/score"));
    }

    // ------------------------------------------------------------------ hand-over

    @Test
    public void aTaskHandedToAnotherLeavesTheList() throws Exception {
        Activity list = open(TestSupport.logIn());
        RecyclerView tasks = rows(list, R.id.rcl_contacts, R.id.tv_standard, "大堂保洁 绿化养护");
        // This first round checks only the guards: transferring with nothing ticked shows a toast,
        // and cancelling hides the bottom bar that 转派 opened.
        list.findViewById(R.id.page_text_right).performClick();   // 转派
        list.findViewById(R.id.tvTransfer).performClick();
        assertEquals("请选择转派的任务", latestToast());
        list.findViewById(R.id.tvCancel).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.rlBottom).getVisibility());

        // handOver transfers row 0, task 7001, which then carries checkUserId 1002 on the server
        // and drops out of the list.
        handOver(list, tasks, 0);
        assertEquals("1002", module().task(7001).get("checkUserId").getAsString());
        rows(list, R.id.rcl_contacts, R.id.tv_standard, "绿化养护");
        assertEquals(View.GONE, list.findViewById(R.id.rlBottom).getVisibility());
    }

    /** 转派: ticks the row, picks 张三 on the screen that opens and confirms the hand-over. */
    public static void handOver(Activity list, RecyclerView rows, int row) throws Exception {
        // Enters selection mode, which shows the imgCheck boxes and the bottom bar holding
        // tvTransfer.
        list.findViewById(R.id.page_text_right).performClick();
        TestSupport.row(rows, row).findViewById(R.id.imgCheck).performClick();
        list.findViewById(R.id.tvTransfer).performClick();
        Activity picker = TestSupport.next(list);
        // The picker's list must read its two names in order; row 1 is the second name.
        TestSupport.row(rows(picker, R.id.rcl_contacts, R.id.tvName, "管理员 张三"), 1).performClick();
        // Idles so the row's selection is applied before btn_sunmit reads it.
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.btn_sunmit).performClick();
        // Submitting opens a confirmation dialog, which Patrol.dialog finds as transfer.
        // Confirming sends the hand-over, and the picker finishes once the server has answered.
        Patrol.dialog(picker, "transfer").findViewById(R.id.tvConfirm).performClick();
        waitFor(picker::isFinishing);
    }

    // ------------------------------------------------------------------ offline

    @Test
    public void aTaskScoredOfflineIsSentWhenTheNetworkIsBack() throws Exception {
        MainActivity main = TestSupport.logIn();
        // The Room DAO is read directly, to see what the list kept on the device and later whether
        // it was sent.
        QualityDao dao = MeDataBase.Companion.getDatabase(main).QualityDao();
        Activity online = open(main);   // with a network, it keeps the tasks to check on the device
        // With the network on, opening the list stores both tab-0 tasks in Room; the offline list
        // shows them from there.
        waitFor(() -> dao.findAll().size() == 2);
        // Back closes the online list; it stays in watching and is destroyed when the test ends.
        online.onBackPressed();
        Patrol.network(false);
        Activity list = open(main);
        // Row 1 is task 7002; its sheet is built through watched because the sheet observes Room.
        TestSupport.row(rows(list, R.id.rcl_contacts, R.id.tv_standard, "大堂保洁 绿化养护"), 1).performClick();
        Activity sheet = watched(list);
        // The sheet starts at 100.0%; marking this item 不合格 through rb2 halves it to 50.0%, which
        // the server later stores as 0.5.
        waitFor(() -> "100.0%".equals(text(sheet.getWindow().getDecorView(), R.id.tv_score)));
        item(sheet, 0).findViewById(R.id.rb2).performClick();   // 草坪 不合格
        assertEquals("50.0%", text(sheet.getWindow().getDecorView(), R.id.tv_score));
        tick(sheet, 0, 0);   // 草坪有裸露
        item(sheet, 0).findViewById(R.id.iv_inspect_img).performClick();
        pickPhoto(sheet);   // kept on the device until the upload
        ((EditText) sheet.findViewById(R.id.et_remarks)).setText("草坪需补种");
        tap(sheet, R.id.tv_submit);
        // Offline, submitting saves on the device and shows the result screen at once.
        Activity saved = TestSupport.next(sheet);
        // 未上传, together with status "3" and isUpload set on the Room row while the server still
        // holds "1", shows the score is kept only on the device.
        assertEquals("未上传", text(saved.getWindow().getDecorView(), R.id.tv_submit_state));
        assertEquals("3", dao.findAll().get(1).getTaskStatus());
        assertTrue(dao.findAll().get(1).isUpload());
        assertEquals("1", module().task(7002).get("taskStatus").getAsString());   // not sent yet
        // 确定 returns to the list, now read from Room: 绿化养护 has moved from tab 0 to tab 2.
        saved.findViewById(R.id.btn_submit).performClick();
        rows(list, R.id.rcl_contacts, R.id.tv_standard, "大堂保洁");
        tab(list, 2);
        rows(list, R.id.rcl_contacts, R.id.tv_standard, "绿化养护");

        Patrol.network(true);
        TestSupport.pastDoubleTapGuard();
        // With the network back, a tap on the work item uploads the kept scores first; the Room
        // row's isSync turns true once they are sent.
        TestSupport.tapWorkItem(main, "品质核查");   // with scores kept offline, it sends them first
        waitFor(() -> dao.findAll().get(1).isSync());
        JsonObject task = module().task(7002);
        assertEquals("3", task.get("taskStatus").getAsString());
        // 0.5 is the 50.0% shown on the sheet, stored as a fraction.
        assertEquals("0.5", task.get("checkResult").getAsString());
        assertEquals("草坪需补种", task.get("remark").getAsString());
        JsonObject rectification = module().rectificationsOf(7002).get(0);
        assertEquals("草坪 草坪有裸露", rectification.get("description").getAsString());
        // The photo picked offline reached the server with the rectification, and its attachId
        // leads to stored bytes.
        assertNotNull(server.attachmentBytes(rectification.getAsJsonArray("questionImgs").get(0).getAsJsonObject().get("attachId").getAsString()));
        // Once the score is sent, 7002 is no longer among the rows that isNeedUpload2 returns.
        assertFalse(dao.isNeedUpload2().stream().anyMatch(q -> q.getId() == 7002));

        TestSupport.pastDoubleTapGuard();
        // Opened online, 整改验收 asks the server, and its list must include a task of 阳光花园7月品质核查.
        Activity rectifications = TestSupport.openWorkItem(main, "整改验收");   // online again, it asks the server
        RecyclerView rcl = rectifications.findViewById(R.id.rcl_contacts);
        // String.valueOf turns the null that texts returns before the adapter exists into "null",
        // so contains can be called while the list is still empty.
        waitFor(() -> String.valueOf(texts(rcl, R.id.tv_theme)).contains("阳光花园7月品质核查"));
    }
}
