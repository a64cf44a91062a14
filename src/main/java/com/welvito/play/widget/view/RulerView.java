/*
 * Converts millimetres to pixels from the display's horizontal dpi and draws ticks from the left
 * edge across the width. It also draws a red measuring line with its reading. Dragging moves the
 * line and recomputes the reading from it. setLineX and setKedu each change only their own value
 * and redraw.
 */
package com.welvito.play.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 尺子：按屏幕的真实像素密度画出毫米刻度，拖动测量线读出刻度（毫米）。
 */
public class RulerView extends View {
    /**
     * Pixels per millimetre; for example, an xdpi of 420 gives about 16.54.
     */
    private final float mmPx;
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineX;
    private int kedu;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 1 英寸 = 25.4 毫米
        mmPx = getResources().getDisplayMetrics().xdpi / 25.4f;
        scalePaint.setColor(Color.BLACK);
        scalePaint.setStrokeWidth(2f);
        scalePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(4f);
        linePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        kedu = 10;
        // The line starts at the 10 mm mark.
        lineX = kedu * mmPx;
    }

    public float getLineX() {
        return lineX;
    }

    public void setLineX(float lineX) {
        this.lineX = lineX;
        invalidate();
    }

    public int getKedu() {
        return kedu;
    }

    public void setKedu(int kedu) {
        this.kedu = kedu;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ticks are 1, 2 or 3 twentieths of the view height tall.
        float unit = getHeight() / 20f;
        for (int mm = 0; mm * mmPx <= getWidth(); mm++) {
            float x = mm * mmPx;
            // Every 10th millimetre is a centimetre mark labelled with its count, so mm 30 gets
            // "3"; every 5th millimetre gets a middle-length tick.
            if (mm % 10 == 0) {
                canvas.drawLine(x, 0, x, unit * 3, scalePaint);
                canvas.drawText(String.valueOf(mm / 10), x + 4, unit * 3 + scalePaint.getTextSize(), scalePaint);
            } else if (mm % 5 == 0) {
                canvas.drawLine(x, 0, x, unit * 2, scalePaint);
            } else {
                canvas.drawLine(x, 0, x, unit, scalePaint);
            }
        }
        canvas.drawLine(lineX, 0, lineX, getHeight(), linePaint);
        canvas.drawText(kedu + "mm", lineX + 8, getHeight() / 2f, linePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The position is clamped at 0 on the left; on the right, the finger's x is kept
                // as it is.
                lineX = Math.max(0, event.getX());
                // Example: x 165.4 px at 16.54 px/mm gives 10 mm. The line stays under the finger
                // while the label shows the rounded value.
                kedu = Math.round(lineX / mmPx);
                invalidate();
                // Returning true on DOWN claims the gesture, so the following MOVE events keep
                // arriving here.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
