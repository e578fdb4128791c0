/*
 * Turns raw device sensor readings into orientation or rotation values in degrees and hands each
 * result to the callback given to start. Sensor events reach the listener, which routes them by
 * the stored MotionDataType either to handleAttitude or to handleDeviceRotation. handleAttitude
 * pairs accelerometer and magnetometer readings, and computeAttitude turns them into a rotation
 * matrix adjusted for the screen's rotation. handleDeviceRotation converts gyroscope values
 * directly. Both handlers share the sensorValues map and clear it after each emission, and start
 * must run before any event is dispatched because mType and sensorUpdate are lateinit.
 */
package pt.sibs.xplatform.sdk.providers.motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Surface
import android.view.WindowManager
import java.lang.ref.WeakReference
import kotlinx.datetime.Clock
import pt.sibs.xplatform.framework.provider.ContextProvider
import pt.sibs.xplatform.framework.utils.Logger
import pt.sibs.xplatform.sdk.modules.motion.model.MotionData
import pt.sibs.xplatform.sdk.modules.motion.model.MotionDataType

/**
Provider responsible for retrieving motion information from the device.
 */
class MotionProvider {

    /**
     * The context is held weakly, but sensorManager dereferences it with !! during construction,
     * so ContextProvider.mContext must be set when this class is created.
     */
    private val contextRef = WeakReference<Context>(ContextProvider.mContext)

    private val sensorManager = contextRef.get()!!.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Set only by start; an event dispatched before start would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var sensorUpdate: (MotionData) -> Unit
    /**
     * Slots are keyed by each handler's local indexes (0 and 1 for attitude, 0 for rotation).
     * Clearing after each emission means a full map holds only readings received since the last
     * output.
     */
    private val sensorValues = mutableMapOf<Int, FloatArray>()
    private lateinit var mType: MotionDataType

    private val listener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // Inside the object expression, this is the listener itself, so handling of concurrent
            // events is serialized and the map's updates and clears cannot interleave.
            synchronized(this) {
                val sensorType = event.sensor.type
                // The timestamp is wall-clock time at receipt, in epoch milliseconds, not the
                // sensor's own event timestamp.
                val timestamp = Clock.System.now().toEpochMilliseconds()
                event.values?.let { values ->
                    dispatchSensorData(sensorType, timestamp, values)
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    private fun validateType(period: Int) {
        when (mType) {
            MotionDataType.ATTITUDE,
            MotionDataType.DEVICE_ROTATION -> return
        }
    }

    private fun handleAttitude(sensorType: Int, timestamp: Long, data: FloatArray) {
        val ACCELEROMETER = 0
        val MAGNETOMETER = 1
        // A newer reading of the same sensor overwrites the older one in its slot.
        if (sensorType == Sensor.TYPE_ACCELEROMETER) sensorValues[ACCELEROMETER] = data
        if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) sensorValues[MAGNETOMETER] = data
        // For example, an accelerometer event gives size 1 and produces no output; a later
        // magnetometer event gives size 2 and triggers a computation.
        if (sensorValues.size == 2) {
            val accData = sensorValues[ACCELEROMETER]!!
            val magData = sensorValues[MAGNETOMETER]!!
            computeAttitude(timestamp, accData, magData) { data ->
                emitData(this, data)
            }
        }
    }

    private fun handleDeviceRotation(sensorType: Int, timestamp: Long, data: FloatArray) {
        val GAME_ROTATION_VECTOR = 0
        // Only gyroscope events are stored; any other type leaves the map unchanged and falls
        // through to the size check.
        if (sensorType == Sensor.TYPE_GYROSCOPE) {
            sensorValues[GAME_ROTATION_VECTOR] = data
        }

        if (sensorValues.size == 1) {
            val gameRotation = sensorValues[GAME_ROTATION_VECTOR]!!
            // Each value is converted from radians to degrees, so 0.5 becomes about 28.65.
            val computation = toDoubleArray(gameRotation)
            val dataMap = mutableMapOf<String, Double>()
            dataMap["X"] = Math.toDegrees(computation[0])
            dataMap["Y"] = Math.toDegrees(computation[1])
            dataMap["Z"] = Math.toDegrees(computation[2])
            sensorUpdate(MotionData(timestamp, dataMap))
            sensorValues.clear()
        }
    }

    fun start(frequency: Double, type: MotionDataType, onUpdate: (MotionData) -> Unit) {
        sensorUpdate = onUpdate
        this.mType = type
        // At 50 Hz the period is 1/50 × 1,000,000 = 20000 µs; at 0 Hz the division gives Infinity,
        // which toInt turns into Int.MAX_VALUE.
        val period = (1 / frequency * 1000000).toInt() // Hz to microseconds
        Logger.logd("MotionProvider", "Frequency -> ${frequency.toInt()} Hz == [$period us]")
        validateType(period)
    }

    fun stop() {
        sensorManager.unregisterListener(listener)
    }

    private fun dispatchSensorData(sensorType: Int, timestamp: Long, data: FloatArray) {
        when (mType) {
            MotionDataType.ATTITUDE -> {
                handleAttitude(sensorType, timestamp, data)
            }
            MotionDataType.DEVICE_ROTATION -> {
                handleDeviceRotation(sensorType, timestamp, data)
            }
        }
    }

    /**
     * Clearing here forces the next attitude output to wait for a fresh reading from both sensors.
     */
    private fun emitData(provider: MotionProvider, data: MotionData) {
        provider.sensorUpdate(data)
        provider.sensorValues.clear()
    }

    /**
     * An empty input yields a one-element array. Otherwise the values are copied into a three-slot
     * array.
     */
    private fun toDoubleArray(value: FloatArray): DoubleArray {
        if (value.isEmpty()) return doubleArrayOf(0.0)

        val result = DoubleArray(3)
        for (i in value.indices) {
            result[i] = value[i].toDouble()
        }
        return result
    }

    /**
     * getOrientation fills its output as azimuth, pitch, roll in radians. These are reordered so
     * that X = pitch, Y = roll and Z = yaw, in degrees.
     */
    private fun getOrientationDegrees(adjustedMatrix: FloatArray): DoubleArray {
        val orientationMatrix = FloatArray(3)
        val currentAttitude = SensorManager.getOrientation(adjustedMatrix, orientationMatrix)
        val pitch = currentAttitude[1]
        val roll = currentAttitude[2]
        val yaw = currentAttitude[0]

        return doubleArrayOf(Math.toDegrees(pitch.toDouble()), Math.toDegrees(roll.toDouble()), Math.toDegrees(yaw.toDouble()))
    }

    private fun computeAttitude(timestamp: Long, accData: FloatArray, magData: FloatArray, onSuccess: (MotionData) -> Unit) {
        val rotationMatrix = FloatArray(9)
        // Passing null skips the inclination matrix. The call returns false when no valid matrix
        // can be built from the two vectors.
        val rotationOK = SensorManager.getRotationMatrix(rotationMatrix, null, accData, magData)
        var adjustedRotation = FloatArray(9)

        val manager = contextRef.get()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The axes are remapped so the angles follow the current screen orientation. If the
        // display is null or the rotation matches no branch, adjustedRotation stays the freshly
        // allocated array.
        when (manager.defaultDisplay?.rotation) {
            Surface.ROTATION_0 -> {
                adjustedRotation = rotationMatrix.clone()
            }
            Surface.ROTATION_90 -> {
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, adjustedRotation)
            }
            Surface.ROTATION_180 -> {
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, adjustedRotation)
            }
            Surface.ROTATION_270 -> {
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, adjustedRotation)
            }
        }

        // On failure nothing is emitted and emitData is not reached, so the stored pair is kept
        // and the next single reading retries with it.
        if (rotationOK) {
            val orientationValues = getOrientationDegrees(adjustedRotation)
            val dataMap = mutableMapOf<String, Double>()
            dataMap["X"] = orientationValues[0]
            dataMap["Y"] = orientationValues[1]
            dataMap["Z"] = orientationValues[2]
            onSuccess(MotionData(timestamp, dataMap))
        }
    }

    companion object
}
