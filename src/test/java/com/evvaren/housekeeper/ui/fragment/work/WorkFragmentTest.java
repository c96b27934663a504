package com.evvaren.housekeeper.ui.fragment.work;

import static com.evvaren.housekeeper.TestSupport.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.todo.Patrol;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;

/**
 * The workbench tab: the grid of the workbench menus' position 1, a web item, an item that has no
 * screen, a code that can't be read. (Each module's item is tapped by its tests, a scanned device
 * by EquipmentContentActivityTest.)
 */
public class WorkFragmentTest extends AppTest {

    @Test
    public void aWebItemOpensItsPageAndAnItemWithoutAScreenIsInTheMaking() throws Exception {
        MainActivity main = TestSupport.logIn();
        TestSupport.tapWorkItem(main, "工单管理");
        // A web item starts WebHandlerActivity with its name as "type" and its page as "url".
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals("com.evvaren.housekeeper.ui.activity.WebHandlerActivity", web.getComponent().getClassName());
        assertEquals("工单管理", web.getStringExtra("type"));
        assertEquals("http://h5.example/app-h5/wyapp/#/order/manager/list", web.getStringExtra("url"));

        Patrol.later();   // past the grid's double-tap guard
        TestSupport.tapWorkItem(main, "智能门禁");
        assertEquals("开发中", latestToast());
        // An item without a screen only shows a toast.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCodeTheScannerCannotReadIsSaidSo() throws Exception {
        MainActivity main = TestSupport.logIn();
        TestSupport.tapWorkItem(main, "扫一扫");
        Intent scanner = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        // The failure is read from RESULT_TYPE in the bundle. The result code is still RESULT_OK.
        Bundle failed = new Bundle();
        failed.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtras(failed));
        assertEquals("解析二维码失败", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
