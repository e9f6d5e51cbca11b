/*
 * Drives the app's shell under Robolectric: a launch from SplashActivity against a local
 * QuestionServer, the three bottom tabs of MainActivity, the settings links and the about-us
 * version label. Every activity a test builds goes through start or is added to mControllers, and
 * tearDown finishes and destroys all of them. AdSwitch.instance is shared by the whole process, so
 * setUp and tearDown both reset it. Clicks that post work are followed by idle, which runs the
 * main looper so fragment changes and replies are handled before the asserts.
 */
package com.belranex.answer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belranex.answer.home.AnswerViewModelTest;
import com.belranex.answer.middle.base.BaseWebViewFragment;
import com.belranex.answer.middle.base.ModuleActivity;
import com.belranex.answer.video.VideoHomeFragment;
import com.kwad.sdk.api.KsContentPage;
import com.svkj.ddyyz.R;

import app.lib.answer.util.info.VersionUtils;
import app.life.core.common.config.AdSwitch;
import g.r.a.ad.splash.ShowCounter;
import lib.base.ui.util.res.ResUtils;
import questionserver.QuestionServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launch, the main tabs, settings and about us. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Holds every controller a test builds so tearDown can wind each one down, including when an
     * assertion fails halfway through a test.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void setUp() {
        // Resetting before and after each test keeps switch state, such as debug mode turned on by
        // ten taps, from reaching the next test.
        AnswerViewModelTest.resetAdSwitch();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : mControllers) {
            // finish is called before the lifecycle is walked down, so the activity reports
            // isFinishing while it stops and is destroyed.
            c.get().finish();
            c.pause().stop().destroy();
        }
        AnswerViewModelTest.resetAdSwitch();
    }

    @Test
    public void launchAsksSwitchCountsShowAndOpensMain() throws Exception {
        // The finally block stops the server even when an assertion fails, which frees the port
        // for later tests.
        QuestionServer server = QuestionServer.start(QuestionServer.DEFAULT_PORT);
        try {
            // The count is read before launch, so the check below expects exactly one more show no
            // matter what earlier tests did.
            int shows = ShowCounter.Companion.requireInstance().showCount;
            SplashActivity splash = start(SplashActivity.class);
            // Polls for up to 400 × 25 ms = 10 s, idling the main looper each round so the reply
            // posted back from the server is handled; the loop ends as soon as the splash
            // finishes.
            for (int i = 0; i < 400 && !splash.isFinishing(); i++) {
                Thread.sleep(25);
                idle();
            }
            assertTrue(splash.isFinishing());
            assertEquals(shows + 1, ShowCounter.Companion.requireInstance().showCount);
            // The manifest's channel is vivo, type 3.
            assertEquals(Collections.singletonList("switch 3"), server.requests());
            // Ads count as enabled exactly when the server's switch entry for type 3 has the value
            // "0".
            assertEquals("0".equals(server.switchFor("3").get("value").getAsString()), AdSwitch.instance.isAdEnabled());
            Intent toMain = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
            // MainActivity is built from the splash's own intent, so it starts with whatever
            // extras the splash passed.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
            mControllers.add(main);
            for (int id : new int[]{R.id.tv_video, R.id.tv_restart, R.id.tv_setting}) {
                assertTrue(main.get().findViewById(id).isShown());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void returnWhileMainActivityRunsOnlyShows() {
        // With the switch already active the splash counts one show and finishes at once, starting
        // no activity.
        AdSwitch.instance.setActive(true);
        int shows = ShowCounter.Companion.requireInstance().showCount;
        SplashActivity splash = start(SplashActivity.class);
        // No polling is needed here, because start has already idled the looper.
        assertTrue(splash.isFinishing());
        assertEquals(shows + 1, ShowCounter.Companion.requireInstance().showCount);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void eachTabShowsItsScreenAndLightsItsLabel() {
        MainActivity main = start(MainActivity.class);
        // The tab screens are children of VideoHomeFragment, so assertTab reads its child fragment
        // manager rather than the activity's.
        VideoHomeFragment home = (VideoHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTab(home, R.id.tv_video, KsContentPage.PageFragment.class);
        // The click goes to the cl_ container while assertTab checks the tv_ label inside it; idle
        // lets the fragment switch commit first.
        main.findViewById(R.id.cl_restart).performClick();
        idle();
        assertTab(home, R.id.tv_restart, MainFragment.class);
        main.findViewById(R.id.cl_setting).performClick();
        idle();
        assertTab(home, R.id.tv_setting, SettingFragment.class);
        main.findViewById(R.id.cl_video).performClick();
        idle();
        assertTab(home, R.id.tv_video, KsContentPage.PageFragment.class);
    }

    @Test
    public void agreementOpensWebPageAndAboutUsOpensItsScreen() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.cl_setting).performClick();
        idle();
        main.findViewById(R.id.form_user_agreement).performClick();
        Intent web = next(main);
        // ModuleActivity picks the fragment it hosts from the fragmentName extra.
        assertEquals(BaseWebViewFragment.class.getName(), web.getStringExtra("fragmentName"));
        ActivityController<ModuleActivity> page = Robolectric.buildActivity(ModuleActivity.class, web).setup();
        mControllers.add(page);
        WebView webView = page.get().findViewById(R.id.web_view);
        assertEquals("http://www.agreement-host.example/pages/yhxy.html", shadowOf(webView).getLastLoadedUrl());
        // The back arrow finishes the page, leaving MainActivity underneath.
        page.get().findViewById(R.id.iv_back).performClick();
        assertTrue(page.get().isFinishing());

        main.findViewById(R.id.form_about_us).performClick();
        assertEquals(AboutUsFragment.class.getName(), next(main).getStringExtra("fragmentName"));
    }

    @Test
    public void tenthTapOnVersionTurnsDebugModeOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleActivity.class)
                .putExtra("fragmentName", AboutUsFragment.class.getName());
        ActivityController<ModuleActivity> about = Robolectric.buildActivity(ModuleActivity.class, intent).setup();
        mControllers.add(about);
        TextView version = about.get().findViewById(R.id.tv_version);
        // The label is the app name and the version name on two lines.
        assertEquals(ResUtils.Companion.getString(R.string.app_name) + "\n" + VersionUtils.INSTANCE.getVersionName(),
                version.getText().toString());
        // After nine taps ads are still off, which is the state setUp left; only the tenth tap
        // turns debug mode on, and the test reads that through isAdEnabled.
        for (int i = 0; i < 9; i++) version.performClick();
        assertFalse(AdSwitch.instance.isAdEnabled());
        version.performClick();
        assertTrue(AdSwitch.instance.isAdEnabled());
    }

    /**
     * setup runs create, start and resume; the controller is recorded for tearDown, and the looper
     * is idled so posted start-up work is done on return.
     */
    private <T extends Activity> T start(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        mControllers.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Each label has the selected colour exactly when it is the chosen tab, and each child
     * fragment is visible exactly when it has the given class; for tv_restart only that label is
     * coloured and only MainFragment is not hidden.
     */
    private static void assertTab(VideoHomeFragment home, int labelId, Class<? extends Fragment> shown) {
        int selected = ResUtils.Companion.getColor(R.color.main_bottom_text_color_selected);
        for (int id : new int[]{R.id.tv_video, R.id.tv_restart, R.id.tv_setting}) {
            int color = ((TextView) home.requireView().findViewById(id)).getCurrentTextColor();
            assertEquals(id == labelId, color == selected);
        }
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            assertEquals(f.getClass() == shown, !f.isHidden());
        }
    }

    private static Intent next(Activity act) {
        Intent last = null;
        // Drains the queue of started intents and keeps the newest; the test fails if none was
        // started or the newest is not for ModuleActivity.
        for (Intent i; (i = shadowOf(act).getNextStartedActivity()) != null; ) last = i;
        assertNotNull(last);
        assertEquals(ModuleActivity.class.getName(), last.getComponent().getClassName());
        return last;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as fragment commits and posted callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
