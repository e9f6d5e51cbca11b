package app.answer.data;

import com.google.gson.internal.LinkedTreeMap;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * The first int constructor argument is not stored. There is no equals override, so beans compare
 * by identity. effect and branch are kept as passed.
 */
public final class EventConfigBean {
    public final ArrayList<Object> branch;
    public final LinkedTreeMap<String, String> effect;
    public final String event;
    public final String exclude;
    public final String include;
    public final String noRandom;
    public final String postEvent;

    public EventConfigBean(int i, String str, String str2, String str3, String str4, String str5, LinkedTreeMap<String, String> h2Var, ArrayList<Object> arrayList) {
        Intrinsics.checkNotNullParameter(str, "event");
        Intrinsics.checkNotNullParameter(str2, "include");
        Intrinsics.checkNotNullParameter(str3, "exclude");
        Intrinsics.checkNotNullParameter(str4, "postEvent");
        Intrinsics.checkNotNullParameter(str5, "noRandom");
        Intrinsics.checkNotNullParameter(h2Var, "effect");
        Intrinsics.checkNotNullParameter(arrayList, "branch");
        this.event = str;
        this.include = str2;
        this.exclude = str3;
        this.postEvent = str4;
        this.noRandom = str5;
        this.effect = h2Var;
        this.branch = arrayList;
    }

    public final ArrayList<Object> getBranch() {
        return this.branch;
    }

    public final LinkedTreeMap<String, String> getEffect() {
        return this.effect;
    }

    public final String getEvent() {
        return this.event;
    }

    public final String getExclude() {
        return this.exclude;
    }

    public final String getInclude() {
        return this.include;
    }

    public final String getNoRandom() {
        return this.noRandom;
    }

    public final String getPostEvent() {
        return this.postEvent;
    }
}
