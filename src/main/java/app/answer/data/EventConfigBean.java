/*
 * Holds one event's configuration: the event text, the include, exclude, postEvent and noRandom
 * strings, a string-to-string effect map and a branch list. All seven stored fields are final, and
 * the constructor rejects null for each one. There is no equals or hashCode, so instances compare
 * by identity.
 */
package app.answer.data;

import com.google.gson.internal.LinkedTreeMap;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EventConfigBean {
    /**
     * Elements are typed as Object, so readers cast each branch entry themselves.
     */
    public final ArrayList<Object> branch;
    /**
     * Gson's LinkedTreeMap keeps the effect entries in insertion order.
     */
    public final LinkedTreeMap<String, String> effect;
    public final String event;
    public final String exclude;
    public final String include;
    public final String noRandom;
    public final String postEvent;

    /**
     * Every reference argument goes through checkNotNullParameter, so absent config values must
     * still arrive as non-null objects.
     */
    public EventConfigBean(int id, String event, String include, String exclude, String postEvent, String noRandom, LinkedTreeMap<String, String> effect, ArrayList<Object> branch) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(include, "include");
        Intrinsics.checkNotNullParameter(exclude, "exclude");
        Intrinsics.checkNotNullParameter(postEvent, "postEvent");
        Intrinsics.checkNotNullParameter(noRandom, "noRandom");
        Intrinsics.checkNotNullParameter(effect, "effect");
        Intrinsics.checkNotNullParameter(branch, "branch");
        this.event = event;
        this.include = include;
        this.exclude = exclude;
        this.postEvent = postEvent;
        this.noRandom = noRandom;
        this.effect = effect;
        this.branch = branch;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * bean.
     */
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
