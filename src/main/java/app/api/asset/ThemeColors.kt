package app.api.asset

import D9.c_2

/**
 * Either map may be null. Light and dark keys are not checked against each other.
 */
class ThemeColors(@c_2("light") val lightMap: Map<String, String>? = null, @c_2("dark") val darkMap: Map<String, String>? = null)
