package com.evvaren.housekeeper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.net.Api;
import com.evvaren.housekeeper.ui.LoginActivity;
import com.evvaren.housekeeper.ui.MainActivity;
import com.jaydenxiao.common.commonutils.ButtonUtils;
import com.telmetor.data.room.database.MeDataBase;
import com.telmetor.model.LiveDataManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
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
        Field retrofits = Api.class.getDeclaredField("sRetrofitManager");
        retrofits.setAccessible(true);
        ((SparseArray<?>) retrofits.get(null)).clear();
        Field database = MeDataBase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field fileRoots = FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((Map<?, ?>) fileRoots.get(null)).clear();
        Field liveData = LiveDataManager.class.getDeclaredField("liveDataManager");
        liveData.setAccessible(true);
        liveData.set(null, null);
        // the user has allowed what the screens ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        return StandInServer.start();
    }

    /** Logs in as admin through the login form and returns the main screen it opens. */
    public static MainActivity logIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fillLogin(login, "admin", "secret");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Types the account and password into the login form and agrees to the terms. */
    public static void fillLogin(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.rbnReadAndAgree).performClick();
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
        last.setLong(null, 0L);
    }

    /** Lays a list out so that its rows exist as views, and gives the row at position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list under root once it holds that many rows. */
    public static RecyclerView list(View root, int id, int rows) throws InterruptedException {
        RecyclerView list = root.findViewById(id);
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
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out; requests: " + StandInServer.current().requests(), condition.getAsBoolean());
    }
}
