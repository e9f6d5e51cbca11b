/*
 * Holds one tier of a summary scale: the lowest value that reaches it, its label, a grade and an
 * optional description. Every field except desc is fixed at construction. equals and hashCode
 * compare all four fields, so setDesc changes a bean's equality and hash.
 */
package app.summary;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SummaryBean {
    public final int grade;
    public String desc;
    public final String judge;
    /**
     * The lowest value that reaches this tier; SummaryManager treats 0 as matching any value.
     */
    public final int min;

    public SummaryBean(int min, String judge, int grade, String desc) {
        Intrinsics.checkNotNullParameter(judge, "judge");
        this.min = min;
        this.judge = judge;
        this.grade = grade;
        this.desc = desc;
    }

    public final String getDesc() {
        return desc;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SummaryBean) {
                SummaryBean bean = (SummaryBean) other;
                if (this.min == bean.min && Intrinsics.areEqual(this.judge, bean.judge) && this.grade == bean.grade && Intrinsics.areEqual(this.desc, bean.desc)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ((this.min * 31 + (this.judge != null ? this.judge.hashCode() : 0)) * 31 + this.grade) * 31 + (this.desc != null ? this.desc.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SummaryBean(min=");
        builder.append(this.min);
        builder.append(", judge=");
        builder.append(this.judge);
        builder.append(", grade=");
        builder.append(this.grade);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(")");
        return builder.toString();
    }

    public final int getGrade() {
        return this.grade;
    }

    public final String getJudge() {
        return this.judge;
    }

    public final int getMin() {
        return this.min;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Defaulting constructor: bit 8 of mask drops the given desc and uses null instead, so mask 8
     * with any desc gives null; other bits have no effect.
     */
    public SummaryBean(int min, String judge, int grade, String desc, int mask, DefaultConstructorMarker marker) {
        this(min, judge, grade, (mask & 8) != 0 ? null : desc);
    }
}
