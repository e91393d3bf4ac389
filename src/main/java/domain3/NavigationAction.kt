/*
 * Sealed root of the navigation actions, so a when over them can be exhaustive.
 */
package domain3

sealed class NavigationAction
