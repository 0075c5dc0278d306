/*
 * Hosts the app's four bottom tabs (home, commodity, earn coins, my account), keeping one fragment
 * per tab and showing one while hiding the others. initLayout first runs initJump, which reads the
 * launch intent's extras and data URI to pick the starting tab; along the way it may open another
 * screen, a password screen or the splash activity. initData then restores or builds the
 * fragments, shows that tab, starts the ad and attribution SDKs, and subscribes to LiveEventBus
 * channels that switch tabs, relabel the menu or pop a win dialog. Tab clicks, bus events and the
 * first load all switch tabs through selectorFragment. onResume and onDestroy measure time from
 * mCreateTime against 500 ms before a deferred popup ad or a storage permission request.
 */
package com.rennevan.supertreasure.ui.activity;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rennevan.supertreasure.R;
import com.rennevan.supertreasure.base.BaseApplication;
import com.rennevan.supertreasure.base.LanguageType;
import com.rennevan.supertreasure.base.ResourceUtils;
import com.rennevan.supertreasure.constants.SpType;
import com.rennevan.supertreasure.manager.NoticeAwardManager;
import com.rennevan.supertreasure.manager.PopupAdManager;
import com.rennevan.supertreasure.model.NoticeAwardModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.receiver.NotificationBroadcastReceiver;
import com.rennevan.supertreasure.ui.dialog.WinDialog;
import com.rennevan.supertreasure.ui.fragment.CommodityFragmentN;
import com.rennevan.supertreasure.ui.fragment.EarnCoinsFragment;
import com.rennevan.supertreasure.ui.fragment.HomeFragment;
import com.rennevan.supertreasure.ui.fragment.MyFragment;
import com.rennevan.supertreasure.utils.ActivityJumpUtils;
import com.rennevan.supertreasure.utils.AppsFlyerEventUtil;
import com.rennevan.supertreasure.utils.SoftKeyboardUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 功能: 首页
 */
public class MainActivity extends BaseActivity {
    /**
     * Boolean extra read in initJump with a default of true, so the splash activity is started
     * unless the caller explicitly passes false.
     */
    public final static String ACTION_SHOW_SPLASH = "ACTION_SHOW_SPLASH";//显示启动页面
    /**
     * The four FRAGMENT_TYPE_ values are both the switch keys in selectorFragment and the fragment
     * manager tags, which is how initFragment finds the fragments again after a restore.
     */
    public final static String FRAGMENT_TYPE_HOME = "FRAGMENT_TYPE_HOME";//首页
    public final static String FRAGMENT_TYPE_COMMODITY = "FRAGMENT_TYPE_COMMODITY";//商品
    public final static String FRAGMENT_TYPE_EARN_COINS = "FRAGMENT_TYPE_EARN_COINS";//赚币
    public final static String FRAGMENT_TYPE_MY = "FRAGMENT_TYPE_MY";//我的
    /**
     * Int extra holding an ActivityJumpUtils.ACTIVITY_JUMP_TYPE_ code, not one of the string tags
     * above; initJump maps it to a tab.
     */
    public final static String ACTION_SELECTOR_TAG = "ACTION_SELECTOR_TAG";
    /**
     * One instance per tab, recovered or created in initFragment before the first selectorFragment
     * call and not replaced later, so a hidden tab keeps its state.
     */
    private HomeFragment mHomeFragment;//首页
    private CommodityFragmentN mCommodityFragment;//商品
    private EarnCoinsFragment mEarnCoinsFragment;//赚币
    private MyFragment mMyFragment;//我的

    /**
     * The icon and label of each tab; selectorFragment first resets all four pairs to the normal
     * look, then highlights the chosen one.
     */
    @BindView(R.id.main_but_iv_home)
    ImageView mainButIvHome;
    @BindView(R.id.main_but_tv_home)
    TextView mainButTvHome;
    @BindView(R.id.main_but_iv_commodity)
    ImageView mainButIvCommodity;
    @BindView(R.id.main_but_tv_commodity)
    TextView mainButTvCommodity;
    @BindView(R.id.main_but_iv_earn_coins)
    ImageView mainButIvEarnCoins;
    @BindView(R.id.main_but_tv_earn_coins)
    TextView mainButTvEarnCoins;
    @BindView(R.id.main_but_iv_my)
    ImageView mainButIvMy;
    @BindView(R.id.main_but_tv_my)
    TextView mainButTvMy;
    /**
     * Set in initData; onResume and onDestroy act only when more than 500 ms have passed since
     * then, and onDestroy sets it to -1 so its permission step runs at most once.
     */
    private long mCreateTime;                           //创建时间
    /**
     * Whether the popup ad was shown at creation; onResume retries only while this is false.
     */
    private boolean mShowAd;                            //是否显示广告
    /**
     * Starting tab chosen by initJump and used once, for the first selectorFragment call in
     * initData.
     */
    private String selectorType = FRAGMENT_TYPE_HOME;

    /**
     * Must set selectorType before initData reads it, so initJump runs here alongside returning
     * the layout.
     */
    @Override
    protected int initLayout() {
        fullScreen(this, false);
        // Paired with setMainExist(true) in onDestroy.
        BaseApplication.setMainExist(false);
        selectorType = initJump();
        return R.layout.activity_main;
    }

    /**
     * The fragments must exist before selectorFragment runs, because it passes the fragment fields
     * straight to showFragment and hideFragment.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mCreateTime = System.currentTimeMillis();
        // The back-swipe gesture is turned off for this root screen.
        getSwipeBackLayout().setEnableGesture(false);
        initFragment(savedInstanceState);
        //加载初始页面
        selectorFragment(selectorType);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AudienceNetworkAds.initialize(mContext);

        // Any string posted on "more" opens the commodity tab; the payload is ignored, as is the
        // one posted on "get_coins" below.
        LiveEventBus.get("more", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String o) {
                selectorFragment(FRAGMENT_TYPE_COMMODITY);
            }
        });
        LiveEventBus.get("get_coins", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String o) {
                selectorFragment(FRAGMENT_TYPE_EARN_COINS);
            }
        });
        // Uses the same code-to-tab mapping as the ACTION_SELECTOR_TAG step in initJump; codes
        // that are not listed leave the current tab unchanged.
        LiveEventBus.get("main_type", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer type) {
                if (type == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MAIN) {
                    selectorFragment(FRAGMENT_TYPE_HOME);
                } else if (type == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_LIST) {
                    selectorFragment(FRAGMENT_TYPE_COMMODITY);
                } else if (type == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_GET_COINS) {
                    selectorFragment(FRAGMENT_TYPE_EARN_COINS);
                } else if (type == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MY) {
                    selectorFragment(FRAGMENT_TYPE_MY);
                }
            }
        });
        // initView reads the labels through ResourceUtils.hcString, so calling it again after a
        // language switch relabels the menu.
        LiveEventBus.get("TYPE_SWITCH_LAGUAGE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                initView();
            }
        });
        // The login flag is derived only from whether stored user info exists.
        BaseApplication.isLogin = UserInfoModel.getUserInfo() != null;
        // post queues the language setup on the main thread to run after the current startup work.
        mainButTvMy.post(new Runnable() {
            @Override
            public void run() {
                LanguageType.initLanguage(mContext);
            }
        });
        initAppsFlyerSDK();
        initView();
        initNoticeAward();
        // The return value records whether the ad was shown, so onResume can make one later
        // attempt if it was not.
        mShowAd = PopupAdManager.showAd(mContext, 1);
    }

    /**
     * Called at startup and again on every language switch event.
     */
    private void initView() {
        mainButTvHome.setText(ResourceUtils.hcString(R.string.main_menu_home));
        mainButTvCommodity.setText(ResourceUtils.hcString(R.string.main_menu_commodity));
        mainButTvEarnCoins.setText(ResourceUtils.hcString(R.string.main_menu_Earn_coins));
        mainButTvMy.setText(ResourceUtils.hcString(R.string.main_menu_My_account));
    }

    /**
     * Shows a WinDialog for each award event with non-empty data that arrives while mPause is
     * false; an event that arrives while paused is dropped by this observer. Before the dialog
     * opens, the stored user info is reposted on "UPDATE_USER_INFO" so observers can refresh it.
     */
    private void initNoticeAward() {
        LiveEventBus.get("NOTICE_AWARD_EVENT", NoticeAwardModel.class).observe(this, new Observer<NoticeAwardModel>() {
            @Override
            public void onChanged(@Nullable NoticeAwardModel noticeAwardModel) {
                if (!mPause && noticeAwardModel != null) {
                    if (noticeAwardModel.getData() != null && !noticeAwardModel.getData().isEmpty()) {
                        LiveEventBus.get("UPDATE_USER_INFO").post(UserInfoModel.getUserInfo());
                        WinDialog winDialog = new WinDialog(mContext, noticeAwardModel.getData());
                        winDialog.show();
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        SoftKeyboardUtil.hideSoftKeyboard(this);
        // Runs on every resume, not only the first.
        NoticeAwardManager.checkNoticeAward();
        // Example: if showAd returned false at creation and the user comes back 2 s later, 2000 >
        // 500, so the ad is shown once and the flag blocks further tries; a resume within 500 ms
        // of creation does nothing.
        if (!mShowAd && System.currentTimeMillis() - mCreateTime > 500) {
            PopupAdManager.showAd(mContext, 1);
            mShowAd = true;
        }
    }

    /**
     * Each of the four layout ids sends its own AppsFlyer event name, then switches to the
     * matching tab.
     */
    @OnClick({R.id.main_but_layout_home, R.id.main_but_layout_commodity, R.id.main_but_layout_earn_coins, R.id.main_but_layout_my})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_but_layout_home://首页
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "home_tab");
                selectorFragment(FRAGMENT_TYPE_HOME);
                break;
            case R.id.main_but_layout_commodity://商品
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "tab_commodity");
                selectorFragment(FRAGMENT_TYPE_COMMODITY);
                break;
            case R.id.main_but_layout_earn_coins://赚币
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "tab_earn_coins_");
                selectorFragment(FRAGMENT_TYPE_EARN_COINS);
                break;
            case R.id.main_but_layout_my://我的
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "tab_my_account");
                selectorFragment(FRAGMENT_TYPE_MY);
                break;
        }
    }

    /**
     * Builds a notification whose tap broadcasts "notification_clicked" to
     * NotificationBroadcastReceiver, carrying the id and a DataModel. The id is the current time
     * in seconds; for example, 1234567 ms gives 1234, so calls made in different seconds produce
     * separate notifications.
     */
    private void test() {
        int notificationId = (int) (System.currentTimeMillis() / 1000);

        Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
        intent.setAction("notification_clicked");
        intent.putExtra("ACTION_ID", notificationId);
        intent.putExtra("ACTION_DATA", new NotificationBroadcastReceiver.DataModel(Integer.parseInt("8"), "", Integer.parseInt("0")));

        // With request code 0 and FLAG_UPDATE_CURRENT, a later call reuses the same PendingIntent
        // and replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "").setSmallIcon(R.mipmap.ic_launcher).setContentText("测试").setAutoCancel(true).setSound(soundUri).setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later a notification is only shown if its channel exists, so the
        // channel is created before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("", "测试", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * After a process restart the fragment manager has already re-added the fragments under their
     * tags, so reusing them prevents duplicate, overlapping copies; any tab not found is created
     * fresh.
     */
    private void initFragment(Bundle savedInstanceState) {
        if (null != savedInstanceState) {
            // “内存重启”时调用，在MainActivity重启之前，FragmentManager会帮我们自动保存Fragment的状态并在重启后恢复，防止Fragment的重叠
            mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_HOME);
            mCommodityFragment = (CommodityFragmentN) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_COMMODITY);
            mEarnCoinsFragment = (EarnCoinsFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_EARN_COINS);
            mMyFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TYPE_MY);
        }
        if (null == mHomeFragment) {
            mHomeFragment = new HomeFragment();
        }
        if (null == mCommodityFragment) {
            mCommodityFragment = new CommodityFragmentN();
        }
        if (null == mEarnCoinsFragment) {
            mEarnCoinsFragment = new EarnCoinsFragment();
        }
        if (null == mMyFragment) {
            mMyFragment = new MyFragment();
        }
    }

    /**
     * Switches tabs in one transaction: the chosen fragment is shown under its type tag and the
     * other three are hidden. An unknown type leaves all four icons in the normal look and commits
     * an empty transaction.
     */
    public void selectorFragment(String type) {
        //改变Menu图标状态
        mainButIvHome.setBackgroundResource(R.mipmap.main_menu_home_nor);
        mainButIvCommodity.setBackgroundResource(R.mipmap.main_menu_commodity_nor);
        mainButIvEarnCoins.setBackgroundResource(R.mipmap.main_menu_earn_nor);
        mainButIvMy.setBackgroundResource(R.mipmap.main_menu_my_nor);
        mainButTvHome.setTextColor(getResources().getColor(R.color.main_menu_tv_color_nor));
        mainButTvCommodity.setTextColor(getResources().getColor(R.color.main_menu_tv_color_nor));
        mainButTvEarnCoins.setTextColor(getResources().getColor(R.color.main_menu_tv_color_nor));
        mainButTvMy.setTextColor(getResources().getColor(R.color.main_menu_tv_color_nor));
        // 获得FragmentManager对象，来实现Fragment管理
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (type) {
            case FRAGMENT_TYPE_HOME:                        //首页
                // The type string becomes the fragment tag that initFragment looks up after a
                // restore.
                showFragment(fragmentTransaction, R.id.main_frame, mHomeFragment, type);
                hideFragment(fragmentTransaction, mCommodityFragment);
                hideFragment(fragmentTransaction, mEarnCoinsFragment);
                hideFragment(fragmentTransaction, mMyFragment);
                mainButIvHome.setBackgroundResource(R.mipmap.main_menu_home_sel);
                mainButTvHome.setTextColor(getResources().getColor(R.color.main_menu_tv_color_sel));
                break;
            case FRAGMENT_TYPE_COMMODITY:                      //商品
                showFragment(fragmentTransaction, R.id.main_frame, mCommodityFragment, type);
                hideFragment(fragmentTransaction, mHomeFragment);
                hideFragment(fragmentTransaction, mEarnCoinsFragment);
                hideFragment(fragmentTransaction, mMyFragment);
                mainButIvCommodity.setBackgroundResource(R.mipmap.main_menu_commodity_sel);
                mainButTvCommodity.setTextColor(getResources().getColor(R.color.main_menu_tv_color_sel));
                break;
            case FRAGMENT_TYPE_EARN_COINS:                      //赚币
                showFragment(fragmentTransaction, R.id.main_frame, mEarnCoinsFragment, type);
                hideFragment(fragmentTransaction, mHomeFragment);
                hideFragment(fragmentTransaction, mCommodityFragment);
                hideFragment(fragmentTransaction, mMyFragment);
                mainButIvEarnCoins.setBackgroundResource(R.mipmap.main_menu_earn_sel);
                mainButTvEarnCoins.setTextColor(getResources().getColor(R.color.main_menu_tv_color_sel));
                break;
            case FRAGMENT_TYPE_MY:                          //我的
                showFragment(fragmentTransaction, R.id.main_frame, mMyFragment, type);
                hideFragment(fragmentTransaction, mHomeFragment);
                hideFragment(fragmentTransaction, mCommodityFragment);
                hideFragment(fragmentTransaction, mEarnCoinsFragment);
                mainButIvMy.setBackgroundResource(R.mipmap.main_menu_my_sel);
                mainButTvMy.setTextColor(getResources().getColor(R.color.main_menu_tv_color_sel));
                break;

        }
        //使用commit方法时跳过checkStateLoss()方法检查是否有activity相关状态改变的异常
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Every result is forwarded to the My tab fragment, whatever its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mMyFragment != null) {
            mMyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles a data URI delivered to the running activity. Like the URI step in initJump it opens
     * SetPasswordActivity with the host as ACTION_TYPE and the email and code query values, but it
     * neither changes the tab nor replaces getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i("mytest", "onNewIntent = ");
        // Any exception while reading the URI or starting the activity is printed and swallowed.
        try {
            Uri uri = intent.getData();
            Log.i("mytest", "onNewIntent data = " + uri);
            if (uri != null) {
                //获取事件名称，通常是协议之类的东西
                String host = uri.getHost();
                //获取相应的参数
                String email = uri.getQueryParameter("email");
                String code = uri.getQueryParameter("code");

                Intent setPasswordIntent = new Intent(this, SetPasswordActivity.class);
                setPasswordIntent.putExtra("ACTION_CODE", code);
                setPasswordIntent.putExtra("ACTION_EMAIL", email);
                setPasswordIntent.putExtra("ACTION_TYPE", host);
                startActivity(setPasswordIntent);

                Log.i("mytest", "host = " + host + " , email = " + email);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides the starting tab in four steps, in this order: push-style extras, which may call
     * jumpOther; a data URI, which opens SetPasswordActivity and forces the My tab; the splash
     * activity; and finally ACTION_SELECTOR_TAG, which is skipped if the My tab was already
     * forced.
     */
    private String initJump() {
        String value = FRAGMENT_TYPE_HOME;
        if (null != getIntent().getExtras()) {
            int clickType = 0;
            String clickValue = "";
            int clickTypeInt = 0;
            try {
                // The three click keys may arrive as either String or Integer, so each value is
                // type-checked before use.
                Set<String> keys = getIntent().getExtras().keySet();
                Iterator<String> iter = keys.iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    Object extra = getIntent().getExtras().get(key);
                    // Example: extras {clickType:"3", clickTypeInt:5} give clickType 3 and
                    // clickTypeInt 5. A non-numeric string throws NumberFormatException, which
                    // ends the loop and skips jumpOther through the catch below.
                    if (key.equals("clickType")) {
                        if (extra instanceof String) {
                            clickType = Integer.parseInt((String) extra);
                        } else if (extra instanceof Integer) {
                            clickType = (Integer) extra;
                        }
                    }
                    if (key.equals("clickTypeStr")) {
                        if (extra instanceof String) {
                            clickValue = (String) extra;
                        }
                    }
                    if (key.equals("clickTypeInt")) {
                        if (extra instanceof String) {
                            clickTypeInt = Integer.parseInt((String) extra);
                        } else if (extra instanceof Integer) {
                            clickTypeInt = (Integer) extra;
                        }
                    }
                }
                Log.i("mytest", "initJump mClickType = " + clickType + " , mClickValue = " + clickValue);
                // The default of 0 means no jump; only a positive clickType calls jumpOther.
                if (clickType > 0) {
                    ActivityJumpUtils.jumpOther(this, clickType, clickTypeInt, clickValue, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            Uri uri = getIntent().getData();
            if (uri != null) {
                //获取事件名称，通常是协议之类的东西
                String host = uri.getHost();
                //获取相应的参数
                String email = uri.getQueryParameter("email");
                String code = uri.getQueryParameter("code");

                Intent setPasswordIntent = new Intent(this, SetPasswordActivity.class);
                setPasswordIntent.putExtra("ACTION_CODE", code);
                setPasswordIntent.putExtra("ACTION_EMAIL", email);
                setPasswordIntent.putExtra("ACTION_TYPE", host);
                startActivity(setPasswordIntent);
                // Forcing the My tab here also makes the ACTION_SELECTOR_TAG step below skip its
                // mapping.
                value = FRAGMENT_TYPE_MY;

                Log.i("mytest", "host = " + host + " , email = " + email);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getIntent() != null) {
            // The splash activity is launched on top whenever the flag is missing or true,
            // whatever tab is selected.
            if (getIntent().getBooleanExtra(ACTION_SHOW_SPLASH, true)) {
                startActivity(new Intent(this, StartActivity.class));
            }
        }
        // Example: ACTION_SELECTOR_TAG set to ACTIVITY_JUMP_TYPE_GET_COINS with no data URI gives
        // the earn coins tab, and an unlisted code gives home.
        if (!value.equals(FRAGMENT_TYPE_MY) && getIntent() != null) {
            int selectorType = getIntent().getIntExtra(ACTION_SELECTOR_TAG, ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MAIN);
            if (selectorType == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MAIN) {
                value = FRAGMENT_TYPE_HOME;
            } else if (selectorType == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_COMMODITY_LIST) {
                value = FRAGMENT_TYPE_COMMODITY;
            } else if (selectorType == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_GET_COINS) {
                value = FRAGMENT_TYPE_EARN_COINS;
            } else if (selectorType == ActivityJumpUtils.ACTIVITY_JUMP_TYPE_MY) {
                value = FRAGMENT_TYPE_MY;
            }
        }
        return value;
    }

    /**
     * The conversion listener only logs. After init and startTracking, FIRST_START_APP is sent
     * once, guarded by a stored flag, and OPEN_APP is sent on every creation; any exception is
     * printed and swallowed.
     */
    public void initAppsFlyerSDK() {
        try {
            AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
                @Override
                public void onInstallConversionDataLoaded(Map<String, String> data) {
                    Log.e("AppsFlyer", "onInstallConversionDataLoaded , data = " + data);
                }

                @Override
                public void onInstallConversionFailure(String errorMessage) {
                    Log.e("AppsFlyer", "onInstallConversionFailure, err = " + errorMessage);
                }

                @Override
                public void onAppOpenAttribution(Map<String, String> conversionData) {
                    Log.e("AppsFlyer", "onAppOpenAttribution , data = " + conversionData);
                }

                @Override
                public void onAttributionFailure(String errorMessage) {
                    Log.e("AppsFlyer", "onInstallConversionFailure, err = " + errorMessage);
                }
            };
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionListener, getApplicationContext());
            AppsFlyerLib.getInstance().startTracking(this.getApplication());

            // The flag defaults to true, so the first run sends the event and then stores false.
            if (BaseApplication.getSpUtil().getBoolean(SpType.FIRST_ACTIVE_APP, true)) {
                AppsFlyerEventUtil.eventAppsFlyer(mContext, "FIRST_START_APP");
                BaseApplication.getSpUtil().putBoolean(SpType.FIRST_ACTIVE_APP, false);
            }
            AppsFlyerEventUtil.eventAppsFlyer(mContext, "OPEN_APP");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the award manager and the main-exists flag. When the activity lived past 500 ms and
     * this step has not already run, it requests read and write storage permission (request code
     * 300) if write permission is not granted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NoticeAwardManager.destroy();
        BaseApplication.setMainExist(true);
        // Setting -1 marks the permission step as done.
        if (mCreateTime != -1 && System.currentTimeMillis() - mCreateTime > 500) {
            mCreateTime = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int permission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
                }
            }
        }

    }
}
