/*
 * Pairs an index with a list of Double lists. Both fields are final, but the lists stay mutable
 * through getEvents.
 */
package app.answer.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EventGroupBean {
    public final ArrayList<ArrayList<Double>> events;
    public final int index;

    public EventGroupBean(int index, ArrayList<ArrayList<Double>> events) {
        Intrinsics.checkNotNullParameter(events, "events");
        this.index = index;
        this.events = events;
    }

    public final int getIndex() {
        return this.index;
    }

    public final ArrayList<ArrayList<Double>> getEvents() {
        return this.events;
    }
}
