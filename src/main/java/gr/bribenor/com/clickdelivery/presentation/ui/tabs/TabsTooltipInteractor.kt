/*
 * Chooses which bottom tab, if any, gets a one-off tooltip, and builds that tooltip's content. A
 * stored session counter picks the tab. Each showing advances the counter in storage, and a
 * memory-cache flag stops a second showing in the same process. Both public methods run the same
 * selection, so the first call to either one marks the tooltip as presented.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs

import com.bribenor.domain.cache.CacheStore
import com.bribenor.domain.repository.DataStorage
import gr.bribenor.com.clickdelivery.Drawables
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment.TabIndex
import gr.bribenor.com.clickdelivery.presentation.views.TooltipV2View
import gr.bribenor.com.clickdelivery.utils.AppUtils

class TabsTooltipInteractor(
    private val storageRepository: DataStorage,
    private val memoryCache: CacheStore
) : TabsNavigationInteractor {

    companion object {

        /**
         * Sessions start at 1, and the same constant is the step added when the next session is
         * saved.
         */
        private const val INITIAL_TOOLTIP_SESSION = 1
    }

    /**
     * Sessions above this count show no tooltip, so three or four sessions get one, depending on
     * the build.
     */
    private val tabsSize = if (AppUtils.isFoodyFlavor()) 3 else 4

    override fun getTabIndexToSelect(): Int? = getTooltipIndex()?.value

    /**
     * This is read once per instance, and a null from storage falls back to 1. Later saves do not
     * change this cached value.
     */
    private val tooltipSession by lazy {
        storageRepository.loadIntData(
            "pref_tooltip_v2_session",
            INITIAL_TOOLTIP_SESSION
        ) ?: INITIAL_TOOLTIP_SESSION
    }

    /**
     * Each mapped tab gives a model with its title, description, icon, index value and the total
     * tab count; any other tab gives null.
     */
    override fun getTooltipDataModel(): TooltipV2View.DataModel? = getTooltipIndex()?.let {
            val index = it.value
            when (it) {
                TabIndex.DISCOVER -> TooltipV2View.DataModel(
                    StringResources.discover_tab,
                    StringResources.tooltip_v2_description_discover,
                    Drawables.ic_tabs_tooltip_discover,
                    index,
                    tabsSize
                )
                TabIndex.SUPERMARKETS -> TooltipV2View.DataModel(
                    StringResources.supermarkets_tab,
                    StringResources.tooltip_v2_description_supermarkets,
                    Drawables.ic_tabs_tooltip_supermarkets,
                    index,
                    tabsSize
                )
                TabIndex.FOOD -> TooltipV2View.DataModel(
                    StringResources.food_tab,
                    StringResources.tooltip_v2_description_food,
                    Drawables.ic_tabs_tooltip_food,
                    index,
                    tabsSize
                )
                TabIndex.SHOPS -> TooltipV2View.DataModel(
                    StringResources.shops_tab,
                    StringResources.tooltip_v2_description_stores,
                    Drawables.ic_tabs_tooltip_shops,
                    index,
                    tabsSize
                )
                else -> null
            }
        }

    // The stored session advances on every showing, so each tab's tooltip appears in a later session
    private fun getTooltipIndex(): TabIndex? {
        val alreadyPresented =
            memoryCache.get<Boolean>(CacheStore.CacheKey.TOOLTIP_ALREADY_PRESENTED, false)
        // A true flag means a tooltip was already chosen in this process.
        if (alreadyPresented == true) {
            return null
        }

        // Example: in the four-tab build, session 5 returns here without saving, so the counter
        // stays at 5.
        if (tooltipSession > tabsSize) return null

        // Example: session 2 saves 3 and then picks SHOPS.
        storageRepository.saveIntData(
            "pref_tooltip_v2_session",
            tooltipSession + INITIAL_TOOLTIP_SESSION
        )

        memoryCache.set(CacheStore.CacheKey.TOOLTIP_ALREADY_PRESENTED, true)

        // In the three-tab build, session 4 has already returned null above, so SUPERMARKETS is
        // only reachable in the four-tab build.
        return when (tooltipSession) {
            1 -> TabIndex.FOOD
            2 -> TabIndex.SHOPS
            3 -> TabIndex.DISCOVER
            4 -> TabIndex.SUPERMARKETS
            else -> return null
        }
    }
}
