/*
 * Opens the to-do list and checks the newest row's room, status and urgency flag, and that the
 * fourth row is marked overdue. It then switches to the second tab, which holds a single handled
 * task.
 */
package com.telmetor.modules.four_zero_zero;

import static com.evvaren.housekeeper.TestSupport.row;
import static com.telmetor.modules.four_zero_zero.FourZero.rows;
import static com.telmetor.modules.four_zero_zero.FourZero.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;

import github.xuqk.kdtablayout.KDTabLayout;

import org.junit.Test;

/** The user's tasks to do, newest first, and those already handled under the second tab. */
public class FourZeroTaskListActivityTest extends AppTest {

    @Test
    public void listsTheTasksToDoThenTheHandledOnes() throws Exception {
        Activity list = FourZero.tap(FourZero.open(), R.id.ll_four_tasks);
        View newest = row(rows(list, 4), 0);
        assertEquals("1栋-1单元-101", text(newest, R.id.tv_RoomName));
        assertEquals("待回复", text(newest, R.id.tv_Statue));
        assertEquals("紧急", text(newest, R.id.tv_Flag));
        View overdue = row(rows(list, 4), 3);
        assertEquals("·已超时", text(overdue, R.id.tv_Time));

        // Both opening requests must be answered before the tab switch, so that no late to-do
        // answer can replace the handled rows after they load.
        TestSupport.waitForAnswers("GET cservice/task/getToDoTask", 2);   // the list asks twice as it opens
        ((KDTabLayout) list.findViewById(R.id.tab)).getTab(1).performClick();
        // rows waits for the count to drop from 4 to 1, which is how the test knows the second
        // tab's data has arrived.
        View handled = row(rows(list, 1), 0);
        assertEquals("6栋-2单元-801", text(handled, R.id.tv_RoomName));
        assertEquals("已审核", text(handled, R.id.tv_Statue));
    }
}
