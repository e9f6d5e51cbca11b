/*
 * Activity shell that hosts SplashFragment through BaseFragmentActivity.getFragment. When it
 * pauses, it clears MainActivity's needOpenSplash flag.
 */
package com.belranex.answer.main;

import android.content.Context;
import android.content.Intent;

import com.belranex.answer.middle.base.BaseFragment;
import com.belranex.answer.middle.base.BaseFragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SplashActivity extends BaseFragmentActivity {
    public static final class Companion {
        public Companion() {
        }

        /**
         * With a null context nothing starts; otherwise the activity is launched with an explicit
         * Intent.
         */
        public final void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, SplashActivity.class));
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    @Override
    public BaseFragment getFragment() {
        return new SplashFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turns the flag off as soon as the splash leaves the foreground, whether it is closing or
        // being covered.
        MainActivity.Companion.setNeedOpenSplash(false);
    }
}
