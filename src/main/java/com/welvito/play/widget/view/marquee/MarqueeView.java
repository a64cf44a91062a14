/*
 * Draws a line of text on a transparent SurfaceView and moves it horizontally from a background
 * ScrollThread. setText measures the text and sets the start offset; startScroll spawns the
 * thread, which shifts scrollOffset by scrollStep each frame, redraws, and sleeps for a delay
 * derived from speed. When the text leaves the area and silentWrap is false, the thread posts
 * message 100; the handler then stops the thread and calls onLoop, and scrolling resumes only if
 * startScroll is called again.
 */
package com.welvito.play.widget.view.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

public class MarqueeView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private String text;

    private TextPaint textPaint;
    private float textSize = 100;
    private float strokeWidth = 1;
    private int textColor = 0xffff0000;
    @SuppressWarnings("unused")
    private int defaultTextColor = 0xff000000;
    /**
     * X of the text's left edge on the canvas; set by updateText and moved by the scroll thread
     * each frame.
     */
    public int scrollOffset = 0;
    public int scrollStep = 5;
    /**
     * When true the text wraps back to the start without posting the end-of-pass message, so
     * scrolling never stops by itself.
     */
    private boolean silentWrap;
    /**
     * Base frame delay in ms; larger is slower, see the sleep calculation in drawFrame.
     */
    private int speed;
    /**
     * 0 starts the text at the left edge; any other value starts it just past the right edge, see
     * updateText.
     */
    private int displayMode;
    private int direction;
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the view; message 100 hands the end of a pass from the scroll thread back to that
     * thread.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 刚好一轮结束通知一下
            if (msg.what == 100) {
                // By now the scroll thread has already reset scrollOffset and may draw more frames
                // before this stop takes effect.
                stopScroll();
                if (listener != null) {
                    listener.onLoop();
                }
            }
        }
    };
    private ScrollThread scrollThread;
    private int textWidth = 0;
    private int textHeight = 0;
    OnMarqueeListener listener;
    private int marqueeBackgroundColor = 0;
    public Context context;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttributes(attrs, defStyle);
    }

    public interface OnMarqueeListener {
        void onLoop();
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                com.welvito.play.R.styleable.MarqueeView, defStyle, 0);
        textColor = typedArray.getColor(com.welvito.play.R.styleable.MarqueeView_marqueeTextColor, 0xffff0000);
        textSize = typedArray.getDimension(com.welvito.play.R.styleable.MarqueeView_marqueeTextSize, 48);
        strokeWidth = typedArray.getFloat(com.welvito.play.R.styleable.MarqueeView_marqueeStrokeWidth, 0);
        silentWrap = typedArray.getBoolean(com.welvito.play.R.styleable.MarqueeView_marqueeSilentWrap, false);
        displayMode = typedArray.getInt(com.welvito.play.R.styleable.MarqueeView_marqueeDisplayMode, 0);
        direction = typedArray.getInt(com.welvito.play.R.styleable.MarqueeView_marqueeDirection, 0);
        speed = typedArray.getInt(com.welvito.play.R.styleable.MarqueeView_marqueeSpeed, 20);
        marqueeBackgroundColor = typedArray.getColor(com.welvito.play.R.styleable.MarqueeView_marqueeBackgroundColor, 0xffff0000);
        typedArray.recycle();

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // 透明
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        setBackgroundColor(marqueeBackgroundColor);
    }

    /**
     * 开始滚动
     *
     */
    public void startScroll() {
        // Prevents a second thread from drawing to the same surface; a thread whose running flag
        // was cleared is replaced by a new one.
        if (scrollThread != null && scrollThread.running) {// 表示当前线程正在跑
            return;
        }
        scrollThread = new ScrollThread(surfaceHolder);
        scrollThread.start();
    }

    /**
     * 停止环绕绘制
     */
    public void stopScroll() {
        if (scrollThread != null) {
            scrollThread.running = false;
            // Interrupting breaks the thread out of its sleep; the InterruptedException is caught
            // in drawFrame and run then sees running false.
            scrollThread.interrupt();
        }
        scrollThread = null;
    }

    /**
     * 更新文本并重新计算绘制参数
     * @param str String
     */
    protected void updateText(String str) {
        this.text = str;
        // Paint settings are applied only here, so setTextColor and setTextSize take effect at the
        // next setText.
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setFakeBoldText(true);
        textWidth = (int) textPaint.measureText(text);
        textHeight = (int) textPaint.getFontMetrics().bottom;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        if (displayMode == 0) {
            scrollOffset = 0;
        } else {
            // Uses the display width rather than the view width; a 1080 px display with 20 px
            // padding on each side starts the text at 1040.
            scrollOffset = screenWidth - this.getPaddingLeft() - this.getPaddingRight();
        }
        setBackgroundColor(marqueeBackgroundColor);
    }

    public void setBackground(int marqueeBackground) {
        // Only stored here; updateText applies it on the next setText.
        this.marqueeBackgroundColor = marqueeBackground;
    }

    public void setOnMargueeListener(OnMarqueeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置速度（数值越大，速度越慢）
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * 设置文本
     * @param string String
     */
    public void setText(String string) {
        // Empty or null input is ignored and the previous text stays.
        if (!TextUtils.isEmpty(string)) {
            updateText(string);
        }
    }

    /**
     * 设置文本颜色
     * @param textColor int
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置文本字号
     * @param textSize float
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    class ScrollThread extends Thread {
        private SurfaceHolder holder;
        public volatile boolean running;

        public ScrollThread(SurfaceHolder holder) {
            this.holder = holder;
            running = true;
        }

        public void drawFrame() {
            try {
                synchronized (holder) {
                    if (TextUtils.isEmpty(text)) {
                        // With no text yet, the thread polls once a second instead of drawing.
                        Thread.sleep(1000);
                        return;
                    }
                    Canvas canvas = holder.lockCanvas();
                    if (canvas == null) {
                        // The surface is not ready yet, so wait one frame delay and try again.
                        Thread.sleep(speed);
                        return;
                    }
                    int start = MarqueeView.this.getPaddingLeft();
                    int end = MarqueeView.this.getPaddingRight();
                    int width = getWidth() - start - end;

                    // Baseline that centres the glyphs vertically: ascent is negative, so with
                    // height 100, ascent -40 and descent 10 the baseline is 50 - (-15) = 65.
                    int centerHeight = (int) (canvas.getHeight() / 2
                            - ((textPaint.descent() + textPaint.ascent()) / 2.0f));
                    // 如果是朝向左边移动
                    if (direction == 0) {
                        // A left pass ends once the text's right edge passes x 0; the text then
                        // restarts at the right bound.
                        if (scrollOffset <= -textWidth) {// 文本已经完全移出左侧
                            // 判断是否需要重复滚动
                            if (!silentWrap) {
                                handler.sendEmptyMessage(100);
                            }
                            scrollOffset = width;// 将偏移量从新赋值，可以继续滚动
                        } else {
                            scrollOffset -= scrollStep;// 偏移量减少
                        }
                    } else {// 如果是朝向右边移动
                        // A right pass ends when the text's left edge reaches the right bound; the
                        // text then restarts fully hidden at -textWidth.
                        if (scrollOffset >= width) {// 文本已经移出右侧
                            if (!silentWrap) {
                                handler.sendEmptyMessage(100);
                            }
                            scrollOffset = -textWidth;// 将偏移量从新赋值，可以继续滚动
                        } else {
                            scrollOffset += scrollStep;// 偏移量增减
                        }
                    }
                    // 清空画布
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawText(text, scrollOffset, centerHeight, textPaint);
                    holder.unlockCanvasAndPost(canvas);

                    // The frame delay scales with the average character width. Example: textWidth
                    // 500 over 10 characters is 50 px; divided by scrollStep 5 gives 10; speed 20
                    // / 10 gives a 2 ms sleep. A quotient of 0 becomes 1 ms. Blank text and a
                    // width under scrollStep count as 1, so the delay is then speed.
                    int charWidth = textWidth / Math.max(1, text.trim().length());
                    int stepsPerChar = Math.max(1, charWidth / scrollStep);
                    Thread.sleep(speed / stepsPerChar == 0 ? 1 : speed / stepsPerChar);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Loops until running is cleared; drawFrame catches its own exceptions, so a failing frame
         * does not end the thread.
         */
        public void run() {
            while (running) {
                drawFrame();
            }

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A scroll stopped by surfaceDestroyed starts again on the new surface; one still running
        // is kept.
        if (scrollThread != null) {
            startScroll();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared, with no interrupt, so the thread finishes its current frame
        // and sleep; scrollThread stays set so that surfaceChanged restarts scrolling.
        if (scrollThread != null) {
            scrollThread.running = false;
        }
    }

    /**
     * 绘制静态文本
     */
    public void drawStaticText() {
        // Runs 500 ms later on the view's UI thread and paints one frame; it does not stop a
        // running scroll thread.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                Canvas canvas = surfaceHolder.lockCanvas();
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // Centres the text horizontally: canvas width 1000 and textWidth 400 give left
                // 300.
                int left = canvas.getWidth() / 2 - textWidth / 2;
                int centerHeight = (int) (canvas.getHeight() / 2
                        - ((textPaint.descent() + textPaint.ascent()) / 2.0f));
                canvas.drawText(text, left, centerHeight, textPaint);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }, 500);
    }
}
