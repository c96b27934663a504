/*
 * Drives one offline round trip through the patrol screens. The to-do row's 下载 fills the local
 * database. The network is then switched off while a point is scanned, answered, marked with a
 * problem and photographed, a report is filed, and the task is submitted. 上传 runs once the network
 * is back on. Each step gets its next activity through TestSupport.next, and Patrol.later comes
 * before each submit tap to get past the screens' double-tap guard. The closing assertions read
 * both the server's patrol module and the local DAO flags.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.bean.WorkOrder;
import com.evvaren.housekeeper.greendao.gen.DaoSession;
import com.evvaren.housekeeper.ui.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.PatrolModule;

/**
 * Download, work without a network, upload when it is back: the
 * server then holds the checked point, the finished task and the report.
 */
public class PatrolOfflineTest extends AppTest {

    @Test
    public void workDoneOfflineReachesTheServerOnUpload() throws Exception {
        MainActivity main = TestSupport.logIn();
        Patrol.download(main);
        DaoSession dao = App.getDaoInstant();
        // Patrol.download waits for the toast and for all three tables to be filled, so these
        // counts are read after the download is done.
        assertEquals(3, dao.getPatrolTaskDao().count());
        assertEquals(2, dao.getUserInfoDao().count());

        // From here on, saves go to the local database. The list is opened from the already
        // logged-in main screen rather than through Patrol.openList, which logs in again.
        Patrol.network(false);
        ComprehensivePatrolActivity list = (ComprehensivePatrolActivity) TestSupport.openTodoRow(main, "基层巡签");
        Activity points = Patrol.openTask(list, "早班巡逻");
        Patrol.scan(points, "1号楼大堂", "{\"id\":201,\"type\":\"综合巡逻\"}");
        // answerAllOk returns the check screen that follows the inspect items.
        Activity check = Patrol.answerAllOk(TestSupport.next(points));
        ((EditText) check.findViewById(R.id.etContent)).setText("灭火器缺一具");
        check.findViewById(R.id.rbError).performClick();
        Patrol.takePhoto(check);
        Patrol.later();
        check.findViewById(R.id.tvSubmit).performClick();
        waitFor(check::isFinishing);

        Patrol.later();
        Patrol.pointRow(points, "1号楼大堂").findViewById(R.id.tvReport).performClick();
        Activity report = TestSupport.next(points);
        ((EditText) report.findViewById(R.id.etContent)).setText("补充一具灭火器");
        Patrol.pickHandler(report, "张三");
        Patrol.later();
        report.findViewById(R.id.tvSubmit).performClick();
        waitFor(report::isFinishing);
        // The report is kept locally with the picked handler's id: 1002 for 张三, the same value the
        // server sees after upload.
        WorkOrder stored = dao.getWorkOrderDao().loadAll().get(0);
        assertEquals(Long.valueOf(1002), stored.handleUserId);

        Patrol.later();
        // Submitting the whole task while offline closes the points screen.
        points.findViewById(R.id.tvSubmit).performClick();
        waitFor(points::isFinishing);

        Patrol.network(true);
        // Upload is tapped only after network(true). Waiting for the single work order on the
        // server is what marks the upload as done before task 7001 is read.
        TestSupport.todoButton(main, "基层巡签", "上传").performClick();
        PatrolModule patrol = server.module(PatrolModule.class);
        waitFor(() -> patrol.workOrders().size() == 1);
        JsonObject task = patrol.task(7001);
        assertEquals(2, task.get("taskStatus").getAsInt());
        JsonObject lobby = task.getAsJsonArray("points").get(0).getAsJsonObject();
        assertEquals("1", lobby.get("completeStatus").getAsString());
        assertEquals("2", lobby.get("checkStatus").getAsString());
        assertEquals("灭火器缺一具", lobby.get("remark").getAsString());
        assertNotNull(server.attachmentBytes(lobby.getAsJsonArray("images").get(0).getAsJsonObject().get("attachId").getAsString()));
        JsonObject order = patrol.workOrders().get(0);
        assertEquals("补充一具灭火器", order.get("taskContent").getAsString());
        assertEquals(7001, order.get("thirdBusinessId").getAsLong());
        assertEquals(1002, order.get("handleUserId").getAsLong());
        // Both local rows are flagged synchronous after upload. The point row 70011 is waited on,
        // then the task row 7001 is checked directly.
        waitFor(() -> dao.getPatrolPositionDao().load(70011L).synchronous);
        assertTrue(dao.getPatrolTaskDao().load(7001L).synchronous);
    }
}
