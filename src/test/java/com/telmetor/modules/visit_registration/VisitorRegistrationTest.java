/*
 * Exercises visitor registration through its three entries: resident visitor, other visitor and
 * records. Navigation goes through staging, building, unit and floor, then room, resident and
 * form, and each pick is written into CacheUtil. The form's fields, plates and photos are filled,
 * and dialogs are driven through ShadowDialog with Robolectric's main looper idled where the UI
 * posts work. Results are checked both in the server's VisitorModule records and in the records
 * list and detail screens. The tests rely on ordering: the newest stored record is the last
 * element, and submit() must wait out a wall-clock guard between taps.
 */
package com.telmetor.modules.visit_registration;

import static com.evvaren.housekeeper.TestSupport.latestToast;
import static com.evvaren.housekeeper.TestSupport.list;
import static com.evvaren.housekeeper.TestSupport.tap;
import static com.evvaren.housekeeper.TestSupport.views;
import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;
import com.google.gson.JsonObject;
import com.me.optionbarview.OptionBarView;
import com.telmetor.data.CacheUtil;
import com.telmetor.widget.CommonDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.VisitorModule;

/**
 * Visitor registration (来访登记), from the workbench item 来访登记, in the main
 * screen's current community (阳光花园, with its stagings).
 */
public class VisitorRegistrationTest extends AppTest {

    /**
     * The title check makes sure the work item opened the registration screen and not some other
     * item.
     */
    private Activity openRegistration() throws Exception {
        Activity registration = TestSupport.openWorkItem(TestSupport.logIn(), "来访登记");
        assertEquals("来访登记", text(registration, R.id.page_text_title));
        return registration;
    }

    /** Taps an entry of 来访登记 after a staging was picked before (阳光花园二期), which the entry forgets. */
    private Activity entry(int buttonId) throws Exception {
        Activity registration = openRegistration();
        // The staging id is written after the screen opens but before the entry is tapped. That
        // way only the entry's own handling decides whether the earlier pick carries over.
        CacheUtil.INSTANCE.sString("staging_id", "1012");
        registration.findViewById(buttonId).performClick();
        return TestSupport.next(registration);
    }

    /** 住户访客登记, then 阳光花园一期, 1栋, 1单元 and room 101: the screen of its residents. */
    private Activity residentsOf101() throws Exception {
        Activity registration = openRegistration();
        registration.findViewById(R.id.btn_visitor_verify).performClick();
        // Each tap picks the first row and returns the screen it opens: stagings lead to
        // buildings, then to units, then to houses.
        Activity buildings = tap(TestSupport.next(registration), R.id.rcl_building, 2, 0);
        Activity units = tap(buildings, R.id.rcl_building, 2, 0);
        Activity houses = tap(units, R.id.rcl_contacts, 2, 0);
        // Houses are grouped by floor. Each floor row holds its own nested list of rooms, and row
        // 0 of that list is room 101.
        View firstFloor = TestSupport.row(list(houses, R.id.rcl_contacts, 2), 0);
        assertEquals("1层", text(firstFloor, R.id.tv_name));
        TestSupport.row(firstFloor.findViewById(R.id.rcl_house_item), 0).performClick();
        return TestSupport.next(houses);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so ids anywhere on the screen are found.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The value of the detail's field in that row. */
    private static String field(RecyclerView fields, int row) {
        // Each detail row is an OptionBarView whose right-hand text is the field's value.
        return ((OptionBarView) TestSupport.row(fields, row).findViewById(R.id.opv)).getRightText();
    }

    /** Confirms the time picker on top (it opens at the moment of the tap). */
    private static void confirmTime() {
        // Clicks every TextView labelled 确定 in the newest dialog. This relies on the time picker
        // being the most recently shown dialog.
        for (TextView tv : views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if ("确定".contentEquals(tv.getText())) tv.performClick();
        }
    }

    /** Types a plate into the plate dialog and confirms. */
    private static void addPlate(Activity form, String plate) {
        form.findViewById(R.id.tv_add_card).performClick();
        // Idling lets the plate dialog appear before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        views(dialog.getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0).setText(plate);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void check(Activity form, int groupId, int child) {
        ((RadioGroup) form.findViewById(groupId)).getChildAt(child).performClick();
    }

    /** Taps submit past its 1-second guard against a second tap (it goes by the wall clock); gives the tip shown. */
    private static String submit(Activity form) throws InterruptedException {
        // Robolectric's paused clock does not move the wall clock, so a real sleep of 1100 ms is
        // needed to pass the one-second guard. The idle flushes posted UI work before the tap.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btnSubmit).performClick();
        return latestToast();
    }

    @Test
    public void pickedRoomShowsItsResidentsAndTheirVisitorForm() throws Exception {
        Activity info = residentsOf101();
        assertEquals("阳光花园一期-1栋-1单元-101", text(info, R.id.tv_roomNO));
        // The cache holds the ids of each level picked on the way: staging, building, unit and
        // house.
        assertEquals("1011 2001 3001 4001", CacheUtil.INSTANCE.gString("staging_id") + " " + CacheUtil.INSTANCE.gString("building_id")
                + " " + CacheUtil.INSTANCE.gString("unit_id") + " " + CacheUtil.INSTANCE.gString("house_id"));
        RecyclerView residents = list(info, R.id.rcl_contacts_no, 2);
        View owner = TestSupport.row(residents, 0);
        assertEquals("李明 产权人 电话：13900000001", text(owner, R.id.tv_name) + " " + text(owner, R.id.tv_type) + " " + text(owner, R.id.tv_phone));

        info.findViewById(R.id.tv_1).performClick();
        // tv_1 leaves the flow by starting MainActivity, which is seen as the next started
        // activity.
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // Tapping a resident row opens the form with the room, the interviewee and that resident's
        // phone filled in.
        TestSupport.row(residents, 1).performClick();
        Activity form = TestSupport.next(info);
        assertEquals("阳光花园一期-1栋-1单元-101", text(form, R.id.tv_roomNO));
        assertEquals("王芳", text(form, R.id.tv_interviewee));
        assertEquals("13900000002", ((OptionBarView) form.findViewById(R.id.opv_1)).getRightText());
    }

    @Test
    public void residentFoundBySearchOpensTheFormForHisRoomInTheStaging() throws Exception {
        Activity registration = openRegistration();
        registration.findViewById(R.id.btn_visitor_verify).performClick();
        Activity buildings = tap(TestSupport.next(registration), R.id.rcl_building, 2, 0);
        buildings.findViewById(R.id.page_img_right).performClick();
        Activity search = TestSupport.next(buildings);
        ((SearchView) search.findViewById(R.id.sv_search)).setQuery("赵", true);
        View found = TestSupport.row(list(search, R.id.rcl_contacts, 1), 0);
        assertEquals("赵强 13900000003", text(found, R.id.tv_name));
        // his room in 阳光花园二期 is not offered
        assertEquals(1, ((RecyclerView) found.findViewById(R.id.rcl_house_item)).getAdapter().getItemCount());
        // The history is kept in the cache as a JSON array of past queries.
        assertEquals("[\"赵\"]", CacheUtil.INSTANCE.gString("history_by_hould_roomno"));

        found.performClick();
        Activity form = TestSupport.next(search);
        assertEquals("阳光花园一期-1栋-1单元-201", text(form, R.id.tv_roomNO));
        assertEquals("赵强", text(form, R.id.tv_interviewee));
        // Choosing a search result also moves the cached house id to that resident's room.
        assertEquals("4003", CacheUtil.INSTANCE.gString("house_id"));
    }

    @Test
    public void registeredVisitIsOnTheServerAndFirstInTheRecords() throws Exception {
        Activity info = residentsOf101();
        // Waits for the residents list to load before tv_2 opens the form for the first resident.
        list(info, R.id.rcl_contacts_no, 2);
        info.findViewById(R.id.tv_2).performClick();
        Activity form = TestSupport.next(info);
        assertEquals("李明", text(form, R.id.tv_interviewee));
        ((EditText) form.findViewById(R.id.et_visitor_namee)).setText("陈晨");
        check(form, R.id.rgSex, 1);
        ((EditText) form.findViewById(R.id.et_visitor_phone)).setText("13612345678");
        // Plates are upper-cased when added, so "粤a88888" is listed as "粤A88888".
        addPlate(form, "粤a88888");
        addPlate(form, "粤B66666");
        RecyclerView plates = list(form, R.id.rcl_card_num, 2);
        // Tapping a plate asks for confirmation in a CommonDialog, and 确定 removes it, leaving one
        // plate.
        TestSupport.row(plates, 1).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).btnYes.performClick();
        assertEquals("粤A88888", text(TestSupport.row(list(form, R.id.rcl_card_num, 1), 0), R.id.tv_card_num));
        // The second option of each group is stored as reason 快递 and visitor count 2, as the
        // server record checked later shows.
        check(form, R.id.rgReasonCount, 1);
        check(form, R.id.rgVisitorCount, 1);
        form.findViewById(R.id.tv_to_time).performClick();
        // The picker opens at the moment of the tap, so confirming without changes sets the
        // leaving time to now.
        confirmTime();
        File photo = new File(form.getFilesDir(), "visitor.jpg");
        // The selector result only carries a path, so the file must exist with some bytes for the
        // upload to have content.
        Files.write(photo.toPath(), new byte[]{4, 5, 6});
        GridView photos = form.findViewById(R.id.mgv_img);
        photos.getAdapter().getView(0, null, photos).performClick();
        Intent selector = shadowOf(form).getNextStartedActivityForResult().intent;
        // The image selector is started for a result. The test answers it with the file's path as
        // if it had been chosen there.
        shadowOf(form).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                ImageSelector.SELECT_RESULT, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The counter shows the chosen photos out of a limit of five.
        assertEquals("1/5", text(form, R.id.tv_img_num));
        ((EditText) form.findViewById(R.id.etContent)).setText("送生日蛋糕");
        form.findViewById(R.id.btnSubmit).performClick();

        // The submission is done once the success CommonDialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        List<JsonObject> stored = server.module(VisitorModule.class).records();
        // New visits are appended, so the last stored record is this one.
        JsonObject visit = stored.get(stored.size() - 1);
        // The chosen sex is appended to the name: the second option gives 女士. houseId and
        // visitedCustId come from the room and the resident picked on the way.
        assertEquals("陈晨女士 13612345678 4001 5001 快递 2 粤A88888", visit.get("visitorName").getAsString() + " "
                + visit.get("visitorMobile").getAsString() + " " + visit.get("houseId").getAsString() + " "
                + visit.get("visitedCustId").getAsString() + " " + visit.get("visitReason").getAsString() + " "
                + visit.get("visitNumber").getAsString() + " " + visit.get("visitorCarNumbers").getAsString());
        String photoId = visit.getAsJsonArray("imageList").get(0).getAsJsonObject().get("photoId").getAsString();
        // The photoId must resolve to bytes the server stored, showing the photo was uploaded.
        assertTrue(server.attachmentBytes(photoId) != null);

        // 确定 goes back to 来访登记, which opens the records
        ((CommonDialog) ShadowDialog.getLatestDialog()).btnYes.performClick();
        Activity registration = TestSupport.next(form);
        // Registration opens the records screen in posted work, so the looper is idled before that
        // screen is taken.
        shadowOf(Looper.getMainLooper()).idle();
        Activity records = TestSupport.next(registration);
        View first = TestSupport.row(list(records, R.id.rcl_record, 2), 0);
        // The list row joins the name and the mobile number with two spaces.
        assertEquals("陈晨女士  13612345678", text(first, R.id.tv_name));
        first.performClick();
        Activity detail = TestSupport.next(records);
        RecyclerView fields = detail.findViewById(R.id.rcl_contacts_no);
        // Detail fields load asynchronously. Row 0 is the interviewee and row 5 is the plate.
        waitFor(() -> "李明".equals(field(fields, 0)));
        assertEquals("粤A88888", field(fields, 5));
        assertEquals("备注：送生日蛋糕", text(detail, R.id.tv_remark));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rcl_img)).getAdapter().getItemCount());
    }

    @Test
    public void anotherVisitorNeedsANameAMobileNumberTheReasonAndALaterLeavingTime() throws Exception {
        Activity form = entry(R.id.btn_visitor_other);
        assertEquals("其他", text(form, R.id.tv_roomNO));
        // The other-visitor form has no interviewee row.
        assertEquals(View.GONE, form.findViewById(R.id.tr_interviewee).getVisibility());
        // Submission checks the fields one at a time in a fixed order: name, mobile format, other
        // reason, then leaving time. A seven-digit number fails the format check.
        assertEquals("请输入访客姓名", submit(form));
        ((EditText) form.findViewById(R.id.et_visitor_namee)).setText("孙丽");
        ((EditText) form.findViewById(R.id.et_visitor_phone)).setText("1381234");
        assertEquals("请输入正确的手机号码", submit(form));
        ((EditText) form.findViewById(R.id.et_visitor_phone)).setText("13812345678");
        assertEquals("请输入其他来访原因", submit(form));
        ((EditText) form.findViewById(R.id.et_other_reason)).setText("看房");
        assertEquals("请选择离开时间", submit(form));

        form.findViewById(R.id.tv_to_time).performClick();
        NumberPicker year = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<>()).get(0);
        // Calling the year picker's listener directly with one year less puts the leaving time
        // before the visit time.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() - 1);
        confirmTime();
        assertEquals("离开时间不得早于来访时间", latestToast());
        // A rejected time is not kept, so the field is left empty.
        assertEquals("", text(form, R.id.tv_to_time));
        form.findViewById(R.id.tv_to_time).performClick();
        confirmTime();
        // The tip is not checked here. Success is shown by the CommonDialog that follows.
        submit(form);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        List<JsonObject> stored = server.module(VisitorModule.class).records();
        JsonObject visit = stored.get(stored.size() - 1);
        // Other visitors are stored with visitType 2 and the community id. With the sex left
        // unchosen the name gets 先生, and the visitor count defaults to 1.
        assertEquals("2 101 孙丽先生 看房 1", visit.get("visitType").getAsString() + " " + visit.get("communityId").getAsString()
                + " " + visit.get("visitorName").getAsString() + " " + visit.get("visitReason").getAsString()
                + " " + visit.get("visitNumber").getAsString());
    }

    @Test
    public void recordsFromTheEntryListTheCommunitysVisitsWithTheirDetail() throws Exception {
        Activity records = entry(R.id.btn_visitor_record);
        View row = TestSupport.row(list(records, R.id.rcl_record, 1), 0);
        // Each row shows the visitor's name, mobile and type, and below them the room and the
        // interviewee.
        assertEquals("周杰先生  13700000001 住户访客", text(row, R.id.tv_name) + " " + text(row, R.id.tv_type));
        assertEquals("阳光花园一期-1栋-1单元-201  赵强", text(row, R.id.tv_room));

        row.performClick();
        Activity detail = TestSupport.next(records);
        // Waiting for the room text ensures the detail has loaded before its fields are read.
        waitFor(() -> "阳光花园一期-1栋-1单元-201".equals(text(detail, R.id.tv_roomNO)));
        RecyclerView fields = detail.findViewById(R.id.rcl_contacts_no);
        // An empty field shows as "--", as in row 4 here and in the remark below.
        assertEquals("赵强 周杰先生 -- 粤B12345 2", field(fields, 0) + " " + field(fields, 2) + " " + field(fields, 4)
                + " " + field(fields, 5) + " " + field(fields, 7));
        assertEquals("备注：--", text(detail, R.id.tv_remark));
    }
}
