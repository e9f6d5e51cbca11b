/*
 * Keeps the table of achievement definitions loaded from config and decides which of them the
 * player has unlocked. init parses each config entry into an AchievementBean and stores it under
 * its config key. buildAchievementList copies every stored bean, with isAchieved taken from the
 * "ACHV" records in a PropertyManager. unlockForOpportunity is the trigger path: it takes the
 * still-locked achievements tied to one opportunity and checks each condition through
 * ConditionManager. For each one that passes, it appends an "ACHV" record and posts a toast. init
 * must run before any lookup, because getAchievement throws on unknown ids.
 */
package app.answer.data;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import app.life.core.util.ext.NumberParser;

import com.belranex.answer.AnswerApplication;

import com.google.gson.internal.LinkedTreeMap;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AchievementManager {
    public static final AchievementCompanion Companion = new AchievementCompanion(null);
    /**
     * Keyed by the config key, but lookups use String.valueOf(achievementId), so each key must
     * read the same as its bean's id. Insertion order sets the order of buildAchievementList.
     */
    public final LinkedHashMap<String, AchievementBean> achievements = new LinkedHashMap<>();

    public final void unlockForOpportunity(String opportunity, PropertyManager propertyManager) {
        Intrinsics.checkNotNullParameter(opportunity, "opportunity");
        Intrinsics.checkNotNullParameter(propertyManager, "propertyManager");
        // Works on copies built once at the start, so the locked test reflects the records as they
        // stood when this call began. Records added by the loop below are not re-read.
        ArrayList<AchievementBean> locked = new ArrayList<>();
        for (AchievementBean achievementBean : buildAchievementList(propertyManager)) {
            if (!achievementBean.isAchieved()) {
                locked.add(achievementBean);
            }
        }
        ArrayList<AchievementBean> matching = new ArrayList<>();
        for (AchievementBean achievementBean : locked) {
            if (Intrinsics.areEqual(achievementBean.getOpportunity(), opportunity)) {
                matching.add(achievementBean);
            }
        }
        ArrayList<AchievementBean> reached = new ArrayList<>();
        for (AchievementBean achievementBean : matching) {
            if (isConditionMet(String.valueOf(achievementBean.getAchievementId()), propertyManager)) {
                reached.add(achievementBean);
            }
        }
        for (AchievementBean achievementBean : reached) {
            // Records the id as text, which is what isUnlocked compares against the part of each
            // record before its first comma.
            propertyManager.addRecord("ACHV", String.valueOf(achievementBean.getAchievementId()));
            // Unlocks also happen on the debug screen's thread; a toast needs the main looper.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AnswerApplication.Companion.getContext(), "解锁成就「" + achievementBean.getName() + "」!", Toast.LENGTH_SHORT).show());
        }
    }

    public final boolean isConditionMet(String achievementId, PropertyManager propertyManager) {
        Intrinsics.checkNotNullParameter(achievementId, "achievementId");
        Intrinsics.checkNotNullParameter(propertyManager, "propertyManager");
        return ConditionManager.Companion.checkCondition(propertyManager, getAchievement(achievementId).getCondition());
    }

    public final AchievementBean getAchievement(String achievementId) {
        Intrinsics.checkNotNullParameter(achievementId, "achievementId");
        AchievementBean achievementBean = this.achievements.get(achievementId);
        // Intrinsics.checkNotNull throws NullPointerException for an id with no stored bean, so
        // callers get either a non-null bean or an exception, never null.
        Intrinsics.checkNotNull(achievementBean);
        return achievementBean;
    }

    public final void init(LinkedTreeMap<String, Object> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Running init again adds or replaces entries by key and never removes existing ones.
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            Intrinsics.checkNotNullExpressionValue(key, "key");
            Intrinsics.checkNotNullExpressionValue(value, "value");
            this.achievements.put(key, AchievementCompanion.parse(Companion, value));
        }
        Log.d("AchievementManager::", "init finish!! " + this.achievements.keySet().size());
    }

    public final boolean isUnlocked(String achievementId, PropertyManager propertyManager) {
        Intrinsics.checkNotNullParameter(achievementId, "achievementId");
        Intrinsics.checkNotNullParameter(propertyManager, "propertyManager");
        // A null value, or anything other than an ArrayList, under "ACHV" counts as no records and
        // gives false.
        Object records = propertyManager.getValue("ACHV");
        if (records instanceof ArrayList) {
            // For example, a record "12,5" matches id "12" but not id "1", because the whole first
            // part must be equal.
            for (Object record : (Iterable) records) {
                // A record matches when its part before the first comma is the achievement id.
                if (Intrinsics.areEqual(StringsKt.split(record.toString(), new String[]{","}, false, 0).get(0), achievementId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final List<AchievementBean> buildAchievementList(PropertyManager propertyManager) {
        Intrinsics.checkNotNullParameter(propertyManager, "propertyManager");
        // Each call builds new beans rather than updating the stored ones, so the list is a
        // snapshot taken against the given PropertyManager. isUnlocked walks the whole record list
        // once per achievement.
        ArrayList<AchievementBean> list = new ArrayList<>(this.achievements.size());
        for (Map.Entry<String, AchievementBean> entry : this.achievements.entrySet()) {
            AchievementBean achievementBean = entry.getValue();
            list.add(new AchievementBean(achievementBean.getAchievementId(), achievementBean.getName(), achievementBean.getDesc(), achievementBean.getGrade(), achievementBean.getCondition(), achievementBean.getHide(), achievementBean.getOpportunity(), isUnlocked(String.valueOf(achievementBean.getAchievementId()), propertyManager)));
        }
        return list;
    }

    public static final class AchievementCompanion {
        public AchievementCompanion() {
        }

        public static final AchievementBean parse(AchievementCompanion companion, Object data) {
            return companion.parseBean(data);
        }

        public final AchievementBean parseBean(Object data) {
            // Reads id, grade and hide as strings and converts them with NumberParser.toInt. The
            // config field is named description but is stored as desc.
            return new AchievementBean(NumberParser.toInt(LifeManager.instance.getString("id", data)), LifeManager.instance.getString("name", data), LifeManager.instance.getString("description", data), NumberParser.toInt(LifeManager.instance.getString("grade", data)), LifeManager.instance.getString("condition", data), NumberParser.toInt(LifeManager.instance.getString("hide", data)), LifeManager.instance.getString("opportunity", data), false, 128, null);
        }

        public AchievementCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
