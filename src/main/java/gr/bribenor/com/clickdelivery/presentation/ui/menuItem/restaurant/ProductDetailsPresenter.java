/*
 * Declares the presenter contract for the product details screen. setupWith receives the product,
 * shop, offer, cart item, comment, edit mode, the selected tier options as a JSON string and the
 * display flags. The remaining methods handle view events such as attribute and tier selection,
 * quantity changes, comments and adding to the cart. It also overrides commands through
 * ComponentsDelegate.CommandOverrider.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.restaurant;

import app.action.Command;
import app.cart3.CartProduct;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import product.ProductTier;

import java.util.List;

public interface ProductDetailsPresenter extends BasePresenter, ComponentsDelegate.CommandOverrider {

    void setupWith(String productId, String shopId, String offerUuid, CartProduct cartProduct, Long cartItemId,
                   String productComment, Boolean editMode, String selectedAttributesTiersOptionsJson,
                   boolean isGrid, boolean isInOffer);

    void refresh();

    @Override
    void attachView(BaseView baseView);

    void onCartItemsClicked();

    void onDescriptionClicked();

    void onReportViewClicked();

    void onCommentsChanged(String productComment);

    void onAttributeSelected(String optionId);

    void onAttributesCarouselSwiped();

    void onAttributesVariationSwiped(String attributeId);

    void updateQuantity(int quantity);

    void updateBottomView();

    void onTierClicked(String uuid);

    /**
     * The hasBeenSelected flag travels with the tier and its list of selected sub-option ids.
     */
    void addTierSelectedOptionToMap(ProductTier tier,
                                    List<String> selectedSubOptions, boolean hasBeenSelected);

    void observeOnViewingShop();


    void postItemCommentViewClicked(boolean hasComment);

    @Override
    void detach();

    @Override
    String getTag();

    @Override
    void setTag(String tag);

    void addToCartClicked();
}
