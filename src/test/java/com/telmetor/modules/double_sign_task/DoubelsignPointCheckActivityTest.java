/*
 * Opens the task 园区管理巡签 online, scans its lobby point and checks the form's rules. A code without
 * a point id and a code with another point's id are both refused, and submitting without a sign
 * type is refused too. The test then fills and submits the form and checks the server's modules:
 * the point is marked complete on task 7101, and the newest sign record holds the content, urgency
 * and a stored photo. The points list must then show the lobby as signed.
 */
package com.telmetor.modules.double_sign_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import server.DoubleSignModule;
import server.PatrolModule;

/** Checking a double-sign task's scanned point online: the form's rules, then the sign kept. */
public class DoubelsignPointCheckActivityTest extends AppTest {

    @Test
    public void aScannedPointIsSignedWithItsResultPhotoAndUrgency() throws Exception {
        Activity points = DoubleSign.openTask(DoubleSign.openTasks(TestSupport.logIn()), "园区管理巡签");
        DoubleSign.scan(points, "1号楼大堂", "{\"type\":\"综合巡逻\"}");   // a code with no point id
        assertEquals("签到二维码不匹配", TestSupport.latestToast());
        // Point 202 is another point, so this code is refused just like the code without an id.
        DoubleSign.scan(points, "1号楼大堂", "{\"id\":202,\"type\":\"综合巡逻\"}");
        assertEquals("签到二维码不匹配", TestSupport.latestToast());
        DoubleSign.scan(points, "1号楼大堂", "{\"id\":201,\"type\":\"综合巡逻\"}");
        // Only id 201 matches the lobby's row, so this scan starts the check form.
        Activity check = TestSupport.next(points);
        assertEquals("阳光花园1号楼一层", ((TextView) check.findViewById(R.id.tvSignLocation)).getText().toString());

        // The row is only waited for, not tapped, so no sign type is chosen yet when the form is
        // submitted next.
        DoubleSign.row(check, R.id.rcl_contacts_no, R.id.checkBox4, "正常");
        Patrol.later();
        TestSupport.pastDoubleTapGuard();
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择巡签类型", TestSupport.latestToast());

        DoubleSign.fill(check, "正常", "大堂整洁，消防通道畅通", 2);
        DoubleSign.submit(check);

        // The first point of task 7101 is expected to be the lobby, now with completeStatus 1.
        JsonObject lobby = server.module(PatrolModule.class).task(7101).getAsJsonArray("points").get(0).getAsJsonObject();
        assertEquals("1", lobby.get("completeStatus").getAsString());
        List<JsonObject> signs = server.module(DoubleSignModule.class).records();
        // The newest record is taken as the one just made, so any earlier seed records do not
        // matter.
        JsonObject sign = signs.get(signs.size() - 1);
        assertEquals("7101", sign.get("taskId").getAsString());
        assertEquals("大堂整洁，消防通道畅通", sign.get("signContent").getAsString());
        assertEquals("2", sign.get("urgencyGrade").getAsString());
        // The record's first picture id must point to bytes the server actually received, showing
        // the photo upload finished before the sign was saved.
        assertNotNull(server.attachmentBytes(sign.getAsJsonArray("signPicIdList").get(0).getAsString()));
        // The row is found by its status 已巡签 and then checked by name, so the status belongs to
        // the lobby row.
        TextView signed = DoubleSign.row(points, R.id.rcl_contacts, R.id.tv_status, "已巡签").findViewById(R.id.tv_name);
        assertEquals("1号楼大堂", signed.getText().toString());
    }
}
