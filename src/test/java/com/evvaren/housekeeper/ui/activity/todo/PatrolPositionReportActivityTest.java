/*
 * Files a 报事报修 report from point 1号楼大堂 of 午间巡逻, a task found on the list's tab index 3. It then
 * checks the work order that the server's patrol module receives. The required description is
 * tested first. Then the urgency, a picked photo and a handler are filled in before the final
 * submit.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import server.PatrolModule;

/** 报事报修 from a checked point of a finished task: a work order with a photo and a handler. */
public class PatrolPositionReportActivityTest extends AppTest {

    @Test
    public void aReportFromAPointBecomesAWorkOrder() throws Exception {
        ComprehensivePatrolActivity list = Patrol.openList();
        // Waiting for the default tab's 早班巡逻 row means the list has loaded before switching to tab
        // index 3.
        Patrol.taskRow(list, "早班巡逻");
        ((TabLayout) list.findViewById(R.id.tl)).getTabAt(3).select();
        Activity points = Patrol.openTask(list, "午间巡逻");
        Patrol.pointRow(points, "1号楼大堂").findViewById(R.id.tvReport).performClick();
        Activity report = TestSupport.next(points);

        Patrol.later();
        // An empty description is refused with a toast.
        report.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请描述情况", TestSupport.latestToast());
        ((EditText) report.findViewById(R.id.etContent)).setText("大堂吊灯损坏");
        // rb3 is the choice that the order later carries as urgencyGrade 3.
        report.findViewById(R.id.rb3).performClick();
        // The photo is a real three-byte file in the app's files dir, so the upload has bytes to
        // send. The image selector's result carries only its path.
        File photo = new File(report.getFilesDir(), "lamp.jpg");
        Files.write(photo.toPath(), new byte[]{4, 5, 6});
        GridView photos = report.findViewById(R.id.mgv);
        photos.getAdapter().getView(0, null, photos).performClick();
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImageSelector.SELECT_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Patrol.pickHandler(report, "张三");
        Patrol.later();
        report.findViewById(R.id.tvSubmit).performClick();
        waitFor(report::isFinishing);

        JsonObject order = server.module(PatrolModule.class).workOrders().get(0);
        assertEquals("大堂吊灯损坏", order.get("taskContent").getAsString());
        assertEquals("patrol", order.get("thirdSystem").getAsString());
        // 7005 is the id of the task the report came from, 午间巡逻.
        assertEquals(7005, order.get("thirdBusinessId").getAsLong());
        assertEquals(3, order.get("urgencyGrade").getAsInt());
        assertEquals(1002, order.get("handleUserId").getAsLong());
        // The first picture id in taskPicsList must resolve to stored bytes on the server.
        assertNotNull(server.attachmentBytes(order.getAsJsonArray("taskPicsList").get(0).getAsString()));
    }
}
