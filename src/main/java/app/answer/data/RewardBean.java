package app.answer.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reward entry with final fields. grade has no getter, but it still takes part in equals and
 * hashCode.
 */
public final class RewardBean {
    public final String desc;
    public final int grade;
    public final String name;
    public final String type;

    public RewardBean(String str, String str2, int i, String str3) {
        Intrinsics.checkNotNullParameter(str, "type");
        Intrinsics.checkNotNullParameter(str2, "name");
        Intrinsics.checkNotNullParameter(str3, "desc");
        this.type = str;
        this.name = str2;
        this.grade = i;
        this.desc = str3;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RewardBean) {
                RewardBean rewardBean = (RewardBean) obj;
                return Intrinsics.areEqual(this.type, rewardBean.type) && Intrinsics.areEqual(this.name, rewardBean.name) && this.grade == rewardBean.grade && Intrinsics.areEqual(this.desc, rewardBean.desc);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds type, name, grade and desc with multiplier 31, in the same order equals compares
        // them. Keep this in step with equals.
        String str = this.type;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.name;
        int hashCode2 = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + this.grade) * 31;
        String str3 = this.desc;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "ContentBean1(type=" + this.type + ", name=" + this.name + ", grade=" + this.grade + ", desc=" + this.desc + ")";
    }
}
