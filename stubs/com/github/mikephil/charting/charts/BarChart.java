// Stand-in for the chart library's bar chart view (not served): draws the given bars, axis labels and legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;

import java.util.Locale;

/**
 * No touch handling: the library's chart highlights, drags and zooms on touch by default.
 */
public class BarChart extends View {
    private static final float BAR_WIDTH = 0.85f;
    private static final int Y_STEPS = 4;

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private int maxVisibleValueCount = 100;
    private boolean drawBarShadow;
    /**
     * Starts true in this stub; the library defaults to false, so no grid background until
     * enabled.
     */
    private boolean drawGridBackground = true;
    private boolean fitBars;
    private float phase = 1f;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * Only a left axis is drawn here; the library also draws a right axis unless it is disabled.
     */
    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Value texts are drawn over the bars only while there are fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** This chart draws at one fixed scale, so there is no pinch zoom to turn on. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Lets the bars grow from the axis to their heights over the given milliseconds. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Drops the data; the chart is empty until setData. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    /** Widens the x range by half a bar on each side so the outer bars are drawn whole. */
    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = paint.getTextSize() * 1.4f;
        float pad = textHeight / 2;
        float left = pad + paint.measureText("000.0") + pad;
        float right = getWidth() - pad;
        float top = pad + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? textHeight : 0);
        float bottom = getHeight() - pad - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textHeight : 0)
                - (legend.isEnabled() || description.isEnabled() ? textHeight : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        float minX = 0, maxX = 0, minY = 0, maxY = 0;
        boolean first = true;
        if (data != null) {
            for (DataSet<BarEntry> set : data.getDataSets()) {
                for (BarEntry e : set.getEntries()) {
                    minX = first ? e.getX() : Math.min(minX, e.getX());
                    maxX = first ? e.getX() : Math.max(maxX, e.getX());
                    minY = Math.min(minY, e.getY());
                    maxY = Math.max(maxY, e.getY());
                    first = false;
                }
            }
        }
        if (maxY == minY) {
            maxY = minY + 1;
        }
        float half = fitBars || minX == maxX ? BAR_WIDTH / 2 : 0;
        float fromX = minX - half;
        float spanX = maxX + half - fromX;
        float scaleX = (right - left) / spanX;
        float scaleY = (bottom - top) / (maxY - minY);
        float zeroY = bottom + minY * scaleY;

        // value axis: labels and grid lines
        paint.setTextAlign(Paint.Align.RIGHT);
        // Five evenly split labels here; the library picks rounded intervals from its label count,
        // six by default.
        for (int i = 0; i <= Y_STEPS; i++) {
            float value = minY + (maxY - minY) * i / Y_STEPS;
            float y = bottom - (value - minY) * scaleY;
            if (axisLeft.isDrawGridLines()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(Color.DKGRAY);
            canvas.drawText(String.format(Locale.US, "%.1f", value), left - pad / 2, y + paint.getTextSize() / 3, paint);
        }
        // With no data the axes stay drawn; the library instead shows only its no-data text, "No
        // chart data available."
        if (data == null) {
            return;
        }
        boolean drawValues = data.getEntryCount() < maxVisibleValueCount;
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + textHeight : top - pad / 2;
        canvas.save();
        canvas.clipRect(left, top - textHeight, right, bottom + textHeight);
        paint.setTextAlign(Paint.Align.CENTER);
        for (DataSet<BarEntry> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float cx = left + (e.getX() - fromX) * scaleX;
                float barLeft = cx - BAR_WIDTH / 2 * scaleX;
                float barRight = cx + BAR_WIDTH / 2 * scaleX;
                if (xAxis.isDrawGridLines()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(cx, top, cx, bottom, paint);
                }
                if (drawBarShadow) {
                    paint.setColor(0xFFD8D8D8);
                    canvas.drawRect(barLeft, top, barRight, bottom, paint);
                }
                float barTop = zeroY - e.getY() * phase * scaleY;
                paint.setColor(set.getColor(i));
                canvas.drawRect(barLeft, Math.min(barTop, zeroY), barRight, Math.max(barTop, zeroY), paint);
                paint.setColor(Color.DKGRAY);
                if (drawValues && set.isDrawValues()) {
                    canvas.drawText(String.format(Locale.US, "%.1f", e.getY()), cx, barTop - pad / 2, paint);
                }
                // One label per bar; the library spaces x labels by label count and granularity,
                // skipping some.
                canvas.drawText(xAxis.getLabel(e.getX()), cx, labelY, paint);
            }
        }
        canvas.restore();

        float footY = getHeight() - pad;
        if (legend.isEnabled()) {
            paint.setTextAlign(Paint.Align.LEFT);
            float x = left;
            for (DataSet<BarEntry> set : data.getDataSets()) {
                paint.setColor(set.getColor(0));
                float box = paint.getTextSize();
                canvas.drawRect(x, footY - box, x + box, footY, paint);
                x += box + pad / 2;
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), x, footY, paint);
                x += paint.measureText(set.getLabel()) + pad;
            }
        }
        // The text is never set in this stub, so this never draws; the library's default text is
        // "Description Label".
        if (description.isEnabled() && !description.getText().isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description.getText(), right, footY, paint);
        }
    }
}
