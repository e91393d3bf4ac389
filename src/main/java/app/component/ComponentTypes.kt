package app.component

import component.ComponentEntity
import com.bribenor.data.deserializer.RuntimeTypeAdapterFactory
import com.bribenor.data.model.component.BadgeComponent
import com.bribenor.data.model.component.BaseComponent
import com.bribenor.data.model.component.BadgedTitleComponent
import com.bribenor.data.model.component.BreakdownComponent
import com.bribenor.data.model.component.ButtonComponent
import com.bribenor.data.model.component.ApiButtonInfoComponent
import com.bribenor.data.model.component.ApiToggleHeaderComponent
import com.bribenor.data.model.component.ApiComponent
import com.bribenor.data.model.component.ApiCardProductV20Component
import com.bribenor.data.model.component.ApiHeroBannerComponent
import com.bribenor.data.model.component.AmountComponent
import com.bribenor.data.model.component.AmountBreakdownComponent
import com.bribenor.data.model.component.CardComponent
import com.bribenor.data.model.component.CouponComponent
import com.bribenor.data.model.component.ComponentDto
import com.bribenor.data.model.component.ContainerModel
import com.bribenor.data.model.component.ErrorComponent
import com.bribenor.data.model.component.FilterComponent
import com.bribenor.data.model.component.FooterComponent
import com.bribenor.data.model.component.FreeTrialComponent
import com.bribenor.data.model.component.GenericComponent
import com.bribenor.data.model.component.GroupComponent
import com.bribenor.data.model.component.HeaderComponent
import com.bribenor.data.model.component.ApiActionHeaderComponent
import com.bribenor.data.model.component.IconComponent
import com.bribenor.data.model.component.ApiBannerIconComponent
import com.bribenor.data.model.component.IconTitleComponent
import com.bribenor.data.model.component.ImageComponent
import com.bribenor.data.model.component.ApiBannerJalnetecComponent
import com.bribenor.data.model.component.ApiBannerImageV10Component
import com.bribenor.data.model.component.ApiBannerImageV20Component
import com.bribenor.data.model.component.ImageTextComponent
import com.bribenor.data.model.component.ImageTitleComponent
import com.bribenor.data.model.component.LayoutComponent
import com.bribenor.data.model.component.LogoComponent
import com.bribenor.data.model.component.ModelComponent
import com.bribenor.data.model.component.PlaceholderComponent
import com.bribenor.data.model.component.ApiSearchBarComponent
import com.bribenor.data.model.component.PriceBreakdownComponent
import com.bribenor.data.model.component.PriceComponent
import com.bribenor.data.model.component.ProductComponent
import com.bribenor.data.model.component.ApiCardFeaturedItemComponent
import com.bribenor.data.model.component.ApiStoriesProductComponent
import com.bribenor.data.model.component.RankedComponentModel
import com.bribenor.data.model.component.RangeComponent
import com.bribenor.data.model.component.RubyComponent
import com.bribenor.data.model.component.SelectableTextComponent
import com.bribenor.data.model.component.ShopComponent
import com.bribenor.data.model.component.ShopListComponent
import com.bribenor.data.model.component.SimpleComponent
import com.bribenor.data.model.component.SkeletonComponent
import com.bribenor.data.model.component.SuccessComponent
import com.bribenor.data.model.component.TextComponent
import com.bribenor.data.model.component.ApiStatusPillComponent
import com.bribenor.data.model.component.ApiSwimlaneComponent
import com.bribenor.data.model.component.TileComponent
import com.bribenor.data.model.component.TitleAssetComponent
import com.bribenor.data.model.component.TitleComponent
import com.bribenor.data.model.component.ApiBottomSheetComponent
import com.bribenor.data.model.component.ApiPartialComponent
import com.bribenor.data.model.component.TitleComponentModel
import com.bribenor.data.model.component.TitleIconComponent
import com.bribenor.data.model.component.TitledListComponent
import com.bribenor.data.model.component.TwoSidedComponent
import com.bribenor.data.model.component.TypedComponent
import com.bribenor.data.model.component.VideoComponent
import com.bribenor.data.model.component.ComponentData
import com.bribenor.data.model.component.ApiBannerSubscriptionV20Component
import com.bribenor.data.model.component.ProductCardComponent
import com.bribenor.data.model.component.TextBlockComponent
import com.bribenor.data.model.component.ApiModalRadioComponent
import com.bribenor.data.model.component.ApiBannerSubscriptionV11Component
import com.bribenor.data.model.component.ApiGroupComponent
import com.bribenor.data.model.component.TimerComponent

/**
 * Maps the "type" label of each incoming JSON component to the BaseComponent subclass it is read
 * into. Class names often differ from their labels, for example "list:1.0:component" reads into
 * TitleComponent and "group:1.0:component" into ApiGroupComponent. Go by this table, not by the
 * names.
 */
object ComponentTypes {

    @JvmStatic
    fun typeAdapterFactory(): RuntimeTypeAdapterFactory<BaseComponent> {
        // A label is matched as a whole string, and the version is part of it.
        // "banner:1.0:subscription", "banner:1.1:subscription" and "banner:1.2:subscription" are
        // three separate entries with three separate classes, so a new version of a component
        // needs its own registerSubtype line even when the name and variant are unchanged. The
        // label has three parts, name, version and variant, joined by colons. For example, an
        // object whose "type" is "banner:1.2:subscription" becomes a
        // TwoSidedComponent, while "banner:2.0:subscription" becomes a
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
            .registerSubtype(SelectableTextComponent::class.java, "radio:1.0:option")
            .registerSubtype(ShopComponent::class.java, "card:1.0:shop")
            .registerSubtype(ComponentData::class.java, "card:1.0:product")
            .registerSubtype(ApiBannerImageV10Component::class.java, "banner:1.0:image")
            .registerSubtype(VideoComponent::class.java, "banner:1.0:video")
            .registerSubtype(ApiBannerImageV20Component::class.java, "banner:2.0:image")
            .registerSubtype(ApiSwimlaneComponent::class.java, "swimlane:1.0:component")
            .registerSubtype(ApiCardFeaturedItemComponent::class.java, "card:1.0:featured_item")
            .registerSubtype(IconComponent::class.java, "banner:1.0:notification")
            .registerSubtype(ProductCardComponent::class.java, "banner:1.0:shop_logo")
            .registerSubtype(ApiBannerIconComponent::class.java, "banner:1.0:icon")
            .registerSubtype(ButtonComponent::class.java, "modal:1.0:info")
            .registerSubtype(ImageComponent::class.java, "modal:1.0:confirmation")
            .registerSubtype(ApiBottomSheetComponent::class.java, "modal:1.0:component")
            .registerSubtype(BadgedTitleComponent::class.java, "header:1.0:info")
            .registerSubtype(ApiActionHeaderComponent::class.java, "header:1.0:action")
            .registerSubtype(ApiToggleHeaderComponent::class.java, "header:1.0:toggle")
            .registerSubtype(ImageTextComponent::class.java, "image_text:1.0:component")
            .registerSubtype(RubyComponent::class.java, "ruby_counter:1.0:component")
            .registerSubtype(ApiSearchBarComponent::class.java, "search_bar:1.0:component")
            .registerSubtype(TileComponent::class.java, "tile:1.0:component")
            .registerSubtype(LayoutComponent::class.java, "grid:1.0:component")
            .registerSubtype(TitleComponent::class.java, "list:1.0:component")
            .registerSubtype(ApiPartialComponent::class.java, "partial:1.0:component")
            .registerSubtype(SimpleComponent::class.java, "view:1.0:component")
            .registerSubtype(RankedComponentModel::class.java, "banner:1.0:gamification")
            .registerSubtype(BadgeComponent::class.java, "banner:2.0:gamification")
            .registerSubtype(CouponComponent::class.java, "ruby_coupon:1.0:option")
            .registerSubtype(SuccessComponent::class.java, "snack_view:1.0:success")
            .registerSubtype(ErrorComponent::class.java, "snack_view:1.0:error")
            .registerSubtype(TypedComponent::class.java, "button:1.0:component")
            .registerSubtype(ModelComponent::class.java, "payment:1.0:credit_card")
            .registerSubtype(TimerComponent::class.java, "swimlane:1.0:jalnetec")
            .registerSubtype(FilterComponent::class.java, "shop_list:1.0:component")
            .registerSubtype(TitledListComponent::class.java, "stories:1.0:component")
            .registerSubtype(ApiStoriesProductComponent::class.java, "stories:1.0:product")
            .registerSubtype(ApiButtonInfoComponent::class.java, "button:1.0:info")
            .registerSubtype(SkeletonComponent::class.java, "skeleton:1.0:component")
            .registerSubtype(ProductComponent::class.java, "offer:1.0:component")
            .registerSubtype(IconTitleComponent::class.java, "pill:1.0:component")
            .registerSubtype(ShopListComponent::class.java, "multiple_order:1.0:component")
            .registerSubtype(HeaderComponent::class.java, "order:1.0:component")
            .registerSubtype(AmountBreakdownComponent::class.java, "order_details:1.0:product")
            .registerSubtype(PriceBreakdownComponent::class.java, "order_details:1.0:product_tier")
            .registerSubtype(BreakdownComponent::class.java, "order_details:1.0:offer")
            .registerSubtype(PriceComponent::class.java, "order_details:1.0:offer_tier")
            .registerSubtype(AmountComponent::class.java, "order_details:1.0:addon")
            .registerSubtype(RangeComponent::class.java, "tier:1.0:row")
            .registerSubtype(ImageTitleComponent::class.java, "captioned:1.0:image")
            .registerSubtype(ComponentEntity::class.java, "banner:2.0:notification")
            .registerSubtype(CardComponent::class.java, "tile:2.0:component")
            .registerSubtype(GroupComponent::class.java, "carousel:1.0:component")
            .registerSubtype(PlaceholderComponent::class.java, "data:1.0:jalnetec")
            .registerSubtype(ApiBannerJalnetecComponent::class.java, "banner:1.0:jalnetec")
            .registerSubtype(ApiGroupComponent::class.java, "group:1.0:component")
            .registerSubtype(TitleIconComponent::class.java, "button:1.0:navigation")
            .registerSubtype(GenericComponent::class.java, "invisible:1.0:component")
            .registerSubtype(LogoComponent::class.java, "banner:1.0:logo")
            .registerSubtype(ApiStatusPillComponent::class.java, "status_pill:1.0:component")
            .registerSubtype(FreeTrialComponent::class.java, "status_text:1.0:subscription")
            .registerSubtype(ComponentDto::class.java, "subscription:1.0:component")
            .registerSubtype(TitleComponentModel::class.java, "tile:3.0:component")
            .registerSubtype(TextBlockComponent::class.java, "banner:1.0:subscription")
            .registerSubtype(ApiBannerSubscriptionV11Component::class.java, "banner:1.1:subscription")
            .registerSubtype(TwoSidedComponent::class.java, "banner:1.2:subscription")
            .registerSubtype(ApiBannerSubscriptionV20Component::class.java, "banner:2.0:subscription")
            .registerSubtype(TitleAssetComponent::class.java, "wrapper:1.0:component")
            .registerSubtype(ApiCardProductV20Component::class.java, "card:2.0:product")
            .registerSubtype(ContainerModel::class.java, "banner:1.0:dynamic")
            .registerSubtype(FooterComponent::class.java, "swimlane:1.0:offers")
            .registerSubtype(ApiHeroBannerComponent::class.java, "banner:1.0:hero")
            .registerSubtype(ApiComponent::class.java, "order_attribute:1.0:priority_delivery")
    }
}
