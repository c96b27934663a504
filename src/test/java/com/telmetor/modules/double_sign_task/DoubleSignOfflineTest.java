/*
 * Follows one point of a download-then-sign flow that runs without a network. It checks what the
 * greenDAO store holds after the offline submit, and that the point opens from the stored record.
 * Once the network is back, the to-do row's 上传 button sends the sign. The server's sign list must
 * grow by exactly one, carrying the content, the offline flag and a stored photo. The local row
 * must then turn synchronous.
 */
package com.telmetor.modules.double_sign_task;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.bean.DoublesignPosition;
import com.evvaren.housekeeper.greendao.gen.DaoSession;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.DoubleSignModule;
import server.PatrolModule;

/**
 * Download, sign a point without a network and open the stored sign,
 * upload when it is back: the server then holds the checked point and its sign with the photo.
 */
public class DoubleSignOfflineTest extends AppTest {

    @Test
    public void aPointSignedOfflineReachesTheServerOnUpload() throws Exception {
        MainActivity main = TestSupport.logIn();
        // The task data has to be on the device before the network is turned off.
        DoubleSign.download(main);
        Patrol.network(false);
        Activity points = DoubleSign.openTask(DoubleSign.openTasks(main), "园区管理巡签");
        DoubleSign.scan(points, "1号楼大堂", "{\"id\":201,\"type\":\"综合巡逻\"}");
        Activity check = TestSupport.next(points);
        DoubleSign.fill(check, "正常", "夜间照明正常", 1);
        DoubleSign.submit(check);
        DaoSession dao = App.getDaoInstant();
        // Key 71011 is the stored position for the lobby point signed above.
        DoublesignPosition stored = dao.getDoublesignPositionDao().load(71011L);
        assertEquals("1", stored.completeStatus);
        // synchronous stays false until an upload succeeds; it is checked again once the upload is
        // done.
        assertFalse(stored.synchronous);
        // the point now reads as signed, and opens the sign as stored on the device
        DoubleSign.row(points, R.id.rcl_contacts, R.id.tv_status, "已巡签").performClick();
        Activity detail = TestSupport.next(points);
        // The detail fills asynchronously, so the handler name is awaited before the other fields
        // are read.
        waitFor(() -> "管理员".contentEquals(((TextView) detail.findViewById(R.id.tv_double_sign_name)).getText()));
        assertEquals("阳光花园1号楼一层", ((TextView) detail.findViewById(R.id.tv_double_sign_addr)).getText().toString());
        assertEquals("计划", ((TextView) detail.findViewById(R.id.tv_dept_name)).getText().toString());
        DoubleSignModule doubleSign = server.module(DoubleSignModule.class);
        // Counts the server's records before the upload, so the new sign can be found at index
        // signs.
        int signs = doubleSign.records().size();

        // the to-do row's 上传, which MineFragment handles
        Patrol.network(true);
        TestSupport.todoButton(main, "管理者巡签", "上传").performClick();
        // Exactly one record is added by the upload.
        waitFor(() -> doubleSign.records().size() == signs + 1);
        JsonObject lobby = server.module(PatrolModule.class).task(7101).getAsJsonArray("points").get(0).getAsJsonObject();
        assertEquals("1", lobby.get("completeStatus").getAsString());
        JsonObject sign = doubleSign.records().get(signs);
        assertEquals("夜间照明正常", sign.get("signContent").getAsString());
        // The upload marks the sign as taken offline with "1".
        assertEquals("1", sign.get("offline").getAsString());
        // The first picture id must resolve to bytes the server stored, so the photo was uploaded
        // along with the sign.
        assertNotNull(server.attachmentBytes(sign.getAsJsonArray("signPicIdList").get(0).getAsString()));
        // The local row is updated asynchronously after the upload, so the test waits for the
        // flag.
        waitFor(() -> dao.getDoublesignPositionDao().load(71011L).synchronous);
    }
}
