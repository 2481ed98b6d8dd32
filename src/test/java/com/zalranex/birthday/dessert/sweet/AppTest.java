/*
 * Robolectric tests that drive the launcher (FirstActivity) and the game screen
 * (UnityPlayerActivity). They check both mainly by counting lines in the shadow log, which the
 * stub SDK classes and UnityPlayer fill as they are called. metaData() changes the manifest
 * meta-data the app sees, so a test makes such changes before it builds its activities.
 * startGame() keeps the controller, which later tests use to pause, resume and destroy the game.
 */
package com.zalranex.birthday.dessert.sweet;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity game;

    /**
     * Returns the live meta-data Bundle of the package info held by Robolectric's package manager,
     * so a put here is seen by any activity the test builds afterwards.
     */
    private static Bundle metaData() {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(name).applicationInfo.metaData;
    }

    /**
     * Matches against "tag: message" over every entry logged in the test, so a text can span both
     * parts; for example, "UnityPlayer: quit" matches only the quit line under the UnityPlayer
     * tag.
     */
    private static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(item -> (item.tag + ": " + item.msg).contains(text)).count();
    }

    /**
     * Each text needs exactly one match, so zero or two matches both fail, and the text itself is
     * the failure message.
     */
    private static void assertLoggedOnce(String... texts) {
        for (String text : texts) {
            assertEquals(text, 1, logged(text));
        }
    }

    /**
     * Peeks at the launcher's next started intent without taking it off the queue.
     */
    private static void assertOpensGame(FirstActivity first) {
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(first).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    /**
     * setup() runs create, start, post-create, resume and visible in that order.
     */
    private void startGame() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        game = controller.get();
    }

    /**
     * Runs the main-looper tasks that fall due within the given time on Robolectric's paused
     * clock, so a delayed post runs only once enough time has passed.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void otherPlatformOpensGameWithoutAskingAndSetsNoLicenceKey() {
        // The other tests keep the manifest's code, which their logs show as 32.
        metaData().putInt("PlatformCode", 4);
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        assertOpensGame(first);
        startGame();
        // Unlike platform 32, which logs the licence key text once, this platform sets no key at
        // all.
        assertEquals(0, logged("public key set"));
        assertLoggedOnce("billing set-up started", "session 69 started on platform 4");
    }

    @Test
    public void platform32AsksForStorageThenOpensGameIfAllowedOrDenied() {
        // -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED, and the game must open either way.
        for (int result : new int[] {-1, 0}) {
            FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
            PermissionsRequest asked = shadowOf(first).getLastRequestedPermission();
            assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
            // The answer goes through the activity-result path as Android delivers it, so the
            // app's own onRequestPermissionsResult runs.
            Start.answer(first, asked, new int[] {result});
            assertOpensGame(first);
        }
    }

    @Test
    public void gameStartSetsUpPlayerBillingAdsAndAnalytics() {
        // Only onCreate: the window, once shown, would give focus itself.
        game = Robolectric.buildActivity(UnityPlayerActivity.class).create().get();
        assertSame(game.mUnityPlayer, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(game.mUnityPlayer.isFocused());
        // The stub UnityPlayer puts its SurfaceView on top, so the game must turn that off.
        assertFalse(((SurfaceView) game.mUnityPlayer.getChildAt(0)).isZOrderedOnTop());
        // "setup 21, debug false" is AdsManager.setup's line and "rate-us dialog false" is
        // InternalInterfaceManager's.
        assertLoggedOnce("YOUR_GOOGLE_PLAY_LICENSE_KEY", "SSCIAPHelperIapResult: billing unavailable",
                "setup 21, debug false", "session 69 started on platform 32", "event sent: session_start",
                "rate-us dialog false");
        // The unsupported-billing line appears only with DebugMode on, as the next test shows.
        assertEquals(0, logged("Billing unsupported"));
    }

    @Test
    public void debugModeTurnsEventsOffAndLogsBillingOutcome() {
        metaData().putBoolean("DebugMode", true);
        startGame();
        // With events off, AnalyticsCenter's sendEvent logs neither session event.
        assertFalse(game.enableEvent());
        assertLoggedOnce("=======Billing unsupported======", "setup 21, debug true");
        assertEquals(0, logged("event sent"));
    }

    @Test
    public void messagesReachUnityAsGivenUnlessTargetMissing() {
        startGame();
        // A null parameter still reaches UnitySendMessage and is logged as "null". A null object
        // or function name is not sent, which the single UnitySendMessage match below proves.
        game.sendUnityMessage("Obj", "Fun", null);
        game.sendUnityMessage(null, "Fun", "p");
        game.sendUnityMessage("Obj", null, "p");
        assertLoggedOnce("UnitySendMessage", "UnitySendMessage Obj Fun null");
        // There is one error line for each of the two calls with a missing target.
        assertEquals(2, logged("sended with errors"));
    }

    @Test
    public void overlayAfterEnterGameGoesLater_FromBackground_AtOnce_FromTheApp() {
        startGame();
        ViewGroup content = game.findViewById(android.R.id.content);
        // Before sendEnterGame, a pause lays no overlay.
        controller.pause();
        assertEquals(1, content.getChildCount());
        controller.resume();
        game.sendEnterGame();
        controller.pause();
        // After sendEnterGame, a pause adds an opaque black view above the player.
        assertEquals(0xFF000000, ((ColorDrawable) content.getChildAt(1).getBackground()).getColor());
        controller.resume();
        assertLoggedOnce("UnitySendMessage [GlobalManager] OnApplicationWillEnterForeground");
        // This is just short of the 1500 ms that empties the frame below, so the overlay is still
        // up.
        idle(1499);
        assertEquals(2, content.getChildCount());
        controller.pause(); // cancels the removal, lays no second overlay
        idle(2000);
        assertEquals(2, content.getChildCount());
        controller.resume();
        // A fresh 1500 ms from this resume takes the overlay off.
        idle(1500);
        assertEquals(1, content.getChildCount());

        // Back from another activity of the app: gone at once, and Unity is not told.
        controller.pause();
        // This activity pauses after the game, so CustomActivityManager.resumeFromInAppActivity is
        // true when the game resumes.
        Robolectric.buildActivity(Activity.class).setup().pause();
        controller.resume();
        assertEquals(1, content.getChildCount());
        // The count is two, one for each resume from the background; the in-app resume added none.
        assertEquals(2, logged("OnApplicationWillEnterForeground"));
    }

    @Test
    public void inputConfigurationAndFocusReachThePlayer() {
        startGame();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // The (time, characters, device, flags) constructor makes an ACTION_MULTIPLE event.
        game.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        game.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        controller.windowFocusChanged(true);
        // Each log line holds the event's toString, and the "KeyEvent" and "MotionEvent" prefixes
        // keep the two ACTION_DOWN events apart.
        assertLoggedOnce("KeyEvent { action=ACTION_DOWN", "ACTION_UP", "ACTION_MULTIPLE",
                "MotionEvent { action=ACTION_DOWN", "ACTION_HOVER_MOVE", "configurationChanged",
                "windowFocusChanged true");
    }

    @Test
    public void quitEndsSessionAndDestroyQuitsPlayer() {
        startGame();
        game.quitGame();
        // Events are on by default, so session_end is sent.
        assertLoggedOnce("session 69 ended", "event sent: session_end");
        assertTrue(game.isFinishing());
        controller.pause().stop().destroy();
        assertLoggedOnce("UnityPlayer: quit");
    }
}
