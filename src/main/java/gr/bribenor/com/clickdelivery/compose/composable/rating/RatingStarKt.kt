/*
 * Draws one rating star, using the active drawable when enabled is true and the inactive one
 * otherwise. When showParticles is true, it also plays a one-second particle burst inside the same
 * Box. The burst reuses the active drawable as its particle image.
 */
package gr.bribenor.com.clickdelivery.compose.composable.rating

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.compose.composable.rating.particles.CreateParticles
import gr.bribenor.com.clickdelivery.compose.composable.rating.particles.ExplodeEmission
import gr.bribenor.com.clickdelivery.compose.composable.rating.particles.Force
import gr.bribenor.com.clickdelivery.compose.composable.rating.particles.FadeOutStrategy
import gr.bribenor.com.clickdelivery.compose.composable.rating.particles.ParticleSize
import gr.bribenor.com.clickdelivery.compose.composable.rating.particles.Acceleration
import gr.bribenor.com.clickdelivery.compose.composable.rating.particles.Velocity
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.utils.toPx

@Composable
internal fun RatingStar(
    modifier: Modifier,
    @DrawableRes inactiveResource: Int = Drawables.ic_star_inactive,
    @DrawableRes activeRecourse: Int = Drawables.ic_star_active,
    enabled: Boolean,
    spacing: Dp = Dimens.ReviewDimens.spacingBetween,
    showParticles: Boolean = false
) {

    // The caller's modifier goes to the Image, not to this Box. The Box only adds end padding of
    // spacing, which keeps neighbouring stars apart.
    Box(modifier = Modifier.padding(end = spacing)) {

        // The particles are declared before the Image, so the Box draws the star on top of them.
        if (showParticles) {
            // Sets gravity to zero and uses a default Acceleration with zero components. Particle
            // sizes fall in the Dp range converted to pixels. ExplodeEmission sets
            // numberOfParticles to 15.
            CreateParticles(
                velocity = Velocity(-1.4f, 1.4f),
                force = Force.Gravity(magnitude = 0f),
                acceleration = Acceleration(),
                particleSize = ParticleSize.RandomSizes(
                    Dimens.ReviewDimens.particleMinSize.toPx()..Dimens.ReviewDimens.particleMaxSize.toPx()
                ),
                particleResource = activeRecourse,
                fadeOutStrategy = FadeOutStrategy(1000f),
                emissionType = ExplodeEmission(15),
                durationMillis = 1000
            )
        }

        // A null contentDescription leaves the star unlabelled for accessibility. Crop scales the
        // image to fill the modifier's bounds.
        Image(
            painterResource(id = if (enabled) activeRecourse else inactiveResource),
            modifier = modifier,
            contentDescription = null,
            contentScale = ContentScale.Crop
        )

    }
}
