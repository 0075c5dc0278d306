/*
 * Drives the app's advertising through Robolectric against the test backend: the splash screen's
 * startup image or video, the main screen's popup dialogs, and the banners on the pay status
 * screen and the My tab. Each test edits the seeded ad entries through ad(id) before the app
 * starts. It then uses AppTestBase's launch(), splash() and waitFor() to run the main looper until
 * the expected view, cache file or started intent appears. The startup tests launch once so the ad
 * is stored under BANNER_KEY_STARTUP_MODEL, then open a second splash to see it. Popup show counts
 * are kept through DBUtils and build up over calls within one test.
 */
package com.rennevan.supertreasure;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rennevan.supertreasure.advertising.AdAlertViewModel;
import com.rennevan.supertreasure.advertising.AdManager;
import com.rennevan.supertreasure.advertising.AdUtils;
import com.rennevan.supertreasure.advertising.FullScreenView;
import com.rennevan.supertreasure.advertising.ImageCacheUtil;
import com.rennevan.supertreasure.advertising.VideoCacheManager;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.db.DBUtils;
import com.rennevan.supertreasure.manager.PopupAdManager;
import com.rennevan.supertreasure.ui.activity.CommodityDetailActivity;
import com.rennevan.supertreasure.ui.activity.MainActivity;
import com.rennevan.supertreasure.ui.activity.PayStatusActivity;
import com.rennevan.supertreasure.ui.activity.ProtocolActivity;
import com.rennevan.supertreasure.ui.activity.StartActivity;
import com.rennevan.supertreasure.ui.dialog.BannerDialog;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdTest extends AppTestBase {


    /**
     * Ad 1 of the seed is the startup image here, and its tap must open round 101.
     */
    @Test
    public void startupAdIsCachedThenShownWithItsCountdownAndItsTapJumps() throws Exception {
        launch();
        waitFor(() -> BaseApplication.getSpUtil().getString(AdManager.BANNER_KEY_STARTUP_MODEL, null) != null);
        // Time for Glide to write the picture to its disk cache.
        Thread.sleep(1000);

        // This second splash, opened after the ad was saved, is the one checked; the splash from
        // launch() has already finished.
        StartActivity splash = splash();
        ViewGroup layout = splash.findViewById(R.id.start_banner_layout);
        // The picture lands at index 0 and the skip label at index 1, so both are awaited before
        // either is read.
        waitFor(() -> layout.getChildCount() == 2);
        ImageView image = (ImageView) layout.getChildAt(0);
        TextView skip = (TextView) layout.getChildAt(1);
        assertNotNull(image.getDrawable());
        // The label starts at three seconds. waitFor moves the looper clock along with real time,
        // so within its ten-second limit the label ticks to 2s, which shows the countdown runs.
        assertEquals("3s", skip.getText().toString());
        waitFor(() -> "2s".equals(skip.getText().toString()));

        // Tapping the picture closes the splash and starts CommodityDetailActivity with id 101 in
        // its jump data.
        image.performClick();
        assertTrue(splash.isFinishing());
        Intent detail = shadowOf(splash).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, ActivityJumpUtils.getData(detail).getInt("id"));
    }

    @Test
    public void startupVideoIsCachedInPartsAndTheSkipLabelOnlyCloses() throws Exception {
        // A part already cached: the cache asks for the rest with a Range request.
        String path = startupVideoWithAPartCached();
        byte[] video = server.file("ad-startup.mp4");

        launch();
        // Once the final file reaches the full length, equal bytes show that the 1000 cached bytes
        // were joined with the rest in order.
        waitFor(() -> new File(path).length() == video.length);
        assertArrayEquals(video, Files.readAllBytes(new File(path).toPath()));

        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = context.getSystemService(AudioManager.class);
        // Volume 5 is a known nonzero level, so both the mute to 0 and the restore to 5 can be
        // seen.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        mMain = start(MainActivity.class, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // The splash gets its own controller instead of going through start(), so the test can
        // destroy it here and check the volume before the test ends.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, shadowOf(mMain).getNextStartedActivity()).setup();
        StartActivity splash = controller.get();
        ViewGroup layout = splash.findViewById(R.id.start_banner_layout);
        waitFor(() -> layout.getChildCount() == 2);
        assertTrue(layout.getChildAt(0) instanceof FullScreenView);
        // The screen goes off during the video: muted, and the volume comes back when the ad closes.
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0);
        // Child 1 is the skip label: it finishes the splash without starting any activity, unlike
        // the picture tap in the first test.
        layout.getChildAt(1).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.destroy();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * With ranges off in the seed, the cached result must still equal the video byte for byte, so
     * the 1000-byte part must not stay in front of it.
     */
    @Test
    public void startupVideoIsCachedWholeWhenTheServerIgnoresTheRange() throws Exception {
        String path = startupVideoWithAPartCached();
        server.seed().getAsJsonObject("files").getAsJsonObject("ad-startup.mp4").addProperty("ranges", false);
        byte[] video = server.file("ad-startup.mp4");

        launch();
        // Only the final path's existence is awaited; the byte comparison then fails if it holds
        // anything but the exact video.
        waitFor(() -> new File(path).exists());
        assertArrayEquals(video, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void startupAdOutsideItsWindowIsNotShown() throws Exception {
        // endTime is in seconds: the current milliseconds divided by 1000, minus 60, put the end
        // one minute in the past.
        ad(1).addProperty("endTime", System.currentTimeMillis() / 1000 - 60);
        launch();
        waitFor(() -> BaseApplication.getSpUtil().getString(AdManager.BANNER_KEY_STARTUP_MODEL, null) != null);
        Thread.sleep(1000);

        StartActivity splash = splash();
        // The splash closes by itself and leaves the banner layout empty, even though the ad was
        // stored.
        waitFor(splash::isFinishing);
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.start_banner_layout)).getChildCount());
    }

    @Test
    public void popupAdShowsOnTheMainScreenAndItsTapJumps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Waiting on the popup list before launch() means the main screen already has a loaded
        // popup to show.
        waitFor(() -> AdManager.getInstance(context).getPopupList() != null);
        launch();

        Dialog popup = popups().get(0);
        ImageView pic = popup.findViewById(R.id.dialog_banner_pic);
        waitFor(() -> pic.getDrawable() != null);
        // queryAdShowNum(4) gives the show count and the day for ad 4, the popup; index 0 is 1
        // after this single show.
        assertEquals(1, new DBUtils(mMain).queryAdShowNum(4)[0]);
        pic.performClick();
        Intent detail = shadowOf(mMain).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(201, ActivityJumpUtils.getData(detail).getInt("id"));
        // The dialog may close a looper step after the tap, hence the wait.
        waitFor(() -> !popup.isShowing());
    }

    @Test
    public void aPopupVideoTappedOnceJumpsOnce() throws Exception {
        String video = server.url() + "/files/ad-startup.mp4";
        // Pointing ad 4's picture at the video URL turns the popup into a video popup.
        ad(4).addProperty("pic", video);
        Context context = RuntimeEnvironment.getApplication();
        // The video is written where AdUtils places the banner video for that URL, so the popup
        // can play it without a download.
        File file = new File(AdUtils.getBannerVideoPath(context, video));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), server.file("ad-startup.mp4"));
        waitFor(() -> AdManager.getInstance(context).getPopupList() != null);
        launch();

        FullScreenView view = popups().get(0).findViewById(R.id.dialog_banner_video);
        long now = SystemClock.uptimeMillis();
        // Down, move and up at one point and one time make a single tap; the checks below show it
        // gives exactly one jump although the view gets three events.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        }
        shadowOf(getMainLooper()).idle();
        started(mMain, CommodityDetailActivity.class);
        // No second start is queued after the first one was taken: one tap gives one jump.
        assertNull(shadowOf(mMain).getNextStartedActivity());
    }

    @Test
    public void popupShowsAsOftenADayAsItsShowSumWithinItsWindow() throws Exception {
        // A showSum of 2 lets ad 4 show twice a day.
        ad(4).addProperty("showSum", 2);
        Context context = RuntimeEnvironment.getApplication();
        AdManager.getInstance(context);
        waitFor(() -> AdManager.getInstance(context).getPopupList() != null);
        DBUtils db = new DBUtils(context);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // Yesterday's shows don't count today.
        db.insertAdShowNum(4, "", 2, today == 1 ? 2 : today - 1);
        for (int i = 0; i < 3; i++) {
            // Only two of the three tries show a dialog, and the record becomes count 2 with
            // today's day.
            PopupAdManager.showAd(context, 1);
        }
        assertEquals(2, popups().size());
        assertArrayEquals(new int[]{2, today}, db.queryAdShowNum(4));

        // Another position has no popup; an uncounted one past its end is not shown either, and
        // neither reports one shown.
        assertFalse(PopupAdManager.showAd(context, 2));
        AdAlertViewModel.DataBean ad = AdManager.getInstance(context).getPopupList().get(0);
        ad.setShowSum(0);
        ad.setEndTime((int) (System.currentTimeMillis() / 1000 - 60));
        assertFalse(PopupAdManager.showAd(context, 1));
        assertEquals(2, popups().size());
    }

    @Test
    public void bannersShowOnPayStatusAndTheMyTabAndTheirTapsJump() throws Exception {
        // The banner list must be loaded before the My tab and the pay status screen lay out their
        // banners.
        MainActivity main = launch();
        waitFor(() -> AdManager.getInstance(main).getBannerList() != null);

        main.findViewById(R.id.main_but_layout_my).performClick();
        // The My tab's view exists only after the tab button's click, so its ad layout is awaited.
        waitFor(() -> main.findViewById(R.id.my_ad_layout) != null);
        ViewGroup myAd = main.findViewById(R.id.my_ad_layout);
        assertEquals(1, myAd.getChildCount());
        ImageView inviteBanner = (ImageView) myAd.getChildAt(0);
        waitFor(() -> inviteBanner.getDrawable() != null);
        inviteBanner.performClick();
        Intent rules = shadowOf(main).getNextStartedActivity();
        // The invite banner opens the protocol screen with the invite rules page as its url extra.
        assertEquals(ProtocolActivity.EARN_COINS_INVITE_RULES, rules.getStringExtra("url"));

        // The screen is built with no intent, since only its banner slot is checked.
        PayStatusActivity pay = Robolectric.buildActivity(PayStatusActivity.class).setup().get();
        ViewGroup payAd = pay.findViewById(R.id.pay_status_layout_banner);
        assertEquals(1, payAd.getChildCount());
        payAd.getChildAt(0).performClick();
        // The coins banner goes back to the main screen's Earn coins tab.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TYPE_EARN_COINS) != null
                && main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TYPE_EARN_COINS).isVisible());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void googleAndFacebookBannersTakeTheirPlaces() throws Exception {
        // Types 3 and 4 turn ad 2 into the Google placement on pay status and ad 3 into the
        // Facebook one on the My tab, as the checks below show.
        ad(2).addProperty("type", 3);
        ad(3).addProperty("type", 4);
        Context context = RuntimeEnvironment.getApplication();
        waitFor(() -> AdManager.getInstance(context).getBannerList() != null);

        PayStatusActivity pay = Robolectric.buildActivity(PayStatusActivity.class).setup().get();
        assertTrue(((ViewGroup) pay.findViewById(R.id.pay_status_layout_banner)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // The extras skip the splash and open straight on the My tab.
        Intent myTab = new Intent(context, MainActivity.class).putExtra(MainActivity.ACTION_SHOW_SPLASH, false)
                .putExtra(MainActivity.ACTION_SELECTOR_TAG, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MY);
        MainActivity main = start(MainActivity.class, myTab);
        waitFor(() -> main.findViewById(R.id.my_ad_layout) != null);
        assertTrue(((ViewGroup) main.findViewById(R.id.my_ad_layout)).getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    /** Makes ad 1 the startup video, with its first 1000 bytes already loaded; returns the cached video's path. */
    private String startupVideoWithAPartCached() throws Exception {
        JsonObject ad = ad(1);
        ad.addProperty("type", 2);
        ad.addProperty("adUrl", server.url() + "/files/ad-startup.mp4");
        // The cache file name is the MD5 of the ad URL from its eleventh character on, in the
        // video cache folder; it must match the cache's own name for the test to watch the right
        // file.
        String path = VideoCacheManager.getDiskCacheDir(RuntimeEnvironment.getApplication()) + "/"
                + ImageCacheUtil.MD5Encoder.encode(ad.get("adUrl").getAsString()).substring(10) + ".mp4";
        // The part file sits beside the final one with a .part suffix and holds the first 1000
        // bytes of the real video.
        Files.write(new File(path + ".part").toPath(), Arrays.copyOf(server.file("ad-startup.mp4"), 1000));
        return path;
    }

    /**
     * Returns the seed's own JSON object for that id, so edits to it change the seed itself; an
     * unknown id fails the test.
     */
    private JsonObject ad(int id) {
        for (JsonElement element : server.seed().getAsJsonArray("ads")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no ad " + id);
    }

    /**
     * Robolectric records every dialog shown in the test; only BannerDialog instances are kept, so
     * other dialogs do not change the counts.
     */
    private static List<Dialog> popups() {
        return ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof BannerDialog).collect(Collectors.toList());
    }
}
