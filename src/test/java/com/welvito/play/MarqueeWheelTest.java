/*
 * Exercises two toolbox screens, the marquee and the lucky wheel. For the marquee, a shadow
 * SurfaceView records what is drawn. The test checks the editor's input rules, scrolling and
 * static drawing, restart after the surface is recreated, and closing on a double tap. For the
 * wheel, it checks the default row stored in the database, a spin that ends on one cell and the
 * editor's rules. Saved edits reach both the database and the wheel's cells through the activity
 * result. run advances the main looper's clock, while Thread.sleep waits for work that runs
 * outside the main looper.
 */
package com.welvito.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.welvito.play.dao.DatabaseManager;
import com.welvito.play.entitys.TurntableEntity;
import com.welvito.play.ui.mime.tools.MarqueeActivity;
import com.welvito.play.ui.mime.tools.MarqueeEditActivity;
import com.welvito.play.ui.mime.tools.Turntable2Activity;
import com.welvito.play.ui.mime.tools.TurntableEditActivity;
import com.welvito.play.widget.view.TurnView;
import com.welvito.play.widget.view.marquee.MarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import ice.jws.bxrootbox.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MarqueeWheelTest.RecordingSurfaceView.class)
public class MarqueeWheelTest {

    /** A surface whose canvas records the text drawn on it. */
    @Implements(SurfaceView.class)
    public static class RecordingSurfaceView extends ShadowSurfaceView {
        /**
         * These fields are written from the draw path and read by the test thread while it sleeps,
         * so they are volatile. Each keeps only the last drawText call, and draws counts the
         * calls.
         */
        volatile int draws;
        volatile String text;
        volatile float x;
        volatile float size;
        volatile int color;
        /**
         * drawColor does nothing, so only drawText calls are recorded.
         */
        private final Canvas canvas = new Canvas() {
            @Override
            public void drawColor(int color, PorterDuff.Mode mode) {
            }

            @Override
            public void drawText(String t, float dx, float dy, Paint paint) {
                text = t;
                x = dx;
                size = paint.getTextSize();
                color = paint.getColor();
                draws++;
            }
        };
        /**
         * Each lockCanvas returns the same recording canvas, so every frame updates the fields
         * above.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return canvas;
            }
        };

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    @Test
    public void marqueeShowsTextScrollingOrStaticAndDoubleTapCloses() throws Exception {
        Activity toolbox = openToolbox();
        toolbox.findViewById(R.id.cv_02).performClick();
        MarqueeEditActivity edit = AppStart.next(toolbox);

        ((EditText) edit.findViewById(R.id.et_content)).setText("   ");
        edit.findViewById(R.id.btn_show).performClick();
        assertEquals("请输入弹幕内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((SeekBar) edit.findViewById(R.id.seek_bar)).setProgress(20);
        ((SeekBar) edit.findViewById(R.id.seek_bar_speed)).setProgress(10);
        // Each seek bar's progress is echoed in its label.
        assertEquals("20", ((TextView) edit.findViewById(R.id.tv_size)).getText().toString());
        assertEquals("10", ((TextView) edit.findViewById(R.id.tv_speed)).getText().toString());
        // The text colour is entered without '#' and the background with it. The asserts below
        // show both are read as opaque colours.
        pickColor(edit, R.id.text_color, "00FF00");
        pickColor(edit, R.id.bg_color, "#0000FF");
        ((EditText) edit.findViewById(R.id.et_content)).setText("Hello");

        edit.findViewById(R.id.btn_show).performClick();
        MarqueeActivity scrolling = AppStart.next(edit);
        MarqueeView view = scrolling.findViewById(R.id.marquee_view);
        RecordingSurfaceView surface = Shadow.extract(view);
        // Waits up to 3 s (600 × 5 ms) for two frames, then up to 2 s for x to change, which shows
        // the text is moving.
        for (int i = 0; i < 600 && surface.draws < 2; i++) {
            Thread.sleep(5);
        }
        float firstX = surface.x;
        for (int i = 0; i < 400 && surface.x == firstX; i++) {
            Thread.sleep(5);
        }
        assertNotEquals(firstX, surface.x, 0f);
        assertEquals("Hello", surface.text);
        // A size setting of 20 gives a text size of 40 dp here.
        assertEquals(SizeUtils.dp2px(40), surface.size, 0.01f);
        // The colour "00FF00" becomes the opaque ARGB value 0xFF00FF00. Likewise "#0000FF" fills
        // the background as 0xFF0000FF.
        assertEquals(0xFF00FF00, surface.color);
        assertEquals(0xFF0000FF, ((ColorDrawable) view.getBackground()).getColor());

        // Leaving the app destroys the surface and ends the scrolling; a new surface scrolls again.
        SurfaceHolder holder = view.getHolder();
        // The 200 ms pause lets the drawing stop before the count is taken, so any later draw
        // comes from the new surface.
        view.surfaceDestroyed(holder);
        Thread.sleep(200);
        int drawn = surface.draws;
        view.surfaceCreated(holder);
        view.surfaceChanged(holder, 0, view.getWidth(), view.getHeight());
        for (int i = 0; i < 400 && surface.draws == drawn; i++) {
            Thread.sleep(5);
        }
        assertNotEquals(drawn, surface.draws);

        // Taps more than 500 ms apart do not close; two quick taps do.
        view.performClick();
        // Both the wall clock and the main looper move 600 ms, past the 500 ms limit on either
        // clock, so the next click starts a new pair rather than closing.
        Thread.sleep(600);
        run(600);
        view.performClick();
        assertFalse(scrolling.isFinishing());
        view.performClick();
        assertTrue(scrolling.isFinishing());
        // Stops the closed screen's drawing before the static screen is opened.
        view.stopScroll();

        ((CompoundButton) edit.findViewById(R.id.st_scroll)).setChecked(false);
        edit.findViewById(R.id.btn_show).performClick();
        MarqueeActivity still = AppStart.next(edit);
        RecordingSurfaceView stillSurface = Shadow.extract(still.findViewById(R.id.marquee_view));
        // After 600 ms of looper time and 100 ms of wall time, exactly one draw shows that static
        // text is drawn once and not redrawn.
        run(600);
        Thread.sleep(100);
        assertEquals(1, stillSurface.draws);
        assertEquals("Hello", stillSurface.text);
        assertEquals(0xFF00FF00, stillSurface.color);
    }

    @Test
    public void luckyWheelStoresDefaultSpinsAndSavesEdits() {
        Activity toolbox = openToolbox();
        toolbox.findViewById(R.id.cv_05).performClick();
        Turntable2Activity wheel = AppStart.next(toolbox);
        // Opening the wheel stores one default row whose content is the eight names joined by
        // commas.
        List<TurntableEntity> rows = DatabaseManager.getInstance(wheel).getTurntableEntityDao().getAll();
        assertEquals(1, rows.size());
        assertEquals("晚饭吃什么", rows.get(0).getTitle());
        String[] names = "烧烤,麻辣烫,火锅,鸡公煲,湘菜,木桶饭,牛肉粉,粤菜".split(",");
        assertEquals(String.join(",", names), rows.get(0).getContent());
        TurnView turn = wheel.findViewById(R.id.turn_view);
        List<TextView> cells = turn.getViews();
        for (int i = 0; i < 8; i++) {
            assertEquals(names[i], cells.get(i).getText().toString());
        }

        // At 2.5 s the spin is still running, with endIndex -1. By 6.5 s it has stopped on one
        // cell in 0..7, which is the current index and the only cell with white text.
        wheel.findViewById(R.id.iv_go).performClick();
        run(2500);
        assertEquals(-1, turn.getEndIndex());
        run(4000);
        int end = turn.getEndIndex();
        assertTrue(end >= 0 && end < 8);
        assertEquals(end, turn.getIndex());
        for (int i = 0; i < 8; i++) {
            assertEquals(i == end, cells.get(i).getCurrentTextColor() == Color.WHITE);
        }

        wheel.findViewById(R.id.iv_title_right).performClick();
        TurntableEditActivity edit = AppStart.next(wheel);
        EditText title = edit.findViewById(R.id.et_title);
        assertEquals("晚饭吃什么", title.getText().toString());
        // A title of spaces is refused with a toast.
        title.setText("  ");
        edit.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        title.setText("周末去哪");
        RecyclerView items = edit.findViewById(R.id.rv_item);
        // The wheel has 8 cells, so a ninth row is refused.
        edit.findViewById(R.id.btn_add).performClick();
        assertEquals("最多8个选项", ShadowToast.getTextOfLatestToast());
        assertEquals(8, items.getAdapter().getItemCount());
        // Deleting row 0 six times leaves the last two default names. Half a second after each
        // delete lets the list settle.
        for (int i = 0; i < 6; i++) {
            row(items, 0).findViewById(R.id.iv_delete).performClick();
            run(500);
        }
        // A second add reuses the empty row; an empty row is refused.
        edit.findViewById(R.id.btn_add).performClick();
        run(500);
        edit.findViewById(R.id.btn_add).performClick();
        run(500);
        // Two adds leave 3 rows, since the second add reuses the empty row. Saving with that empty
        // row is refused and keeps the editor open.
        assertEquals(3, items.getAdapter().getItemCount());
        edit.findViewById(R.id.tv_title_right).performClick();
        assertEquals("不能有空选项", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        ((EditText) row(items, 2).findViewById(R.id.et_title)).setText("公园");
        edit.findViewById(R.id.tv_title_right).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        rows = DatabaseManager.getInstance(wheel).getTurntableEntityDao().getAll();
        assertEquals(1, rows.size());
        assertEquals("周末去哪", rows.get(0).getTitle());
        // Each name is followed by a comma, so the saved content ends with one, unlike the default
        // row.
        assertEquals("牛肉粉,粤菜,公园,", rows.get(0).getContent());

        // Hands the editor's result to the wheel, which refills its cells: the three saved names
        // first and empty text in cells 3 to 7.
        shadowOf(wheel).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("牛肉粉", cells.get(0).getText().toString());
        assertEquals("公园", cells.get(2).getText().toString());
        for (int i = 3; i < 8; i++) {
            assertEquals("", cells.get(i).getText().toString());
        }
    }

    /**
     * Opens the main screen, switches to tab one, and lets the looper run so its view exists. It
     * then taps iv_03 and returns the toolbox activity that starts.
     */
    private static Activity openToolbox() {
        Activity main = AppStart.main();
        main.findViewById(R.id.rb_one).performClick();
        AppStart.idle();
        main.findViewById(R.id.iv_03).performClick();
        return AppStart.next(main);
    }

    /**
     * Tapping a swatch opens an AlertDialog. The first EditText in it takes the hex, and the
     * positive button applies it. Idling lets the choice reach the editor.
     */
    private static void pickColor(Activity activity, int swatchId, String hex) {
        activity.findViewById(swatchId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(hex);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
    }

    /**
     * A depth-first search in child order returns the first EditText under view, or null if there
     * is none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs 100 ms of looper time so the RecyclerView lays out its rows.
     * findViewHolderForAdapterPosition returns null for a row not laid out, and the caller would
     * then fail.
     */
    private static View row(RecyclerView items, int position) {
        run(100);
        return items.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task that becomes due,
     * including delayed ones.
     */
    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
