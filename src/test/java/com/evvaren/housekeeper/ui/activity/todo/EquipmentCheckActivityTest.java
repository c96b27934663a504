/*
 * Walks one online maintenance of device 3002 from scan to save. It checks each refusal on the
 * way: a wrong code, unanswered items, an empty description and a missing photo. The saved task
 * and device are then read from the server's EquipmentModule. Finally the test confirms that the
 * two earlier screens closed and that the list dropped the finished task.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;

import server.EquipmentModule;

/**
 * Maintaining a device online: its code is scanned, its check items answered, the record written
 * with a photo (its plan checks the position) and saved.
 */
public class EquipmentCheckActivityTest extends AppTest {

    @Test
    public void aSavedMaintenanceFinishesTheTaskAndGivesTheDeviceItsState() throws Exception {
        EquipmentMaintenanceActivity list = Equipment.openList();
        Equipment.scan(list, "生活水泵", Equipment.code(3001));
        // Code 3001 belongs to another device, so scanning it against 生活水泵 is refused with a
        // mismatch toast.
        assertEquals("二维码不匹配", TestSupport.latestToast());
        Patrol.later();
        Equipment.scan(list, "生活水泵", Equipment.code(3002));
        Activity info = TestSupport.next(list);
        assertEquals("故障", ((TextView) info.findViewById(R.id.tvEquipmentStatus)).getText().toString());
        // The info screen requests task 5002 from the server. The test waits for that request so
        // that the later steps run on the loaded task.
        waitFor(() -> server.requests().contains("GET equipment/patrol/task/5002"));

        Patrol.later();
        info.findViewById(R.id.tvSubmit).performClick();
        Activity items = TestSupport.next(info);
        Patrol.later();
        items.findViewById(R.id.tvSubmit).performClick();
        // Submitting before any item is answered is refused. Answer then marks every choice item
        // 正常, with null as the text for any text item.
        assertEquals("有未完成的检查项，请填写后提交", TestSupport.latestToast());
        Equipment.answer(items, true, null);
        Patrol.later();
        items.findViewById(R.id.tvSubmit).performClick();

        Activity check = TestSupport.next(items);
        Patrol.later();
        check.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请描述情况", TestSupport.latestToast());
        ((EditText) check.findViewById(R.id.etContent)).setText("更换密封圈后试运行");
        // The rbStop choice is what the assertions below read as checkStatus "2" and as status 2
        // on device 3002.
        check.findViewById(R.id.rbStop).performClick();
        Patrol.later();
        check.findViewById(R.id.tvSubmit).performClick();
        // This task's plan has position check on, so saving without a photo is refused.
        assertEquals("开启了位置检查必须上传图片", TestSupport.latestToast());
        Equipment.takePhoto(check);
        Patrol.later();
        check.findViewById(R.id.tvSubmit).performClick();
        waitFor(check::isFinishing);

        EquipmentModule equipment = server.module(EquipmentModule.class);
        JsonObject task = equipment.task(5002);
        // taskStatus 2 marks the task finished, and checkResult holds the description typed above.
        assertEquals(2, task.get("taskStatus").getAsInt());
        assertEquals("2", task.get("checkStatus").getAsString());
        assertEquals("更换密封圈后试运行", task.get("checkResult").getAsString());
        assertEquals("正常", task.getAsJsonArray("inspects").get(0).getAsJsonObject().get("checkResult").getAsString());
        // The first image's attachId must lead to bytes stored on the server, so the photo itself
        // was uploaded and not just named.
        assertNotNull(server.attachmentBytes(task.getAsJsonArray("imgs").get(0).getAsJsonObject().get("attachId").getAsString()));
        assertEquals(2, equipment.device(3002).get("status").getAsInt());
        // Saving also closes the info and items screens. The list then drops 生活水泵 and keeps
        // 1号楼1号电梯.
        waitFor(() -> info.isFinishing() && items.isFinishing()
                && Equipment.listed(list, "1号楼1号电梯") && !Equipment.listed(list, "生活水泵"));
    }
}
