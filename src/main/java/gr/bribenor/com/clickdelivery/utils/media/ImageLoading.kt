/*
 * Builds Glide image requests and starts them into image views, with a Lottie loader and a tint
 * helper alongside. For circle and rectangle images, the view loaders first check the context and
 * URL, then wait for layout so the view's measured size is known. They then build a request whose
 * placeholder depends, in order, on the limited-resources flag, then on a blur hash, then on a
 * resource id. Every request listener forwards to the optional ImageLoadCallback and returns
 * false, so Glide still updates the view itself. In the view loaders that wrap their work in
 * try/catch, exceptions are logged and sent to Crashlytics instead of being thrown.
 */
package gr.bribenor.com.clickdelivery.utils.media

import di.accessors.ServiceAccessors
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DimensionResourceIds
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.di.module.GlideHelper
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.extension.circleBorderTransformation
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.extension.grayedOutTransformation
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.loader.glide.GlideImageLoader
import gr.bribenor.com.clickdelivery.presentation.views.transform.ContentCrop
import gr.bribenor.com.clickdelivery.utils.LimitedResourcesMonitor
import gr.bribenor.com.clickdelivery.utils.ViewHelper
import gr.bribenor.com.clickdelivery.utils.extensions.onSafeLayout
import gr.bribenor.com.clickdelivery.utils.extensions.toBlackAndWhite
import gr.bribenor.com.clickdelivery.utils.extensions.visible
import kotlin.math.roundToInt
import logging.Logger
import com.bumptech.glide.request.target.Target
import theme.ThemeHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * When the image is not grayed out and the remote QC config is enabled, both sides are scaled by
 * the config factor and rounded, and one ContentCrop is returned with them. For example, 200x101
 * with factor 1.25 gives 250x126, since 126.25 rounds to 126. Otherwise the size is returned
 * unchanged with no transformations, so callers can pass the pair straight to loadRectImage's
 * dimensions and transformations.
 */
fun calculateImageDimensions(
    width: Int,
    height: Int,
    grayedOut: Boolean,
): Pair<IntArray, List<ContentCrop>> {
    val qcImagesConfig = RemoteConfigFlags.instance.getQcImagesConfig()

    return if (!grayedOut && qcImagesConfig.enabled) {
        val calculatedDimensions =
            intArrayOf(
                (width * qcImagesConfig.factor).roundToInt(),
                (height * qcImagesConfig.factor).roundToInt(),
            )
        val calculatedTransformation: List<ContentCrop> = listOf(ContentCrop())

        calculatedDimensions to calculatedTransformation
    } else {
        intArrayOf(width, height) to emptyList()
    }
}

/**
 * Clearing goes through the application context, so it does not depend on the view's own, possibly
 * finished, context. On failure, a new Throwable naming the context class and its Glide validity
 * is recorded instead of being thrown.
 */
private fun clear(view: ImageView) {
    try {
        GlideHelper.with(view.context.applicationContext).clear(view)
    } catch (e: Exception) {
        val errorMessage = "${view.context::class.java.simpleName} - valid: ${ViewHelper.isValidGlideContext(view.context)}"
        FirebaseCrashlytics.getInstance().recordException(Throwable(errorMessage))
    }
}

/**
 * Releases a target returned by getShopLogo; each submitted FutureTarget should be cleared through
 * this once its bitmap is no longer needed.
 */
fun Context.clearFutureTarget(
    futureTarget: FutureTarget<Bitmap>,
) {
    GlideHelper.with(this).clear(futureTarget)
}

/**
 * Returns a configured but unstarted request; callers must call into() on it. The setters below
 * are used for their effect on this builder and their return values are ignored, which is why
 * CheckResult is suppressed.
 */
@SuppressLint("CheckResult")
fun Context.getCircleImageRequest(
    url: String?,
    width: Int,
    height: Int,
    grayedOut: Boolean = false,
    @DrawableRes placeholderRes: Int = Drawables.background_custom_image_oval_border,
    @DrawableRes errorRes: Int = Drawables.ic_brand_error_image,
    blurHash: String? = null,
    priority: Priority = Priority.IMMEDIATE,
    listener: ImageLoadCallback? = null,
): RequestBuilder<Drawable> {
    // The URL is first rewritten by the custom image factory for the requested size, and
    // override() makes Glide decode to exactly that width and height.
    val glideRequestBuilder = GlideHelper.with(this)
        .load(ServiceAccessors.customImageFactoryAccessor.getCustomImage(url, width, height).overriddenUrl)
        .override(width, height)
        .centerInside()
        .error(errorRes)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .priority(priority)

    // With limited resources, the blur hash is not decoded and no cross-fade is set, so only the
    // plain resource placeholder is used. A blur hash is used only when resources are not limited.
    if (LimitedResourcesMonitor.hasLimitedResources) {
        glideRequestBuilder.placeholder(placeholderRes)
    } else if (blurHash != null) {
        val colorDrawable = ImageDecoder.decodeBlurHashToDrawable(this, blurHash)

        // The blur-hash placeholder is turned black and white, so it matches the grayed-out final
        // image.
        if (grayedOut) {
            colorDrawable.toBlackAndWhite()
        }

        glideRequestBuilder.placeholder(colorDrawable)
        glideRequestBuilder.transition(DrawableTransitionOptions.with(GlideImageLoader.drawableCrossFadeFactory))
    } else {
        glideRequestBuilder.placeholder(placeholderRes)
    }

    if (grayedOut) {
        glideRequestBuilder.transform(grayedOutTransformation)
    }

    // Returning false in both callbacks lets Glide run its default handling afterwards, which
    // shows the error drawable or the loaded resource on the target.
    return glideRequestBuilder.listener(
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                listener?.onLoadFailed()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                listener?.onResourceReady(resource)
                return false
            }
        },
    )
}

/**
 * Works like getCircleImageRequest, but the placeholder and error ids may be either a drawable or
 * a colour. The caller also supplies the transformations and a size multiplier.
 */
@SuppressLint("CheckResult")
fun Context.getRectImageRequest(
    url: String?,
    width: Int,
    height: Int,
    sizeMultiplier: Float,
    grayedOut: Boolean = false,
    blurHash: String? = null,
    @ColorRes placeholderRes: Int = ColorResources.colorMainBackground,
    @ColorRes errorRes: Int = ColorResources.colorMainBackground,
    priority: Priority = Priority.IMMEDIATE,
    transformations: List<BitmapTransformation> = listOf(CenterInside()),
    listener: ImageLoadCallback? = null,
): RequestBuilder<Drawable> {
    val glideRequestBuilder = GlideHelper.with(this)
        .load(ServiceAccessors.customImageFactoryAccessor.getCustomImage(url, width, height).overriddenUrl)
        .override(width, height)

    // The list is passed as varargs, and an empty list skips the call, so no transformation is
    // set.
    if (transformations.isNotEmpty()) {
        glideRequestBuilder.transform(*transformations.toTypedArray())
    }

    // sizeMultiplier scales the override size. For example, with 400x300 and 0.5, Glide loads
    // about 200x150.
    val configuredRequestBuilder = glideRequestBuilder
        .sizeMultiplier(sizeMultiplier)
        .error(if (ThemeHelper.isDrawableRes(this, errorRes)) {
            errorRes
        } else {
            ColorDrawable(ThemeHelper.getThemeColor(this, errorRes))
        })
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .priority(priority)

    // The precedence is the same as in the circle request: limited resources, then blur hash, then
    // the resource id. The only difference is the drawable-or-colour check in each resource
    // branch.
    if (LimitedResourcesMonitor.hasLimitedResources) {
        if (ThemeHelper.isDrawableRes(this, placeholderRes)) {
            configuredRequestBuilder.placeholder(placeholderRes)
        } else {
            configuredRequestBuilder.placeholder(ColorDrawable(ThemeHelper.getThemeColor(this, placeholderRes)))
        }
    } else if (blurHash != null) {
        val colorDrawable = ImageDecoder.decodeBlurHashToDrawable(this, blurHash)

        if (grayedOut) {
            colorDrawable.toBlackAndWhite()
        }

        configuredRequestBuilder.placeholder(colorDrawable)
        configuredRequestBuilder.transition(DrawableTransitionOptions.with(GlideImageLoader.drawableCrossFadeFactory))
    } else if (ThemeHelper.isDrawableRes(this, placeholderRes)) {
        configuredRequestBuilder.placeholder(placeholderRes)
    } else {
        configuredRequestBuilder.placeholder(ColorDrawable(ThemeHelper.getThemeColor(this, placeholderRes)))
    }

    if (grayedOut) {
        configuredRequestBuilder.transform(grayedOutTransformation)
    }

    return configuredRequestBuilder.listener(
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                listener?.onLoadFailed()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                listener?.onResourceReady(resource)
                return false
            }
        },
    )
}

/**
 * Starts a background bitmap load right away at the source size, cropped to a circle with or
 * without a border. The caller reads the bitmap from the FutureTarget and must release it with
 * clearFutureTarget.
 */
fun Context.getShopLogo(
    url: String,
    withBorder: Boolean,
): FutureTarget<Bitmap> {
    val transformation = if (withBorder) circleBorderTransformation else CircleCrop()

    return GlideHelper.with(this)
        .asBitmap()
        .load(url)
        .transform(transformation)
        .submit()
}

/**
 * JvmOverloads generates overloads for Java callers that leave out the trailing default arguments.
 */
@JvmOverloads
fun ImageView.loadCircleImage(
    url: String?,
    grayedOut: Boolean = false,
    @DrawableRes placeholderRes: Int = Drawables.background_custom_image_oval_border,
    @DrawableRes errorRes: Int = Drawables.ic_brand_error_image,
    blurHash: String? = null,
    priority: Priority = Priority.IMMEDIATE,
    clearFirst: Boolean = false,
    listener: ImageLoadCallback? = null,
) {
    try {
        when {
            // Each guard branch logs why the load was skipped and shows the placeholder drawable
            // instead of starting a request.
            this.context == null -> {
                MediaImageLoader.logImageLoadSkipped("context is null", url, null, "loadCircleImage")
                setImageResource(placeholderRes)
            }
            !ViewHelper.isValidGlideContext(this.context) -> {
                MediaImageLoader.logImageLoadSkipped("context is invalid (destroyed/finishing)", url, this.context, "loadCircleImage")
                setImageResource(placeholderRes)
            }
            // The literal string "null" is treated the same as a missing URL.
            url.isNullOrEmpty() || url == "null" -> {
                MediaImageLoader.logImageLoadSkipped("url is null/empty/invalid", url, this.context, "loadCircleImage")
                setImageResource(placeholderRes)
            }
            else -> {
                // Clipping to the outline lets the view's outline shape, such as an oval
                // background, bound the drawn image.
                clipToOutline = true
                scaleType = ImageView.ScaleType.CENTER_CROP

                // The request is built only once layout has run, so width and height hold the
                // view's measured size instead of zero. The optional clear runs before that, which
                // stops an earlier request from finishing into this view. The context is checked
                // again because this block can run after the view has been detached.
                onSafeLayout(onBeforeLayout = { if (clearFirst) clear(this) }, onInstantLaidOut = false) {
                    context?.let { safeContext ->
                        safeContext.getCircleImageRequest(
                            url = url,
                            width = width,
                            height = height,
                            grayedOut = grayedOut,
                            placeholderRes = placeholderRes,
                            errorRes = errorRes,
                            blurHash = blurHash,
                            priority = priority,
                            listener = listener,
                        )?.into(this)
                    }
                }
            }
        }
    } catch (e: Exception) {
        // The exception is logged and reported but not rethrown, so a failed load never crashes
        // the caller.
        Logger.logError(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/**
 * Same guard and layout flow as loadCircleImage, with rectangle defaults: a transparent
 * placeholder, a white error colour, NORMAL priority and no transformations. Unlike
 * getRectImageRequest, whose own default is CenterInside, the empty list here adds none.
 */
@JvmOverloads
fun ImageView.loadRectImage(
    url: String?,
    grayedOut: Boolean = false,
    blurHash: String? = null,
    @ColorRes placeholderRes: Int = ColorResources.colorTransparent,
    @ColorRes errorRes: Int = ColorResources.colorAlwaysWhite,
    priority: Priority = Priority.NORMAL,
    clearFirst: Boolean = false,
    sizeMultiplier: Float? = null,
    dimensions: IntArray? = null,
    transformations: List<BitmapTransformation> = emptyList(),
    listener: ImageLoadCallback? = null,
) {
    try {
        when {
            this.context == null -> {
                MediaImageLoader.logImageLoadSkipped("context is null", url, null, "loadRectImage")
                setImageResource(placeholderRes)
            }
            !ViewHelper.isValidGlideContext(this.context) -> {
                MediaImageLoader.logImageLoadSkipped("context is invalid (destroyed/finishing)", url, this.context, "loadRectImage")
                setImageResource(placeholderRes)
            }
            url.isNullOrEmpty() || url == "null" -> {
                MediaImageLoader.logImageLoadSkipped("url is null/empty/invalid", url, this.context, "loadRectImage")
                setImageResource(placeholderRes)
            }
            else -> {
                clipToOutline = true

                onSafeLayout(onBeforeLayout = { if (clearFirst) clear(this) }, onInstantLaidOut = false) {
                    context?.let { safeContext ->
                        val width = dimensions?.getOrNull(0) ?: width
                        val height = dimensions?.getOrNull(1) ?: height
                        // Without an explicit multiplier, the value comes from remote config on
                        // every load.
                        val sizeMultiplier = sizeMultiplier ?: ServiceAccessors.remoteConfigManagerAccessor.getImageSizeMultiplier()

                        safeContext.getRectImageRequest(
                            url = url,
                            width = width,
                            height = height,
                            sizeMultiplier = sizeMultiplier,
                            grayedOut = grayedOut,
                            blurHash = blurHash,
                            placeholderRes = placeholderRes,
                            errorRes = errorRes,
                            priority = priority,
                            transformations = transformations,
                            listener = listener,
                        )?.into(this)
                    }
                }
            }
        }
    } catch (e: Exception) {
        Logger.logError(e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}

/**
 * This loader has no context or URL guard and no layout wait or override, so Glide sizes the image
 * from the view itself. With onlyFromCache, an image that is not cached fails instead of being
 * fetched, and then the error colour is shown and onLoadFailed fires.
 */
fun ImageView.loadSharedElementImage(
    url: String?,
    grayedOut: Boolean = false,
    blurHash: String? = null,
    @ColorRes colorRes: Int = ColorResources.colorMainBackground,
    onlyFromCache: Boolean = false,
    listener: ImageLoadCallback? = null,
) {
    val placeholder = ImageDecoder.decodeBlurHashToDrawable(context, blurHash)
    var requestOptions = RequestOptions.placeholderOf(placeholder).onlyRetrieveFromCache(onlyFromCache)

    // The grayed-out transformation is the only one applied here; in every other case,
    // transformations are turned off for this request.
    requestOptions = if (grayedOut) {
        requestOptions.transform(grayedOutTransformation)
    } else {
        requestOptions.dontTransform()
    }

    GlideHelper.with(context)
        .load(url)
        .apply(requestOptions)
        .error(ColorDrawable(ThemeHelper.getThemeColor(context, colorRes)))
        .listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    listener?.onLoadFailed()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    listener?.onResourceReady(resource)
                    return false
                }
            },
        )
        .into(this)
}

/**
 * The colour resource is resolved through the theme before use. With the default SRC_IN mode,
 * every non-transparent pixel takes the tint colour.
 */
fun ImageView.setTintColor(
    @ColorRes colorRes: Int,
    porterDuffMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN,
) {
    setColorFilter(ThemeHelper.getThemeColor(context, colorRes), porterDuffMode)
}

/**
 * The pin view is shown only when the map loads and is hidden on failure, so it never sits over
 * the placeholder. The transformations run in order: FitCenter, CenterCrop, then corners rounded
 * by the dimension resource converted to pixels.
 */
fun ImageView.loadMapImage(
    url: String?,
    pinImageView: ImageView,
    @DimenRes cornerRadiusRes: Int = DimensionResourceIds.small_corner_radius,
) {
    GlideHelper.with(context)
        .load(url)
        .placeholder(ContextCompat.getDrawable(context, Drawables.ic_map_placeholder))
        .error(ContextCompat.getDrawable(context, Drawables.ic_map_placeholder))
        .transform(FitCenter(), CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(cornerRadiusRes)))
        .listener(
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    pinImageView.visible(false)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    pinImageView.visible(true)
                    return false
                }
            },
        )
        .into(this)
}

/**
 * The failure listener is set before the URL, so an asynchronous load failure shows the background
 * colour. Any exception thrown while starting the load shows the same colour from the catch block.
 */
fun LottieAnimationView.loadLottieImage(
    url: String?,
    @ColorRes colorRes: Int = ColorResources.colorMainBackground,
) {
    try {
        this.setFailureListener { ColorDrawable(ThemeHelper.getThemeColor(context, colorRes)).apply(::setImageDrawable) }
        this.setAnimationFromUrl(url)
    } catch (e: Exception) {
        Logger.logError(e, "Error while fetching lottie animation")

        ColorDrawable(ThemeHelper.getThemeColor(context, colorRes)).apply(::setImageDrawable)
    }
}
