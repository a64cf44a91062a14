/*
 * Turns accelerometer and magnetometer readings into azimuth, pitch and roll in degrees and writes
 * them into the caller's values array. registerListener subscribes one listener to both sensors.
 * Each event stores the latest reading for its own sensor, then recomputes the orientation from
 * both readings. unRegisterListener must be called to stop the updates.
 */
package com.welvito.play.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * values needs at least three elements, because getOrientation writes indices 0 to 2 and the
 * caller reads the results from there.
 */
class OrientationCalculator(context: Context, private val values: FloatArray) {

    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val accelerateSensor: Sensor?
    private val magneticSensor: Sensor?
    private var magneticValues: FloatArray
    private var accelerateValues: FloatArray
    private val rotationMatrix = FloatArray(9)
    private val eventListener: SensorEventListener

    init {
        accelerateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        magneticValues = FloatArray(3)
        accelerateValues = FloatArray(3)
        eventListener = object : SensorEventListener {

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

            override fun onSensorChanged(event: SensorEvent?) {
                if (event != null) {
                    if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                        accelerateValues = event.values
                    }
                    if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                        magneticValues = event.values
                    }
                }
                // This runs on every event, even before both sensors have reported, so the other
                // sensor's array may still hold its initial zeros.
                calculateOrientation()
            }
        }
    }

    private fun calculateOrientation() {
        //旋转矩阵
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerateValues, magneticValues)
        //orientation[0]：表示方向即绕z轴转动角度
        //orientation[1]：表示倾斜角即绕x轴转动角度
        //orientation[2]：表示翻转角即绕y轴转动角度
        SensorManager.getOrientation(rotationMatrix, values)

        // Converts radians to degrees; for example, an azimuth of π/2 becomes 90.
        values[0] = Math.toDegrees(values[0].toDouble()).toFloat()
        values[1] = Math.toDegrees(values[1].toDouble()).toFloat()
        values[2] = Math.toDegrees(values[2].toDouble()).toFloat()
    }

    fun registerListener() {
        sensorManager.registerListener(eventListener, accelerateSensor, SensorManager.SENSOR_DELAY_NORMAL)
        sensorManager.registerListener(eventListener, magneticSensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    fun unRegisterListener() {
        // One call removes the listener from both sensors.
        sensorManager.unregisterListener(eventListener)
        sensorManager.unregisterListener(eventListener)
    }
}
