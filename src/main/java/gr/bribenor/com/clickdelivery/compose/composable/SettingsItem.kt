/*
 * Draws one tappable settings entry, a row with a leading icon, a one-line title, an optional
 * one-line subtitle and a trailing arrow, with a divider underneath. Tapping anywhere in the entry
 * hands the caller back the AccountMenuOption it was built with, so one shared handler can tell
 * entries apart. Two previews render it without and with a subtitle inside AppTheme.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import domain.combo.ViewText
import domain.combo.ViewTextString
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.compose.theme.AppTheme
import gr.bribenor.com.clickdelivery.compose.theme.Dimens
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.AccountMenuOption
import mapper3.TextMapper

/**
 * The caller gives each entry its own category. onClick defaults to a no-op, so an entry built
 * without a handler still shows click feedback but does nothing.
 */
@Composable
fun SettingsItem(
    @DrawableRes leadingIconRes: Int,
    contentDescription: String?,
    title: ViewText,
    category: AccountMenuOption,
    modifier: Modifier = Modifier,
    subtitle: ViewText? = null,
    onClick: (AccountMenuOption) -> Unit = {}
) {
    // The resources come from the current context, so TextMapper can turn the ViewText title and
    // subtitle into plain strings at composition time.
    val context = LocalContext.current
    val resources = context.resources

    // The click modifier sits on the outer Column, so the row and the divider below it form one
    // tap target. The caller's modifier is applied before it.
    Column(
        modifier = modifier
            .clickable {
                onClick(category)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row has a fixed height from Dimens.ChipDimens. The title and the subtitle must both
        // fit inside it, which is one reason each is held to a single line.
        Row(
            modifier = Modifier.height(Dimens.ChipDimens.height),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The row's verticalAlignment is Top, but each child sets Alignment.CenterVertically
            // itself, and a child's own align overrides the row's default.
            Icon(
                painter = painterResource(id = leadingIconRes),
                contentDescription = contentDescription,
                modifier = Modifier
                    .padding(
                        start = Dimens.SpacingScale.horizontalMedium,
                    )
                    .align(Alignment.CenterVertically)
                    .size(Dimens.ChipDimens.leadingIconSize),
                tint = MaterialTheme.colors.onSurface
            )

            // weight(1f) lets the text column take all the width left after the two icons. This
            // pushes the arrow to the far end, and long text is cut off before it reaches the
            // arrow.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = Dimens.SpacingScale.horizontalMedium,
                    )
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long titles end in an ellipsis instead of wrapping, which keeps the row's height
                // fixed.
                Text(
                    text = TextMapper.toString(title, resources),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.subtitle1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // When there is no subtitle, only the title is drawn, and the column is centred
                // vertically on that single line.
                if (subtitle != null) {
                    Text(
                        text = TextMapper.toString(subtitle, resources),
                        modifier = Modifier,
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.body2,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            // The trailing arrow is decorative, so its contentDescription is null. Accessibility
            // services read only the leading icon's description.
            Icon(
                painter = painterResource(id = Drawables.ic_adapter_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        end = Dimens.SpacingScale.horizontalMedium,
                    )
                    .size(Dimens.ChipDimens.trailingIconSize)
                    .align(Alignment.CenterVertically),
                tint = MaterialTheme.colors.onSurface
            )
        }

        // The divider starts at the same inset as the leading icon and runs to the end of the
        // entry.
        Divider(
            modifier = Modifier
                .padding(
                    start = Dimens.SpacingScale.horizontalMedium,
                ),
        )
    }
}

/**
 * This preview shows the title-only layout. Its text comes from string resources and is wrapped in
 * ViewTextString.
 */
@Preview
@Composable
private fun SettingsItemPreview() {
    AppTheme(inPreview = true) {
        SettingsItem(
            leadingIconRes = Drawables.ic_account_transactions,
            contentDescription = stringResource(id = StringResources.POCKET_CONTENT_DESC),
            title = ViewTextString(
                text = stringResource(id = R.string.account_menu_transactions_title)
            ),
            category = AccountMenuOption.PAYMENT_METHODS
        )
    }
}

/**
 * This preview adds a subtitle, to check that two lines fit inside the fixed row height.
 */
@Preview
@Composable
private fun SettingsItemWithSubtitlePreview() {
    AppTheme(inPreview = true) {
        SettingsItem(
            leadingIconRes = Drawables.ic_account_payment_methods,
            contentDescription = stringResource(id = StringResources.CARD_MULTIPLE_VIEW_CONTENT_DESC),
            title = ViewTextString(
                text = stringResource(id = R.string.account_menu_saved_methods_title)
            ),
            category = AccountMenuOption.PAYMENT_METHODS,
            subtitle = ViewTextString(
                text = stringResource(id = R.string.default_payment_not_set)
            )
        )
    }
}
