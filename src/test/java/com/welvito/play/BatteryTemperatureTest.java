/*
 * Robolectric tests for tab one's temperature page. A sticky ACTION_BATTERY_CHANGED broadcast
 * carries EXTRA_TEMPERATURE in tenths of a degree. For each reading, the page shows the value and
 * a status label, keeps a running mean and maximum, appends the reading to the database row keyed
 * by VTBTimeUtils.getCurrentTime(), and charts one bar per key holding that key's mean. Dragging
 * slide_rail to its end starts CoolingActivity carrying the current temperature.
 */
package com.welvito.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.welvito.play.dao.DatabaseManager;
import com.welvito.play.entitys.PhoneTemperatureEntity;
import com.welvito.play.ui.mime.main.MainActivity;
import com.welvito.play.ui.mime.tools.CoolingActivity;
import com.welvito.play.utils.VTBTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import ice.jws.bxrootbox.R;

@RunWith(RobolectricTestRunner.class)
public class BatteryTemperatureTest {
    private View page;

    private void openTabOne() {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.rb_one).performClick();
        AppStart.idle();
        // The page is the view of the fragment tagged "f0", and every lookup searches within it.
        page = main.getSupportFragmentManager().findFragmentByTag("f0").getView();
    }

    private void battery(int temperature) {
        // Sticky, so a receiver registered later still gets the last value; 317 is shown as 31.7℃.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
        AppStart.idle();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private List<BarEntry> bars() {
        return ((BarChart) page.findViewById(R.id.chart)).getData().getDataSets().get(0).getEntries();
    }

    /** Reading shown, judged, stored under today's key, averaged, maxed and charted. */
    @Test
    public void broadcastShowsStoresAndCharts() {
        openTabOne();
        battery(317);
        assertEquals("31.7℃", text(R.id.tv_01));
        assertEquals("正常", text(R.id.tv_02));
        assertEquals("31.7℃", text(R.id.tv_03));
        // Mean (31.7 + 33.1) / 2 = 32.4 goes to tv_03 and the maximum 33.1 to tv_04.
        battery(331);
        assertEquals("32.4℃", text(R.id.tv_03));
        assertEquals("33.1℃", text(R.id.tv_04));
        String key = VTBTimeUtils.getCurrentTime();
        // Both readings are kept in arrival order as doubles under today's key.
        assertEquals(Arrays.asList(31.7, 33.1), DatabaseManager.getInstance(page.getContext())
                .getPhoneTemperatureDao().query(key).getTemperature());
        // Both readings share today's key, so there is a single bar holding their mean.
        assertEquals(1, bars().size());
        assertEquals(32.4f, bars().get(0).getY(), 0.001f);
        // The label is the key without its first five characters, for example "2000-01-03" becomes
        // "01-03".
        assertEquals(key.substring(5), ((BarChart) page.findViewById(R.id.chart)).getXAxis().getLabel(bars().get(0).getX()));
        // 500 (50.0℃) still gets the same label as 317, and 512 (51.2℃) gets the other one, so the
        // threshold lies between them.
        battery(500);
        assertEquals("正常", text(R.id.tv_02));
        battery(512);
        assertEquals("异常", text(R.id.tv_02));
    }

    /** The chart opens with stored history and keeps the last seven keys, oldest first, one mean each. */
    @Test
    public void chartKeepsLastSevenKeys() {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the singletons first so the inserts go to this application's database. openTabOne
        // calls freshProcess again, but it returns early for the same application, so the rows
        // survive.
        AppStart.freshProcess();
        for (int d = 1; d <= 8; d++) {
            PhoneTemperatureEntity row = new PhoneTemperatureEntity();
            // Keys 2000-01-01 to 2000-01-08 with readings 30 and 30 + d, so each mean is 30 + d/2;
            // d = 3 gives 31.5.
            row.setTime("2000-01-0" + d);
            row.setCreateTime(d);
            row.setTemperature(Arrays.asList(30.0, 30.0 + d));
            DatabaseManager.getInstance(app).getPhoneTemperatureDao().insert(row);
        }
        openTabOne();
        // Eight keys are stored, but only seven are shown.
        assertEquals(7, bars().size());
        // Today's reading adds a ninth key. The window stays at seven, with 01-03 (mean 31.5) now
        // first and today last.
        battery(317);
        BarChart chart = page.findViewById(R.id.chart);
        assertEquals(7, bars().size());
        assertEquals("01-03", chart.getXAxis().getLabel(bars().get(0).getX()));
        assertEquals(31.5f, bars().get(0).getY(), 0.001f);
        assertEquals(VTBTimeUtils.getCurrentTime().substring(5), chart.getXAxis().getLabel(bars().get(6).getX()));
    }

    /** The rail opens cooling with the temperature only when dragged to its end. */
    @Test
    public void slideRailUnlocksAtTheEnd() {
        openTabOne();
        battery(317);
        View rail = page.findViewById(R.id.slide_rail);
        // Drops activities started earlier, so the null check below sees only what the half drag
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        drag(rail, rail.getWidth() / 2f);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        drag(rail, rail.getWidth());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CoolingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(31.7f, intent.getFloatExtra("temperature", 0), 0.01f);
    }

    private static void drag(View view, float toX) {
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // One DOWN at x = 2, near the left end, then a single MOVE straight to toX and an UP
        // there.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
        AppStart.idle();
    }
}
