/*
 * Tests E品检 end to end: the hub, the task list and its paging, scoring with photo and comment,
 * saving a specialty, generating a report, generating a task, and offline download and upload.
 * Screens are reached through small helpers. open taps an entry and returns the screen it started.
 * list waits for an exact row count. scoring combines both to reach a task's score screen. The
 * server's state is read from the JSON objects in EQualityModule, which the app's requests change
 * asynchronously, so most checks poll with waitFor. The network is switched by replacing the
 * active NetworkInfo on the shadow ConnectivityManager.
 */
package com.telmetor.modules.e_quality_inspection;

import static com.evvaren.housekeeper.TestSupport.latestToast;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;
import com.google.gson.JsonObject;
import com.jaydenxiao.common.commonutils.NetWorkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmetor.data.CacheUtil;
import com.telmetor.modules.e_quality_inspection.activity.GenerateQualityInspectionTasksActy;
import com.telmetor.modules.e_quality_inspection.activity.QualityInspectionScoreActy;
import com.telmetor.modules.e_quality_inspection.activity.QualityInspectionTaskActy;

import github.xuqk.kdtablayout.KDTabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import server.EQualityModule;

/**
 * E品检, task side, from the to-do tab's row E品检 (offline when there is no
 * network) and its download/upload button.
 */
public class QualityInspectionTest extends AppTest {

    /** The to-do tab's row E品检: the hub, offline when there is no network. */
    static Activity hub(MainActivity main) throws Exception {
        return TestSupport.openTodoRow(main, "E品检");
    }

    /**
     * The entry view must start an activity, since the result is whatever TestSupport.next reports
     * as started from that screen.
     */
    static Activity open(Activity from, int entry) {
        from.findViewById(entry).performClick();
        return TestSupport.next(from);
    }

    /**
     * The wait holds until the adapter exists and has exactly rows items; a list with more or
     * fewer rows keeps it polling.
     */
    static RecyclerView list(Activity screen, int id, int rows) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * A cast error is thrown if the view of that id is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * This is the NetworkInfo saved when the network is turned off and restored when it is turned
     * back on. Calling networkOff(false) before any networkOff(true) sets null, which reports no
     * network.
     */
    private NetworkInfo network;

    /** NetWorkUtils reports no network (off), or the one there was (back on). */
    private void networkOff(boolean off) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is saved only when turning it off, so two offs in a row would save
        // null the second time.
        if (off) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(off ? null : network);
    }

    /** Past the screens' double-tap guard, which goes by the wall clock. */
    static void later() throws InterruptedException {
        // The sleep is in real time, a little over one second, because the guard compares
        // wall-clock times. idle then runs the main-looper tasks posted during the sleep.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a picker dialog, picks wheel values in it and confirms. */
    private static void pick(int... values) throws InterruptedException {
        // The list is cleared on each poll, so it holds only the views of the dialog seen on the
        // last try.
        List<View> views = new ArrayList<>();
        waitFor(() -> {
            views.clear();
            Dialog top = ShadowDialog.getLatestDialog();
            // A dialog that is the latest but not showing is ignored, so a dismissed picker is not
            // read again.
            if (top != null && top.isShowing()) all(top.getWindow().getDecorView(), views);
            return views.stream().anyMatch(v -> v instanceof NumberPicker);
        });
        int wheel = 0;
        // Values go to the wheels in the depth-first order in which all found them. Extra values
        // are ignored, and if there are fewer values than wheels, the later wheels keep their
        // values. Example: pick(0, 1) sets the first wheel to 0 and the second to 1.
        for (View v : views) if (v instanceof NumberPicker && wheel < values.length) ((NumberPicker) v).setValue(values[wheel++]);
        // Every TextView reading 确定 is clicked, buttons included, since Button extends TextView.
        for (View v : views) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
    }

    /**
     * Pre-order walk: a parent is added before its children, and the children in index order.
     */
    static void all(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private JsonObject task(String name) {
        // Linear search by taskName over the module's current tasks, including copies added by a
        // test. Returns null when no task has that name.
        for (JsonObject t : server.module(EQualityModule.class).tasks()) if (name.equals(t.get("taskName").getAsString())) return t;
        return null;
    }

    /** The content of the task's first specialty's first item at index. */
    private static JsonObject content(JsonObject task, int specialty, int index) {
        // The path is taskSpecialtyList[specialty], then its first taskSpecialtyItemList entry,
        // then taskContentList[index]. For example, content(task, 0, 1) is the second content of
        // the first item of the first specialty.
        return task.getAsJsonArray("taskSpecialtyList").get(specialty).getAsJsonObject().getAsJsonArray("taskSpecialtyItemList")
                .get(0).getAsJsonObject().getAsJsonArray("taskContentList").get(index).getAsJsonObject();
    }

    /** Opens the score sheet of a content row, sets score and comment, and submits it. */
    private static void score(Activity scoring, View content, String score, String comment) {
        content.findViewById(R.id.btn_score).performClick();
        // Nothing waits for the sheet here, so this relies on the score tap showing its dialog
        // synchronously.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_score)).setText(score);
        ((EditText) sheet.findViewById(R.id.et_comment)).setText(comment);
        // Whether the score is saved online or kept offline depends on the network state set by
        // the calling test.
        sheet.findViewById(R.id.iv_submit_comment).performClick();
    }

    /** The score screen of the task at row of the hub's task list (of rows tasks). */
    private static Activity scoring(Activity hub, int rows, int row) throws InterruptedException {
        Activity tasks = open(hub, R.id.ll_quality_inspection_task);
        // The task list must first reach exactly rows rows before the row at that position is
        // tapped.
        TestSupport.row(list(tasks, R.id.rcl_contacts, rows), row).performClick();
        Activity scoring = TestSupport.next(tasks);
        // The score screen is ready once its sub-item list has one row.
        list(scoring, R.id.rcl_business_sub_items, 1);
        return scoring;
    }

    private static View contentRow(Activity scoring, int item, int content) {
        // Content rows are nested: the item's row holds its own RecyclerView, and the content row
        // is taken from that inner list.
        View itemRow = TestSupport.row(scoring.findViewById(R.id.rcl_business_sub_items), item);
        return TestSupport.row(itemRow.findViewById(R.id.rcl_content_item), content);
    }

    // ------------------------------------------------------------------ hub

    @Test
    public void hubCountsTheUsersTasksAndOpensItsEntries() throws Exception {
        // The three seed tasks are expected to be admin's.
        Activity hub = hub(TestSupport.logIn());
        TextView count = hub.findViewById(R.id.stv_quality_inspection_task);
        waitFor(() -> "3".contentEquals(count.getText()));   // admin's pending tasks in the seed
        assertEquals(View.VISIBLE, count.getVisibility());
        // Both entries open their screens for admin, unlike for zhangsan in the next test.
        assertEquals(GenerateQualityInspectionTasksActy.class.getName(),
                open(hub, R.id.ll_generate_quality_inspection_tasks).getClass().getName());
        assertEquals(QualityInspectionTaskActy.class.getName(), open(hub, R.id.ll_quality_inspection_task).getClass().getName());
    }

    @Test
    public void theEntriesThatNeedTheServerOrAPermissionAreRefused() throws Exception {
        // Logged in as zhangsan, who lacks the permission to generate tasks.
        MainActivity main = TestSupport.logIn("zhangsan");
        Activity hub = hub(main);
        hub.findViewById(R.id.ll_generate_quality_inspection_tasks).performClick();
        assertEquals("你没有生成品检任务的权限", latestToast());
        // A refused entry only gives its toast and starts no screen.
        assertNull(shadowOf(hub).getNextStartedActivity());

        networkOff(true);
        // The hub is opened again after the network goes off, so it is built in its offline state.
        Activity offline = hub(main);
        offline.findViewById(R.id.ll_quality_inspection_report).performClick();
        assertEquals("离线状态暂不支持查看品检报告", latestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ task list

    @Test
    public void taskListShowsTheUsersPendingTasksPageByPageAndTheCompletedOnes() throws Exception {
        // Eight copies of an admin task are added to the three pending ones, giving eleven. The
        // ids run from 771 to 778, so each copy is distinct.
        for (int i = 1; i <= 8; i++) {   // eleven pending tasks for admin: two pages of ten
            JsonObject copy = task("阳光花园7月品检").deepCopy();
            copy.addProperty("id", "77" + i);
            copy.addProperty("taskName", "加测任务" + i);
            server.module(EQualityModule.class).tasks().add(copy);
        }
        Activity tasks = open(hub(TestSupport.logIn()), R.id.ll_quality_inspection_task);
        // The first page holds ten of the eleven tasks.
        RecyclerView list = list(tasks, R.id.rcl_contacts, 10);
        assertEquals("阳光花园7月品检", text(TestSupport.row(list, 0), R.id.tv_standard));
        assertEquals("管理员", text(TestSupport.row(list, 0), R.id.tv_checker));
        // Loading more only starts once both opening answers are in.
        TestSupport.waitForAnswers("GET quality/task/info/page", 2);   // the list asks twice as it opens
        ((SmartRefreshLayout) tasks.findViewById(R.id.srl)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 11);   // not 翠湖小区7月复检: zhangsan's

        ((KDTabLayout) tasks.findViewById(R.id.tab)).getTab(1).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View done = TestSupport.row(list, 0);
        assertEquals("阳光花园6月品检", text(done, R.id.tv_standard));
        assertEquals("已完成", text(done, R.id.tv_state));
        // The completed task's score is shown as the server gave it.
        assertEquals("92", text(done, R.id.tv_check_score));
    }

    // ------------------------------------------------------------------ scoring

    @Test
    public void scoresWithCommentAndPhotoAreSavedAndReadBack() throws Exception {
        // Row 0 of the three tasks is 阳光花园7月品检, whose first specialty is 客服.
        Activity scoring = scoring(hub(TestSupport.logIn()), 3, 0);
        assertEquals("当前专业：客服", ((TextView) scoring.findViewById(R.id.tv_current_major)).getText().toString());

        // a photo from the album for the first content, uploaded at once
        contentRow(scoring, 0, 0).findViewById(R.id.btn_score).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.iv_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_album).performClick();
        File photo = new File(scoring.getFilesDir(), "front-desk.png");
        // A real 8x8 PNG is written through javax.imageio on the JVM, so the uploaded bytes can be
        // decoded again at the end.
        ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent picker = shadowOf(scoring).getNextStartedActivityForResult().intent;
        shadowOf(scoring).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImageSelector.SELECT_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // the upload's answer is in: the photo now has its file id
        waitFor(() -> ((QualityInspectionScoreActy) scoring).getDatas().get(0).getTaskContentList().get(0)
                .getCheckImageList().stream().anyMatch(image -> !image.getFileId().isEmpty()));
        // The sheet's buttons are tapped only after the guard, since the photo taps came just
        // before.
        later();
        EditText score = sheet.findViewById(R.id.et_score);
        // The score field starts at the content's full score of 50.
        assertEquals("50", score.getText().toString());   // the full score to start from
        sheet.findViewById(R.id.tv_add).performClick();
        // With the field already at 50, tv_add does not raise it.
        assertEquals("50", score.getText().toString());   // and not above it
        sheet.findViewById(R.id.tv_sub).performClick();
        assertEquals("49", score.getText().toString());
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("前台未主动问候");
        sheet.findViewById(R.id.iv_submit_comment).performClick();
        // saved is the server's own JSON object. The wait below reads it again, so it relies on
        // the module updating that object in place.
        JsonObject saved = content(task("阳光花园7月品检"), 0, 0);
        waitFor(() -> "1".equals(saved.get("checkStatus").getAsString()));
        assertEquals("49", saved.get("checkResult").getAsString());
        assertEquals("前台未主动问候", saved.get("checkComment").getAsString());
        String fileId = saved.getAsJsonArray("checkImageList").get(0).getAsJsonObject().get("fileId").getAsString();
        // A width of 8 shows the stored attachment decodes as the PNG written earlier.
        assertEquals(8, ImageIO.read(new java.io.ByteArrayInputStream(server.attachmentBytes(fileId))).getWidth());

        // the next detail read shows the score
        waitFor(() -> text(contentRow(scoring, 0, 0), R.id.tv_name2).startsWith("得分：49分"));
        // contentRow is called again for each read, so it sees the row as rebound after the detail
        // was read again.
        assertEquals("得分：49分\n检查情况：前台未主动问候", text(contentRow(scoring, 0, 0), R.id.tv_name2));
    }

    @Test
    public void aSpecialtyIsSavedOnlyWhenAllItsContentsAreScored() throws Exception {
        // Nothing has been scored yet, so the first submit is refused.
        Activity scoring = scoring(hub(TestSupport.logIn()), 3, 0);
        later();
        scoring.findViewById(R.id.btn_submit).performClick();
        assertEquals("全部评分完成后才能保存!", latestToast());

        score(scoring, contentRow(scoring, 0, 0), "10", "");
        // The first content is saved on the server before the second one is scored, so the two
        // saves do not overlap.
        waitFor(() -> "1".equals(content(task("阳光花园7月品检"), 0, 0).get("checkStatus").getAsString()));
        waitFor(() -> text(contentRow(scoring, 0, 0), R.id.tv_name2).startsWith("得分：10分"));
        score(scoring, contentRow(scoring, 0, 1), "8", "投诉回复超过一天");
        waitFor(() -> "1".equals(content(task("阳光花园7月品检"), 0, 1).get("checkStatus").getAsString()));
        waitFor(() -> text(contentRow(scoring, 0, 1), R.id.tv_name2).startsWith("得分：8分"));
        ((EditText) scoring.findViewById(R.id.et_remarks)).setText("前台服务良好，投诉处理偏慢");
        later();
        scoring.findViewById(R.id.btn_submit).performClick();
        JsonObject specialty = task("阳光花园7月品检").getAsJsonArray("taskSpecialtyList").get(0).getAsJsonObject();
        // checkStatus 3 marks the specialty as saved.
        waitFor(() -> "3".equals(specialty.get("checkStatus").getAsString()));
        // 10 + 8 = 18, stored as "18.0".
        assertEquals("18.0", specialty.get("checkResult").getAsString());
        // The worked number: 18 × 0.4 = 7.2.
        assertEquals("7.2", specialty.get("weightResult").getAsString());   // weight 40%
        waitFor(() -> "品检任务提交成功，请完成下一个专业任务".equals(latestToast()));
    }

    // ------------------------------------------------------------------ reports from scored tasks

    @Test
    public void aScoredTaskGetsItsReportWhichThenShowsInTheReportList() throws Exception {
        MainActivity main = TestSupport.logIn();
        Activity hub = hub(main);
        // Row 2, 翠湖小区6月品检, is fully scored, so its report area shows.
        Activity scoring = scoring(hub, 3, 2);   // 翠湖小区6月品检, every specialty scored
        waitFor(() -> scoring.findViewById(R.id.ll_generate_report).getVisibility() == View.VISIBLE);
        Activity report = open(scoring, R.id.tv_generate_report);
        EditText summary = report.findViewById(R.id.et_quality_inspection_summary);
        // The summary is filled in from the specialties' results, and the wait allows for that to
        // arrive asynchronously.
        waitFor(() -> "环境：合格".contentEquals(summary.getText()));
        assertEquals("100", ((TextView) report.findViewById(R.id.tv_total_score)).getText().toString());

        Activity reviewers = open(report, R.id.tv_reviewers);
        // Row 1 of the two reviewers is 张三. idle then runs the main-looper work that writes the
        // choice back to the report screen.
        TestSupport.row(list(reviewers, R.id.rcl_contacts, 2), 1).performClick();   // 张三
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("张三", ((TextView) report.findViewById(R.id.tv_reviewers)).getText().toString());
        later();
        report.findViewById(R.id.btn_submit).performClick();
        waitFor(report::isFinishing);

        List<JsonObject> all = server.module(EQualityModule.class).reports();
        JsonObject made = all.get(all.size() - 1);
        // The new report, taken as the last one, carries 张三's id 1002 as reviewer.
        assertEquals("1002", made.get("verifyUserId").getAsString());
        // Generating the report moves the task to status 3.
        assertEquals("3", task("翠湖小区6月品检").get("taskStatus").getAsString());
        later();
        // The report list shows exactly one report, the one just made.
        RecyclerView reports = list(open(hub, R.id.ll_quality_inspection_report), R.id.rcl_contacts, 1);
        assertEquals("翠湖小区6月品检", text(TestSupport.row(reports, 0), R.id.tv_title));
        assertEquals("审核人：张三", text(TestSupport.row(reports, 0), R.id.tv_type));
    }

    // ------------------------------------------------------------------ generated tasks

    @Test
    public void generatedTaskShowsInTheTaskList() throws Exception {
        Activity generate = open(hub(TestSupport.logIn()), R.id.ll_generate_quality_inspection_tasks);
        later();
        generate.findViewById(R.id.btn_submit).performClick();
        // Submitting before choosing an item gives the item prompt.
        assertEquals("请选择品检项目", latestToast());

        generate.findViewById(R.id.tv_quality_inspection_items_name).performClick();
        // Wheel 0 stays at the first company and wheel 1 picks the second community.
        pick(0, 1);
        assertEquals("示例物业公司 - 翠湖小区", ((TextView) generate.findViewById(R.id.tv_quality_inspection_items_name)).getText().toString());
        generate.findViewById(R.id.tv_quality_inspection_plan_name).performClick();
        pick(0);
        assertEquals("2024年度物业品质检查", ((TextView) generate.findViewById(R.id.tv_quality_inspection_plan_name)).getText().toString());
        ((EditText) generate.findViewById(R.id.et_quality_inspection_task_name)).setText("翠湖小区8月品检");
        Activity inspectors = open(generate, R.id.tv_quality_inspector_name);
        // Row 0 of the two inspectors is 管理员. The choice is confirmed with btn_sunmit, and idle
        // lets it reach the generate screen.
        TestSupport.row(list(inspectors, R.id.rcl_contacts, 2), 0).performClick();   // 管理员
        inspectors.findViewById(R.id.btn_sunmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("管理员", ((TextView) generate.findViewById(R.id.tv_quality_inspector_name)).getText().toString());
        later();
        generate.findViewById(R.id.btn_submit).performClick();
        // After a successful submit the generate screen closes and starts the task list.
        waitFor(generate::isFinishing);

        // The list has the three seed tasks plus the new one, which is expected last at index 3.
        RecyclerView list = list(TestSupport.next(generate), R.id.rcl_contacts, 4);
        assertEquals("翠湖小区8月品检", text(TestSupport.row(list, 3), R.id.tv_standard));
        // The new task's communityId, 102, follows from the community picked on the second wheel.
        assertEquals("102", task("翠湖小区8月品检").get("communityId").getAsString());
    }

    // ------------------------------------------------------------------ offline download and upload

    /**
     * The to-do row's 下载 empties the download cache and opens the download screen; offline, the
     * hub's task list then holds what was downloaded.
     */
    private Activity download(MainActivity main, int... rows) throws Exception {
        TestSupport.todoButton(main, "E品检", "下载").performClick();
        Activity download = TestSupport.next(main);
        // The download screen lists three tasks.
        RecyclerView list = list(download, R.id.rcl_contacts, 3);
        later();
        download.findViewById(R.id.btn_submit).performClick();
        // Submitting with nothing chosen is refused, and the screen stays open.
        assertEquals("请选择下载的任务", latestToast());
        // Each given row is tapped once to choose it. Repeating a row would tap it twice.
        for (int row : rows) TestSupport.row(list, row).performClick();
        download.findViewById(R.id.btn_submit).performClick();
        // A successful download closes the screen.
        waitFor(download::isFinishing);
        return download;
    }

    @Test
    public void downloadedTasksAreTheOfflineTaskList() throws Exception {
        MainActivity main = TestSupport.logIn();
        // Rows 0 and 1 are downloaded, so the offline list has exactly those two.
        download(main, 0, 1);
        networkOff(true);
        RecyclerView list = list(open(hub(main), R.id.ll_quality_inspection_task), R.id.rcl_contacts, 2);
        assertEquals("阳光花园7月品检", text(TestSupport.row(list, 0), R.id.tv_standard));
        assertEquals("翠湖小区7月品检", text(TestSupport.row(list, 1), R.id.tv_standard));
        // The download asked the offline endpoint, while the list read afterwards comes from what
        // was stored.
        assertTrue(server.requests().contains("GET quality/task/info/offline"));
    }

    @Test
    public void scoresMadeOfflineReachTheServerOnTheRowsUpload() throws Exception {
        MainActivity main = TestSupport.logIn();
        download(main, 0);
        networkOff(true);
        // The offline list has just the one downloaded task.
        Activity scoring = scoring(hub(main), 1, 0);
        score(scoring, contentRow(scoring, 0, 0), "40", "前台无人值守");
        score(scoring, contentRow(scoring, 0, 1), "50", "");
        // While offline, the scores are kept locally and confirmed with 评分成功.
        assertEquals("评分成功", latestToast());
        ((EditText) scoring.findViewById(R.id.et_remarks)).setText("前台需加强值守");
        later();
        scoring.findViewById(R.id.btn_submit).performClick();
        assertEquals("品检任务提交成功，请完成下一个专业任务", latestToast());
        JsonObject onServer = task("阳光花园7月品检");
        // checkStatus is still "0" on the server, which shows nothing was sent while offline.
        assertEquals("0", content(onServer, 0, 0).get("checkStatus").getAsString());

        // Restores the NetworkInfo saved when the network went off.
        networkOff(false);
        Thread.sleep(5100);   // the upload's own guard against a repeat within five seconds
        TestSupport.todoButton(main, "E品检", "上传").performClick();   // the workbench tab uploads
        waitFor(() -> "上传成功".equals(latestToast()));
        // onServer is the same object read before the upload, so these checks rely on the module
        // updating it in place.
        assertEquals("40", content(onServer, 0, 0).get("checkResult").getAsString());
        assertEquals("前台无人值守", content(onServer, 0, 0).get("checkComment").getAsString());
        JsonObject specialty = onServer.getAsJsonArray("taskSpecialtyList").get(0).getAsJsonObject();
        // The uploaded specialty arrives as saved, status 3, with the summary typed offline.
        assertEquals("3", specialty.get("checkStatus").getAsString());
        assertEquals("前台需加强值守", specialty.get("checkSummary").getAsString());
        // After the upload, the stored download data under this key holds an entry marked
        // "checked":true.
        assertTrue(CacheUtil.INSTANCE.gString("has_downlaod_data").contains("\"checked\":true"));
    }
}
