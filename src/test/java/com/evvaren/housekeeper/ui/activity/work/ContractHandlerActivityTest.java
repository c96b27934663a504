package com.evvaren.housekeeper.ui.activity.work;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.activity.work.contract.ContractListActivity;
import com.evvaren.housekeeper.ui.activity.work.contract.SupplierListActivity;

import org.junit.Test;

/** Contract management: the contract and supplier entries. */
public class ContractHandlerActivityTest extends AppTest {

    /** Logs in and opens contract management from the workbench. */
    public static Activity fromWorkbench() throws Exception {
        return TestSupport.openWorkItem(TestSupport.logIn(), "合同管理");
    }

    /** The text of the view with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Does what the user does, then waits until the list's adapter hears of a change after it (a
     * reply); a list the action itself clears is not the reply.
     */
    public static void replied(RecyclerView list, Runnable action) throws InterruptedException {
        // This is an array so the anonymous observer can count into it.
        int[] changes = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is counted. Item-range notifications do not end the wait.
                changes[0]++;
            }
        });
        action.run();
        // Changes the action makes while it runs are set aside, so only a later change counts as
        // the reply.
        int cleared = changes[0];
        waitFor(() -> changes[0] > cleared);
    }

    @Test
    public void entriesOpenTheContractAndSupplierLists() throws Exception {
        Activity handler = fromWorkbench();
        assertEquals("合同管理", text(handler.getWindow().getDecorView(), R.id.page_text_title));

        handler.findViewById(R.id.ll_contract).performClick();
        // next gives the screen that the tap started.
        assertEquals(ContractListActivity.class, TestSupport.next(handler).getClass());
        handler.findViewById(R.id.ll_supplier).performClick();
        assertEquals(SupplierListActivity.class, TestSupport.next(handler).getClass());
    }
}
