/*
 * Robolectric tests of the supplier screens reached from contract management: the supplier list
 * with three seeded suppliers, a supplier's detail with its credit code, qualification numbers,
 * credential kinds and proof pictures, the picture preview, and the filter by supplier type and
 * cooperation. opened() waits for both list requests the screen makes as it opens before reading
 * rows. The filter reuses option() from the contract list tests, since both screens build their
 * filter groups the same way.
 */
package com.evvaren.housekeeper.ui.activity.work.contract;

import static com.evvaren.housekeeper.TestSupport.row;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static com.evvaren.housekeeper.ui.activity.work.ContractHandlerActivityTest.text;
import static com.evvaren.housekeeper.ui.activity.work.contract.ContractListActivityTest.option;
import static com.evvaren.housekeeper.ui.activity.work.ContractHandlerActivityTest.replied;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.activity.work.ContractHandlerActivityTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Suppliers: the list, a supplier's details, its proof pictures, and the filter. */
public class SupplierListActivityTest extends AppTest {

    private static final String LIST = "POST contract/supplier/name/app/getSupplierNameAppList";

    private static RecyclerView opened() throws Exception {
        Activity handler = ContractHandlerActivityTest.fromWorkbench();
        handler.findViewById(R.id.ll_supplier).performClick();
        Activity list = TestSupport.next(handler);
        RecyclerView rows = list.findViewById(R.id.rv_supplier_list);
        // the screen asks for the list twice as it opens; both are answered before going on
        TestSupport.waitForAnswers(LIST, 2);
        // Three suppliers are seeded.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        return rows;
    }

    @Test
    public void supplierDetailsAndProofPictures() throws Exception {
        RecyclerView rows = opened();
        View first = row(rows, 0);
        assertEquals("上海洁净环境服务有限公司", text(first, R.id.tv_supplier_company));
        assertEquals("保洁服务、绿化养护", text(first, R.id.tv_supplier_cooperate));
        assertEquals("审核通过", text(first, R.id.tv_supplier_audit_status));
        // Only the row's inner container takes the tap that opens the detail.
        first.findViewById(R.id.ll_container).performClick();
        // The list activity is reached through the RecyclerView's context.
        Activity detail = TestSupport.next((Activity) rows.getContext());

        RecyclerView credentials = detail.findViewById(R.id.rv_supplier_id_list);
        RecyclerView proofs = detail.findViewById(R.id.rv_supplier_proof_list);
        // Both picture lists get their adapters only after the detail loads, so reading before
        // then would fail.
        waitFor(() -> credentials.getAdapter() != null && proofs.getAdapter() != null);
        View page = detail.getWindow().getDecorView();
        assertEquals("91310000MA1K009001", text(page, R.id.tv_supplier_credit_code));
        assertEquals("服务类", text(page, R.id.tv_supplier_type));
        View number = row(detail.findViewById(R.id.rv_qualification_number), 0);
        assertEquals("保洁服务资质编号", text(number, R.id.tv_title));
        assertEquals("BJ-2023-118", text(number, R.id.tv_value));
        Set<String> kinds = new HashSet<>();
        // Compared as a set, so the order of the credential kinds is not tested.
        for (int i = 0; i < credentials.getAdapter().getItemCount(); i++) kinds.add(text(row(credentials, i), R.id.tv_credential_title));
        assertEquals(new HashSet<>(Arrays.asList("评估资料", "保洁服务", "营业执照")), kinds);

        assertEquals(2, proofs.getAdapter().getItemCount());
        // Tapping the second proof opens the preview on that picture.
        row(proofs, 1).performClick();
        Activity preview = TestSupport.next(detail);
        ViewPager pictures = preview.findViewById(R.id.vp_preview_image);
        assertEquals(2, pictures.getAdapter().getCount());
        // The preview holds both proofs and starts at index 1, the picture tapped.
        assertEquals(1, pictures.getCurrentItem());
    }

    @Test
    public void filtersByTypeAndTheTypesCooperation() throws Exception {
        RecyclerView rows = opened();
        // The RecyclerView's context is the list activity, whose title bar holds the filter
        // button.
        Activity list = (Activity) rows.getContext();
        list.findViewById(R.id.page_text_right).performClick();
        option(list, R.id.frg_supplier_type, "服务类").performClick();
        option(list, R.id.frg_cooperate, "设备维保").performClick();
        replied(rows, () -> list.findViewById(R.id.btn_confirm).performClick());
        // Only one supplier is a service supplier that also cooperates in 设备维保.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("杭州安达电梯工程有限公司", text(row(rows, 0), R.id.tv_supplier_company));
    }
}
