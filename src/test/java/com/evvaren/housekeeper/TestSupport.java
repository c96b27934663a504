package com.evvaren.housekeeper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.base.Constant;
import com.evvaren.housekeeper.net.Api;
import com.evvaren.housekeeper.ui.LoginActivity;
import com.evvaren.housekeeper.ui.MainActivity;
import com.hwangjr.rxbus.RxBus;
import com.jaydenxiao.common.commonutils.ButtonUtils;
import com.telmetor.common.rxhttp.http.res.Res;
import com.telmetor.data.room.database.MeDataBase;
import com.telmetor.model.LiveDataManager;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.telmetor.modules.quality_check.QualityCheckActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Each test gets a new Application, but the app's singletons outlive it in the test JVM: a real
 * process starts without them, so they are dropped here, and the server stand-in starts afresh.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static StandInServer freshApp() throws Exception {
        // Cleared in place rather than replaced, so the class keeps the same map object.
        Field retrofits = Api.class.getDeclaredField("sRetrofitManager");
        retrofits.setAccessible(true);
        ((SparseArray<?>) retrofits.get(null)).clear();
        // Nulled so that the next access builds a database for the new Application.
        Field database = MeDataBase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        // The default bus is built again on next use, without subscribers left over from earlier
        // tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The same for RxBus.
        Field rxBus = RxBus.class.getDeclaredField("sBus");
        rxBus.setAccessible(true);
        rxBus.set(null, null);
        // The first tap of a test must not fall within the guard of the previous test's last tap.
        pastDoubleTapGuard();
        // FileProvider caches its roots per authority, and they were read for the earlier
        // Application.
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        // Nulled like the others, so live data starts empty.
        Field liveData = LiveDataManager.class.getDeclaredField("liveDataManager");
        liveData.setAccessible(true);
        liveData.set(null, null);
        QualityCheckActivity.Companion.setOffline(false); // 整改验收 reads 品质核查's offline flag
        // the app's folder is fixed as Constant loads, in this JVM's first test: storage stays there
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.FILE_ROOT_PATH).getParentFile().toPath());
        // the user has allowed what the screens ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        // Started after the reset and returned for the test to inspect.
        return StandInServer.start();
    }

    /** Logs in as admin through the login form and returns the main screen it opens. */
    public static MainActivity logIn() throws Exception {
        return logIn("admin");
    }

    /** Logs in as that user and returns the main screen, once it has the current community. */
    public static MainActivity logIn(String user) throws Exception {
        // setup() takes the screen through create, start and resume.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Every user signs in with the same password.
        fillLogin(login, user, "secret");
        login.findViewById(R.id.tv_login).performClick();
        // The login answer arrives from another thread, so the main screen starts only after it
        // lands.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent intent = shadowOf(login).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView community = main.findViewById(R.id.page_text_title);
        // The title stays empty until the current community has loaded.
        waitFor(() -> community.getText().length() > 0);
        return main;
    }

    /** Types the account and password into the login form and agrees to the terms. */
    public static void fillLogin(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.rbnReadAndAgree).performClick();
    }

    /** Taps the main screen's tab (R.id.rb_todo, rb_work, rb_mine) and gives the view it shows. */
    public static View tab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        // Runs the fragment switch that the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The first shown fragment is taken; if none shows, the test fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shows");
    }

    /**
     * The to-do tab's row of that name, drawn, once the rows are in; the tab asks for them twice as
     * it opens (on resume and when the current community is set), so the later answer lands first.
     */
    public static View todoRow(MainActivity main, String name) throws InterruptedException {
        ListView rows = main.findViewById(R.id.lv);
        waitFor(() -> position(rows, name) >= 0);
        // Gives the second answer time to arrive, then waits again because that answer replaces
        // the rows.
        Thread.sleep(500);
        waitFor(() -> position(rows, name) >= 0);
        // A fresh view from the adapter with no recycled one, not the row on screen.
        return rows.getAdapter().getView(position(rows, name), null, rows);
    }

    /** The download/upload button of the to-do tab's row of that name, once it reads label. */
    public static TextView todoButton(MainActivity main, String name, String label) throws Exception {
        pastDoubleTapGuard();   // the rows and their buttons share one guard
        TextView button = todoRow(main, name).findViewById(R.id.tvOffline);
        waitFor(() -> label.contentEquals(button.getText()));
        return button;
    }

    /** Taps the to-do tab's row of that name. */
    public static void tapTodoRow(MainActivity main, String name) throws Exception {
        pastDoubleTapGuard();
        View row = todoRow(main, name);
        ListView rows = main.findViewById(R.id.lv);
        // The position doubles as the row id here.
        rows.performItemClick(row, position(rows, name), position(rows, name));
    }

    /** Taps the to-do tab's row of that name and shows the screen it opens. */
    public static Activity openTodoRow(MainActivity main, String name) throws Exception {
        tapTodoRow(main, name);
        return next(main);
    }

    private static int position(ListView rows, String name) {
        // A null adapter means there are no rows yet, which gives -1.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            // Every item is taken as Res.WorkMenus.Record; any other type would throw.
            if (name.equals(((Res.WorkMenus.Record) rows.getAdapter().getItem(i)).getWorkbenchName())) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the workbench tab and taps its item of that name, once the grid holds it. */
    public static void tapWorkItem(MainActivity main, String name) throws InterruptedException {
        main.findViewById(R.id.rb_work).performClick();
        RecyclerView grid = main.findViewById(R.id.rcl_contacts);
        // An array, because the lambda can only write into an effectively final holder.
        View[] item = {null};
        waitFor(() -> {
            // Each round lays the grid out again so that its rows exist as views.
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
                View row = row(grid, i);
                if (row != null && name.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) {
                    item[0] = row;
                    return true;
                }
            }
            return false;
        });
        // Always set, since waitFor returns only after a row has matched.
        item[0].performClick();
    }

    /** Taps the workbench item of that name and shows the screen it opens. */
    public static Activity openWorkItem(MainActivity main, String name) throws InterruptedException {
        tapWorkItem(main, name);
        return next(main);
    }

    /** Taps the workbench's 扫一扫, gives the scanner that code, and shows the screen the code opens. */
    public static Activity scanFromWorkbench(MainActivity main, String code) throws InterruptedException {
        tapWorkItem(main, "扫一扫");
        // The tap started the scanner. Its result is handed back as a successful scan of code.
        Intent scanner = shadowOf(main).getNextStartedActivity();
        Bundle result = new Bundle();
        result.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        result.putString(CodeUtils.RESULT_STRING, code);
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtras(result));
        return next(main);
    }

    /** The next screen an activity started, built and shown. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        return start(intent);
    }

    /** The screen an intent names, built and shown. */
    public static Activity start(Intent intent) {
        try {
            // The intent must name its component; an implicit one throws here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the last tap, as a user who takes longer than the buttons' double-tap guard. */
    public static void pastDoubleTapGuard() throws ReflectiveOperationException {
        Field last = ButtonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero puts the last tap far in the past for the static guard.
        last.setLong(null, 0L);
    }

    /** Lays a list out so that its rows exist as views, and gives the row at position. */
    public static View row(RecyclerView list, int position) {
        // A fixed 480 by 1600 px layout. Rows past that height are not laid out, and
        // findViewByPosition gives null for them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list under root once it holds that many rows. */
    public static RecyclerView list(View root, int id, int rows) throws InterruptedException {
        RecyclerView list = root.findViewById(id);
        // The count must match exactly; a list that grows past rows keeps the wait going until it
        // times out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    public static RecyclerView list(Activity activity, int id, int rows) throws InterruptedException {
        return list(activity.getWindow().getDecorView(), id, rows);
    }

    /** Taps the row at position once the list holds its rows, and shows the screen it starts. */
    public static Activity tap(Activity from, int listId, int rows, int position) throws InterruptedException {
        row(list(from, listId, rows), position).performClick();
        return next(from);
    }

    /** The views of that type under root (itself included), in drawing order. */
    public static <T extends View> List<T> views(View root, Class<T> type, List<T> into) {
        // Root first, then children in order, so results come in drawing order.
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), type, into);
        }
        return into;
    }

    /** The text of the last toast, also of one drawn in a view of its own. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with its own view has no plain text, so the first TextView found depth-first is
        // used.
        return text != null ? text : textIn(toast.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 50 ms, about 20 s, before failing.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more so the final state decides; the message lists the requests the server
        // has seen.
        assertTrue("timed out; requests: " + StandInServer.current().requests(), condition.getAsBoolean());
    }

    /**
     * Waits until the server has had that request count times, then lets the answers land: a screen
     * that asks twice as it opens would otherwise replace, with its later answer, what a tap shows next.
     */
    public static void waitForAnswers(String request, int count) throws InterruptedException {
        // Exactly count: an extra request keeps the wait going until it times out.
        waitFor(() -> Collections.frequency(StandInServer.current().requests(), request) == count);
        letLand(1000);   // the later answer may still be on its way
    }

    /** Runs the main looper for that long, so that answers the server has sent reach the screens. */
    public static void letLand(long millis) throws InterruptedException {
        // Runs in 50 ms steps, so 200 gives four rounds and a value that is not a multiple of 50
        // rounds up.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
