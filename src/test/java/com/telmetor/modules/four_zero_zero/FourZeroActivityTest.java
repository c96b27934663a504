/*
 * Logs in, opens the hotline's first screen and checks the counts it shows: the to-do count must
 * read 4 and the unread-reminder flag must be visible.
 */
package com.telmetor.modules.four_zero_zero;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;

import org.junit.Test;

/** The hotline's first screen counts the user's tasks and flags unread reminders. */
public class FourZeroActivityTest extends AppTest {

    @Test
    public void countsTheTasksToDoAndFlagsUnreadReminders() throws Exception {
        Activity home = FourZero.open();
        TextView tasks = home.findViewById(R.id.stv_four_task);
        // The count is filled in only once the server answers, so the test polls until the text
        // reads 4 instead of reading it at once.
        waitFor(() -> "4".contentEquals(tasks.getText()));
        assertEquals(View.VISIBLE, tasks.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.stv_four_warn).getVisibility());
    }
}
