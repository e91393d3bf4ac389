/*
 * Builds the table that turns JSON objects of many component kinds into typed BaseComponent
 * instances. typeAdapterFactory creates a RuntimeTypeAdapterFactory over BaseComponent, keyed on
 * each object's "type" field, and adds one registration per label in a single chained expression.
 * The object keeps no state of its own, so the table exists only inside each factory it returns.
 * Adding a component kind takes one import plus one registerSubtype line in the chain, with no
 * other logic to update.
 */
package app.component

import component.ComponentEntity
import com.bribenor.data.deserializer.RuntimeTypeAdapterFactory
import com.bribenor.data.model.component.ApiAccountItemComponent
import com.bribenor.data.model.component.BaseComponent
import com.bribenor.data.model.component.ApiInfoComponent
import com.bribenor.data.model.component.ApiOrderOfferComponent
import com.bribenor.data.model.component.ApiModalInfoComponent
import com.bribenor.data.model.component.ApiButtonInfoComponent
import com.bribenor.data.model.component.ApiToggleHeaderComponent
import com.bribenor.data.model.component.ApiPriorityDeliveryComponent
import com.bribenor.data.model.component.ApiCardProductV20Component
import com.bribenor.data.model.component.ApiHeroBannerComponent
import com.bribenor.data.model.component.ApiOrderAddonComponent
import com.bribenor.data.model.component.ApiOrderProductComponent
import com.bribenor.data.model.component.ApiTileComponent
import com.bribenor.data.model.component.CouponComponent
import com.bribenor.data.model.component.ApiSubscriptionComponent
import com.bribenor.data.model.component.ApiDynamicBannerComponent
import com.bribenor.data.model.component.ErrorComponent
import com.bribenor.data.model.component.ApiShopListComponent
import com.bribenor.data.model.component.ApiOffersComponent
import com.bribenor.data.model.component.ApiStatusTextSubscriptionComponent
import com.bribenor.data.model.component.ApiInvisibleComponent
import com.bribenor.data.model.component.ApiCarouselComponent
import com.bribenor.data.model.component.ApiOrderComponent
import com.bribenor.data.model.component.ApiActionHeaderComponent
import com.bribenor.data.model.component.ApiNotificationComponent
import com.bribenor.data.model.component.ApiBannerIconComponent
import com.bribenor.data.model.component.ApiPillComponent
import com.bribenor.data.model.component.ApiModalInfoWithOptionsComponent
import com.bribenor.data.model.component.ApiBannerJalnetecComponent
import com.bribenor.data.model.component.ApiBannerImageV10Component
import com.bribenor.data.model.component.ApiBannerImageV20Component
import com.bribenor.data.model.component.ImageTextComponent
import com.bribenor.data.model.component.ApiCaptionedImageComponent
import com.bribenor.data.model.component.ApiGridComponent
import com.bribenor.data.model.component.LogoComponent
import com.bribenor.data.model.component.ApiCreditCardComponent
import com.bribenor.data.model.component.ApiJalnetecDataComponent
import com.bribenor.data.model.component.ApiSearchBarComponent
import com.bribenor.data.model.component.ApiOrderProductTierComponent
import com.bribenor.data.model.component.ApiOrderOfferTierComponent
import com.bribenor.data.model.component.ApiOfferComponent
import com.bribenor.data.model.component.ApiCardFeaturedItemComponent
import com.bribenor.data.model.component.ApiStoriesProductComponent
import com.bribenor.data.model.component.ApiGamificationBannerComponent
import com.bribenor.data.model.component.ApiTierRowComponent
import com.bribenor.data.model.component.RubyComponent
import com.bribenor.data.model.component.ApiRadioOptionComponent
import com.bribenor.data.model.component.ShopComponent
import com.bribenor.data.model.component.ApiMultipleOrderComponent
import com.bribenor.data.model.component.ApiViewComponent
import com.bribenor.data.model.component.SkeletonComponent
import com.bribenor.data.model.component.SuccessComponent
import com.bribenor.data.model.component.TextComponent
import com.bribenor.data.model.component.ApiStatusPillComponent
import com.bribenor.data.model.component.ApiSwimlaneComponent
import com.bribenor.data.model.component.ApiLauncherTileComponent
import com.bribenor.data.model.component.ApiWrapperComponent
import com.bribenor.data.model.component.ApiListComponent
import com.bribenor.data.model.component.ApiBottomSheetComponent
import com.bribenor.data.model.component.ApiPartialComponent
import com.bribenor.data.model.component.ApiTileV30Component
import com.bribenor.data.model.component.ApiButtonNavigationComponent
import com.bribenor.data.model.component.ApiStoriesComponent
import com.bribenor.data.model.component.ApiBannerSubscriptionV12Component
import com.bribenor.data.model.component.ApiButtonComponent
import com.bribenor.data.model.component.VideoComponent
import com.bribenor.data.model.component.ApiCardProductComponent
import com.bribenor.data.model.component.ApiBannerSubscriptionV20Component
import com.bribenor.data.model.component.ApiShortcutComponent
import com.bribenor.data.model.component.ApiBannerSubscriptionV10Component
import com.bribenor.data.model.component.ApiModalRadioComponent
import com.bribenor.data.model.component.ApiBannerSubscriptionV11Component
import com.bribenor.data.model.component.ApiGroupComponent
import com.bribenor.data.model.component.ApiJalnetecComponent

/**
 * Maps the "type" label of each incoming JSON component to the BaseComponent subclass it is read
 * into. Most classes are named Api plus the ui.component class they build, for example
 * "header:1.0:toggle" reads into ApiToggleHeaderComponent. Where several labels build the same
 * ui.component class, the name follows the label instead, for example "banner:1.0:jalnetec" reads
 * into ApiBannerJalnetecComponent.
 */
object ComponentTypes {

    @JvmStatic
    fun typeAdapterFactory(): RuntimeTypeAdapterFactory<BaseComponent> {
        // A label is matched as a whole string, and the version is part of it.
        // "banner:1.0:subscription", "banner:1.1:subscription" and "banner:1.2:subscription" are
        // three separate entries with three separate classes, so a new version of a component
        // needs its own registerSubtype line even when the name and variant are unchanged. The
        // label has three parts, name, version and variant, joined by colons. For example, an
        // object whose "type" is "banner:1.2:subscription" becomes an
        // ApiBannerSubscriptionV12Component, while "banner:2.0:subscription" becomes an
        // ApiBannerSubscriptionV20Component. Every label and every class appears only once in this chain, so
        // check both for uniqueness when adding an entry. The type field is named "type", so JSON
        // using another key name does not select a subtype through this table. ComponentEntity is
        // registered as well even though it comes from a different package, so it must also extend
        // BaseComponent for this registration to compile.
        return RuntimeTypeAdapterFactory.of(
            BaseComponent::class.java,
            "type",
            true
        )
            .registerSubtype(TextComponent::class.java, "label:1.0:text")
            .registerSubtype(ApiModalRadioComponent::class.java, "modal:1.0:radio")
            .registerSubtype(ApiRadioOptionComponent::class.java, "radio:1.0:option")
            .registerSubtype(ShopComponent::class.java, "card:1.0:shop")
            .registerSubtype(ApiCardProductComponent::class.java, "card:1.0:product")
            .registerSubtype(ApiBannerImageV10Component::class.java, "banner:1.0:image")
            .registerSubtype(VideoComponent::class.java, "banner:1.0:video")
            .registerSubtype(ApiBannerImageV20Component::class.java, "banner:2.0:image")
            .registerSubtype(ApiSwimlaneComponent::class.java, "swimlane:1.0:component")
            .registerSubtype(ApiCardFeaturedItemComponent::class.java, "card:1.0:featured_item")
            .registerSubtype(ApiNotificationComponent::class.java, "banner:1.0:notification")
            .registerSubtype(ApiShortcutComponent::class.java, "banner:1.0:shop_logo")
            .registerSubtype(ApiBannerIconComponent::class.java, "banner:1.0:icon")
            .registerSubtype(ApiModalInfoComponent::class.java, "modal:1.0:info")
            .registerSubtype(ApiModalInfoWithOptionsComponent::class.java, "modal:1.0:confirmation")
            .registerSubtype(ApiBottomSheetComponent::class.java, "modal:1.0:component")
            .registerSubtype(ApiInfoComponent::class.java, "header:1.0:info")
            .registerSubtype(ApiActionHeaderComponent::class.java, "header:1.0:action")
            .registerSubtype(ApiToggleHeaderComponent::class.java, "header:1.0:toggle")
            .registerSubtype(ImageTextComponent::class.java, "image_text:1.0:component")
            .registerSubtype(RubyComponent::class.java, "ruby_counter:1.0:component")
            .registerSubtype(ApiSearchBarComponent::class.java, "search_bar:1.0:component")
            .registerSubtype(ApiLauncherTileComponent::class.java, "tile:1.0:component")
            .registerSubtype(ApiGridComponent::class.java, "grid:1.0:component")
            .registerSubtype(ApiListComponent::class.java, "list:1.0:component")
            .registerSubtype(ApiPartialComponent::class.java, "partial:1.0:component")
            .registerSubtype(ApiViewComponent::class.java, "view:1.0:component")
            .registerSubtype(ApiGamificationBannerComponent::class.java, "banner:1.0:gamification")
            .registerSubtype(ApiAccountItemComponent::class.java, "banner:2.0:gamification")
            .registerSubtype(CouponComponent::class.java, "ruby_coupon:1.0:option")
            .registerSubtype(SuccessComponent::class.java, "snack_view:1.0:success")
            .registerSubtype(ErrorComponent::class.java, "snack_view:1.0:error")
            .registerSubtype(ApiButtonComponent::class.java, "button:1.0:component")
            .registerSubtype(ApiCreditCardComponent::class.java, "payment:1.0:credit_card")
            .registerSubtype(ApiJalnetecComponent::class.java, "swimlane:1.0:jalnetec")
            .registerSubtype(ApiShopListComponent::class.java, "shop_list:1.0:component")
            .registerSubtype(ApiStoriesComponent::class.java, "stories:1.0:component")
            .registerSubtype(ApiStoriesProductComponent::class.java, "stories:1.0:product")
            .registerSubtype(ApiButtonInfoComponent::class.java, "button:1.0:info")
            .registerSubtype(SkeletonComponent::class.java, "skeleton:1.0:component")
            .registerSubtype(ApiOfferComponent::class.java, "offer:1.0:component")
            .registerSubtype(ApiPillComponent::class.java, "pill:1.0:component")
            .registerSubtype(ApiMultipleOrderComponent::class.java, "multiple_order:1.0:component")
            .registerSubtype(ApiOrderComponent::class.java, "order:1.0:component")
            .registerSubtype(ApiOrderProductComponent::class.java, "order_details:1.0:product")
            .registerSubtype(ApiOrderProductTierComponent::class.java, "order_details:1.0:product_tier")
            .registerSubtype(ApiOrderOfferComponent::class.java, "order_details:1.0:offer")
            .registerSubtype(ApiOrderOfferTierComponent::class.java, "order_details:1.0:offer_tier")
            .registerSubtype(ApiOrderAddonComponent::class.java, "order_details:1.0:addon")
            .registerSubtype(ApiTierRowComponent::class.java, "tier:1.0:row")
            .registerSubtype(ApiCaptionedImageComponent::class.java, "captioned:1.0:image")
            .registerSubtype(ComponentEntity::class.java, "banner:2.0:notification")
            .registerSubtype(ApiTileComponent::class.java, "tile:2.0:component")
            .registerSubtype(ApiCarouselComponent::class.java, "carousel:1.0:component")
            .registerSubtype(ApiJalnetecDataComponent::class.java, "data:1.0:jalnetec")
            .registerSubtype(ApiBannerJalnetecComponent::class.java, "banner:1.0:jalnetec")
            .registerSubtype(ApiGroupComponent::class.java, "group:1.0:component")
            .registerSubtype(ApiButtonNavigationComponent::class.java, "button:1.0:navigation")
            .registerSubtype(ApiInvisibleComponent::class.java, "invisible:1.0:component")
            .registerSubtype(LogoComponent::class.java, "banner:1.0:logo")
            .registerSubtype(ApiStatusPillComponent::class.java, "status_pill:1.0:component")
            .registerSubtype(ApiStatusTextSubscriptionComponent::class.java, "status_text:1.0:subscription")
            .registerSubtype(ApiSubscriptionComponent::class.java, "subscription:1.0:component")
            .registerSubtype(ApiTileV30Component::class.java, "tile:3.0:component")
            .registerSubtype(ApiBannerSubscriptionV10Component::class.java, "banner:1.0:subscription")
            .registerSubtype(ApiBannerSubscriptionV11Component::class.java, "banner:1.1:subscription")
            .registerSubtype(ApiBannerSubscriptionV12Component::class.java, "banner:1.2:subscription")
            .registerSubtype(ApiBannerSubscriptionV20Component::class.java, "banner:2.0:subscription")
            .registerSubtype(ApiWrapperComponent::class.java, "wrapper:1.0:component")
            .registerSubtype(ApiCardProductV20Component::class.java, "card:2.0:product")
            .registerSubtype(ApiDynamicBannerComponent::class.java, "banner:1.0:dynamic")
            .registerSubtype(ApiOffersComponent::class.java, "swimlane:1.0:offers")
            .registerSubtype(ApiHeroBannerComponent::class.java, "banner:1.0:hero")
            .registerSubtype(ApiPriorityDeliveryComponent::class.java, "order_attribute:1.0:priority_delivery")
    }
}
