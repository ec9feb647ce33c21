package com.yy.mobile.ui.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevik.server.HttpStandIn;
import com.bratevik.server.Server;
import com.duowan.mobile.YYApp;
import com.duowan.mobile.jlmusic.R;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.user.UserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.mobile.ui.UiStandIns;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Phone registration and password reset by SMS code, on the HTTP and SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = YYApp.class)
public class AccountScreensTest {
    /**
     * A phone with no account yet, for registration; DEMO_PHONE belongs to demo, whose password
     * the reset tests change.
     */
    private static final String NEW_PHONE = "13900000009";
    private static final String DEMO_PHONE = "13800000001";
    private IAuthCore auth;

    @BeforeClass
    public static void startStandIns() throws Exception {
        HttpStandIn.start();
    }

    @Before
    public void setUp() throws Exception {
        UiStandIns.startLoggedOut();
        auth = CoreManager2.getAuthCore();
    }

    /** Runs the main looper while the protocol stand-in's answers come (Server.LATENCY ms after each packet). */
    private static void idle() {
        // Unlike UiStandIns.idle this moves the looper clock on, by two latencies, so answers
        // delayed by up to 2 * Server.LATENCY ms are run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2 * com.bratevik.server.Server.LATENCY));
    }

    /** Runs the looper while the HTTP answer comes in, until the view is shown or 4 s passed. */
    private static View await(Activity page, int id) throws InterruptedException {
        // The view is looked up on every round because the page may add it only after the answer.
        // It is returned even when the wait timed out, and may then be null.
        UiStandIns.await(() -> page.findViewById(id) != null && page.findViewById(id).isShown());
        return page.findViewById(id);
    }

    private static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
        // Idling after each edit runs posted work, such as the tip updates checked in
        // newPasswordMustKeepTheRules, before the next step.
        idle();
    }

    private static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    private static String smsCode(String phone) {
        // Reads the phone's entry in the login data's smsCodes object; null when no code has been
        // sent to that phone.
        JsonElement code = Server.get().data("login").getAsJsonObject("smsCodes").get(phone);
        return code == null ? null : code.getAsString();
    }

    /** The wrong code given, or the next one when the server's random code happens to be it. */
    private static String wrong(String code, String phone) {
        // Example: given 000000 while the server's code is also 000000, the result is 000001.
        // Given 999999 in that case, the modulo wraps it to 000000, and %06d keeps the leading
        // zeros.
        return code.equals(smsCode(phone)) ? String.format("%06d", (Integer.parseInt(code) + 1) % 1000000) : code;
    }

    private Activity registerUpToPassword(String code) throws InterruptedException {
        Activity page = Robolectric.buildActivity(SMSCodeRegistrationActivity.class).setup().get();
        type(page, R.id.text_phone_number, NEW_PHONE);
        click(page, R.id.btn_next);
        await(page, R.id.text_phone_code);
        // null means type the right code, read only now because btn_next above made the server
        // send it; any other value is made sure to differ from it.
        type(page, R.id.text_phone_code, code == null ? smsCode(NEW_PHONE) : wrong(code, NEW_PHONE));
        click(page, R.id.btn_submit);
        type(page, R.id.text_password, "pass1234");
        click(page, R.id.btn_submit);
        return page;
    }

    @Test
    public void phoneRegistrationLogsInWithTheNewAccount() throws Exception {
        Activity page = registerUpToPassword(null);
        // The page finishes itself once registration completes, so its finishing is the signal to
        // check the login and the account.
        UiStandIns.await(page::isFinishing);
        assertTrue(auth.isLogined());
        assertTrue(page.isFinishing());
        JsonObject account = null;
        // Finds the account named by the new phone; if none matches, account stays null and the
        // assertion below throws.
        for (JsonElement item : Server.get().data("login").getAsJsonArray("accounts")) {
            if (NEW_PHONE.equals(item.getAsJsonObject().get("account").getAsString())) {
                account = item.getAsJsonObject();
            }
        }
        assertEquals(auth.getUserId(), account.get("uid").getAsLong());
    }

    @Test
    public void wrongSmsCodeIsRefusedAtRegistration() throws Exception {
        Activity page = registerUpToPassword("000000");
        TextView tip = (TextView) await(page, R.id.text_tip);
        // The tip may show other text first, so the wait is for this exact error string.
        UiStandIns.await(() -> tip.getText().toString().equals(page.getString(R.string.login_verify_code_error)));
        assertEquals(page.getString(R.string.login_verify_code_error), tip.getText().toString());
        assertFalse(auth.isLogined());
        assertFalse(page.isFinishing());
    }

    private Activity resetUpToNewPassword(String code) throws InterruptedException {
        Activity page = Robolectric.buildActivity(SMSCodeModifyPasswordActivity.class).setup().get();
        type(page, R.id.text_phone_number, DEMO_PHONE);
        click(page, R.id.btn_next);
        await(page, R.id.text_phone_code);
        type(page, R.id.text_phone_code, code == null ? smsCode(DEMO_PHONE) : wrong(code, DEMO_PHONE));
        // Unlike registration, the reset page submits the code with btn_next.
        click(page, R.id.btn_next);
        return page;
    }

    @Test
    public void passwordResetBySmsLetsTheNewPasswordLogIn() throws Exception {
        Activity page = resetUpToNewPassword(null);
        // The confirm field appears only after the code is accepted, so its showing marks the
        // new-password step.
        await(page, R.id.text_password_confirm);
        type(page, R.id.text_password, "newpass1");
        type(page, R.id.text_password_confirm, "newpass1");
        click(page, R.id.btn_next);
        // The answer's dialog, with its button, follows the progress dialog.
        UiStandIns.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the result dialog is what finishes the page.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        UiStandIns.await(page::isFinishing);
        assertTrue(page.isFinishing());

        // Logging in as demo with the new password shows the server stored it; the clock advance
        // in idle is enough for its answer.
        auth.login("demo", "newpass1", IAuthCore.LoginType.Passport, UserInfo.OnlineState.Online);
        idle();
        assertTrue(auth.isLogined());
    }

    @Test
    public void wrongSmsCodeIsRefusedAtReset() throws Exception {
        Activity page = resetUpToNewPassword("000000");
        TextView tip = (TextView) await(page, R.id.text_tip);
        UiStandIns.await(tip::isShown);
        assertEquals(page.getString(R.string.login_verify_code_error), tip.getText().toString());
        // A refused code never leads to the new-password step, so its confirm field was never
        // added.
        assertTrue(page.findViewById(R.id.text_password_confirm) == null);
    }

    @Test
    public void newPasswordMustKeepTheRules() throws Exception {
        Activity page = resetUpToNewPassword(null);
        // The tip is found through the root view of the confirm field, the view hierarchy that
        // holds the new-password step.
        TextView tip = (TextView) await(page, R.id.text_password_confirm).getRootView().findViewById(R.id.text_tip);
        type(page, R.id.text_password, "pass1");
        // These rules are checked as the text changes, with no submit: a short password, one of
        // digits only, and one with a space each set their own tip.
        assertEquals(page.getString(R.string.password_length_invalid), tip.getText().toString());
        type(page, R.id.text_password, "12345678");
        assertEquals(page.getString(R.string.password_all_digits), tip.getText().toString());
        type(page, R.id.text_password, "pass 1234");
        assertEquals(page.getString(R.string.password_char_invalid), tip.getText().toString());

        type(page, R.id.text_password, "newpass1");
        type(page, R.id.text_password_confirm, "newpass2");
        click(page, R.id.btn_next);
        // The mismatch is only checked on submit, and it leaves the tip visible.
        assertEquals(page.getString(R.string.password_not_match), tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
    }
}
