/*
 * Stores and reads the layout type chosen for food shop lists in preferences, under one key.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle

import preferences.PreferenceStorage

class FoodLayoutToggle : LayoutTypeHolder {

    private val storage by lazy {
        PreferenceStorage.getInstance()
    }

    override fun getLayoutType(): LayoutType {
        val layoutType = storage.loadIntData(
            "pref_shop_list_layout_type",
            LayoutType.CARD.value
        )
        // A stored value that matches no LayoutType falls back to CARD, as does a missing value
        // through the default.
        return LayoutType.values().find { it.value == layoutType } ?: LayoutType.CARD
    }

    override fun setLayoutType(layoutType: LayoutType) {
        storage.saveData("pref_shop_list_layout_type", layoutType.value)
    }
}
