/*
 * Drives the 整改验收 work item end to end and checks both the list screens and the records held by
 * the server's QualityCheckModule. Every test starts from open(), which logs in and opens the item
 * afresh. audit() fills a valid acceptance for the first pending row and leaves submission to the
 * caller, so one setup serves both pass (btn_1) and fail (btn_2). Server state is read through
 * rectification(id) only after the acceptance screen is finishing. That is the point where the
 * submission has returned.
 */
package com.telmetor.modules.rectification_and_acceptance;

import static com.evvaren.housekeeper.TestSupport.latestToast;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static com.telmetor.modules.quality_check.QualityCheckTest.rows;
import static com.telmetor.modules.quality_check.QualityCheckTest.tab;
import static com.telmetor.modules.quality_check.QualityCheckTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;


import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.google.gson.JsonObject;
import com.telmetor.modules.quality_check.QualityCheckTest;

import org.junit.Test;

import server.QualityCheckModule;

/** 整改验收 (and 品质核查's hand-over of a rectification), from the workbench's item 整改验收. */
public class RectifyAndAcceptanceTest extends AppTest {

    /**
     * Logs in again on every call, so each test gets its own list screen and server state.
     */
    private static Activity open() throws Exception {
        return TestSupport.openWorkItem(TestSupport.logIn(), "整改验收");
    }

    /**
     * Reads the server's current record for that id. The tests use 9001, the rectification that
     * the pending tab starts with.
     */
    private JsonObject rectification(long id) {
        return server.module(QualityCheckModule.class).rectification(id);
    }

    /** The acceptance of the first rectification still to accept, with an opinion and a photo. */
    private static Activity audit(Activity list) throws Exception {
        // The content text is checked before row 0 is tapped, so the acceptance opens for the
        // expected rectification.
        TestSupport.row(rows(list, R.id.rcl_contacts, R.id.tv_verifyContent, "通道畅通 堆放杂物"), 0).performClick();
        Activity audit = TestSupport.next(list);
        ((EditText) audit.findViewById(R.id.et_remarks)).setText("杂物已清走");
        GridView photos = audit.findViewById(R.id.mgv_img);
        // Tapping the grid's first cell starts photo picking, and QualityCheckTest.pickPhoto
        // completes it. Without a photo, submission stops with 请选择上传照片.
        photos.getAdapter().getView(0, null, photos).performClick();
        QualityCheckTest.pickPhoto(audit);
        return audit;
    }

    @Test
    public void theRectificationsToAcceptAndTheAcceptedOnes() throws Exception {
        Activity list = open();
        View row = TestSupport.row(rows(list, R.id.rcl_contacts, R.id.tv_theme, "阳光花园7月品质核查"), 0);
        assertEquals("已整改", text(row, R.id.tv_state));
        assertEquals("整改人：张三", text(row, R.id.tv_verifyCorrector));
        // Tab index 1 is the accepted list, where rows show 已验收 and the acceptor.
        tab(list, 1);
        row = TestSupport.row(rows(list, R.id.rcl_contacts, R.id.tv_verifyContent, "分类投放 混投"), 0);
        assertEquals("已验收", text(row, R.id.tv_state));
        assertEquals("验收人：管理员", text(row, R.id.tv_verifyCorrector));
    }

    @Test
    public void anAcceptedRectificationMovesToTheAcceptedTab() throws Exception {
        Activity list = open();
        TestSupport.row(rows(list, R.id.rcl_contacts, R.id.tv_theme, "阳光花园7月品质核查"), 0).performClick();
        Activity audit = TestSupport.next(list);
        // Validation runs in a fixed order: the opinion is checked first, then the photo. Each
        // empty field gives its own toast.
        audit.findViewById(R.id.btn_1).performClick();
        assertEquals("请输入验收意见", latestToast());
        ((EditText) audit.findViewById(R.id.et_remarks)).setText("杂物已清走");
        audit.findViewById(R.id.btn_1).performClick();
        assertEquals("请选择上传照片", latestToast());
        // This half-filled screen is closed so that audit() can open and fill a fresh one.
        audit.finish();

        Activity again = audit(list);
        again.findViewById(R.id.btn_1).performClick();
        // The screen finishes only after the submission returns, so the server's record can be
        // read safely after this wait.
        waitFor(again::isFinishing);
        JsonObject accepted = rectification(9001);
        assertEquals("3", accepted.get("rectificationStatus").getAsString());
        assertEquals("杂物已清走", accepted.get("checkRemark").getAsString());
        // The first checkImgs entry's attachId must resolve to bytes the server stored, proving
        // the photo was uploaded.
        assertNotNull(server.attachmentBytes(accepted.getAsJsonArray("checkImgs").get(0).getAsJsonObject().get("attachId").getAsString()));
        // The pending tab showing its empty view means 9001 was its only row.
        waitFor(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        tab(list, 1);
        rows(list, R.id.rcl_contacts, R.id.tv_verifyContent, "通道畅通 堆放杂物 分类投放 混投");
    }

    @Test
    public void aRectificationSentBackIsToRectifyAgain() throws Exception {
        Activity list = open();
        Activity audit = audit(list);
        audit.findViewById(R.id.btn_2).performClick();   // 不通过
        waitFor(audit::isFinishing);
        // After a send-back the server status is "1" rather than the "3" set by acceptance.
        assertEquals("1", rectification(9001).get("rectificationStatus").getAsString());
        // The list refreshes asynchronously, so the test polls until row 0 shows 未整改 again.
        waitFor(() -> "未整改".equals(text(TestSupport.row(list.findViewById(R.id.rcl_contacts), 0), R.id.tv_state)));
    }

    @Test
    public void anAcceptedRectificationsDetail() throws Exception {
        Activity list = open();
        rows(list, R.id.rcl_contacts, R.id.tv_verifyContent, "通道畅通 堆放杂物");   // the first tab's answer is in
        tab(list, 1);
        TestSupport.row(rows(list, R.id.rcl_contacts, R.id.tv_verifyContent, "分类投放 混投"), 0).performClick();
        Activity detail = TestSupport.next(list);
        rows(detail, R.id.rcl_rectify_detail, R.id.tv_name, "分类投放");
        // The decor view lets the View-based text() helper search the whole detail screen.
        View screen = detail.getWindow().getDecorView();
        assertEquals("阳光花园", text(screen, R.id.tv_project));
        assertEquals("张三", text(screen, R.id.tv_rectify_processor));
        assertEquals("管理员", text(screen, R.id.tv_rectify_acceptor));
        assertEquals("已分类投放", text(screen, R.id.tv_remarks_tip));
    }

    @Test
    public void aRectificationHandedToAnotherLeavesTheList() throws Exception {
        Activity list = open();
        QualityCheckTest.handOver(list, rows(list, R.id.rcl_contacts, R.id.tv_theme, "阳光花园7月品质核查"), 0);
        // Handing over sets the server's checkUserId to the chosen user, and the row then leaves
        // this user's pending list.
        assertEquals("1002", rectification(9001).get("checkUserId").getAsString());
        waitFor(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
