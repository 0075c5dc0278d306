/*
 * Covers the startup checks run by the splash screen: an app update offered as an apk or as a
 * page, optional or forced, and a resource pack with its saved version and md5. Each test edits
 * the server's seeded version object before the app starts. It then watches the DialogUpdate
 * instances among Robolectric's shown dialogs, the intents the splash starts and the preferences
 * written through BaseApplication's SpUtil. Downloaded files are compared with the served ones
 * byte for byte or by md5.
 */
package com.rennevan.supertreasure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.LanguageType;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.model.VersionCheckModel;
import com.rennevan.supertreasure.ui.activity.StartActivity;
import com.rennevan.supertreasure.ui.dialog.DialogUpdate;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTestBase {

    /**
     * Files the server serves under /files/; pack-missing.zip, used below, is a name whose
     * download the test expects to fail.
     */
    private static final String APK = "supertreasure-2.0.0.apk";
    private static final String PACK = "pack-1.0.1.zip";

    @Test
    public void optionalUpdateDownloadsTheApkInstallsItAndGoesOn() throws Exception {
        // Raising version to 2.0.0 makes the check offer an optional update whose url points at
        // the apk.
        JsonObject version = server.seed().getAsJsonObject("version");
        version.addProperty("version", "2.0.0");
        version.addProperty("url", server.url() + "/files/" + APK);
        Context context = RuntimeEnvironment.getApplication();
        // Installs are already allowed, so Sure goes straight to the download and the install.
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);

        StartActivity splash = splash();
        Dialog dialog = waitForUpdateDialog();
        dialog.findViewById(R.id.dialog_up_btn_sure).performClick();

        waitFor(splash::isFinishing);
        // The progress text ends at 100% once the whole file has been fetched.
        assertTrue(((TextView) splash.findViewById(R.id.update_version_animation)).getText().toString().endsWith(" 100%"));
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The apk is handed to the installer through the app's FileProvider under the name tt.apk.
        assertEquals("content://" + context.getPackageName() + ".fileprovider/apk/tt.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file must equal the served bytes.
        assertArrayEquals(server.file(APK), Files.readAllBytes(new File(ResourceUtils.getInstance().getApkPath(), "tt.apk").toPath()));
    }

    @Test
    public void forcedUpdateCannotBeCancelledAndAsksAgainAfterTheInstall() throws Exception {
        // forceVersion, not version, makes the update mandatory.
        JsonObject version = server.seed().getAsJsonObject("version");
        version.addProperty("forceVersion", "2.0.0");
        version.addProperty("url", server.url() + "/files/" + APK);

        StartActivity splash = splash();
        Dialog dialog = waitForUpdateDialog();
        // There is no close button, and neither the back press nor the touch outside below may
        // dismiss the dialog.
        assertFalse(dialog.findViewById(R.id.dialog_up_iv_close).isShown());
        dialog.onBackPressed();
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_up_btn_sure).performClick();

        // Installs from this app are not allowed yet: the settings screen asks for them first.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // A second update dialog appears and the splash stays open, so the forced update still
        // holds startup back.
        waitFor(() -> updateDialogs().size() == 2 && updateDialogs().get(1).isShowing());
        assertFalse(splash.isFinishing());

        // Coming back without allowing them does not open the settings again.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Once installs are allowed, a RESULT_OK return starts the install intent with the apk
        // MIME type.
        shadowOf(splash.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(splash).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("application/vnd.android.package-archive", shadowOf(splash).getNextStartedActivity().getType());
    }

    @Test
    public void optionalUpdateOpensAPageInTheBrowserAndAsksOnceADay() throws Exception {
        JsonObject version = server.seed().getAsJsonObject("version");
        version.addProperty("version", "2.0.0");
        version.addProperty("url", server.url() + "/update.html");

        // A page, not an apk: "Sure" opens it in the browser; "Cancel" goes on.
        StartActivity splash = splash();
        Dialog dialog = waitForUpdateDialog();
        dialog.findViewById(R.id.dialog_up_btn_sure).performClick();
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "/update.html", browser.getDataString());
        // The close icon dismisses the dialog and lets the splash finish.
        dialog.findViewById(R.id.dialog_up_iv_close).performClick();
        waitFor(splash::isFinishing);

        // The same day it does not ask again.
        BaseApplication.clearVersionCheckBean();
        StartActivity again = splash();
        waitFor(again::isFinishing);
        // Only the first splash's dialog was ever shown.
        assertEquals(1, updateDialogs().size());
    }

    @Test
    public void aVersionCheckThatCannotBeReadStillLeavesTheSplash() throws Exception {
        // 1.0.1-beta cannot be read as a version; the test passes as long as launch still gets
        // past the splash.
        server.seed().getAsJsonObject("version").addProperty("version", "1.0.1-beta");

        launch();
    }

    @Test
    public void resourcePackIsDownloadedLoadedAndRemembered() throws Exception {
        JsonObject dataCheck = server.seed().getAsJsonObject("version").getAsJsonObject("dataCheck");
        dataCheck.addProperty("version", "1.0.1");
        dataCheck.addProperty("fileName", PACK);

        launch();

        // hcString now reads the downloaded pack, which gives Start for main_menu_home.
        assertEquals("Start", ResourceUtils.hcString(R.string.main_menu_home));
        assertEquals("1.0.1", BaseApplication.getSpUtil().getString("UPDATE_PACKET_VERSION_KEY", ""));
        assertEquals(server.fileMd5(PACK), BaseApplication.getSpUtil().getString("UPDATE_PACKET_MD5_KEY", ""));
        // The next check sends the saved version and md5, so the server offers nothing more.
        waitFor(() -> VersionCheckModel.getVersionCheck() != null
                && VersionCheckModel.getVersionCheck().getData().getDataCheck().getUrl().isEmpty());
        // The texts follow the saved language.
        LanguageType.switchLanguage(LanguageType.SPANISH, RuntimeEnvironment.getApplication());
        // Reloading after the language switch makes hcString read the Spanish text from the pack.
        ResourceUtils.getInstance().loadResource();
        assertEquals("Inicio", ResourceUtils.hcString(R.string.main_menu_home));
    }

    @Test
    public void aPackThatFailsToDownloadIsNotSavedAndAStaleOneIsOfferedAgain() throws Exception {
        JsonObject dataCheck = server.seed().getAsJsonObject("version").getAsJsonObject("dataCheck");
        dataCheck.addProperty("version", "1.0.1");
        dataCheck.addProperty("fileName", "pack-missing.zip");

        launch();
        // A failed download saves no version, and hcString falls back to the app's own string.
        assertEquals("", BaseApplication.getSpUtil().getString("UPDATE_PACKET_VERSION_KEY", ""));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_menu_home), ResourceUtils.hcString(R.string.main_menu_home));

        // The right version with another md5 is offered again.
        dataCheck.addProperty("fileName", PACK);
        // The saved md5 0123 can never equal the served file's md5, so the next check has to offer
        // the pack again.
        BaseApplication.getSpUtil().putString("UPDATE_PACKET_VERSION_KEY", "1.0.1");
        BaseApplication.getSpUtil().putString("UPDATE_PACKET_MD5_KEY", "0123");
        BaseApplication.clearVersionCheckBean();
        waitFor(() -> VersionCheckModel.getVersionCheck() != null);
        // The server answers with the pack's url again because the md5 differs.
        assertEquals(server.url() + "/files/" + PACK, VersionCheckModel.getVersionCheck().getData().getDataCheck().getUrl());
    }

    /**
     * Waits for the first DialogUpdate and returns it; later ones, such as the second in the
     * forced test, are read through updateDialogs.
     */
    private Dialog waitForUpdateDialog() throws InterruptedException {
        waitFor(() -> !updateDialogs().isEmpty());
        return updateDialogs().get(0);
    }

    /**
     * Keeps only the DialogUpdate instances among all the dialogs Robolectric has recorded as
     * shown.
     */
    private static List<Dialog> updateDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof DialogUpdate).collect(Collectors.toList());
    }
}
