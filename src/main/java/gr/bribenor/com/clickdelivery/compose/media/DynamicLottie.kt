/*
 * Plays a Lottie animation for a numeric asset id, using a URL from the cached theming assets when
 * one matches, and otherwise the raw resource with that same id. The chosen spec is loaded with
 * rememberLottieComposition. One shared animatable drives playback: a LaunchedEffect starts it
 * once the composition is non-null, and an optional click restarts it through a remembered
 * coroutine scope.
 */
package gr.bribenor.com.clickdelivery.compose.media

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.media.ThemingAsset
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bribenor.domain.cache.CacheStore
import gr.bribenor.com.clickdelivery.compose.composable.extension.singleClick
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import kotlinx.coroutines.launch
import logging.Logger
import theming.RemoteAssetNames

@Composable
fun DynamicLottie(
    assetId: Int,
    modifier: Modifier = Modifier,
    indeterminate: Boolean = true,
    contentScale: ContentScale = ContentScale.Fit,
    replayOnClick: Boolean = false
) {
    val remoteAssetName = RemoteAssetNames.getRemoteAssetName(assetId)

    // Prefer the cached theming asset; fall back to the bundled raw resource.
    val remoteSpec: LottieCompositionSpec? = if (remoteAssetName == null) {
        null
    } else {
        val cachedAssets = CacheStore.get<List<ThemingAsset>>(CacheStore.CacheKey.THEMING_ASSETS)
        val asset = cachedAssets?.firstOrNull { it.name == remoteAssetName }

        val urlSpec = asset?.let {
            // The night-mode flag picks which URL variant the asset returns.
            val assetUrl = it.getAssetUrl(NightModeManager.isNightModeEnabled(LocalContext.current))
            Logger.log("Theming > DynamicLottie.setAnimation($remoteAssetName) > $assetUrl")
            LottieCompositionSpec.Url(assetUrl)
        }

        if (urlSpec != null) {
            urlSpec
        } else {
            Logger.log(
                "Theming > DynamicLottie.setAnimation($remoteAssetName) > Cached theming asset is null. Loading local rawRes."
            )
            LottieCompositionSpec.RawRes(assetId)
        }
    }

    // remoteSpec is null only when getRemoteAssetName gave no name; a cache miss for a known name
    // already fell back to RawRes above.
    val compositionSpec = remoteSpec ?: run {
        Logger.log("Theming > DynamicLottie.setAnimation > No theming lottie was found. Loading local rawRes.")
        LottieCompositionSpec.RawRes(assetId)
    }

    val composition by rememberLottieComposition(compositionSpec)
    val animatable = rememberLottieAnimatable()
    // With indeterminate the animation loops forever; otherwise it plays once.
    val iterations = if (indeterminate) LottieConstants.IterateForever else 1

    val coroutineScope = rememberCoroutineScope()
    // Keyed on composition, so playback starts once loading finishes and restarts if a different
    // composition arrives; while loading it is null and nothing plays.
    LaunchedEffect(composition) {
        composition?.let {
            animatable.animate(it, iterations = iterations)
        }
    }

    val clickableModifier = if (replayOnClick) {
        modifier.singleClick(ripple = false) {
            composition?.let {
                // The click handler cannot suspend, so the replay runs in the remembered scope; a
                // click before the composition loads does nothing.
                coroutineScope.launch {
                    animatable.animate(it, iterations = iterations)
                }
            }
        }
    } else {
        modifier
    }

    // Progress is read through a lambda from the same animatable that the effect and the click
    // both drive.
    LottieAnimation(
        composition = composition,
        progress = { animatable.progress },
        modifier = clickableModifier,
        contentScale = contentScale
    )
}
