/*
 * Declares the interactor contract for the product details screen. It covers building a
 * CartProduct, fetching and observing the product, price calculation, tier and option selection,
 * quantity limits, the comment, cart add and validation, and tracking events. Asynchronous results
 * come back as RxJava Single for one value or Flowable for a stream, mostly wrapped in Resource.
 * Other getters return plain values synchronously. It extends Detachable, and the nested helper
 * class offers a shared detach implementation.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant;

import app.cart3.CartProduct;
import app.cart3.CartValidationState;
import app.lifecycle.Detachable;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantAvailabilityState;
import gr.bribenor.com.clickdelivery.tracker.BasketItemEvent;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import product.Product;
import product.ProductTier;
import product.TierSelection;
import resource.Resource;

import java.util.List;

public interface ProductDetailsInteractor extends Detachable {
    CartProduct buildCartProduct();

    Single<Resource<?>> getBottomComponents();

    /**
     * Returns the price asynchronously as a Single, while getPrice and getTotalPrice below return
     * a double directly.
     */
    Single<Resource<Double>> calculatePrice();

    double getPrice();

    double getTotalPrice();

    Double getMinimumPrice();

    void postReportItemTrackEvent(String reportReason);

    void editAttributePreconditions(String selectedOptionId);

    BasketItemEvent getProductDetailsTrackEvent();

    void addProductToCartAndValidate();

    /**
     * Both the code and the slug are passed, and the result arrives wrapped in a Resource.
     */
    Single<Resource<Product>> fetchProduct(String productCode, String productSlug);

    void updateMaximumQuantity(Product fetchedProduct);

    Product getFetchedProduct();

    boolean isShopOpen();

    int getProductQuantity();

    String getCoverUrl();

    String getOfferUuid();

    boolean isInOffer();

    boolean isInEditMode();

    Flowable<CartValidationState> observeCart();

    String getProductComment();

    void setProductComment(String comment);

    void setMaximumQuantityExceeded(boolean isMaximumQuantityExceeded);

    Single<RestaurantAvailabilityState> getBottomPanelData();

    int getVariations();

    void updateSelectedOptionsForTier(ProductTier tier, List<String> newSelectedOptionUuids);

    int getOverallQuantity();

    void updateQuantity(int productQuantity);

    boolean isMaximumQuantityExceeded();

    boolean isPriceCalculatedRemotely();

    Flowable<Resource<Product>> observeOnViewingShop();

    List<String> getTierDescriptionExtras(ProductTier tier);

    boolean isTierEnabled(ProductTier tier);

    boolean shouldHideSnackViewAfterDelay();

    boolean isServing();

    TierSelection getNextEmptyRequiredTier();

    void postItemDescriptionClickedEvent();

    void postItemCommentClickedEvent(boolean withComment);

    void postAttributesCarouselSwipedEvent();

    void postAttributesVariationSwipedEvent(String attributeId);

    void postOnAttributesVariationClickedEvent(String attributeId);

    List<ProductTier> getActiveProductTiers();

    TierSelection findEnabledTierByCode(String tierCode);

    /**
     * Takes the product, an optional existing cart product and item id, the shop, the flags and
     * the comment, and returns a boolean result.
     */
    boolean init(String productId, CartProduct cartProduct, Long cartItemId,
                 String shopId, Boolean addToCartFlag, String productComment, boolean isGrid);

    boolean isGrid();

    boolean supportsProductRecommendations();

    @Override
    void detach();

    /**
     * Static helper that implementers can call from their own detach. It forwards to
     * Detachable.DetachHelper.detach.
     */
    abstract class ProductDetailsInteractorDefaults {
        public static void detach(ProductDetailsInteractor interactor) {
            Detachable.DetachHelper.detach(interactor);
        }
    }
}
