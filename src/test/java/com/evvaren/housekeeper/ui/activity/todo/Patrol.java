package com.evvaren.housekeeper.ui.activity.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.soundrecoder.RecordingService;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;

import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.bean.PatrolTask;
import com.evvaren.housekeeper.ui.MainActivity;

/** Steps of the basic patrol screens that several tests take. */
public final class Patrol {

    private Patrol() {
    }

    /** Logs in and opens 基层巡签 from its to-do row. */
    public static ComprehensivePatrolActivity openList() throws Exception {
        return (ComprehensivePatrolActivity) TestSupport.openTodoRow(TestSupport.logIn(), "基层巡签");
    }

    /** Waits for the task list to hold a task of that name and gives its row. */
    public static View taskRow(ComprehensivePatrolActivity list, String taskName) throws InterruptedException {
        ListView lv = list.findViewById(R.id.lv);
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                Object item = lv.getAdapter().getItem(i);
                if (item instanceof PatrolTask && taskName.equals(((PatrolTask) item).taskName)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        return lv.getAdapter().getView(at[0], null, lv);
    }

    /** Taps the task's row the way the list does: its position counts the header row. */
    public static Activity openTask(ComprehensivePatrolActivity list, String taskName) throws InterruptedException {
        ListView lv = list.findViewById(R.id.lv);
        taskRow(list, taskName);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof PatrolTask && taskName.equals(((PatrolTask) item).taskName)) {
                lv.performItemClick(null, i, i);
                break;
            }
        }
        return TestSupport.next(list);
    }

    /** The rows of the point list, laid out; the point of that name. */
    public static View pointRow(Activity points, String pointName) throws InterruptedException {
        RecyclerView list = points.findViewById(R.id.rcl_contacts);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = TestSupport.row(list, i);
            if (pointName.contentEquals(((TextView) row.findViewById(R.id.tvName)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no point " + pointName);
    }

    /** Taps 扫码 on the point's row and gives the scanner stand-in's screen that code. */
    public static void scan(Activity points, String pointName, String code) throws InterruptedException {
        pointRow(points, pointName).findViewById(R.id.tvScan).performClick();
        scanned(points, code);
    }

    /** Gives the scanner stand-in's screen, which the screen started, that code. */
    public static void scanned(Activity screen, String code) {
        Intent scanner = shadowOf(screen).getNextStartedActivityForResult().intent;
        Bundle result = new Bundle();
        result.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        result.putString(CodeUtils.RESULT_STRING, code);
        shadowOf(screen).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtras(result));
    }

    /** Answers every inspect item of the scanned point 正常 and goes on to the check. */
    public static Activity answerAllOk(Activity inspect) throws InterruptedException {
        RecyclerView classifies = inspect.findViewById(R.id.lv);
        waitFor(() -> classifies.getAdapter().getItemCount() > 0);
        for (int i = 0; i < classifies.getAdapter().getItemCount(); i++) {
            RecyclerView items = TestSupport.row(classifies, i).findViewById(R.id.mlv);
            for (int j = 0; j < items.getAdapter().getItemCount(); j++) {
                ((RadioButton) TestSupport.row(items, j).findViewById(R.id.rbOk)).setChecked(true);
            }
        }
        later();
        inspect.findViewById(R.id.tvSubmit).performClick();
        return TestSupport.next(inspect);
    }

    /** Takes a photo with the camera and keeps it (使用照片). */
    public static void takePhoto(Activity check) throws InterruptedException {
        GridView photos = check.findViewById(R.id.mgv);
        photos.getAdapter().getView(0, null, photos).performClick();
        Intent camera = shadowOf(check).getNextStartedActivityForResult().intent;
        shadowOf(check).receiveResult(camera, Activity.RESULT_OK, null);
        Dialog preview = dialog(check, "pic");
        later();
        preview.findViewById(R.id.tvUser).performClick();
        waitFor(() -> photos.getAdapter().getCount() > 1);
    }

    /** Records a few seconds on the recorder sheet (its service on the microphone) and keeps it. */
    public static void record(Activity check) throws Exception {
        later();
        check.findViewById(R.id.tvRecord).performClick();
        Dialog sheet = dialog(check, "record");
        sheet.findViewById(R.id.imgRecord).performClick();
        ServiceController<RecordingService> recorder = Robolectric.buildService(RecordingService.class,
                shadowOf(check).getNextStartedService()).create().startCommand(0, 1);
        later();
        sheet.findViewById(R.id.imgRecord).performClick();
        recorder.destroy();
        // the microphone's bytes (the recorder writes none under Robolectric)
        Files.write(new File(SPUtils.getSharedStringData(check, "filePath")).toPath(), new byte[]{1, 2, 3});
        sheet.findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog dialog(Activity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The to-do row's 下载: the user's offline patrol tasks replace the stored ones, and the patrol users are stored. */
    public static void download(MainActivity main) throws Exception {
        TestSupport.todoButton(main, "基层巡签", "下载").performClick();
        waitFor(() -> "离线成功".equals(TestSupport.latestToast()) && App.getDaoInstant().getUserInfoDao().count() > 0);
    }

    /** Turns the network on or off, as NetWorkUtils sees it. */
    public static void network(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Taps the handler row, picks the user of that name on the screen it opens, and returns. */
    public static void pickHandler(Activity from, String petName) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(R.id.llNext).performClick();
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = TestSupport.start(request);
        RecyclerView users = picker.findViewById(R.id.rv);
        waitFor(() -> users.getAdapter().getItemCount() > 1);
        for (int i = 0; i < users.getAdapter().getItemCount(); i++) {
            View row = TestSupport.row(users, i);
            TextView name = row.findViewById(R.id.tvName);
            if (name != null && petName.contentEquals(name.getText())) {
                row.performClick();
            }
        }
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Turns the open picker's wheel to that entry and confirms it. */
    public static void pick(int index) {
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, NumberPicker.class, null).setValue(index);
        find(picker, TextView.class, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Past the screens' double-tap guard, which goes by the wall clock. */
    public static void later() throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
