/*
 * Holds one achievement's definition as read from config (id, name, description, grade, condition
 * text, hide value and opportunity key) together with whether the player has achieved it.
 * AchievementManager first builds these with isAchieved forced to false. Each time it lists
 * achievements, it makes fresh copies with isAchieved set from stored records. Value equality
 * covers all eight fields.
 */
package app.answer.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AchievementBean {
    public final String condition;
    public final String desc;
    public final int grade;
    public final int hide;
    public final int achievementId;
    /**
     * The only mutable field. Because equals and hashCode both read it, changing it on a bean
     * already held in a HashSet or used as a HashMap key leaves that bean filed under its old
     * hash.
     */
    public boolean isAchieved;
    public final String name;
    public final String opportunity;

    /**
     * name, desc, condition and opportunity must be non-null. Intrinsics.checkNotNullParameter
     * throws on a null before any field is assigned.
     */
    public AchievementBean(int achievementId, String name, String desc, int grade, String condition, int hide, String opportunity, boolean isAchieved) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(opportunity, "opportunity");
        this.achievementId = achievementId;
        this.name = name;
        this.desc = desc;
        this.grade = grade;
        this.condition = condition;
        this.hide = hide;
        this.opportunity = opportunity;
        this.isAchieved = isAchieved;
    }

    public final String getCondition() {
        return this.condition;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final int getGrade() {
        return this.grade;
    }

    public final int getHide() {
        return this.hide;
    }

    public final int getAchievementId() {
        return this.achievementId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getOpportunity() {
        return this.opportunity;
    }

    public final boolean isAchieved() {
        return this.isAchieved;
    }

    // Default-argument constructor: bit 0x80 of the mask makes isAchieved false.
    public AchievementBean(int achievementId, String name, String desc, int grade, String condition, int hide, String opportunity, boolean isAchieved, int mask, DefaultConstructorMarker marker) {
        // parseBean passes 128, so beans parsed from config always start unachieved whatever
        // isAchieved is.
        this(achievementId, name, desc, grade, condition, hide, opportunity, (mask & 128) != 0 ? false : isAchieved);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise all eight fields must match, with
        // strings compared by Intrinsics.areEqual, which treats two nulls as equal.
        if (this != obj) {
            if (obj instanceof AchievementBean) {
                AchievementBean achievementBean = (AchievementBean) obj;
                return this.achievementId == achievementBean.achievementId && Intrinsics.areEqual(this.name, achievementBean.name) && Intrinsics.areEqual(this.desc, achievementBean.desc) && this.grade == achievementBean.grade && Intrinsics.areEqual(this.condition, achievementBean.condition) && this.hide == achievementBean.hide && Intrinsics.areEqual(this.opportunity, achievementBean.opportunity) && this.isAchieved == achievementBean.isAchieved;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields that equals reads into the usual multiply-by-31 chain, so
        // equal beans hash alike, and int overflow simply wraps. isAchieved adds 1 or 0 at the
        // end, so two beans that differ only in that flag have hashes exactly 1 apart.
        int idHash = this.achievementId * 31;
        int nameHash = (idHash + (this.name != null ? this.name.hashCode() : 0)) * 31;
        int gradeHash = (((nameHash + (this.desc != null ? this.desc.hashCode() : 0)) * 31) + this.grade) * 31;
        int hideHash = (((gradeHash + (this.condition != null ? this.condition.hashCode() : 0)) * 31) + this.hide) * 31;
        int opportunityHash = (hideHash + (this.opportunity != null ? this.opportunity.hashCode() : 0)) * 31;
        return opportunityHash + (this.isAchieved ? 1 : 0);
    }

    @Override
    public String toString() {
        // The id field is printed under the label id= rather than achievementId=.
        return "AchievementBean(id=" + this.achievementId + ", name=" + this.name + ", desc=" + this.desc + ", grade=" + this.grade + ", condition=" + this.condition + ", hide=" + this.hide + ", opportunity=" + this.opportunity + ", isAchieved=" + this.isAchieved + ")";
    }
}
