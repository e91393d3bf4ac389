package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState

internal class FrameTimeUpdater(
  private val dt: MutableFloatState,
  private val previousTime: MutableLongState,
) : (Long) -> Unit {

  /**
   * Deltas are in units of 10 ms: a 16,666,667 ns frame gives dt ≈ 1.67.
   */
  override fun invoke(newTime: Long) {
    // Calculate the time delta (elapsed time between frames)
    val newDt = ((newTime - previousTime.longValue) / 1.0E7).toFloat()

    // Update the dt and previousTime
    dt.floatValue = newDt
    previousTime.longValue = newTime
  }
}
