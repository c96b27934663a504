/*
 * These tests exercise logging in, starting from the launcher intent that the manifest declares.
 * They fill the form through TestSupport and check the outcome in the views, in toasts, in
 * CacheUtil and in the test server's records. The cases are: the plain form, a good login that is
 * remembered, empty fields, a failed login that brings the captcha field, the privacy consent with
 * its agreement link, and an expired session. Started screens are read with peek, so a waitFor
 * loop and the assertion after it see the same intent.
 */
package com.evvaren.housekeeper.ui;

import static com.evvaren.housekeeper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evvaren.housekeeper.AppTest;
import com.evvaren.housekeeper.R;
import com.evvaren.housekeeper.TestSupport;
import com.evvaren.housekeeper.base.BaseResponse;
import com.evvaren.housekeeper.bean.UserInfo;
import com.evvaren.housekeeper.net.AbstractSubscriber;
import com.evvaren.housekeeper.net.RetrofitUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.telmetor.common.webview.WebviewActy;
import com.telmetor.data.CacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in, from the screen the manifest starts. */
public class LoginActivityTest extends AppTest {

    /**
     * The screen is resolved from the package's launch intent, so the tests check what the
     * manifest starts instead of naming LoginActivity.
     */
    private Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return TestSupport.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private static Intent next(Activity activity) {
        // Peeking leaves the intent queued, so repeated calls in waitFor and in the assertions
        // return the same intent; getNextStartedActivity would consume it.
        return shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void startShowsLoginForm() throws Exception {
        Activity activity = launch();
        assertEquals(LoginActivity.class, activity.getClass());
        assertTrue(activity.findViewById(R.id.et_phone).isShown());
        assertTrue(activity.findViewById(R.id.et_pwd).isShown());
        assertTrue(activity.findViewById(R.id.tv_login).isShown());
        // The captcha field starts hidden; the failed-login test below shows it becoming visible.
        assertEquals(View.GONE, activity.findViewById(R.id.et_verification_code).getVisibility());
    }

    @Test
    public void knownUserReachesMainScreenAndStaysLoggedIn() throws Exception {
        Activity login = launch();
        TestSupport.fillLogin(login, "admin", "secret");
        login.findViewById(R.id.tv_login).performClick();
        // The login reply arrives asynchronously, so the test polls until a screen has been
        // started.
        waitFor(() -> next(login) != null);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // A successful login finishes the form and caches the user name, the id 1001 and a token
        // the server has issued.
        assertTrue(login.isFinishing());
        assertEquals("admin", CacheUtil.INSTANCE.gString("user_name"));
        assertEquals(1001L, CacheUtil.INSTANCE.gLong("user_id"));
        assertTrue(server.tokens().containsKey(CacheUtil.INSTANCE.gString("token")));
        // the next start skips the form
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No click is needed here: the stored session alone makes a freshly built LoginActivity
        // start MainActivity.
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void emptyFieldsShowTheAppsMessage() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.tv_login).performClick();
        // The account is checked before the password, so the first empty click names the account.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("admin");
        // Pending main-looper work from the text change runs before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Neither refused click started another screen.
        assertEquals(null, next(activity));
    }

    @Test
    public void unknownUserStaysOnFormAndGetsCaptcha() throws Exception {
        Activity activity = launch();
        TestSupport.fillLogin(activity, "nobody", "secret");
        activity.findViewById(R.id.tv_login).performClick();
        // The captcha field becoming visible marks the failed reply as handled, so the toast and
        // the error count are read after it.
        waitFor(() -> activity.findViewById(R.id.et_verification_code).getVisibility() == View.VISIBLE);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // The server counted exactly one failed attempt for "nobody".
        assertEquals(1, server.errCount("nobody"));
        assertEquals(null, next(activity));

        // a captcha is now due for this account: a wrong one is refused
        EditText captcha = activity.findViewById(R.id.et_verification_code);
        captcha.setText("wrong");
        activity.findViewById(R.id.tv_login).performClick();
        // The refusal toast comes from a later reply, so its text is polled for instead of being
        // read once.
        waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, next(activity));
    }

    @Test
    public void privacyConsentAndAgreementLinks() throws Exception {
        Activity activity = launch();
        // On a fresh start the consent dialog is the latest dialog, and accepting it is required
        // before the checks below.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting stores the consent flag in CacheUtil and a non-empty device id in SPUtils.
        assertTrue(CacheUtil.INSTANCE.isBool("READ_AND_AGREE_MAIN", false));
        assertTrue(!SPUtils.getSharedStringData(activity, "deviceId").isEmpty());

        TextView notice = activity.findViewById(R.id.txvUserNotice);
        // The notice's clickable spans are read only after url_data has been cached, because the
        // links are expected to depend on it.
        waitFor(() -> !CacheUtil.INSTANCE.gString("url_data").isEmpty());
        ClickableSpan[] links = ((Spanned) notice.getText()).getSpans(0, notice.getText().length(), ClickableSpan.class);
        // The first span opens WebviewActy, and the title and URL it carries are read from that
        // activity's companion statics.
        links[0].onClick(notice);
        assertEquals(WebviewActy.class.getName(), next(activity).getComponent().getClassName());
        assertEquals("用户协议", WebviewActy.Companion.getMTitle());
        assertEquals("http://h5.example/app-h5/user-service", WebviewActy.Companion.getUrl());
    }

    @Test
    public void expiredSessionReturnsToLoginForm() throws Exception {
        Activity main = TestSupport.logIn();
        // After this call the server refuses every token it has issued, so any authenticated
        // request fails.
        server.expireTokens();
        // The subscriber does nothing, so the return to the login form below must come from the
        // app's shared handling of the expired reply.
        RetrofitUtils.getUserInfo(new AbstractSubscriber<BaseResponse<UserInfo>>() {
            @Override public void onSuccess(BaseResponse<UserInfo> response) { }
            @Override public void onFailed(String message, String code) { }
            @Override public void onCompleted() { }
        });
        waitFor(() -> next(main) != null);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        // MainActivity finishes itself and the cached token is cleared, so the next start shows
        // the form again.
        assertTrue(main.isFinishing());
        assertTrue(CacheUtil.INSTANCE.gString("token").isEmpty());
    }
}
