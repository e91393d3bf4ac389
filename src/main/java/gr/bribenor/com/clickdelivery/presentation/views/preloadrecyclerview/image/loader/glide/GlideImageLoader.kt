/*
 * Loads one image described by ImageOptions into an ImageView through Glide, and reports failures
 * instead of throwing them. A call first checks the view's context and the URL, and when either is
 * unusable it sets the placeholder resource directly and returns. Otherwise it builds a request
 * for the URL from the custom image factory, adds sizing, optional grayscale, an error image and a
 * priority. It then picks a placeholder: plain under limited resources, a decoded blur hash with
 * cross-fade when one is given, plain otherwise.
 */
package gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.loader.glide

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.Logger
import gr.bribenor.com.clickdelivery.di.module.GlideHelper
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.extension.grayedOutTransformation
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.extension.toGlidePriority
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.extensions.toBlackAndWhite
import gr.bribenor.com.clickdelivery.utils.media.ImageDecoder
import gr.bribenor.com.clickdelivery.utils.media.MediaImageLoader
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import di.accessors.ServiceAccessors
import image2.ImageOptions
import loader.ImageLoader
import theme.ThemeHelper

object GlideImageLoader : ImageLoader {

    /**
     * Cross-fade length in milliseconds, used only on the blur-hash placeholder path.
     */
    private const val CROSS_FADE_DURATION = 100

    /**
     * Built once on first use and shared by every request; cross-fade enabled lets the blurred
     * placeholder fade out as the image fades in.
     */
    val drawableCrossFadeFactory: DrawableCrossFadeFactory by lazy {
        DrawableCrossFadeFactory.Builder(CROSS_FADE_DURATION).setCrossFadeEnabled(true).build()
    }

    /**
     * The builders returned by transform, placeholder and transition are not kept, so the lint
     * check for ignored results is suppressed.
     */
    @SuppressLint("CheckResult")
    override fun loadImage(imageView: ImageView, imageOptions: ImageOptions) {
        try {
            val url = imageOptions.url
            val placeholderRes = imageOptions.placeholderRes

            // Check context validity
            if (imageView.context == null) {
                MediaImageLoader.logImageLoadSkipped("context is null", url, null, "loadImage")
                imageView.setImageResource(placeholderRes)
                return
            }

            if (!ViewHelper.isValidGlideContext(imageView.context)) {
                MediaImageLoader.logImageLoadSkipped(
                    "context is invalid (destroyed/finishing)",
                    url,
                    imageView.context,
                    "loadImage"
                )
                imageView.setImageResource(placeholderRes)
                return
            }

            // Null, empty and the literal text "null" are all rejected; each ends with the
            // placeholder resource and no Glide request.
            if (url.isNullOrEmpty() || url == "null") {
                MediaImageLoader.logImageLoadSkipped("url is null/empty/invalid", url, imageView.context, "loadImage")
                imageView.setImageResource(placeholderRes)
                return
            }

            imageView.clipToOutline = true

            // Glide loads the URL the custom image factory returns for this width and height, not
            // imageOptions.url itself; a null sizeMultiplier falls back to the remote config
            // value.
            val requestBuilder = GlideHelper.with(imageView.context)
                .load(
                    ServiceAccessors.customImageFactoryAccessor.getCustomImage(
                        imageOptions.url,
                        imageOptions.width,
                        imageOptions.height
                    ).overriddenUrl
                )
                .centerInside()
                .sizeMultiplier(
                    imageOptions.sizeMultiplier
                        ?: ServiceAccessors.remoteConfigManagerAccessor.getImageSizeMultiplier()
                )

            if (imageOptions.grayedOut) {
                requestBuilder.transform(grayedOutTransformation)
            }

            // When ThemeHelper says errorRes is not a drawable, it is resolved as a theme colour
            // and wrapped in a ColorDrawable.
            val prioritizedRequest = requestBuilder.error(
                if (ThemeHelper.isDrawableRes(imageView.context, imageOptions.errorRes)) imageOptions.errorRes else
                    ColorDrawable(ThemeHelper.getThemeColor(imageView.context, imageOptions.errorRes))
            ).priority(imageOptions.priority.toGlidePriority())

            // Under limited resources any blur hash is ignored, so no decoding and no cross-fade
            // take place.
            if (LimitedResourcesMonitor.hasLimitedResources) {
                val placeholderRes = imageOptions.placeholderRes
                if (ThemeHelper.isDrawableRes(imageView.context, placeholderRes)) {
                    prioritizedRequest.placeholder(placeholderRes)
                } else {
                    prioritizedRequest.placeholder(ColorDrawable(ThemeHelper.getThemeColor(imageView.context, placeholderRes)))
                }
            } else if (imageOptions.blurHash != null) {
                val blurDrawable = ImageDecoder.decodeBlurHashToDrawable(
                    imageView.context,
                    imageOptions.blurHash
                )
                // Matches the placeholder to the grayscale transform applied to the final image.
                if (imageOptions.grayedOut) {
                    blurDrawable.toBlackAndWhite()
                }
                prioritizedRequest.placeholder(
                    blurDrawable
                )
                prioritizedRequest.transition(
                    DrawableTransitionOptions.withCrossFade(
                        drawableCrossFadeFactory
                    )
                )
            } else {
                if (ThemeHelper.isDrawableRes(imageView.context, imageOptions.placeholderRes)) {
                    prioritizedRequest.placeholder(imageOptions.placeholderRes)
                } else {
                    prioritizedRequest.placeholder(
                        ColorDrawable(ThemeHelper.getThemeColor(imageView.context, imageOptions.placeholderRes))
                    )
                }
            }
            prioritizedRequest.into(imageView)
        } catch (exception: Exception) {
            // The exception is logged and sent to Crashlytics but not rethrown, so callers cannot
            // tell a failed call from a started load.
            Logger.e(exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
