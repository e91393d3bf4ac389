/*
 * Holds nullable light and dark string maps read from the "light" and "dark" keys.
 */
package app.api.asset

import com.google.gson.annotations.SerializedName
class ThemeColors(@SerializedName("light") val lightMap: Map<String, String>? = null, @SerializedName("dark") val darkMap: Map<String, String>? = null)
