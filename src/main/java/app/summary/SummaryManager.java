/*
 * Maps a category code and a numeric value to the tier that value reaches. summaryData holds, for
 * each code, a list of SummaryBean thresholds in ascending order, each with a label and a grade
 * from 0 to 3. The shared SummaryLookup searches that list from the top down. The table is static
 * and shared by every caller, so a description set on one bean through setDesc is seen by later
 * lookups too.
 */
package app.summary;

import android.util.Log;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class SummaryManager {
    /**
     * Stateless search helper over summaryData.
     */
    public static final SummaryLookup companion = new SummaryLookup(null);
    /**
     * Each list must stay sorted by ascending min with a min-0 entry first. findSummary takes the
     * first bean from the end whose min the value reaches, so a bean out of order could hide a
     * higher tier, and it treats min 0 as a catch-all. Every bean is built with mask 8, so desc
     * starts null. INT, STR and AGE add tiers beyond 11; for example, INT reaches up to 501 and
     * STR up to 2001.
     */
    public static final HashMap<String, ArrayList<SummaryBean>> summaryData = MapsKt.hashMapOf(
            new Pair("CHR",
                    CollectionsKt.arrayListOf(
                            new SummaryBean[]{
                                    new SummaryBean(0, "地狱", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(1, "折磨", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(2, "不佳", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(4, "普通", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(7, "优秀", 1, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(9, "罕见", 2, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(11, "逆天", 3, (String) null, 8, (DefaultConstructorMarker) null)
                            }
                    )
            ),
            new Pair("MNY",
                    CollectionsKt.arrayListOf(
                            new SummaryBean[]{
                                    new SummaryBean(0, "地狱", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(1, "折磨", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(2, "不佳", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(4, "普通", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(7, "优秀", 1, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(9, "罕见", 2, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(11, "逆天", 3, (String) null, 8, (DefaultConstructorMarker) null)
                            }
                    )
            ),
            new Pair("SPR",
                    CollectionsKt.arrayListOf(
                            new SummaryBean[]{
                                    new SummaryBean(0, "地狱", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(1, "折磨", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(2, "不佳", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(4, "普通", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(7, "优秀", 1, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(9, "罕见", 2, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(11, "逆天", 3, (String) null, 8, (DefaultConstructorMarker) null)
                            }
                    )
            ),
            new Pair("INT",
                    CollectionsKt.arrayListOf(
                            new SummaryBean[]{
                                    new SummaryBean(0, "地狱", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(1, "折磨", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(2, "不佳", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(4, "普通", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(7, "优秀", 1, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(9, "罕见", 2, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(11, "逆天", 3, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(21, "识海", 3, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(131, "元神", 3, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(501, "仙魂", 3, (String) null, 8, (DefaultConstructorMarker) null)
                            }
                    )
            ),
            new Pair("STR",
                    CollectionsKt.arrayListOf(
                            new SummaryBean[]{
                                    new SummaryBean(0, "地狱", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(1, "折磨", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(2, "不佳", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(4, "普通", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(7, "优秀", 1, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(9, "罕见", 2, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(11, "逆天", 3, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(21, "凝气", 3, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(101, "筑基", 3, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(401, "金丹", 3, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(1001, "元婴", 3, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(2001, "仙体", 3, (String) null, 8, (DefaultConstructorMarker) null)
                            }
                    )
            ),
            new Pair("AGE",
                    CollectionsKt.arrayListOf(
                            new SummaryBean[]{
                                    new SummaryBean(0, "胎死腹中", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(1, "早夭", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(10, "少年", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(18, "盛年", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(40, "中年", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(60, "花甲", 1, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(70, "古稀", 1, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(80, "杖朝", 2, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(90, "南山", 2, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(95, "不老", 3, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(100, "修仙", 3, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(500, "仙寿", 3, (String) null, 8, (DefaultConstructorMarker) null)
                            }
                    )
            ),
            new Pair("SUM",
                    CollectionsKt.arrayListOf(
                            new SummaryBean[]{
                                    new SummaryBean(0, "地狱", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(41, "折磨", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(50, "不佳", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(60, "普通", 0, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(80, "优秀", 1, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(100, "罕见", 2, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(110, "逆天", 3, (String) null, 8, (DefaultConstructorMarker) null),
                                    new SummaryBean(120, "传说", 3, (String) null, 8, (DefaultConstructorMarker) null)
                            }
                    )
            )
    );

    /**
     * Returns the static map itself, so changes made through it affect every later lookup.
     */
    public static final HashMap getSummaryData() {
        return summaryData;
    }

    public static final class SummaryLookup {
        public SummaryLookup() {
        }

        public SummaryLookup(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Walks the list for type from the last bean down and returns the first bean whose min is
         * 0 or not above value. With CHR and value 8, min 11 and min 9 fail and min 7 matches,
         * returning the grade-1 bean. With AGE and 99, it skips 500 and 100 and stops at 95, grade
         * 3. An unknown type makes checkNotNull throw.
         */
        public final SummaryBean findSummary(String type, int value) {
            Intrinsics.checkNotNullParameter(type, "type");

            Object beans = SummaryManager.getSummaryData().get(type);
            Intrinsics.checkNotNull(beans);
            int length = ((ArrayList) beans).size();
            Log.d("SummaryManager::", "type: " + type + ", value: " + value);

            SummaryBean summary;
            // walk from the highest threshold down to the first one reached
            while (true) {
                // length counts the beans not yet checked; index is the next one to test.
                int index = length - 1;
                // For every list in summaryData the min-0 bean at index 0 ends the loop first, so
                // this null return is not reached with the table as built.
                if (length < 0) {
                    return null;
                }
                Object current = SummaryManager.getSummaryData().get(type);
                Intrinsics.checkNotNull(current);
                Object item = ((ArrayList) current).get(index);
                Intrinsics.checkNotNullExpressionValue(item, "mSummaryData[type]!![length]");
                summary = (SummaryBean) item;
                // The min-0 test lets the first bean match any value, including negatives; SUM
                // with 40, for example, falls past 41 and lands on the first entry.
                if (summary.getMin() == 0 || value >= summary.getMin()) {
                    break;
                }
                length = index;
            }
            return summary;
        }
    }
}
