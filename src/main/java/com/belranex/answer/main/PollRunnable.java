/*
 * Polls the shared LifeManager for a new trajectory every 100 ms and logs each summary, stopping
 * once a story reports that it has ended. It blocks while it runs, so it is started on its own
 * thread.
 */
package com.belranex.answer.main;

import android.util.Log;

import app.answer.data.LifeManager;
import app.answer.data.StoryBean;

public final class PollRunnable implements Runnable {
    public static final PollRunnable INSTANCE = new PollRunnable();

    @Override
    public final void run() {
        try {
            StoryBean story;
            do {
                story = LifeManager.instance.getInstance().buildTrajectory();
                Log.d("TestFragment::", "initView: " + EndFragment.Companion.buildSummary(story.getAge(), story.getContent()));
                Thread.sleep(100L);
            } while (story == null || !story.isEnd());
        } catch (Throwable thrown) {
            // InterruptedException from sleep, or any other failure in the loop, leaves run()
            // through sneakyThrow, so run() needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
