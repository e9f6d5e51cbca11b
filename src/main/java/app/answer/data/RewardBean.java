/*
 * Holds one reward as a type, name, grade and description, with value equality over all four
 * fields. Every field is final. grade has no getter and is read through its public field.
 */
package app.answer.data;

import kotlin.jvm.internal.Intrinsics;

public final class RewardBean {
    public final String desc;
    public final int grade;
    public final String name;
    public final String type;

    /**
     * type, name and desc must be non-null. grade is taken as given, with no range check.
     */
    public RewardBean(String type, String name, int grade, String desc) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.type = type;
        this.name = name;
        this.grade = grade;
        this.desc = desc;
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
                // Two beans are equal only when all four fields match, with strings compared by
                // Intrinsics.areEqual.
                return Intrinsics.areEqual(this.type, rewardBean.type) && Intrinsics.areEqual(this.name, rewardBean.name) && this.grade == rewardBean.grade && Intrinsics.areEqual(this.desc, rewardBean.desc);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int descHash = 0;
        // Builds ((type·31 + name)·31 + grade)·31 + desc from each field's hash, the same fields
        // equals uses, so equal beans always hash alike. Overflow wraps.
        int typeHash = (this.type != null ? this.type.hashCode() : 0) * 31;
        int gradeHash = (((typeHash + (this.name != null ? this.name.hashCode() : 0)) * 31) + this.grade) * 31;
        if (this.desc != null) {
            descHash = this.desc.hashCode();
        }
        return gradeHash + descHash;
    }

    @Override
    public String toString() {
        return "RewardBean(type=" + this.type + ", name=" + this.name + ", grade=" + this.grade + ", desc=" + this.desc + ")";
    }
}
