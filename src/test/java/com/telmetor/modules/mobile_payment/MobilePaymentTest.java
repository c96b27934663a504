/*
 * Walks mobile payment screens that each test opens fresh from the workbench. It checks the
 * overview counts, then the room and parking pickers with their filters, and the search tabs. It
 * also checks how ticked receivables become orders and rules the server enforces. Finally it
 * checks giving up or paying an order and the records screens. ReceiptActy screens are built by
 * hand through receipt() and tracked in receipts, because a receipt keeps polling its order.
 * close() ends one early, and stopPolling pauses any left after each test. Server state is read
 * through PaymentModule, and its order count is compared before and after a submit.
 */
package com.telmetor.modules.mobile_payment;

import static com.evvaren.housekeeper.TestSupport.list;
import static com.evvaren.housekeeper.TestSupport.tap;
import static com.evvaren.housekeeper.TestSupport.views;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.google.gson.JsonObject;
import com.me.optionbarview.OptionBarView;
import com.telmetor.data.CacheUtil;
import com.telmetor.modules.mobile_payment.activity.ReceiptActy;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import com.telmetor.modules.mobile_payment.search.fragment.ByHouseholdFragment;
import com.telmetor.modules.mobile_payment.search.fragment.ByParkingSpaceFragment;
import com.telmetor.modules.mobile_payment.search.fragment.ByRoomNoFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.PaymentModule;

/**
 * Mobile payment (移动收费), from the workbench item 移动收费, in the main screen's
 * current company and community (阳光花园, with its stagings).
 */
public class MobilePaymentTest extends AppTest {

    /**
     * Every receipt controller that receipt() builds, kept so the receipt can be paused or
     * destroyed later.
     */
    private final List<ActivityController<?>> receipts = new ArrayList<>();
    /**
     * Set by openPayment; the last test comes back to it to open the records.
     */
    private Activity payment;

    /** A receipt polls its order's status on a timer until it is paused, as when the test leaves it. */
    @After
    public void stopPolling() {
        // Already destroyed receipts, which close() has ended, are skipped; pausing them again
        // would fail.
        for (ActivityController<?> c : receipts) if (!c.get().isDestroyed()) c.pause();
    }

    /** The receipt screen the activity started, kept to be paused, or closed as Android does once it finishes. */
    private Activity receipt(Activity from) {
        // The started intent is taken as it is and handed to a controller, so the receipt receives
        // the same extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<ReceiptActy> c = Robolectric.buildActivity(ReceiptActy.class, intent).setup();
        receipts.add(c);
        return c.get();
    }

    private void close(Activity receipt) {
        // Takes the matching receipt through pause, stop and destroy, as happens when it finishes.
        for (ActivityController<?> c : receipts) if (c.get() == receipt) c.pause().stop().destroy();
    }

    /** The search tab at that position, shown: its view. */
    private static View tab(Activity search, int position, Class<?> type) {
        ViewPager pager = search.findViewById(R.id.vp);
        // Selecting the page is not enough for its fragment to get a view, so the pager is
        // measured to 480 by 1600 and the looper is idled.
        pager.setCurrentItem(position);
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) search).getSupportFragmentManager().getFragments()) {
            // Finds the fragment by class and not by position, so the order in the fragment
            // manager does not matter.
            if (type.isInstance(f)) return f.getView();
        }
        // Fails loudly when the pager did not create the requested tab.
        throw new AssertionError("no tab " + type);
    }

    /** All the text a dialog or screen shows. */
    private static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        // Joins texts with '|' so that callers can use contains on one string.
        for (TextView tv : views(root, TextView.class, new ArrayList<>())) sb.append(tv.getText()).append('|');
        return sb.toString();
    }

    private Activity openPayment() throws Exception {
        payment = TestSupport.openWorkItem(TestSupport.logIn(), "移动收费");
        // The title confirms the workbench item opened the payment screen itself.
        assertEquals("移动收费", text(payment, R.id.page_text_title));
        return payment;
    }

    /** 收费, then 阳光花园一期: the buildings and car parks of the staging. */
    private Activity buildings() throws Exception {
        openPayment();
        payment.findViewById(R.id.tvPayment).performClick();
        // Picks the first staging on the next screen; the extra arguments are TestSupport.tap's
        // list and row parameters.
        return tap(TestSupport.next(payment), R.id.rcl_contacts, 2, 0);
    }

    /** On to 1栋, 1单元: the rooms floor by floor. */
    private Activity rooms() throws Exception {
        // 1栋 is the first building row, and 1单元 the first unit row after it.
        Activity units = tap(buildings(), R.id.rcl_building, 2, 0);
        return tap(units, R.id.rcl_contacts, 2, 0);
    }

    /** Room 101 picked: its collection screen. */
    private Activity collect101() throws Exception {
        Activity rooms = rooms();
        // The first floor row holds its own list of room cells.
        View firstFloor = TestSupport.row(list(rooms, R.id.rcl_contacts, 2), 0);
        TestSupport.row(firstFloor.findViewById(R.id.rcl_house_item), 0).performClick();
        Activity collect = TestSupport.next(rooms);
        list(collect, R.id.rcl_names, 1);
        // Both lists must be filled before anything is ticked, or a tick would act on empty data.
        list(collect, R.id.rcl_contacts, 1); // the receivables are in before a box is ticked
        return collect;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String right(Activity activity, int id) {
        return ((OptionBarView) activity.findViewById(id)).getRightText();
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    private static void confirmPicker() {
        for (TextView tv : views(dialogView(), TextView.class, new ArrayList<>())) {
            if ("确定".contentEquals(tv.getText())) tv.performClick();
        }
    }

    /** The receivable tab's fee item at that row, laid out with its periods. */
    private static View feeItem(Activity collect, int row) throws InterruptedException {
        // The first group's child list is awaited until its two fee items are present.
        RecyclerView groups = list(collect, R.id.rcl_contacts, 1);
        return TestSupport.row(list(TestSupport.row(groups, 0), R.id.rcl_child_item, 2), row);
    }

    /** 收款 with what is ticked, the payer confirmed in the dialog: the receipt it opens. */
    private Activity collect(Activity collect) throws InterruptedException {
        // Counts the orders first, so the submit is shown to add exactly one.
        int before = server.module(PaymentModule.class).orders().size();
        collect.findViewById(R.id.tv_payment).performClick();
        // The dialog appears only after a server check, so the test waits for it to show its payer
        // field.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogView().findViewById(R.id.et_payer) != null);
        // The payer field is filled in advance with the room's payer.
        assertEquals("李明", ((EditText) dialogView().findViewById(R.id.et_payer)).getText().toString());
        dialogView().findViewById(R.id.tv_confirm).performClick();
        // The order is placed before the receipt starts, so the count is safe to check once an
        // activity has been started.
        waitFor(() -> shadowOf(collect).peekNextStartedActivity() != null);
        assertEquals(before + 1, server.module(PaymentModule.class).orders().size());
        return receipt(collect);
    }

    private JsonObject lastOrder() {
        List<JsonObject> orders = server.module(PaymentModule.class).orders();
        // Only baseInfo is returned; the order's type, status, amount and id are read from it.
        return orders.get(orders.size() - 1).getAsJsonObject("baseInfo");
    }

    @Test
    public void overviewCountsTheStaffsPaymentsOfTodayAndThisMonth() throws Exception {
        // Marking order 8501 paid before opening makes the overview count one payment of 2000.00
        // both today and this month.
        server.module(PaymentModule.class).markPaid("8501");
        openPayment();
        // The day count is awaited, and the other three fields are checked together in one string.
        waitFor(() -> "1".equals(text(payment, R.id.tvDayNum)));
        assertEquals("2000.00 1 2000.00", text(payment, R.id.tvDayAmount) + " " + text(payment, R.id.tvMonthNum)
                + " " + text(payment, R.id.tvMonthAmount));
    }

    @Test
    public void roomsShowTheirPaymentStateAndTheFilterKeepsThoseWithAnOpenOrder() throws Exception {
        Activity rooms = rooms();
        RecyclerView floors = list(rooms, R.id.rcl_contacts, 2);
        assertEquals("1层", text(TestSupport.row(floors, 0), R.id.tv_name));
        // the rooms are asked for twice as the screen opens (initData, onResume): both answers land first
        TestSupport.waitForAnswers("POST charge/order/staff/order/property/status", 2);
        // 101 owes, 102 has the order waiting for its payer
        ((ViewGroup) rooms.findViewById(R.id.scv)).getChildAt(2).performClick();
        RecyclerView only = list(rooms, R.id.rcl_contacts, 1);
        // Only 102 is left, as the single room of the single floor.
        assertEquals("102", text(TestSupport.row(list(TestSupport.row(only, 0), R.id.rcl_house_item, 1), 0), R.id.tv_name));
        ((ViewGroup) rooms.findViewById(R.id.scv)).getChildAt(1).performClick();
        // The second child leaves the list with no rows at all.
        list(rooms, R.id.rcl_contacts, 0);
    }

    @Test
    public void parkingPlacePickedOpensItsCollectionWithItsOwnerAndTerm() throws Exception {
        Activity buildings = buildings();
        Activity areas = tap(buildings, R.id.rcl_parking, 1, 0);
        Activity places = tap(areas, R.id.rcl_contacts, 1, 0);
        // Area and place are each a first row; the place screen has two rows, and the first one
        // opens its collection.
        Activity collect = tap(places, R.id.rcl_contacts, 2, 0);
        assertEquals("阳光花园一期-地下车场-A区-A-001", text(collect, R.id.page_text_title));
        waitFor(() -> "到期时间：2024-12-31".equals(text(collect, R.id.tv_expTime)));
        // The payer row joins the name and the phone number with four spaces.
        assertEquals("李明    13900000001", text(TestSupport.row(list(collect, R.id.rcl_names, 1), 0), R.id.tv_name));
        assertEquals(2, ((ViewPager) collect.findViewById(R.id.vp)).getAdapter().getCount());
    }

    @Test
    public void searchFindsRoomsHouseholdsAndPlacesOfTheCommunity() throws Exception {
        Activity buildings = buildings();
        buildings.findViewById(R.id.page_img_right).performClick();
        Activity search = TestSupport.next(buildings);
        // The tabs are visited out of order, 2 then 1 then 0, and tab() lays out each one before
        // it is searched.
        View places = tab(search, 2, ByParkingSpaceFragment.class);
        ((SearchView) places.findViewById(R.id.sv_search)).setQuery("A-00", true);
        assertEquals("地下车场-A区-A-002",
                text(TestSupport.row(list(places, R.id.rcl_contacts, 2), 1), R.id.tv_addr));
        View households = tab(search, 1, ByHouseholdFragment.class);
        ((SearchView) households.findViewById(R.id.sv_search)).setQuery("李", true);
        assertEquals("李明 13900000001", text(TestSupport.row(list(households, R.id.rcl_contacts, 1), 0), R.id.tv_name));
        View rooms = tab(search, 0, ByRoomNoFragment.class);
        ((SearchView) rooms.findViewById(R.id.sv_search)).setQuery("20", true);
        View room = TestSupport.row(list(rooms, R.id.rcl_contacts, 1), 0);
        assertEquals("阳光花园一期-1栋-1单元-201", text(room, R.id.tv_addr));
        room.performClick();
        Activity collect = TestSupport.next(search);
        // Opening room 201 caches its id, 4003, under key_id.
        assertEquals("4003", CacheUtil.INSTANCE.gString("key_id"));
        // 赵强 rents it; a tenant is no payer of the house
        list(collect, R.id.rcl_names, 0);
    }

    @Test
    public void tickedReceivablesBecomeAnUnpaidPreOrderWithItsQrCode() throws Exception {
        Activity collect = collect101();
        assertEquals("阳光花园一期-1栋-1单元-101", text(collect, R.id.page_text_title));
        View rent = feeItem(collect, 0);
        // The first fee item shows its name and its total, 243.60.
        assertEquals("物业费 243.60", text(rent, R.id.tv_feet_item) + " " + text(rent, R.id.tv_price));
        // Ticking the item's box ticks all its periods, so the total becomes 243.60.
        rent.findViewById(R.id.cb).performClick();
        waitFor(() -> "合计：¥243.60".equals(text(collect, R.id.tv_hjje)));
        Activity receipt = collect(collect);

        JsonObject order = lastOrder();
        // Compares type, status, amount and customer as one string, so a single mismatch shows
        // every field.
        assertEquals("RECEIVABLE PRE_ORDER 243.60 李明", order.get("orderType").getAsString() + " " + order.get("orderStatus").getAsString()
                + " " + order.get("amount").getAsString() + " " + order.get("customerName").getAsString());
        assertEquals("应收收款单", text(receipt, R.id.page_text_title));
        waitFor(() -> "待支付".equals(right(receipt, R.id.opv_order_tatus)));
        // the QR code comes with the order's status check, which may land after the detail
        waitFor(() -> ((ImageView) receipt.findViewById(R.id.iv)).getDrawable() instanceof BitmapDrawable);
        // The receipt detail lists one line, for the single fee item ticked.
        list(receipt, R.id.rcl_receipt_detail, 1);
    }

    @Test
    public void aLaterMonthCantBePaidBeforeAnEarlierOne() throws Exception {
        Activity collect = collect101();
        View rent = feeItem(collect, 0);
        // Row 1 of the item's periods is the later month; ticking it alone totals 120.00.
        View june = TestSupport.row(list(rent, R.id.rcl_child2_item, 2), 1);
        june.findViewById(R.id.cb1).performClick();
        waitFor(() -> "合计：¥120.00".equals(text(collect, R.id.tv_hjje)));
        collect.findViewById(R.id.tv_payment).performClick();
        // The rejection comes from the server's check call, which is awaited before the dialog
        // text.
        waitFor(() -> server.requests().contains("POST charge/order/staff/check/payment/order"));
        waitFor(() -> texts(dialogView()).contains("不允许跨月份缴纳费用"));
        // The order count is still 1, so nothing was placed.
        assertEquals(1, server.module(PaymentModule.class).orders().size());
    }

    @Test
    public void aLateFeeOrPrincipalTickedAloneLeavesItsMonthAndFeeItemUnticked() throws Exception {
        Activity collect = collect101();
        View rent = feeItem(collect, 0);
        TestSupport.row(list(rent, R.id.rcl_child2_item, 2), 1).findViewById(R.id.cb1).performClick();
        View may = TestSupport.row(list(rent, R.id.rcl_child2_item, 2), 0);
        may.findViewById(R.id.cb3).performClick();
        // Later month 120.00 plus the earlier month's cb3 part 3.60 gives 123.60; cb1 and the item
        // box stay unticked.
        waitFor(() -> "合计：¥123.60".equals(text(collect, R.id.tv_hjje)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) may.findViewById(R.id.cb1)).isChecked());
        assertFalse(((CheckBox) rent.findViewById(R.id.cb)).isChecked());

        // The row is looked up again before ticking, because the earlier view may have been
        // rebound.
        may = TestSupport.row(list(rent, R.id.rcl_child2_item, 2), 0);
        may.findViewById(R.id.cb3).performClick();
        may.findViewById(R.id.cb2).performClick();
        // Dropping cb3 and ticking cb2 gives 120.00 + 120.00 = 240.00; together with cb3's 3.60,
        // this adds up to the item's 243.60.
        waitFor(() -> "合计：¥240.00".equals(text(collect, R.id.tv_hjje)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) rent.findViewById(R.id.cb)).isChecked());
    }

    @Test
    public void receivablesTheBankIsDeductingOrUnderReviewCantBeCollected() throws Exception {
        Activity rooms = rooms();
        View secondFloor = TestSupport.row(list(rooms, R.id.rcl_contacts, 2), 1);
        TestSupport.row(secondFloor.findViewById(R.id.rcl_house_item), 0).performClick();
        Activity collect = TestSupport.next(rooms);
        // The second fee item, on the second floor's first room, is opened to show its periods.
        View water = feeItem(collect, 1);
        water.performClick();
        View review = TestSupport.row(list(water, R.id.rcl_child2_item, 1), 0);
        assertEquals("减免审核中", text(review, R.id.tv_exemption_under_review));
        // A period under review has its box disabled.
        assertTrue(!review.findViewById(R.id.cb1).isEnabled());
        collect.findViewById(R.id.cb_all).performClick();
        // Select all skips the disabled period, so only 120.00 is ticked.
        waitFor(() -> "合计：¥120.00".equals(text(collect, R.id.tv_hjje)));
        collect.findViewById(R.id.tv_payment).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(dialogView()).contains("物业费 正在银行扣划中，不能收款"));
        // The server refuses an item being deducted by the bank, so no order is added.
        assertEquals(1, server.module(PaymentModule.class).orders().size());
    }

    @Test
    public void temporaryChargeOfAFixedStandardBecomesATemporaryOrder() throws Exception {
        Activity collect = collect101();
        ViewPager pager = collect.findViewById(R.id.vp);
        pager.setCurrentItem(1);
        // The second page of the collection pager is the temporary charge tab.
        View temp = ((androidx.fragment.app.FragmentActivity) collect).getSupportFragmentManager().getFragments().get(1).getView();
        temp.findViewById(R.id.tv_add).performClick();
        View charge = TestSupport.row(list(temp, R.id.rcl_contacts, 1), 0);
        // The standards' answer must have landed before the picker opens, or it would have nothing
        // to show.
        TestSupport.waitForAnswers("GET charge/base/property/standard/getStandardApp", 1);   // the standards' answer has landed
        charge.findViewById(R.id.tv_select_charges).performClick();
        confirmPicker();
        View fixed = TestSupport.row(list(temp, R.id.rcl_contacts, 1), 0);
        // Picking the standard fills the charge row with its name, its amount and the fixed-amount
        // mode.
        assertEquals("装修押金 2000.00 固定金额", text(fixed, R.id.et_charges) + " " + text(fixed, R.id.et_account) + " " + text(fixed, R.id.tv_amount));
        // This total shows no decimals, unlike the receivable totals.
        waitFor(() -> "合计：¥2000".equals(text(collect, R.id.tv_hjje)));
        Activity receipt = collect(collect);
        JsonObject order = lastOrder();
        assertEquals("TEMP PRE_ORDER 2000.00", order.get("orderType").getAsString() + " " + order.get("orderStatus").getAsString()
                + " " + order.get("amount").getAsString());
        assertEquals("临时收款单", text(receipt, R.id.page_text_title));
        waitFor(() -> "阳光花园一期-1栋-1单元-101".equals(text(receipt, R.id.tv_house_name)));
    }

    @Test
    public void preOrderCanBeGivenUpAndAPaidOneShowsPaidAndInTheRecords() throws Exception {
        Activity collect = collect101();
        collect.findViewById(R.id.cb_all).performClick();
        // Select all gives 279.10: the 243.60 fee item plus 35.50 from the rest.
        waitFor(() -> "合计：¥279.10".equals(text(collect, R.id.tv_hjje)));
        Activity receipt = collect(collect);
        waitFor(() -> "待支付".equals(right(receipt, R.id.opv_order_tatus)));
        receipt.findViewById(R.id.tv_1).performClick();
        // Giving up finishes the receipt, and close() then destroys it so its polling stops.
        waitFor(receipt::isFinishing);
        close(receipt);
        // Giving up leaves the order on the server as CLOSED.
        assertEquals("CLOSED", lastOrder().get("orderStatus").getAsString());

        Activity again = collect(collect);
        String orderId = lastOrder().get("orderId").getAsString();
        waitFor(() -> "待支付".equals(right(again, R.id.opv_order_tatus)) && orderId.equals(right(again, R.id.opv_toransaction_num)));   // the detail has come: it can't set the status back later
        waitFor(() -> ((ImageView) again.findViewById(R.id.iv)).getDrawable() instanceof BitmapDrawable);   // the status check has answered: a tap re-checks
        // Paid only on the server; the tap below re-checks and picks it up.
        server.module(PaymentModule.class).markPaid(orderId);
        again.findViewById(R.id.iv).performClick();
        waitFor(() -> "已支付".equals(right(again, R.id.opv_order_tatus)));
        // The action buttons are hidden once the order is paid.
        assertEquals(View.GONE, again.findViewById(R.id.ll_btn).getVisibility());
        close(again); // back, back to 移动收费 and on to its records

        payment.findViewById(R.id.tvQuery).performClick();
        Activity records = TestSupport.next(payment);
        // The records list is awaited until it has three orders; the newest, paid one is first.
        View order = TestSupport.row(list(records, R.id.rcl_contacts, 3), 0);
        assertEquals("已支付", text(order, R.id.tv_order_status));
        assertEquals("279.10", ((OptionBarView) order.findViewById(R.id.opv1)).getRightText());
        // the receipts: 收款记录
        View tab = ((ViewGroup) records.findViewById(R.id.tab)).getChildAt(1);
        // The second tab lists payments received instead of orders.
        tab.performClick();
        View paid = TestSupport.row(list(records, R.id.rcl_contacts, 1), 0);
        // Name and address are in one view, and the text is trimmed before comparing.
        assertEquals("李明 阳光花园一期-1栋-1单元-101", text(paid, R.id.tv_property_name).trim());
        paid.performClick();
        // The detail is a ReceiptActy too, so it is built and tracked like the others.
        Activity detail = receipt(records);
        assertEquals("收款详情", text(detail, R.id.page_text_title));
        // The count reads 3, one for each receivable line of the payment.
        waitFor(() -> "共3笔".equals(text(detail, R.id.tv_receipt_num)));
    }
}
