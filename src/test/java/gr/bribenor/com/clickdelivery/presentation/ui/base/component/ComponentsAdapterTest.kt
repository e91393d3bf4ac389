/*
 * Builds a component tree as JSON, parses it with the app's Gson, maps it to domain and then data
 * rows, and checks which view holder the ComponentsAdapter creates for each row's view type. Shop
 * cards choose their holder from their own mode, and a shop with no mode follows the
 * FoodLayoutToggle, so the test switches the toggle and checks that only that row changes.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.component

import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bribenor.data.model.component.BaseComponent
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.toDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.FoodLayoutToggle
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.toggle.LayoutType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.PreferenceStorage
import serialization.GsonBuilderProvider

/**
 * A server component list, read and mapped as ComponentsManager does (the app's Gson, the domain
 * component, toDataModel), set on the adapter: each row's view type gives its own holder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentsAdapterTest {

    /**
     * A shop card; with mode null the "mode" attribute is left out entirely rather than set to
     * null.
     */
    private fun shop(id: Int, mode: String?) = """{"type": "card:1.0:shop", "uuid": "shop.$id", "attributes":
        {"title": "Shop $id", "category": "Grill", "shop_id": $id ${mode?.let { ", \"mode\": \"$it\"" } ?: ""}}}"""

    /**
     * A product card whose "layout" attribute picks between grid and list holders.
     */
    private fun product(layout: String) = """{"type": "card:1.0:product", "uuid": "p.$layout",
        "attributes": {"name": "Pita", "price": 2.5, "item_code": "i-1", "layout": "$layout"}}"""

    /**
     * A root list holding a "near" section of four shops, a shop in swimlane mode, a swimlane with
     * one product, two loose products and a skeleton.
     */
    private val json = """{"type": "list:1.0:component", "uuid": "root", "components": [
        {"type": "list:1.0:component", "uuid": "near", "attributes": {"title": "Near you"},
         "components": [${shop(1, "card")}, ${shop(2, "default")}, ${shop(3, "media_heading")}, ${shop(4, null)}]},
        ${shop(5, "swimlane")},
        {"type": "swimlane:1.0:component", "uuid": "lane", "components": [${product("list")}]},
        ${product("card")}, ${product("list")},
        {"type": "skeleton:1.0:component", "uuid": "sk", "attributes": {"skeleton": "shops"}}]}"""

    @Test
    fun eachComponentGetsTheHolderOfItsViewType() {
        // The theme is set before setup so that the holders' layouts inflate under the app's
        // theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(RuntimeEnvironment.getApplication().applicationInfo.theme)
        }.setup().get()
        // Preference storage is initialised before any holder is created.
        PreferenceStorage.init(activity)
        // The toggle starts on CARD, which is what the shop with no mode follows.
        val toggle = FoodLayoutToggle().apply { setLayoutType(LayoutType.CARD) }
        val root = GsonBuilderProvider.build().fromJson(json, BaseComponent::class.java).toDomainComponent()
        val adapter = ComponentsAdapter(ArrayList(), null, toggle, RecyclerView.RecycledViewPool())
        // Each top-level component maps to one or more rows; the section gives a header plus its
        // four shops, for ten rows in all.
        adapter.setComponents(root!!.componentList!!.flatMap { it.toDataModel() })
        val parent = FrameLayout(activity)

        // A new holder is created for each position from its view type, and only its class name is
        // compared.
        fun holders() = (0 until adapter.itemCount).map {
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(it))::class.java.simpleName
        }

        assertEquals(
            listOf(
                "SectionHeaderViewHolder", "ShopCardViewHolder", "LegacyShopViewHolder", "SupermarketViewHolder",
                // a shop without a mode of its own follows the selected layout
                "ShopCardViewHolder",
                "RestaurantViewHolder", "ComponentsViewHolder", "CardProductGridViewHolder",
                "CardProductListViewHolder", "SkeletonViewHolder",
            ),
            holders(),
        )
        // After the switch to LEGACY, the shops with modes "card" and "default" keep their
        // holders, and only the modeless shop at index 4 changes.
        toggle.setLayoutType(LayoutType.LEGACY)
        assertEquals(listOf("ShopCardViewHolder", "LegacyShopViewHolder"), holders().slice(1..2))
        assertEquals("LegacyShopViewHolder", holders()[4])
    }
}
