/*
 * Checks that a shop card bound by ComponentsAdapter carries nothing over when it is reused for a
 * different shop. Shop JSON is built by shop (card mode, with raw badge entries) or legacyShop
 * (default mode, with raw extra attributes). Either way it goes through Gson parsing and the
 * domain and data model mappers. The first part rebinds one holder by hand after swapping the
 * adapter's contents. The second part lets a RecyclerView lay out and reuse the card, then taps it
 * and checks the callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.shop

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.Action
import app.action.Command
import app.action.TriggerCommand
import app.cart3.MaxQuantityInfo
import app.search.model.MenuItem
import com.bribenor.data.model.component.BaseComponent
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.domain.mapper.restaurantlist.v3.toDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import io.reactivex.rxjava3.core.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import serialization.GsonBuilderProvider
import start.Screens
import start.ShadowPlayServices
import start.StartRoute
import start.StartRunner

/** Shop cards of the server, bound by the real App's component list as it reuses a card for another shop. */
@RunWith(StartRunner::class)
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class ShopCardReuseJobTest : StartRoute() {

    /**
     * badges is spliced into the JSON array as is, so an empty string gives a shop with no badges;
     * the uuid is shop.<id>.
     */
    private fun shop(id: Int, badges: String) = GsonBuilderProvider.build().fromJson(
        """{"type": "card:1.0:shop", "uuid": "shop.$id", "attributes": {"title": "Shop $id", "category": "Grill",
            "shop_id": $id, "mode": "card", "badges": [$badges]}}""", BaseComponent::class.java
    ).toDomainComponent()!!.toDataModel()

    /**
     * attributes must be one or more JSON members with no trailing comma, since they close the
     * attributes object.
     */
    private fun legacyShop(id: Int, attributes: String) = GsonBuilderProvider.build().fromJson(
        """{"type": "card:1.0:shop", "uuid": "shop.$id", "attributes": {"title": "Shop $id", "category": "Grill",
            "shop_id": $id, "mode": "default", $attributes}}""", BaseComponent::class.java
    ).toDomainComponent()!!.toDataModel()

    @Test
    fun aCardReusedForAnotherShopKeepsNeitherTheOldBadgeNorTheOldSponsoredTap() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(RuntimeEnvironment.getApplication().applicationInfo.theme)
        }.setup().get()
        val adapter = ComponentsAdapter(ArrayList(), null, null, RecyclerView.RecycledViewPool())
        adapter.setComponents(shop(1, """{"title": "Free delivery"}"""))
        val list = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0)).also { list.addView(it.itemView) }
        adapter.onBindViewHolder(holder, 0)
        assertTrue(Screens.texts(holder.itemView).contains("Free delivery"))

        // The same holder is now bound at position 0 to shop 2, as when a card comes back for
        // another shop.
        adapter.setComponents(shop(2, ""))
        adapter.onBindViewHolder(holder, 0)

        assertTrue(Screens.texts(holder.itemView).contains("Shop 2"))
        assertFalse(Screens.texts(holder.itemView).contains("Free delivery"))

        // A default-mode card of a sponsored shop, reused for a favourite shop that is not sponsored:
        // a tap on its favourite label opens that shop.
        val commands = mutableListOf<Command>()
        val clicks = mutableListOf<String>()
        val callbacks = object : ComponentCallbacks {
            override fun executeCommand(command: Command) { commands.add(command) }
            override fun onClick(uuid: String) { clicks.add(uuid) }
            override fun onSwipe(uuid: String) = Unit
            override fun onRender(uuid: String) = Unit
            // Null and no-op stubs, since only commands and clicks are recorded.
            override fun getFlowable(cartItem: MenuItem, position: Int): Flowable<MaxQuantityInfo>? = null
            override fun removeFlowable(cartItem: MenuItem, position: Int) = Unit
        }
        val legacyAdapter = ComponentsAdapter(ArrayList(), callbacks, null, RecyclerView.RecycledViewPool())
        val shops = RecyclerView(activity).also { activity.setContentView(it) }
        // Without a layout manager the RecyclerView would not lay out or bind the card, unlike the
        // hand-made holder above.
        shops.layoutManager = LinearLayoutManager(activity)
        shops.adapter = legacyAdapter
        legacyAdapter.setComponents(legacyShop(3, """"messages": {"sponsored": "Ad"}"""))
        Screens.settle()
        val sponsoredCard = shops.getChildAt(0)

        legacyAdapter.setComponents(legacyShop(4, """"is_favorite": true"""))
        Screens.settle()
        val card = shops.getChildAt(0)
        // The same view object, so the favourite shop's bind ran on the card first bound as
        // sponsored.
        assertSame(sponsoredCard, card)
        val label = card.findViewById<View>(R.id.text_view_favorite_ad)!!
        assertTrue(label.isShown && label.width > 0)
        Screens.touch(card, label)
        Screens.settle()

        // as? skips commands that are not TriggerCommand, and none of the rest may carry the
        // sponsored sheet action.
        assertFalse(commands.any { (it as? TriggerCommand)?.action is Action.ShowSponsoredBottomSheet })
        // Exactly one click, with shop 4's uuid from its JSON.
        assertEquals(listOf("shop.4"), clicks)
    }
}
