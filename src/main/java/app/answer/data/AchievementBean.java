package app.answer.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One achievement definition. isAchieved is the only non-final field, and
 * AchievementManager.buildAchievementList sets it per player.
 */
public final class AchievementBean {
    public final String condition;
    public final String desc;
    public final int grade;
    public final int hide;
    public final int achievementId;
    public boolean isAchieved;
    public final String name;
    public final String opportunity;

    /**
     * Argument order is id, name, desc, grade, condition, hide, opportunity, isAchieved. This
     * differs from AchievementItem's order.
     */
    public AchievementBean(int i, String str, String str2, int i2, String str3, int i3, String str4, boolean z) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "desc");
        Intrinsics.checkNotNullParameter(str3, "condition");
        Intrinsics.checkNotNullParameter(str4, "opportunity");
        this.achievementId = i;
        this.name = str;
        this.desc = str2;
        this.grade = i2;
        this.condition = str3;
        this.hide = i3;
        this.opportunity = str4;
        this.isAchieved = z;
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
    public AchievementBean(int i, String str, String str2, int i2, String str3, int i3, String str4, boolean z, int i4, DefaultConstructorMarker marker) {
        // parseBean passes 128, so beans parsed from config always start unachieved whatever z is.
        this(i, str, str2, i2, str3, i3, str4, (i4 & 128) != 0 ? false : z);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AchievementBean) {
                AchievementBean achievementBean = (AchievementBean) obj;
                // All eight fields are compared, including isAchieved. The same achievement in its
                // locked and unlocked states is therefore unequal.
                return this.achievementId == achievementBean.achievementId && Intrinsics.areEqual(this.name, achievementBean.name) && Intrinsics.areEqual(this.desc, achievementBean.desc) && this.grade == achievementBean.grade && Intrinsics.areEqual(this.condition, achievementBean.condition) && this.hide == achievementBean.hide && Intrinsics.areEqual(this.opportunity, achievementBean.opportunity) && this.isAchieved == achievementBean.isAchieved;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals compares them, ending with
        // 1 or 0 for isAchieved. Keep this in step with equals.
        int i = this.achievementId * 31;
        String str = this.name;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.desc;
        int hashCode2 = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + this.grade) * 31;
        String str3 = this.condition;
        int hashCode3 = (((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.hide) * 31;
        String str4 = this.opportunity;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        int i3 = this.isAchieved ? 1 : 0;
        return hashCode4 + i3;
    }

    @Override
    public String toString() {
        return "AchievementBean(id=" + this.achievementId + ", name=" + this.name + ", desc=" + this.desc + ", grade=" + this.grade + ", condition=" + this.condition + ", hide=" + this.hide + ", opportunity=" + this.opportunity + ", isAchieved=" + this.isAchieved + ")";
    }
}
