/*
 * Shows a compass needle and direction text from the accelerometer and magnetic sensors, along
 * with the current coordinates. On every onResume it asks for location permission. Once permission
 * is granted and GPS is on, start() fills the location text and registers both sensors; onPause
 * unregisters them. Each sensor event stores the latest reading of its type, and when both kinds
 * are present calculateOrientation turns them into an azimuth in degrees that rotates the needle
 * and picks one of eight direction labels. If GPS is off, the location settings screen opens once
 * per activity, and later resumes only show a toast.
 */
package com.welvito.play.ui.mime.tools;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.welvito.play.databinding.VbstActivityCompassBinding;
import com.welvito.play.utils.GPSUtils;
import com.welvito.play.utils.VTBStringUtils;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.utils.PermissionUtils;
import com.brarefen.common.utils.ToastUtils;

import ice.jws.bxrootbox.R;

public class CompassActivity extends BaseActivity<VbstActivityCompassBinding, BaseViewModel> implements SensorEventListener {

    private SensorManager mSensorMgr;
    private LocationManager locationManager;   //位置管理

    /**
     * Location result from GPSUtils. start() shows index 0 and index 1 as the longitude and
     * latitude text and index 3 as the second line, but only when index 2 is non-null.
     */
    private String[] position;
    /**
     * Set the first time the settings screen is opened, so the next resume with GPS still off
     * shows a toast instead of opening settings again.
     */
    private boolean gpsSettingsShown;

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        locationManager = ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));//位置管理初始化, 此service为LocationManager服务
        mSensorMgr  = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_back){
            finish();
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbst_activity_compass);
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in start(), which runs again from each onResume once
        // permission and GPS checks pass.
        mSensorMgr.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission is checked on every resume. If GPS is off, the user is sent to location
        // settings once; coming back with GPS still off shows a message instead.
        PermissionUtils.requestPermissions((AppCompatActivity)mContext, true, true, "", "当前功能需要使用位置权限, " +
                        "点击确定查看授权详细信息和服务的具体功能用途", true, VTBStringUtils.getPersmissionsPrompt(mContext) , new PermissionUtils.OnPermissionResultListener() {
                    @Override
                    public void onResult(boolean isAll) {
                        // Continues only when every requested permission was granted; fine
                        // location is checked once more before start().
                        if (isAll){
                            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                if (gpsSettingsShown) {
                                    ToastUtils.showToast("请开启GPS定位");
                                } else {
                                    gpsSettingsShown = true;
                                    // 转到手机设置界面，用户设置GPS
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent); // 设置完成后返回到原来的界面
                                }
                            } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED) {
                                        start();
                            }
                        }
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION

        );
    }

    //开启监听
    private void start() {

        position = GPSUtils.getInstance(mContext).getProvince();//获取位置
        // Index 2 gates all location text; when it is null, both views keep whatever they showed
        // before.
        if (null!=position[2]) {
            binding.tvDz.setText("经度"+position[0]+"      纬度"+position[1]);
            binding.tvJwd.setText(position[3]);
        }
        //个位计加速度传感器个数，十位计磁场传感器个数
        int result = 0;
        for (Sensor sensor : mSensorMgr.getSensorList(Sensor.TYPE_ALL)) {
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                result+=1;
            } else if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                result+=10;
            }
        }
        // Needs at least one sensor of each type. Example: one accelerometer and one magnetometer
        // give 11, so 11/10=1 and 11%10=1, and both are registered. Two magnetometers alone give
        // 20, and 20%10=0 shows the unsupported message.
        if(result/10>0&&result%10>0){
            // 注册加速度传感器
            mSensorMgr.registerListener(this,
                    mSensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);

            // 注册磁场传感器
            mSensorMgr.registerListener(this,
                    mSensorMgr.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                    SensorManager.SENSOR_DELAY_GAME);
        }else {
            binding.tvFx.setTextSize(12f);
            binding.tvFx.setText("当前设备不支持指南针，请检查是否存在加速度和磁场传感器");
        }
    }

    /**
     * Latest readings, kept as the event's own arrays. Both must be non-null before an orientation
     * is computed, so nothing is shown until each sensor has reported at least once.
     */
    private float[] mAcceValues;
    private float[] mMagnValues;

    /**
     * 检测的时候调用
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            //加速度传感器参数data[0]、data[1]、data[2]分别对应x、y、z轴的加速度
            mAcceValues = event.values;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mMagnValues = event.values;
        }
        if (mAcceValues != null && mMagnValues != null) {
            calculateOrientation();
        }

    }

    /**
     * 传感器精度改变时候调用
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 计算 传感器数值
     */
    private void calculateOrientation() {
        float[] values = new float[3];
        // This local matrix shadows the resource class R, so resource ids cannot be named
        // unqualified inside this method.
        float[] R = new float[9];
        //根据加速度传感器和磁场传感器的数据计算旋转矩阵R
        SensorManager.getRotationMatrix(R, null, mAcceValues, mMagnValues);
        //根据旋转矩阵R计算方向
        SensorManager.getOrientation(R, values);
        //弧度转角度
        values[0] = (float) Math.toDegrees(values[0]);
        //根据角度旋转指针
        Log.i("aaaaaaaaaaa",values[0]+"");
        // getOrientation gives the azimuth in radians from -π to π. After conversion it lies in
        // -180..180 with 0 as north, and the needle view is rotated by that many degrees.
        binding.ivZnz.setRotation(values[0]);

        //根据获取的方向设置方向文字
        if (values[0] >= -10 && values[0] < 10) {
            // Eight bands are checked in order, so a shared edge goes to the earlier band; for
            // example, exactly 100 reads 正东. The label carries the angle truncated toward zero.
            // For example, 1.571 rad becomes about 90.0 and shows 正东90, while -135.6 shows 西南-135.
            binding.tvFx.setText("正北"+ (int)values[0]) ;
        } else if (values[0] >= 10 && values[0] < 80) {
            binding.tvFx.setText("东北"+ (int)values[0]) ;
        } else if (values[0] >= 80 && values[0] <= 100) {
            binding.tvFx.setText("正东"+ (int)values[0]) ;
        } else if (values[0] >= 100 && values[0] < 170) {
            binding.tvFx.setText("东南"+ (int)values[0]) ;
        } else if (values[0] >= 170 && values[0] <= 180 || values[0] >= -180 && values[0] < -170) {
            binding.tvFx.setText("正南"+ (int)values[0]) ;
        } else if (values[0] >= -170 && values[0] < -100) {
            binding.tvFx.setText("西南"+ (int)values[0]) ;
        } else if (values[0] >= -100 && values[0] < -80) {
            binding.tvFx.setText("正西"+ (int)values[0]) ;
        } else if (values[0] >= -80 && values[0] < -10) {
            binding.tvFx.setText("西北"+ (int)values[0]) ;
        }

    }



}
