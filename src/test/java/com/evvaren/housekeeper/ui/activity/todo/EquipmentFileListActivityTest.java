/*
 * Drives the device archive opened from the workbench. The first test narrows the device list by
 * search text, the level and status popups, and the category column, checking the names and
 * per-category counts after each step. The second test follows one device to its file, its record
 * list and one record. Names are read as one comma-joined string, so each check covers both the
 * result and its order. Choices stack: clearing the search keeps the level, and the category
 * counts follow the current result.
 */
package com.evvaren.housekeeper.ui.activity.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.bean.EquipmentDetails;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The workbench's 设备档案: devices by search, level, status and category; a device's
 * file, its records and a record.
 */
public class EquipmentFileListActivityTest extends AppTest {

    private static Activity openArchive() throws Exception {
        return TestSupport.openWorkItem(TestSupport.logIn(), "设备档案");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Looks up from the window's decor view, so the same helper reads any id on the screen.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Joins the device names in adapter order with commas; an empty list gives an empty string.
     * Every item must be an EquipmentDetails, or the cast fails.
     */
    private static String names(Activity archive) {
        ListView lv = archive.findViewById(R.id.lv);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            names.append(names.length() == 0 ? "" : ",").append(((EquipmentDetails) lv.getAdapter().getItem(i)).name);
        }
        return names.toString();
    }

    /**
     * Gives a category entry's label, which holds the name and the count on two lines, for example
     * 全部\n(4).
     */
    private static String category(Activity archive, int position) {
        ListView lv = archive.findViewById(R.id.lvCategory);
        return text(lv.getAdapter().getView(position, null, lv), R.id.tvName);
    }

    /** Opens a filter's list under its bar and picks the entry at that position. */
    private static void filter(Activity archive, int bar, int position) throws InterruptedException {
        Patrol.later();
        archive.findViewById(bar).performClick();
        // The filter entries sit in the application's latest popup window rather than in the
        // activity's views, so they are reached through Robolectric's shadow of the application.
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // The position serves as both position and id, and no item view is passed.
        lv.performItemClick(null, position, position);
    }

    @Test
    public void devicesAreFoundBySearchLevelStatusAndCategory() throws Exception {
        Activity archive = openArchive();
        // the current community's (阳光花园), not 翠湖小区's 翠湖1号楼电梯
        waitFor(() -> names(archive).equals("1号楼1号电梯,生活水泵,1号配电柜,2号楼1号电梯"));
        // There are four category entries. 全部 counts all four devices, and 电梯 counts two.
        waitFor(() -> ((ListView) archive.findViewById(R.id.lvCategory)).getAdapter().getCount() == 4);
        assertEquals("全部\n(4)", category(archive, 0));
        assertEquals("电梯\n(2)", category(archive, 1));
        // Row 1 is 生活水泵. Its code text sits in tvEquipmentLocation and its grade in tvCode, as
        // these assertions fix.
        View row = ((ListView) archive.findViewById(R.id.lv)).getAdapter().getView(1, null, null);
        assertEquals("编码：SB-001", text(row, R.id.tvEquipmentLocation));
        assertEquals("等级：B级", text(row, R.id.tvCode));

        Patrol.later();
        archive.findViewById(R.id.rlSearch).performClick();
        // A search with an empty box is refused with a toast.
        assertEquals("请输入搜索内容", TestSupport.latestToast());
        ((EditText) archive.findViewById(R.id.etSearch)).setText("DT-0");
        Patrol.later();
        archive.findViewById(R.id.rlSearch).performClick();
        // DT-0 keeps only the two lifts.
        waitFor(() -> names(archive).equals("1号楼1号电梯,2号楼1号电梯"));
        // Entry 2 of the first filter is B级, as tvLevel then shows. It leaves only 2号楼1号电梯.
        filter(archive, R.id.llTop1, 2);
        waitFor(() -> names(archive).equals("2号楼1号电梯"));
        assertEquals("B级", text(archive, R.id.tvLevel));
        Patrol.later();
        archive.findViewById(R.id.imgClear).performClick();
        // With the search cleared but B级 still chosen, 生活水泵 returns, and 全部 recounts to 2.
        waitFor(() -> names(archive).equals("生活水泵,2号楼1号电梯"));
        waitFor(() -> "全部\n(2)".equals(category(archive, 0)));
        ((ListView) archive.findViewById(R.id.lvCategory)).performItemClick(null, 1, 1);
        waitFor(() -> names(archive).equals("2号楼1号电梯"));
        // Entry 3 of the status filter is 故障. The result, 生活水泵, lies outside the 电梯 category
        // chosen before, so picking a status does not keep that category narrowing. The column
        // then lists 给排水 with one device.
        filter(archive, R.id.llTop2, 3);
        waitFor(() -> names(archive).equals("生活水泵"));
        assertEquals("故障", text(archive, R.id.tvStatus));
        waitFor(() -> "给排水\n(1)".equals(category(archive, 1)));
    }

    @Test
    public void aDevicesFileLeadsToItsRecordsAndARecordsDetail() throws Exception {
        Activity archive = openArchive();
        // Waits on the first name only, since opening the file needs just row 0.
        waitFor(() -> names(archive).startsWith("1号楼1号电梯"));
        ((ListView) archive.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Activity file = TestSupport.next(archive);
        assertEquals("1号楼1号电梯", text(file, R.id.tvName));
        assertEquals("A级", text(file, R.id.tvEquipmentGrade));
        assertEquals("电梯", text(file, R.id.tvEquipmentType));
        assertEquals("安达电梯维保公司", text(file, R.id.tvEquipmentMaintenance));
        assertEquals("无", text(file, R.id.tvEquipmentMemo));

        Patrol.later();
        file.findViewById(R.id.cvRecord).performClick();
        Activity records = TestSupport.next(file);
        ListView lv = records.findViewById(R.id.lv);
        // Two records are expected. Each row's tvStart holds that record's result text.
        waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("管理员", text(lv.getAdapter().getView(0, null, lv), R.id.tvName));
        assertEquals("检查正常", text(lv.getAdapter().getView(0, null, lv), R.id.tvStart));
        assertEquals("有故障，请及时维修", text(lv.getAdapter().getView(1, null, lv), R.id.tvStart));

        lv.performItemClick(null, 1, 1);
        Activity detail = TestSupport.next(records);
        // The record's detail fills after opening. With no photos, the photo card cvPic is hidden.
        waitFor(() -> "有故障，维修中".equals(text(detail, R.id.tvResult)));
        assertEquals("门锁卡滞，已报修", text(detail, R.id.etContent));
        assertEquals(View.GONE, detail.findViewById(R.id.cvPic).getVisibility());
    }
}
