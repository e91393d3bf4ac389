package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.res.ResourcesCompat

@Composable
fun CreateParticles(
  modifier: Modifier = Modifier,
  x: Float? = null,
  y: Float? = null,
  velocity: Velocity = Velocity(1f, 1f),
  force: Force = Force.Gravity(0f),
  acceleration: Acceleration = Acceleration(0f, 0f),
  particleSize: ParticleSize = ParticleSize.ConstantSize(),
  @DrawableRes particleResource: Int,
  fadeOutStrategy: FadeOutStrategy = FadeOutStrategy(1000f, 1f),
  emissionType: ExplodeEmission = ExplodeEmission(20),
  durationMillis: Int = 1000,
) {
  // If the resource can't be resolved, nothing is drawn and no animation starts.
  val drawable =
    ResourcesCompat.getDrawable(LocalContext.current.resources, particleResource, LocalContext.current.theme)
      ?: return
  val dt = remember { mutableFloatStateOf(0f) }
  val startTime = remember { mutableLongStateOf(0L) }
  // Seeded at first composition, so the first frame's delta is measured from then.
  val previousTime = remember { mutableLongStateOf(System.nanoTime()) }

  // Remembered with no keys, so later parameter changes never rebuild the emitter.
  val emitter =
    remember {
      val particleConfigData =
        ParticleConfigData(
          x,
          y,
          velocity,
          force,
          acceleration,
          particleSize,
          drawable,
          fadeOutStrategy,
          emissionType,
        )
      ParticleEmitter(emissionType.numberOfParticles, particleConfigData)
    }
  // Track the start time of the animation
  startTime.longValue = System.currentTimeMillis()

  LaunchedEffect(Unit) {
    // Each frame writes dt, which the Canvas reads, so drawing repeats until durationMillis has
    // passed since startTime.
    while (System.currentTimeMillis() - startTime.longValue < durationMillis) {
      withFrameNanos(FrameTimeUpdater(dt, previousTime))
    }
  }

  Canvas(modifier = modifier) {
    /* Render particles, then apply the force and advance them by dt. */
    emitter.render(this)
    emitter.applyForce(ApiTimeEstimation.createForceVector(force))
    emitter.update(dt.floatValue)
  }
}
