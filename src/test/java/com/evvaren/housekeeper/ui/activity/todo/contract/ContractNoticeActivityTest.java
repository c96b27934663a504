/*
 * Checks the contract notice list opened from the 合同提醒 to-do row, and the notice detail screen.
 * The list tests wait for five rows, then act through replied, so each assertion runs after the
 * adapter reports the server's answer. The detail test starts the screen directly with an id and a
 * type: once for notice 601 and once for an id with no notice.
 */
package com.evvaren.housekeeper.ui.activity.todo.contract;

import static com.evvaren.housekeeper.TestSupport.row;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static com.evvaren.housekeeper.ui.activity.work.ContractHandlerActivityTest.text;
import static com.evvaren.housekeeper.ui.activity.work.ContractHandlerActivityTest.replied;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;
import com.evvaren.housekeeper.ui.activity.work.contract.ContractDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ContractModule;

/** Contract notices: by type, read one, delete one. */
public class ContractNoticeActivityTest extends AppTest {

    /** Logs in and opens the notices from their to-do row. */
    private static RecyclerView fromToDo(int notices) throws Exception {
        Activity screen = TestSupport.openTodoRow(TestSupport.logIn(), "合同提醒");
        RecyclerView list = screen.findViewById(R.id.rv_contract_notice_list);
        // The wait is for an exact count, so a list that is still loading or holds extra rows
        // fails here rather than in the assertions.
        waitFor(() -> list.getAdapter().getItemCount() == notices);
        return list;
    }

    @Test
    public void readOneThenDeleteOne() throws Exception {
        RecyclerView list = fromToDo(5);
        // The list's context is the notices activity itself, which the later taps and
        // TestSupport.next need.
        Activity screen = (Activity) list.getContext();
        // Row 2 is notice 602, shown as unread.
        View payment = row(list, 2);
        assertEquals("付款通知", text(payment, R.id.tv_notice_title));
        assertEquals("合同名称：阳光花园保洁服务合同", text(payment, R.id.tv_contract_name));
        assertEquals("07-03", text(payment, R.id.tv_notice_create_time));
        assertEquals(View.VISIBLE, payment.findViewById(R.id.tv_notice_unread).getVisibility());

        replied(list, payment::performClick); // the list comes again once the notice is read
        assertTrue(server.module(ContractModule.class).notice(602).get("readStatus").getAsBoolean());
        // Row 2 is bound again from the refreshed adapter rather than reusing the payment view
        // taken before.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_notice_unread).getVisibility());
        // The detail screen was started by the same click. Its contract name arrives later, so the
        // wait comes before the price check, which shows the double's string form, 30000.0.
        Activity detail = TestSupport.next(screen);
        waitFor(() -> "阳光花园保洁服务合同".equals(text(detail.getWindow().getDecorView(), R.id.tv_notice_detail_contract_name)));
        assertEquals("30000.0", text(detail.getWindow().getDecorView(), R.id.tv_notice_detail_price));

        // Row 0 is notice 605. A long press asks for confirmation, and the positive button deletes
        // it.
        row(list, 0).performLongClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        replied(list, () -> confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertEquals("删除成功", TestSupport.latestToast());
        assertNull(server.module(ContractModule.class).notice(605));
        // Five rows less the deleted one.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void filtersByType() throws Exception {
        RecyclerView list = fromToDo(5);
        Activity screen = (Activity) list.getContext();
        // page_text_right opens the type filter. rb_03 selects 收款通知, which only one of the five
        // notices has.
        screen.findViewById(R.id.page_text_right).performClick();
        replied(list, () -> screen.findViewById(R.id.rb_03).performClick());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("收款通知", text(row(list, 0), R.id.tv_notice_title));
    }

    @Test
    public void expiryNoticeShowsTheTermAndOpensItsContract() throws Exception {
        MainActivity main = TestSupport.logIn();
        // With type 1 the screen shows the term row and hides the price row, as the asserts below
        // require.
        Intent open = new Intent(main, ContractNoticeDetailActivity.class).putExtra("id", 601L).putExtra("type", 1);
        Activity expiry = TestSupport.start(open);
        View page = expiry.getWindow().getDecorView();
        waitFor(() -> "翠湖小区消防设施维保合同".equals(text(page, R.id.tv_notice_detail_contract_name)));
        assertEquals("2023-02-01 ~ 2024-01-31", text(page, R.id.tv_notice_detail_limit));
        assertEquals(View.VISIBLE, expiry.findViewById(R.id.ll_notice_detail_limit).getVisibility());
        assertEquals(View.GONE, expiry.findViewById(R.id.ll_notice_detail_price).getVisibility());
        // The operate button starts the contract detail for the notice's contract, 7008. Only the
        // launch intent is checked.
        expiry.findViewById(R.id.btn_notice_detail_operate).performClick();
        Intent contract = shadowOf(expiry).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals(7008L, contract.getLongExtra("id", 0));

        // 699 has no notice, so the screen toasts and its operate button then starts nothing.
        Activity missing = TestSupport.start(new Intent(main, ContractNoticeDetailActivity.class).putExtra("id", 699L).putExtra("type", 1));
        waitFor(() -> "通知不存在".equals(TestSupport.latestToast()));
        missing.findViewById(R.id.btn_notice_detail_operate).performClick();
        assertNull(shadowOf(missing).getNextStartedActivity());
    }
}
