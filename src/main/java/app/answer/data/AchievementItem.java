/*
 * Holds one achievement entry: id, grade, name, description, condition text, an effect map, a hide
 * value and a weight. All fields are final and set once in the constructor. There is no equals or
 * hashCode, so two items compare by identity.
 */
package app.answer.data;

import com.google.gson.internal.LinkedTreeMap;

import kotlin.jvm.internal.Intrinsics;

public final class AchievementItem {
    public final String condition;
    public final String desc;
    /**
     * Gson's LinkedTreeMap keeps entries in insertion order. Keys and values are left as Object,
     * so readers must cast them.
     */
    public final LinkedTreeMap<Object, Object> effect;
    public final int grade;
    public final int hide;
    public final int id;
    public final String name;
    public final int weight;

    public AchievementItem(int id, int grade, String name, String desc, String condition, LinkedTreeMap<Object, Object> effect, int hide, int weight) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(effect, "effect");
        this.id = id;
        this.grade = grade;
        this.name = name;
        this.desc = desc;
        this.condition = condition;
        this.effect = effect;
        this.hide = hide;
        this.weight = weight;
    }

    public final String getCondition() {
        return this.condition;
    }

    /**
     * Joins name and desc with full-width parentheses: name "A" and desc "B" give "A（B）".
     */
    public final String getDisplayName() {
        return this.name + "（" + this.desc + "）";
    }

    public final String getDesc() {
        return this.desc;
    }

    public final LinkedTreeMap<Object, Object> getEffect() {
        return this.effect;
    }

    public final int getGrade() {
        return this.grade;
    }

    public final int getId() {
        return this.id;
    }

    public final int getHide() {
        return this.hide;
    }

    public final String getName() {
        return this.name;
    }

    public final int getWeight() {
        return this.weight;
    }
}
