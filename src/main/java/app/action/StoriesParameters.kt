/*
 * Pairs a list of stories product components with an integer position.
 */
package app.action

import ui.component.StoriesProductComponent

data class StoriesParameters(
    val components: List<StoriesProductComponent>,
    val position: Int,
)
