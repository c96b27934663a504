package com.evvaren.housekeeper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** A test of the app under Robolectric, against a fresh server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Set before each test for subclasses to read and control.
     */
    protected StandInServer server;

    @Before
    public void startApp() throws Exception {
        server = TestSupport.freshApp();
    }

    /**
     * Lets the answers still on their way land in this test rather than in the next one's start, and
     * ButterKnife's click debouncing, shared by all screens, re-enable clicks.
     */
    @After
    public void settle() throws InterruptedException {
        // All answers first, then 200 ms of looper time so that they are handled within this test.
        TestSupport.waitFor(server::answeredAll);
        TestSupport.letLand(200);
    }
}
