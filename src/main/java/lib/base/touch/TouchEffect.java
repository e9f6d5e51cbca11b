/*
 * Builder-style touch listener: with() fixes the views to dim, pressEffect() sets the pressed
 * alpha to 0.6, and attachTo installs the listener on the view that receives touches.
 */
package lib.base.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback: while the attached view is pressed, the views given to {@link #with} are dimmed.
 * The touch is never consumed, so clicks still reach the view.
 */
public final class TouchEffect implements View.OnTouchListener {
    private static final float PRESSED_ALPHA = 0.6f;

    private final View[] mViews;
    /**
     * This stays 1 without pressEffect, so the listener then changes nothing visible.
     */
    private float mPressedAlpha = 1f;

    private TouchEffect(View[] views) {
        mViews = views;
    }

    public static TouchEffect with(View... views) {
        return new TouchEffect(views);
    }

    public TouchEffect pressEffect() {
        mPressedAlpha = PRESSED_ALPHA;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void attachTo(View view) {
        if (view != null) {
            // This replaces any touch listener the view had; a null view is skipped.
            view.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(mPressedAlpha);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled too, so a gesture taken over by a parent, such as a scroll, does
            // not leave the views dimmed.
            case MotionEvent.ACTION_CANCEL:
                setAlpha(1f);
                break;
            default:
                break;
        }
        return false;
    }

    private void setAlpha(float alpha) {
        for (View view : mViews) {
            // Null entries passed to with() are skipped.
            if (view != null) {
                view.setAlpha(alpha);
            }
        }
    }
}
