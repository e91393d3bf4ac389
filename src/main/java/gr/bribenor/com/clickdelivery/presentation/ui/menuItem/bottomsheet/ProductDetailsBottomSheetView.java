/*
 * Declares what a product details bottom sheet must render for its presenter: product info,
 * pricing and customization state, badge, description, report, comments and bottom-bar data,
 * quantity announcements, closed-shop errors, navigation back and message events. The loading
 * methods come from BaseView and are redeclared here unchanged.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.menuItem.bottomsheet;

import badge.Badge;
import product.Product;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseView;
import gr.bribenor.com.clickdelivery.presentation.ui.menuItem.groceries.bottomView.GroceriesProductDetailsBottomView;
import gr.bribenor.com.clickdelivery.presentation.views.MessageState;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView;

public interface ProductDetailsBottomSheetView extends BaseView {

    void setProductInfo(Product product, double price, boolean isCustomizationChecked);

    void updateReportView(String shopName);

    void updateBadge(Badge badge);

    void updateDescription(String description, String nutritionalInfo, boolean showToggleButton);

    void announceQuantity(int quantity);

    /**
     * Changes only the price, whereas setProductInfo also sets the product and customization flag.
     */
    void updateProductPrice(double price);

    void updateCollapsedCommentView(ProductCommentsCollapsedView.DataModel dataModel);

    void updateBottomView(GroceriesProductDetailsBottomView.DataModel dataModel);

    void goBack();

    /**
     * Carries the same MessageState kind that ItemReorderView handles.
     */
    void handleTargetEvents(MessageState messageState);

    void showClosedShopError();

    @Override
    void dismissLoading();

    @Override
    void showCancelableLoading();

    @Override
    void showLoading();
}
