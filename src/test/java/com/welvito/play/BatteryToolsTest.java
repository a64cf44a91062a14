/*
 * Robolectric tests for the three battery tools reached from tab one: cooling through the slide
 * rail, repair through iv_01 and power saving through iv_02. run() advances a virtual Rx clock and
 * then drains the main looper, so timed counters step deterministically. battery() sends a sticky
 * ACTION_BATTERY_CHANGED with level, temperature in tenths and plug type. fill() reads iv_power's
 * drawable level on the 0 to 10000 scale, and image() reads the resource behind iv_power_saving.
 */
package com.welvito.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvito.play.ui.mime.main.MainActivity;
import com.welvito.play.ui.mime.main.fra.OneMainFragment;
import com.welvito.play.ui.mime.tools.CoolingActivity;
import com.welvito.play.ui.mime.tools.PowerRecoverActivity;
import com.welvito.play.ui.mime.tools.PowerSavingActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import ice.jws.bxrootbox.R;

/** Cooling, battery repair and power saving, opened from tab 1. */
@RunWith(RobolectricTestRunner.class)
public class BatteryToolsTest {
    // The counters tick on Rx's computation scheduler (RxJava reads the wall clock, not the
    // looper's), so a virtual clock drives them; the ticks then reach the main looper.
    private final TestScheduler clock = new TestScheduler();
    private MainActivity main;
    private View page;

    @Before
    public void openBatteryTab() {
        main = AppStart.main();
        main.findViewById(R.id.rb_one).performClick();
        AppStart.idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OneMainFragment) {
                page = fragment.requireView();
            }
        }
        // Installed after the tab is opened, so only work scheduled from here on uses the virtual
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // New-thread work runs inline on the calling thread, so nothing races the asserts.
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // The handlers are global statics; without the reset, the TestScheduler would stay in
        // place for later tests in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void slideRailOpensCoolingThatCountsAndLowersTheTemperature() {
        // 315 tenths arrives at the cooling screen as 31.5f in the "temperature" extra.
        battery(50, 315, 0);
        CoolingActivity cooling = slideToCooling();
        assertEquals(31.5f, cooling.getIntent().getFloatExtra("temperature", -1), 0.001f);
        // One virtual second moves the counter to 5%, and by 20 s in total the run has ended.
        run(1000);
        assertEquals("5%", text(cooling, R.id.tv_cooling));
        assertEquals("正在降温中...", text(cooling, R.id.tv_cooling_tips));
        assertEquals(View.INVISIBLE, cooling.findViewById(R.id.btn_cooling).getVisibility());

        run(19000);
        // At the end the counter field shows the lowered temperature, and the tip names the drop.
        // Lowered plus drop must give back 31.5, with the drop between 0.2 and 2.4.
        float lowered = Float.parseFloat(text(cooling, R.id.tv_cooling).replace("℃", ""));
        String tips = text(cooling, R.id.tv_cooling_tips);
        assertTrue(tips, tips.startsWith("执行结束，已降温"));
        float drop = Float.parseFloat(tips.replace("执行结束，已降温", "").replace("℃", ""));
        assertEquals(31.5f, lowered + drop, 0.01f);
        assertTrue(drop >= 0.2f && drop <= 2.4f);
        assertEquals(View.VISIBLE, cooling.findViewById(R.id.btn_cooling).getVisibility());

        // Restarting puts the counter back at 0% and hides the button again.
        cooling.findViewById(R.id.btn_cooling).performClick();
        // run(0) drains work due now without moving the clock.
        run(0);
        assertEquals("0%", text(cooling, R.id.tv_cooling));
        assertEquals(View.INVISIBLE, cooling.findViewById(R.id.btn_cooling).getVisibility());
    }

    @Test
    public void coolingWithoutReadingKeepsTheCounter() {
        // With no battery broadcast sent, the counter still reaches 100% and shows the finishing
        // tip.
        CoolingActivity cooling = slideToCooling();
        run(20000);
        assertEquals("100%", text(cooling, R.id.tv_cooling));
        assertTrue(text(cooling, R.id.tv_cooling_tips).startsWith("执行结束，已降温"));
    }

    @Test
    public void repairShowsLevelRunsThroughRewardAndNextVisitStartsAt80() {
        page.findViewById(R.id.iv_01).performClick();
        PowerRecoverActivity recover = AppStart.next(main);
        // A fill of 6000 on the first visit, before any reading.
        assertEquals(6000, fill(recover));
        battery(64, 300, 0);
        assertEquals("当前电量：64%", text(recover, R.id.tv_battery_quantity));
        // Any plug value replaces the level text with the charging text.
        battery(64, 300, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals("充电中...", text(recover, R.id.tv_battery_quantity));

        recover.findViewById(R.id.btn_recover).performClick();
        // After 1.4 s the counter shows 7% and the fill drops to 4000.
        run(1400);
        assertEquals("7%", text(recover, R.id.tv_battery));
        assertEquals(4000, fill(recover));
        assertEquals("正在修复中...", text(recover, R.id.tv_tip));

        // Twenty seconds more end the repair: 100%, a full fill of 10000 and the start button
        // hidden.
        run(20000);
        assertEquals("100%", text(recover, R.id.tv_battery));
        assertEquals(10000, fill(recover));
        assertEquals("电池已经修复成功！", text(recover, R.id.tv_tip));
        assertEquals(View.INVISIBLE, recover.findViewById(R.id.btn_recover).getVisibility());
        recover.findViewById(R.id.btn_recover_complete).performClick();
        assertTrue(recover.isFinishing());

        // A visit after a completed repair starts the fill at 8000 instead of 6000.
        page.findViewById(R.id.iv_01).performClick();
        PowerRecoverActivity again = AppStart.next(main);
        assertEquals(8000, fill(again));
    }

    @Test
    public void savingShowsLevelAndTimeAndKeepsSettingsOverRestart() {
        page.findViewById(R.id.iv_02).performClick();
        PowerSavingActivity saving = AppStart.next(main);
        // Level 50 gives a fill of 50 × 100 = 5000. The estimate of 18 h 50 min is 1130 minutes,
        // 22.6 per percent.
        battery(50, 300, 0);
        assertEquals("50%", text(saving, R.id.tv_battery));
        assertEquals(Color.parseColor("#31D014"), ((TextView) saving.findViewById(R.id.tv_battery)).getCurrentTextColor());
        assertEquals("可用18小时50分", text(saving, R.id.tv_battery_tip));
        assertEquals(5000, fill(saving));
        assertEquals(View.GONE, saving.findViewById(R.id.tv_battery_mode).getVisibility());

        // Turning the switch on adds a second tip line, shows the mode label and switches
        // iv_power_saving to the on image. Clicking iv_power_saving toggles it off and then back
        // on before leaving.
        saving.findViewById(R.id.st_power_saving).performClick();
        assertEquals("可用18小时50分\n已延长1小时20分钟", text(saving, R.id.tv_battery_tip));
        assertEquals("智能省电模式", text(saving, R.id.tv_battery_mode));
        assertEquals(R.mipmap.icon_switch_track_on, image(saving));
        saving.findViewById(R.id.iv_power_saving).performClick();
        assertEquals(View.GONE, saving.findViewById(R.id.tv_battery_mode).getVisibility());
        assertEquals(R.mipmap.icon_switch_track_off, image(saving));
        saving.findViewById(R.id.iv_power_saving).performClick();

        saving.findViewById(R.id.iv_title_back).performClick();
        assertTrue(saving.isFinishing());
        // finish() alone does not run the lifecycle here, so the shadow's controller takes the
        // activity through pause, stop and destroy before the screen is reopened.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(saving), "controller");
        controller.pause().stop().destroy();
        page.findViewById(R.id.iv_02).performClick();
        PowerSavingActivity again = AppStart.next(main);
        // The reopened screen must restore the switch, the label and the on image.
        assertTrue(((Switch) again.findViewById(R.id.st_power_saving)).isChecked());
        assertEquals("智能省电模式", text(again, R.id.tv_battery_mode));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_battery_mode).getVisibility());
        assertEquals(R.mipmap.icon_switch_track_on, image(again));
    }

    @Test
    public void savingTurnsRedAtTwentyAndAnyPlugShowsCharging() {
        // Plug type 2 is USB, sent before opening, so the sticky reading is there on arrival.
        battery(64, 300, 2);
        page.findViewById(R.id.iv_02).performClick();
        PowerSavingActivity saving = AppStart.next(main);
        // The reading present on opening is shown at once.
        assertEquals("64%", text(saving, R.id.tv_battery));
        assertEquals("智能充电中", text(saving, R.id.tv_battery_mode));
        battery(20, 300, 8); // a dock counts as charging too
        // At level 20 the text is red. The same 22.6 minutes per percent gives 452 minutes, shown
        // as 7 h 32 min.
        assertEquals(Color.parseColor("#FF4C14"), ((TextView) saving.findViewById(R.id.tv_battery)).getCurrentTextColor());
        assertEquals("可用7小时32分", text(saving, R.id.tv_battery_tip));
        assertEquals(View.VISIBLE, saving.findViewById(R.id.tv_battery_mode).getVisibility());
        assertEquals("智能充电中", text(saving, R.id.tv_battery_mode));

        // Level 21 unplugged turns the text green and hides the mode label, so red applies at 20
        // and below.
        battery(21, 300, 0);
        assertEquals(Color.parseColor("#31D014"), ((TextView) saving.findViewById(R.id.tv_battery)).getCurrentTextColor());
        assertEquals(View.GONE, saving.findViewById(R.id.tv_battery_mode).getVisibility());
    }

    private CoolingActivity slideToCooling() {
        View rail = page.findViewById(R.id.slide_rail);
        float y = rail.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN at x = 1, then 20 MOVEs 10 ms apart in 5% steps (i = 10 is half the width), then UP
        // at the full width.
        rail.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int i = 1; i <= 20; i++) {
            rail.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, rail.getWidth() * i / 20f, y, 0));
        }
        rail.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, rail.getWidth(), y, 0));
        // Advances the main looper a second so work posted with a delay after the unlock runs
        // before the started activity is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return AppStart.next(main);
    }

    private static void battery(int level, int temperature, int plugged) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        AppStart.idle();
    }

    private void run(long millis) {
        // Due Rx tasks run on this thread as the clock advances; idle() then delivers what they
        // posted to the main looper.
        clock.advanceTimeBy(millis, TimeUnit.MILLISECONDS);
        AppStart.idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int fill(android.app.Activity activity) {
        return ((ImageView) activity.findViewById(R.id.iv_power)).getDrawable().getLevel();
    }

    private static int image(android.app.Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_power_saving)).getDrawable()).getCreatedFromResId();
    }
}
