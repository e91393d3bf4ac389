package com.bribenor.data.model.component

import android.app.Application
import app.swimlane.toComponent
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import product.Product
import reminders.Reminder
import resource.Resource
import ui.component.ActionHeaderComponent
import ui.component.CardProductComponent
import ui.component.CardShopComponent
import ui.component.SwimlaneComponent

/**
 * The cards of a shop list as the component JSON sends them: shop cards, product cards, and the
 * reminder swimlane built on the app side.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopListCardsTest {

    private val gson = Gson()

    @Test
    fun shopCardTakesItsFieldsAndModeFromTheJson() {
        // Mode "swimlane" is read into the card's SWIMLANE mode, and the tags list is kept as
        // sent.
        val card = gson.fromJson("""{"type": "card:1.0:shop", "uuid": "list.shop.7", "parent": "list",
            "attributes": {"title": "Souvlaki Bar", "category": "Grill", "shop_id": 7, "logo": "l.png",
                           "cover": "c.png", "is_favorite": true, "is_open": true, "mode": "swimlane",
                           "tags": ["popular-item-carousel-enabled"]}}""", ShopComponent::class.java)
            .toDomainComponent() as CardShopComponent

        assertEquals("Souvlaki Bar", card.title)
        assertEquals(7L, card.shopId)
        // The cover attribute becomes the card's cover URL, not the logo.
        assertEquals("c.png", card.coverUrl)
        assertTrue(card.favorite)
        assertTrue(card.open)
        assertEquals(CardShopComponent.CardMode.SWIMLANE, card.mode)
        assertEquals(listOf("popular-item-carousel-enabled"), card.tags)
    }

    @Test
    fun shopCardWithoutCategoryIsDropped() {
        // Only a title and no category, so the mapper returns null and the card is left out.
        val card = gson.fromJson("""{"uuid": "s", "attributes": {"title": "No category"}}""", ShopComponent::class.java)

        assertNull(card.toDomainComponent())
    }

    @Test
    fun productCardPrefersTheOfferIdAndReadsNoLimitForAZeroCap() {
        // Both an item_code and an offer_id are sent, and the card type is chosen from the offer
        // id.
        val card = gson.fromJson("""{"uuid": "p", "attributes": {"name": "Pita", "price": 2.5, "item_code": "i-1",
            "offer_id": 44, "max_item_count": 0, "layout": "list"}}""", ApiCardProductComponent::class.java)
            .toDomainComponent() as CardProductComponent

        assertEquals("Pita", card.name)
        assertEquals(2.5, card.price, 0.0)
        assertEquals(CardProductComponent.ItemType.Offer(44), card.type)
        // A max_item_count of 0 reads as Int.MAX_VALUE, so the card shows no cap.
        assertEquals(Int.MAX_VALUE, card.maxItemCount)
        // Layout "list" gives a non-grid card.
        assertFalse(card.isGrid)
        // Cards built from this JSON run their commands in SERVER mode.
        assertEquals(CardProductComponent.CommandMode.SERVER, card.commandMode)
    }

    @Test
    fun reminderBecomesAHeaderAndASwimlaneOfItsProducts() {
        val reminder = Reminder(itemsTitle = "Order again", items = listOf(Product(code = "c1"), Product(code = "c2")), offers = emptyList())

        // toComponent wraps the result in a Resource; the success case holds the built component
        // list.
        val list = (reminder.toComponent(shopId = 3L, isAvailableReorder = true) as Resource.Success).data
        val header = list.componentList!![0] as ActionHeaderComponent
        val swimlane = list.componentList!![1] as SwimlaneComponent

        assertEquals("Order again", header.title)
        // Each product card takes its uuid from the product code, in the reminder's order.
        assertEquals(listOf("c1", "c2"), swimlane.componentList!!.map { (it as CardProductComponent).uuid })
        assertTrue(swimlane.componentList!!.all { (it as CardProductComponent).enabled })
        // With no items the reminder yields Resource.Error rather than a header over an empty
        // swimlane.
        assertTrue(reminder.copy(items = emptyList()).toComponent(3L, true) is Resource.Error)
    }
}
