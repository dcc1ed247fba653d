/*
 * Robolectric tests walk the app from start to game. The application class configures analytics at
 * startup. MainActivity shows the privacy dialog unless an agreement is stored in the "PRIVACY"
 * preferences; agreeing runs the ad SDK init, stores the flag and starts the splash ad. The splash
 * leads to LoadSoActivity, which starts the Unity screen three seconds later. Helpers preset the
 * agreement flag, cut the network, and read started activities, dialogs, toasts and logs through
 * Robolectric shadows, while assertExits turns System.exit into a catchable exception.
 */
package com.ZalneRix.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ZalneRix.test.privacyview.PrivacyPolicyActivity;
import com.ZalneRix.test.privacyview.UserProtocolActivity;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric gives each test a fresh application, so this store starts empty in every test.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("PRIVACY", 0);

    /**
     * A null argument leaves the flag unwritten, which is the first-run case. commit() writes
     * synchronously, so the value is stored before setup() runs create, start and resume.
     */
    private MainActivity launch(Boolean isAgree) {
        if (isAgree != null) {
            prefs.edit().putBoolean("IsAgree", isAgree).commit();
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void offline() {
        // With no active network, MiMoNewSdk.isOnline returns false, so SDK init fails with
        // ERROR_NETWORK and a splash load reports "no network".
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // started activity, or null once none are left.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static boolean logged(String text) {
        // Matches a substring of any logged message under any tag, including the stub SDKs' own
        // logs.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void appStartPreInitializesAnalytics() {
        assertTrue(app instanceof MyApplication);
        // These values must already be set when the application finishes starting, before any
        // activity has run.
        assertEquals(UnityPlayerActivity.Umkey, UMConfigure.sAppkey);
        assertEquals(UnityPlayerActivity.QuDao, UMConfigure.sChannel);
    }

    @Test
    public void agreementCheckShowsDialogUntilAgreementIsStored() {
        assertNull(started(launch(null)));
        assertNull(started(launch(false)));
        // Each launch without a stored true flag adds one shown dialog. The third launch adds
        // none, which proves the stored agreement skips the dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        MainActivity main = launch(true);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals("之前已经同意过隐私协议", ShadowToast.getTextOfLatestToast());
        assertEquals(HorizontalSplashAdActivity.class.getName(), started(main));
    }

    @Test
    public void agreeingInitializesSdkThenStoresAndStartsSplash() {
        MainActivity main = launch(null);
        Dialog dialog = dialog();
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        assertEquals(app.getString(R.string.privacy_tips), tips.getText().toString());
        // The int cast truncates: a display 320 pixels wide gives a dialog width of 256.
        assertEquals((int) (main.getWindowManager().getDefaultDisplay().getWidth() * 0.8), dialog.getWindow().getAttributes().width);
        // A single click dismisses the dialog, reports the agreement, initializes the SDK, stores
        // the flag, starts the splash and finishes MainActivity, as the assertions below check.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("同意隐私协议", ShadowToast.getTextOfLatestToast());
        assertTrue(logged("onUserAgreed from MainActivity"));
        assertTrue(logged("init " + app.getString(R.string.app_name)));
        assertTrue(prefs.getBoolean("IsAgree", false));
        assertEquals(HorizontalSplashAdActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedSdkInitStoresNothingAndExits() {
        // The network is cut before launch, so the SDK init triggered by the enter button fails.
        offline();
        MainActivity main = launch(null);
        assertExits(main, R.id.btn_enter);
        // contains() also rules out a stored false, not just a stored true.
        assertFalse(prefs.contains("IsAgree"));
        assertNull(started(main));
    }

    @Test
    public void disagreeingFinishesAndExits() {
        MainActivity main = launch(null);
        assertExits(main, R.id.btn_exit);
        assertFalse(dialog().isShowing());
    }

    private static void assertExits(MainActivity main, int button) {
        // checkExit throws, so System.exit(status) surfaces here as a SecurityException carrying
        // the status. The empty checkPermission lets every other check pass, including the reset
        // in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            dialog().findViewById(button).performClick();
            // Reached only if the click returned without calling System.exit.
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager lets later code exit normally again.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void tipsLinksOpenTheirOwnPages() {
        MainActivity main = launch(null);
        TextView tips = dialog().findViewById(R.id.tv_privacy_tips);
        assertEquals(PrivacyPolicyActivity.class.getName(), tap(main, tips, R.string.privacy_tips_key2));
        assertEquals(UserProtocolActivity.class.getName(), tap(main, tips, R.string.privacy_tips_key1));
    }

    private String tap(MainActivity main, TextView tips, int key) {
        Spanned text = (Spanned) tips.getText();
        // The key's first occurrence in the tips text is located, and the clickable span covering
        // its first character is invoked directly. If the key is missing, at is -1 and indexing
        // the span array fails the test with an exception.
        int at = text.toString().indexOf(app.getString(key));
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(tips);
        return started(main);
    }

    private HorizontalSplashAdActivity splash(boolean online) {
        // The network is cut only after MainActivity has started the splash, so only the splash
        // sees the device offline.
        Intent intent = shadowOf(launch(true)).getNextStartedActivity();
        if (!online) {
            offline();
        }
        return Robolectric.buildActivity(HorizontalSplashAdActivity.class, intent).setup().get();
    }

    @Test
    public void splashAdShowsThenSkipLeadsToHealthNotice() {
        HorizontalSplashAdActivity splash = splash(true);
        assertEquals(app.getString(R.string.ad_loaded), ShadowToast.getTextOfLatestToast());
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The stub adds the ad view at index 0 and the skip button at index 1. Clicking the ad
        // only shows a toast and starts nothing.
        container.getChildAt(0).performClick();
        assertEquals(app.getString(R.string.ad_click), ShadowToast.getTextOfLatestToast());
        assertNull(started(splash));
        // Skip cancels the pending three-second dismissal and reports skip and then dismissal,
        // which leads on to LoadSoActivity.
        container.getChildAt(1).performClick();
        assertEquals(LoadSoActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashErrorStillLeadsToHealthNotice() {
        HorizontalSplashAdActivity splash = splash(false);
        // The load error goes to the same next screen as a dismissed ad.
        assertEquals(LoadSoActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void healthNoticeStartsGameAfterThreeSeconds() {
        LoadSoActivity notice = Robolectric.buildActivity(LoadSoActivity.class).setup().get();
        // Advancing the main looper's clock by 2900 ms leaves the delayed start pending. The extra
        // 200 ms brings the total to 3100 ms, past the 3000 ms delay, so the start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(started(notice));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(UnityPlayerActivity.class.getName(), started(notice));
        assertTrue(notice.isFinishing());
    }

    @Test
    public void gameScreenShowsEnginePlayer() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The content frame's first child is the view passed to setContentView.
        assertTrue(((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void userAgreementPageLoadsItsAsset() {
        page(UserProtocolActivity.class, "file:///android_asset/user_agreement.html");
    }

    @Test
    public void privacyPolicyPageLoadsItsAsset() {
        page(PrivacyPolicyActivity.class, "file:///android_asset/privacy_policy.html");
    }

    private static void page(Class<? extends Activity> type, String url) {
        ActivityController<? extends Activity> page = Robolectric.buildActivity(type).setup();
        ViewGroup container = page.get().findViewById(R.id.web_view_container);
        // The page's WebView is expected as the container's first child.
        assertEquals(url, shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
        page.destroy();
        // Destroying the activity must detach its WebView from the container.
        assertEquals(0, container.getChildCount());
    }
}
