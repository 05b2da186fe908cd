/*
 * Robolectric tests that launch the zombie_return activity from its package's launch intent, then
 * check it through its views, its log tag, a private field and the intents it starts. Each test
 * gets a fresh activity from launch(). The ad stubs answer loads by posting to the main looper, so
 * tests idle that looper before checking what a load or a call from another thread produced.
 */
package com.jalvemex.shootandkillzombies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class zombie_returnTest {
    private zombie_return activity;

    @Before
    public void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalvemex.shootandkillzombies");
        // setup() runs create, start and resume and then the queued tasks, so the first
        // interstitial has already loaded when a test begins.
        activity = (zombie_return) Robolectric.buildActivity(zombie_return.class, launcher)
                .setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private InterstitialAd interstitial() {
        // Reads the private field by its name, so renaming that field breaks these tests only at
        // run time.
        return ReflectionHelpers.getField(activity, "interstitial");
    }

    private static String lastLog() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("zombie_return");
        // Throws if nothing has been logged under this tag yet.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startShowsGlViewWithBannerAtBottomCentre() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        RelativeLayout overlay = (RelativeLayout) content.getChildAt(1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, overlay.getGravity());
        AdView banner = (AdView) overlay.getChildAt(0);

        banner.loadAd(new AdRequest.Builder().build());
        assertFalse(overlay.isLayoutRequested());
        // Runs one queued task, the banner's onAdLoaded, after which the overlay must have asked
        // for a new layout.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(overlay.isLayoutRequested());
    }

    @Test
    public void backAsksBeforeExitFromAnyThread() throws InterruptedException {
        activity.onBackPressed();
        // Idling lets any dialog work posted to the main looper run before the latest dialog is
        // read.
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Exit the Game", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Calls the static hook from a plain thread; after join and idle, a different dialog must
        // be showing.
        Thread game = new Thread(zombie_return::onKeyBackClicked);
        game.start();
        game.join();
        idle();
        assertNotSame(dialog, ShadowAlertDialog.getLatestDialog());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showAdShowsOnlyALoadedInterstitial() {
        assertEquals("interstitial UnLoaded", lastLog());
        InterstitialAd first = interstitial();
        assertTrue(first.isLoaded());

        // first is loaded, so the stub's show() fires onAdClosed at once; the field then holds a
        // new ad whose load waits in the looper.
        zombie_return.showAd();
        assertEquals("interstitial Loaded", lastLog());
        InterstitialAd fresh = interstitial();
        assertNotSame(first, fresh);
        assertFalse(first.isLoaded());

        zombie_return.showAd();
        // fresh has not loaded yet, so showAd only logs UnLoaded and keeps the same instance.
        assertEquals("interstitial UnLoaded", lastLog());
        assertSame(fresh, interstitial());
        idle();
        assertTrue(fresh.isLoaded());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        zombie_return.showMoreApps();
        idle();
        // Returns null if nothing was started, so the asserts below would then fail with a
        // NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
                intent.getDataString());
    }
}
