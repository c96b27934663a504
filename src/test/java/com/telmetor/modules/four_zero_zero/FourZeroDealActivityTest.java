/*
 * Covers handling the first 400 task on FourZeroDealActivity. It attaches a photo and draws a
 * signature on the dialog's board. On submit, the server receives the attachment name and a PNG
 * signature file, and the task moves to status 30. Two further cases check that an empty board is
 * refused, and that no signature id appears while the storage permission request is still
 * unanswered.
 */
package com.telmetor.modules.four_zero_zero;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static com.telmetor.modules.four_zero_zero.FourZero.status;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.google.gson.JsonObject;
import com.telmetor.modules.four_zero_zero.activity.FourZeroDealActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The handling, with an attachment and the handler's hand-written signature. */
public class FourZeroDealActivityTest extends AppTest {

    /** The signature dialog the button opens. */
    private static Dialog signDialog(Activity deal) {
        // The dialog is posted through the main looper, so idling it is needed before
        // getLatestDialog returns it.
        deal.findViewById(R.id.btn_handle_sign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Draws one stroke from (20,30) through (90,70) to (160,40), with the events 20 ms apart, so
     * the board has content to save.
     */
    private static void sign(View board) {
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 30, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 90, 70, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 160, 40, 0));
    }

    /** The handling screen of the first task, with lamp-fixed.jpg uploaded as its attachment. */
    private static FourZeroDealActivity withAttachment() throws Exception {
        // Opens the handling screen through the first task's btn_ok.
        FourZeroDealActivity deal = (FourZeroDealActivity) FourZero.tap(FourZero.task(1), R.id.btn_ok);
        deal.findViewById(R.id.rl_update_enclosure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The attachment sheet is a dialog, and it is also posted on the main looper.
        FourZero.choose(ShadowDialog.getLatestDialog(), "从相册中选择");
        FourZero.pickPhoto(deal, "lamp-fixed.jpg");
        // The file id is filled only after the upload answers; an empty string means the upload
        // has not finished yet.
        waitFor(() -> !deal.getAttachmentFileId().isEmpty());
        return deal;
    }

    @Test
    public void handlingWithAttachmentAndSignatureGoesToVerification() throws Exception {
        FourZeroDealActivity deal = withAttachment();

        ((Switch) deal.findViewById(R.id.sw_complete_task)).setChecked(true);
        Dialog dialog = signDialog(deal);
        sign(dialog.findViewById(R.id.ll_sign_panel));
        dialog.findViewById(R.id.btn_sign_canfirm).performClick();
        // The signature is uploaded as a file of its own, and its id is awaited the same way.
        waitFor(() -> !deal.getHandlerSignFileId().isEmpty());
        ((EditText) deal.findViewById(R.id.et_Content)).setText("已更换楼道灯泡");
        FourZero.submitted(deal);

        // The task should now be at status 30.
        assertEquals(30, status("4002"));
        JsonObject log = FourZero.lastStep("4002");
        // With the completion switch on, the log should record completeStatus "2".
        assertEquals("2", log.get("completeStatus").getAsString());
        String signature = log.get("handlerSignFileId").getAsString();
        assertEquals("cservice/file", server.attachmentType(signature));
        byte[] png = server.attachmentBytes(signature);
        // The first four bytes 0x89 'P' 'N' 'G' are the PNG signature, so the board is saved as a
        // PNG image.
        assertTrue(Arrays.equals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4)));
        assertEquals("lamp-fixed.jpg", log.get("attachmentFileName").getAsString());
    }

    /** Confirming an empty signature board keeps the dialog open and asks for the signature. */
    @Test
    public void anEmptySignatureIsNotTaken() throws Exception {
        // No attachment is needed here; only the signing step is checked.
        Activity deal = FourZero.tap(FourZero.task(1), R.id.btn_ok);
        ((Switch) deal.findViewById(R.id.sw_complete_task)).setChecked(true);
        Dialog dialog = signDialog(deal);
        dialog.findViewById(R.id.btn_sign_canfirm).performClick();
        assertEquals("请先签名", TestSupport.latestToast());
        assertTrue(dialog.isShowing());
        // img_handle stays hidden because no signature was taken.
        assertEquals(View.GONE, deal.findViewById(R.id.img_handle).getVisibility());
    }

    /** While storage may not yet be written, the signature is not attached, nor the earlier photo sent in its place. */
    @Test
    public void aSignatureWaitsForTheStoragePermission() throws Exception {
        FourZeroDealActivity deal = withAttachment();

        // the permission library asks through its bridge service; the user has not answered yet
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Binding to BridgeService returns a real binder, so the permission library's request is
        // really started and stays open.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BridgeService.class),
                Robolectric.buildService(BridgeService.class).create().get().onBind(new Intent()));
        ((Switch) deal.findViewById(R.id.sw_complete_task)).setChecked(true);
        Dialog dialog = signDialog(deal);
        sign(dialog.findViewById(R.id.ll_sign_panel));
        dialog.findViewById(R.id.btn_sign_canfirm).performClick();
        TestSupport.letLand(1000);
        // The id stays empty, and so the earlier attachment was not sent as the signature either.
        assertEquals("", deal.getHandlerSignFileId());
    }
}
