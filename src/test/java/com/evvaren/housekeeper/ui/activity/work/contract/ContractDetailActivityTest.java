/*
 * Opens a contract's detail screen and checks the fields it fills from the server. It checks both
 * attachment groups and the related files and contracts. It also checks how online and cancelled
 * contracts change what is shown. The data loads asynchronously, so each check first waits for a
 * field or an adapter to be filled. The contract ids used are 7003, 7002 and 7005, and the list's
 * first row is also opened.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import static com.evvaren.housekeeper.TestSupport.row;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static com.evvaren.housekeeper.ui.activity.work.ContractHandlerActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.activity.WebHandlerActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** A contract's details, its attachments and related contracts. */
public class ContractDetailActivityTest extends AppTest {

    /** The detail page as a row of the contract list opens it. */
    private static Activity detail(Activity from, long id) throws InterruptedException {
        // The id goes in as a long extra, and the title stays empty until the contract's data has
        // landed, so callers get a filled screen.
        Activity detail = TestSupport.start(new Intent(from, ContractDetailActivity.class).putExtra("id", id));
        waitFor(() -> !"".equals(text(detail.getWindow().getDecorView(), R.id.tv_contract_title)));
        return detail;
    }

    @Test
    public void showsTheContractAndDownloadsItsAttachments() throws Exception {
        Activity list = ContractListActivityTest.opened();
        // The click listener sits on the row's ll_container, not on the row view itself.
        row(ContractListActivityTest.rows(list), 0).findViewById(R.id.ll_container).performClick();
        Activity detail = TestSupport.next(list);
        View page = detail.getWindow().getDecorView();
        // The document name is the value the test waits for; the fields asserted after it are read
        // from the same loaded screen.
        waitFor(() -> "阳光花园保洁服务合同.pdf".equals(text(page, R.id.tv_contract_document)));
        assertEquals("HT2024011", text(page, R.id.tv_contract_no));
        assertEquals("履行中", text(page, R.id.tv_contrract_status));
        assertEquals("2024-02-01~2025-01-31", text(page, R.id.tv_contract_deadline));
        assertEquals("上海洁净环境服务有限公司", text(page, R.id.tv_contract_pb_name));
        // Reads the rate from the first row of the tax-type list.
        assertEquals("6.0%", text(row(detail.findViewById(R.id.rv_contract_tax_type_list), 0), R.id.tv_tax_rate));

        // two groups of attached files, each fetched by its ids
        RecyclerView annexes = detail.findViewById(R.id.rv_contract_annex_list);
        // The adapter is set only once the attachment answer arrives, so the loop below cannot run
        // before then.
        waitFor(() -> annexes.getAdapter() != null);
        // Labels and file names go into sets, so the check does not depend on which group or file
        // is listed first.
        Set<String> labels = new HashSet<>(), files = new HashSet<>();
        for (int i = 0; i < annexes.getAdapter().getItemCount(); i++) {
            View group = row(annexes, i);
            labels.add(text(group, R.id.tv_credential_title));
            RecyclerView inGroup = group.findViewById(R.id.rv_file_list);
            // Each group has its own nested list of files; every row of every group is collected.
            for (int j = 0; j < inGroup.getAdapter().getItemCount(); j++) files.add(text(row(inGroup, j), R.id.tv_link_name));
        }
        assertEquals(new HashSet<>(Arrays.asList("报价单", "人员资料")), labels);
        assertEquals(new HashSet<>(Arrays.asList("保洁报价单.pdf", "保洁人员名册.xlsx", "保洁人员证书.jpg")), files);

        RecyclerView related = detail.findViewById(R.id.rv_file_related_list);
        waitFor(() -> related.getAdapter() != null);
        View supplement = row(related, 0);
        assertEquals("保洁服务补充协议.pdf", text(supplement, R.id.tv_link_name));
        // Tapping a related file enqueues a download rather than opening a screen.
        supplement.performClick();
        DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://test.example/basedata/sys/attachment/file/8112",
                shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().toString());

        row(detail.findViewById(R.id.rv_contract_related_list), 0).performClick();
        Intent other = shadowOf(detail).getNextStartedActivity();
        // A related contract opens another detail screen that carries its id as a long extra.
        assertEquals(7003L, other.getLongExtra("id", 0));
    }

    @Test
    public void attachmentsSharingALabelEachListTheirFilesAndNoInvoiceShowsDashes() throws Exception {
        Activity detail = detail(TestSupport.logIn(), 7003L);
        RecyclerView annexes = detail.findViewById(R.id.rv_contract_annex_list);
        waitFor(() -> annexes.getAdapter() != null);
        assertEquals("-", text(detail.getWindow().getDecorView(), R.id.tv_invoice_company));
        // The two groups stay separate rows even though their label is the same, and each lists
        // only its own file.
        assertEquals(2, annexes.getAdapter().getItemCount());
        assertEquals("保洁人员名册.xlsx", text(row(row(annexes, 0).findViewById(R.id.rv_file_list), 0), R.id.tv_link_name));
        assertEquals("保洁人员证书.jpg", text(row(row(annexes, 1).findViewById(R.id.rv_file_list), 0), R.id.tv_link_name));
    }

    @Test
    public void onlineContractOpensAsAPageAndCancelledShowsWhy() throws Exception {
        Activity online = detail(TestSupport.logIn(), 7002L);
        View page = online.getWindow().getDecorView();
        // Both rows are hidden for this contract: it has no cancel reason, and the inline note
        // marks it as a receipt.
        assertEquals(View.GONE, online.findViewById(R.id.ll_contract_cancel_reason).getVisibility());
        assertEquals(View.GONE, online.findViewById(R.id.ll_payment_method).getVisibility()); // a receipt
        assertEquals(View.VISIBLE, online.findViewById(R.id.ll_contract_fee_no_tax).getVisibility());
        // An online contract shows the text 在线合同 instead of a file name, and tapping it opens a
        // web page.
        assertEquals("在线合同", text(page, R.id.tv_contract_document));
        online.findViewById(R.id.tv_contract_document).performClick();
        Intent web = shadowOf(online).getNextStartedActivity();
        assertEquals(WebHandlerActivity.class.getName(), web.getComponent().getClassName());
        // The page URL ends with the contract id, 7002.
        assertEquals("http://h5.example/contract/online/7002", web.getStringExtra("url"));

        // Starts the cancelled contract from the online one's screen; only the starting context
        // differs from the other calls.
        Activity cancelled = detail(online, 7005L);
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.ll_contract_cancel_reason).getVisibility());
        assertEquals("对方经营调整，双方协商终止", text(cancelled.getWindow().getDecorView(), R.id.tv_contract_cancel_reason));
    }
}
