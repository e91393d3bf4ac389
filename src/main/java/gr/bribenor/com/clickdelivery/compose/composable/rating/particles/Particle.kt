package gr.bribenor.com.clickdelivery.compose.composable.rating.particles

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas

/**
 * Position is the inherited Vector2 x and y, starting at initialX and initialY.
 */
internal class Particle(
    var initialX: Float = 0f,
    var initialY: Float = 0f,
    val imageBitmap: ImageBitmap,
    var size: Float = 25f,
    var velocity: Vector2 = Vector2(0f, 0f),
    var acceleration: Vector2 = Vector2(0f, 0f),
    val fadeOutMillisDuration: Float = 1000f,
    val fadeOutSpeedFactor: Float = 1f,
    var paint: Paint
) : Vector2(initialX, initialY) {

    /**
     * Fade timing starts when the particle is constructed, not at its first draw.
     */
    private val startTime = System.currentTimeMillis()

    private var alpha = 1f

    private fun calculateAlpha(): Float {
        // Linear fade from 1. With a 1000 ms duration and factor 1, alpha is 0.75 after 250 ms and
        // drops below 0 after 1000 ms. Factor 2 halves those times.
        return 1f - ((System.currentTimeMillis() - startTime) * fadeOutSpeedFactor) / fadeOutMillisDuration
    }

    /**
     * This function will set the forces for the particle
     */
    fun applyForce(force: Vector2) {
        // Forces add up until the next update, which clears them.
        acceleration.add(force)
    }

    /**
     * This function will check if the particle animation has finished or not
     */
    fun finished(): Boolean {
        return calculateAlpha() < 0f
    }

    /**
     * This function will draw the image on the canvas
     */
    fun show(drawScope: DrawScope) {
        with (drawScope) {
            drawIntoCanvas {
                // save and restore keep this translation from affecting later draws on the canvas.
                it.save()
                it.translate(initialX, initialY)
                paint.alpha = alpha
                imageBitmap.prepareToDraw()
                it.drawImage(imageBitmap, Offset(x - initialX, y - initialY), paint)
                it.restore()
            }
        }
    }

    /**
     * This function will update the position of the particle
     */
    fun update(dt: Float) {
        calculateAlpha().let {
            // Negative values are skipped, so alpha keeps its last non-negative value once the
            // fade is over.
            if (it >= 0f)
                alpha = it
        }

        velocity.add(acceleration)
        this.add(velocity, dt)
        // Reset to zero so each applied force acts for one step only.
        acceleration.scalarMultiply(0f)
    }
}
