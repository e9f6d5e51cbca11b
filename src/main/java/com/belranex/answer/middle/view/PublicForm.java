/*
 * Horizontal row holding a single label TextView that takes the row's free width; the label text
 * comes from android:text in the XML attributes.
 */
package com.belranex.answer.middle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.svkj.ddyyz.R;

/**
 * A settings row: its label (android:text). The whole row takes the click.
 */
public final class PublicForm extends LinearLayout {
    public PublicForm(Context context) {
        // With null attrs the styled attributes are empty, so the label starts with no text.
        this(context, null);
    }

    public PublicForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView tvLabel = new TextView(context);
        // The size 16 is read as sp, which is setTextSize's default unit.
        tvLabel.setTextSize(16);
        addView(tvLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PublicForm);
        tvLabel.setText(ta.getString(R.styleable.PublicForm_android_text));
        // recycle hands the TypedArray back once the label text has been read, so it must not be
        // used after this.
        ta.recycle();
    }

    public void setItemOnClickListener(View.OnClickListener listener) {
        // The listener goes on the row rather than the label, so a tap anywhere on the row counts.
        setOnClickListener(listener);
    }
}
