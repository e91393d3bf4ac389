/*
 * Applies the theme variant that matches an activity's declared theme and the saved night mode. It
 * also offers helpers for high-contrast colour swaps, theme colour lookup and resource type
 * checks. applyCurrentTheme reads the declared name through getBaseThemeName and turns
 * SystemFollow into a concrete mode. It then calls setTheme with the matching style. setTheme only
 * affects views inflated after it, so it must run before the layout is set.
 */
package theme

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.core.content.ContextCompat
import gr.bribenor.com.clickdelivery.ColorRes
import gr.bribenor.com.clickdelivery.StyleRes
import gr.bribenor.com.clickdelivery.utils.NightModeManager
import attrs.ThemeAttributes

object ThemeHelper {

    /**
     * The values are compared against the name returned by getBaseThemeName to choose a style
     * family.
     */
    enum class ThemeName(val value: String) {
        AppTheme("AppTheme"),
        AppThemeTransparent("AppTheme.Transparent"),
        AppThemeSplash("AppTheme.Splash")
    }

    /**
     * Gets the resource name of the activity's declared theme, or AppTheme if it can't be resolved.
     */
    private fun Activity.getBaseThemeName(): String {
        return try {
            // Flags 0 asks for no extra metadata. theme is 0 when no theme resource is set for the
            // activity.
            val activityInfo = packageManager.getActivityInfo(componentName, 0)
            val themeId = activityInfo.theme
            if (themeId != 0) {
                val entryName = resources.getResourceEntryName(themeId)
                entryName ?: ThemeName.AppTheme.value
            } else {
                ThemeName.AppTheme.value
            }
        } catch (e: Exception) {
            ThemeName.AppTheme.value
        }
    }

    /**
     * Forces activity to resolve the correct theme based on name and night mode.
     */
    fun applyCurrentTheme(activity: Activity) = with(activity) {
        val baseThemeName = getBaseThemeName()
        // SystemFollow is replaced by the mode the system currently uses, so the branches below
        // only need concrete modes.
        val nightMode = if (NightModeManager.getSavedNightModeState(this) == NightModeManager.NightModeState.SystemFollow) {
            NightModeManager.resolveSystemNightMode(this)
        } else {
            NightModeManager.getSavedNightModeState(this)
        }

        // Example: a transparent activity in Night mode gets AppTheme_Transparent_Dark. Any other
        // mode within a family gets that family's Light style.
        when (baseThemeName) {
            ThemeName.AppTheme.value -> {
                when (nightMode) {
                    NightModeManager.NightModeState.Light -> setTheme(StyleRes.AppTheme_Light)
                    NightModeManager.NightModeState.Night -> setTheme(StyleRes.AppTheme_Dark)
                    NightModeManager.NightModeState.HighContrast -> setTheme(StyleRes.AppTheme_HighContrast)
                    else -> setTheme(StyleRes.AppTheme_Light)
                }
            }
            ThemeName.AppThemeTransparent.value -> {
                when (nightMode) {
                    NightModeManager.NightModeState.Light -> setTheme(StyleRes.AppTheme_Transparent_Light)
                    NightModeManager.NightModeState.Night -> setTheme(StyleRes.AppTheme_Transparent_Dark)
                    NightModeManager.NightModeState.HighContrast -> setTheme(StyleRes.AppTheme_Transparent_HighContrast)
                    else -> setTheme(StyleRes.AppTheme_Transparent_Light)
                }
            }
            ThemeName.AppThemeSplash.value -> {
                when (nightMode) {
                    NightModeManager.NightModeState.Light -> setTheme(StyleRes.AppTheme_Splash_Light)
                    NightModeManager.NightModeState.Night -> setTheme(StyleRes.AppTheme_Splash_Dark)
                    NightModeManager.NightModeState.HighContrast -> setTheme(StyleRes.AppTheme_Splash_HighContrast)
                    else -> setTheme(StyleRes.AppTheme_Splash_Light)
                }
            }
            else -> {
                // Any other declared theme name gets the plain light app theme, whatever the night
                // mode.
                setTheme(StyleRes.AppTheme_Light)
            }
        }
    }

    /**
     * Input is lowercased before lookup, so "#FFF5F3" gives "#ffe6e6". A colour not in the map is
     * returned unchanged, in its original case.
     */
    fun backgroundColorToHighContrast(color: String): String {
        val colorProportions = mapOf(
            "transparent" to "#ffffff",
            "#fff5f3" to "#ffe6e6",
            "#edf7ee" to "#f0fffa",
            "#f7f7f7" to "#f4f4f4",
            "#fdf1f1" to "#ffe6e6",
            "#00b485" to "#198465",
            "#ed2e2e" to "#d50000"
        )

        return colorProportions[color.lowercase()] ?: color
    }

    /**
     * Text colours use their own map, so "#f7f7f7" becomes black here but "#f4f4f4" as a
     * background. Unknown colours are returned unchanged.
     */
    fun fontColorToHighContrast(color: String): String {
        val colorProportions = mapOf(
            "#9b9b9b" to "#707070",
            "#ed2e2e" to "#d50000",
            "#00bc8b" to "#198465",
            "#333333" to "#000000",
            "#dd1313" to "#d50000",
            "#f7f7f7" to "#000000",
            "#ffffff" to "#ffffff"
        )

        return colorProportions[color.lowercase()] ?: color
    }

    /**
     * The fallback colour resource, white by default, is resolved to a colour int first. It is
     * then passed to ThemeAttributes along with the attribute.
     */
    fun Context.getThemeColor(attrColor: Int, fallbackColorRes: Int = ColorRes.white): Int =
        ThemeAttributes.getColor(this, attrColor, ContextCompat.getColor(this, fallbackColorRes))

    /**
     * The extension above compiles to a JVM method with the same name and parameters. The JvmName
     * keeps the two signatures from clashing.
     */
    @JvmName("getThemeColorOf")
    fun getThemeColor(context: Context, attrColor: Int, fallbackColorRes: Int = ColorRes.white): Int =
        context.getThemeColor(attrColor, fallbackColorRes)

    /**
     * Unknown ids return false instead of throwing. Ids of other types, such as colours or
     * strings, also return false.
     */
    fun isDrawableRes(context: Context, resId: Int): Boolean {
        return try {
            context.resources.getResourceTypeName(resId) == "drawable"
        } catch (_: Resources.NotFoundException) {
            false
        }
    }
}
