/*
 * Builds image and video playback objects. The image provider is chosen from provisioning settings
 * at call time, and the media player pool is sized from the device's hardware decoders. The pool
 * takes the factory and cache made by the two providers above it.
 */
package gr.bribenor.com.clickdelivery.di.module

import android.content.Context
import android.os.Build
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.global.SessionManager
import gr.bribenor.com.clickdelivery.video.ExoPlayerCacheManager
import gr.bribenor.com.clickdelivery.video.ExoPlayerFactory
import gr.bribenor.com.clickdelivery.video.MediaPlayerPool
import image.CdnImageProvider
import image.DefaultImageProvider
import image.ImageProvider
import logging.Logger

object MediaModule {

    fun provideCustomImageFactory(
        appState: SessionManager,
        remoteConfigManager: RemoteConfigFlags
    ): ImageProvider {
        // Any null along the provisioning chain makes this false, so missing settings fall back to
        // DefaultImageProvider.
        val useCdnImage =
            appState.provisioning?.settings?.image?.optimization == true

        return if (useCdnImage) {
            // The allowed image URL list is read only when the CDN path is taken.
            CdnImageProvider(remoteConfigManager.getAllowedImageUrls())
        } else DefaultImageProvider()
    }

    fun provideMediaPlayerCache(context: Context): ExoPlayerCacheManager =
        ExoPlayerCacheManager(context, context.cacheDir)

    fun provideMediaPlayerFactory(context: Context): ExoPlayerFactory {
        return ExoPlayerFactory(context)
    }

    fun provideMediaPlayerProvider(
        factory: ExoPlayerFactory,
        cache: ExoPlayerCacheManager,
        context: Context
    ): MediaPlayerPool {
        /**
         * Calculate max capacity from the supported decoders our device has; if the device is an
         * emulator we add 3 on the final result.
         */
        val maxCapacity = try {
            // For each listed MIME type, queries non-secure, non-tunneling decoders, keeps the
            // hardware-accelerated ones and sums their maxSupportedInstances; a decoder serving
            // several types is counted once per type.
            val codecs = listOf(
                MimeTypes.VIDEO_MP4,
                MimeTypes.VIDEO_H264,
                MimeTypes.AUDIO_OGG,
                MimeTypes.AUDIO_MPEG,
                MimeTypes.APPLICATION_M3U8
            )
                .map { MediaCodecUtil.getDecoderInfos(it, false, false) }
                .flatten()
                .filter { it.hardwareAccelerated }
                .map { it.maxSupportedInstances }.sum()

            if (Build.DEVICE.contains("emulator")) {
                (codecs + 3).coerceAtMost(3)
            } else {
                // Caps the total at 3: decoders reporting 4 and 2 instances sum to 6, giving 3,
                // while a sum of 1 stays 1.
                codecs.coerceAtMost(3)
            }
        } catch (e: Exception) {
            // Decoder queries can throw, and any exception here gives the pool a capacity of 0
            // instead of failing injection.
            Logger.logException(e, "Could not determine device video codecs number. Returning 0.")
            0
        }

        Logger.log("MediaPlayer > MAX_CAPACITY: $maxCapacity")

        return MediaPlayerPool(factory, cache, context, maxCapacity)
    }
}
