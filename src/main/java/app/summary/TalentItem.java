/*
 * Pairs an AchievementItem with a selection flag that starts false; TalentManager keeps these in
 * its talent list and sums their talents' weights.
 */
package app.summary;

import app.answer.data.AchievementItem;

public class TalentItem {

    public AchievementItem talent;
    public boolean selected;

    public TalentItem(AchievementItem talent){
        this.talent = talent;
    }

    public AchievementItem getTalent() {
        return talent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
