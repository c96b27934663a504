/*
 * Drives the verification form of task 4003, reached from the third to-do row's detail, both ways:
 * agreeing moves the task's server status to 33, while disagreeing moves it to 20 and the list
 * shows that row as 实施中 again.
 */
package com.telmetor.modules.four_zero_zero;

import static com.telmetor.modules.four_zero_zero.FourZero.rows;
import static com.telmetor.modules.four_zero_zero.FourZero.status;
import static com.telmetor.modules.four_zero_zero.FourZero.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;

import org.junit.Test;

/** The verification of the handling, which passes the task on or sends it back. */
public class FourZeroCheckActivityTest extends AppTest {

    @Test
    public void agreeingPassesTheTaskToTheNextCheck() throws Exception {
        // Row 2 is task 4003; tapping btn_ok on its detail opens the verification form.
        Activity check = FourZero.tap(FourZero.task(2), R.id.btn_ok);
        ((EditText) check.findViewById(R.id.et_Content)).setText("异响已消除，处理到位");
        // submitted waits for the form to finish, so the server has taken the step before the
        // status is read.
        FourZero.submitted(check);
        assertEquals(33, status("4003"));
    }

    @Test
    public void disagreeingSendsTheTaskBackToHandling() throws Exception {
        Activity check = FourZero.tap(FourZero.task(2), R.id.btn_ok);
        check.findViewById(R.id.rb_disAgree).performClick();
        ((EditText) check.findViewById(R.id.et_Content)).setText("仍有异响，请重新检修");
        FourZero.submitted(check);
        assertEquals(20, status("4003"));
        // Once the form closes, the list is the next screen started, and its third row shows the
        // status the server now holds.
        Activity list = TestSupport.next(check);
        assertEquals("实施中", text(TestSupport.row(rows(list, 4), 2), R.id.tv_Statue));
    }
}
