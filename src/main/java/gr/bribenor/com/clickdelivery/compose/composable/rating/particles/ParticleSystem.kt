/*
 * Builds particles from one configuration and animates them on a Compose canvas. CreateParticles
 * resolves the drawable, remembers an emitter built from its settings, and starts a frame loop
 * that, until durationMillis has passed, writes each frame's time step into dt through
 * FrameTimeUpdater. The Canvas block reads dt, so it redraws on each frame: it draws every
 * particle, pushes each one by the force vector and advances them by dt.
 */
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
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * Holds the particles an emitter generates from one configuration, and draws, pushes and
 * advances them together.
 */
internal abstract class ParticleSystem(private val particleConfigData: ParticleConfigData) {

  /**
   * Filled by addParticle; render and applyForce walk every entry in list order.
   */
  protected val particlePool = mutableListOf<Particle>()

  abstract fun generateParticles(count: Int)

  abstract fun update(deltaTime: Float)

  /**
   * Adds one particle at the configured start, with its own size and, when the velocity is
   * randomized, its own direction within the velocity's angle.
   */
  protected fun addParticle() {
    val config = particleConfigData
    // A constant size is used as given, while random sizes take one value from the range; the
    // bitmap below is rasterized at that many pixels square.
    val size = when (val particleSize = config.particleSize) {
      is ParticleSize.ConstantSize -> particleSize.size
      is ParticleSize.RandomSizes -> particleSize.range.random().toFloat()
    }
    // With randomize on, each particle draws its own angle in [0, angle) radians, so the default
    // 2π spreads particles over a full circle. With it off, all particles share the angle, and 2π
    // gives cos 1 and sin about 0, which is a velocity of (xDirection, ~0). Random.nextDouble
    // throws if angle is not above zero.
    val angle = if (config.velocity.randomize) Random.nextDouble(0.0, config.velocity.angle) else config.velocity.angle
    particlePool.add(
      Particle(
        initialX = config.initialX ?: 0f,
        initialY = config.initialY ?: 0f,
        imageBitmap = config.particleDrawable.toBitmap(size.toInt(), size.toInt()).asImageBitmap(),
        size = size,
        velocity = Vector2(
          (config.velocity.xDirection * cos(angle)).toFloat(),
          (config.velocity.yDirection * sin(angle)).toFloat(),
        ),
        acceleration = Vector2(config.acceleration.xComponent, config.acceleration.yComponent),
        fadeOutMillisDuration = config.fadeOutStrategy.fadeOutDurationMillis,
        fadeOutSpeedFactor = config.fadeOutStrategy.speedupFactor,
        paint = Paint(),
      )
    )
  }

  fun render(drawScope: DrawScope) {
    particlePool.forEach { it.show(drawScope) }
  }

  fun applyForce(force: Vector2) {
    particlePool.forEach { it.applyForce(force) }
  }
}

/**
 * Wind pushes along its x and y parts, gravity pulls down by its magnitude.
 */
internal fun createForceVector(force: Force): Vector2 = when (force) {
  is Force.Wind -> Vector2(force.xDirection, force.yDirection)
  is Force.Gravity -> Vector2(0f, force.magnitude)
}

@Composable
internal fun CreateParticles(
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
  // If the resource does not resolve, the composable returns without drawing anything.
  val drawable =
    ResourcesCompat.getDrawable(LocalContext.current.resources, particleResource, LocalContext.current.theme)
      ?: return
  val dt = remember { mutableFloatStateOf(0f) }
  val startTime = remember { mutableLongStateOf(0L) }
  val previousTime = remember { mutableLongStateOf(System.nanoTime()) }

  // Built once while the composable stays in composition; later changes to the parameters do not
  // rebuild the emitter.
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

  // Runs once. Each pass waits for the next frame, so the loop stops on the first frame after
  // durationMillis have passed since startTime, and dt then keeps its last value.
  LaunchedEffect(Unit) {
    while (System.currentTimeMillis() - startTime.longValue < durationMillis) {
      // FrameTimeUpdater divides the nanosecond gap by 1e7, so frames 16,666,667 ns apart give a
      // dt of about 1.67.
      withFrameNanos(FrameTimeUpdater(dt, previousTime))
    }
  }

  Canvas(modifier = modifier) {
    /* Render particles, then apply the force and advance them by dt. */
    emitter.render(this)
    // The default Gravity(0f) yields a zero vector, so particles get no push.
    emitter.applyForce(createForceVector(force))
    emitter.update(dt.floatValue)
  }
}
