/*
 * Lazy singleton that, between register and unRegister, receives gyroscope events at game rate. It
 * turns each rate reading into an angle step by multiplying it by the time since the previous
 * event. Views join and leave through addView and removeView; the set ignores duplicates, and
 * every view in it gets each step.
 */
package com.alrebex.bao.housedetail.wideget.banner.gyroscope

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Listens to the gyroscope while a screen is registered and hands each rotation step to the
 * GyroscopeImageViews that are attached, so panorama covers pan with the device.
 */
class GyroscopeManager private constructor() : SensorEventListener {

    companion object {
        /**
         * Sensor timestamps are in nanoseconds; this factor converts a difference to seconds.
         */
        private const val NS2S = 1.0f / 1000000000.0f
        private val INSTANCE by lazy { GyroscopeManager() }
        fun getInstance(): GyroscopeManager = INSTANCE
    }

    private var sensorManager: SensorManager? = null
    private var lastTimestamp = 0L
    private val views = LinkedHashSet<GyroscopeImageView>()

    fun register(context: Context) {
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        sensorManager = manager
        // Reset so the first event after registering only records its time instead of using a
        // stale interval.
        lastTimestamp = 0L
        // A device without a gyroscope registers no listener, so the views never move.
        manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)?.let {
            manager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun unRegister(context: Context) {
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }

    fun addView(view: GyroscopeImageView) {
        views.add(view)
    }

    fun removeView(view: GyroscopeImageView) {
        views.remove(view)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (lastTimestamp != 0L) {
            // E.g. a reading of 0.5 rad/s on y over 20ms gives a 0.01 rad step.
            val dT = (event.timestamp - lastTimestamp) * NS2S
            // Rotation about x tilts the image up/down, about y left/right (radians per step).
            val dx = event.values[1] * dT
            val dy = event.values[0] * dT
            views.forEach { it.onRotate(dx, dy) }
        }
        lastTimestamp = event.timestamp
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
