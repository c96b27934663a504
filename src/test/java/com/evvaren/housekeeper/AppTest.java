package com.evvaren.housekeeper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** A test of the app under Robolectric, against a fresh server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;

    @Before
    public void startApp() throws Exception {
        server = TestSupport.freshApp();
    }

    /** Lets ButterKnife's click debouncing, shared by all screens, re-enable clicks. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
