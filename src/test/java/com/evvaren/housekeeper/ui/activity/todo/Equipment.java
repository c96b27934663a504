package com.evvaren.housekeeper.ui.activity.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.bean.EquipmentMaintenanceTask;
import com.evvaren.housekeeper.ui.MainActivity;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Steps of the equipment screens that several tests take. */
public final class Equipment {

    private Equipment() {
    }

    /** Logs in and opens 设备维保 from its to-do row. */
    public static EquipmentMaintenanceActivity openList() throws Exception {
        return (EquipmentMaintenanceActivity) TestSupport.openTodoRow(TestSupport.logIn(), "设备维保");
    }

    private static int position(ListView lv, String equipmentName) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof EquipmentMaintenanceTask && equipmentName.equals(((EquipmentMaintenanceTask) item).equipmentName)) {
                return i;
            }
        }
        return -1;
    }

    /** Whether the task list holds a task of that device now. */
    public static boolean listed(Activity list, String equipmentName) {
        return position(list.findViewById(R.id.lv), equipmentName) >= 0;
    }

    /** Waits for the task list to hold a task of that device and gives its row. */
    public static View taskRow(Activity list, String equipmentName) throws InterruptedException {
        ListView lv = list.findViewById(R.id.lv);
        waitFor(() -> position(lv, equipmentName) >= 0);
        return lv.getAdapter().getView(position(lv, equipmentName), null, lv);
    }

    /** Taps 扫码 on the device's task and gives the scanner stand-in's screen that code. */
    public static void scan(Activity list, String equipmentName, String code) throws InterruptedException {
        taskRow(list, equipmentName).findViewById(R.id.tvScan).performClick();
        Patrol.scanned(list, code);
    }

    /**
     * Scans the device of that task, goes on to its check items, answers them all 正常 (text
     * items with text) and opens the check, where the result is written.
     */
    public static Activity check(Activity list, String equipmentName, long equipmentId, String text, String result)
            throws InterruptedException {
        scan(list, equipmentName, code(equipmentId));
        Activity info = TestSupport.next(list);
        Patrol.later();
        info.findViewById(R.id.tvSubmit).performClick();
        Activity items = TestSupport.next(info);
        answer(items, true, text);
        Patrol.later();
        items.findViewById(R.id.tvSubmit).performClick();
        Activity check = TestSupport.next(items);
        ((EditText) check.findViewById(R.id.etContent)).setText(result);
        return check;
    }

    /** A device's QR code. */
    public static String code(long equipmentId) {
        return "{\"id\":" + equipmentId + ",\"type\":\"设备巡检\"}";
    }

    /** On the check items: answers the choice items (正常 or 异常) and writes the text items, in order. */
    public static void answer(Activity items, boolean ok, String text) throws InterruptedException {
        RecyclerView classifies = items.findViewById(R.id.lv);
        waitFor(() -> classifies.getAdapter().getItemCount() > 0);
        for (int i = 0; i < classifies.getAdapter().getItemCount(); i++) {
            RecyclerView inspects = TestSupport.row(classifies, i).findViewById(R.id.mlv);
            for (int j = 0; j < inspects.getAdapter().getItemCount(); j++) {
                View row = TestSupport.row(inspects, j);
                if (row.findViewById(R.id.etEntry) != null) {
                    ((EditText) row.findViewById(R.id.etEntry)).setText(text);
                } else {
                    ((RadioButton) row.findViewById(ok ? R.id.rbOk : R.id.rbError)).setChecked(true);
                }
            }
        }
    }

    /** Takes a photo (the picker stand-in hands back a file of the app's) and keeps it (使用照片). */
    public static void takePhoto(Activity check) throws Exception {
        File photo = new File(check.getFilesDir(), "pump.jpg");
        Files.write(photo.toPath(), new byte[]{7, 8, 9});
        GridView photos = check.findViewById(R.id.mgv);
        photos.getAdapter().getView(0, null, photos).performClick();
        Intent picker = shadowOf(check).getNextStartedActivityForResult().intent;
        shadowOf(check).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImageSelector.SELECT_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        Patrol.later();
        Patrol.dialog(check, "pic").findViewById(R.id.tvUser).performClick();
        waitFor(() -> photos.getAdapter().getCount() > 1);
    }

    /** The to-do row's 下载: the stored tasks give way to the user's offline tasks. */
    public static void download(MainActivity main) throws Exception {
        ShadowToast.reset(); // the toast of an earlier download reads the same
        TestSupport.todoButton(main, "设备维保", "下载").performClick();
        waitFor(() -> "离线成功".equals(TestSupport.latestToast()));
    }
}
