package com.telmetor.modules.double_sign_task;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.telmetor.data.room.database.MeDataBase;
import com.telmetor.widget.CommonDialog;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Steps of the double-sign screens that several tests take. */
public final class DoubleSign {

    private DoubleSign() {
    }

    /** 管理者巡签 from its to-do row (offline when there is no network). */
    public static DoubleSignTaskActy openTasks(MainActivity main) throws Exception {
        return (DoubleSignTaskActy) TestSupport.openTodoRow(main, "管理者巡签");
    }

    /** The row of the list whose text view of that id reads text, laid out and bound afresh. */
    public static View row(Activity screen, int listId, int textId, String text) throws InterruptedException {
        return row(screen.findViewById(android.R.id.content), listId, textId, text);
    }

    /** The same in a part of a screen (a tab's page). */
    public static View row(View screen, int listId, int textId, String text) throws InterruptedException {
        RecyclerView list = screen.findViewById(listId);
        // An array, as the lambda below can only assign through an effectively final reference.
        View[] found = {null};
        waitFor(() -> {
            // Rebinding on each poll makes the rows show data that arrived since the last layout.
            if (list.getAdapter() != null) list.getAdapter().notifyDataSetChanged();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                View row = TestSupport.row(list, i);
                // The first row whose text matches wins.
                if (row != null && text.contentEquals(((TextView) row.findViewById(textId)).getText())) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps the task of that name and gives its points. */
    public static Activity openTask(Activity tasks, String taskName) throws InterruptedException {
        row(tasks, R.id.rcl_contacts, R.id.tv_doublesign_point, taskName).performClick();
        return TestSupport.next(tasks);
    }

    /** Taps 扫一扫 on the point's row and gives the scanner stand-in's screen that code. */
    public static void scan(Activity points, String pointName, String code) throws InterruptedException {
        row(points, R.id.rcl_contacts, R.id.tv_name, pointName).findViewById(R.id.tv_scan).performClick();
        Intent scanner = shadowOf(points).getNextStartedActivityForResult().intent;
        Bundle result = new Bundle();
        // The result carries a success type together with the code, as CodeUtils results do.
        result.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        result.putString(CodeUtils.RESULT_STRING, code);
        shadowOf(points).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtras(result));
    }

    /** Fills the sign form: result type, description, a photo from the picker, urgency. */
    public static void fill(Activity form, String result, String content, int urgency) throws Exception {
        row(form, R.id.rcl_contacts_no, R.id.checkBox4, result).findViewById(R.id.checkBox4).performClick();
        ((EditText) form.findViewById(R.id.et_remarks)).setText(content);
        addPhoto(form);
        // urgency 1 to 3 picks rbL1 to rbL3. Any other value throws
        // ArrayIndexOutOfBoundsException.
        form.findViewById(new int[]{R.id.rbL1, R.id.rbL2, R.id.rbL3}[urgency - 1]).performClick();
    }

    /** Picks a photo with the image picker and keeps it (使用照片). */
    public static void addPhoto(Activity form) throws Exception {
        GridView photos = form.findViewById(R.id.mgv_img);
        // The last cell of the grid is the one that adds a photo.
        photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        // nanoTime keeps the file names apart when one test adds several photos.
        File photo = new File(form.getFilesDir(), "photo" + System.nanoTime() + ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, picked));
        // The picked photo is shown in a preview dialog first, and its tvUser keeps it.
        Dialog preview = Patrol.dialog(form, "pic");
        Patrol.later();
        preview.findViewById(R.id.tvUser).performClick();
        // More than one cell means the photo now sits before the add cell.
        waitFor(() -> photos.getAdapter().getCount() > 1);
    }

    /** 提交, then the 确定 of the success dialog, which closes the form. */
    public static void submit(Activity form) throws Exception {
        // Both guards must pass before the tap, or it is swallowed.
        Patrol.later();
        TestSupport.pastDoubleTapGuard();
        form.findViewById(R.id.btn_submit).performClick();
        // The dialog shows only after the submit is answered, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        ((CommonDialog) ShadowDialog.getLatestDialog()).btnYes.performClick();
        waitFor(form::isFinishing);
    }

    /** The to-do row's 下载: the tasks with their points, the sign result types and the patrol users are stored. */
    public static void download(MainActivity main) throws Exception {
        TestSupport.todoButton(main, "管理者巡签", "下载").performClick();
        MeDataBase db = MeDataBase.Companion.getDatabase(main);
        waitFor(() -> "离线成功".equals(TestSupport.latestToast()) && App.getDaoInstant().getUserInfoDao().count() > 0
                && db.SignTypeDao().getSignTypeBY("2") != null);
        // Returns only once the patrol-user request has also been answered twice.
        TestSupport.waitForAnswers("GET basedata/sys/user/patrol-user", 2);
    }
}
