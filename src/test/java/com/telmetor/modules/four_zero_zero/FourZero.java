package com.telmetor.modules.four_zero_zero;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaydenxiao.common.commonutils.ButtonUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import server.FourZeroModule;
import server.StandInServer;

/** The way into the 400 hotline from the app's start, and the steps its tests share. */
final class FourZero {

    private FourZero() {
    }

    /** Logs in and opens the hotline from its to-do row. */
    static Activity open() throws Exception {
        return TestSupport.openTodoRow(TestSupport.logIn(), "400服务");
    }

    /** The next screen after tapping the view of that id. */
    static Activity tap(Activity on, int id) throws Exception {
        pastDoubleTapGuard();
        on.findViewById(id).performClick();
        // Runs the work the click posted to the main thread, so the started screen is recorded
        // before next() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.next(on);
    }

    /** The list once it holds that many rows. */
    static RecyclerView rows(Activity screen, int count) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rcl_contacts);
        // The adapter stays null until the first answer. Only an exact count ends the wait, so
        // more rows than expected also time out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** The task detail of the to-do row at position, loaded. */
    static Activity task(int position) throws Exception {
        Activity list = tap(open(), R.id.ll_four_tasks);
        // The to-do list is expected to hold four tasks.
        TestSupport.row(rows(list, 4), position).performClick();
        Activity reply = TestSupport.next(list);
        // The reply button appearing marks the task's detail as loaded.
        waitFor(() -> reply.findViewById(R.id.btn_ok).getVisibility() == View.VISIBLE);
        return reply;
    }

    /** The hotline's buttons ignore a tap within five seconds of the last one; a user takes longer. */
    private static void pastDoubleTapGuard() throws Exception {
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, hence the null target. Zero makes the last tap look long past, so
        // the next tap goes through.
        last.setLong(null, 0L);
    }

    static void submit(Activity form) throws Exception {
        pastDoubleTapGuard();
        form.findViewById(R.id.btn_ok).performClick();
    }

    /** Picks a photo in the image picker the screen has just opened. */
    static void pickPhoto(Activity screen, String name) throws Exception {
        File photo = new File(screen.getFilesDir(), name);
        // Three arbitrary bytes are written, not a decodable image.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent picked = new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT,
                new ArrayList<>(Collections.singletonList(photo.getPath())));
        // Reads the picker start the screen recorded, so the picker must already have been opened.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
    }

    /** Taps the text in a dialog, as a menu item is chosen. */
    static void choose(Dialog dialog, String text) {
        View item = find(dialog.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" in the dialog", item != null);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth-first, the first matching text wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Submits the form and waits until the server has taken it (the form closes). */
    static void submitted(Activity form) throws Exception {
        submit(form);
        waitFor(form::isFinishing);
    }

    static int status(String taskId) {
        return module().task(taskId).get("taskStatus").getAsInt();
    }

    /** What the server logged of the last step taken on the task (the request as sent, and who, when). */
    static JsonObject lastStep(String taskId) {
        JsonArray logs = module().task(taskId).getAsJsonArray("logs");
        // The last entry is the latest step. A task with no logs fails here, since index -1 is out
        // of range.
        return logs.get(logs.size() - 1).getAsJsonObject();
    }

    private static FourZeroModule module() {
        return StandInServer.current().module(FourZeroModule.class);
    }
}
