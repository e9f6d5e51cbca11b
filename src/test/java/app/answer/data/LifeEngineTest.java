/*
 * Robolectric tests that drive the life engine on the app's shipped configs. They cover a whole
 * life from age 0 to its end with each year's text, the condition syntax, event branching and
 * exclusion, the talent draw, achievement order, and the debug screen inside ModuleActivity.
 * Before each test, setUp takes the shared LifeManager and reloads its configs, and start fills
 * the first values the way EndFragment does. Achievements are checked through isUnlocked both
 * before and after the step meant to unlock them, so each assertion pins down which step does it.
 */
package app.answer.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belranex.answer.home.LifeViewModel;
import com.belranex.answer.main.EndFragment;
import com.belranex.answer.main.PollRunnable;
import com.belranex.answer.main.TestFragment;
import com.belranex.answer.middle.base.ModuleActivity;
import com.svkj.ddyyz.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game engine on the shipped data (start, a life, achievements) and the debug screen. */
@RunWith(RobolectricTestRunner.class)
public class LifeEngineTest {
    private LifeManager life;
    private PropertyManager pm;

    @Before
    public void setUp() {
        // The manager comes from a shared field, and loadConfigs runs before every test so each
        // one reads the configs afresh.
        life = LifeManager.instance.getInstance();
        life.loadConfigs();
        pm = life.getPropertyManager();
    }

    /** Starts a life as EndFragment does: four values and the talent ids as text. */
    private void start(int chr, int intel, int str, int mny, String... talents) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("CHR", chr);
        data.put("INT", intel);
        data.put("STR", str);
        data.put("MNY", mny);
        // Talents go in as a mutable list of text ids, and the four values as Integer.
        data.put("TLT", new ArrayList<>(Arrays.asList(talents)));
        life.restart(data);
    }

    private boolean unlocked(String id) {
        return life.getAchievementManager().isUnlocked(id, pm);
    }

    private static int count(String text, String part) {
        // This counts non-overlapping hits, since removing every part shortens the text by one
        // part length per hit; for example, "a-b-c" with "-" gives (5 − 3) / 1 = 2.
        return (text.length() - text.replace(part, "").length()) / part.length();
    }

    @Test
    public void wholeLife() {
        start(10, 10, 5, 5, "1048", "1114", "1134");
        assertTrue(unlocked("1"));
        assertFalse(unlocked("3"));
        StringBuilder story = new StringBuilder();
        String at18 = null;
        // Starting at -1 means the first buildTrajectory must report age 0 and each later year
        // exactly one more.
        int age = -1;
        StoryBean year;
        // A do-while is used so the year that ends the life is also checked and appended.
        do {
            year = life.buildTrajectory();
            assertEquals(++age, year.getAge());
            String text = EndFragment.Companion.buildSummary(year.getAge(), year.getContent());
            if (age == 18) at18 = text;
            story.append(text).append('\n');
        } while (!year.isEnd());
        // With these values and talents the life ends at 20.
        assertEquals(20, age);
        // The chain 高考 -> 名牌大学 -> 恋爱 comes out last event first.
        assertEquals("18岁: 你在大学里谈了一场甜甜的恋爱。\n你考上了名牌大学。\n你参加了高考。", at18);
        // 十年寒窗 (AGE?[10,20]) fires at 10 and 20, its limit of two; 天生丽质 fired once at the start.
        assertTrue(story.toString().contains("10岁: 天赋「十年寒窗」发动：10岁和20岁时智力+1\n"));
        assertEquals(2, count(story.toString(), "天赋「十年寒窗」"));
        assertEquals(0, count(story.toString(), "天赋「天生丽质」"));
        assertTrue(unlocked("3"));
        assertFalse(unlocked("6"));
        // Achievement 6 was still locked just before, so this getSummary call is what unlocks it.
        assertEquals(20, (int) life.getSummary().get("AGE"));
        assertTrue(unlocked("6"));
        assertFalse(unlocked("8"));
        // Achievement 8 unlocks when the retry count is raised through the view model.
        new LifeViewModel().addRetryCount();
        assertTrue(unlocked("8"));
    }

    @Test
    public void conditions() {
        start(5, 3, 5, 5, "1048");
        pm.addValue("EVT", 10001);
        pm.addValue("EVT", 10001);
        // Adding the same event twice leaves one entry, held as text.
        assertEquals(Arrays.asList("10001"), pm.getValue("EVT"));
        // These cover each operator on a number (CHR) and on lists (EVT, TLT), then & and | with
        // brackets; with CHR=5, INT=3 and STR=5, "CHR<4|INT=3" holds through its right side.
        String[] holds = {"CHR=5", "CHR!=4", "CHR>4", "CHR>=5", "CHR<6", "CHR<=5", "CHR?[4,5]", "CHR![1,2]",
                "EVT=10001", "EVT!=10002", "EVT?[10001,10002]", "EVT![10003]", "TLT?[1048]",
                "CHR>4&INT<4", "CHR<4|INT=3", "(CHR<4|INT=3)&STR=5", "CHR>9|(INT=3&EVT?[10001])"};
        // These mirror holds; "CHR<4&(INT=3|STR=5)" fails because its left side is false even
        // though the bracket holds.
        String[] fails = {"CHR=4", "CHR!=5", "CHR>5", "CHR>=6", "CHR<5", "CHR<=4", "CHR?[1,2]", "CHR![4,5]",
                "EVT=10002", "EVT!=10001", "EVT?[10003]", "EVT![10001]", "TLT![1048]",
                "CHR>4&INT>4", "CHR<4|INT=4", "CHR<4&(INT=3|STR=5)", "(CHR<4|INT=3)&STR=4"};
        // The condition text is the assertion message, so a failure names the condition that
        // broke.
        for (String c : holds) assertTrue(c, ConditionManager.Companion.checkCondition(pm, c));
        for (String c : fails) assertFalse(c, ConditionManager.Companion.checkCondition(pm, c));
    }

    @Test
    public void events() {
        EventManager events = life.getEventManager();
        start(5, 8, 5, 6);
        // The first branch that holds gives the next event.
        HashMap<String, Object> info = events.buildEventInfo(10010, pm);
        assertEquals(10011, info.get("next"));
        assertFalse(info.containsKey("postEvent"));
        // NoRandom keeps an event out of the draw; exclude does once the event has happened.
        assertFalse(events.checkConditions(10011, pm));
        assertTrue(events.checkConditions(10013, pm));
        pm.addValue("EVT", 10013);
        assertFalse(events.checkConditions(10013, pm));

        start(5, 5, 5, 5);
        assertEquals(10012, events.buildEventInfo(10010, pm).get("next"));
        assertFalse(events.checkConditions(10013, pm));
        start(5, 2, 5, 5);
        info = events.buildEventInfo(10010, pm);
        assertFalse(info.containsKey("next"));
        assertEquals("你落榜了，只好外出打工。", info.get("postEvent"));
    }

    @Test
    public void talentDraw() {
        TalentManager talents = life.getTalentManager();
        // A draw without an extra set gives ten talents.
        assertEquals(10, talents.makeRandomTalentList(0, 0).size());
        // An extra talent set before drawing comes back first, and the draw stays ten long.
        life.setExtra("1135");
        List<AchievementItem> drawn = talents.makeRandomTalentList(0, 0);
        assertEquals(10, drawn.size());
        assertEquals(1135, drawn.get(0).getId());
    }

    @Test
    public void achievements() throws Exception {
        start(5, 5, 5, 5);
        // The START opportunity adds exactly one achievement to ACHV.
        life.getAchievementManager().unlockForOpportunity("START", pm);
        assertEquals(1, ((List<?>) pm.getValue("ACHV")).size());
        // A pause between records gives each a later time, which the ordering checked below
        // depends on.
        later();
        pm.addRecord("ACHV", "5");
        later();
        pm.addRecord("ACHV", "3");
        // Reached ones by time, then visible before hidden, each by grade.
        int[] ids = new int[9];
        List<AchievementBean> list = life.getAchievements();
        for (int i = 0; i < ids.length; i++) ids[i] = list.get(i).getAchievementId();
        // The first three are the reached ones in record order, which is why index 2 is achieved
        // and index 3 is not.
        assertEquals(Arrays.toString(new int[]{1, 5, 3, 6, 8, 2, 4, 7, 9}), Arrays.toString(ids));
        assertTrue(list.get(2).isAchieved());
        assertFalse(list.get(3).isAchieved());
    }

    /** Lets time pass, on the real and on Robolectric's clock. */
    private static void later() throws InterruptedException {
        // The real sleep moves the system clock; idleFor advances the main looper's clock and runs
        // whatever falls due.
        Thread.sleep(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    @Test
    public void debugScreen() throws Exception {
        // Opens the debug screen the way NumberParser.startFragment does, as a ModuleActivity with
        // the fragment class in fragmentName.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleActivity.class)
                .putExtra("fragmentName", TestFragment.class.getName());
        ActivityController<ModuleActivity> controller = Robolectric.buildActivity(ModuleActivity.class, intent).setup();
        ModuleActivity activity = controller.get();
        // Runs the tasks posted during setup before any button is used.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnSubmitParams).performClick();
        // Submit starts a life with these three talents at age -1.
        assertEquals(Arrays.asList("1134", "1048", "1114"), pm.getPropertyMap().get("TLT"));
        assertEquals(-1, pm.getValue("AGE"));
        int sum = 0;
        for (String key : new String[]{"CHR", "INT", "STR", "MNY", "SPR"}) sum += (Integer) pm.getValue(key);
        assertEquals(5 * 5 + 2 + 2, sum); // 天生丽质 and 神秘小盒 fire at the start

        activity.findViewById(R.id.btnLogAge).performClick();
        // One logged year moves the age from -1 to 0.
        assertEquals(0, pm.getValue("AGE"));

        activity.findViewById(R.id.btnThreadStart).performClick();
        // The life runs on another thread, so this waits up to 200 × 50 ms = 10 s for it to end.
        for (int i = 0; i < 200 && !pm.isLifeOver(); i++) Thread.sleep(50);
        assertTrue(pm.isLifeOver());
        assertEquals(20, pm.getValue("AGE"));
        // The poller stops after the year that ended the life.
        for (int i = 0; i < 100 && pollerRunning(); i++) Thread.sleep(20);
        // The thread had up to 100 × 20 ms = 2 s to leave PollRunnable before this check.
        assertFalse(pollerRunning());
        // Takes the activity through pause, stop and destroy in order, ending its lifecycle.
        controller.pause().stop().destroy();
    }

    private static boolean pollerRunning() {
        // A running poller appears as a PollRunnable frame in some thread's stack, so finding none
        // in any thread means it has stopped.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(PollRunnable.class.getName())) return true;
            }
        }
        return false;
    }
}
