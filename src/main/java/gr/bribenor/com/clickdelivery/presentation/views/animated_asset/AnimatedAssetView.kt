/*
 * Shows Lottie animations picked from the cached list of theming assets, using the URL variant for
 * the current night mode, and falls back to bundled raw resources. setAnimation(String) sends a
 * missing name or a missing asset to onError and never loads anything local. setAnimation(rawRes)
 * maps the raw resource to a remote asset name and loads that asset's URL. It loads the raw
 * resource itself when there is no mapping, no cached asset or a failed load.
 * setAnimationFromLocalJson reads a content URI, and when that fails its fallback goes through the
 * overridden setAnimation(rawRes), so it may still try a remote asset first.
 */
package gr.bribenor.com.clickdelivery.presentation.views.animated_asset

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import app.media.ThemingAsset
import com.bribenor.domain.cache.CacheStore
import logging.Logger
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import theming.RemoteAssetNames

class AnimatedAssetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    @Suppress("UNCHECKED_CAST")
    fun setAnimation(assetName: String?, onError: (Throwable) -> Unit = {}) {
        if (assetName == null) {
            onError(Throwable("assetName is null"))
            return
        }
        // The listener is set before loading so that a failed URL load reaches onError; it
        // replaces any listener set by an earlier call.
        setFailureListener { onError(it) }
        (CacheStore.get(CacheStore.CacheKey.THEMING_ASSETS) as List<ThemingAsset>?)?.find { it.name == assetName }
            ?.let {
                val url = it.getAssetUrl(NightModeManager.isNightModeEnabled(context))
                Logger.log("Theming > AnimatedAssetView.setAnimation > url > $url")
                setAnimationFromUrl(url)
            } ?: onError(Throwable("asset is null"))
    }

    fun setAnimationFromLocalJson(uri: Uri, @RawRes fallbackRawRes: Int) {
        try {
            // openInputStream can return null or throw; both cases end in loadFallback, and only
            // the thrown case logs an exception.
            context.contentResolver.openInputStream(uri)?.let { inputStream ->
                setAnimation(inputStream, null)
            } ?: loadFallback(fallbackRawRes)
        } catch (e: Exception) {
            loadFallback(fallbackRawRes, e)
        }
    }

    private fun loadFallback(@RawRes fallbackRawRes: Int, e: Throwable? = null) {
        e?.let { Logger.e(it) }
        Logger.log("Theming > AnimatedAssetView.showLocalFile > InputStream null. Loading local fallback.")
        // This resolves to the override below, not the base LottieAnimationView method.
        setAnimation(fallbackRawRes)
    }

    @Suppress("UNCHECKED_CAST")
    override fun setAnimation(@RawRes rawRes: Int) {
        // On a failed remote load this shows the bundled resource through super, which skips the
        // remote lookup and so cannot loop back into it.
        setFailureListener {
            // if error occurs, show local json
            Logger.log("Theming > AnimatedAssetView.setAnimation > Possible network error. Loading local fallback.")
            super.setAnimation(rawRes)
        }
        // Raw resources with no remote name, an empty cache or no matching asset all end in
        // super.setAnimation(rawRes).
        RemoteAssetNames.getRemoteAssetName(rawRes)?.let { remoteAssetName ->
            (CacheStore.get(CacheStore.CacheKey.THEMING_ASSETS) as List<ThemingAsset>?)?.find {
                it.name == remoteAssetName
            }?.let { asset ->
                val url = asset.getAssetUrl(NightModeManager.isNightModeEnabled(context))
                Logger.log("Theming > AnimatedAssetView.setAnimation($remoteAssetName) > $url")
                setAnimationFromUrl(url)
            } ?: run {
                Logger.log("Theming > AnimatedAssetView.setAnimation($remoteAssetName) > Cached theming asset is null. Loading local rawRes.")
                super.setAnimation(rawRes)
            }
        } ?: run {
            Logger.log("Theming > AnimatedAssetView.setAnimation > No theming lottie was found. Loading local rawRes.")
            super.setAnimation(rawRes)
        }
    }

}
