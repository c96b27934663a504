/*
 * Drives the 设备维保 task list against the server's EquipmentModule. One test reads today's rows, the
 * tab badges and then the overdue tab. The other checks one task and hands it to 张三. Rows are
 * found by device name through the Equipment helpers, which wait for the list to hold them. The
 * handover is confirmed both in the server's task 5001 and in the list's refresh.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;

import org.junit.Test;

import server.EquipmentModule;

/** 设备维保's task list: today's tasks and counts, the overdue ones, handing tasks on. */
public class EquipmentMaintenanceActivityTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String badge(TabLayout tabs, int tab) {
        return text(tabs.getTabAt(tab).getCustomView(), R.id.tv_message);
    }

    @Test
    public void showsTodaysTasksTheirCountsAndTheOverdueOnes() throws Exception {
        EquipmentMaintenanceActivity list = Equipment.openList();
        View row = Equipment.taskRow(list, "1号楼1号电梯");
        assertEquals("设备巡检", text(row, R.id.tvType));
        assertEquals("设备编号：DT-001", text(row, R.id.tvCode));
        // A task of today shows its type, its 设备编号 code, the whole-day window and a visible 扫码
        // button.
        assertEquals("00:00-23:59", text(row, R.id.tvTime));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvScan).getVisibility());
        assertEquals("设备维护", text(Equipment.taskRow(list, "生活水泵"), R.id.tvType));
        TabLayout tabs = list.findViewById(R.id.tl);
        // Badge 0 counts today's two tasks and badge 1 the single overdue one. The first tab does
        // not list that overdue 1号配电柜.
        waitFor(() -> "2".equals(badge(tabs, 0)));
        assertEquals("1", badge(tabs, 1));
        assertFalse(Equipment.listed(list, "1号配电柜"));

        // Pauses and rechecks that 生活水泵 is still listed before switching tabs, so the switch
        // starts from a settled first tab.
        Thread.sleep(500);
        waitFor(() -> Equipment.listed(list, "生活水泵"));
        tabs.getTabAt(1).select();
        row = Equipment.taskRow(list, "1号配电柜");
        // An overdue row shows a time starting with 超时, and the overdue tab holds none of today's
        // tasks.
        assertTrue(text(row, R.id.tvTime).startsWith("超时"));
        assertFalse(Equipment.listed(list, "生活水泵"));
    }

    @Test
    public void checkedTasksAreHandedToAnotherPerson() throws Exception {
        EquipmentMaintenanceActivity list = Equipment.openList();
        Equipment.taskRow(list, "生活水泵");
        Patrol.later();
        list.findViewById(R.id.page_text_right).performClick();
        Patrol.later();
        list.findViewById(R.id.tvTransfer).performClick();
        // In the checking mode, 转派 with nothing checked only raises a toast.
        assertEquals("请选择转派的任务", TestSupport.latestToast());
        Patrol.later();
        // Only the lift's task is checked, through its row's imgCheck.
        Equipment.taskRow(list, "1号楼1号电梯").findViewById(R.id.imgCheck).performClick();
        Patrol.later();
        list.findViewById(R.id.tvTransfer).performClick();

        // Here 转派 opens the user picker as the next activity, unlike the patrol list's contact
        // screen started for a result.
        Activity picker = TestSupport.next(list);
        RecyclerView users = picker.findViewById(R.id.rv);
        // Rows without a tvName are skipped, so the picker may hold rows other than users.
        waitFor(() -> users.getAdapter().getItemCount() > 1);
        for (int i = 0; i < users.getAdapter().getItemCount(); i++) {
            View user = TestSupport.row(users, i);
            TextView name = user.findViewById(R.id.tvName);
            if (name != null && "张三".contentEquals(name.getText())) {
                user.performClick();
            }
        }
        // Tapping 张三 alone ends the picker, with no confirm step.
        waitFor(picker::isFinishing);
        // Task 5001 ends with 1002 as its only liable.
        JsonArray liables = server.module(EquipmentModule.class).task(5001).getAsJsonArray("liables");
        assertEquals(1, liables.size());
        assertEquals(1002, liables.get(0).getAsLong());
        // The list then drops the handed-on lift task and keeps 生活水泵.
        waitFor(() -> Equipment.listed(list, "生活水泵") && !Equipment.listed(list, "1号楼1号电梯"));
    }
}
