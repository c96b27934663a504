/*
 * Drives the comprehensive patrol task list in Robolectric against the server that AppTest
 * provides. One test reads the rows and the four tab badges. One narrows the list by task type and
 * claims a task. One transfers the checked tasks to another user. Each test waits for named rows
 * through Patrol helpers before acting, because the rows are filled after the screen opens. The
 * server's PatrolModule is read afterwards to confirm the status and liables the screen sent.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;

import org.junit.Test;

import server.PatrolModule;

/** 基层巡签's task list: today's tasks and counts, claiming by type, transferring. */
public class ComprehensivePatrolActivityTest extends AppTest {

    /**
     * Reads the count from a tab's custom view. The tab must have a custom view, or the lookup
     * throws a NullPointerException.
     */
    private static String badge(TabLayout tabs, int tab) {
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Scans the adapter for a PatrolTask whose name matches exactly. Items of any other type are
     * skipped by the instanceof check, and an empty adapter gives false.
     */
    private static boolean listed(ComprehensivePatrolActivity list, String taskName) {
        ListView lv = list.findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof PatrolTask && taskName.equals(((PatrolTask) item).taskName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTodaysTasksAndTheirCounts() throws Exception {
        ComprehensivePatrolActivity list = Patrol.openList();
        View row = Patrol.taskRow(list, "早班巡逻");
        assertEquals("0", ((TextView) row.findViewById(R.id.tvNumber0)).getText().toString());
        assertEquals("1号楼大堂", ((TextView) row.findViewById(R.id.tvStart)).getText().toString());
        Patrol.taskRow(list, "园区设施巡查");
        TabLayout tabs = list.findViewById(R.id.tl);
        // Only the first badge is awaited. The test relies on the other three badges being filled
        // by the time it shows 2.
        waitFor(() -> "2".equals(badge(tabs, 0)));
        assertEquals("1", badge(tabs, 1));
        assertEquals("2", badge(tabs, 2));
        assertEquals("1", badge(tabs, 3));
        // A task from the day before must not appear, so the list holds only today's tasks.
        assertFalse(listed(list, "昨日车库巡逻"));
    }

    @Test
    public void aTaskOfTheChosenTypeIsClaimed() throws Exception {
        ComprehensivePatrolActivity list = Patrol.openList();
        Patrol.taskRow(list, "早班巡逻");
        ((TabLayout) list.findViewById(R.id.tl)).getTabAt(2).select();
        // Waiting for 夜间巡逻 confirms that the switch to tab 2 took effect before the type filter is
        // opened.
        Patrol.taskRow(list, "夜间巡逻");
        list.findViewById(R.id.tv_select_type).performClick();
        Patrol.pick(1); // 安全巡逻
        Patrol.taskRow(list, "白班巡逻");
        // Under type 1, 白班巡逻 appears and 夜间巡逻 drops out. Type 2 reverses this, so each type choice
        // both adds and removes rows.
        assertFalse(listed(list, "夜间巡逻"));
        list.findViewById(R.id.tv_select_type).performClick();
        Patrol.pick(2); // 设施巡查
        Patrol.taskRow(list, "夜间巡逻");
        assertFalse(listed(list, "白班巡逻"));

        Activity detail = Patrol.openTask(list, "夜间巡逻");
        TextView name = detail.findViewById(R.id.tv_taskName);
        // The detail screen fills its fields after opening, so the name is awaited before the
        // status is read.
        waitFor(() -> "夜间巡逻".contentEquals(name.getText()));
        assertEquals("待领取", ((TextView) detail.findViewById(R.id.tv_taskStatue)).getText().toString());
        ((Button) detail.findViewById(R.id.btn_ok)).performClick();
        // Claiming closes the detail screen, and only after that is the server's record checked.
        waitFor(detail::isFinishing);
        PatrolModule patrol = server.module(PatrolModule.class);
        // Task 7002 ends with status 1, and 1001 is the first entry of its liables.
        assertEquals(1, patrol.task(7002).get("taskStatus").getAsInt());
        assertEquals(1001, patrol.task(7002).getAsJsonArray("liables").get(0).getAsLong());
    }

    @Test
    public void checkedTasksAreTransferredToAnotherPatroller() throws Exception {
        ComprehensivePatrolActivity list = Patrol.openList();
        Patrol.taskRow(list, "早班巡逻");
        Patrol.taskRow(list, "园区设施巡查");
        // Enters the mode in which tasks are checked for transfer. Tapping 转派 before any task is
        // checked must only raise a toast.
        list.findViewById(R.id.page_text_right).performClick();
        Patrol.later();
        list.findViewById(R.id.tvTransfer).performClick();
        assertEquals("请选择转派的任务", TestSupport.latestToast());
        Patrol.later();
        list.findViewById(R.id.tvPatrolResult).performClick(); // 全选
        Patrol.later();
        list.findViewById(R.id.tvTransfer).performClick();

        // The contact screen is started for a result. The test takes that intent and launches the
        // screen itself so it can drive it.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity contacts = TestSupport.start(request);
        RecyclerView users = contacts.findViewById(R.id.rcl_contacts);
        // Two contacts are expected. 张三 is picked by name, not position, so the test does not
        // depend on their order.
        waitFor(() -> users.getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            View row = TestSupport.row(users, i);
            if ("张三".contentEquals(((TextView) row.findViewById(R.id.tvName)).getText())) {
                row.performClick();
            }
        }
        contacts.findViewById(R.id.btn_sunmit).performClick();
        // Submitting raises a dialog tagged transfer, and its confirm button sends the transfer
        // and closes the contacts screen.
        Patrol.dialog(contacts, "transfer").findViewById(R.id.tvConfirm).performClick();
        waitFor(contacts::isFinishing);
        PatrolModule patrol = server.module(PatrolModule.class);
        // Tasks 7001 and 7003, the two checked by 全选, each end with 1002 as their only liable.
        for (long task : new long[]{7001, 7003}) {
            JsonArray liables = patrol.task(task).getAsJsonArray("liables");
            assertEquals(1, liables.size());
            assertEquals(1002, liables.get(0).getAsLong());
        }
    }
}
