/*
 * Maps each Background variant to its factory; the when has no else, so every variant must appear
 * here for it to compile.
 */
package gr.bribenor.com.clickdelivery.presentation.views.asset

import app.media.Background

fun Background.toAssetView(): Asset =
    when (this) {
        is Background.Image -> ImageAssetFactory(this)
        is Background.Video -> VideoAssetFactory(this)
        is Background.Lottie -> LottieAssetFactory(this)
        is Background.Color -> BlankAssetFactory(this)
    }
