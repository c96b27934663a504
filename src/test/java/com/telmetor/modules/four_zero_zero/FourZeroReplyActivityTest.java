/*
 * Opens the detail of the third to-do row and checks its room path, status and phone as the server
 * gave them. It also checks that btn_ok offers 结果审核 as the next step, and that the related logs
 * list holds three entries with 处理完成 first.
 */
package com.telmetor.modules.four_zero_zero;

import static com.telmetor.modules.four_zero_zero.FourZero.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;

import org.junit.Test;

/** A task's detail, its progress, and the next step offered to the user whose step it is. */
public class FourZeroReplyActivityTest extends AppTest {

    @Test
    public void showsTheTaskAndOffersItsNextStep() throws Exception {
        Activity reply = FourZero.task(2);
        View page = reply.getWindow().getDecorView();
        assertEquals("示例物业公司-阳光花园-3栋-2单元-1201", text(page, R.id.tv_roomNO));
        assertEquals("待审核", text(page, R.id.tv_statue));
        assertEquals("王先生 13900000003", text(page, R.id.tv_phone));
        assertEquals("结果审核", ((Button) reply.findViewById(R.id.btn_ok)).getText().toString());
        RecyclerView logs = reply.findViewById(R.id.rcl_related_logs);
        // The count is read without waiting, relying on the load that made btn_ok visible inside
        // task().
        assertEquals(3, logs.getAdapter().getItemCount());
        assertEquals("处理完成", text(TestSupport.row(logs, 0), R.id.tv_type));
    }
}
