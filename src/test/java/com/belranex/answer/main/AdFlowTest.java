/*
 * Checks the app's ad behaviour while AdSwitch debug mode is on. The before hook resets the
 * switch, turns debug mode on and clears MainActivity's needOpenSplash flag; the after hook resets
 * both again. tracked counts ad events from the "Analytics" log tag, and checks counts
 * MainActivity's periodic checks from that activity's own tag. The two reward tests start from
 * playLife, which fills LifeManager with three random talents and points, then runs EndFragment at
 * 2x on the looper clock until the summary button shows. close finishes and destroys an activity;
 * the interstitial test relies on this to stop MainActivity's checks.
 */
package com.belranex.answer.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belranex.answer.home.AnswerViewModelTest;
import com.belranex.answer.middle.base.ModuleActivity;
import com.svkj.ddyyz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.answer.data.AchievementItem;
import app.answer.data.LifeManager;
import app.life.core.common.config.AdSwitch;
import app.summary.TalentItem;

/** Ad flows with ads on, through the GroMore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {
    private final AdSwitch ads = AdSwitch.instance;

    @Before
    public void adsOn() {
        AnswerViewModelTest.resetAdSwitch();
        // adEnabled stays false from the reset; debug mode alone is what these tests switch on.
        ads.setDebugMode(true);
        MainActivity.Companion.setNeedOpenSplash(false);
    }

    @After
    public void adsOff() {
        AnswerViewModelTest.resetAdSwitch();
        MainActivity.Companion.setNeedOpenSplash(false);
    }

    @Test
    public void backOnFinishedLifeShowsRewardAndClosesWhenItCloses() {
        ActivityController<ModuleActivity> end = playLife();
        // The reward ad shows at once, but the activity finishes only after the looper runs the
        // ad's close.
        end.get().onBackPressed();
        assertEquals(1, tracked("id_ad_reward normal show"));
        assertFalse(end.get().isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(end.get().isFinishing());
        close(end);
    }

    @Test
    public void summaryRestartWaitsForRewardClose() {
        ActivityController<ModuleActivity> end = playLife();
        end.get().findViewById(R.id.tv_summary).performClick();
        // The summary screen is rebuilt from the intent EndFragment started, after the end screen
        // is closed.
        Intent next = shadowOf(end.get()).getNextStartedActivity();
        close(end);
        ActivityController<ModuleActivity> summary = Robolectric.buildActivity(ModuleActivity.class, next).setup();
        ShadowActivity shadow = shadowOf(summary.get());
        summary.get().findViewById(R.id.cl_restart).performClick();
        assertEquals(1, tracked("id_ad_reward normal show"));
        // Nothing has started yet: leaving for MainActivity waits for the reward to close, which
        // happens when the looper idles.
        assertNull(shadow.peekNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(summary.get().isFinishing());
        close(summary);
    }

    @Test
    public void mainActivityShowsOneInterstitialPerIntervalNoneWhileOneShows() throws InterruptedException {
        // Shortened from the reset value of 180, so the per-second checks do not wait out a long
        // interval.
        ads.interstitialTime = 1;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity loads no interstitial by itself.
        assertEquals(0, tracked("id_ad_interstitial normal load"));
        // The checks run each second on MainActivity's timer thread; the ad of the first is still
        // on its way (the main looper has not run) when the second and third come.
        for (int i = 0; i < 400 && checks() < 3; i++) Thread.sleep(10);
        // The poll above gives up after 400 rounds of 10 ms (about 4 s) and never idles the
        // looper, so no ad can arrive meanwhile.
        assertTrue(checks() >= 3);
        // Three checks but one load: checks that come while an ad is on its way load no other.
        assertEquals(1, tracked("id_ad_interstitial normal load"));
        assertEquals(0, tracked("id_ad_interstitial normal show"));
        // Idling delivers the loaded ad, which shows and closes within the same idle, as the
        // counts of 1 show.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, tracked("id_ad_interstitial normal show"));
        assertEquals(1, tracked("id_ad_interstitial normal close"));
        // Closed, so the next check shows again.
        for (int i = 0; i < 400 && tracked("id_ad_interstitial normal show") < 2; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Each show comes from its own load: two of each.
        assertEquals(2, tracked("id_ad_interstitial normal load"));
        assertEquals(2, tracked("id_ad_interstitial normal show"));
        close(main);
        // Destroyed, so the checks stop.
        long checks = checks();
        // 1.5 s is longer than the one-second check period, so a running timer would have logged
        // at least one more check.
        Thread.sleep(1500);
        assertEquals(checks, checks());
    }

    /** The periodic checks MainActivity has logged. */
    private static long checks() {
        // Each check logs a message starting with this text under MainActivity's tag, so counting
        // the messages counts the checks.
        return ShadowLog.getLogsForTag("MainActivity::").stream().filter(l -> l.msg.startsWith("onCreate: start initial")).count();
    }

    @Test
    public void systemDialogCloseOpensSplashOnceOnReturn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity shadow = shadowOf(main.get());
        // Drops the activities started during setup, so the assertions see only what the return
        // trip starts.
        shadow.clearNextStartedActivities();
        main.get().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // Idling lets the broadcast be delivered before the lifecycle round trip below.
        shadowOf(getMainLooper()).idle();
        // Leaving and coming back opens SplashActivity; the second round trip opens nothing, so
        // one broadcast leads to a single splash.
        main.pause().stop().start().resume();
        assertEquals(SplashActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.pause().stop().start().resume();
        assertNull(shadow.getNextStartedActivity());
        close(main);
    }

    @Test
    public void firstMainActivityAsksForMissingPermissionsAndTheNextDoesNot() {
        // Only INTERNET is granted, so READ_PHONE_STATE is the one permission left to request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(shadowOf(first.get()).getLastRequestedPermission().requestedPermissions));
        close(first);
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // The second MainActivity asks for nothing although READ_PHONE_STATE is still not granted,
        // so the first request is remembered beyond one activity instance.
        assertNull(shadowOf(second.get()).getLastRequestedPermission());
        close(second);
    }

    /** Three talents and five points each, then EndFragment played at 2x to the end of the life. */
    private static ActivityController<ModuleActivity> playLife() {
        LifeManager life = LifeManager.instance.getInstance();
        life.loadConfigs();
        ArrayList<TalentItem> talents = new ArrayList<>();
        // The first three of a random talent list become the chosen talents.
        for (AchievementItem talent : life.getTalentManager().makeRandomTalentList(0, 0).subList(0, 3)) {
            talents.add(new TalentItem(talent));
        }
        life.getTalentManager().setTalentList(talents);
        // Keys 0 to 3 each get 5 points.
        for (int i = 0; i < 4; i++) {
            life.getTalentCounts().put(i, 5);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleActivity.class)
                .putExtra("fragmentName", EndFragment.class.getName());
        ActivityController<ModuleActivity> end = Robolectric.buildActivity(ModuleActivity.class, intent).setup();
        end.get().findViewById(R.id.tv_auto2x).performClick();
        // Ten minutes of looper time lets auto play at 2x reach the end, which the visible summary
        // button confirms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(View.VISIBLE, end.get().findViewById(R.id.tv_summary).getVisibility());
        return end;
    }

    private static int tracked(String event) {
        int count = 0;
        // Counts only messages equal to the event, so "id_ad_reward normal show" is not counted
        // together with a load or close of the same ad.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            if (item.msg.equals(event)) {
                count++;
            }
        }
        return count;
    }

    private static void close(ActivityController<? extends Activity> controller) {
        // Finishing first means the activity reports isFinishing through pause, stop and destroy.
        controller.get().finish();
        controller.pause().stop().destroy();
    }
}
