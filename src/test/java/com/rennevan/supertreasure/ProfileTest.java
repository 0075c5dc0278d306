/*
 * Exercises the My tab and the profile screens with Robolectric against the test server from
 * AppTestBase. Each test logs in or creates accounts there, drives activities and dialogs through
 * the base class's tap, type and next helpers, and then checks both the views and the server's
 * User records. Most tests start from myTab, which launches MainActivity and selects the My tab.
 * Several also read state the app keeps statically, such as BaseApplication.isLogin,
 * UserInfoModel.getUserInfo() and LiveEventBus events, which lets one screen's action update
 * another screen that is already open.
 */
package com.rennevan.supertreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.impl.BaseHttpCallBack;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.ui.activity.AboutUsActivity;
import com.rennevan.supertreasure.ui.activity.AddressListActivity;
import com.rennevan.supertreasure.ui.activity.BindEmailActivity;
import com.rennevan.supertreasure.ui.activity.ChangePasswordActivity;
import com.rennevan.supertreasure.ui.activity.ChangeUsernameActivity;
import com.rennevan.supertreasure.ui.activity.LoginActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.PersonalInformationActivity;
import com.rennevan.supertreasure.ui.activity.ProtocolActivity;
import com.rennevan.supertreasure.ui.activity.SettingActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.User;

/**
 * The My tab and the profile: personal information, name, password, email binding, invitation
 * code, language, logout and about us.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    /** Launches the app and opens the My tab. */
    private MainActivity myTab() throws InterruptedException {
        // The tab is chosen by tapping its bottom-bar button, as a user would.
        MainActivity main = launch();
        tap(main, R.id.main_but_layout_my);
        return main;
    }

    @Test
    public void myTabShowsTheUserAndHidesTheInviteRowOnceInvited() throws Exception {
        User user = login(75);
        // Setting an inviter directly on the server is what should hide the invite row.
        user.getRecords().inviter = account("friend@example.com", "secret1");
        MainActivity main = myTab();

        waitFor(() -> text(main, R.id.my_tv_username).equals("player"));
        assertEquals("75", text(main, R.id.my_tv_coins));
        // The icon shows "p" for the username "player".
        assertEquals("p", text(main, R.id.my_tv_icon));
        assertTrue(main.findViewById(R.id.my_layout_already_login).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.my_layout_invite_code).getVisibility());
    }

    @Test
    public void aRecreatedMyTabAnswersEachEventOnceAndNoneWithoutItsView() throws Exception {
        login(0);
        MainActivity main = myTab();
        waitFor(() -> text(main, R.id.my_tv_username).equals("player"));
        Fragment my = tab(main, MainActivity.FRAGMENT_TYPE_MY);
        // Detaching and re-attaching the fragment tears down and rebuilds its view while the
        // fragment instance stays the same.
        main.getSupportFragmentManager().beginTransaction().detach(my).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(my).commitNow();

        int dialogs = ShadowDialog.getShownDialogs().size();
        // One event must add exactly one dialog; a second one would mean the old view's observer
        // still answers.
        LiveEventBus.get("feedback_commit_success").post("");
        // Idling the main looper runs the work the event bus posted.
        shadowOf(getMainLooper()).idle();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        // With the view detached, a logout event must be handled without touching it; the test
        // fails only if this throws.
        main.getSupportFragmentManager().beginTransaction().detach(my).commitNow();
        LiveEventBus.get("LOGIN_OUT").post(new BaseModel());
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void myTabShowsTheLoginBlockWhenTheServerKnowsNoSession() throws Exception {
        MainActivity main = myTab();
        // With no login, the server knows no session and the tab shows the login block.
        waitFor(() -> main.findViewById(R.id.my_layout_not_login).isShown());
        assertFalse(main.findViewById(R.id.my_layout_already_login).isShown());
    }

    @Test
    public void personalInformationAndChangingTheName() throws Exception {
        User user = login(0);
        MainActivity main = myTab();
        waitFor(() -> text(main, R.id.my_tv_username).equals("player"));
        tap(main, R.id.my_layout_already_login);
        PersonalInformationActivity info = next(main, PersonalInformationActivity.class);

        assertEquals("player", text(info, R.id.tv_change_name_name));
        assertEquals("player@example.com", text(info, R.id.tv_bind_email_tips));
        assertTrue(info.findViewById(R.id.rl_change_pwd).isShown());
        tap(info, R.id.rl_bind_email);
        // The account already has an email, so tapping bind starts nothing.
        assertNull(shadowOf(info).getNextStartedActivity());
        tap(info, R.id.rl_fill_information);
        // Each checked screen is finished so that the next started activity read comes from info
        // again.
        next(info, AddressListActivity.class).finish();
        tap(info, R.id.rl_change_pwd);
        next(info, ChangePasswordActivity.class).finish();

        tap(info, R.id.rl_change_name);
        ChangeUsernameActivity change = next(info, ChangeUsernameActivity.class);
        assertEquals("player", text(change, R.id.edt));
        type(change, R.id.edt, "Neo");
        tap(change, R.id.change_username_btn);
        waitFor(change::isFinishing);

        assertEquals("Neo", user.getUsername());
        waitFor(() -> text(info, R.id.tv_change_name_name).equals("Neo"));
        // The My tab behind it picks up the new name without being reopened.
        waitFor(() -> text(main, R.id.my_tv_username).equals("Neo"));
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        User user = login(0);
        // The screen is built directly because it needs no extras.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.edt_current_pwd, "secret1");
        type(change, R.id.edt_new_pwd, "better22");
        tap(change, R.id.btn_submit);
        waitFor(change::isFinishing);
        assertEquals("better22", user.getPassword());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen starts with an empty password field.
        assertEquals("", text(login, R.id.login_edt_password));
        type(login, R.id.login_edt_email, "player@example.com");
        type(login, R.id.login_edt_password, "secret1");
        tap(login, R.id.login_btn_login);
        // The old password is refused with an error dialog that must be dismissed before retrying.
        dialog(R.string.psd_error_title).dismiss();
        type(login, R.id.login_edt_password, "better22");
        tap(login, R.id.login_btn_login);
        waitFor(login::isFinishing);
    }

    @Test
    public void changePasswordRefusesAWrongCurrentPasswordAndABadNewOne() throws Exception {
        User user = login(0);
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.edt_current_pwd, "guess99");
        type(change, R.id.edt_new_pwd, "better22");
        tap(change, R.id.btn_submit);
        // A wrong current password gets its own error dialog.
        dialog(R.string.edit_change_pwd_current_error).dismiss();

        type(change, R.id.edt_current_pwd, "secret1");
        type(change, R.id.edt_new_pwd, "abc");
        tap(change, R.id.btn_submit);
        // The too-short new password shows inline tips and is not sent, so the password stays
        // secret1.
        waitFor(() -> change.findViewById(R.id.change_pwd_tips).isShown());
        assertEquals("secret1", user.getPassword());
        assertFalse(change.isFinishing());
    }

    @Test
    public void bindAnEmailToAFacebookAccount() throws Exception {
        // Clearing the token makes the Facebook button start a login activity for a result.
        AccessToken.setCurrentAccessToken(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_btn_facebook);
        // Answering that request with RESULT_OK and no data completes the Facebook login.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(login::isFinishing);
        // The server account is found by the uid the app stored after login.
        User user = server.accounts().byId(UserInfoModel.getUserInfo().getData().getUid());

        PersonalInformationActivity info = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        // This account gets no change-password row.
        assertEquals(View.GONE, info.findViewById(R.id.rl_change_pwd).getVisibility());
        tap(info, R.id.rl_bind_email);
        BindEmailActivity bind = next(info, BindEmailActivity.class);
        type(bind, R.id.edt_email, "dan@example.com");
        tap(bind, R.id.btn_get_code);
        waitFor(() -> bind.findViewById(R.id.include_progress_loading).getVisibility() == View.GONE);
        // The code is taken from the server's outbox for the typed address.
        type(bind, R.id.edt_code, server.outbox().last("dan@example.com").code);
        tap(bind, R.id.btn_submit);
        waitFor(bind::isFinishing);

        assertEquals("dan@example.com", user.getEmail());
        assertEquals("dan@example.com", text(info, R.id.tv_bind_email_tips));
        assertEquals("dan@example.com", UserInfoModel.getUserInfo().getData().getEmail());
    }

    @Test
    public void bindingRefusesATakenEmailAndAWrongCode() throws Exception {
        User user = login(0);
        account("taken@example.com", "secret1");
        BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
        type(bind, R.id.edt_email, "taken@example.com");
        tap(bind, R.id.btn_get_code);
        waitFor(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        // No code is sent to an address that is already registered.
        assertNull(server.outbox().last("taken@example.com"));

        type(bind, R.id.edt_email, "new@example.com");
        tap(bind, R.id.btn_get_code);
        waitFor(() -> bind.findViewById(R.id.include_progress_loading).getVisibility() == View.GONE);
        // Picks a code that cannot equal the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        type(bind, R.id.edt_code, "000000".equals(server.outbox().last("new@example.com").code) ? "111111" : "000000");
        tap(bind, R.id.btn_submit);
        waitFor(() -> "Wrong or expired code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("player@example.com", user.getEmail());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void enterAFriendsInvitationCode() throws Exception {
        User friend = account("friend@example.com", "secret1");
        User user = login(0);
        MainActivity main = myTab();
        waitFor(() -> text(main, R.id.my_tv_username).equals("player"));
        tap(main, R.id.my_layout_invite_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_invitation_code)).setText(String.valueOf(friend.getId()));
        tap(dialog, R.id.tv_submit);
        waitFor(() -> !dialog.isShowing());

        assertEquals(string(R.string.invitation_code_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips)).getText().toString());
        assertSame(friend, user.getRecords().inviter);
        // Entering the code credits the friend with 50 coins.
        assertEquals(50, friend.getCoins());
        waitFor(() -> main.findViewById(R.id.my_layout_invite_code).getVisibility() == View.GONE);
    }

    @Test
    public void invitationCodeMustBeAnotherUsersAndEnteredOnce() throws Exception {
        User friend = account("friend@example.com", "secret1");
        User user = login(0);
        MainActivity main = myTab();
        tap(main, R.id.my_layout_invite_code);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty code only shows a toast, and the input dialog stays.
        tap(dialog, R.id.tv_submit);
        assertEquals(string(R.string.invitation_code_input_tips), ShadowToast.getTextOfLatestToast());

        // The user's own id, an unknown id and a non-numeric code all get the error dialog.
        for (String code : new String[]{String.valueOf(user.getId()), "99999", "abc"}) {
            ((TextView) dialog.findViewById(R.id.et_invitation_code)).setText(code);
            tap(dialog, R.id.tv_submit);
            // The result is a new dialog, so the wait requires one distinct from the input dialog.
            waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
            assertEquals(string(R.string.invitation_code_err),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips)).getText().toString());
            // Dismissing it lets the next pass wait for a fresh dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertNull(user.getRecords().inviter);

        // Once an inviter is set, a second code is refused and the friend gets no coins.
        user.getRecords().inviter = friend;
        ((TextView) dialog.findViewById(R.id.et_invitation_code)).setText(String.valueOf(friend.getId()));
        tap(dialog, R.id.tv_submit);
        waitFor(() -> "You have already entered an invitation code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, friend.getCoins());
    }

    @Test
    public void switchToSpanish() throws Exception {
        MainActivity main = myTab();
        tap(main, R.id.my_btn_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        tap(setting, R.id.tv_language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.dialog_language_rv);
        // The dialog's list is measured and laid out by hand so that its rows exist to click; row
        // 1 is Spanish.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.getChildAt(1).performClick();
        tap(dialog, R.id.dialog_language_btn);

        assertEquals("Inicio", text(main, R.id.main_but_tv_home));
        assertEquals("Yo", text(main, R.id.main_but_tv_my));
        assertEquals("Ajustes", text(setting, R.id.tv_title));
        tap(main, R.id.main_but_layout_earn_coins);
        // Later requests carry lang=es.
        waitFor(() -> "es".equals(server.lastParams().get("lang")));
    }

    @Test
    public void logOutFromTheSettings() throws Exception {
        login(0);
        MainActivity main = myTab();
        waitFor(() -> text(main, R.id.my_tv_username).equals("player"));
        tap(main, R.id.my_btn_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        tap(setting, R.id.tv_logout);
        waitFor(setting::isFinishing);

        // Logging out clears the static login flag and the stored user info.
        assertFalse(BaseApplication.isLogin);
        assertNull(UserInfoModel.getUserInfo());
        waitFor(() -> main.findViewById(R.id.my_layout_not_login).isShown());
        assertEquals("--", text(main, R.id.my_tv_coins));
        // While logged out, the prize row sends the user to login.
        tap(main, R.id.my_layout_prize);
        next(main, LoginActivity.class);

        // The app's next request finds no session.
        AtomicInteger code = new AtomicInteger();
        // A direct request now reaches the server without a session; the 401 arrives as the what
        // argument of onHttpException.
        UserInfoModel.getUserInfo(new BaseHttpCallBack() {
            @Override
            public void onGetDataSucceed(BaseModel model) {
                code.set(200);
            }

            @Override
            public void onGetDataFailure(String message) {
            }

            @Override
            public void onHttpException(int what, String message) {
                code.set(what);
            }
        });
        waitFor(() -> code.get() == 401);
    }

    @Test
    public void aboutUsShowsTheVersionAndThePolicies() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no one logged in, the settings hide logout.
        assertEquals(View.GONE, setting.findViewById(R.id.tv_logout).getVisibility());
        tap(setting, R.id.tv_about_us);
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        assertEquals("Version 1.0.0", text(about, R.id.tv_version));
        tap(about, R.id.tv_privacy);
        Intent privacy = shadowOf(about).getNextStartedActivity();
        tap(about, R.id.tv_service);
        Intent service = shadowOf(about).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), privacy.getComponent().getClassName());
        // Both policy links open ProtocolActivity with a url extra naming their page.
        assertTrue(privacy.getStringExtra("url").endsWith("privacy.html"));
        assertTrue(service.getStringExtra("url").endsWith("service.html"));
    }
}
