/*
 * Each click starts a new thread running the shared PollRunnable, so repeated clicks run several
 * polling loops at once.
 */
package com.belranex.answer.main;

import android.view.View;

public final class ThreadStartClickListener implements View.OnClickListener {
    public static final ThreadStartClickListener INSTANCE = new ThreadStartClickListener();

    @Override
    public final void onClick(View view) {
        new Thread(PollRunnable.INSTANCE).start();
    }
}
