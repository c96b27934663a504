/*
 * Covers one offline maintenance of task 5001 end to end. The download fills the local greenDAO
 * task table, and Patrol.network switches the network off. The check is then done from the stored
 * tasks, and once the network is back the 上传 button on the to-do row sends it. Local and server
 * state are compared at each stage: the local row's synchronous flag stays false until the upload,
 * and the server task stays at status 1 until it moves to 2. A last tap checks that nothing is
 * left to upload.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.greendao.gen.EquipmentMaintenanceTaskDao;
import com.evvaren.housekeeper.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.EquipmentModule;

/**
 * Download, maintain without a network, upload when it is back: the
 * server then holds the check with its items and photo, all from the to-do row 设备维保.
 */
public class EquipmentOfflineTest extends AppTest {

    @Test
    public void aMaintenanceDoneOfflineReachesTheServerOnUpload() throws Exception {
        MainActivity main = TestSupport.logIn();
        Equipment.download(main);
        EquipmentMaintenanceTaskDao dao = App.getDaoInstant().getEquipmentMaintenanceTaskDao();
        // The download stores three tasks. Task 5002 keeps its position-check flag and its
        // check-item template text.
        assertEquals(3, dao.count());
        EquipmentMaintenanceTask pump = dao.load(5002L);
        assertTrue(pump.positionCheck);
        assertTrue(pump.templateText.contains("泵体无渗漏"));

        Patrol.network(false);
        // The list opens with the network off, so its rows, the overdue 1号配电柜 included, come from
        // the downloaded tasks.
        Activity list = TestSupport.openTodoRow(main, "设备维保");
        Equipment.taskRow(list, "1号楼1号电梯");
        TabLayout tabs = list.findViewById(R.id.tl);
        tabs.getTabAt(1).select();
        View overdue = Equipment.taskRow(list, "1号配电柜");
        assertTrue(((TextView) overdue.findViewById(R.id.tvTime)).getText().toString().startsWith("超时"));
        tabs.getTabAt(0).select();
        // The text item is answered 52, which is read back below as the second inspect's result.
        Activity check = Equipment.check(list, "1号楼1号电梯", 3001, "52", "门锁复位后运行正常");
        Equipment.takePhoto(check);
        Patrol.later();
        check.findViewById(R.id.tvSubmit).performClick();
        waitFor(check::isFinishing);
        // Saving offline leaves the local row unsynchronised and the server task at status 1,
        // while the list drops the finished lift task.
        assertFalse(dao.load(5001L).synchronous);
        waitFor(() -> Equipment.listed(list, "生活水泵") && !Equipment.listed(list, "1号楼1号电梯"));
        assertEquals(1, server.module(EquipmentModule.class).task(5001).get("taskStatus").getAsInt());

        Patrol.network(true);
        TextView upload = TestSupport.todoButton(main, "设备维保", "上传");
        upload.performClick();
        EquipmentModule equipment = server.module(EquipmentModule.class);
        // The upload moves task 5001 to status 2 and carries the offline result, the answers and
        // the photo.
        waitFor(() -> equipment.task(5001).get("taskStatus").getAsInt() == 2);
        JsonObject task = equipment.task(5001);
        assertEquals("门锁复位后运行正常", task.get("checkResult").getAsString());
        // With no state chosen, checkStatus arrives as "1", against "2" in the online test where
        // rbStop was picked.
        assertEquals("1", task.get("checkStatus").getAsString());
        JsonArray inspects = task.getAsJsonArray("inspects");
        assertEquals("正常", inspects.get(0).getAsJsonObject().get("checkResult").getAsString());
        assertEquals("52", inspects.get(1).getAsJsonObject().get("checkResult").getAsString());
        assertNotNull(server.attachmentBytes(task.getAsJsonArray("imgs").get(0).getAsJsonObject().get("attachId").getAsString()));
        // The local row is marked synchronous only once the upload has gone through.
        waitFor(() -> dao.load(5001L).synchronous);

        Thread.sleep(2000); // past the upload's guard against a second tap
        upload.performClick(); // the button still reads 上传 until the row is drawn again
        // With every task synchronous, a second upload reports that no task needs uploading.
        waitFor(() -> "没有需要上传的任务".equals(TestSupport.latestToast()));
    }
}
