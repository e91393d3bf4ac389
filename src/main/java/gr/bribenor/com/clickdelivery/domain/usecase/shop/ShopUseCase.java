package gr.bribenor.com.clickdelivery.domain.usecase.shop;

import app.action.CommandsContextWrapper;

import common.KeyValuePair;

import shopmodel.CartOrder;
import app.cart3.CategoryModel;
import app.cart3.DomainShopInfo;
import app.cart3.ShopAddress;

import domain.order.UserOrder;

import sponsored.SponsoredInfo;

import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase.JalnetecState;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState;

import app.shop.ShopOptions;

import filter.Filter;

import category.CategoryPath;

import favorite.FavoriteAction;

import app.order.RecentOrder;

import shop2.ShopProfile;

import request.RestaurantApiRequestData;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import resource.Resource;

/**
 * Most calls return Single, but getShopProfileDataModel, updateShopProfileDataModel and
 * getParentCategory run directly on the caller's thread.
 */
public interface ShopUseCase {
    Single<Resource> getShopProfileBottomComponents(final CartOrder currentOrder);

    Single<Resource> getShopProfileHeaderComponents(final CartOrder currentOrder, final String navTitle);

    Single<ShopProfile> getShop(final ShopOptions options, final boolean forceRefresh);

    ShopProfile getShopProfileDataModel();

    void updateShopProfileDataModel(ShopProfile fromDataModel);

    Single<List<CategoryPath>> getCategoryPath(String categorid, List<CategoryModel> excluded, boolean isRootScope);

    Single<CommandsContextWrapper> getDeliveryTiersCostCommand(String deliveryTierId);

    Single<SponsoredInfo> getSponsoredInfo(long shopId);

    Single<Resource> checkForRecentOrdersWithinThreshold(int thrDays);

    Single<DomainShopInfo> getShopInfo(final RestaurantApiRequestData restaurantRequestData);

    Single<CategoryModel> getCategoryModel(String categoryId);
    /**
     * Unlike getCategoryModel, this returns synchronously, so it runs on the caller's thread for
     * as long as the implementation takes.
     */
    CategoryModel getParentCategory(String categoryId);

    Single<JalnetecState> getJalnetecState(final ShopOptions requestDetails, final boolean isFromAutoRefresh);

    Single<KeyValuePair> getCatalogItems(String categoryId, boolean isChain);
    Single<KeyValuePair> getCatalogWithSubCategories(String tabId, List<Filter> selectedFilters, String selectedSubCategory);
    Single<CategoryModel> getCategoryForExplore(String categoryId);

    Single<Resource> getOfferByIdCached(long offerId);
    Single<Resource> getProductByCodeCached(String productCode);

    Single<List<ShopAddress>> getChainShops();
    Single<Resource> getProductByCode(String productCode);
    /**
     * The three booleans are primitives and can never be null, but the RecentOrder reference can
     * be.
     */
    Single<RestaurantAvailabilityState> getShopBottomPanelDataMapModel(boolean isCommercialOrSponsored, boolean isPickup, boolean isDelivery, RecentOrder reorder);

    /**
     * shopId and active are boxed and sort is a reference, so each may be passed as null. Only a
     * primitive parameter would rule that out.
     */
    Single<List<UserOrder>> getUserOrdersForViewingShop(Long shopId, String sort, Boolean active);

    Single<Resource> loadAutocompleteResults(String searchText, long shopId);

    Single<Resource> loadSearchResults(String searchText, long shopId);

    /**
     * Unlike toggleToFavourite, this takes the shop id and the target state explicitly instead of
     * flipping the current one.
     */
    Single<Resource> setFavorite(long shopId, boolean isFavorite);

    Single<FavoriteAction> toggleToFavourite();
}
