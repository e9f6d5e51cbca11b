/*
 * Holds one event entry as a type, a description and a postEvent string, with value equality over
 * all three. Every field is final, so a bean does not change after construction.
 */
package app.answer.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike type and desc, postEvent is not passed through Intrinsics.checkNotNullParameter in the
 * constructor. equals handles it through Intrinsics.areEqual, and hashCode uses 0 for null.
 */
public final class EventBean {
    public final String desc;
    public final String postEvent;
    public final String type;

    /**
     * Both checks run before any assignment, so a null type or desc throws before any field is
     * set.
     */
    public EventBean(String type, String desc, String postEvent) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.type = type;
        this.desc = desc;
        this.postEvent = postEvent;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getPostEvent() {
        return this.postEvent;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EventBean) {
                EventBean eventBean = (EventBean) obj;
                // All three fields are compared with Intrinsics.areEqual, so two beans with a null
                // postEvent are equal when their type and desc match.
                return Intrinsics.areEqual(this.type, eventBean.type) && Intrinsics.areEqual(this.desc, eventBean.desc) && Intrinsics.areEqual(this.postEvent, eventBean.postEvent);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int postEventHash = 0;
        // Computes (type·31 + desc)·31 + postEvent from each string's own hash. These are the
        // fields equals compares, so equal beans always hash alike, and overflow wraps.
        int typeHash = (this.type != null ? this.type.hashCode() : 0) * 31;
        int descHash = (typeHash + (this.desc != null ? this.desc.hashCode() : 0)) * 31;
        if (this.postEvent != null) {
            postEventHash = this.postEvent.hashCode();
        }
        return descHash + postEventHash;
    }

    @Override
    public String toString() {
        // A missing postEvent prints as null.
        return "EventBean(type=" + this.type + ", desc=" + this.desc + ", postEvent=" + this.postEvent + ")";
    }
}
