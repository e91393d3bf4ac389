/*
 * Draws remote images in Compose through Glide in two shapes: a circular one with
 * drawable-resource placeholders and an optional border transform, and a rectangular one with
 * solid-colour placeholders whose URL is first rewritten by the custom image factory for the
 * requested size. Both follow the same path. They skip loading in inspection mode and build an
 * optional greyscale colour filter. They then remember a request-builder lambda that fixes size,
 * priority, no disk caching and a blurhash-or-fallback placeholder, and hand it to GlideImage.
 * Load results reach the caller's ImageLoadCallback through a shape-specific request listener.
 */
package gr.bribenor.com.clickdelivery.compose.media

import di.accessors.ServiceAccessors
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.extension.circleBorderTransformation
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.image.loader.glide.GlideImageLoader
import gr.bribenor.com.clickdelivery.utils.media.ImageDecoder
import gr.bribenor.com.clickdelivery.utils.media.ImageLoadCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Width and height go to Glide's override, so the image is decoded at that pixel size rather than
 * at the size the modifier lays out.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@SuppressLint("CheckResult")
@Composable
fun CircleImage(
    url:                  String?,
    width:                Int,
    height:               Int,
    modifier:             Modifier = Modifier,
    grayedOut:            Boolean = false,
    hasBorder:            Boolean = true,
    placeholderRes:       Int = Drawables.background_custom_image_oval_border,
    errorRes:             Int = Drawables.ic_brand_error_image,
    blurHash:             String? = null,
    priority:             Priority = Priority.IMMEDIATE,
    context:              Context = LocalContext.current,
    contentDescription:   String? = null,
    listener:             ImageLoadCallback? = null
) {
    // in inspection mode only an empty box with the given modifier is drawn
    if (LocalInspectionMode.current) {
        Box(modifier = modifier)
        return
    }

    // apply the 'grayed out' filter
    val colorMatrix = remember {
        // Saturation 0 removes all colour, so the filter draws the image in greyscale; remember
        // keeps the matrix across recompositions.
        ColorMatrix().apply { setToSaturation(0f) }
    }

    val colorFilter = if (grayedOut) {
        ColorFilter.colorMatrix(ColorMatrix(colorMatrix.values))
    }
    else {
        null
    }

    // configure the request
    val requestConfig: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = remember(
        width, height, errorRes, priority, blurHash, context, placeholderRes, hasBorder, listener
    ) {
        {
            // The lambda is rebuilt only when a remember key changes; grayedOut and url are not
            // keys because the filter and model go to GlideImage separately. Disk caching is off
            // for these loads, and priority sets their place in Glide's queue.
            override(width, height)
                .error(errorRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(priority)
                .apply {
                    // If the blurhash decodes to a bitmap, it becomes the placeholder, wrapped
                    // with the context's resources; otherwise placeholderRes is used.
                    val drawable = ImageDecoder.decodeBlurHash(blurHash)

                    if (drawable != null) {
                        placeholder(BitmapDrawable(context.resources, drawable))

                        if (transition(DrawableTransitionOptions.with(GlideImageLoader.drawableCrossFadeFactory)) == null) {
                            placeholder(placeholderRes)
                        }
                    }
                    else {
                        placeholder(placeholderRes)
                    }

                    // hasBorder is a remember key, so toggling it rebuilds the request with or
                    // without the border transform.
                    if (hasBorder) {
                        transform(circleBorderTransformation)
                    }
                }
                .listener(CircleImageRequestListener(listener))
        }
    }

    // The url goes to Glide unchanged, unlike RectImage, which first rewrites it.
    GlideImage(
        model                   = url,
        contentDescription      = contentDescription,
        modifier                = modifier,
        colorFilter             = colorFilter,
        requestBuilderTransform = requestConfig,
    )
}

/**
 * Same pipeline as CircleImage, but the placeholder and error images are solid colours, the theme
 * surface by default, and no border transform is applied.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@SuppressLint("CheckResult")
@Composable
fun RectImage(
    url:                String?,
    width:              Int,
    height:             Int,
    modifier:           Modifier = Modifier,
    grayedOut:          Boolean = false,
    blurHash:           String? = null,
    placeholderColor:   Color = MaterialTheme.colors.surface,
    errorColor:         Color = MaterialTheme.colors.surface,
    priority:           Priority = Priority.IMMEDIATE,
    context:            Context = LocalContext.current,
    contentDescription: String? = null,
    listener:           ImageLoadCallback? = null
) {
    // in inspection mode only an empty box with the given modifier is drawn
    if (LocalInspectionMode.current) {
        Box(modifier = modifier)
        return
    }

    // apply the 'grayed out' filter
    val colorMatrix = remember {
        ColorMatrix().apply { setToSaturation(0f) }
    }

    val colorFilter = if (grayedOut) {
        ColorFilter.colorMatrix(ColorMatrix(colorMatrix.values))
    }
    else {
        null
    }

    // The factory is asked for a size-specific variant of url on each recomposition, and its
    // overriddenUrl, not url, is what Glide loads.
    val overriddenUrl = ServiceAccessors.customImageFactoryAccessor
        .getCustomImage(url, width, height)
        .overriddenUrl

    // overriddenUrl is not a remember key because it is the model passed to GlideImage, not part
    // of the request configuration.
    val requestConfig: RequestBuilder<Drawable>.() -> RequestBuilder<Drawable> = remember(
        width, height, errorColor, priority, blurHash, context,
        placeholderColor, listener
    ) {
        {
            // The error colour is converted to an ARGB int and wrapped in a ColorDrawable, so
            // Glide receives a Drawable.
            override(width, height)
                .error(ColorDrawable(errorColor.toArgb()))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(priority)
                .apply {
                    // Without a decodable blurhash, the placeholder falls back to a flat
                    // placeholderColor drawable.
                    val drawable = ImageDecoder.decodeBlurHash(blurHash)

                    if (drawable != null) {
                        placeholder(BitmapDrawable(context.resources, drawable))

                        if (transition(DrawableTransitionOptions.with(GlideImageLoader.drawableCrossFadeFactory)) == null) {
                            placeholder(ColorDrawable(placeholderColor.toArgb()))
                        }
                    }
                    else {
                        placeholder(ColorDrawable(placeholderColor.toArgb()))
                    }
                }
                .listener(RectImageRequestListener(listener))
        }
    }

    GlideImage(
        model = overriddenUrl,
        contentDescription = contentDescription,
        modifier = modifier,
        colorFilter = colorFilter,
        requestBuilderTransform = requestConfig,
    )
}
