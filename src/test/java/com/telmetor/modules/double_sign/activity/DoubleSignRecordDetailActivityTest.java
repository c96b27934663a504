/*
 * Signs in at the scanned point with the result 需整改. The test then checks two things: the work
 * order the server module received, and the record detail opened from the signed-records tab of
 * the new point page. Points.open supplies the point page. DoubleSign fills and submits the form
 * and finds rows by their text. The work order is read straight from DoubleSignModule so its
 * handler id can be compared.
 */
package com.telmetor.modules.double_sign.activity;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.google.gson.JsonObject;
import com.telmetor.modules.double_sign.fragment.DoubleSignedRecordsFragment;
import com.telmetor.modules.double_sign_task.DoubleSign;

import org.junit.Test;

import server.DoubleSignModule;

/**
 * A sign whose result needs rectification opens a work order for the community's default handler;
 * its record detail, from the point page's records, shows the result, description, photo and
 * the work order's urgency and state.
 */
public class DoubleSignRecordDetailActivityTest extends AppTest {

    @Test
    public void aSignThatNeedsRectificationShowsItsWorkOrder() throws Exception {
        PatrolPointDetailsActivity point = Points.open(TestSupport.logIn());
        // The sign-status bar only shows once the point's data is in, so tapping earlier would
        // find it hidden.
        waitFor(() -> point.findViewById(R.id.ll_sign_status).getVisibility() == View.VISIBLE);
        point.findViewById(R.id.ll_sign_status).performClick();
        Activity signIn = TestSupport.next(point);
        // The form is filled only after the next handler, 张三, is shown. Otherwise the work order
        // could be built before the handler is known.
        waitFor(() -> "张三".contentEquals(Points.text(signIn, R.id.tvNextMan)));
        DoubleSign.fill(signIn, "需整改", "消防通道堆放杂物", 2);
        // Choosing 需整改 shows the bottom card, which holds the rectification part of the form.
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.cvBottom).getVisibility());
        DoubleSign.submit(signIn);
        // The first work order's taskBaseInfo is expected to name handler 1002 as the community's
        // default.
        JsonObject order = server.module(DoubleSignModule.class).workOrders().get(0).getAsJsonObject("taskBaseInfo");
        assertEquals("1002", order.get("handleUserId").getAsString());

        // Submitting closes the form, and the activity it starts is a fresh point page, which is
        // where the records are read.
        PatrolPointDetailsActivity signed = (PatrolPointDetailsActivity) TestSupport.next(signIn);
        DoubleSign.row(Points.page(signed, DoubleSignedRecordsFragment.class), R.id.rcl_contacts, R.id.tv_name, "管理员").performClick();
        Activity detail = TestSupport.next(signed);
        // The detail loads asynchronously, so the work order's state 待处理 is awaited before the
        // other fields are read.
        waitFor(() -> "待处理".contentEquals(Points.text(detail, R.id.tv_todo)));
        assertEquals("一般", Points.text(detail, R.id.tv_rectification_type).toString());
        assertEquals("需整改", Points.text(detail, R.id.tv_check_result_content).toString());
        assertEquals("消防通道堆放杂物", Points.text(detail, R.id.tv_Situation_description_content).toString());
        // One photo, because DoubleSign.fill adds exactly one through the picker.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rcl_photos)).getAdapter().getItemCount());
    }
}
