/*
 * Scrolls a single-line TextView across a HorizontalScrollView by animating the text's
 * translation, not by scrolling the container. The constructor reads text, colours, size, duration
 * and direction from XML attributes, and initView builds the child TextView. onSizeChanged starts
 * the animation once the view has a non-zero size, and startScroll can be called again to apply a
 * new duration or text. Touches are swallowed, and the animator is cancelled on detach.
 */
package com.welvito.play.widget.view.marquee;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import ice.jws.bxrootbox.R;

public class HorizontalMarqueeView extends HorizontalScrollView {
    /**
     * Direction flags; createAnimator checks them in the order right, left, down, up and uses the
     * first one that is set.
     */
    private boolean scrollUp;
    private boolean scrollDown;
    private boolean scrollLeft;
    private boolean scrollRight;
    private int backgroundColor;
    private int textSize;
    private String text;
    private int textColor;
    private int textBackgroundColor;
    private TextView textView;
    private int durationMillis;
    private ObjectAnimator animator;

    public HorizontalMarqueeView(Context context) {
        this(context, null);
    }

    public HorizontalMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalMarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only attributes that carry a value, from the layout or from the
        // def_horizonta_marquee_view_layout style, are visited in the loop below; the others keep
        // 0, false or null.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                com.welvito.play.R.styleable.HorizontaMarqueeView,
                defStyle, R.style.def_horizonta_marquee_view_layout);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            if (index == com.welvito.play.R.styleable.HorizontaMarqueeView_hmvTextColor) {
                textColor = typedArray.getColor(index, 0);
            } else if (index == com.welvito.play.R.styleable.HorizontaMarqueeView_hmvTextSize) {
                // Read as a plain integer and applied in sp units in initView.
                textSize = typedArray.getInteger(index, 0);
            } else if (index == com.welvito.play.R.styleable.HorizontaMarqueeView_hmvTextBackgroundColor) {
                textBackgroundColor = typedArray.getColor(index, Color.WHITE);
            } else if (index == com.welvito.play.R.styleable.HorizontaMarqueeView_hmvDuration) {
                // The attribute is in seconds; for example, 8 becomes 8000 ms.
                durationMillis = typedArray.getInteger(index, 0) * 1000;
            } else if (index == com.welvito.play.R.styleable.HorizontaMarqueeView_hmvScrollDown) {
                scrollDown = typedArray.getBoolean(index, false);
            } else if (index == com.welvito.play.R.styleable.HorizontaMarqueeView_hmvScrollUp) {
                scrollUp = typedArray.getBoolean(index, false);
            } else if (index == com.welvito.play.R.styleable.HorizontaMarqueeView_hmvScrollLeft) {
                scrollLeft = typedArray.getBoolean(index, false);
            } else if (index == com.welvito.play.R.styleable.HorizontaMarqueeView_hmvScrollRight) {
                scrollRight = typedArray.getBoolean(index, true);
            } else if (index == com.welvito.play.R.styleable.HorizontaMarqueeView_hmvText) {
                text = typedArray.getString(index);
            } else if (index == com.welvito.play.R.styleable.HorizontaMarqueeView_hmvBackgroundColor) {
                backgroundColor = typedArray.getColor(index, Color.WHITE);
            }
        }
        typedArray.recycle();
        initView();
    }

    private void initView() {
        setHorizontalScrollBarEnabled(false);
        textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(textColor);
        textView.setText(text);
        textView.setMaxLines(1);
        textView.setBackgroundColor(textBackgroundColor);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
        addView(textView);
        setBackgroundColor(backgroundColor);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the scroll view cannot be scrolled by
                // hand.
                return true;
            }
        });
    }

    /**
     * 开始滚动
     */
    public void startScroll() {
        // Before layout both sizes are 0 and the animation range would be empty; onSizeChanged
        // calls this again once the view has been measured.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The previous pass is cancelled, so only one animator moves the text.
        if (animator != null) {
            animator.cancel();
        }
        animator = createAnimator();
        animator.setDuration(durationMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);// 重新进行初始化
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    private ObjectAnimator createAnimator() {
        ObjectAnimator animator = null;
        if (scrollRight) {
            // Example: view width 1000 and text width 400 animate translationX from -400 to 1000,
            // so the text enters fully hidden on the left and leaves fully past the right edge on
            // each pass.
            animator = ObjectAnimator.ofFloat(textView, "translationX", -textView.getMeasuredWidth(), getWidth());
        } else if (scrollLeft) {
            animator = ObjectAnimator.ofFloat(textView, "translationX", getWidth(), -textView.getMeasuredWidth());
        } else if (scrollDown) {
            // Vertical runs start one view height above the view, or below it plus the text
            // height, and travel past the opposite edge.
            animator = ObjectAnimator.ofFloat(textView, "translationY", -getHeight(), getHeight() + textView.getMeasuredHeight());
        } else if (scrollUp) {
            animator = ObjectAnimator.ofFloat(textView, "translationY", getHeight() + textView.getMeasuredHeight(), -getHeight());
        }
        return animator;
    }

    public void setAnimDuration(int seconds) {
        // Only the next startScroll picks this up; a running animator keeps its old duration.
        durationMillis = seconds * 1000;
    }

    public void setMarqueeTv(String s) {
        if (this.textView != null) {
            // The running animator keeps the range it computed from the old text width until
            // startScroll is called again.
            textView.setText(s);
        }
    }
}
