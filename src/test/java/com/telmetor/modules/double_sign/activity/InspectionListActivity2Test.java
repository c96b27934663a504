/*
 * Opens 巡签一览表 from the point page and walks its day rows. First it reads today's manager sign and
 * opens its detail, then switches to 综合巡检, where a checked patrol opens PatrolResultActivity and
 * an unchecked one only shows a toast, and finally runs a name search. Day rows are found by
 * matching tv_date against today's date. Each patrol list is the nested RecyclerView inside the
 * matching day row. Patrol.later separates taps that would otherwise fall within the double-tap
 * guard.
 */
package com.telmetor.modules.double_sign.activity;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.telmetor.modules.double_sign_task.DoubleSign;

import org.junit.Test;

/**
 * 巡签一览表 of the point: this week's managers' signs by day, then the basic patrols; a
 * checked patrol opens its result, one not checked yet does not; a name search.
 */
public class InspectionListActivity2Test extends AppTest {

    @Test
    public void theOverviewShowsTheSignsAndPatrolsOfEachDay() throws Exception {
        PatrolPointDetailsActivity point = Points.open(TestSupport.logIn());
        point.findViewById(R.id.tv_inspection_list).performClick();
        Activity overview = TestSupport.next(point);
        // Today's date is formatted with the same YMD pattern the day rows show, so it can be
        // matched as text.
        String today = TimeUtil.getCurrentTime(TimeUtil.dateFormatYMD);
        RecyclerView signs = DoubleSign.row(overview, R.id.rcl_contacts, R.id.tv_date, today).findViewById(R.id.rcl_patrol_point_name);
        View zhang = TestSupport.row(signs, 0);
        // The row shows the name with its role in brackets, then the sign time on a second line.
        assertEquals("张三(项目)\n00:00", Points.text(zhang, R.id.tv_patrol_point_name).toString());
        zhang.performClick();
        Activity detail = TestSupport.next(overview);
        waitFor(() -> "张三".contentEquals(Points.text(detail, R.id.tv_double_sign_name)));

        Patrol.later();
        overview.findViewById(R.id.ll_comprehensive_inspection).performClick();
        // Opening the overview sends the first record-list request and the tap sends the second.
        // Waiting for a count of 2 makes the rows read next the patrols rather than the signs.
        waitFor(() -> server.requests().stream().filter(r -> r.startsWith("GET complex/patrol/point/record-list")).count() == 2);
        // The day row is looked up again after the switch, because the earlier one was bound to
        // the sign data.
        RecyclerView patrols = DoubleSign.row(overview, R.id.rcl_contacts, R.id.tv_date, today).findViewById(R.id.rcl_patrol_point_name);
        waitFor(() -> patrols.getAdapter().getItemCount() == 2);
        // Row 0 has not been checked, so the tap gives only the toast and starts no screen.
        TestSupport.row(patrols, 0).performClick();
        assertEquals("任务未检查", TestSupport.latestToast());
        TestSupport.row(patrols, 1).performClick();
        assertEquals(PatrolResultActivity.class.getName(), TestSupport.next(overview).getClass().getName());

        ((EditText) overview.findViewById(R.id.etSearch)).setText("张");
        overview.findViewById(R.id.rlSearch).performClick();
        waitFor(() -> overview.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
