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

    public EventBean(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "type");
        Intrinsics.checkNotNullParameter(str2, "desc");
        this.type = str;
        this.desc = str2;
        this.postEvent = str3;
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
                return Intrinsics.areEqual(this.type, eventBean.type) && Intrinsics.areEqual(this.desc, eventBean.desc) && Intrinsics.areEqual(this.postEvent, eventBean.postEvent);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds type, desc and postEvent with multiplier 31, in the same order equals compares
        // them.
        String str = this.type;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.desc;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.postEvent;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "ContentBean(type=" + this.type + ", desc=" + this.desc + ", postEvent=" + this.postEvent + ")";
    }
}
