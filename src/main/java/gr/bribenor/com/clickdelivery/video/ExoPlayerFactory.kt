/*
 * Builds ExoPlayer instances with decoder fallback enabled, turning any build exception into a
 * logged error and a null result.
 */
package gr.bribenor.com.clickdelivery.video

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.DefaultRenderersFactory
import logging.Logger

/**
 * Class that creates ExoPlayerInstance.
 */
class ExoPlayerFactory(private val context: Context) {
    fun createExoPlayer(): ExoPlayer? {
        var exoPlayer: ExoPlayer? = null
        try {
            exoPlayer = ExoPlayer.Builder(context)
                .setRenderersFactory(DefaultRenderersFactory(context).setEnableDecoderFallback(true))
                .build()
        } catch (e: Exception) {
            Logger.error(e, "Failed to build ExoPlayer")
        }
        return exoPlayer
    }
}
