package theming

import app.api.asset.ThemeColors
import app.media.ThemingAsset

/** Maps a theme's assets as the server sends them to the app's. */
object ThemeMapper {

    /**
     * One asset for each name of the light set, with its dark URL when the dark set has one and
     * the light URL otherwise.
     */
    fun toDomainModel(theme: ThemeColors): List<ThemingAsset> {
        val light = theme.lightMap.orEmpty()
        val dark = theme.darkMap.orEmpty()
        return light.map { (name, lightUrl) ->
            ThemingAsset(name, lightUrl, dark[name] ?: lightUrl)
        }
    }
}
