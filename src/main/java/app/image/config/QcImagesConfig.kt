/*
 * Image settings: enabled by default, with factor defaulting to MathUtils.clamp(1f, 1f, 2f).
 */
package app.image.config

import math.MathUtils

data class QcImagesConfig(
    val enabled: Boolean = true,
    val factor: Float = MathUtils.clamp(1f, 1f, 2f),
)
