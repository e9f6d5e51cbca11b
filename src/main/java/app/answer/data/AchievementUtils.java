/*
 * Maps achievement progress counts to grades and probability bonuses, and paints grade
 * backgrounds. getGrade turns a count of one kind into a grade from 0 to 3 using per-kind
 * thresholds. getRateMap turns a count into a one-entry map from grade to multiplier. getRateText
 * renders that map as a short phrase built from a color word for the grade and a word for the
 * multiplier. setGradeBackground picks one of four drawables by grade. The class holds no state
 * and is used through its static instance.
 */
package app.answer.data;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.svkj.ddyyz.R;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public final class AchievementUtils {
    public static final AchievementUtils instance = new AchievementUtils();

    /**
     * Thresholds differ by type: talent uses 30/60/90, event uses 20/40/60, and TIMES and
     * achievement share 10/50/100, each giving grades 1/2/3. Below the lowest threshold, or for an
     * unknown type, the grade is 0. For example, talent with count 65 gives 2, while event with 65
     * gives 3.
     */
    public final int getGrade(String type, int count) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case "talent":
                if (count >= 90) {
                    return 3;
                }
                if (count >= 60) {
                    return 2;
                }
                return count >= 30 ? 1 : 0;
            case "event":
                if (count >= 60) {
                    return 3;
                }
                if (count >= 40) {
                    return 2;
                }
                return count >= 20 ? 1 : 0;
            case "TIMES":
            case "achievement":
                if (count >= 100) {
                    return 3;
                }
                if (count >= 50) {
                    return 2;
                }
                return count >= 10 ? 1 : 0;
            default:
                return 0;
        }
    }

    /**
     * Returns a one-entry map of {grade: multiplier}. "achievement" boosts grade 3 and "TIMES"
     * boosts grade 2, with the multiplier rising from 1 to 6 as count grows; for example,
     * count=55 gives 4. Any other type returns an empty map.
     */
    public final HashMap<Integer, Integer> getRateMap(String type, int count) {
        Intrinsics.checkNotNullParameter(type, "type");
        int hashCode = type.hashCode();
        // Tests the string's hash first and then confirms with equals, so a different string that
        // shares a hash still ends at the empty map.
        if (hashCode != 79826726) {
            if (hashCode == 1747619631 && type.equals("achievement")) {
                // Counts below 10, including zero and negatives, still return multiplier 1 rather
                // than an empty map.
                if (count >= 100) {
                    return MapsKt.hashMapOf(new Pair<>(3, 6));
                } else if (count >= 70) {
                    return MapsKt.hashMapOf(new Pair<>(3, 5));
                } else if (count >= 50) {
                    return MapsKt.hashMapOf(new Pair<>(3, 4));
                } else if (count >= 30) {
                    return MapsKt.hashMapOf(new Pair<>(3, 3));
                } else if (count >= 10) {
                    return MapsKt.hashMapOf(new Pair<>(3, 2));
                } else {
                    return MapsKt.hashMapOf(new Pair<>(3, 1));
                }
            }
        } else if (type.equals("TIMES")) {
            if (count >= 100) {
                return MapsKt.hashMapOf(new Pair<>(2, 6));
            } else if (count >= 70) {
                return MapsKt.hashMapOf(new Pair<>(2, 5));
            } else if (count >= 50) {
                return MapsKt.hashMapOf(new Pair<>(2, 4));
            } else if (count >= 30) {
                return MapsKt.hashMapOf(new Pair<>(2, 3));
            } else if (count >= 10) {
                return MapsKt.hashMapOf(new Pair<>(2, 2));
            } else {
                return MapsKt.hashMapOf(new Pair<>(2, 1));
            }
        }
        // Reached for any type other than achievement or TIMES.
        return new HashMap<>();
    }

    public final String getRateText(String type, int count) {
        String colorName;
        Intrinsics.checkNotNullParameter(type, "type");
        String rateText = "";
        HashMap<Integer, Integer> rateMap = getRateMap(type, count);
        Set<Integer> keySet = rateMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "rate.keys");
        // Only achievement and TIMES produce a non-empty map. The get(0) calls here and below need
        // one entry, so no other type may be passed.
        Integer grade = CollectionsKt.toList(keySet).get(0);
        // getRateMap only ever returns grade 2 or 3, so only those two branches are reached from
        // here.
        if (grade != null && grade.intValue() == 0) {
            colorName = "白色";
        } else if (grade != null && grade.intValue() == 1) {
            colorName = "蓝色";
        } else if (grade != null && grade.intValue() == 2) {
            colorName = "紫色";
        } else if (grade != null && grade.intValue() == 3) {
            colorName = "橙色";
        } else {
            colorName = "";
        }
        Collection<Integer> values = rateMap.values();
        Intrinsics.checkNotNullExpressionValue(values, "rate.values");
        Integer multiplier = CollectionsKt.toList(values).get(0);
        // A multiplier outside 1 to 6 leaves the phrase empty, but getRateMap stays within that
        // range.
        if (multiplier != null && multiplier.intValue() == 1) {
            rateText = "不变";
        } else if (multiplier != null && multiplier.intValue() == 2) {
            rateText = "翻倍";
        } else if (multiplier != null && multiplier.intValue() == 3) {
            rateText = "三倍";
        } else if (multiplier != null && multiplier.intValue() == 4) {
            rateText = "四倍";
        } else if (multiplier != null && multiplier.intValue() == 5) {
            rateText = "五倍";
        } else if (multiplier != null && multiplier.intValue() == 6) {
            rateText = "六倍";
        }
        // For example, achievement with count 55 gives grade 3 and multiplier 4, so the text pairs
        // the grade-3 color word with the four-times word.
        return "抽到" + colorName + "概率" + rateText;
    }

    public final void setGradeBackground(View view, int grade) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Grades outside 0 to 3 leave the view's current background unchanged.
        if (grade == 0) {
            // Passing a null theme resolves the drawable without theme attributes.
            view.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.shape_achievement_grade0, null));
        } else if (grade == 1) {
            view.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.shape_achievement_grade1, null));
        } else if (grade == 2) {
            view.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.shape_achievement_grade2, null));
        } else if (grade == 3) {
            view.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.shape_achievement_grade3, null));
        }
    }
}
