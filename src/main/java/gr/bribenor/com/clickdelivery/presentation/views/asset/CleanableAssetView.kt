package gr.bribenor.com.clickdelivery.presentation.views.asset

/**
 * A child view of AssetView that holds media (an image, an animation, a video player) and lets it
 * go when AssetView clears its content.
 */
interface CleanableAssetView {
    fun cleanup()
}
