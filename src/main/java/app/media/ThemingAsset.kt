/*
 * Serializable holder of a named asset's light and night URLs, picking one by the isNight flag.
 */
package app.media

import java.io.Serializable

data class ThemingAsset(
        val name:       String,
        private val lightUrl:  String,
        private val nightUrl:  String
): Serializable {
    fun getAssetUrl(isNight: Boolean): String {
        return when {
            isNight -> nightUrl
            else    -> lightUrl
        }
    }
}
