/*
 * Covers the task side of 管理者巡签: the to-do row's 下载 filling the greenDAO tables and the Room
 * database, and the task list online and offline. Online, the day's task opens its points and an
 * overdue one from the second tab is refused. Offline, after a download, the task list opens the
 * stored points without any new request to the server, which the test checks by comparing request
 * counts before and after.
 */
package com.telmetor.modules.double_sign_task;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.greendao.gen.DaoSession;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.telmetor.data.room.database.MeDataBase;
import com.telmetor.modules.double_sign.net.res.PatrolUserRes;

import org.junit.Test;

import java.util.List;

import github.xuqk.kdtablayout.KDTabLayout;

/** 管理者巡签, the task side: the to-do row's 下载 and the task list online and offline. */
public class DoubleSignTaskActyTest extends AppTest {

    @Test
    public void downloadStoresTasksPointsResultTypesAndUsers() throws Exception {
        MainActivity main = TestSupport.logIn();
        DoubleSign.download(main);
        DaoSession dao = App.getDaoInstant();
        // The seed is expected to give 2 tasks holding 3 points, plus 2 patrol users in UserInfo.
        assertEquals(2, dao.getDoublesignTaskDao().count());
        assertEquals(3, dao.getDoublesignPositionDao().count());
        assertEquals(2, dao.getUserInfoDao().count());
        MeDataBase db = MeDataBase.Companion.getDatabase(main);
        assertEquals("需整改", db.SignTypeDao().getSignTypeBY("2").getContent());
        // A one-slot array lets the observer lambda hand back the list, since a lambda cannot
        // assign to a local variable.
        List<?>[] users = {null};
        // The Room query returns LiveData, so its first value comes asynchronously and is polled
        // for below.
        db.PatrolUserResDao().find().observeForever(list -> users[0] = list);
        waitFor(() -> users[0] != null && users[0].size() == 2);
        // 张三 is expected as the second of the two users.
        assertEquals("张三", ((PatrolUserRes) users[0].get(1)).getUserName());
    }

    @Test
    public void onlineTheDaysTasksOpenToTheirPointsAndOverdueOnesDoNot() throws Exception {
        DoubleSignTaskActy tasks = DoubleSign.openTasks(TestSupport.logIn());
        Activity points = DoubleSign.openTask(tasks, "园区管理巡签");
        assertNotNull(DoubleSign.row(points, R.id.rcl_contacts, R.id.tv_name, "地下车库入口"));

        // The wait makes sure the first tab's page request was sent before switching tabs, so the
        // second tab's rows come from the second request.
        waitFor(() -> server.requests().stream().filter(r -> r.startsWith("GET complex/patrol/task/page")).count() >= 1);
        Patrol.later();
        ((KDTabLayout) tasks.findViewById(R.id.tab)).getTab(1).performClick();
        DoubleSign.row(tasks, R.id.rcl_contacts, R.id.tv_doublesign_point, "车库管理巡签").performClick();
        assertEquals("任务已过期", TestSupport.latestToast());
    }

    @Test
    public void offlineTheDownloadedTasksOpenToTheirStoredPoints() throws Exception {
        MainActivity main = TestSupport.logIn();
        DoubleSign.download(main);
        // The number of requests after the download is kept, so any request made on the offline
        // path would change it.
        int downloaded = server.requests().size();
        // With the network reported off, openTasks takes the offline path, as its own comment
        // notes.
        Patrol.network(false);
        Activity points = DoubleSign.openTask(DoubleSign.openTasks(main), "园区管理巡签");
        assertNotNull(DoubleSign.row(points, R.id.rcl_contacts, R.id.tv_name, "1号楼大堂"));
        assertEquals(downloaded, server.requests().size());
    }
}
