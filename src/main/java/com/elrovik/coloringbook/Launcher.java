/*
 * Main launcher activity that shows a splash progress bar, then a bottom-navigation home screen,
 * while it loads ads, consent info and remote config. onCreate queues messages 6 (build the pages
 * after 500 ms) and 18 (log due API clients after 1500 ms) on MessageHandler, and starts a
 * countdown of 3 or 10 seconds. The countdown stops early once an ad is ready, and either way
 * sends message 19. Message 19 either runs AdLoadRunnable or calls showAds, which runs
 * checkPrivacyConsent. That swaps the splash for the content, may show the policy dialog, queues
 * messages 4 and 17, and requests consent info. The handler, the countdown callbacks and EventBus
 * events share fields such as adReady, progressBar and pagerAdapter, and onDestroy cancels the
 * countdown and drops queued messages.
 */
package com.elrovik.coloringbook;

import adapters.HomePagerAdapter;

import adcore.AdProvider;

import ads.AdManager;
import ads.AdPlacements;
import ads.NativeAdLoader;

import android.coloring.tm.monetize.yandex.YandexAdManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.o_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.playarea.callbacks.AdLoadRunnable;
import app.playarea.callbacks.BottomNavListener;
import app.playarea.callbacks.ConfigLoader;
import app.playarea.callbacks.FirebaseSubscribeTask;
import app.playarea.callbacks.LauncherListener;
import app.playarea.callbacks.RequestReplayTask;

import com.elrovik.coloringbook.http.ApiClientInfo;
import com.elrovik.coloringbook.http.ApiRegistry;
import com.elrovik.coloringbook.http.RequestClient;
import com.elrovik.coloringbook.item.AppConfig;
import com.elrovik.coloringbook.item.DataResponseEvent;
import com.elrovik.coloringbook.item.UINotifyEvent;
import com.elrovik.coloringbook.tmbottomnavigation.BottomNavigation;
import com.elrovik.coloringbook.tmbottomnavigation.BottomNavigationViewPager;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import config.AppEnv;
import config.ConfigCallback;

import app.dialog.DialogCallbacks;
import app.dialog.ExitSheetDialog;
import app.dialog.PolicyDialog;
import dialogs.RateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import navigation.NavItem;

import org.greenrobot.eventbus.ThreadMode;

import app.screen.BaseFragment;

import utils.ActivityUtils;
import utils.ConsentFailureListener;
import utils.EventLogger;
import utils.FeaturePrefs;
import utils.PrivacyLogger;
import com.elrovik.coloringbook.ProgressCountdown;

public class Launcher extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Filled with three entries in message 6 and then copied into the bottom bar.
     */
    public final ArrayList<NavItem> navItems = new ArrayList<>();
    public BottomNavigation bottomNavigation;
    public BaseFragment currentFragment;
    public BottomNavigationViewPager viewPager;
    /**
     * Null until message 6 builds the pages; onDataConsumer checks for that.
     */
    public HomePagerAdapter pagerAdapter;

    /**
     * Created during construction on the main thread, so every message case below runs on the main
     * thread.
     */
    public final MessageHandler handler = new MessageHandler();

    /**
     * Set by startProgressTimer; stopped early by the tick logic or by onDestroy.
     */
    public ProgressCountdown progressTimer;
    public ProgressBar progressBar;
    /**
     * Read on each tick from the 30th on. When true, the countdown stops and message 19 is sent at
     * once.
     */
    public boolean adReady = false;
    /**
     * Incremented on every tick; ad readiness is checked only once it reaches 30.
     */
    public int tickCount = 0;

    /**
     * Removes every fragment in one transaction, which is committed only while the state is not saved.
     */
    public final void clearFragments() {
        FragmentManager fm = getSupportFragmentManager();
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList.size() > 0) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : fragmentList) {
                transaction.remove(fragment);
            }
            // A commit after the state is saved throws IllegalStateException, so in that case the
            // removals are dropped instead of committed.
            if (!fm.isStateSaved()) {
                transaction.commit();
            }
        }
    }

    /**
     * Run by message 19 when no ready ad can be shown. It starts the consent flow, requests the
     * remote config, and queues message 9 for 5 s later. Unless o_2.M0 holds, it also preloads an
     * ad from the network chosen in GameApp.
     */
    public final void showAds() {
        try {
            checkPrivacyConsent();
            Context context = getApplicationContext();
            ConfigCallback configCallback = new ConfigCallback(context);
            RequestClient.sendRequest(RequestClient.requestServerAddress, configCallback);
            handler.sendEmptyMessageDelayed(9, 5000);
            if (!o_2.M0(this)) {
                if (GameApp.useYandexAds) {
                    YandexAdManager.preload(this, "R-M-0000000-00");
                } else {
                    // The shared AdProvider is created here if nothing has created it yet, and its
                    // loader is used as a NativeAdLoader.
                    if (AdProvider.instance == null) {
                        AdProvider.instance = new AdProvider(1, 0);
                    }
                    AdProvider provider = AdProvider.instance;
                    ((NativeAdLoader) provider.loader).loadNativeAd(this, null, "ca-app-pub-0000000000000000/0000000000");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void checkPrivacyConsent() {
        try {
            // Hides the splash container and shows the main one before any dialog appears.
            findViewById(R.id.container_TPSplash).setVisibility(View.GONE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);

            EventLogger.logEvent("list_enter");
            SharedPreferences sharedPreferences = PrivacyLogger.getPreferences(this);
            int mShow;
            // The flag is read as an int. If it is stored as a string it is parsed instead, and
            // any failure counts as 0, which shows the policy dialog below.
            try {
                mShow = sharedPreferences.getInt("sp:privacy:show", 0);
            } catch (Exception e) {
                try {
                    mShow = Integer.parseInt(sharedPreferences.getString("sp:privacy:show", null));
                } catch (Exception e1) {
                    mShow = 0;
                }
            }

            // Flag 0 clears new:feature, but only when FeaturePrefs is ready, and shows the policy
            // dialog.
            if (mShow == 0) {
                SharedPreferences featurePrefs = FeaturePrefs.preferences;
                if (featurePrefs != null) {
                    featurePrefs.edit().putBoolean("new:feature", false).apply();
                }
                new PolicyDialog(this).show();
            }

            boolean isVIP = o_2.M0(this);
            // Message 4, the ad loads, is queued for 5 s only when o_2.M0 is false. Message 17 is
            // always queued for 3 s.
            if (!isVIP) this.handler.sendEmptyMessageDelayed(4, 5000);
            this.handler.sendEmptyMessageDelayed(17, 3000);


            // The consent request uses default debug settings and is not tagged as under age of
            // consent. On success the update goes to DialogCallbacks with code 3; on failure it
            // goes to ConsentFailureListener.
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                    .build();
            ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                    .setConsentDebugSettings(debugSettings)
                    .setTagForUnderAgeOfConsent(false)
                    .build();

            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    new DialogCallbacks(this, 3),
                    new ConsentFailureListener(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the activity's delayed steps by message code. 4 loads ads, 6 builds the home screen, 9
     * checks the saved subscription, 17 starts RequestReplayTask, 18 logs due API clients, 19 ends
     * the splash, and 10001 shows the rate dialog; other codes are ignored.
     */
    public final class MessageHandler extends Handler {

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            String dot;
            switch (msg.what) {
                case 4:
                    // Loads a rewarded ad, then an interstitial, for their fixed placements.
                    AdManager.loadRewarded(0, Launcher.this, AdPlacements.videoReward);

                    AdManager.loadInterstitial(Launcher.this, null, AdPlacements.launchInterstitial);
                    break;
                case 6:
                    EventLogger.logEvent("game_open");
                    // When the intent's src extra equals src_notify, its dot extra is logged under
                    // notify_open.
                    if (getIntent().hasExtra("src") &&
                            "src_notify".equals(getIntent().getStringExtra("src"))) {
                        dot = getIntent().getStringExtra("dot");
                        EventLogger.logEventWithValue("notify_open", dot);
                    }
                    AdPlacements.select();
                    try {

                        // Existing fragments are removed before the new adapter is set, so the
                        // pager starts without leftover fragments.
                        clearFragments();
                        bottomNavigation = findViewById(R.id.navigation);
                        viewPager = findViewById(R.id.view_pager);
                        viewPager.setOffscreenPageLimit(3);

                        NavItem item1 = new NavItem(R.string.NAV_HOME, R.drawable.ic_nav_home);
                        NavItem item2 = new NavItem(R.string.NAV_CATEGORY, R.drawable.ic_nav_category);
                        NavItem item3 = new NavItem(R.string.NAV_MY_ART, R.drawable.ic_nav_myart);

                        navItems.add(item1);
                        navItems.add(item2);
                        navItems.add(item3);

                        // add items into bottom navigation bar
                        ArrayList<NavItem> barItems = bottomNavigation.items;
                        // Passing 5 items only logs a warning; the items are added regardless.
                        // Here 3 items go into an empty bar, so nothing is logged.
                        if (navItems.size() <= 5) {
                            if (navItems.size() + barItems.size() > 5) {
                                Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                            }
                        } else {
                            Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
                        }
                        barItems.addAll(navItems);
                        bottomNavigation.createItems();
                        bottomNavigation.setColored(false);

                        bottomNavigation.setForceTint(false);
                        bottomNavigation.setTitleState(BottomNavigation.TitleState.ALWAYS_HIDE);
                        bottomNavigation.setTranslucentNavigationEnabled(true);
                        bottomNavigation.setBehaviorTranslationEnabled(false);

                        // Set listeners
                        bottomNavigation.setOnTabSelectedListener(new BottomNavListener(Launcher.this));

                        viewPager.setOffscreenPageLimit(3);

                        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
                        viewPager.setAdapter(pagerAdapter);

                        currentFragment = pagerAdapter.primaryPage;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Config loading starts on its own thread even if the screen setup above
                    // failed, because it sits outside the try.
                    new Thread(new ConfigLoader(Launcher.this)).start();
                    break;
                case 9:
                    // A missing or empty sp:firebase:sub value starts FirebaseSubscribeTask on a
                    // new thread; a saved value skips it.
                    String subscription = PrivacyLogger.getString(Launcher.this, "sp:firebase:sub", "");
                    if (subscription == null || "".equals(subscription)) {
                        new Thread(new FirebaseSubscribeTask(Launcher.this)).start();
                    }
                    break;
                case 17:
                    new Thread(new RequestReplayTask(0)).start();
                    break;
                case 18:
                    // For each registered client, in insertion order, its event code is logged
                    // when isTimeForRequest returns true for its canonical class name and
                    // interval.
                    ApiRegistry registry = ApiRegistry.getInstance();
                    LinkedHashMap<String, ApiClientInfo> clients = registry.clients;
                    for (String name : clients.keySet()) {
                        ApiClientInfo apiClient = clients.get(name);
                        boolean isTimeForRequest = registry.isTimeForRequest(apiClient.clientClass.getCanonicalName(), apiClient.interval);
                        if (isTimeForRequest) {
                            EventLogger.logEventCode(apiClient.eventCode);
                        }
                    }
                    break;
                case 19:
                    // The bar is filled to its max first, so the splash looks complete whichever
                    // path ended it.
                    progressBar.setProgress(progressBar.getMax());
                    // With a ready ad and ActivityUtils.isUnavailable false, AdLoadRunnable runs
                    // 500 ms later; otherwise showAds runs at once.
                    if (adReady && !ActivityUtils.isUnavailable(Launcher.this)) {
                        new Handler().postDelayed(new AdLoadRunnable(Launcher.this), 500);
                    } else showAds();
                    break;
                case 10001:
                    try {
                        // Stores the value of o_2.dateKey under sp:year:month:day, then shows the
                        // rate dialog unless p_is_rated_us is true.
                        PrivacyLogger.putValue(Launcher.this, "sp:year:month:day", o_2.dateKey());
                        if (!PrivacyLogger.getBoolean(Launcher.this, "p_is_rated_us", false)) {
                            new RateDialog(Launcher.this).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * When AppConfig's launcher value is 1 and o_2.M0 is false, an interstitial starts loading
     * with LauncherListener. The countdown lasts 3000 ms when o_2.M0 holds and 10000 ms otherwise.
     * The bar max equals that total, so progress is elapsed milliseconds.
     */
    public final void startProgressTimer() {
        if (AppConfig.getIns().getLauncher() == 1 && !o_2.M0(this)) {
            AdManager.loadInterstitial(this, new LauncherListener(this), "ca-app-pub-0000000000000000/1111111111");
        }
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        int total = o_2.M0(this) ? 3000 : 10000;
        progressBar.setMax(total);
        ProgressCountdown timer = new ProgressCountdown(total) {
            @Override
            public final void onTick(long left) {
                tickCount++;
                // Progress is elapsed time: with total 10000 and 6500 ms left, the bar shows 3500.
                progressBar.setProgress((int) (total - left));
                // Ticks before the 30th only move the bar.
                if (tickCount < 30) return;

                // When useYandexAds is set, adReady is recomputed from the loaded-ads list on each
                // tick; otherwise its current value is used.
                if (GameApp.useYandexAds) {
                    adReady = !YandexAdManager.loadedAds.isEmpty();
                }

                if (adReady) {
                    // Cancellation and removal of pending tick messages happen under the timer's
                    // lock, the same lock used to start it below.
                    ProgressCountdown current = progressTimer;
                    // stop the countdown
                    synchronized (current) {
                        current.cancelled = true;
                        current.tickHandler.removeMessages(1);
                    }
                    // Message 19 ends the splash early, before the full time has run out.
                    Launcher.this.handler.sendEmptyMessage(19);
                }
            }

            @Override
            public final void onFinish() {
                // When the full time runs out, message 19 ends the splash whether or not an ad is
                // ready.
                handler.sendEmptyMessage(19);
            }
        };
        progressTimer = timer;
        // start the countdown, or finish at once when there is no time to count
        synchronized (timer) {
            timer.cancelled = false;
            // A non-positive duration sends message 19 at once without ticking. Otherwise the end
            // time is elapsedRealtime plus the duration, and the first tick message is posted.
            if (timer.millisInFuture <= 0L) {
                handler.sendEmptyMessage(19);
            } else {
                timer.stopTimeInFuture = SystemClock.elapsedRealtime() + timer.millisInFuture;
                Handler tickHandler = timer.tickHandler;
                tickHandler.sendMessage(tickHandler.obtainMessage(1));
            }
        }
        // The remote config request is sent while the splash countdown runs.
        Context mContext = getApplicationContext();
        ConfigCallback configCallback = new ConfigCallback(mContext);
        RequestClient.sendRequest(RequestClient.requestServerAddress, configCallback);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 64207 with RESULT_OK is examined. A share event is logged when the result
        // args have didComplete true and no completionGesture key, and AppEnv.is_art picks
        // app_share_fb or pic_share_fb.
        if (requestCode == 64207 && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                if (extras.containsKey("com.facebook.platform.protocol.RESULT_ARGS")) {

                    Bundle resultArgs = extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS");
                    if (resultArgs.containsKey("didComplete")) {
                        boolean completed = resultArgs.getBoolean("didComplete");
                        if (completed) {
                            if (!resultArgs.containsKey("completionGesture")) {
                                if (AppEnv.is_art) {
                                    EventLogger.logEvent("app_share_fb");
                                } else {
                                    EventLogger.logEvent("pic_share_fb");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always opens the exit sheet, and the super call is not made, so the activity does
        // not finish here.
        new ExitSheetDialog(this).show();
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.home_activity);

            // Messages 6 and 18 are queued before the countdown starts, so the home screen is
            // built 500 ms in while the splash still runs.
            handler.sendEmptyMessageDelayed(6, 500);
            handler.sendEmptyMessageDelayed(18, 1500);
            AdManager.startAds(this);
            // Registering needs the @Subscribe methods below; onDestroy unregisters.
            EventBus.getDefault().register(this);

            startProgressTimer();
        } catch (Exception e) {
            // Any setup failure is logged as an unexpected event with launch: plus the stack
            // trace.
            e.printStackTrace();
            EventLogger.logEventWithValue("unexpected", "launch:" + EventLogger.stackTraceString(e));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Fragments are cleared and the EventBus registration dropped, so events no longer reach
        // this instance.
        clearFragments();
        EventBus.getDefault().unregister(this);
        // Stop the splash countdown and drop queued messages, so none reaches the dead activity.
        handler.removeCallbacksAndMessages(null);
        if (progressTimer != null) {
            synchronized (progressTimer) {
                progressTimer.cancelled = true;
                progressTimer.tickHandler.removeMessages(1);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. Request code 0 logs event 4 and code 1 logs event 5.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 0) {
                EventLogger.logEventCode(4);
            } else if (requestCode == 1) {
                EventLogger.logEventCode(5);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(DataResponseEvent dataResponseEvent) {
        int cmd = dataResponseEvent.getCmd();
        // Commands 0, 1 and 2 go to the first page. Other commands, and any event before message 6
        // sets pagerAdapter, are ignored.
        if (cmd == 0 || cmd == 1 || cmd == 2) {
            if (pagerAdapter != null) {
                pagerAdapter.pages.get(0).onDataResponse(dataResponseEvent.getCmd());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        // Type 0 queues message 10001 for 2 s later; other types are ignored.
        if (event.getType() == 0) {
            // show rate_tv dialog
            handler.sendEmptyMessageDelayed(10001, 2000);
        }
    }

}
