/*
 * Drives a spirit-level screen: tilt readings from the orientation sensor are turned into a bubble
 * position inside SpiritView and into two degree labels. When the device has no orientation
 * sensor, the gyroscope and an OrientationCalculator are used instead. initView checks for an
 * accelerometer and a magnetometer and creates the calculator on mValues, the array
 * onSensorChanged reads for gyroscope events. onResume registers the listeners and onPause and
 * onStop remove them, so readings are handled only between onResume and onPause. Each handled
 * event recomputes posX and posY, updates the labels and asks the view to redraw.
 */
package com.welvito.play.ui.mime.tools;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.welvito.play.databinding.VbstActivitySpiritBinding;
import com.welvito.play.utils.OrientationCalculator;
import com.welvito.play.widget.view.SpiritView;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.utils.ToastUtils;

import ice.jws.bxrootbox.R;

import java.text.MessageFormat;
import java.util.List;

/**
 * 水平仪
 */
public class SpiritActivity extends BaseActivity<VbstActivitySpiritBinding, BaseViewModel> implements SensorEventListener {

    private SensorManager sensorManager;

    /**
     * Tilt in degrees that moves the bubble to the edge of the background; any reading beyond plus
     * or minus this value is clamped to the edge.
     */
    private int MAX_ANGLE = 30; // 最大角度
    /**
     * Handed to OrientationCalculator through its constructor; onSensorChanged reads indexes 1 and
     * 2 from it for gyroscope events instead of the event's own values.
     */
    private float[] mValues = new float[3];

    private SpiritView spiritView;

    private OrientationCalculator orientationCalculator;

    private boolean isContain(int mX, int mY) {
        mX += spiritView.bubble.getWidth() / 2;
        mY += spiritView.bubble.getWidth() / 2;
        int mx = spiritView.spiritBackground.getWidth() / 2;
        int my = (spiritView.spiritBackground.getWidth() / 2);
        int r = spiritView.spiritBackground.getWidth();
        return Math.sqrt((mX - mx) * (mX * mx) + (mY - my) * (mY - my)) < r - spiritView.bubble.getWidth();
    }

    @Override
    public void initView() {
        binding.includeTitle.setTitleStr("水平仪");
        spiritView = binding.sp;
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // Counts accelerometer and magnetic field sensors and stops once two are found; fewer than
        // two only shows a toast, and the screen still opens.
        List<Sensor> allSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        int count = 0;
        for (Sensor s : allSensors) {
            if (s.getType() == Sensor.TYPE_ACCELEROMETER
                    || s.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                count++;
            }
            if (count >= 2) {
                break;
            }
        }

        if (count < 2) {
            ToastUtils.showToast(getString(R.string.vbst_toast_18));
        }

        // Must exist before onResume and onPause run, since both call into it.
        orientationCalculator = new OrientationCalculator(mContext, mValues);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // The centre label reveals the two angle labels, which onSensorChanged keeps updating
        // whether or not they are shown.
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.tv_show_center) {
            binding.tvShowLeft.setVisibility(View.VISIBLE);
            binding.tvShowRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        for (int i = 0; i < values.length; i++) {
            Log.i("sensorEvent-" + i, values[i] + "");
        }
        int sensorType = event.sensor.getType();
        // Only orientation and gyroscope events move the bubble; index 1 drives the vertical
        // position and index 2 the horizontal one.
        if (sensorType == Sensor.TYPE_ORIENTATION || sensorType == Sensor.TYPE_GYROSCOPE) {
            float mx = values[1];
            float my = values[2];
            // Gyroscope values are rates, not angles, so the angles are taken from mValues
            // instead.
            if (sensorType == Sensor.TYPE_GYROSCOPE) {
                mx = mValues[1];
                my = mValues[2];
            }

            // Top-left bubble coordinates that put it in the middle of the background; with a 300
            // px wide background and a 60 px bubble, centerX is 120.
            int centerX = (spiritView.spiritBackground.getWidth() - spiritView.bubble.getWidth()) / 2;
            int centerY = (spiritView.spiritBackground.getHeight() - spiritView.bubble.getHeight()) / 2;
            int mX;
            int mY;
            // Inside the range the offset is linear: with the sizes above and my of 15, (240 / 2)
            // * 15 / 30 = 60, so mX is 180; my of -30 gives 0 and 30 gives 240, matching the
            // clamped values below.
            if (Math.abs(my) <= MAX_ANGLE) {
                mX = (int) ((spiritView.spiritBackground.getWidth() - spiritView.bubble.getWidth()) / 2 * my / MAX_ANGLE) + centerX;
            } else {
                mX = my > MAX_ANGLE ? spiritView.spiritBackground.getWidth() - spiritView.bubble.getWidth() : 0;
            }
            if (Math.abs(mx) <= MAX_ANGLE) {
                mY = (int) ((spiritView.spiritBackground.getHeight() - spiritView.bubble.getHeight()) / 2 * mx / MAX_ANGLE) + centerY;
            } else {
                mY = mx > MAX_ANGLE ? spiritView.spiritBackground.getHeight() - spiritView.bubble.getHeight() : 0;
            }
            // place the bubble halfway between the centre and the tilt position
            spiritView.posX = mX / 2 + centerX / 2;
            // With mX 180 and centerX 120, posX is 90 + 60 = 150; full tilt (mX 240) gives 180, so
            // the bubble moves at most a quarter of the 240 px free width from the centre either
            // way.
            spiritView.posY = mY / 2 + centerY / 2;

            // The texts show the tilt angles in degrees, not the bubble's offset in pixels.
            int dx = Math.round(Math.abs(my));
            // The sign is dropped, so -12.6 and 12.6 both show as 13°; dx follows my and dy
            // follows mx, the same pairing as the bubble's X and Y.
            int dy = Math.round(Math.abs(mx));
            binding.tvShowLeft.setText(MessageFormat.format("X:{0}°", dx));
            binding.tvShowRight.setText(MessageFormat.format("Y:{0}°", dy));
            // Schedules the redraw that picks up the new posX and posY.
            spiritView.postInvalidate();

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbst_activity_spirit);
    }

    @Override
    protected void onPause() {
        sensorManager.unregisterListener(this);
        orientationCalculator.unRegisterListener();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The orientation listener is registered even when no such sensor exists; only in that
        // case are the gyroscope listener and the calculator added as the fallback source of the
        // angles read from mValues.
        Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
        if (orientationSensor == null) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                    SensorManager.SENSOR_DELAY_GAME);
            orientationCalculator.registerListener();
        }
    }

    @Override
    protected void onStop() {
        sensorManager.unregisterListener(this);
        orientationCalculator.unRegisterListener();
        super.onStop();

    }
}
