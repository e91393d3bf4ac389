/*
 * Builds the app's Material 3 theme by choosing one of three fixed color schemes and wrapping the
 * content in MaterialTheme with the shared shapes and typography. AppTheme chooses the scheme in
 * one of two ways. In preview it uses only the darkTheme flag. Otherwise it reads the saved
 * night-mode state from NightModeManager and passes it, with the system dark setting, to
 * getColorScheme. getColorScheme maps each saved state to a scheme, and SystemFollow defers to the
 * system flag.
 */
package gr.bribenor.com.clickdelivery.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import gr.bribenor.com.clickdelivery.utils.NightModeManager

/**
 * Roles not listed here take the lightColorScheme defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = ColorPalette.green4,
    onPrimary = ColorPalette.grey9,
    secondary = ColorPalette.white,
    onSecondary = ColorPalette.grey9,
    surface = ColorPalette.white,
    onSurface = ColorPalette.grey9,
    onSurfaceVariant = ColorPalette.grey11,
    inverseSurface = ColorPalette.black,
    inverseOnSurface = ColorPalette.white,
    surfaceContainer = ColorPalette.grey10,
    error = ColorPalette.red3,
    onError = ColorPalette.red1,
    outline = ColorPalette.grey4,
    outlineVariant = ColorPalette.grey8,
    scrim = ColorPalette.grey1Transparent,
    surfaceContainerHigh = ColorPalette.grey3,
    surfaceContainerHighest = ColorPalette.grey4,
    surfaceContainerLow = ColorPalette.green5,
    surfaceContainerLowest = ColorPalette.grey8,
    surfaceDim = ColorPalette.blackTransparent,
)

/**
 * Roles not listed here take the darkColorScheme defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = ColorPalette.green3,
    onPrimary = ColorPalette.black,
    secondary = ColorPalette.black,
    onSecondary = ColorPalette.white,
    surface = ColorPalette.black,
    onSurface = ColorPalette.white,
    onSurfaceVariant = ColorPalette.grey6,
    inverseSurface = ColorPalette.white,
    inverseOnSurface = ColorPalette.black,
    error = ColorPalette.grey5,
    onError = ColorPalette.red2,
    outline = ColorPalette.grey5,
    outlineVariant = ColorPalette.grey12,
    scrim = ColorPalette.grey1Transparent,
    surfaceContainer = ColorPalette.grey5,
    surfaceContainerHigh = ColorPalette.black3,
    surfaceContainerHighest = ColorPalette.grey5,
    surfaceContainerLow = ColorPalette.grey5,
    surfaceContainerLowest = ColorPalette.grey7,
    surfaceDim = ColorPalette.blackTransparentNight
)

/**
 * Built on lightColorScheme, so any role not set here falls back to the light defaults rather than
 * the dark ones.
 */
private val HighContrastColorScheme = lightColorScheme(
    primary = ColorPalette.green6,
    onPrimary = ColorPalette.black2,
    secondary = ColorPalette.white,
    onSecondary = ColorPalette.black2,
    surface = ColorPalette.white,
    onSurface = ColorPalette.black,
    onSurfaceVariant = ColorPalette.grey11,
    inverseSurface = ColorPalette.black2,
    inverseOnSurface = ColorPalette.white,
    surfaceContainer = ColorPalette.grey10,
    error = ColorPalette.red4,
    onError = ColorPalette.red5,
    outline = ColorPalette.grey4,
    outlineVariant = ColorPalette.grey11,
    scrim = ColorPalette.grey1Transparent,
    surfaceContainerHigh = ColorPalette.grey3,
    surfaceContainerHighest = ColorPalette.grey4,
    surfaceContainerLow = ColorPalette.green7,
    surfaceContainerLowest = ColorPalette.grey8,
    surfaceDim = ColorPalette.blackTransparent,
)

@Composable
fun AppTheme(
    inPreview: Boolean = false,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Previews never read stored settings, so only darkTheme decides between light and dark there.
    // Outside preview the darkTheme argument is ignored, because isSystemInDarkTheme() is called
    // directly below.
    val colorScheme = if (inPreview) {
        if (darkTheme) {
            DarkColorScheme
        } else {
            LightColorScheme
        }
    } else {
        // Nothing caches this read, so it runs again each time AppTheme recomposes. A changed
        // saved state is only picked up once the theme recomposes.
        val currentTheme = NightModeManager.getSavedNightModeState(LocalContext.current)
        getColorScheme(
            currentTheme = currentTheme,
            systemDarkTheme = isSystemInDarkTheme()
        )
    }
    val typography = AppTypography.typography

    MaterialTheme(
        colorScheme = colorScheme,
        shapes = shapes,
        typography = typography,
        content = content,
    )
}

/**
 * For example, (SystemFollow, true) gives the dark scheme, while (SystemFollow) with the default
 * false gives the light scheme. Callers that omit systemDarkTheme therefore always get light for
 * SystemFollow.
 */
fun getColorScheme(
    currentTheme: NightModeManager.NightModeState,
    systemDarkTheme: Boolean = false
): ColorScheme {
    // Because this when is used as an expression, it must cover every NightModeState, so adding a
    // state requires a new branch here.
    return when (currentTheme) {
        NightModeManager.NightModeState.Light -> LightColorScheme
        NightModeManager.NightModeState.Night -> DarkColorScheme
        NightModeManager.NightModeState.HighContrast -> HighContrastColorScheme
        NightModeManager.NightModeState.SystemFollow -> if (systemDarkTheme) DarkColorScheme else LightColorScheme
    }
}
