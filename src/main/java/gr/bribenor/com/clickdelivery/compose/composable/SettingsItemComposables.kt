/*
 * Previews SettingsItem for the change-language menu option, with a leading icon, a title and a
 * null content description. The second variant adds a long subtitle to show how the row handles
 * text longer than one line.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import domain.combo.ViewTextString
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption

/**
 * Omits subtitle, so SettingsItem uses its own default for that parameter.
 */
@Preview
@Composable
private fun MainContentNoIconNoTitle(
    @DrawableRes leadingIconResId: Int = Drawables.ic_about_lanquage,
    mainContent: ViewTextString = ViewTextString("Language: English (EN)"),
    tag: AccountMenuOption = AccountMenuOption.CHANGE_LANGUAGE
) = SettingsItem(
    leadingIconRes = leadingIconResId,
    contentDescription = null,
    title = mainContent,
    category = tag
)

@Preview
@Composable
private fun MainContentNoIcon(
    @DrawableRes leadingIconResId: Int = Drawables.ic_about_lanquage,
    mainContent: ViewTextString = ViewTextString("Language: English (EN)"),
    tag: AccountMenuOption = AccountMenuOption.CHANGE_LANGUAGE,
    subtitle: ViewTextString = ViewTextString("a very large subtitle that should be truncated and not expand on two lines")
) = SettingsItem(
    leadingIconRes = leadingIconResId,
    contentDescription = null,
    title = mainContent,
    category = tag,
    subtitle = subtitle
)
