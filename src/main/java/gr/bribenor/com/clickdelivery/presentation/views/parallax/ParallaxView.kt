/*
 * Hosts one image view in a frame layout and slides it sideways as the device tilts, using
 * accelerometer readings. When an accelerometer exists, init enlarges the image by SCALE so its
 * overflow can be shifted, and onLayout sets the largest shift to half that overflow. The sensor
 * is registered on window attach and unregistered on detach. Each accelerometer event's x value is
 * low-pass filtered, dropped if it barely moved since the last accepted value, then mapped to a
 * clamped translation that is animated over a short linear animation, replacing any animation
 * still running.
 */
package gr.bribenor.com.clickdelivery.presentation.views.parallax

import android.animation.ObjectAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import logging.Logger
import gr.bribenor.com.clickdelivery.StyleableResources
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import kotlin.math.abs

class ParallaxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs),
        SensorEventListener {

    companion object {
        private const val SCALE = 1.1f
        private const val TRANSLATION_MAX = 50f
        private const val TRANSLATION_DURATION = 50L
        private const val TILT_FACTOR = 6f
        private const val SAMPLING_RATE = SensorManager.SENSOR_DELAY_UI
        private const val THRESHOLD = 0.01f
        private const val SAMPLE_ALPHA = 0.4f
    }

    private val sensorManager: SensorManager?
    private val accelerometer: Sensor?
    private var animator: ObjectAnimator? = null
    val parallaxView: AppCompatImageView
    /**
     * Starts at TRANSLATION_MAX and is replaced by a width-based value after the first layout.
     */
    private var maxTranslation = TRANSLATION_MAX
    /**
     * Running output of the low-pass filter, kept between events.
     */
    private var gravity = 0f
    /**
     * Last filtered value that passed the threshold, not the last one received.
     */
    private var previousSensorX = 0f

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val isSupported = sensorManager != null && accelerometer != null
        parallaxView = AppCompatImageView(context, attrs)
        if (isSupported) {
            parallaxView.scaleX = SCALE
            parallaxView.scaleY = SCALE
        }
        parseAttributes(attrs)
        // parseAttributes already adds the child when attrs are present, so this check keeps it
        // from being added twice.
        if (indexOfChild(parallaxView) == -1) addView(parallaxView)
    }

    private fun parseAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.ParallaxView)
            try {
                val scaleType = typedArray.getInt(StyleableResources.ParallaxView_android_scaleType, 5)
                val height = typedArray.getDimensionPixelSize(StyleableResources.ParallaxView_containerHeight, 0)
                // The image height is the container height divided by SCALE, e.g. 220 px becomes
                // 200 px, so after scaling by 1.1 it fills about 220 px again.
                parallaxView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, (height / SCALE).toInt())
                        .apply {
                            gravity = Gravity.CENTER
                        }
                // An ordinal that matches no ScaleType keeps the view's current scale type.
                parallaxView.scaleType =
                        ImageView.ScaleType.values().firstOrNull { it.ordinal == scaleType }
                                ?: parallaxView.scaleType
                if (indexOfChild(parallaxView) == -1) {
                    addView(parallaxView)
                }
            } finally {
                typedArray.recycle()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerSensor()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterSensor()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Half of the extra width from scaling, e.g. width 400 gives (440 - 400) / 2 = 20 px of
        // travel each way; width 0 gives 0, which pins the image at the centre.
        maxTranslation = ((width * SCALE - width) / 2f)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null || event.sensor?.type != Sensor.TYPE_ACCELEROMETER) {
            return
        }
        val xValue = applyLowPassFilter(event.values[0])
        if (shouldIgnoreEvent(xValue)) {
            return
        }
        calculateTranslation(xValue)
    }

    // Smooths the raw sensor reading with an exponential low-pass filter.
    private fun applyLowPassFilter(xValue: Float): Float {
        // With alpha 0.4, starting from 0 and reading 5 twice gives 2.0 and then 5*0.4 + 0.6*2.0 =
        // 3.2.
        gravity = xValue * SAMPLE_ALPHA + (1 - SAMPLE_ALPHA) * gravity
        return gravity
    }

    private fun shouldIgnoreEvent(xValue: Float): Boolean {
        val change = abs(xValue - previousSensorX)
        // Changes of at most THRESHOLD are dropped without updating previousSensorX, so slow drift
        // still adds up until it crosses the threshold.
        if (change <= THRESHOLD) {
            return true
        } else {
            previousSensorX = xValue
        }
        return false
    }

    private fun calculateTranslation(xValue: Float) {
        // The value is scaled so a reading of TILT_FACTOR reaches the limit, e.g. maxTranslation
        // 20 and x 3 give 10, while x 9 gives 30, which is clamped to 20.
        val xPos = (xValue * (maxTranslation / TILT_FACTOR)).coerceIn(-maxTranslation..maxTranslation)
        if (parallaxView.translationX == xPos) {
            return
        }
        // Cancelling first stops two animators from writing translationX at once; the new one
        // starts from wherever the old one stopped.
        animator?.cancel()
        animator =
                ObjectAnimator
                        .ofFloat(
                                parallaxView,
                                "translationX",
                                parallaxView.translationX,
                                xPos
                        )
                        .apply {
                            interpolator = LinearInterpolator()
                            duration = TRANSLATION_DURATION
                            start()
                        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    fun registerSensor() {
        // When the view is not visible or resources are limited, nothing changes, and any existing
        // registration stays in place.
        if (visibility == VISIBLE && !LimitedResourcesMonitor.hasLimitedResources) {
            // Unregistering first keeps repeated calls, such as attach followed by an explicit
            // call, from stacking registrations of this listener.
            unregisterSensor()
            Logger.i("Accelerometer > registerSensor()")
            sensorManager?.let {
                accelerometer?.let {
                    sensorManager.registerListener(this, accelerometer, SAMPLING_RATE)
                }
            }
        }
    }

    fun unregisterSensor() {
        if (sensorManager != null) {
            Logger.i("Accelerometer > unregisterSensor()")
            sensorManager?.unregisterListener(this)
        }
    }
}
