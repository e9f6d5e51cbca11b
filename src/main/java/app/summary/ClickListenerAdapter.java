/*
 * Turns a Kotlin one-argument function into an Android click listener that passes the clicked view
 * to it.
 */
package app.summary;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final Function1 listener;

    public ClickListenerAdapter(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // The result is unused; a null result throws.
        Intrinsics.checkNotNullExpressionValue(listener.invoke(view), "invoke(...)");
    }
}
