/*
 * Turns three-axis sensor readings into shake callbacks: each reading's magnitude in units of
 * standard gravity is compared with SHAKE_THRESHOLD, and the set listener's onShake is called when
 * it is exceeded. Every entry point returns early if CrashShield reports this object as crashing
 * and hands any throwable to CrashShield.handleThrowable instead of letting it escape.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.crashshield.CrashShield
import kotlin.math.pow
import kotlin.math.sqrt

internal class ShakeDetector : SensorEventListener {
    interface OnShakeListener {
        fun onShake()
    }

    @JvmField
    var listener: OnShakeListener? = null

    fun setListener(listener: OnShakeListener?) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            this.listener = listener
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            // With no listener set, readings are ignored.
            val l = listener ?: return
            val values = event.values
            val d1 = values[0]
            val d2 = values[1]
            val d3 = values[2]
            // Magnitude of the acceleration in units of standard gravity
            val sqrt = sqrt(
                (d1 / 9.80665f).toDouble().pow(2.0) +
                        (d2 / 9.80665f).toDouble().pow(2.0) +
                        (d3 / 9.80665f).toDouble().pow(2.0)
            )
            // A reading of (0, 0, 9.80665) gives 1.0 and no shake; the total must exceed 2.3 times
            // standard gravity, about 22.6, and every reading above that calls onShake again.
            if (sqrt > SHAKE_THRESHOLD) l.onShake()
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            // Not necessary for the shake detection.
        } catch (t: Throwable) {
            CrashShield.handleThrowable(t, this)
        }
    }

    companion object {
        private const val SHAKE_THRESHOLD = 2.3
    }
}
