package com.evvaren.housekeeper.ui.activity.todo;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** 基层巡签's task list: today's tasks and the badges (job B2). */
public class ComprehensivePatrolActivityTest extends AppTest {

    @Test
    public void showsTodaysTasksAndTheirCounts() throws Exception {
        ComprehensivePatrolActivity list = Patrol.openList();
        View row = Patrol.taskRow(list, "早班巡逻");
        assertEquals("0", ((TextView) row.findViewById(R.id.tvNumber0)).getText().toString());
        TabLayout tabs = list.findViewById(R.id.tl);
        TextView today = tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_message);
        waitFor(() -> "2".contentEquals(today.getText()));
    }
}
