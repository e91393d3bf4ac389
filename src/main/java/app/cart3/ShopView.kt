/*
 * Describes a shop's display settings: the layout type, column count, header size, the isQcommerce
 * flag and an optional name; defaults give a one-column LIST with a LARGE header.
 */
package app.cart3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopView(
    val type: ShopViewType = ShopViewType.LIST,
    val numberOfColumns: Int = 1,
    val typeOfHeader: DisplaySize = DisplaySize.LARGE,
    val isQcommerce: Boolean = false,
    val name: String? = null
) : Parcelable {
    override fun toString(): String =
        "DomainShopView(type=$type, numberOfColumns=$numberOfColumns, typeOfHeader=$typeOfHeader, " +
            "isQcommerce=$isQcommerce, name=$name)"

    /**
     * Parameter-name keys for the header, catalog type and column settings.
     */
    companion object {
        const val HEADER_PARAM_NAME = "header"
        const val TYPE_PARAM_NAME = "catalog"
        const val COLUMNS_PARAM_NAME = "columns"
    }
}
