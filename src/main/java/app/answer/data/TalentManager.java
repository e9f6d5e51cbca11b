/*
 * Keeps the catalogue of talents, keyed by id string, and draws random talent choices from it.
 * initialize must run first: it turns each raw entry into an AchievementItem through the shared
 * TalentParser and fills talentData, which findTalent, getTalent, getTalentCount and
 * makeRandomTalentList all read. makeRandomTalentList raises the base grade rates with bonuses
 * from two rate maps and groups the talents by grade. It then calls rollGrade for each slot to
 * pick a grade and a random talent within it. A separate talentList holds TalentItem wrappers set
 * through setTalentList, and sumTalentValues totals their weights.
 */
package app.answer.data;

import android.util.Log;

import app.summary.TalentItem;
import app.life.core.util.ext.NumberParser;

import com.google.gson.internal.LinkedTreeMap;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TalentManager {
    /**
     * Shared stateless parser that initialize uses for every raw entry.
     */
    public static final TalentParser companion = new TalentParser(null);
    /**
     * Filled only by initialize; keys are the raw map's keys, matched as strings by findTalent,
     * getTalent and the extra id in makeRandomTalentList.
     */
    public LinkedTreeMap<String, AchievementItem> talentData = new LinkedTreeMap();
    /**
     * Final, so setTalentList refills this same list and callers holding the reference from
     * getTalentList see the new contents.
     */
    public final ArrayList<TalentItem> talentList = new ArrayList();

    public static final class TalentParser {
        public TalentParser() {
        }

        public TalentParser(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads each field of one raw entry through LifeManager; NumberParser turns id, grade and
         * status into ints, and the condition string is both stored and passed to ConditionManager
         * to derive the age-width value.
         */
        public final AchievementItem parseTalent(Object data) {
            Intrinsics.checkNotNullParameter(data, "value");
            String condition = LifeManager.instance.getString("condition", data);
            return new AchievementItem(NumberParser.parseInt(LifeManager.instance.getString("id", data)), NumberParser.parseInt(LifeManager.instance.getString("grade", data)), LifeManager.instance.getString("name", data), LifeManager.instance.getString("description", data), condition, LifeManager.instance.getMap("effect", data), ConditionManager.Companion.parseAgeWidth(condition), NumberParser.parseInt(LifeManager.instance.getString("status", data)));
        }
    }

    /**
     * Returns the talent only if its condition is empty or ConditionManager says it holds for the
     * given properties, otherwise null; an id absent from talentData makes checkNotNull throw
     * rather than return null.
     */
    public final AchievementItem findTalent(int talentId, PropertyManager propertyManager) {
        Intrinsics.checkNotNullParameter(propertyManager, "propertyManager");
        AchievementItem item = talentData.get(String.valueOf(talentId));
        Intrinsics.checkNotNull(item);
        Intrinsics.checkNotNullExpressionValue(item, "mTalentData[talentId.toString()]!!");
        boolean hasCondition = item.getCondition().length() > 0;

        if (!hasCondition) {
            return item;
        } else {
            if (ConditionManager.Companion.checkCondition(propertyManager, item.getCondition())) {
                return item;
            } else {
                return null;
            }
        }
    }

    /**
     * Adds the weight of each wrapped talent; an empty list gives 0.
     */
    public final int sumTalentValues() {
        Iterator iterator = talentList.iterator();

        int sum = 0;
        while (iterator.hasNext()) {
            TalentItem talentItem = (TalentItem) iterator.next();
            sum += talentItem.getTalent().getWeight();
        }

        return sum;
    }

    public final int getTalentCount() {
        Set keys = talentData.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "mTalentData.keys");
        return CollectionsKt.toList(keys).size();
    }

    /**
     * Unlike findTalent, applies no condition check; a missing id makes checkNotNull throw.
     */
    public final AchievementItem getTalent(String talentId) {
        Intrinsics.checkNotNullParameter(talentId, "talentId");
        AchievementItem item = talentData.get(talentId);
        Intrinsics.checkNotNull(item);
        return item;
    }

    public final ArrayList<TalentItem> getTalentList() {
        return talentList;
    }

    /**
     * Adds or overwrites one entry per key; keys already present but not in data are kept.
     */
    public final void initialize(LinkedTreeMap<String, Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Iterator iterator = data.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "value");
            this.talentData.put(key, companion.parseTalent(value));
        }

        Log.d("TalentsManager::", "init finish!!");
    }

    /**
     * Draws an integer from 0 to 999 and subtracts the rates for grades 3, 2 and 1 in turn,
     * returning the first grade that drives the remainder negative, else 0, so each rate is a
     * count out of 1000. With rate {1:101, 2:11, 3:2}: roll 1 gives 3, roll 12 gives 2 (12-2-11 =
     * -1), roll 113 gives 1, roll 114 gives 0. All three keys must be present or checkNotNull
     * throws.
     */
    public final int rollGrade(HashMap<Integer, Integer> rate) {
        double roll = Math.floor(Math.random() * 1000.0D);
        Integer gradeThreeRate = rate.get(3);
        Intrinsics.checkNotNull(gradeThreeRate);
        Intrinsics.checkNotNullExpressionValue(gradeThreeRate, "rate[3]!!");
        double remaining = roll - (double) gradeThreeRate.intValue();
        if (remaining < (double) 0) {
            return 3;
        } else {
            Integer gradeTwoRate = rate.get(2);
            Intrinsics.checkNotNull(gradeTwoRate);
            Intrinsics.checkNotNullExpressionValue(gradeTwoRate, "rate[2]!!");
            remaining -= (double) gradeTwoRate.intValue();
            if (remaining < (double) 0) {
                return 2;
            } else {
                Integer gradeOneRate = rate.get(1);
                Intrinsics.checkNotNull(gradeOneRate);
                Intrinsics.checkNotNullExpressionValue(gradeOneRate, "rate[1]!!");
                remaining -= (double) gradeOneRate.intValue();
                return remaining < (double) 0 ? 1 : 0;
            }
        }
    }

    /**
     * Builds ten talents. The talent whose id equals LifeManager's extra value, if one exists,
     * goes first. Every other slot is an independent draw, so the same talent may appear more than
     * once.
     */
    public final List<AchievementItem> makeRandomTalentList(int times, int achievement) {
        // Base rates are counts out of 1000 per grade; each grade's bonus starts at 1.
        HashMap rate = MapsKt.hashMapOf(new Pair(1, 100), new Pair(2, 10), new Pair(3, 1));
        HashMap bonus = MapsKt.hashMapOf(new Pair(1, 1), new Pair(2, 1), new Pair(3, 1));
        Map timesRate = AchievementUtils.instance.getRateMap("TIMES", times);
        Map achievementRate = AchievementUtils.instance.getRateMap("achievement", achievement);
        Iterator iterator = timesRate.entrySet().iterator();

        Map.Entry entry;
        Object key;
        Number current;
        int grade;
        AchievementItem generalTalent;
        // Each entry adds its value minus 1 to that grade's bonus, so a value of 1 changes
        // nothing; a key other than 1, 2 or 3 makes checkNotNull throw. With no entries in either
        // map the final rates are {1:101, 2:11, 3:2}.
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            key = entry.getKey();
            current = (Number) bonus.get(entry.getKey());
            Intrinsics.checkNotNull(current);
            bonus.put(key, current.intValue() + ((Number) entry.getValue()).intValue() - 1);
        }

        iterator = achievementRate.entrySet().iterator();

        // Bonuses from both maps add up: values 3 and 2 for grade 2 give 1+2+1 = 4, so that
        // grade's rate becomes 10+4 = 14.
        while (iterator.hasNext()) {
            entry = (Map.Entry) iterator.next();
            key = entry.getKey();
            current = (Number) bonus.get(entry.getKey());
            Intrinsics.checkNotNull(current);
            bonus.put(key, current.intValue() + ((Number) entry.getValue()).intValue() - 1);
        }

        String generalTalentId;
        for (Map.Entry bonusEntry : (Set<Map.Entry>) bonus.entrySet()) {
            Number base = (Number) rate.get(bonusEntry.getKey());
            Intrinsics.checkNotNull(base);
            rate.put(bonusEntry.getKey(), base.intValue() + ((Number) bonusEntry.getValue()).intValue());
        }

        // Groups the talents into one list per grade, keyed by the Integer grade, and records the
        // extra-id talent during the same scan.
        LinkedTreeMap talentsByGrade = new LinkedTreeMap();
        generalTalent = null;
        generalTalentId = LifeManager.instance.getInstance().getExtra();
        Iterator talentIterator = talentData.entrySet().iterator();

        while (talentIterator.hasNext()) {
            Map.Entry talentEntry = (Map.Entry) talentIterator.next();
            grade = ((AchievementItem) talentEntry.getValue()).getGrade();
            if (talentsByGrade.containsKey(grade)) {
                ArrayList gradeTalents = (ArrayList) talentsByGrade.get(grade);
                Intrinsics.checkNotNull(gradeTalents);
                gradeTalents.add((AchievementItem) talentEntry.getValue());
            } else {
                Intrinsics.checkNotNullExpressionValue(talentEntry.getValue(), "it.value");
                talentsByGrade.put(grade, CollectionsKt.arrayListOf(new AchievementItem[]{(AchievementItem) talentEntry.getValue()}));
            }

            if (Intrinsics.areEqual(talentEntry.getKey(), generalTalentId)) {
                generalTalent = (AchievementItem) talentEntry.getValue();
            }
        }

        List result = new ArrayList();
        byte index = 1;

        while (true) {
            if (index > 10) {
                return result;
            }

            // Slot 1 is reserved for the extra-id talent only when it was found; otherwise slot 1
            // is drawn like the rest.
            if (generalTalent != null && index == 1) {
                Intrinsics.checkNotNull(generalTalent);
                result.add(generalTalent);
            } else {
                int rolledGrade = rollGrade(rate);

                // fall back to lower grades until one has talents
                while (true) {
                    // A rolled grade that no talent has makes checkNotNull throw here.
                    ArrayList gradeList = (ArrayList) talentsByGrade.get(rolledGrade);
                    Intrinsics.checkNotNull(gradeList);
                    if (gradeList.size() != 0) {
                        break;
                    }

                    --rolledGrade;
                }

                Log.d("TalentsManager::", "makeRandomTalentList: rate: " + rate + ", grade: " + rolledGrade);
                ArrayList sizeList = (ArrayList) talentsByGrade.get(rolledGrade);
                Intrinsics.checkNotNull(sizeList);
                int size = sizeList.size();
                // floor(random * size) lies in 0..size-1, and the modulo keeps the index in that
                // range; size 4, for example, gives 0 to 3.
                double position = Math.floor(Math.random() * (double) size);
                position %= size;
                ArrayList pickList = (ArrayList) talentsByGrade.get(rolledGrade);
                Intrinsics.checkNotNull(pickList);
                result.add(pickList.get((int) position));
            }

            ++index;
        }
    }

    /**
     * Replaces the contents in place and keeps the same list object.
     */
    public final void setTalentList(ArrayList<TalentItem> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        talentList.clear();
        talentList.addAll(data);
    }
}
