/*
 * Holds one radio option's label and whether it is selected; it is unselected by default.
 */
package gr.bribenor.com.clickdelivery.compose.composable

data class RadioSelectionItem(
    val label: String,
    val selected: Boolean = false
)
