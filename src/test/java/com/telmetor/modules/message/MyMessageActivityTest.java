/*
 * Reaches the messages from the Mine tab and checks that the newest message shows its unread
 * marker. It then taps that message, waits for the read request for message 503, reopens the list
 * and expects the marker gone.
 */
package com.telmetor.modules.message;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;

import org.junit.Test;

/** The user's messages; opening an unread one marks it read. */
public class MyMessageActivityTest extends AppTest {

    /**
     * Waits until the adapter exists and holds three rows; both openings need this, since each new
     * screen loads afresh and would otherwise be read while still empty.
     */
    private static RecyclerView loaded(Activity messages) throws InterruptedException {
        RecyclerView list = messages.findViewById(R.id.rcl_contacts);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return list;
    }

    @Test
    public void tappedMessageIsMarkedRead() throws Exception {
        MainActivity main = TestSupport.logIn();
        TestSupport.tab(main, R.id.rb_mine);
        main.findViewById(R.id.rlMessage).performClick();
        Activity messages = TestSupport.next(main);
        View newest = TestSupport.row(loaded(messages), 0);
        assertEquals("版本更新", ((TextView) newest.findViewById(R.id.txvTitle)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.txvStatus).getVisibility());

        newest.performClick();
        // The wait is on the server's request log, not on the screen, because the read is only
        // proven once the POST for message 503 has arrived.
        waitFor(() -> server.requests().contains("POST message/ams/sys/user/read/503"));

        // A second click opens a new messages screen, taken with next(main), whose first row
        // should now come back as read.
        main.findViewById(R.id.rlMessage).performClick();
        View again = TestSupport.row(loaded(TestSupport.next(main)), 0);
        assertEquals(View.GONE, again.findViewById(R.id.txvStatus).getVisibility());
    }
}
