/*
 * Stores and reads the layout type for non-food shop lists in preferences, defaulting to LEGACY.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle

import preferences.PreferenceStorage

class NonFoodLayoutToggle : LayoutTypeHolder {

    override fun getLayoutType(): LayoutType {
        val layoutType = storage.loadIntData(
            "pref_shop_list_layout_non_food_type",
            LayoutType.UNKNOWN.value
        )

        // UNKNOWN is the default when nothing is stored, so a first read resolves to LEGACY. Any
        // value that matches no LayoutType also gives LEGACY.
        val result = if (layoutType == LayoutType.UNKNOWN.value) {
            LayoutType.LEGACY
        } else {
            LayoutType.values().find { it.value == layoutType } ?: LayoutType.LEGACY
        }
        // Persist the resolved layout type
        setLayoutType(result)
        return result
    }

    override fun setLayoutType(layoutType: LayoutType) {
        storage.saveData("pref_shop_list_layout_non_food_type", layoutType.value)
    }

    private val storage by lazy {
        PreferenceStorage.getInstance();
    }

}
