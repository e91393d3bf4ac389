/*
 * Immutable model for one settings row: an icon resource, title text, a menu category and an
 * optional subtitle.
 */
package app.ui.model

import domain.combo.ViewText
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption

data class SettingComposeModel(
    val iconRes: Int,
    val title: ViewText,
    val category: AccountMenuOption,
    val subtitle: ViewText? = null,
)
