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
     * Maps a count to a grade from 0 to 3, with inclusive lower bounds per type. For example, 75
     * gives talent 2, event 3 and achievement 2. Any other type gives 0.
     */
    public final int getGrade(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "type");
        switch (str) {
            case "talent":
                if (i >= 90) {
                    return 3;
                }
                if (i >= 60) {
                    return 2;
                }
                return i >= 30 ? 1 : 0;
            case "event":
                if (i >= 60) {
                    return 3;
                }
                if (i >= 40) {
                    return 2;
                }
                return i >= 20 ? 1 : 0;
            // "TIMES" and "achievement" share the same thresholds here, though getRateMap treats
            // them differently.
            case "TIMES":
            case "achievement":
                if (i >= 100) {
                    return 3;
                }
                if (i >= 50) {
                    return 2;
                }
                return i >= 10 ? 1 : 0;
            default:
                return 0;
        }
    }

    /**
     * Returns a one-entry map of {grade: multiplier}. "achievement" boosts grade 3 and "TIMES"
     * boosts grade 2, with the multiplier rising from 1 to 6 as i grows; for example, i=55 gives
     * 4. Any other type returns an empty map.
     */
    public final HashMap<Integer, Integer> getRateMap(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "type");
        // The hash comparison only chooses the branch. equals decides, so any other string falls
        // through to the empty map.
        int hashCode = str.hashCode();
        if (hashCode != 79826726) {
            if (hashCode == 1747619631 && str.equals("achievement")) {
                if (i >= 100) {
                    return MapsKt.hashMapOf(new Pair<>(3, 6));
                } else if (i >= 70) {
                    return MapsKt.hashMapOf(new Pair<>(3, 5));
                } else if (i >= 50) {
                    return MapsKt.hashMapOf(new Pair<>(3, 4));
                } else if (i >= 30) {
                    return MapsKt.hashMapOf(new Pair<>(3, 3));
                } else if (i >= 10) {
                    return MapsKt.hashMapOf(new Pair<>(3, 2));
                } else {
                    return MapsKt.hashMapOf(new Pair<>(3, 1));
                }
            }
        } else if (str.equals("TIMES")) {
            if (i >= 100) {
                return MapsKt.hashMapOf(new Pair<>(2, 6));
            } else if (i >= 70) {
                return MapsKt.hashMapOf(new Pair<>(2, 5));
            } else if (i >= 50) {
                return MapsKt.hashMapOf(new Pair<>(2, 4));
            } else if (i >= 30) {
                return MapsKt.hashMapOf(new Pair<>(2, 3));
            } else if (i >= 10) {
                return MapsKt.hashMapOf(new Pair<>(2, 2));
            } else {
                return MapsKt.hashMapOf(new Pair<>(2, 1));
            }
        }
        return new HashMap<>();
    }

    /**
     * Expects type "achievement" or "TIMES", the only types with a non-empty rate map. Example:
     * ("achievement", 55) yields grade 3 with multiplier 4.
     */
    public final String getRateText(String str, int i) {
        String str2;
        Intrinsics.checkNotNullParameter(str, "type");
        String str3 = "";
        HashMap<Integer, Integer> rateMap = getRateMap(str, i);
        Set<Integer> keySet = rateMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "rate.keys");
        Integer num = (Integer) CollectionsKt.toList((Iterable) keySet).get(0);
        // Grades 0 to 3 map to white, blue, purple and orange colour names. Any other key leaves
        // the colour empty.
        if (num != null && num.intValue() == 0) {
            str2 = "白色";
        } else if (num != null && num.intValue() == 1) {
            str2 = "蓝色";
        } else if (num != null && num.intValue() == 2) {
            str2 = "紫色";
        } else if (num != null && num.intValue() == 3) {
            str2 = "橙色";
        } else {
            str2 = "";
        }
        Collection<Integer> values = rateMap.values();
        Intrinsics.checkNotNullExpressionValue(values, "rate.values");
        Integer num2 = (Integer) CollectionsKt.toList((Iterable) values).get(0);
        // Multiplier 1 reads as "unchanged" and 2 to 6 as N-fold. Values outside 1 to 6 leave this
        // part empty.
        if (num2 != null && num2.intValue() == 1) {
            str3 = "不变";
        } else if (num2 != null && num2.intValue() == 2) {
            str3 = "翻倍";
        } else if (num2 != null && num2.intValue() == 3) {
            str3 = "三倍";
        } else if (num2 != null && num2.intValue() == 4) {
            str3 = "四倍";
        } else if (num2 != null && num2.intValue() == 5) {
            str3 = "五倍";
        } else if (num2 != null && num2.intValue() == 6) {
            str3 = "六倍";
        }
        return "抽到" + str2 + "概率" + str3;
    }

    /**
     * Grades outside 0 to 3 leave the view's current background as it was.
     */
    public final void setGradeBackground(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (i == 0) {
            view.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.shape_achievement_grade0, null));
        } else if (i == 1) {
            view.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.shape_achievement_grade1, null));
        } else if (i == 2) {
            view.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.shape_achievement_grade2, null));
        } else if (i == 3) {
            view.setBackground(ResourcesCompat.getDrawable(view.getResources(), R.drawable.shape_achievement_grade3, null));
        }
    }
}
