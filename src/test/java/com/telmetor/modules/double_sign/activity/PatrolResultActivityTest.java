/*
 * Reads two result screens. From the to-do tasks tab, a task's point count opens the task's
 * points, none of which is signed yet. From 我的巡查 on the same point page, a checked patrol opens
 * its result. Both start from one Points.open, so the menu is opened on the page that started the
 * task's points.
 */
package com.telmetor.modules.double_sign.activity;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;
import com.telmetor.modules.double_sign.fragment.TodoTasksFragment;
import com.telmetor.modules.double_sign_task.DoubleSign;

import org.junit.Test;

/**
 * The results: a checked patrol point's result from 我的巡查, and a task's points from the
 * point page's to-do tasks.
 */
public class PatrolResultActivityTest extends AppTest {

    @Test
    public void aCheckedPointsResultAndATasksPoints() throws Exception {
        MainActivity main = TestSupport.logIn();
        PatrolPointDetailsActivity point = Points.open(main);
        // The tap goes to the count view inside the row, not to the row itself; that view is what
        // opens the task's points.
        DoubleSign.row(Points.page(point, TodoTasksFragment.class), R.id.rcl_contacts, R.id.tv_patrol_point, "园区管理巡签")
                .findViewById(R.id.tv_patrol_point_count).performClick();
        Activity points = TestSupport.next(point);
        assertEquals("未巡签", Points.text(DoubleSign.row(points, R.id.rcl_contacts, R.id.tv_patrol_point_name, "地下车库入口"), R.id.tv_patrol_point_status).toString());
        // "0/2": none of the task's two points has been signed yet.
        assertEquals("0/2", Points.text(points, R.id.tv_patrol_point_count).toString());

        // The menu is opened on the original point page, since the points screen was only started
        // from it and never replaced it.
        MyInspectionActivity mine = (MyInspectionActivity) Points.menu(point, 0);
        DoubleSign.row(mine.getFragments().get(0).requireView(), R.id.rcl_contacts, R.id.tv_type_content, "午间巡逻").performClick();
        Activity result = TestSupport.next(mine);
        // The result loads asynchronously, so its 正常 text is awaited before the other fields are
        // read.
        waitFor(() -> "正常".contentEquals(Points.text(result, R.id.tv_patrol_result)));
        assertEquals("管理员", Points.text(result, R.id.tv_patrol_name).toString());
        assertEquals("检查合格", Points.text(result, R.id.tv_check_status).toString());
        assertEquals("一切正常", Points.text(result, R.id.tv_supplementary_explanation_content).toString());
    }
}
