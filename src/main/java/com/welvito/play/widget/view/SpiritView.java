/*
 * Renders a bubble level: a square background image centred in a screen-wide bitmap, plus a
 * horizontal track along the top band and a vertical track along the left band, all pre-drawn once
 * in the constructor. Callers set posX and posY and invalidate the view. onDraw pastes the cached
 * bitmap and pulls the bubble back onto a circle of radius halfSize/2 when it strays past it. It
 * then draws a marker on each track that turns into the ok icon when that axis is aligned.
 */
package com.welvito.play.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.welvito.play.utils.BitmapUtils;

import ice.jws.bxrootbox.R;

public class SpiritView extends View {
    // posX posY 分别标记气泡的位置
    public int posX, posY;
    public int halfSize;
    /**
     * Built once so that onDraw blits a single bitmap instead of redrawing the background and both
     * tracks every frame.
     */
    public Bitmap spiritBackground;

    public Bitmap horizontalLine;
    public Bitmap verticalLine;
    public Bitmap bubble, okIcon;
    public int bubbleHalfSize;

    @SuppressLint("ResourceAsColor")
    public SpiritView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        // Sizes come from the display width rather than from the view's own bounds, so a view
        // narrower than the screen clips the right and bottom of the drawing.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        halfSize = dm.widthPixels / 2;
        spiritBackground = Bitmap.createBitmap(halfSize * 2, halfSize * 2, Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(spiritBackground);
        Paint bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setColor(Color.WHITE);
        Bitmap bg = BitmapFactory.decodeResource(this.getResources(), R.mipmap.iocn_spirit_bg);
        // Scales the background image into the middle square from halfSize/2 to 3*halfSize/2 on
        // both axes; with halfSize 540 that is 270..810.
        backgroundCanvas.drawBitmap(bg, new Rect(0, 0, bg.getWidth(), bg.getHeight()),
                new Rect(halfSize / 2, halfSize / 2, halfSize / 2 * 3, halfSize / 2 * 3), bitmapPaint);

        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4.0f);
        linePaint.setColor(Color.BLACK);

        linePaint.setStrokeWidth(12.0f);
        linePaint.setColor(Color.GRAY);
        horizontalLine = BitmapFactory.decodeResource(this.getResources(), R.mipmap.iocn_spirit_line);
        verticalLine = BitmapFactory.decodeResource(this.getResources(), R.mipmap.iocn_spirit_line2);
        horizontalLine = BitmapUtils.imageScaleH(horizontalLine, halfSize);
        verticalLine = BitmapUtils.imageScaleW(verticalLine, halfSize);
        bubble = BitmapFactory.decodeResource(this.getResources(), R.mipmap.bubble);
        okIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.iv_is_ok);
        bubbleHalfSize = bubble.getWidth() / 2;

        // 绘制对准线
        linePaint.setStrokeWidth(10.0f);
        linePaint.setColor(Color.RED);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.parseColor("#e6f0ff"));
        int lineWidth = horizontalLine.getWidth();
        int lineHeight = horizontalLine.getHeight();

        int vWidth = verticalLine.getWidth();
        int vHeight = verticalLine.getHeight();

        // The horizontal track is centred on y = halfSize/4 with height 2*bubbleHalfSize and spans
        // the same x range as the background image; only the first halfSize source columns are
        // used.
        backgroundCanvas.drawBitmap(horizontalLine, new Rect(0, 0, halfSize, lineHeight),
                new Rect(halfSize / 2, halfSize / 4 - bubbleHalfSize, halfSize / 2 * 3, halfSize / 4 + bubbleHalfSize),
                linePaint);

        // Mirror of the horizontal track: centred on x = halfSize/4, spanning the background's y
        // range, using the first halfSize source rows.
        backgroundCanvas.drawBitmap(verticalLine, new Rect(0, 0, vWidth, halfSize),
                new Rect(halfSize / 4 - bubbleHalfSize, halfSize / 2, halfSize / 4 + bubbleHalfSize, halfSize / 2 * 3),
                linePaint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(spiritBackground, 0, 0, null);
        // Offsets are taken before any clamping and are reused by the alignment checks below.
        int distanceX = Math.abs(posX - halfSize);
        int distanceY = Math.abs(posY - halfSize);
        // 气泡超出圆形范围时，将其拉回到圆周上
        if (distanceX * distanceX + distanceY * distanceY > halfSize / 2 * halfSize / 2) {
            // Scales the offset onto the circle, then subtracts bubbleHalfSize to turn the centre
            // into a top-left corner for drawBitmap. Both axes use the length before clamping.
            double length = Math.sqrt(distanceX * distanceX + distanceY * distanceY);
            // Example with halfSize 540 and bubbleHalfSize 30: posX 1080 and posY 540 give length
            // 540, so posX becomes 270*540/540 + 540 - 30 = 780 and posY becomes 540 - 30 = 510.
            posX = (int) ((halfSize / 2) * (posX - halfSize) / length)
                    + halfSize - bubbleHalfSize;
            posY = (int) ((halfSize / 2) * (posY - halfSize) / length)
                    + halfSize - bubbleHalfSize;
        }
        canvas.drawBitmap(bubble, posX, posY, null);

        // 判断小球和对准线的距离（小球坐标正确时可以认为小球和对准线重合）

        if (Math.abs(distanceX - bubbleHalfSize) <= 2) {
            // An axis counts as aligned when its offset is within 2 px of bubbleHalfSize, that is
            // posX near halfSize - bubbleHalfSize (the top-left of a centred bubble) or near
            // halfSize + bubbleHalfSize; with halfSize 540 and bubbleHalfSize 30 that is 508..512
            // or 568..572.
            canvas.drawBitmap(okIcon, posX, halfSize / 4 - bubbleHalfSize, null);
        } else {
            canvas.drawBitmap(bubble, posX, halfSize / 4 - bubbleHalfSize, null);
        }
        // Same test for the vertical axis; its marker follows posY on the left track.
        if (Math.abs(distanceY - bubbleHalfSize) <= 2) {
            canvas.drawBitmap(okIcon, halfSize / 4 - bubbleHalfSize, posY, null);
        } else {
            canvas.drawBitmap(bubble, halfSize / 4 - bubbleHalfSize, posY, null);
        }
    }
}
