/*
 * Two serializable region kinds, AREA and CITY, usable with kotlinx.serialization.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.navigation

@kotlinx.serialization.Serializable
enum class RegionType { AREA, CITY }
