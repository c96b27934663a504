/*
 * Walks one point of 早班巡逻 through the online check. Each guard toast is checked before the step
 * that satisfies it. The test then reads what the server's patrol module stored for task 7001, and
 * finally submits the task.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.PatrolModule;

/** Checking a task's points online: scan, inspect items, photo and recording, finish. */
public class PatrolPositionCheckActivityTest extends AppTest {

    /**
     * Scan content that matches point 1号楼大堂. The same shape with id 202 is rejected below.
     */
    private static final String LOBBY = "{\"id\":201,\"type\":\"综合巡逻\"}";

    @Test
    public void aCheckedPointLetsTheTaskFinish() throws Exception {
        Activity points = Patrol.openTask(Patrol.openList(), "早班巡逻");
        Patrol.pointRow(points, "1号楼大堂");
        // Submitting the task before any point is checked only shows a toast.
        points.findViewById(R.id.tvSubmit).performClick();
        assertEquals("巡签点没有检查完！", TestSupport.latestToast());

        // A code for another point id gives the mismatch toast. The following scan with LOBBY is
        // the one whose screen TestSupport.next picks up.
        Patrol.scan(points, "1号楼大堂", "{\"id\":202,\"type\":\"综合巡逻\"}");
        assertEquals("签到二维码不匹配", TestSupport.latestToast());
        Patrol.scan(points, "1号楼大堂", LOBBY);
        Activity inspect = TestSupport.next(points);
        RecyclerView items = inspect.findViewById(R.id.lv);
        waitFor(() -> items.getAdapter().getItemCount() == 1);
        // There is one classify row and nothing is answered yet, so submit is refused.
        inspect.findViewById(R.id.tvSubmit).performClick();
        assertEquals("有未完成的检查项，请填写后提交", TestSupport.latestToast());
        Activity check = Patrol.answerAllOk(inspect);

        ((EditText) check.findViewById(R.id.etContent)).setText("通道畅通，灭火器齐全");
        Patrol.takePhoto(check);
        Patrol.record(check);
        Patrol.later();
        check.findViewById(R.id.tvSubmit).performClick();
        waitFor(check::isFinishing);

        PatrolModule patrol = server.module(PatrolModule.class);
        JsonObject lobby = patrol.task(7001).getAsJsonArray("points").get(0).getAsJsonObject();
        assertEquals("1", lobby.get("completeStatus").getAsString());
        assertEquals("通道畅通，灭火器齐全", lobby.get("remark").getAsString());
        // The single classify row reaches the server as two item entries, all answered 正常 by
        // answerAllOk.
        assertEquals(2, lobby.getAsJsonArray("items").size());
        String photo = lobby.getAsJsonArray("images").get(0).getAsJsonObject().get("attachId").getAsString();
        assertNotNull(server.attachmentBytes(photo));
        // The recording's attachment has bytes because Patrol.record wrote three into the
        // recorder's file.
        assertNotNull(server.attachmentBytes(lobby.get("recordingId").getAsString()));

        Patrol.later();
        points.findViewById(R.id.tvSubmit).performClick();
        waitFor(points::isFinishing);
        // The point is now checked, so the task submit is accepted and the task ends with
        // taskStatus 2.
        assertEquals(2, patrol.task(7001).get("taskStatus").getAsInt());
    }
}
