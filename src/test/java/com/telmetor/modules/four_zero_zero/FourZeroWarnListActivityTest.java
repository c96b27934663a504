/*
 * Follows a reminder from the list through its detail to its task: the second row is the unread
 * one, its detail shows the reason and the person, and the linked task has no action button. A
 * fresh first screen then still counts 4 tasks but no longer flags unread reminders, because
 * opening the reminder read it.
 */
package com.telmetor.modules.four_zero_zero;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static com.telmetor.modules.four_zero_zero.FourZero.rows;
import static com.telmetor.modules.four_zero_zero.FourZero.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;

import org.junit.Test;

/** The user's reminders; opening one reads it, and leads to its task without a step to take. */
public class FourZeroWarnListActivityTest extends AppTest {

    @Test
    public void openingAReminderReadsItAndShowsItsTask() throws Exception {
        Activity home = FourZero.open();
        Activity warnings = FourZero.tap(home, R.id.ll_four_warn);
        View unread = TestSupport.row(rows(warnings, 2), 1);
        assertEquals("【待回复】小区东门道闸无法抬杆", text(unread, R.id.tv_remind));

        unread.performClick();
        Activity detail = TestSupport.next(warnings);
        TextView reason = detail.findViewById(R.id.tv_reason);
        waitFor(() -> "工单超时未回复，请尽快联系客户".contentEquals(reason.getText()));
        assertEquals("陈女士", text(detail.getWindow().getDecorView(), R.id.tv_user));

        // tap resets the double-tap guard first; without that, this tap would come within five
        // seconds of the one that opened the reminders and would be ignored.
        Activity task = FourZero.tap(detail, R.id.ll_goDetail);
        TextView content = task.findViewById(R.id.tv_Content);
        waitFor(() -> "小区东门道闸无法抬杆".contentEquals(content.getText()));
        assertEquals(View.GONE, task.findViewById(R.id.btn_ok).getVisibility());

        // A new first screen is started from the original intent, so it loads its counts again
        // instead of showing the ones it loaded before the reminder was read.
        Activity again = TestSupport.start(home.getIntent());
        TextView tasks = again.findViewById(R.id.stv_four_task);
        waitFor(() -> "4".contentEquals(tasks.getText()));
        assertEquals(View.GONE, again.findViewById(R.id.stv_four_warn).getVisibility());
    }
}
