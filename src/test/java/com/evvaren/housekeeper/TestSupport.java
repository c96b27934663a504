package com.evvaren.housekeeper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.SparseArray;

import com.evvaren.housekeeper.net.Api;
import com.telmetor.data.room.database.MeDataBase;

import java.lang.reflect.Field;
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
        return StandInServer.start();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out; requests: " + StandInServer.current().requests(), condition.getAsBoolean());
    }
}
