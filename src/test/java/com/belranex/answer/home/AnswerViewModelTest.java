/*
 * Checks AnswerViewModel's network calls against a local QuestionServer that setUp starts on the
 * port of the app's server_base_url, so requests reach it unchanged. Each test hands the view
 * model Kotlin callbacks that record into lists. It then waits with waitUntil, which trades real
 * sleeps for main-looper time until a list fills. Finally it compares the callbacks' values with
 * the server's request log and settings. tearDown stops the server and resets the shared AdSwitch
 * singleton; resetAdSwitch and waitUntil are public static so the other test classes reuse them.
 */
package com.belranex.answer.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;


import com.belranex.answer.model.QuestionBean;
import com.google.gson.JsonObject;
import com.svkj.ddyyz.R;

import app.life.core.common.config.AdSwitch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import questionserver.QuestionServer;

/** AnswerViewModel's switch, questions and statistics against the question server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnswerViewModelTest {
    private QuestionServer server;

    @Before
    public void setUp() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.server_base_url);
        // Uri.getPort gives -1 when the URL has no explicit port, so the string is expected to
        // carry one.
        server = QuestionServer.start(Uri.parse(url).getPort());
    }

    @After
    public void tearDown() {
        server.stop();
        resetAdSwitch();
    }

    /** Puts AdSwitch back as the app starts, for the tests that follow in this JVM. */
    public static void resetAdSwitch() {
        AdSwitch a = AdSwitch.instance;
        a.setAdEnabled(false);
        a.setDebugMode(false);
        a.setActive(false);
        a.interstitialTime = 180;
        // The chained assignment sets all four flags to false.
        a.forceLogin = a.pickMoney = a.redForceSeeAd = a.answerCountDown = false;
        a.limitPayDays = 0;
    }

    /** Runs the main looper (and its clock) while the requests go on other threads. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds: about 4 s of real time and 10 s of looper time. It returns quietly
        // on timeout, leaving the following assertions to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void getQuestionLogsInOnceThenPagesForTheStoredUser() throws Exception {
        AnswerViewModel vm = new AnswerViewModel();
        List<QuestionBean> pages = new ArrayList<>();
        // The first call logs in and then fetches a page; the request log checked below shows a
        // single login across both calls.
        vm.getQuestion(false, (bean, reload) -> { pages.add(bean); return Unit.INSTANCE; },
                reload -> { fail("onError"); return Unit.INSTANCE; });
        // The main thread stays busy past the pause before the question request.
        Thread.sleep(800);
        waitUntil(() -> pages.size() == 1);
        // userOf maps the token the view model holds to the user the server created, so matching
        // ids show the view model kept both token and user id from the login reply.
        String userId = server.userOf(vm.getToken());
        assertNotNull(userId);
        assertEquals(userId, vm.getUserId());
        // A full page of PAGE_SIZE questions comes back.
        assertEquals(QuestionServer.PAGE_SIZE, pages.get(0).getQuestions().size());

        vm.getQuestion(true, (bean, reload) -> { pages.add(bean); return Unit.INSTANCE; },
                reload -> { fail("onError"); return Unit.INSTANCE; });
        waitUntil(() -> pages.size() == 2);
        // Exactly one login, then one question request per call, both for the same user.
        assertEquals(Arrays.asList("login " + userId, "question " + userId, "question " + userId), server.requests());
        // Differing first questions show the second call got a new page rather than the first one
        // again.
        assertNotEquals(pages.get(0).getQuestions().get(0), pages.get(1).getQuestions().get(0));
    }

    @Test
    public void getSwitchSetsAdSwitchFromTheChannelsSettings() throws Exception {
        List<Boolean> results = new ArrayList<>();
        new AnswerViewModel().getSwitch(on -> { results.add(on); return Unit.INSTANCE; });
        waitUntil(() -> !results.isEmpty());
        // The manifest's channel is vivo, type 3.
        assertEquals(Collections.singletonList("switch 3"), server.requests());
        JsonObject settings = server.switchFor("3");
        // The callback reports true exactly when the channel's "value" setting is "0".
        assertEquals("0".equals(settings.get("value").getAsString()), results.get(0));
        AdSwitch adSwitch = AdSwitch.instance;
        // countDownSecond becomes the interstitial time; each flag below becomes true only for the
        // string "1".
        assertEquals(settings.get("countDownSecond").getAsInt(), adSwitch.interstitialTime);
        assertEquals("1".equals(settings.get("forceLogin").getAsString()), adSwitch.forceLogin);
        assertEquals("1".equals(settings.get("pickMoney").getAsString()), adSwitch.pickMoney);
        assertEquals("1".equals(settings.get("redForceSeeAd").getAsString()), adSwitch.redForceSeeAd);
        assertEquals("1".equals(settings.get("answerCountDown").getAsString()), adSwitch.answerCountDown);
        assertEquals(settings.get("limitPayDays").getAsInt(), adSwitch.limitPayDays);
    }

    @Test
    public void statisticIsRecorded() throws Exception {
        // statistics("") looks the records up by the same second argument, here empty.
        new AnswerViewModel().statistic("2", "");
        waitUntil(() -> !server.statistics("").isEmpty());
        assertEquals("2", server.statistics("").get(0).get("type"));
    }

    @Test
    public void stoppedServerGivesOnErrorAndSwitchFalse() throws Exception {
        // Stopping the server first makes every connection fail, so both calls take their error
        // paths.
        server.stop();
        AnswerViewModel vm = new AnswerViewModel();
        List<Boolean> errors = new ArrayList<>();
        List<Boolean> switches = new ArrayList<>();
        vm.getQuestion(true, (bean, reload) -> { fail("onSuccess"); return Unit.INSTANCE; },
                reload -> { errors.add(reload); return Unit.INSTANCE; });
        vm.getSwitch(on -> { switches.add(on); return Unit.INSTANCE; });
        waitUntil(() -> errors.size() == 1 && switches.size() == 1);
        // onError gets the true that was passed to getQuestion, and getSwitch reports false once.
        assertEquals(Collections.singletonList(true), errors);
        assertEquals(Collections.singletonList(false), switches);
    }
}
