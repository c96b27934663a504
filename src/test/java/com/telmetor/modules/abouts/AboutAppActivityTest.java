/*
 * Drives the about screen, the version record list and the start-up version check under
 * Robolectric after a login, asserting on the update dialog's views and on the activities each tap
 * starts. Every test reaches the update dialog through updateDialog, which polls until the latest
 * dialog carries the update title view. In the forced-update test the server's answer is changed
 * between two checks, so its steps only hold in the order written: offer, dismiss, force, check
 * again.
 */
package com.telmetor.modules.abouts;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** About the app, version records, the version check at start. */
public class AboutAppActivityTest extends AppTest {

    /**
     * The dialog appears only after the version request is answered, so a single read could find
     * nothing. Requiring tv_update_title skips any other dialog that happens to be the latest in
     * the meantime. The dialog is read again after the wait and returned as found.
     */
    private static Dialog updateDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_title) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsOfferedAndForcedWhenTheServerSaysSo() throws Exception {
        MainActivity main = TestSupport.logIn();
        TestSupport.tab(main, R.id.rb_mine);
        main.findViewById(R.id.rlAbout).performClick();
        Activity about = TestSupport.next(main);
        about.findViewById(R.id.llNewVersionUpdate).performClick();
        // The first check gets the ordinary offer, so its cancel button is visible and the update
        // can be declined.
        Dialog offer = updateDialog();
        assertEquals("是否升级到2.5.0_beta新版本？",
                ((TextView) offer.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.btn_update_cancel).getVisibility());
        // Once the offer is dismissed, the about screen's own label is expected to name the newer
        // version found by the check.
        offer.dismiss();
        assertEquals("新版本2.5.0_beta", ((TextView) about.findViewById(R.id.tvxNewVersionUpdate)).getText().toString());

        // From here on the server answers version checks with a forced update, so the second tap
        // must raise a new dialog.
        server.forceUpdates();
        about.findViewById(R.id.llNewVersionUpdate).performClick();
        // Without this wait, updateDialog could return the dismissed first offer, which stays the
        // latest dialog until the new one is shown.
        waitFor(() -> ShadowDialog.getLatestDialog() != offer);
        Dialog forced = updateDialog();
        // The check is "not VISIBLE", so a cancel button that is either GONE or INVISIBLE passes
        // for a forced update.
        assertTrue(forced.findViewById(R.id.btn_update_cancel).getVisibility() != View.VISIBLE);
    }

    @Test
    public void versionRecordsListTheVersionsAndOpenTheirNotes() throws Exception {
        TestSupport.logIn();
        Activity records = Robolectric.buildActivity(VersionRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rcl_contacts);
        // The wait holds until the adapter has exactly three items; any other count keeps it
        // polling.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Row 0 is expected to be the newest record.
        View newest = TestSupport.row(list, 0);
        assertTrue(((TextView) newest.findViewById(R.id.tv_title)).getText().toString().contains("2.5.0_beta"));
        newest.performClick();
        Activity detail = TestSupport.next(records);
        assertTrue(((TextView) detail.findViewById(R.id.tv_content)).getText().length() > 0);
    }

    @Test
    public void versionCheckGoesOnToTheMainScreenWhenTheOfferIsDeclined() throws Exception {
        TestSupport.logIn();
        Activity check = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        View cancel = updateDialog().findViewById(R.id.btn_update_cancel);
        // A bare ACTION_UP at (0,0), with no ACTION_DOWN before it, is dispatched to the cancel
        // button instead of calling performClick.
        cancel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity on the
        // next line still finds it.
        waitFor(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }
}
