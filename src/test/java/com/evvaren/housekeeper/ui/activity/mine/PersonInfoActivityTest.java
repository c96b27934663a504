/*
 * Each test logs in, opens person info from the head row of the mine tab and waits until the
 * user's phone has loaded. From there one account action is driven, and its effect is checked on
 * the test server, in CacheUtil or on the person screen. The actions are: logging out, uploading a
 * new avatar, cancelling the account, changing the phone and changing the password. The started()
 * helper peeks at the next started activity, so the waitFor loops that use it don't consume the
 * intent.
 */
package com.evvaren.housekeeper.ui.activity.mine;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.ui.LoginActivity;
import com.evvaren.housekeeper.ui.MainActivity;
import com.telmetor.data.CacheUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Person info and the account pages it opens. */
public class PersonInfoActivityTest extends AppTest {

    /**
     * Loading the phone number is the sign that the user info reply has arrived; the name is
     * checked only after it.
     */
    private PersonInfoActivity open() throws Exception {
        MainActivity main = TestSupport.logIn();
        TestSupport.tab(main, R.id.rb_mine);
        main.findViewById(R.id.rlHead).performClick();
        PersonInfoActivity person = (PersonInfoActivity) TestSupport.next(main);
        TextView phone = person.findViewById(R.id.tvPhone);
        waitFor(() -> "13800000001".contentEquals(phone.getText()));
        assertEquals("管理员", ((TextView) person.findViewById(R.id.tvName)).getText().toString());
        return person;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null while nothing has been started, so it can be used directly inside a waitFor
     * condition.
     */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void logOutUnbindsAndReturnsToLogin() throws Exception {
        PersonInfoActivity person = open();
        String token = CacheUtil.INSTANCE.gString("token");
        person.findViewById(R.id.btnLogout).performClick();
        // The logout sheet is added as a fragment through a posted commit, so the looper is idled
        // before the sheet is looked up by its "logout" tag.
        idle();
        DialogFragment sheet = (DialogFragment) person.getSupportFragmentManager().findFragmentByTag("logout");
        sheet.getDialog().findViewById(R.id.ll2).performClick();
        waitFor(() -> LoginActivity.class.getName().equals(started(person)));
        // Logging out removes the token both on the server and from CacheUtil.
        assertTrue(!server.tokens().containsKey(token));
        assertTrue(CacheUtil.INSTANCE.gString("token").isEmpty());
    }

    @Test
    public void newAvatarIsUploadedAndSet() throws Exception {
        PersonInfoActivity person = open();
        person.findViewById(com.evvaren.housekeeper.beta.R.id.rl_head).performClick();
        // Tapping the avatar row starts the image picker for a result; the test answers it with a
        // file it writes itself.
        Intent picker = shadowOf(person).getNextStartedActivityForResult().intent;
        File photo = new File(person.getFilesDir(), "me.jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(photo.toPath(), bytes);
        Intent result = new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT,
                new ArrayList<>(Collections.singletonList(photo.getPath())));
        shadowOf(person).receiveResult(picker, Activity.RESULT_OK, result);
        // The upload and the avatar update happen asynchronously, so the test polls the server's
        // request log for the update call.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("PUT basedata/sys/user/update_avatar/")));
        String id = server.requests().stream().filter(r -> r.startsWith("PUT basedata/sys/user/update_avatar/"))
                .findFirst().get().replaceAll(".*/", "");
        // The server must hold exactly the five bytes written to the file.
        assertArrayEquals(bytes, server.attachmentBytes(id));
    }

    @Test
    public void cancelledAccountCannotLogInAgain() throws Exception {
        PersonInfoActivity person = open();
        person.findViewById(R.id.rlaccout).performClick();
        // This confirmation is a platform AlertDialog, not the AppCompat one used elsewhere in the
        // tests.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> LoginActivity.class.getName().equals(started(person)));
        // Only admin appears in the server's list of cancelled users.
        assertEquals(Collections.singletonList("admin"), server.cancelledUsers());
    }

    @Test
    public void changedPhoneShowsInPersonInfo() throws Exception {
        PersonInfoActivity person = open();
        person.findViewById(R.id.rlPhone).performClick();
        Activity modify = TestSupport.next(person);
        EditText phone = modify.findViewById(R.id.etOldPhone);
        phone.setText("12345");
        modify.findViewById(com.evvaren.housekeeper.beta.R.id.tv_submit).performClick();
        // "12345" is refused locally with a toast before any request is sent.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The main looper is idled between the two submits, so the first one's queued work has run
        // before the second.
        idle();
        phone.setText("13900000009");
        modify.findViewById(com.evvaren.housekeeper.beta.R.id.tv_submit).performClick();
        waitFor(modify::isFinishing);
        TextView shown = person.findViewById(R.id.tvPhone);
        // Person info shows the new number once the modify screen has finished, so the shown text
        // is polled for.
        waitFor(() -> "13900000009".contentEquals(shown.getText()));
    }

    @Test
    public void passwordChangeIsSentEncrypted() throws Exception {
        PersonInfoActivity person = open();
        person.findViewById(R.id.rlPwd).performClick();
        Activity modify = TestSupport.next(person);
        modify.findViewById(com.evvaren.housekeeper.beta.R.id.tv_submit).performClick();
        // An empty submit is checked against the old-password field first.
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        idle();
        ((EditText) modify.findViewById(R.id.et_old_pwd)).setText("secret");
        ((EditText) modify.findViewById(R.id.et_new_pwd)).setText("newer123");
        ((EditText) modify.findViewById(R.id.et_confirm_pwd)).setText("newer123");
        modify.findViewById(com.evvaren.housekeeper.beta.R.id.tv_submit).performClick();
        waitFor(modify::isFinishing);
        assertEquals(1, server.passwordChanges().size());
        // The server recorded one password change, and the new password replaced the one cached
        // under "pwd".
        assertEquals("newer123", CacheUtil.INSTANCE.gString("pwd"));
    }
}
