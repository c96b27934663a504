/*
 * Covers the customer-contact record opened from a task's detail. One test picks two photos
 * through the image picker, writes the record and checks that the server moved task 4001 to status
 * 20, logged the text and stored both photos as attachments. The other shows that overdue task
 * 4004 refuses to move until it has both the record and the overtime remark.
 */
package com.telmetor.modules.four_zero_zero;

import static com.telmetor.modules.four_zero_zero.FourZero.rows;
import static com.telmetor.modules.four_zero_zero.FourZero.status;
import static com.telmetor.modules.four_zero_zero.FourZero.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The record of the call with the customer, which moves the task on to be handled. */
public class FourZeroContractActivityTest extends AppTest {

    @Test
    public void contactWithPhotosOfTwoPicksMovesTheTaskToHandling() throws Exception {
        Activity contact = FourZero.tap(FourZero.task(0), R.id.btn_ok);
        GridView photos = contact.findViewById(R.id.mgv_img);
        // Each cell click must start the image picker, because pickPhoto answers the next activity
        // started for a result; without that start pickPhoto has nothing to answer and fails.
        photos.getAdapter().getView(0, null, photos).performClick();
        FourZero.pickPhoto(contact, "leak.jpg");
        photos.getAdapter().getView(1, null, photos).performClick();
        FourZero.pickPhoto(contact, "meter.jpg");
        // After two picks the counter reads 2/5: two photos taken out of five allowed.
        assertEquals("2/5", text(contact.getWindow().getDecorView(), R.id.tvNum));
        ((EditText) contact.findViewById(R.id.et_Content)).setText("已电话联系张先生，明早九点上门");
        FourZero.submitted(contact);

        assertEquals(20, status("4001"));
        JsonObject log = FourZero.lastStep("4001");
        assertEquals("已电话联系张先生，明早九点上门", log.get("logInfo").getAsString());
        assertEquals(2, log.getAsJsonArray("imgList").size());
        for (int i = 0; i < 2; i++) {
            // Each logged image's fileId must be filed by the server under cservice/file, which
            // shows that both photos were uploaded and are not just named in the log.
            String photo = log.getAsJsonArray("imgList").get(i).getAsJsonObject().get("fileId").getAsString();
            assertEquals("cservice/file", server.attachmentType(photo));
        }

        Activity list = TestSupport.next(contact);
        assertEquals("实施中", text(TestSupport.row(rows(list, 4), 0), R.id.tv_Statue));
    }

    /** An overdue task asks for the reason it is late, after the record itself. */
    @Test
    public void overdueTaskNeedsTheOvertimeRemark() throws Exception {
        Activity contact = FourZero.tap(FourZero.task(3), R.id.btn_ok);
        assertEquals(View.VISIBLE, contact.findViewById(R.id.cv_Remark).getVisibility());
        // submit, not submitted, because the form must stay open. With the record empty the toast
        // asks for it. With the record but no remark the toast asks for the overtime remark, and
        // the status is still 10.
        FourZero.submit(contact);
        assertEquals("请输入联系客户记录", TestSupport.latestToast());
        ((EditText) contact.findViewById(R.id.et_Content)).setText("已联系，道闸已报修");
        FourZero.submit(contact);
        assertEquals("请输入超时备注", TestSupport.latestToast());
        assertEquals(10, status("4004"));

        ((EditText) contact.findViewById(R.id.et_Remark)).setText("夜间值班人员未及时转派");
        FourZero.submitted(contact);
        assertEquals(20, status("4004"));
        assertEquals("夜间值班人员未及时转派", FourZero.lastStep("4004").get("overtimeReason").getAsString());
    }
}
