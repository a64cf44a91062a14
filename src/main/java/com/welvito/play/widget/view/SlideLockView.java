/*
 * A pill-shaped slide-to-unlock rail whose round thumb moves only while a gesture that began on
 * the thumb is dragged. onTouchEvent keeps thumbX in [0, maxX()] and fires the callback when the
 * thumb reaches the right end. onDraw paints the track, the filled part, the optional hint and the
 * thumb from that same thumbX. An unlock clears dragging, so the closing UP does not snap the
 * thumb back: it stays at the end until a caller invokes reset().
 */
package com.welvito.play.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide-to-unlock rail: the thumb is dragged to the right end to unlock; let go earlier, it goes back.
 */
public class SlideLockView extends View {

    /**
     * Invoked from the move handler at most once per drag, because dragging is cleared just before
     * the call.
     */
    public interface Callback {
        void onUnlock();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private CharSequence hint;
    private Callback callback;
    /**
     * Left edge of the thumb in view pixels; 0 is the start.
     */
    private float thumbX;
    /**
     * Gap between the thumb's left edge and the first touch, so the thumb does not jump to put its
     * edge under the finger.
     */
    private float downOffset;
    private boolean dragging;

    public SlideLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        hint = a.getText(0);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        // 15 sp turned into pixels; with scaledDensity 3 the text is 45 px.
        paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Puts the thumb back at the start. */
    public void reset() {
        thumbX = 0;
        // Clearing dragging makes later MOVEs of the same gesture do nothing until a new DOWN
        // lands on the thumb.
        dragging = false;
        invalidate();
    }

    /**
     * The thumb is a circle whose diameter is the view height.
     */
    private float thumbSize() {
        return getHeight();
    }

    private float maxX() {
        // Example: width 600, height 100 gives 500; a view narrower than it is tall gives 0.
        return Math.max(0, getWidth() - thumbSize());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the thumb's horizontal span counts, and the y position is not checked.
                // Returning false refuses the gesture, so no MOVE or UP of it arrives here.
                if (event.getX() < thumbX || event.getX() > thumbX + thumbSize()) {
                    return false;
                }
                dragging = true;
                downOffset = event.getX() - thumbX;
                // Keeps a scrolling parent from taking over the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Example: downOffset 20, finger at 300 gives thumbX 280; a finger at 700 with
                    // maxX 500 is clamped to 500.
                    thumbX = Math.max(0, Math.min(maxX(), event.getX() - downOffset));
                    invalidate();
                    // Because of the clamp, this holds only when the thumb sits exactly at maxX.
                    if (thumbX >= maxX()) {
                        dragging = false;
                        if (callback != null) {
                            callback.onUnlock();
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A release before the end sends the thumb back to the start.
                    reset();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float r = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(0x332F80ED);
        canvas.drawRoundRect(rect, r, r, paint);
        // The filled part runs from the left edge to the thumb's right edge at thumbX + h.
        rect.set(0, 0, thumbX + h, h);
        paint.setColor(0x662F80ED);
        canvas.drawRoundRect(rect, r, r, paint);
        if (hint != null) {
            paint.setColor(0xFF2F80ED);
            // ascent is negative, so subtracting half of ascent + descent from the middle places
            // the glyphs vertically centred.
            canvas.drawText(hint, 0, hint.length(), getWidth() / 2f, r - (paint.ascent() + paint.descent()) / 2, paint);
        }
        paint.setColor(0xFF2F80ED);
        canvas.drawCircle(thumbX + r, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        // The centred alignment set in the constructor puts ">>" in the middle of the thumb
        // circle.
        canvas.drawText(">>", thumbX + r, r - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
