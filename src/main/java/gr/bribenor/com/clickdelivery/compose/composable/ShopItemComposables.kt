/*
 * Design-time previews that render PreviewShopItem twice: once with an ActionItemModel built from
 * a badge title, and once with no argument so its defaults apply.
 */
package gr.bribenor.com.clickdelivery.compose.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ui.model.ActionItemModel

object ShopItemComposables {

    @Composable
    @Preview(showBackground = true)
    private fun PreviewShopItemWithBadge() {
        PreviewShopItem(
            ActionItemModel("Badge title")
        )
    }

    @Composable
    @Preview(showBackground = true)
    private fun PreviewShopItemDefault() {
        PreviewShopItem()
    }
}
