/*
 * Robolectric tests that drive quality-inspection reports through verification, rectification,
 * acceptance, confirmation and hand-over against the test server's EQualityModule, then check both
 * the screens and the server's stored JSON. Most tests open a list from the hub with groupLevel,
 * open a report with detail, act through the detail's buttons and dialogs, and read the results
 * back with report, status and content. Waiting on list refreshes relies on counting report-page
 * requests in server.requests() before and after an action. The helpers are ordered: sheet and
 * rectify need a loaded detail, and accept and verify finish the detail Activity they are given.
 */
package com.telmetor.modules.e_quality_inspection;

import static com.evvaren.housekeeper.TestSupport.latestToast;
import static com.evvaren.housekeeper.TestSupport.logIn;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static com.telmetor.modules.e_quality_inspection.QualityInspectionTest.hub;
import static com.telmetor.modules.e_quality_inspection.QualityInspectionTest.later;
import static com.telmetor.modules.e_quality_inspection.QualityInspectionTest.list;
import static com.telmetor.modules.e_quality_inspection.QualityInspectionTest.open;
import static com.telmetor.modules.e_quality_inspection.QualityInspectionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.google.gson.JsonObject;
import com.telmetor.modules.e_quality_inspection.activity.QualityInspectionReportActy;

import github.xuqk.kdtablayout.KDTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import server.EQualityModule;

/**
 * E品检, report side, from the hub as the to-do tab's QualityCheck row opens it (see
 * QualityInspectionTest). The seeded reports are of the group (集团级): 阳光花园6月品检 to verify,
 * 阳光花园5月品检 to rectify; admin is the verifier, handler, inspector and acceptor of both.
 */
public class QualityReportTest extends AppTest {

    /**
     * Key under which report-page requests appear in server.requests(); pages() and answered()
     * match it exactly.
     */
    private static final String PAGE = "GET quality/report/app/page";

    /**
     * Counts every report-page request made so far. Tests record it before an action and then wait
     * for one more, so earlier requests are never mistaken for the refresh.
     */
    private int pages() {
        return Collections.frequency(server.requests(), PAGE);
    }

    /** Waits until count requests of the kind are in and their answers have landed. */
    private void answered(String request, int count) throws InterruptedException {
        // Polls until at least count matching requests are logged; a count already reached returns
        // at once.
        waitFor(() -> Collections.frequency(server.requests(), request) >= count);
        // A logged request does not mean its answer has reached the views yet, so there is an
        // extra pause before callers read the list.
        TestSupport.letLand(500);
    }

    /** Opens a list from the hub, lets both opening answers land and switches it to 集团级. */
    private Activity groupLevel(Activity hub, int entry) throws InterruptedException {
        // Taken before opening, so the waits below are relative to this list only. For example,
        // with 4 earlier pages the list is ready at 6 and switched at 7.
        int before = pages();
        Activity list = open(hub, entry);
        // Opening a list makes two page requests, so both must land before the level switch, or a
        // late answer could overwrite the 集团级 result.
        TestSupport.waitForAnswers(PAGE, before + 2);
        list.findViewById(R.id.page_text_right).performClick();
        Patrol.pick(0);
        // Choosing the first level issues exactly one more page request.
        answered(PAGE, before + 3);
        return list;
    }

    /**
     * Switches the report list to the tab at that index, for example 1 for 待整改 and 2 for
     * acceptance in these tests, and waits for the one page request the switch makes.
     */
    private void tab(Activity reports, int tab) throws InterruptedException {
        int before = pages();
        ((KDTabLayout) reports.findViewById(R.id.tab)).getTab(tab).performClick();
        answered(PAGE, before + 1);
    }

    /** The report of that row, its detail loaded. */
    private static Activity detail(Activity list, int row) throws InterruptedException {
        // The detail opens from the row's click, and TestSupport.next takes the Activity started
        // from the list.
        TestSupport.row(list.findViewById(R.id.rcl_contacts), row).performClick();
        Activity detail = TestSupport.next(list);
        // The detail counts as loaded once its rating list shows at least two specialties; the
        // idle then runs any posted UI work.
        list(detail, R.id.rcl_rating_details, 2);
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /** Taps the user of that name in a user picker. */
    private static void tapUser(Activity picker, String name) throws InterruptedException {
        // Assumes the picker shows two users and checks only those two rows; a name not among them
        // taps nothing.
        RecyclerView users = list(picker, R.id.rcl_contacts, 2);
        for (int i = 0; i < 2; i++) {
            View row = TestSupport.row(users, i);
            // Taps each row whose name matches, so tapping a selected user again clears them (see
            // handlingFinishesOnly…).
            if (name.contentEquals(((TextView) row.findViewById(R.id.tvName)).getText())) row.performClick();
        }
        // Runs the selection's posted UI work so the caller sees its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses 确定 on the most recent dialog by walking its whole view tree. Every TextView with
     * that text is clicked; if none is found nothing happens and the later waits fail.
     */
    private static void confirmDialog() {
        List<View> views = new ArrayList<>();
        QualityInspectionTest.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        for (View v : views) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
    }

    /**
     * Returns the server's live JSON report for a task name, the first match, or null once the
     * report is gone, as asserted after a failed verification.
     */
    private JsonObject report(String taskName) {
        for (JsonObject r : server.module(EQualityModule.class).reports()) if (taskName.equals(r.get("taskName").getAsString())) return r;
        return null;
    }

    /**
     * The server keeps the status as a string code, so tests compare against "2", "20", "3", "4".
     */
    private static String status(JsonObject report) {
        return report.get("reportStatus").getAsString();
    }

    /** The content of the report's task, as the server holds it. */
    private JsonObject content(String taskName, int index) {
        // Assumes the task has a first specialty holding a first item; index selects the content
        // within that item, and a missing array fails with an exception rather than null.
        for (JsonObject t : server.module(EQualityModule.class).tasks()) {
            if (taskName.equals(t.get("taskName").getAsString())) {
                return t.getAsJsonArray("taskSpecialtyList").get(0).getAsJsonObject().getAsJsonArray("taskSpecialtyItemList")
                        .get(0).getAsJsonObject().getAsJsonArray("taskContentList").get(index).getAsJsonObject();
            }
        }
        return null;
    }

    /** The rectification screen of the detail's first specialty, and the sheet of its content at index. */
    private static Activity sheet(Activity detail, int index) throws InterruptedException {
        // Takes the first child item of the first specialty; the rectification screen lists that
        // item's contents.
        RecyclerView items = TestSupport.row(detail.findViewById(R.id.rcl_rating_details), 0).findViewById(R.id.rcl_child_item);
        TestSupport.row(items, 0).performClick();
        Activity sheets = TestSupport.next(detail);
        View item = TestSupport.row(list(sheets, R.id.rcl_business_items_items, 1), 0);
        View content = TestSupport.row(item.findViewById(R.id.rcl_content_item), index);
        // The score button shows only for the report's own people, so this assert makes the helper
        // fail fast for anyone else.
        assertEquals(View.VISIBLE, content.findViewById(R.id.btn_score).getVisibility());
        // Opens the content's sheet as a dialog; callers get it through
        // ShadowDialog.getLatestDialog().
        content.findViewById(R.id.btn_score).performClick();
        return sheets;
    }

    /** 审核 with a pass: admin rectifies and accepts. */
    private static void verify(Activity detail) throws InterruptedException {
        // Before the pass is submitted, a rectifier and an acceptor must both be chosen, or
        // submission is refused with 请选择整改人 (see the rescore test).
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_ok).getVisibility());
        detail.findViewById(R.id.btn_ok).performClick();
        Activity rectifiers = open(detail, R.id.tv_rectifier);
        tapUser(rectifiers, "管理员");
        rectifiers.findViewById(R.id.btn_sunmit).performClick();
        // The acceptor picker has no submit step here; the tap alone picks the user.
        tapUser(open(detail, R.id.tv_equality_name), "管理员");
        assertEquals("管理员", ((TextView) detail.findViewById(R.id.tv_rectifier)).getText().toString());
        later();
        detail.findViewById(R.id.btn_submit).performClick();
        // The detail closes only after the server accepts the verification, so tests may read the
        // report's status as soon as this returns.
        waitFor(detail::isFinishing);
    }

    /** The content at index rectified with a photo and up to standard, then the handling finished. */
    private void rectify(Activity detail, int index, String taskName) throws Exception {
        // Assumes the sheet's photo tap launches a picker for result; that result is faked below
        // instead of running the picker.
        Activity sheets = sheet(detail, index);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.iv_img).performClick();
        File photo = new File(sheets.getFilesDir(), "after.png");
        // Writes a real 6×6 RGB PNG so the upload carries decodable bytes, and the width can be
        // read back from the server.
        ImageIO.write(new java.awt.image.BufferedImage(6, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        Intent picker = shadowOf(sheets).getNextStartedActivityForResult().intent;
        // Returns the path the way the image selector does, as a one-element list under
        // SELECT_RESULT, which triggers the single upload awaited next.
        shadowOf(sheets).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImageSelector.SELECT_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        answered("POST file/sys/attachment/uploads", 1);
        ((EditText) sheet.findViewById(R.id.et_comment)).setText("已培训到位");
        // Marks the content up to standard, then submits the sheet.
        sheet.findViewById(R.id.iv_check_comment).performClick();
        sheet.findViewById(R.id.iv_submit_comment).performClick();
        JsonObject content = content(taskName, index);
        // content is the server's object captured once, so this wait ends only if the server
        // updates that same object in place; "3" is the handled code.
        waitFor(() -> "3".equals(content.get("handleStatus").getAsString()));
        assertEquals("已培训到位", content.get("handleComment").getAsString());
        // Takes the first handling image and checks that it was stored as a quality/handle
        // attachment and still decodes to the written width of 6.
        String fileId = content.getAsJsonArray("handleImageList").get(0).getAsJsonObject().get("fileId").getAsString();
        assertEquals("quality/handle", server.attachmentType(fileId));
        assertEquals(6, ImageIO.read(new java.io.ByteArrayInputStream(server.attachmentBytes(fileId))).getWidth());

        later();
        detail.findViewById(R.id.btn_ok).performClick();   // 完成整改
        // Finishing the handling asks for confirmation first; without 确定 no request is sent and
        // the detail stays open.
        confirmDialog();
        waitFor(detail::isFinishing);
    }

    /** 验收, passed. */
    private static void accept(Activity detail) throws InterruptedException {
        // The detail's main button reads 验收 only at an acceptance step; this guard catches a
        // report that is not yet waiting for acceptance.
        assertEquals("验收", ((TextView) detail.findViewById(R.id.btn_ok)).getText().toString());
        detail.findViewById(R.id.btn_ok).performClick();
        later();
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor(detail::isFinishing);
        // Lets the list refresh run on the main looper before the next detail is opened.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ report steps and their rules

    @Test
    public void aReportIsVerifiedRectifiedAndAcceptedStepByStep() throws Exception {
        Activity reports = groupLevel(hub(TestSupport.logIn()), R.id.ll_quality_inspection_report);
        RecyclerView list = list(reports, R.id.rcl_contacts, 1);
        assertEquals("审核人：管理员", text(TestSupport.row(list, 0), R.id.tv_type));
        // Badge counts per tab: one report to verify (6月), one to rectify (5月), none to accept or
        // finished.
        assertEquals(Arrays.asList(1, 1, 0, 0), ((QualityInspectionReportActy) reports).getMCounts());   // the tabs' badges
        Activity detail = detail(reports, 0);
        // Taken before verify, because a successful verify sends the list one page request.
        int pages = pages();
        verify(detail);
        JsonObject report = report("阳光花园6月品检");
        assertEquals("2", status(report));

        answered(PAGE, pages + 1);   // 待整改, where the verify moved the list
        // After the move, the 待整改 tab holds both reports, and the verified one is the second row.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("阳光花园6月品检", text(TestSupport.row(list, 1), R.id.tv_title));
        assertEquals("整改人：管理员", text(TestSupport.row(list, 1), R.id.tv_type));
        // Rectifies content index 1, leaving index 0 as the seed left it.
        rectify(detail(reports, 1), 1, "阳光花园6月品检");
        // report is the live server object from before, so its status is read again without
        // another lookup.
        assertEquals("20", status(report));   // a group's report: the company's quality acceptance first

        // The acceptance tab, where only the rectified report waits.
        tab(reports, 2);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        accept(detail(reports, 0));
        assertEquals("3", status(report));   // then the inspectors'
        // The same report stays first in the acceptance list for its second acceptance, so row 0
        // is opened again.
        detail = detail(reports, 0);
        pages = pages();
        accept(detail);
        assertEquals("4", status(report));
        answered(PAGE, pages + 1);   // 已完成
        assertEquals("阳光花园6月品检", text(TestSupport.row(list, 0), R.id.tv_title));
        assertEquals("验收人：管理员", text(TestSupport.row(list, 0), R.id.tv_type));

        // Opens the community filter; its list holds two entries and the second is picked.
        reports.findViewById(R.id.page_img_right).performClick();   // the filter, by a community of 阳光花园's company
        ListView communities = reports.findViewById(R.id.lv);
        waitFor(() -> communities.getAdapter().getCount() == 2);
        communities.performItemClick(communities.getAdapter().getView(1, null, communities), 1, 1);   // 翠湖小区
        pages = pages();
        reports.findViewById(R.id.btn_confirm).performClick();
        answered(PAGE, pages + 1);
        // The only finished report is of 阳光花园, so filtering to 翠湖小区 leaves the list empty.
        assertEquals(View.VISIBLE, reports.findViewById(R.id.ll_empty).getVisibility());
    }
    @Test
    public void noOneButTheReportsPeopleSeesItsButtons() throws Exception {
        // zhangsan is not one of the seeded reports' verifier, handler, inspector or acceptor, so
        // each action must be hidden.
        Activity reports = groupLevel(hub(logIn("zhangsan")), R.id.ll_quality_inspection_report);
        list(reports, R.id.rcl_contacts, 1);
        Activity toVerify = detail(reports, 0);
        assertEquals(View.GONE, toVerify.findViewById(R.id.btn_ok).getVisibility());
        assertEquals(View.GONE, toVerify.findViewById(R.id.btn_update).getVisibility());

        tab(reports, 1);
        Activity toRectify = detail(reports, 0);
        assertEquals(View.GONE, toRectify.findViewById(R.id.btn_ok).getVisibility());
        // The add-handler entry is blanked rather than hidden for this user.
        assertEquals("", ((TextView) toRectify.findViewById(R.id.page_text_right)).getText().toString());   // no 添加整改人
        RecyclerView items = TestSupport.row(toRectify.findViewById(R.id.rcl_rating_details), 0).findViewById(R.id.rcl_child_item);
        TestSupport.row(items, 0).performClick();
        View item = TestSupport.row(list(TestSupport.next(toRectify), R.id.rcl_business_items_items, 1), 0);
        // The score button on the rectification screen is gone too, so sheet() would fail for this
        // user.
        assertEquals(View.GONE, TestSupport.row(item.findViewById(R.id.rcl_content_item), 0).findViewById(R.id.btn_score).getVisibility());
    }

    @Test
    public void theVerifierRescoresEditsTheSummaryOrSendsTheTaskBack() throws Exception {
        Activity hub = hub(TestSupport.logIn());
        Activity reports = groupLevel(hub, R.id.ll_quality_inspection_report);
        list(reports, R.id.rcl_contacts, 1);
        Activity detail = detail(reports, 0);
        JsonObject report = report("阳光花园6月品检");

        sheet(detail, 1);   // 评分, on the rectification screen
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText score = sheet.findViewById(R.id.et_score);
        assertEquals("30", score.getText().toString());
        // Clearing the field checks that the + button treats empty text as 0.
        score.setText("");
        sheet.findViewById(R.id.tv_add).performClick();
        assertEquals("1", score.getText().toString());   // an emptied score counts up from 0
        score.setText("30");
        // 30 plus one gives 31, so 客服 totals 81; 40% of it is 32.4, plus 60 is 92.4.
        sheet.findViewById(R.id.tv_add).performClick();
        sheet.findViewById(R.id.iv_submit_comment).performClick();
        // The report's total is recomputed by the server after the sheet is submitted.
        waitFor(() -> "92.4".equals(report.get("checkResult").getAsString()));   // 客服 (50 + 31) × 40% + 安防 60
        assertEquals("31", content("阳光花园6月品检", 1).get("checkResult").getAsString());

        // The same button switches between 修改 and 保存; the summary is sent only on the second tap.
        detail.findViewById(R.id.btn_update).performClick();   // 修改
        ((EditText) detail.findViewById(R.id.ed_quality_inspection_summary)).setText("投诉处理偏慢，已通报");
        detail.findViewById(R.id.btn_update).performClick();   // 保存
        waitFor(() -> "投诉处理偏慢，已通报".equals(report.get("checkSummary").getAsString()));

        detail.findViewById(R.id.btn_ok).performClick();
        later();
        detail.findViewById(R.id.btn_submit).performClick();
        // The pass branch is chosen by default and needs a rectifier, which none was picked here.
        assertEquals("请选择整改人", latestToast());
        // A failure does not ask for a rectifier but does need an opinion, which the next submit
        // asks for.
        detail.findViewById(R.id.rb2).performClick();   // 不通过
        later();
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入审核意见", latestToast());
        ((EditText) detail.findViewById(R.id.et_quality_inspection_summary)).setText("评分依据不足");
        later();
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor(detail::isFinishing);
        // Failing verification removes the report from the server entirely.
        assertNull(report("阳光花园6月品检"));
        // The task list now has four rows, and the sent-back task is the third.
        RecyclerView tasks = list(open(hub, R.id.ll_quality_inspection_task), R.id.rcl_contacts, 4);   // the task is to do again
        assertEquals("阳光花园6月品检", text(TestSupport.row(tasks, 2), R.id.tv_standard));
    }

    @Test
    public void handlingFinishesOnlyWhenEveryContentIsRectifiedAndHandlersCanBeAdded() throws Exception {
        Activity reports = groupLevel(hub(TestSupport.logIn()), R.id.ll_quality_inspection_report);
        tab(reports, 1);
        RecyclerView list = list(reports, R.id.rcl_contacts, 1);
        Activity detail = detail(reports, 0);
        later();
        // Content 0 was never rectified, so finishing is refused and the status stays 2.
        detail.findViewById(R.id.btn_ok).performClick();   // 完成整改, with 前台接待礼仪规范 not rectified
        confirmDialog();
        waitFor(() -> "请先完成所有整改项".equals(latestToast()));
        JsonObject report = report("阳光花园5月品检");
        assertEquals("2", status(report));

        assertEquals("添加整改人", ((TextView) detail.findViewById(R.id.page_text_right)).getText().toString());
        // The entry checked just above opens a user picker for extra handlers.
        Activity handlers = open(detail, R.id.page_text_right);
        tapUser(handlers, "张三");
        // Tapping the same user again clears the selection, so the submit below finds no one.
        tapUser(handlers, "张三");   // and off again
        handlers.findViewById(R.id.btn_sunmit).performClick();
        assertEquals("请选择整改人", latestToast());
        tapUser(handlers, "张三");
        int pages = pages();
        // Counted first, because a successful add refreshes the list once.
        handlers.findViewById(R.id.btn_sunmit).performClick();
        waitFor(handlers::isFinishing);
        // The added handler joins admin instead of replacing them, which the row below shows as
        // two names.
        assertEquals(2, report.getAsJsonArray("handlerUserList").size());
        answered(PAGE, pages + 1);
        assertEquals("整改人：管理员,张三", text(TestSupport.row(list, 0), R.id.tv_type));
    }

    // ------------------------------------------------------------------ check reports

    @Test
    public void aCheckReportIsConfirmedAndLeavesTheList() throws Exception {
        // A check report is confirmed with the main button and 确定 rather than by acceptance.
        Activity hub = hub(TestSupport.logIn());
        Activity checks = groupLevel(hub, R.id.ll_quality_report_check);
        assertEquals("审核人：管理员", text(TestSupport.row(list(checks, R.id.rcl_contacts, 1), 0), R.id.tv_type));
        Activity detail = detail(checks, 0);
        assertEquals("确认", ((TextView) detail.findViewById(R.id.btn_ok)).getText().toString());
        later();
        detail.findViewById(R.id.btn_ok).performClick();
        confirmDialog();
        waitFor(detail::isFinishing);
        // Confirmation is stored separately from reportStatus, as confirmStatus "1".
        assertEquals("1", report("阳光花园6月品检").get("confirmStatus").getAsString());

        // Reopening waits for just the two opening requests, without a level switch.
        int before = pages();
        Activity again = open(hub, R.id.ll_quality_report_check);
        answered(PAGE, before + 2);
        // The level chosen before is kept when the list is reopened, so the confirmed report must
        // be gone from 集团级 itself.
        assertEquals("集团级", ((TextView) again.findViewById(R.id.page_text_right)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_empty).getVisibility());
    }

    // ------------------------------------------------------------------ hand-overs

    @Test
    public void aTaskHandedToAnotherShowsInTheTransferRecords() throws Exception {
        Activity hub = hub(TestSupport.logIn());
        Activity tasks = open(hub, R.id.ll_quality_inspection_task);
        // The task list also makes two requests on opening, and both must land before selecting.
        TestSupport.waitForAnswers("GET quality/task/info/page", 2);
        RecyclerView list = list(tasks, R.id.rcl_contacts, 3);
        // Turns the list into selection mode; the checkbox and the transfer entry used below
        // appear with it.
        tasks.findViewById(R.id.page_text_right).performClick();   // 转派
        TestSupport.row(list, 0).findViewById(R.id.imgCheck).performClick();
        Activity picker = open(tasks, R.id.tvTransfer);
        tapUser(picker, "张三");
        picker.findViewById(R.id.btn_sunmit).performClick();
        // The transfer is only sent after the picker's confirmation dialog, found by its
        // "transfer" tag.
        Patrol.dialog(picker, "transfer").findViewById(R.id.tvConfirm).performClick();
        waitFor(picker::isFinishing);

        // One record is expected, for the first task (阳光花园7月品检) handed to 张三.
        RecyclerView records = list(open(hub, R.id.ll_quality_tranfer_record), R.id.rcl_contacts, 1);
        View record = TestSupport.row(records, 0);
        assertEquals("阳光花园7月品检", text(record, R.id.tv_standard));
        assertEquals("张三", text(record, R.id.tv_checker));
        record.performClick();
        // Tapping a record shows its hand-over log in a dialog; the newest entry is labelled 最新.
        RecyclerView logs = ShadowDialog.getLatestDialog().findViewById(R.id.recycleview);
        waitFor(() -> logs.getAdapter().getItemCount() == 1);
        View log = TestSupport.row(logs, 0);
        assertEquals("最新", text(log, R.id.tv_num));
        assertEquals("原责任人：管理员", text(log, R.id.tv_old));
        assertEquals("转派指定人：张三", text(log, R.id.tv_new));
        assertEquals("转派人：管理员", text(log, R.id.tv_tranfer));
    }

    /**
     * Unlike the task list, the 待整改 tab offers 转派 directly in the title bar.
     */
    @Test
    public void aReportToRectifyIsHandedToAnother() throws Exception {
        Activity reports = groupLevel(hub(TestSupport.logIn()), R.id.ll_quality_inspection_report);
        tab(reports, 1);
        RecyclerView list = list(reports, R.id.rcl_contacts, 1);
        TextView transfer = reports.findViewById(R.id.page_text_right);
        assertEquals(View.VISIBLE, transfer.getVisibility());
        assertEquals("转派", transfer.getText().toString());
        transfer.performClick();
        TestSupport.row(list, 0).findViewById(R.id.imgCheck).performClick();
        Activity picker = open(reports, R.id.tvTransfer);
        tapUser(picker, "张三");
        int pages = pages();
        // Here the confirmation dialog comes straight after the user tap, with no submit in
        // between.
        Patrol.dialog(picker, "transfer").findViewById(R.id.tvConfirm).performClick();
        waitFor(picker::isFinishing);
        // The server's handleUserId becomes "1002" after 张三 is picked.
        assertEquals("1002", report("阳光花园5月品检").get("handleUserId").getAsString());

        answered(PAGE, pages + 1);   // the transfer moved the list to 待审核
        // Back on 待整改, the refreshed row names the new handler alone.
        tab(reports, 1);
        assertEquals("整改人：张三", text(TestSupport.row(list, 0), R.id.tv_type));
    }
}
