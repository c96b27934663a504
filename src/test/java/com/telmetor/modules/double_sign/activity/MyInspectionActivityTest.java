/*
 * Opens 我的巡查 as menu entry 0 of the point page and reads its two fragments: index 0 lists the
 * user's patrol checks and index 1 the user's signs at the point.
 */
package com.telmetor.modules.double_sign.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.telmetor.modules.double_sign_task.DoubleSign;

import org.junit.Test;

/** 我的巡查 from the point page's menu: the user's patrol checks and signs at the point. */
public class MyInspectionActivityTest extends AppTest {

    @Test
    public void myChecksAndMySignsAtThePoint() throws Exception {
        MyInspectionActivity mine = (MyInspectionActivity) Points.menu(Points.open(TestSupport.logIn()), 0);
        // requireView throws if the first fragment has no view yet. DoubleSign.row then waits
        // until the row reading 午间巡逻 is bound.
        View check = DoubleSign.row(mine.getFragments().get(0).requireView(), R.id.rcl_contacts, R.id.tv_type_content, "午间巡逻");
        assertEquals("1号楼大堂", Points.text(check, R.id.tv_name).toString());
        assertEquals("安全巡逻", Points.text(check, R.id.tv_type).toString());
        // The second fragment lists the signs, found by the signer's name.
        View sign = DoubleSign.row(mine.getFragments().get(1).requireView(), R.id.rcl_contacts, R.id.tv_name, "管理员");
        assertEquals("随机", Points.text(sign, R.id.tv_type).toString());
    }
}
