/*
 * Three independent tests drive the app under Robolectric against the test server that the tests
 * reach as server. The push test accepts the consent dialog and checks that one device id is
 * stored in both SPUtils and CacheUtil. It then feeds a push message through to the app's message
 * service. The offline test switches the upload on, downloads the patrol and equipment tasks, and
 * records one patrol point and one equipment check with the network off. It then turns the network
 * on and runs the upload service that the connectivity broadcast starts, until the server modules
 * hold the results. The last test fires the registered network callback and reads the flag that it
 * posts to LiveDataManager.
 */
package com.evvaren.housekeeper.receiver;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.evvaren.housekeeper.App;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.service.UploadService;
import com.evvaren.housekeeper.ui.LoginActivity;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.mine.SettingActivity;
import com.evvaren.housekeeper.ui.activity.todo.ComprehensivePatrolActivity;
import com.evvaren.housekeeper.ui.activity.todo.Equipment;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.google.gson.JsonObject;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.telmetor.common.Keys;
import com.telmetor.data.CacheUtil;
import com.telmetor.model.LiveDataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.EquipmentModule;
import server.PatrolModule;

/**
 * Push, the upload of offline work when the network is back and the network watch.
 * SettingActivity, where the upload is switched on, has no caller yet: it is opened with its intent.
 */
public class BackgroundTest extends AppTest {

    @Test
    public void pushRegistersTheDeviceAndDeliversToTheAppsService() throws Exception {
        // LoginActivity is built directly here, so its setup shows the consent dialog, and the
        // next line accepts it.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting posts work to the main looper, so it is idled before the device id is read.
        shadowOf(Looper.getMainLooper()).idle();
        String device = SPUtils.getSharedStringData(login, "deviceId");
        // The device id must be non-empty and must be the same value in both SPUtils and
        // CacheUtil.
        assertFalse(device.isEmpty());
        assertEquals(device, CacheUtil.INSTANCE.gString(Keys.DEVICE_ID));

        PushServiceFactory.deliver(login, "m1", "巡检提醒", "早班巡逻即将开始");
        // Robolectric only records a started service without running it, so the intent is taken
        // from the queue and the service is built from it on the next lines.
        Intent message = shadowOf(login).getNextStartedService();
        assertEquals(MyMessageIntentService.class.getName(), message.getComponent().getClassName());
        Robolectric.buildService(MyMessageIntentService.class, message).create().startCommand(0, 1);
        // The log line is polled for because it may be written after startCommand returns.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("收到一条推送消息 ： 巡检提醒, content:早班巡逻即将开始")));

        Intent tap = new Intent(login, NotificationClickReceiver.class);
        // Only the manifest registration is checked, with exactly one receiver matching an
        // explicit intent; the tap itself is never sent.
        assertEquals(1, login.getPackageManager().queryBroadcastReceivers(tap, 0).size());
    }

    @Test
    public void workStoredOfflineIsSentWhenTheNetworkComesBack() throws Exception {
        // The order matters: the upload is switched on and both task sets are downloaded while
        // online, and only then is the network cut, so the work below is done offline.
        MainActivity main = TestSupport.logIn();
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.imgData).performClick();
        Patrol.download(main);
        Equipment.download(main);
        Patrol.network(false);

        Activity points = Patrol.openTask((ComprehensivePatrolActivity) TestSupport.openTodoRow(main, "基层巡签"), "早班巡逻");
        Patrol.scan(points, "1号楼大堂", "{\"id\":201,\"type\":\"综合巡逻\"}");
        Activity check = Patrol.answerAllOk(TestSupport.next(points));
        ((EditText) check.findViewById(R.id.etContent)).setText("通道畅通");
        Patrol.later();
        check.findViewById(R.id.tvSubmit).performClick();
        // With the network off, the screen finishing only shows that the submit was accepted
        // locally; nothing reaches the server until the upload below.
        waitFor(check::isFinishing);

        Activity list = TestSupport.openTodoRow(main, "设备维保");
        Activity equipmentCheck = Equipment.check(list, "1号楼1号电梯", 3001, "52", "运行正常");
        Patrol.later();
        equipmentCheck.findViewById(R.id.tvSubmit).performClick();
        waitFor(equipmentCheck::isFinishing);

        Patrol.network(true);
        // The broadcast stands in for the system's connectivity change; idling runs the receiver,
        // which is expected to start UploadService with the action checked next.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(main).getNextStartedService();
        assertEquals("com.uploadservice", upload.getAction());
        // The started service is again run by hand with a start command.
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);

        PatrolModule patrol = server.module(PatrolModule.class);
        EquipmentModule equipment = server.module(EquipmentModule.class);
        // Both conditions are awaited together because the patrol and equipment uploads may finish
        // in either order: task 5001 reaching status 2 and the first point of task 7001 having
        // completeStatus "1".
        waitFor(() -> equipment.task(5001).get("taskStatus").getAsInt() == 2
                && "1".equals(patrol.task(7001).getAsJsonArray("points").get(0).getAsJsonObject().get("completeStatus").getAsString()));
        JsonObject lobby = patrol.task(7001).getAsJsonArray("points").get(0).getAsJsonObject();
        // The remark and check result typed offline must reach the server unchanged.
        assertEquals("通道畅通", lobby.get("remark").getAsString());
        assertEquals("运行正常", equipment.task(5001).get("checkResult").getAsString());
        // the app's side of the replies: the work is marked sent, and the open lists' refreshes land
        waitFor(() -> App.getDaoInstant().getEquipmentMaintenanceTaskDao().load(5001L).synchronous
                && App.getDaoInstant().getPatrolPositionDao().load(70011L) == null);
        Patrol.later();
    }

    @Test
    public void theNetworkWatchTellsTheApp() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The first callback the app registered with ConnectivityManager is used; this assumes the
        // app registers at least one during startup.
        ConnectivityManager.NetworkCallback watch = shadowOf(cm).getNetworkCallbacks().iterator().next();
        watch.onLost(cm.getActiveNetwork());
        // The callback's value reaches the LiveData through the main looper, so the looper is
        // idled before each read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, LiveDataManager.Companion.getInstance().<Boolean>with(Keys.NETWORK_IS_AVAILABLE).getValue());
        watch.onAvailable(cm.getActiveNetwork());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LiveDataManager.Companion.getInstance().<Boolean>with(Keys.NETWORK_IS_AVAILABLE).getValue());
    }
}
