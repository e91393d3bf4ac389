/*
 * Pairs display text with a snack type, defaulting to SnackType.SUCCESS.
 */
package gr.bribenor.com.clickdelivery.compose.composable.snack

import domain.combo.ViewText
import ui.component.SnackType

data class SnackMessage(
    val text: ViewText,
    val type: SnackType = SnackType.SUCCESS
)
