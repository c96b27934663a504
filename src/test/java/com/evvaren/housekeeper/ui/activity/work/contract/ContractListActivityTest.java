/*
 * Robolectric tests of the contract list, reached from contract management on the workbench,
 * checking the rows' fields, the filter panel whose status and type options come from the server,
 * paging with SmartRefreshLayout, and search from the keyboard. opened() is the shared entry
 * point: it waits for both list requests the screen makes as it opens and for the full first page
 * of ten rows, so tests start from a settled list. option() is also used by the supplier tests for
 * their filter groups.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import static com.evvaren.housekeeper.TestSupport.row;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static com.evvaren.housekeeper.ui.activity.work.ContractHandlerActivityTest.replied;
import static com.evvaren.housekeeper.ui.activity.work.ContractHandlerActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.activity.work.ContractHandlerActivityTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

/** The contract list: rows, the filter with the server's options, paging, search. */
public class ContractListActivityTest extends AppTest {

    /**
     * Method and path of the list request, as TestSupport counts its answers.
     */
    private static final String LIST = "POST contract/contract/header/app/getContractAppList";

    /** The contract list, opened from contract management, with its first page in. */
    static Activity opened() throws Exception {
        Activity handler = ContractHandlerActivityTest.fromWorkbench();
        handler.findViewById(R.id.ll_contract).performClick();
        Activity list = TestSupport.next(handler);
        // the screen asks for the list twice as it opens; both are answered before going on
        TestSupport.waitForAnswers(LIST, 2);
        waitFor(() -> count(list) == 10);
        return list;
    }

    static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.rv_contract_list);
    }

    /**
     * The list must already have an adapter, or this throws a NullPointerException.
     */
    private static int count(Activity list) {
        return rows(list).getAdapter().getItemCount();
    }

    /** The option with that text in a filter group, once the group has it. */
    static View option(Activity screen, int group, String text) throws InterruptedException {
        ViewGroup options = screen.findViewById(group);
        // A one-element array, because the lambda cannot assign to a local variable.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < options.getChildCount(); i++) {
                if (text.equals(((TextView) options.getChildAt(i)).getText().toString())) found[0] = options.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void filtersByTheServersStatusAndType() throws Exception {
        Activity list = opened();
        View first = row(rows(list), 0);
        assertEquals("阳光花园保洁服务合同", text(first, R.id.tv_contract_name));
        assertEquals("服务合同", text(first, R.id.tv_contract_type));
        assertEquals("履行中", text(first, R.id.tv_contract_status));
        assertEquals("120000.00", text(first, R.id.tv_contract_price));
        assertEquals("审核通过", text(first, R.id.tv_contract_audit_status));

        // The title bar's right button opens the filter panel.
        list.findViewById(R.id.page_text_right).performClick();
        option(list, R.id.frg_contract_status, "已到期").performClick();
        option(list, R.id.frg_contract_type, "维保合同").performClick();
        list.findViewById(R.id.btn_confirm).performClick();
        // Only two contracts are both expired and maintenance contracts.
        waitFor(() -> count(list) == 2);
        assertEquals("翠湖小区消防设施维保合同", text(row(rows(list), 0), R.id.tv_contract_name));
        assertEquals("阳光花园水泵维修合同", text(row(rows(list), 1), R.id.tv_contract_name));

        shadowOf(Looper.getMainLooper()).idle(); // the buttons take taps again
        list.findViewById(R.id.btn_reset).performClick();
        // Lets the reset settle before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.btn_confirm).performClick();
        // After reset no option is chosen, so confirming brings back the full first page of ten.
        waitFor(() -> count(list) == 10);
    }

    @Test
    public void loadsTheNextPageUntilTheLast() throws Exception {
        Activity list = opened();
        SmartRefreshLayout refresh = list.findViewById(R.id.srl_contract_list);
        // The second page holds one contract, taking the list from 10 to 11 rows.
        refresh.autoLoadMore();
        waitFor(() -> count(list) == 11);
        // Row 10 sits below the visible rows and has to be scrolled into view before it can be
        // read.
        rows(list).scrollToPosition(10);
        assertEquals("阳光花园水泵维修合同", text(row(rows(list), 10), R.id.tv_contract_name));

        refresh.autoLoadMore();
        // A further load finds no more pages: the list answers with a toast and keeps its 11 rows.
        waitFor(() -> "已经是最后一页了".equals(TestSupport.latestToast()));
        assertEquals(11, count(list));
    }

    @Test
    public void searchesByNameOrNumber() throws Exception {
        Activity list = opened();
        EditText query = list.findViewById(R.id.et_contract_query);
        query.setText("HT2024009");
        // The keyboard's search action starts the query; HT2024009 is a contract number, and it
        // matches one contract.
        replied(rows(list), () -> query.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals(1, count(list));
        assertEquals("阳光花园电梯维保合同", text(row(rows(list), 0), R.id.tv_contract_name));

        query.setText("不存在的合同");
        replied(rows(list), () -> query.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        // An empty result shows one placeholder row, a TextView reading 暂无数据, in place of contract
        // rows.
        assertEquals("暂无数据", ((TextView) row(rows(list), 0)).getText().toString());
    }
}
