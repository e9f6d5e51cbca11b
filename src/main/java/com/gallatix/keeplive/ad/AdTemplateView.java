package com.gallatix.keeplive.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container the lock screen keeps for an ad view.
 */
public class AdTemplateView extends FrameLayout {
    public AdTemplateView(Context context) {
        super(context);
    }

    public AdTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
