/*
 * Turns a reminder's products into a screen component tree for checkout recommendations. The tree
 * is a list holding a header and then a horizontal swimlane of product cards. Each product becomes
 * a card through toCardProductComponent, with analytics commands attached for loading, swiping,
 * clicking and quick-add. When there are no products, the result is an error Resource instead of
 * an empty component.
 */
package app.swimlane

import app.action.TrackCommand
import resource.Resource
import ui.event.DomainEvents
import gr.bribenor.com.clickdelivery.ColorResources
import org.json.JSONObject
import product.Product
import product.ProductTag
import reminders.Reminder
import ui.component.ActionHeaderComponent
import ui.component.BaseComponent
import ui.component.CardProductComponent
import ui.component.DomainInsets
import ui.component.DomainStyle
import ui.component.ListComponent
import ui.component.SwimlaneComponent
import java.util.ArrayList
import java.util.UUID

/**
 * Requires a non-empty items list. Each call makes fresh random UUIDs, so two calls on the same
 * reminder produce components with different identifiers.
 */
fun Reminder.toComponent(shopId: Long?, isAvailableReorder: Boolean): Resource<ListComponent> {
    if (items.isNotEmpty()) {
        val components: MutableList<BaseComponent> = ArrayList()
        // The header goes first so it shows above the swimlane. A null itemsTitle becomes an empty
        // title rather than dropping the header.
        components.add(
            ActionHeaderComponent(
                uuid = UUID.randomUUID().toString(),
                style = DomainStyle(
                    backgroundColorHex = null,
                    backgroundColorRes = ColorResources.colorSecondaryBackground,
                ),
                insets = DomainInsets(
                    bottom = DomainInsets.InsetSize.MEDIUM,
                    top = DomainInsets.InsetSize.MEDIUM,
                    left = DomainInsets.InsetSize.MEDIUM,
                    right = DomainInsets.InsetSize.MEDIUM,
                ),
                title = itemsTitle ?: "",
            )
        )
        // The init command fires SWIMLANES_LOADED and the swipe command fires SWIMLANE_SWIPED.
        // Both carry the same payload. shopId is inserted as a bare JSON value: shopId 42 gives
        // "lastShopSeen": 42 and "shopsIds": 42, while a null shopId gives JSON null.
        components.add(
            SwimlaneComponent(
                uuid = UUID.randomUUID().toString(),
                events = DomainEvents(
                    init = listOf(
                        TrackCommand(
                            eventName = "SWIMLANES_LOADED",
                            parameters = JSONObject(
                                """{
                        "screenType": "checkout",
                        "swimlaneStrategy": "recommendation",
                        "swimlaneStrategyListNames": "recommendation",
                        "lastShopSeen": $shopId,
                        "shopsIds": $shopId,
                        "shopClickOrigin": "swimlane_recommendation"
                    }"""
                            )
                        )
                    ),
                    swipe = listOf(
                        TrackCommand(
                            eventName = "SWIMLANE_SWIPED",
                            parameters = JSONObject(
                                """{
                  "screenType": "checkout",
                  "swimlaneStrategy": "recommendation",
                  "swimlaneStrategyListNames": "recommendation",
                  "lastShopSeen": $shopId,
                  "shopsIds": $shopId,
                  "shopClickOrigin": "swimlane_recommendation"
                }"""
                            )
                        )
                    )
                ),
                componentList = items.map {
                    // The fixed name "recommendation" produces the click origin
                    // "swimlane_recommendation" and the quick-add origin
                    // "swimlane_quick_add_recommendation" on every card.
                    it.toCardProductComponent(shopId, "recommendation", isAvailableReorder)
                },
                insets = DomainInsets(
                    top = DomainInsets.InsetSize.MEDIUM,
                    bottom = DomainInsets.InsetSize.NONE,
                    left = DomainInsets.InsetSize.NONE,
                    right = DomainInsets.InsetSize.NONE,
                ),
                style = DomainStyle(
                    backgroundColorHex = null,
                    backgroundColorRes = ColorResources.colorSecondaryBackground,
                ),
                title = null,
            )
        )
        // The outer list has no parent, events, insets, style or title. All of its look comes from
        // its two children.
        return Resource.Success(
            ListComponent(
                uuid = UUID.randomUUID().toString(),
                parent = null,
                events = null,
                componentList = components,
                tooltip = null,
                insets = null,
                style = null,
                title = null,
            )
        )
    } else {
        // This message key signals that the reminder had no products to show.
        return Resource.Error("error_empty_data")
    }
}

/**
 * The product code becomes the card's uuid, so products with the same code get the same
 * identifier. In the click payload, shopId and price are quoted as strings: shopId 42 gives "42",
 * and null gives "null". Tag strings are matched to ProductTag by value, and unknown tags are
 * dropped. Cards start at quantity 0 and are enabled only when isAvailableReorder is true.
 */
fun Product.toCardProductComponent(
    shopId: Long?,
    swimlaneName: String,
    isAvailableReorder: Boolean
) = CardProductComponent(
    uuid = code,
    parent = null,
    componentList = null,
    tooltip = null,
    insets = null,
    events = DomainEvents(
        click = listOf(
            TrackCommand(
                eventName = "VIEW_ITEM_CLICKED",
                parameters = JSONObject(
                    """{
                      "shopId": "$shopId",
                      "productDetails": "",
                      "productSku": "$code",
                      "productQuantity": 1,
                      "currencyCode": "euro",
                      "productUnitPrice": "$price",
                      "shopClickOrigin": "swimlane_$swimlaneName",
                      "screenType": "checkout"
                    }"""
                )
            )
        )
    ),
    style = null,
    name = name,
    description = description,
    price = price,
    fullPrice = priceWithoutDiscount,
    metricUnitDescription = metricDescription,
    imageUrl = menuImageUrl,
    imagesBlurHash = menuBlurHash,
    badge = badge,
    tags = tags.mapNotNull { tag -> ProductTag.values().firstOrNull { it.value == tag } },
    shopId = shopId,
    quickAdd = isQuickAdd,
    maxItemCount = maxQuantity,
    quantity = 0,
    commandMode = CardProductComponent.CommandMode.CLIENT,
    type = CardProductComponent.ItemType.Product(code),
    eventClickOrigin = "swimlane_$swimlaneName",
    eventAddToCartClickOrigin = "swimlane_quick_add_$swimlaneName",
    enabled = isAvailableReorder,
    excludedFromMov = excludedFromMinimumOrder,
    quickFilterException = false,
    allowComments = allowComments,
    minimumPrice = minimumPrice,
    showDiscount = showDiscount
)
