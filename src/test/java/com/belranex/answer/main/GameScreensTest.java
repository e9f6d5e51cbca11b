/*
 * Opens each game screen the way the app does, as a ModuleActivity whose "fragmentName" extra
 * names the fragment. It then drives the screen with clicks and touches and asserts on views,
 * toasts and the LifeManager singleton. Navigation is checked without following it: assertOpens
 * clicks a view, reads the last intent the activity started and checks that it targets
 * ModuleActivity with the expected fragment name. Tests that need game data call loadConfigs and
 * then pickThree or restartLife to set talents and properties first, since LifeManager is shared
 * and is not reset between tests. tearDown destroys the current activity and resets AdSwitch.
 */
package com.belranex.answer.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belranex.answer.home.AnswerViewModelTest;
import com.belranex.answer.home.LifeViewModel;
import com.belranex.answer.middle.base.ModuleActivity;
import com.svkj.ddyyz.R;

import app.answer.data.AchievementBean;
import app.answer.data.LifeManager;
import app.answer.data.PropertyManager;
import app.life.core.common.config.AdSwitch;
import app.life.core.util.ext.NumberParser;
import app.summary.TalentItem;
import lib.base.ui.util.res.ResUtils;

import java.util.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The game screens, opened through ModuleActivity as the app does. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {
    /**
     * Talent ids used by pickThree and restartLife; the talent draw test also sets the first one
     * as the talent kept from a previous life.
     */
    private static final String[] TALENTS = {"1134", "1048", "1114"};
    /**
     * Set by open; tearDown destroys the controller only if a test opened a screen.
     */
    private ActivityController<ModuleActivity> mController;
    private Activity act;

    @After
    public void tearDown() {
        if (mController != null) mController.pause().stop().destroy();
        AnswerViewModelTest.resetAdSwitch();
    }

    @Test
    public void startScreen() throws Exception {
        // Emptying the talent and achievement data makes MainFragment load them again, so the wait
        // below sees that load finish.
        life().getTalentManager().talentData.clear();
        life().getAchievementManager().achievements.clear();
        open(MainFragment.class);
        // Ads are switched on after opening; with them the start button leads to DrawCardFragment,
        // without them to StubFragment.
        ads(true);
        // MainFragment loads the game data on Dispatchers.IO, achievement.json last (9 entries).
        for (int i = 0; i < 250 && life().getAchievementManager().achievements.size() < 9; i++) Thread.sleep(20);
        // The poll above waits at most 250 rounds of 20 ms, about 5 s, for the ninth achievement.
        assertEquals(9, life().getAchievementManager().achievements.size());
        assertTrue(life().getTalentCount() > 0);
        // Runs what the load posted back to the main thread before the buttons are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(DrawCardFragment.class, R.id.cl_start);
        ads(false);
        assertOpens(StubFragment.class, R.id.cl_start);
        assertOpens(AchievementFragment.class, R.id.iv_achievement);
    }

    @Test
    public void drawCardScreen() {
        open(DrawCardFragment.class);
        assertOpens(TalentDrawFragment.class, R.id.tv_draw_card);
        // Opening the talent draw screen also finishes this one.
        assertTrue(act.isFinishing());
    }

    @Test
    public void talentDrawScreen() {
        life().loadConfigs();
        life().setExtra(TALENTS[0]);
        open(TalentDrawFragment.class);
        RecyclerView rv = (RecyclerView) v(R.id.recycler_view);
        ChooseTalentAdapter adapter = (ChooseTalentAdapter) rv.getAdapter();
        // Ten talents are offered to choose from.
        assertEquals(10, adapter.getItemCount());
        // The talent kept from the last life comes first.
        assertEquals(life().getTalentManager().getTalent(TALENTS[0]).getDesc(), talent(rv, 0).contentView.getText().toString());
        // Clicking position 2 twice deselects it, leaving 0 and 1: two talents, too few to
        // confirm.
        for (int p : new int[]{0, 1, 2, 2}) talent(rv, p).itemView.performClick();
        v(R.id.tv_choose_talent).performClick();
        assertEquals("天赋数量少于3个！", toast());
        // Adding 2 and 3 makes four selected, one too many, and the button text asks for three.
        for (int p : new int[]{2, 3}) talent(rv, p).itemView.performClick();
        assertEquals("请选择3个天赋", text(R.id.tv_choose_talent));
        v(R.id.tv_choose_talent).performClick();
        assertEquals("天赋数量大于3个！", toast());
        // Neither failed confirm left the screen.
        assertFalse(act.isFinishing());
        // Deselecting 2 leaves 0, 1 and 3, so the button now starts the life.
        talent(rv, 2).itemView.performClick();
        assertEquals("开启人生", text(R.id.tv_choose_talent));
        assertOpens(SetPropertyFragment.class, R.id.tv_choose_talent);
        // The three chosen talents are stored as the talent manager's list.
        assertEquals(adapter.getSelectData(), life().getTalentManager().getTalentList());
        assertTrue(act.isFinishing());
    }

    @Test
    public void pointsScreen() {
        life().loadConfigs();
        ArrayList<TalentItem> three = pickThree();
        open(SetPropertyFragment.class);
        assertEquals(three.get(0).getTalent().getDisplayName(), text(R.id.tv_talent1));
        // Points to share: 20 plus getTalentCount().
        int pool = 20 + life().getTalentCount();
        // Twelve adds stop at the cap of 10 for one property.
        for (int i = 0; i < 12; i++) row(0, R.id.iv_property_add).performClick();
        assertEquals(10, value(0));
        // Minus at 0 stays at 0.
        row(1, R.id.iv_property_minus).performClick();
        assertEquals(0, value(1));
        v(R.id.tv_confirm).performClick();
        // The toast reports the points still unassigned: the pool minus the 10 given.
        assertEquals("您还有" + (pool - 10) + "点属性没有分配！", toast());

        // Random hands out the whole pool with none above 10, leaving 0 available.
        v(R.id.tv_random).performClick();
        assertEquals("0", text(R.id.tv_available_value));
        int sum = 0;
        int lowest = 0;
        for (int i = 0; i < 4; i++) {
            assertTrue(value(i) <= 10);
            sum += value(i);
            // Any row would do; the lowest is picked so that the cap of 10 cannot be why the add
            // below fails.
            if (value(i) < value(lowest)) lowest = i;
        }
        assertEquals(pool, sum);
        int before = value(lowest);
        row(lowest, R.id.iv_property_add).performClick();
        assertEquals(before, value(lowest));
        assertEquals("没有可分配的点数!", toast());
        // Confirm opens the life screen and copies the four row values into talentCounts by index.
        assertOpens(EndFragment.class, R.id.tv_confirm);
        for (int i = 0; i < 4; i++) assertEquals(value(i), (int) life().getTalentCounts().get(i));
    }

    @Test
    public void lifeScreen() {
        life().loadConfigs();
        pickThree();
        // Keys 0 to 3 get 1 to 4 points, matching CHR, INT, STR and MNY below.
        for (int i = 0; i < 4; i++) life().getTalentCounts().put(i, i + 1);
        open(EndFragment.class);
        // The property map the life screen reads; its TLT list holds the chosen talent ids.
        HashMap<String, Object> props = life().getPropertyManager().getPropertyMap();
        assertTrue(((List<?>) props.get("TLT")).containsAll(Arrays.asList(TALENTS)));
        RecyclerView rv = (RecyclerView) v(R.id.recycler_view);
        ViewGroup top = (ViewGroup) v(R.id.cl_end_top);
        String[] keys = {"CHR", "INT", "STR", "MNY", "SPR"};
        // Points 1 to 4 for CHR, INT, STR, MNY (SPR 0); at the start 天生丽质 gives CHR +2 and
        // 神秘小盒 +2 to one random property.
        int[] start = {1 + 2, 2, 3, 4, 0};
        // Each shown value must be its start value or 2 more, and the extras must sum to 2, so
        // exactly one property got the random +2. Example: if CHR shows 5, its diff is 2 and every
        // other diff must be 0.
        int extra = 0;
        for (int i = 0; i < 5; i++) {
            int diff = Integer.parseInt(((TextView) top.getChildAt(i).findViewById(R.id.tv_value)).getText().toString()) - start[i];
            assertTrue(keys[i] + " " + diff, diff == 0 || diff == 2);
            extra += diff;
        }
        assertEquals(2, extra);
        int taps = 0;
        while (v(R.id.tv_summary).getVisibility() != View.VISIBLE && taps < 300) {
            // An ACTION_UP on the list advances one step; the adapter gains one row per tap, and
            // the top values follow the property map after each step, for at most 300 taps.
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
            assertEquals(++taps, rv.getAdapter().getItemCount());
            for (int i = 0; i < 5; i++) {
                TextView value = top.getChildAt(i).findViewById(R.id.tv_value);
                assertEquals(String.valueOf(props.get(keys[i])), value.getText().toString());
            }
        }
        assertEquals(View.VISIBLE, v(R.id.tv_summary).getVisibility());
        // At the end both auto play buttons are hidden.
        assertEquals(View.GONE, v(R.id.tv_auto).getVisibility());
        assertEquals(View.GONE, v(R.id.tv_auto2x).getVisibility());
    }

    @Test
    public void summaryScreen() {
        life().loadConfigs();
        ArrayList<TalentItem> three = pickThree();
        restartLife();
        // Builds steps until the life ends, at most 300.
        for (int i = 0; i < 300; i++) if (life().buildTrajectory().isEnd()) break;
        // The retry count before restarting, compared after the click.
        int retries = new LifeViewModel().getRetryCount();

        open(SummaryFragment.class);
        RecyclerView rv = (RecyclerView) v(R.id.recycler_view);
        // Seven rows; layout binds all of them so their holders can be looked up.
        assertEquals(7, rv.getAdapter().getItemCount());
        layout(rv);
        // The shipped life always ends at 20: 盛年, grade 0.
        View age = rv.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("享年: 20 盛年", ((TextView) age.findViewById(R.id.tv_content)).getText().toString());
        // The age row's background is the grade 0 color.
        assertEquals(ResUtils.Companion.getColor(R.color.summary_grade0_color), ((ColorDrawable) age.getBackground()).getColor());

        assertEquals(three.get(1).getTalent().getDisplayName(), text(R.id.tv_talent_2));
        // Selecting the second talent shows its marker.
        v(R.id.cl_talent_2).performClick();
        assertEquals(View.VISIBLE, v(R.id.iv_talent_2).getVisibility());
        v(R.id.cl_restart).performClick();
        // Restarting adds one retry and keeps the selected talent's id as the extra for the next
        // draw.
        assertEquals(retries + 1, new LifeViewModel().getRetryCount());
        assertEquals(String.valueOf(three.get(1).getTalent().getId()), life().getExtra());
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is started in a new task with the old one cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(act.isFinishing());
    }

    @Test
    public void achievementsScreen() {
        life().loadConfigs();
        restartLife();
        life().buildTrajectory();
        PropertyManager pm = life().getPropertyManager();
        new LifeViewModel().addRetryCount(); // also unlocks 再来一次 (END)
        new LifeViewModel().addRetryCount();
        pm.addRecord("ACHV", "4"); // the hidden 天之骄子
        open(AchievementFragment.class);
        // The two retries added above.
        assertEquals("已重开2次", text(R.id.tv_title1));
        assertEquals("成就达成3个", text(R.id.tv_title2)); // 初来乍到, 再来一次, 天之骄子
        // Seen events and talents, from the REVT and RTLT records, as floored percentages of all
        // events and talents.
        assertEquals(percent(NumberParser.parseInt(pm.getValue("REVT")), life().getEventManager().getEventCount()), text(R.id.tv_content3));
        assertEquals(percent(NumberParser.parseInt(pm.getValue("RTLT")), life().getTalentCount()), text(R.id.tv_content4));

        RecyclerView rv = (RecyclerView) v(R.id.recycler_view);
        List<AchievementBean> list = life().getAchievements();
        // Positions in the achievement list of id 4, reached through the ACHV record, and of id 5,
        // not reached.
        int reached = -1, hidden = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAchievementId() == 4) reached = i;
            if (list.get(i).getAchievementId() == 5) hidden = i;
        }
        layout(rv);
        assertEquals("天之骄子", title(rv, reached));
        // An unreached hidden achievement shows ??? instead of its title.
        assertEquals("???", title(rv, hidden));

        v(R.id.tv_ranking).performClick();
        assertEquals("别卷了，没有排行榜！", toast());
    }

    private void open(Class<?> fragment) {
        // Ads are off while the screen is built; startScreen turns them on afterwards.
        ads(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleActivity.class)
                .putExtra("fragmentName", fragment.getName());
        mController = Robolectric.buildActivity(ModuleActivity.class, intent).setup();
        // Idles so work the fragment posts during setup runs before views are read.
        shadowOf(Looper.getMainLooper()).idle();
        act = mController.get();
    }

    private static LifeManager life() {
        // The LifeManager singleton that every test shares.
        return LifeManager.instance.getInstance();
    }

    private static void ads(boolean on) {
        // adEnabled is kept false; only debugMode follows the argument.
        AdSwitch.instance.setAdEnabled(false);
        AdSwitch.instance.setDebugMode(on);
    }

    private static void restartLife() {
        HashMap<String, Object> start = new HashMap<>();
        // CHR, INT, STR and MNY start at 5 each; the TLT list is a mutable copy of TALENTS.
        for (String key : new String[]{"CHR", "INT", "STR", "MNY"}) start.put(key, 5);
        start.put("TLT", new ArrayList<>(Arrays.asList(TALENTS)));
        life().restart(start);
    }

    private static String percent(int count, int total) {
        // Rounds down: for example, 3 of 7 is 42.857, which gives "42%".
        return (int) Math.floor(count * 100.0 / total) + "%";
    }

    private static ArrayList<TalentItem> pickThree() {
        ArrayList<TalentItem> three = new ArrayList<>();
        for (String id : TALENTS) three.add(new TalentItem(life().getTalentManager().getTalent(id)));
        life().getTalentManager().setTalentList(three);
        return three;
    }

    private Intent next() {
        Intent last = null;
        // Drains the queue of started activities and keeps the last one, failing if there is none.
        for (Intent i; (i = shadowOf(act).getNextStartedActivity()) != null; ) last = i;
        assertNotNull(last);
        return last;
    }

    /**
     * Checks the click started a ModuleActivity for the given fragment, without opening it.
     */
    private void assertOpens(Class<?> fragment, int clicked) {
        v(clicked).performClick();
        Intent intent = next();
        assertEquals(ModuleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(fragment.getName(), intent.getStringExtra("fragmentName"));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private View v(int id) {
        return act.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private View row(int index, int id) {
        // The four property rows are children 0 to 3 of ll_property_set.
        return ((ViewGroup) v(R.id.ll_property_set)).getChildAt(index).findViewById(id);
    }

    private int value(int index) {
        return Integer.parseInt(((TextView) row(index, R.id.tv_property_value)).getText().toString());
    }

    /** Lays a list out tall enough to hold every row. */
    private static void layout(View view) {
        // 30000 px exactly in both directions, so every row gets laid out and
        // findViewHolderForAdapterPosition finds its holder.
        int spec = View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, 30000, 30000);
    }

    private static String title(RecyclerView rv, int position) {
        Object holder = rv.findViewHolderForAdapterPosition(position);
        // Casts to the achievement row holder, so the position must already be laid out.
        return ((AchievementAdapter.AchievementViewHolder) holder).titleView.getText().toString();
    }

    private static ChooseTalentAdapter.TalentViewHolder talent(RecyclerView rv, int position) {
        // Lays out again on each call, since clicks may change the list before the holder is read.
        layout(rv);
        return (ChooseTalentAdapter.TalentViewHolder) rv.findViewHolderForAdapterPosition(position);
    }
}
