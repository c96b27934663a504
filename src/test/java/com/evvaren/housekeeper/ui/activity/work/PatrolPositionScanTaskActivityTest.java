/*
 * Opens the point screen directly for id "201", the point the patrol tests scan as 1号楼大堂. It then
 * checks the screen's today tab, its records tab, the more menu's 全部记录 list, and the 报问题 form.
 * Each menu tap opens the popup again, and TestSupport.next picks up the screen that tap starts.
 */
package com.evvaren.housekeeper.ui.activity.work;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.evvaren.housekeeper.ui.activity.todo.PatrolPositionListActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.PatrolModule;

/**
 * A point's tasks and records, and a problem reported there. Nothing in the tree starts
 * this screen; the test opens it for point 201 as a scanned point would.
 */
public class PatrolPositionScanTaskActivityTest extends AppTest {

    /**
     * The popup is found through the application, not the activity. The entry number is passed as
     * both position and id.
     */
    private static void menu(Activity screen, int item) {
        screen.findViewById(R.id.page_text_right).performClick();
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        lv.performItemClick(null, item, item);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePointsTasksRecordsAndTakesAReport() throws Exception {
        MainActivity main = TestSupport.logIn();
        // The id is passed as the String "201", not as a number.
        Activity screen = TestSupport.start(new Intent(main, PatrolPositionScanTaskActivity.class).putExtra("id", "201"));
        TextView name = screen.findViewById(R.id.tvName);
        waitFor(() -> "1号楼大堂".contentEquals(name.getText()));
        RecyclerView rv = screen.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 3); // today's heading and its two tasks
        assertEquals("早班巡逻", text(TestSupport.row(rv, 1), R.id.tvName));

        ((TabLayout) screen.findViewById(R.id.tl)).getTabAt(1).select();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Tab 1 lists the point's one record, from 午间巡逻.
        assertEquals("午间巡逻", text(TestSupport.row(rv, 0), R.id.tvName));
        // Tapping the record starts PatrolPositionListActivity. Only the launch is checked.
        TestSupport.row(rv, 0).findViewById(R.id.rlContainer).performClick();
        assertEquals(PatrolPositionListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        menu(screen, 1); // 全部记录
        Activity records = TestSupport.next(screen);
        RecyclerView byDay = records.findViewById(R.id.rv);
        // Two rows: a day heading and the one record, so row 1 is the record.
        waitFor(() -> byDay.getAdapter().getItemCount() == 2);
        assertEquals("午间巡逻", text(TestSupport.row(byDay, 1), R.id.tvName));

        menu(screen, 0); // 报问题
        Activity report = TestSupport.next(screen);
        ((EditText) report.findViewById(R.id.etContent)).setText("大堂地面湿滑");
        // With no source picked, submit only shows a toast.
        report.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择请求来源", TestSupport.latestToast());
        Patrol.later();
        report.findViewById(R.id.llSource).performClick();
        Patrol.pick(1); // 业主来电
        Patrol.later();
        report.findViewById(R.id.tvSubmit).performClick();
        waitFor(report::isFinishing);
        JsonObject order = server.module(PatrolModule.class).workOrders().get(0);
        // Wheel entry 1 reaches the server as reqSourceId 2. reportPlace is not typed on the form;
        // it comes back as the point's place, 阳光花园1号楼一层.
        assertEquals(2, order.get("reqSourceId").getAsLong());
        assertEquals("阳光花园1号楼一层", order.get("reportPlace").getAsString());
    }
}
