/*
 * Holds one story step: an age, a list of content items and a flag for whether the story ends
 * there. Equality and hashing cover all three fields, and content is compared element by element
 * through the list's own equals.
 */
package app.answer.data;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class StoryBean {
    public final int age;
    public final ArrayList<Object> content;
    public final boolean isEnd;

    public StoryBean(int age, ArrayList<Object> content, boolean isEnd) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.age = age;
        // Keeps the caller's list rather than a copy, so later changes to that list change this
        // bean's equals and hashCode.
        this.content = content;
        this.isEnd = isEnd;
    }

    public final int getAge() {
        return this.age;
    }

    public final ArrayList<Object> getContent() {
        return this.content;
    }

    public final boolean isEnd() {
        return this.isEnd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StoryBean) {
                StoryBean storyBean = (StoryBean) obj;
                return this.age == storyBean.age && Intrinsics.areEqual(this.content, storyBean.content) && this.isEnd == storyBean.isEnd;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int ageHash = this.age * 31;
        int contentHash = (ageHash + (this.content != null ? this.content.hashCode() : 0)) * 31;
        // isEnd adds 1 or 0 at the end, so beans that differ only in isEnd hash exactly one apart.
        return contentHash + (this.isEnd ? 1 : 0);
    }

    @Override
    public String toString() {
        return "StoryBean(age=" + this.age + ", content=" + this.content + ", isEnd=" + this.isEnd + ")";
    }
}
