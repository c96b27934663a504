/*
 * Robolectric tests of the to-do tab on the main screen: the rows built from the workbench menus
 * with their counts, the number and offline marks on each row, what tapping a web row or an
 * unknown row does, and the shorter list of offline modules shown when the network is off.
 * counts() turns the adapter's Res.WorkMenus.Record items into one "name=count " string, so a
 * single wait can compare the whole list in order. Row lookups and taps go through TestSupport by
 * row name.
 */
package com.evvaren.housekeeper.ui.fragment.todo;

import static com.evvaren.housekeeper.TestSupport.latestToast;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telmetor.common.rxhttp.http.res.Res;

import org.junit.Test;

/**
 * The to-do tab: the rows of the workbench menus' position 2 with the counts their statUrl gives,
 * and what a row that is not a module of the app does; offline, the four modules that work
 * without a network. (Each module's own row is tapped by its tests.)
 */
public class ToDoFragmentTest extends AppTest {

    /**
     * Looks up the row by its name and returns the view with that id inside it.
     */
    private static View field(MainActivity main, String row, int id) throws InterruptedException {
        return TestSupport.todoRow(main, row).findViewById(id);
    }

    /** Each row's name and count, in order. */
    private static String counts(ListView rows) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Adapter items are Res.WorkMenus.Record, not views.
            Res.WorkMenus.Record row = (Res.WorkMenus.Record) rows.getAdapter().getItem(i);
            sb.append(row.getWorkbenchName()).append('=').append(row.getDealNum()).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void rowsShowTheUsersCountsAndTheOfflineModulesTheirButton() throws Exception {
        MainActivity main = TestSupport.logIn();
        // Its result is dropped; the call only serves to have the row 巡检报表 in the tab before the
        // list is read.
        TestSupport.todoRow(main, "巡检报表");
        ListView rows = main.findViewById(R.id.lv);
        // admin's patrol, double-sign and maintenance tasks of today in 阳光花园, e-quality and hotline tasks
        waitFor(() -> counts(rows).equals("基层巡签=2 管理者巡签=1 设备维保=2 E品检=3 400服务=4 合同提醒=0 工单处理=0 巡检报表=0 "));
        assertEquals("2", ((TextView) field(main, "基层巡签", R.id.tvNumber)).getText().toString());
        // A count of 0 hides the number but keeps its place.
        assertEquals(View.INVISIBLE, field(main, "合同提醒", R.id.tvNumber).getVisibility());
        // A module that works offline shows the offline mark; other modules hide it with GONE.
        assertEquals(View.VISIBLE, field(main, "管理者巡签", R.id.tvOffline).getVisibility());
        assertEquals(View.GONE, field(main, "400服务", R.id.tvOffline).getVisibility());
    }

    @Test
    public void aWebRowOpensItsPageAndARowTheAppDoesNotKnowIsNotOpenYet() throws Exception {
        MainActivity main = TestSupport.logIn();
        TestSupport.tapTodoRow(main, "工单处理");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("com.evvaren.housekeeper.ui.activity.WebHandlerActivity", web.getComponent().getClassName());
        // A web row passes its name as "type" and its page as "url".
        assertEquals("工单处理", web.getStringExtra("type"));
        assertEquals("http://h5.example/app-h5/wyapp/#/order/process/list", web.getStringExtra("url"));

        TestSupport.tapTodoRow(main, "巡检报表");
        // A row with no module in the app shows a toast and starts nothing.
        assertEquals("暂未开放，敬请期待", latestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkTheFourOfflineModulesAreListed() throws Exception {
        MainActivity main = TestSupport.logIn();
        TestSupport.todoRow(main, "巡检报表");
        // Turns the network off before the tab is refreshed.
        Patrol.network(false);
        ((SmartRefreshLayout) TestSupport.tab(main, R.id.rb_todo).findViewById(R.id.srl)).autoRefresh();
        ListView rows = main.findViewById(R.id.lv);
        waitFor(() -> rows.getAdapter().getCount() == 4);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < 4; i++) names.append(((Res.WorkMenus.Record) rows.getAdapter().getItem(i)).getWorkbenchName()).append(' ');
        // The offline list uses its own names, 设备维护 and e品检, unlike the online rows 设备维保 and E品检.
        assertEquals("基层巡签 管理者巡签 设备维护 e品检 ", names.toString());
        // The adapter count alone does not show that the rows were laid out, so this also waits
        // for four child views.
        waitFor(() -> rows.getChildCount() == 4);   // and drawn
    }
}
