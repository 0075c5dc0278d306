/*
 * Drives the sign-in and sign-up screens under Robolectric against the test server from
 * AppTestBase, then checks both the app's state and the server's records. The app side is
 * BaseApplication.isLogin, the saved preferences and UserInfoModel; the server side is
 * server.accounts() and server.outbox(). Each test seeds or reads server state, taps views by id
 * and uses waitFor to let asynchronous replies land before asserting. Mailed and texted codes are
 * read from the outbox, so a flow passes only when the code the server made reaches the screen
 * that uses it.
 */
package com.rennevan.supertreasure;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.google.gson.JsonArray;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.model.VersionCheckModel;
import com.rennevan.supertreasure.ui.activity.LoginActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.PhoneLoginActivity;
import com.rennevan.supertreasure.ui.activity.PhoneLoginVerifyActivity;
import com.rennevan.supertreasure.ui.activity.RecoveryPasswordActivity;
import com.rennevan.supertreasure.ui.activity.SetPasswordActivity;
import com.rennevan.supertreasure.ui.activity.SignUpAccountActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Outbox;
import backend.User;

/**
 * Signing in and signing up: email, sign-up, password recovery, phone, Facebook and Google.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    @Test
    public void emailLoginFromTheMyTab() throws Exception {
        // The account exists on the server before the app starts, so the login below uses a known
        // email, and its id is compared with the signed-in profile at the end.
        User user = account("ann@example.com", "secret1");
        MainActivity main = launch();
        tap(main, R.id.main_but_layout_my);
        tap(main, R.id.my_btn_email);
        LoginActivity login = next(main, LoginActivity.class);

        // Tapping login with both fields empty must leave the progress overlay GONE, so an empty
        // form shows no loading.
        tap(login, R.id.login_btn_login);
        assertEquals(View.GONE, login.findViewById(R.id.include_progress_loading).getVisibility());

        type(login, R.id.login_edt_email, "ann@example.com");
        type(login, R.id.login_edt_password, "secret1");
        // After the show-password toggle the field's class must be TYPE_CLASS_TEXT; inputClass
        // keeps only the class bits, so TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // also gives TYPE_CLASS_TEXT.
        tap(login, R.id.login_btn_show_password);
        assertEquals(InputType.TYPE_CLASS_TEXT, inputClass(login, R.id.login_edt_password));
        tap(login, R.id.login_btn_login);
        // The login reply is handled asynchronously; waiting until the screen finishes makes sure
        // the state below is already written.
        waitFor(login::isFinishing);

        assertTrue(BaseApplication.isLogin);
        // The email is kept for the next login, the password is not.
        assertEquals("ann@example.com", BaseApplication.getSpUtil().getString("SAVE_LAST_LOGIN_EMAIL", ""));
        assertEquals("", BaseApplication.getSpUtil().getString("SAVE_LAST_LOGIN_PASSWORD", ""));
        // The uid comes from the server's user info, so the signed-in profile must be the account
        // created above.
        assertEquals(user.getId(), UserInfoModel.getUserInfo().getData().getUid());
        // The My tab refreshes after the login screen closes, so the name is waited for rather
        // than read at once.
        waitFor(() -> text(main, R.id.my_tv_username).equals("ann"));
    }

    @Test
    public void wrongPasswordOffersRecoveryAndUnknownEmailOffersSignUp() throws Exception {
        // Only ann exists: the server's /user/login answers 908 for her with a wrong password and
        // 904 for any other email, and each code leads to its own dialog.
        account("ann@example.com", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(login, R.id.login_edt_email, "ann@example.com");
        type(login, R.id.login_edt_password, "wrong99");
        tap(login, R.id.login_btn_login);
        // The wrong-password dialog's yes button opens password recovery; the started intent is
        // read from the shadow and not run.
        tap(dialog(R.string.psd_error_title), R.id.dialog_btn_yes);
        assertEquals(RecoveryPasswordActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The password field still holds wrong99, but /user/login looks up the email first, so an
        // unknown address gives 904 whatever the password.
        type(login, R.id.login_edt_email, "nobody@example.com");
        tap(login, R.id.login_btn_login);
        tap(dialog(R.string.no_such_account_title), R.id.dialog_btn_yes);
        assertEquals(SignUpAccountActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Neither failed attempt may leave the app signed in.
        assertFalse(BaseApplication.isLogin);
    }

    @Test
    public void signUpWithEmail() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_btn_sign_up);
        SignUpAccountActivity signUp = next(login, SignUpAccountActivity.class);

        // bob@example has no dot after the @, so it must bring up the invalid-email tip.
        type(signUp, R.id.sign_up_edit_email, "bob@example");
        tap(signUp, R.id.sign_up_btn_verified);
        assertTrue(signUp.findViewById(R.id.sign_up_tv_invalid_email_tips).isShown());

        type(signUp, R.id.sign_up_edit_email, "bob@example.com");
        // With a valid address the send uses type 1, which stores a register: code and mails a
        // link with host email carrying it.
        tap(signUp, R.id.sign_up_btn_verified);
        dialog(R.string.check_email_dialog_title).dismiss();
        assertTrue(signUp.findViewById(R.id.sign_up_btn_countdown).isShown());
        Outbox.Message mail = server.outbox().last("bob@example.com");
        assertTrue(mail.link.startsWith("supertreasure://email?"));

        // Once a code is waiting, the server's check returns it and a second tap moves on to
        // SetPasswordActivity.
        tap(signUp, R.id.sign_up_btn_verified);
        SetPasswordActivity setPassword = next(signUp, SetPasswordActivity.class);
        assertTrue(linkKeepsAntiAlias(setPassword, R.id.sign_up_btn_did_not_get_email));
        type(setPassword, R.id.set_password_edt, "secret2");
        tap(setPassword, R.id.set_psd_btn_show_password);
        assertEquals(InputType.TYPE_CLASS_TEXT, inputClass(setPassword, R.id.set_password_edt));
        // The password rule is 6 to 20 characters, so secret2, with 7, passes and the register
        // endpoint creates the account and signs it in.
        tap(setPassword, R.id.set_psd_btn_finish);
        waitFor(setPassword::isFinishing);

        User user = server.accounts().byEmail("bob@example.com");
        assertEquals("secret2", user.getPassword());
        // Signing up does not save the password locally either.
        assertEquals("", BaseApplication.getSpUtil().getString("SAVE_LAST_LOGIN_PASSWORD", ""));
        assertEquals(user.getId(), UserInfoModel.getUserInfo().getData().getUid());
        assertTrue(BaseApplication.isLogin);
    }

    @Test
    public void signUpRefusesATakenEmailAnUncheckedOneAWrongCodeAndAShortPassword() throws Exception {
        // ann is taken, so the send with type 1 answers 909 before making a code, and nothing
        // reaches ann's outbox.
        account("ann@example.com", "secret1");
        SignUpAccountActivity signUp = Robolectric.buildActivity(SignUpAccountActivity.class).setup().get();
        type(signUp, R.id.sign_up_edit_email, "ann@example.com");
        tap(signUp, R.id.sign_up_btn_verified);
        dialog(R.string.tips).dismiss();
        assertNull(server.outbox().last("ann@example.com"));

        // No mail went to this address, so the check fails.
        RecoveryPasswordActivity recovery = Robolectric.buildActivity(RecoveryPasswordActivity.class).setup().get();
        tap(recovery, R.id.btn_next);
        dialog(R.string.verify_failed_dialog_title).dismiss();

        // The set-password screen opens in sign-up mode for carl with no code, so the register
        // endpoint finds no register: code and answers 903.
        Intent intent = new Intent().putExtra(SetPasswordActivity.ACTION_EMAIL, "carl@example.com")
                .putExtra(SetPasswordActivity.ACTION_TYPE, SetPasswordActivity.TYPE_SIGN_UP);
        SetPasswordActivity setPassword = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        type(setPassword, R.id.set_password_edt, "secret3");
        tap(setPassword, R.id.set_psd_btn_finish);
        // The caveat showing and the loading overlay hiding together mean the failed reply has
        // been handled.
        waitFor(() -> setPassword.findViewById(R.id.set_psd_tv_caveat).isShown()
                && setPassword.findViewById(R.id.include_progress_loading).getVisibility() == View.GONE);
        assertNull(server.accounts().byEmail("carl@example.com"));

        // A code is made on the server as the send would make it, and is passed to the screen
        // through ACTION_CODE.
        String code = server.accounts().newCode("register:carl@example.com");
        SetPasswordActivity withCode = Robolectric.buildActivity(SetPasswordActivity.class,
                intent.putExtra(SetPasswordActivity.ACTION_CODE, code)).setup().get();
        // short has 5 characters, one below the minimum, so the code check passes but the password
        // check answers 903 with the exact text the toast must show.
        type(withCode, R.id.set_password_edt, "short");
        tap(withCode, R.id.set_psd_btn_finish);
        waitFor(() -> "The password must be 6 to 20 characters long".equals(ShadowToast.getTextOfLatestToast()));
        // The code is removed only after a successful sign-up, so this failure creates no account.
        assertNull(server.accounts().byEmail("carl@example.com"));
        assertFalse(BaseApplication.isLogin);
    }

    @Test
    public void recoverAPasswordThroughTheMailedLink() throws Exception {
        User user = account("ann@example.com", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_btn_forget_password);
        RecoveryPasswordActivity recovery = next(login, RecoveryPasswordActivity.class);

        // The send for a reset uses type 2, which answers 904 for an unknown address; the screen
        // shows that as the no-such-account dialog.
        type(recovery, R.id.edt_email, "nobody@example.com");
        tap(recovery, R.id.btn_send);
        dialog(R.string.no_such_account_title).dismiss();

        type(recovery, R.id.edt_email, "ann@example.com");
        tap(recovery, R.id.btn_send);
        dialog(R.string.check_email_dialog_title).dismiss();
        String link = server.outbox().last("ann@example.com").link;
        assertTrue(link.startsWith("supertreasure://resetpwd?"));

        // Opening the mailed link as an ACTION_VIEW intent on MainActivity leads to the
        // set-password screen.
        MainActivity main = start(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        shadowOf(main).getNextStartedActivity(); // the splash, started after the link's screen
        // With the splash intent already taken off the queue, the next started activity is the
        // set-password screen.
        SetPasswordActivity setPassword = next(main, SetPasswordActivity.class);
        type(setPassword, R.id.set_password_edt, "newpass1");
        // The reset endpoint checks the code, sets the new password, removes the code and signs
        // the user in.
        tap(setPassword, R.id.set_psd_btn_finish);
        waitFor(setPassword::isFinishing);

        // The User returned by account() shows the new password, since the server changed that
        // account.
        assertEquals("newpass1", user.getPassword());
        assertEquals(user.getId(), UserInfoModel.getUserInfo().getData().getUid());
        assertTrue(BaseApplication.isLogin);
    }

    @Test
    public void phoneLoginPicksACountryAndSignsInWithTheTextedCode() throws Exception {
        // The version check is awaited before the phone screen opens; the screen's country code is
        // then expected to be +1.
        waitFor(() -> VersionCheckModel.getVersionCheck() != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_btn_phone);
        PhoneLoginActivity phone = next(login, PhoneLoginActivity.class);
        waitFor(() -> text(phone, R.id.login_phone_tv_code).equals("+1"));

        // Asking for a code with no number only shows the empty-phone toast.
        tap(phone, R.id.login_phone_btn_verif);
        assertEquals(string(R.string.phone_login_empty_phone), ShadowToast.getTextOfLatestToast());

        tap(phone, R.id.login_phone_layout_country);
        // The country picker is a popup window, so its list is found through the latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = popup.findViewById(R.id.rv_list);
        // Measuring and laying out the list at 1000 by 3000 px makes the RecyclerView bind its
        // rows; only rows bound within that area are searched for Spain.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_country_name)).getText().toString().equals("Spain")) {
                row.findViewById(R.id.layout_country_item).performClick();
            }
        }
        waitFor(() -> text(phone, R.id.login_phone_tv_code).equals("+34"));

        // The app joins 34 and the number into the mobile 34600111222, the key the outbox and the
        // account are looked up by below.
        type(phone, R.id.login_phone_edt_phone, "600111222");
        tap(phone, R.id.login_phone_btn_verif);
        PhoneLoginVerifyActivity verify = next(phone, PhoneLoginVerifyActivity.class);
        // The policy links are underlined and keep the anti-aliasing of the text.
        assertTrue(linkKeepsAntiAlias(verify, R.id.login_phone_code_tv_policy));
        // Logging in without a code only shows the empty-code toast.
        tap(verify, R.id.login_phone_code_btn_login);
        assertEquals(string(R.string.phone_login_empty_code), ShadowToast.getTextOfLatestToast());

        // The code is the last one texted to the joined number.
        type(verify, R.id.login_phone_code_edt_code, server.outbox().last("34600111222").code);
        tap(verify, R.id.login_phone_code_btn_login);
        waitFor(verify::isFinishing);

        // smsLogin makes a new account for a phone on its first use, and that account is the one
        // signed in.
        User user = server.accounts().byPhone("34600111222");
        assertEquals(user.getId(), UserInfoModel.getUserInfo().getData().getUid());
        assertTrue(BaseApplication.isLogin);
    }

    @Test
    public void aSecondResendTapBeforeTheCountdownTicksSendsNoSecondCode() throws Exception {
        // ACTION_TIME_LEFT of 1 makes the resend countdown short, so the button soon shows the
        // send text again.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneLoginVerifyActivity.class)
                .putExtra(PhoneLoginVerifyActivity.ACTION_PHONE, "34600111222")
                .putExtra(PhoneLoginVerifyActivity.ACTION_TIME_LEFT, 1);
        PhoneLoginVerifyActivity verify = start(PhoneLoginVerifyActivity.class, intent);
        View loading = verify.findViewById(R.id.include_progress_loading);
        waitFor(() -> text(verify, R.id.login_phone_code_btn_resend).equals(string(R.string.phone_login_code_send)));
        // The first resend makes a code, texts it and answers timeLeft 60, which restarts the
        // countdown.
        tap(verify, R.id.login_phone_code_btn_resend);
        waitFor(() -> loading.getVisibility() == View.GONE);
        // A second tap right after must send nothing, so the number's outbox holds exactly one
        // message.
        tap(verify, R.id.login_phone_code_btn_resend);
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(1, server.outbox().all("34600111222").size());
    }

    @Test
    public void phoneLoginWithNoCountriesShowsTheEmptyView() throws Exception {
        // /user/countryCode returns this seeded array, so the screen gets no countries.
        server.seed().add("countries", new JsonArray());
        // A throw in the screen's reply handling reaches RxJava's error handler, not the test.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        RxJavaPlugins.setErrorHandler(crash::set);
        try {
            PhoneLoginActivity phone = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
            waitFor(() -> shown(phone, R.id.include_empty_layout));
            // Idling the main looper runs any work still posted while the error handler is
            // recording.
            shadowOf(getMainLooper()).idle();
        } finally {
            // The global handler is reset in finally, so later tests never inherit it, even when
            // the wait fails.
            RxJavaPlugins.reset();
        }
        assertNull(crash.get());
    }

    @Test
    public void facebookLoginFromTheMyTab() throws Exception {
        // With no Facebook token stored, the login has to go through the activity the SDK starts.
        AccessToken.setCurrentAccessToken(null);
        MainActivity main = launch();
        tap(main, R.id.main_but_layout_my);
        tap(main, R.id.my_btn_facebook);
        // The Facebook activity is not run; its intent is answered with RESULT_OK and no data.
        Intent facebook = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(facebook, Activity.RESULT_OK, null);

        waitFor(() -> UserInfoModel.getUserInfo() != null);
        User user = server.accounts().byId(UserInfoModel.getUserInfo().getData().getUid());
        // The server keys a third-party user as type:token, here facebook followed by the token
        // the app holds after the result.
        assertEquals("facebook:" + AccessToken.getCurrentAccessToken().getToken(), user.getThirdLogin());
        waitFor(() -> text(main, R.id.my_tv_username).equals(user.getUsername()));
        assertTrue(BaseApplication.isLogin);
    }

    @Test
    public void googleLoginFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_btn_google);
        // The Google activity is not run either; it is answered with RESULT_OK and an empty
        // intent.
        Intent google = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(google, Activity.RESULT_OK, new Intent());
        waitFor(login::isFinishing);

        User user = server.accounts().byId(UserInfoModel.getUserInfo().getData().getUid());
        assertTrue(user.getThirdLogin().startsWith("google_android:google-"));
        assertTrue(BaseApplication.isLogin);
        // newUser names every new third-party user User plus its id, so the name is always set.
        assertNotNull(user.getUsername());
    }

    /** Draws the first link of a text with an anti-aliased paint: it is underlined and stays anti-aliased. */
    private static boolean linkKeepsAntiAlias(Activity activity, int id) {
        // The view's text must be a Spanned with at least one ClickableSpan, or the cast or the
        // [0] index throws.
        Spanned text = (Spanned) ((TextView) activity.findViewById(id)).getText();
        // Starting from an anti-aliased paint shows whether updateDrawState keeps that flag while
        // it adds the underline.
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        text.getSpans(0, text.length(), ClickableSpan.class)[0].updateDrawState(paint);
        return paint.isAntiAlias() && paint.isUnderlineText();
    }

    /** The input class of a text field: a shown password stays text. */
    private static int inputClass(Activity activity, int id) {
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so a variation such as
        // TYPE_TEXT_VARIATION_PASSWORD does not change the result.
        return ((TextView) activity.findViewById(id)).getInputType() & InputType.TYPE_MASK_CLASS;
    }
}
