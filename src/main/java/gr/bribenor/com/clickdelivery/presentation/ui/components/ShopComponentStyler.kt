package gr.bribenor.com.clickdelivery.presentation.ui.components

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.InfoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ActionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.SectionHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.header.ToggleHeaderView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.getNext
import gr.bribenor.com.clickdelivery.utils.extensions.getPrevious
import gr.bribenor.com.clickdelivery.utils.extensions.setPrevious
import ui.component.CardShopComponent
import preferences.PreferenceStorage

/**
 * Adjusts shop item padding in place according to the component that follows each shop.
 */
object ShopComponentStyler {
    private fun handleNextShopComponent(
        componentList: MutableList<ComponentDataModel>,
        index: Int,
        item: ShopViewDataModel
    ) {
        // A shop at the end of the list, or followed by another shop, keeps its padding.
        val next = componentList.getNext(index)
        if (next == null || next is ShopViewDataModel) return

        when (next) {
            is ToggleHeaderView.ToggleDataModel,
            is SectionHeaderView.SectionDataModel,
            is InfoView.InfoDataModel -> {
                // Apply extra bottom padding only if the view is legacy
                if (isLegacyView(item)) {
                    // The shop is replaced by a copy at its own index. The list size never
                    // changes, so loop indices stay valid.
                    componentList[index] = item.copyWithExtraBottomPadding()
                }
            }

            // Any other component, a carousel included, leaves the shop with its normal end padding:
            // the shop model keeps its insets, and has no mark for a shop above a product carousel.
            else -> {}
        }
    }

    /**
     * Headers or info rows directly above a shop lose their bottom padding. Other kinds are left
     * unchanged.
     */
    private fun handlePreviousShopComponent(
        componentList: MutableList<ComponentDataModel>,
        index: Int
    ) {
        val previous = componentList.getPrevious(index) ?: return
        when (previous) {
            is ToggleHeaderView.ToggleDataModel -> {
                componentList.setPrevious(index, previous.copyWithoutBottomPadding())
            }
            is SectionHeaderView.SectionDataModel -> {
                componentList.setPrevious(index, previous.copyWithoutBottomPadding())
            }
            is InfoView.InfoDataModel -> {
                componentList.setPrevious(index, previous.copyWithoutBottomPadding())
            }
            is ActionHeaderView.DataModel -> {
                componentList.setPrevious(index, previous.copyWithoutBottomPadding())
            }
        }
    }

    private fun isLegacyView(shopViewDataModel: ShopViewDataModel): Boolean {
        // Read on every call. An unset preference defaults to 1, which counts as non-legacy.
        val layoutType = PreferenceStorage.getInstance()
            .loadIntData("pref_shop_list_layout_type", 1)
        // CARD mode shops are never legacy, whatever the stored layout type.
        return shopViewDataModel.mode != CardShopComponent.CardMode.CARD && layoutType == 0
    }

    fun addStylingForComponents(components: MutableList<ComponentDataModel>): MutableList<ComponentDataModel> {
        with(components) {
            // Update different paddings
            forEachIndexed { i, component ->
                if (component !is ShopViewDataModel) {
                    return@forEachIndexed
                }

                // Handle next component, which is different from shop.
                // If it's Toggle / Section / Info Header, apply extra padding only if it's a legacy mode,
                // else apply normal end padding
                handleNextShopComponent(components, i, component)
            }
        }

        // The same list instance is returned, already modified.
        return components
    }
}
