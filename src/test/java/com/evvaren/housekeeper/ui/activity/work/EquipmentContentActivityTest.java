/*
 * Tests the device screen reached by scanning device 3001's code from the workbench. It covers the
 * screen's task and record tabs, the more menu's 全部记录 list, and the 设备报修 form, whose work order
 * lands in the server's patrol module. scanDevice and menu are the shared steps. menu waits past
 * the double-tap guard before tapping the title bar, because both tests reach it soon after other
 * taps.
 */
package com.evvaren.housekeeper.ui.activity.work;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.activity.todo.Equipment;
import com.evvaren.housekeeper.ui.activity.todo.EquipmentInfoActivity;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.PatrolModule;

/**
 * A scanned device, from the workbench's 扫一扫 and a code of type 设备巡检: the device,
 * its tasks, its records and all of them by month; a repair of it.
 */
public class EquipmentContentActivityTest extends AppTest {

    /**
     * Reads the text under any view, such as a row or a tab's custom view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text under an activity's decor view, so whole screens and rows share one call
     * shape.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static Activity scanDevice() throws Exception {
        // Equipment.code(3001) builds the content the workbench scanner returns. The device's name
        // appearing marks that its data has loaded.
        Activity device = TestSupport.scanFromWorkbench(TestSupport.logIn(), Equipment.code(3001));
        waitFor(() -> "1号楼1号电梯".equals(text(device, R.id.tvName)));
        return device;
    }

    /** Taps the title bar's more menu and the entry at that position; the screen it opens. */
    private static Activity menu(Activity device, int item) throws InterruptedException {
        Patrol.later();
        device.findViewById(R.id.page_text_right).performClick();
        // The menu lives in a popup window, outside the activity's views, so it is found through
        // the application's latest popup. The same number is passed as position and id to tap that
        // entry.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        menu.performItemClick(null, item, item);
        return TestSupport.next(device);
    }

    @Test
    public void showsTheScannedDeviceItsTasksAndItsRecords() throws Exception {
        Activity device = scanDevice();
        assertEquals("正常", text(device, R.id.tvStatus));
        assertEquals("DT-001\t阳光花园1号楼", text(device, R.id.tvLocation));
        RecyclerView rv = device.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2); // today's heading and the user's task
        assertEquals("设备巡检", text(TestSupport.row(rv, 1), R.id.tvType));
        // Only the launch of EquipmentInfoActivity is checked. The started screen is not created.
        TestSupport.row(rv, 1).findViewById(R.id.rlContainer).performClick();
        assertEquals(EquipmentInfoActivity.class.getName(),
                shadowOf(device).getNextStartedActivity().getComponent().getClassName());

        ((TabLayout) device.findViewById(R.id.tl)).getTabAt(1).select();
        // Tab 1 holds the records: a single 检查正常 one.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("检查正常", text(TestSupport.row(rv, 0), R.id.tvStatus));
        // The tab's custom view carries a badge with the record count, 1.
        assertEquals("1", text(((TabLayout) device.findViewById(R.id.tl)).getTabAt(1).getCustomView(), R.id.tv_message));

        Activity all = menu(device, 2); // 全部记录
        RecyclerView months = all.findViewById(R.id.rv);
        waitFor(() -> months.getAdapter().getItemCount() == 4); // two months, a record in each
        // Row 3 is the second month's record, the one marked 有故障.
        assertEquals("有故障", text(TestSupport.row(months, 3), R.id.tvStatus));
    }

    @Test
    public void aRepairOfTheScannedDeviceBecomesAWorkOrder() throws Exception {
        Activity report = menu(scanDevice(), 1); // 设备报修
        // The view tvEquipmentStatus holds the device code, DT-001.
        assertEquals("DT-001", text(report, R.id.tvEquipmentStatus));
        // Waits until the form has requested the request-source list that the picker below offers.
        waitFor(() -> server.requests().contains("GET wkorder/conf/req/source/select"));
        ((EditText) report.findViewById(R.id.etContent)).setText("轿厢照明不亮");
        Patrol.later();
        report.findViewById(R.id.tvSubmit).performClick();
        // The first submit, with no source picked, is refused with a toast.
        assertEquals("请选择请求来源", TestSupport.latestToast());
        Patrol.later();
        report.findViewById(R.id.llSource).performClick();
        // Wheel entry 0 reaches the server as reqSourceId 1.
        Patrol.pick(0);
        Patrol.later();
        report.findViewById(R.id.tvSubmit).performClick();
        waitFor(report::isFinishing);
        JsonObject order = server.module(PatrolModule.class).workOrders().get(0);
        assertEquals("轿厢照明不亮", order.get("taskContent").getAsString());
        assertEquals("device", order.get("thirdSystem").getAsString());
        // The order is tied to the scanned device by thirdSystem device and repairDeviceId 3001.
        assertEquals(3001, order.get("repairDeviceId").getAsLong());
        assertEquals(1, order.get("reqSourceId").getAsLong());
    }
}
