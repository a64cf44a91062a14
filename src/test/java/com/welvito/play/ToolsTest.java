/*
 * Exercises the toolbox reached from tab 1 and the six tools its cards open. Each test first sets
 * up what a tool reads, such as sensors, a last known location, a camera with a flash or granted
 * permissions. It then opens the toolbox with toolbox and a tool with open, and drives it by
 * touches, sensor events, clicks and broadcasts. Sensors must be registered before the tool opens,
 * as the tests without them show the tool reporting they are missing. controller reaches
 * Robolectric's ActivityController for an activity so a test can pause, resume or recreate it.
 */
package com.welvito.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvito.play.ui.mime.main.MainActivity;
import com.welvito.play.ui.mime.main.fra.OneMainFragment;
import com.welvito.play.ui.mime.tools.CompassActivity;
import com.welvito.play.ui.mime.tools.FlashlightActivity;
import com.welvito.play.ui.mime.tools.MarqueeEditActivity;
import com.welvito.play.ui.mime.tools.RulerActivity;
import com.welvito.play.ui.mime.tools.SpiritActivity;
import com.welvito.play.ui.mime.tools.ToolboxActivity;
import com.welvito.play.ui.mime.tools.Turntable2Activity;
import com.welvito.play.widget.view.RulerView;
import com.welvito.play.widget.view.SpiritView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ice.jws.bxrootbox.R;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Sensor events, location setup and permission grants all go through these services of the one
     * test application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    /** The toolbox as the app opens it: tab 1, icon iv_03. */
    private ToolboxActivity toolbox() {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.rb_one).performClick();
        AppStart.idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OneMainFragment) {
                fragment.requireView().findViewById(R.id.iv_03).performClick();
            }
        }
        return AppStart.next(main);
    }

    /**
     * The return type is inferred from the caller's variable; a card that opens another class
     * makes that assignment throw ClassCastException.
     */
    private static <T extends Activity> T open(ToolboxActivity toolbox, int card) {
        toolbox.findViewById(card).performClick();
        return AppStart.next(toolbox);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Sensor sensor(int type) {
        // Registers a shadow sensor of this type with the sensor manager so the tool can find it;
        // call before opening the tool.
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensors).addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, float... values) {
        // Builds one event with these values and delivers it through the shadow sensor manager on
        // the calling thread, so views are updated when send returns.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static ActivityController<?> controller(Activity activity) {
        // Robolectric keeps the controller in a private field of the activity's shadow; reading it
        // lets tests drive activities they did not build, including the new instance after
        // recreate.
        return ReflectionHelpers.getField(shadowOf(activity), "controller");
    }

    @Test
    public void toolboxCardsOpenTheToolsAndTitleGoesBack() {
        ToolboxActivity toolbox = toolbox();
        assertEquals("工具箱", text(toolbox, R.id.tv_title));
        // Parallel arrays: the card at index i must start the tool class at the same index, and
        // getNextStartedActivity returns the starts in order.
        int[] cards = {R.id.cv_01, R.id.cv_02, R.id.cv_03, R.id.cv_04, R.id.cv_05, R.id.cv_06};
        Class<?>[] tools = {RulerActivity.class, MarqueeEditActivity.class, CompassActivity.class,
                FlashlightActivity.class, Turntable2Activity.class, SpiritActivity.class};
        for (int i = 0; i < cards.length; i++) {
            toolbox.findViewById(cards[i]).performClick();
            assertEquals(tools[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        toolbox.findViewById(R.id.iv_title_back).performClick();
        assertTrue(toolbox.isFinishing());
    }

    @Test
    public void rulerReadsTheDraggedLineInMillimetresAndKeepsItOnRecreation() {
        RulerActivity ruler = open(toolbox(), R.id.cv_01);
        assertTrue(ShadowToast.showedToast(ruler.getString(R.string.toast_ruler_method)));
        assertTrue(ShadowToast.showedToast(ruler.getString(R.string.toast_ruler_method_content)));
        RulerView view = ruler.findViewById(R.id.rulerView);
        // Down at x 20, then move and lift at x 100, all at y 40; the line must end where the
        // finger lifted.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 40f, 0));
        }
        // Pixels become millimetres at 25.4 mm per inch of xdpi: at an xdpi of 160, 100 px gives
        // 15.875, rounded to 16.
        int mm = Math.round(100f * 25.4f / ruler.getResources().getDisplayMetrics().xdpi);
        assertEquals(100f, view.getLineX(), 0.01f);
        assertEquals(mm, view.getKedu());

        // Taken before recreate because the ruler reference keeps pointing at the old instance;
        // controller.get() afterwards gives the new one.
        ActivityController<?> controller = controller(ruler);
        ruler.recreate();
        AppStart.idle();
        RulerView again = controller.get().findViewById(R.id.rulerView);
        assertEquals(100f, again.getLineX(), 0.01f);
        assertEquals(mm, again.getKedu());
    }

    @Test
    public void compassShowsPositionAndHeading() {
        grantLocation();
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.4);
        here.setLatitude(39.9);
        // GPS is enabled with a last known fix, so the compass has a position to show once it
        // opens.
        shadowOf(location).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = sensor(Sensor.TYPE_MAGNETIC_FIELD);

        CompassActivity compass = open(toolbox(), R.id.cv_03);
        assertEquals("经度116.4      纬度39.9", text(compass, R.id.tv_dz));
        assertFalse(text(compass, R.id.tv_jwd).isEmpty());
        // lying flat, top edge pointing east: magnetic north is to the left
        send(accelerometer, 0f, 0f, 9.81f);
        // The horizontal field points along -x, so north lies 90° anticlockwise from the top edge
        // and the heading is 90°, east.
        send(magnetometer, -20f, 0f, -40f);
        assertEquals("正东90", text(compass, R.id.tv_fx));
        assertEquals(90f, compass.findViewById(R.id.iv_znz).getRotation(), 0.5f);
    }

    @Test
    public void compassWithoutSensorsSaysSoAndGpsOffOpensLocationSettings() {
        grantLocation();
        ToolboxActivity toolbox = toolbox();
        CompassActivity compass = open(toolbox, R.id.cv_03);
        // No sensors were registered in this test, so the compass shows its not-supported text.
        assertEquals("当前设备不支持指南针，请检查是否存在加速度和磁场传感器", text(compass, R.id.tv_fx));

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CompassActivity gpsOff = open(toolbox, R.id.cv_03);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Back from the settings with GPS still off: a message, and the settings do not open again.
        controller(gpsOff).pause().resume();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("请开启GPS定位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flashlightTorchByIconSwitchAndSosAndBatteryText() throws InterruptedException {
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Camera 0 reports a flash unit, so the flashlight tool has a torch to switch.
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", flash);

        FlashlightActivity light = open(toolbox(), R.id.cv_04);
        try {
            View icon = light.findViewById(R.id.iv_flashlight);
            icon.performClick();
            // The icon toggles: the first click turns the torch on and shows the glow view, the
            // second turns it off.
            assertTrue(shadowOf(cameras).getTorchMode("0"));
            assertEquals(View.VISIBLE, light.findViewById(R.id.iv_flashlight_light).getVisibility());
            icon.performClick();
            assertFalse(shadowOf(cameras).getTorchMode("0"));
            CompoundButton switchOn = light.findViewById(R.id.switch_on);
            // setChecked fires the switch's listener as a tap would, so the torch follows the
            // switch state.
            switchOn.setChecked(true);
            assertTrue(shadowOf(cameras).getTorchMode("0"));
            switchOn.setChecked(false);
            assertFalse(shadowOf(cameras).getTorchMode("0"));

            light.findViewById(R.id.iv_sos).performClick();
            assertBlinks(cameras);
            // SOS blinks again after leaving the screen and coming back.
            controller(light).pause().resume();
            light.findViewById(R.id.iv_sos).performClick();
            assertBlinks(cameras);

            // Level 45 of scale 100 is shown as 45%.
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
            AppStart.idle();
            assertEquals("45%", text(light, R.id.tv_power_quantity));
        } finally {
            // Pausing stops the SOS blinking; it sits in finally so a failed assert does not leave
            // it running.
            controller(light).pause();
            Thread.sleep(700); // the blinking thread ends its last cycle
        }
    }

    private static void assertBlinks(CameraManager cameras) throws InterruptedException {
        boolean on = false;
        boolean off = false;
        // Samples the torch every 20 ms for at most 150 rounds, about three seconds, until it has
        // been seen both on and off; a torch stuck in one state fails.
        for (int i = 0; i < 150 && !(on && off); i++) {
            Thread.sleep(20);
            on |= shadowOf(cameras).getTorchMode("0");
            off |= !shadowOf(cameras).getTorchMode("0");
        }
        assertTrue("SOS blinks", on && off);
    }

    @Test
    public void spiritLevelMovesTheBubbleAndFillsTheAngles() {
        Sensor orientation = sensor(Sensor.TYPE_ORIENTATION);
        sensor(Sensor.TYPE_ACCELEROMETER);
        sensor(Sensor.TYPE_MAGNETIC_FIELD);
        SpiritActivity spirit = open(toolbox(), R.id.cv_06);
        // With orientation, accelerometer and magnetic sensors present, the missing-sensor toast
        // must not appear.
        assertFalse(ShadowToast.showedToast(spirit.getString(R.string.vbst_toast_18)));
        spirit.findViewById(R.id.tv_show_center).performClick();
        assertEquals(View.VISIBLE, spirit.findViewById(R.id.tv_show_left).getVisibility());

        SpiritView view = spirit.findViewById(R.id.sp);
        // Orientation values are azimuth, pitch and roll; a level reading records the bubble's
        // resting position for comparison.
        send(orientation, 0f, 0f, 0f);
        int levelX = view.posX;
        int levelY = view.posY;
        assertEquals("X:0°", text(spirit, R.id.tv_show_left));
        assertEquals("Y:0°", text(spirit, R.id.tv_show_right));

        send(orientation, 0f, 10f, 20f);
        // The X label shows roll (values[2], 20) and the Y label shows pitch (values[1], 10).
        assertEquals("X:20°", text(spirit, R.id.tv_show_left));
        assertEquals("Y:10°", text(spirit, R.id.tv_show_right));
        assertTrue(view.posX > levelX && view.posY > levelY);

        // Tilted past the limit on both axes, the bubble is pulled back onto the dial's diagonal.
        send(orientation, 0f, -45f, -45f);
        // Draws into an off-screen bitmap the size of the dial background, running a draw pass
        // before the positions are compared.
        view.draw(new Canvas(Bitmap.createBitmap(view.spiritBackground.getWidth(), view.spiritBackground.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(view.posX, view.posY);
    }

    @Test
    public void spiritLevelWithoutTheSensorsShowsTheToast() {
        SpiritActivity spirit = open(toolbox(), R.id.cv_06);
        // No sensors were registered, so the tool reports them missing with this toast.
        assertTrue(ShadowToast.showedToast(spirit.getString(R.string.vbst_toast_18)));
    }
}
