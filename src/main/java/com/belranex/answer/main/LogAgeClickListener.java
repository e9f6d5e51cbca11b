/*
 * On a click, builds one trajectory from the shared LifeManager and logs its age and content as
 * summarised by EndFragment's buildSummary.
 */
package com.belranex.answer.main;

import android.util.Log;
import android.view.View;

import app.answer.data.LifeManager;
import app.answer.data.StoryBean;

public final class LogAgeClickListener implements View.OnClickListener {
    public static final LogAgeClickListener INSTANCE = new LogAgeClickListener();

    @Override
    public final void onClick(View view) {
        StoryBean story = LifeManager.instance.getInstance().buildTrajectory();
        Log.d("TestFragment::", "initView: age: " + EndFragment.Companion.buildSummary(story.getAge(), story.getContent()));
    }
}
