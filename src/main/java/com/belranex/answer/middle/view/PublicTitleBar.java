/*
 * Inflates a title-bar layout into itself and reads the XML attributes once at construction to set
 * the title, tint the back icon and, when given, show right-side text or an icon and set a
 * background. The setters and listener methods then work on the same child views, looking each one
 * up by id on every call instead of caching it. The code only ever makes the right-side views
 * visible, never hides them. setRightClickListener and setRightLongClickListener bind only to
 * whichever right view is visible when they are called, so call them after the content is set. Tap
 * handlers drop rapid repeats through ClickUtils.isFastClick.
 */
package com.belranex.answer.middle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.svkj.ddyyz.R;
import com.svkj.ddyyz.R.id;
import com.svkj.ddyyz.R.styleable;

import lib.base.touch.TouchEffect;
import lib.base.ui.util.click.ClickUtils;

/**
 * 通用标题栏
 */
public final class PublicTitleBar extends ConstraintLayout {
    public PublicTitleBar(Context context) {
        this(context, null);
    }

    public PublicTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PublicTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with this as the root adds the layout's views as children, so every
        // findViewById below depends on this running first.
        View.inflate(getContext(), R.layout.layout_public_title_bar, this);
        // attrs is null when the view is built through the one-argument constructor.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, styleable.PublicTitleBar);
        // The numbers are positions in the generated PublicTitleBar styleable array, so they must
        // stay in step with that attribute declaration.
        String title = ta.getString(2);
        String rightContent = ta.getString(0);
        Drawable rightIcon = ta.getDrawable(1);
        Drawable bg = ta.getDrawable(3);
        // If no colour is given, the back icon is tinted black.
        int iconColor = ta.getColor(4, Color.BLACK);
        ImageView iv_back = findViewById(id.iv_back);
        iv_back.setColorFilter(iconColor);
        // Right text is shown only when it is non-empty. Otherwise the view's visibility is left
        // as the layout defines it.
        if (!TextUtils.isEmpty(rightContent)) {
            TextView tv_right_content = findViewById(id.tv_right_content);
            tv_right_content.setVisibility(View.VISIBLE);
            tv_right_content.setText(rightContent);
        }
        if (rightIcon != null) {
            ImageView iv_right_content = findViewById(id.iv_right_content);
            iv_right_content.setVisibility(View.VISIBLE);
            iv_right_content.setImageDrawable(rightIcon);
        }
        if (bg != null) {
            ConstraintLayout cl_root = findViewById(id.cl_root);
            cl_root.setBackground(bg);
        }
        // The title is set even when it is null, unlike setTitle, which ignores empty input.
        TextView tv_title = findViewById(id.tv_title);
        tv_title.setText(title);

        // Called only after every value has been read, because the TypedArray must not be used
        // once it is recycled.
        ta.recycle();
    }


    /**
     * 设置标题文字
     */
    public final void setTitle(String title) {
        // Null or empty input is ignored, so this cannot clear the title and the previous text
        // stays.
        if (!TextUtils.isEmpty(title)) {
            TextView tv_title = findViewById(id.tv_title);
            if (tv_title != null) {
                tv_title.setText(title);
            }
        }
    }

    /**
     * 设置右侧内容
     */
    public final void setRightContent(String rightContent) {
        // Only the text view is made visible. The right icon is not hidden, so both can end up
        // showing.
        if (!TextUtils.isEmpty(rightContent)) {
            TextView tv_right_content = findViewById(id.tv_right_content);
            if (tv_right_content != null) {
                tv_right_content.setVisibility(View.VISIBLE);
            }
            if (tv_right_content != null) {
                tv_right_content.setText(rightContent);
            }
        }
    }

    public final void setBackOnClickListener(View.OnClickListener listener) {
        // A press effect is attached on every call, so calling this repeatedly attaches it again
        // each time.
        TouchEffect.with(new ImageView[]{findViewById(id.iv_back)}).pressEffect().attachTo(findViewById(id.iv_back));
        ImageView iv_back = findViewById(id.iv_back);
        if (iv_back != null) {
            // Clicks that ClickUtils reports as too fast are dropped. Otherwise the caller's
            // listener receives the back ImageView.
            iv_back.setOnClickListener(v -> {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                listener.onClick(findViewById(id.iv_back));
            });
        }
    }

    public final void setRightClickListener(View.OnClickListener listener) {
        // Both right views must exist, even though only one of them receives the listener.
        if (findViewById(id.tv_right_content) == null || findViewById(id.iv_right_content) == null) {
            return;
        }
        TextView tv_right_content = findViewById(id.tv_right_content);
        // Text takes priority: if the text is visible, the icon gets no listener even when it is
        // also visible. If neither is visible, nothing is attached, and content made visible later
        // gets no listener.
        if (tv_right_content.getVisibility() == View.VISIBLE) {
            TouchEffect.with(new TextView[]{findViewById(id.tv_right_content)}).pressEffect().attachTo(findViewById(id.tv_right_content));
            findViewById(id.tv_right_content).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClick(v)) {
                        return;
                    }
                    listener.onClick(findViewById(id.tv_right_content));
                }
            });
        } else {
            ImageView iv_right_content = findViewById(id.iv_right_content);
            if (iv_right_content.getVisibility() == View.VISIBLE) {
                TouchEffect.with(new ImageView[]{findViewById(id.iv_right_content)}).pressEffect().attachTo(findViewById(id.iv_right_content));
                findViewById(id.iv_right_content).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick(v)) {
                            return;
                        }
                        listener.onClick(findViewById(id.iv_right_content));
                    }
                });
            }
        }
    }

    /**
     * Takes a click listener but fires it on a long press. Unlike the tap version, there is no
     * fast-click filter here.
     */
    public final void setRightLongClickListener(View.OnClickListener listener) {
        if (findViewById(id.tv_right_content) == null || findViewById(id.iv_right_content) == null) {
            return;
        }
        TextView tv_right_content = findViewById(id.tv_right_content);
        if (tv_right_content.getVisibility() == View.VISIBLE) {
            TouchEffect.with(new TextView[]{findViewById(id.tv_right_content)}).pressEffect().attachTo(findViewById(id.tv_right_content));
            findViewById(id.tv_right_content).setOnLongClickListener(new OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    listener.onClick(findViewById(id.tv_right_content));
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        } else {
            ImageView iv_right_content = findViewById(id.iv_right_content);
            if (iv_right_content.getVisibility() == View.VISIBLE) {
                TouchEffect.with(new ImageView[]{findViewById(id.iv_right_content)}).pressEffect().attachTo(findViewById(id.iv_right_content));
                findViewById(id.iv_right_content).setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View v) {
                        listener.onClick(findViewById(id.iv_right_content));
                        return true;
                    }
                });
            }
        }
    }
}
