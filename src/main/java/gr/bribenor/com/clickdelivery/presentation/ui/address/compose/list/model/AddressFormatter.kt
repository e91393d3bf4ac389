package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list.model

import android.content.res.Resources
import gr.bribenor.com.clickdelivery.utils.extensions.removeTrailingCharacter
import mapper3.TextMapper
import domain.combo.ViewText

/**
 * Formats the terms by defining the correct separators and clipping any extra commas
 */
internal fun List<ViewText>.toFormattedString(
    resources: Resources
): String {
    // The separator never follows the last term, so ["A", "B,"] joins to "A, B,". Only a term's
    // own comma can end the text.
    return this.joinToString(
        separator = ", ",
        transform = { TextMapper.toString(it, resources) }
    ).let {
        it.removeTrailingCharacter(char = ',')
    }
}
