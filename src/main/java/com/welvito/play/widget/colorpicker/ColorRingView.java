/*
 * Draws one swatch sized to the smaller of its width and height and centred in the view.
 * setRingColor changes the fill and redraws. The colour can also come from the ringColor XML
 * attribute, which defaults to opaque white.
 */
package com.welvito.play.widget.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ice.jws.bxrootbox.R;

/**
 * Round colour swatch: a disc of the ring colour inside a thin grey ring.
 */
public class ColorRingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int ringColor;

    public ColorRingView(Context context) {
        this(context, null);
    }

    public ColorRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorRingView);
        // obtainStyledAttributes with null attrs still returns an array, so the code-only
        // constructor falls back to the default colour.
        ringColor = typedArray.getColor(R.styleable.ColorRingView_ringColor, 0xFFFFFFFF);
        typedArray.recycle();
    }

    public void setRingColor(int color) {
        ringColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 40×48 px view gives radius 20 and stroke 2.5. The fill has radius 17.5, and
        // the grey stroke is centred at 18.75, spanning 17.5 to 20 so it meets the fill and
        // touches the edge.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float stroke = radius / 8f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ringColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - stroke, paint);
        // The same paint is reused, so style, width and colour are all reset for the outline after
        // the fill.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFCCCCCC);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - stroke / 2f, paint);
    }
}
