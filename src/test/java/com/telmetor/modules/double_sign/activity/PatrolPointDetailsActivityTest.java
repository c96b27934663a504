/*
 * Opens the point page from a scanned code and checks its subtitle and its patrol-record and to-do
 * tabs. A manager then signs in from the bar, the page then shows as signed with the sign in its
 * records, and a second sign-in the same day is refused by the server. The signed state is read on
 * the new point page that the submitted form starts, not on the first one.
 */
package com.telmetor.modules.double_sign.activity;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.telmetor.modules.double_sign.fragment.DoubleSignedRecordsFragment;
import com.telmetor.modules.double_sign.fragment.PatrolRecordsFragment;
import com.telmetor.modules.double_sign.fragment.TodoTasksFragment;
import com.telmetor.modules.double_sign_task.DoubleSign;

import org.junit.Test;

/**
 * The point page of a scanned point: its record tabs, a manager's sign-in from its bar, which
 * then shows as signed with the sign in the records, and the once-a-day rule.
 */
public class PatrolPointDetailsActivityTest extends AppTest {

    @Test
    public void aManagerSignsInAtThePointOnceADay() throws Exception {
        PatrolPointDetailsActivity point = Points.open(TestSupport.logIn());
        assertEquals("阳光花园1号楼一层", Points.text(point, R.id.tv_subTitle).toString());
        // DoubleSign.row waits until a row with that title is bound, so assertNotNull fails only
        // if the wait itself gives up.
        assertNotNull(DoubleSign.row(Points.page(point, PatrolRecordsFragment.class), R.id.rcl_contacts, R.id.tv_title, "巡逻路线：午间巡逻"));
        assertNotNull(DoubleSign.row(Points.page(point, TodoTasksFragment.class), R.id.rcl_contacts, R.id.tv_patrol_point, "园区管理巡签"));
        // The sign-status bar shows only once the point's sign state has loaded.
        waitFor(() -> point.findViewById(R.id.ll_sign_status).getVisibility() == View.VISIBLE);

        point.findViewById(R.id.ll_sign_status).performClick();
        Activity signIn = TestSupport.next(point);
        DoubleSign.fill(signIn, "正常", "大堂巡查无异常", 1);
        DoubleSign.submit(signIn);
        // DoubleSign.submit waits for the form to finish. The activity it started is a new point
        // page, on which the signed bar must appear.
        PatrolPointDetailsActivity signed = (PatrolPointDetailsActivity) TestSupport.next(signIn);
        waitFor(() -> signed.findViewById(R.id.ll_signed_status).getVisibility() == View.VISIBLE);
        View sign = DoubleSign.row(Points.page(signed, DoubleSignedRecordsFragment.class), R.id.rcl_contacts, R.id.tv_name, "管理员");
        // The sign made from the bar is recorded with the type 随机.
        assertEquals("随机", Points.text(sign, R.id.tv_type).toString());

        // the sign-in screen, opened again the same day, is refused by the server
        SignInActivity.Companion.newInstance(signed, "201");
        Activity again = TestSupport.next(signed);
        DoubleSign.fill(again, "正常", "再巡一次", 1);
        // Both guards must be passed before the tap. DoubleSign.submit is not used here, because
        // it would wait for a success dialog and a closing form that never come.
        Patrol.later();
        TestSupport.pastDoubleTapGuard();
        again.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "该点巡签次数已用完，请明日再巡签".equals(TestSupport.latestToast()));
    }
}
