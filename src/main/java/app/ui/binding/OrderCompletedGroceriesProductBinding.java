/*
 * Binds the list_item_order_completed_groceries_product row layout: its swipe container, product
 * image, title, price, badge, quantity and quick-add controls, combo and comment texts, and the
 * containers for info and replaced items. inflate builds the row and passes its root to bind,
 * which checks seventeen required children in a fixed order and throws on the first missing one.
 * One child, swipe_edit_delete, is not stored as a view but handed to
 * LayoutSwipeEditDeleteBinding.bind, so that nested bind also runs inside this one. In a returned
 * instance, each field other than swipeEditDelete holds a view found under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ItemPriceView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.TextViewDotDivider;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;

@SuppressWarnings("all")
public final class OrderCompletedGroceriesProductBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A ConstraintLayout Barrier is a layout helper rather than visible content, yet it is still a
     * required child, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final TextView comboInfoTextView;

    @NonNull
    public final TextBadgeView groceriesCartProductBadgeView;

    @NonNull
    public final ItemPriceView groceriesCartProductItemPriceView;

    @NonNull
    public final TextViewDotDivider groceriesCartProductListItemMetric;

    @NonNull
    public final ConstraintLayout groceriesProductContainer;

    @NonNull
    public final ImageView groceriesProductImageView;

    @NonNull
    public final SwipeLayout groceriesProductSwipe;

    @NonNull
    public final TextView groceriesProductTitle;

    @NonNull
    public final ProductQuantityView groceriesQuantityView;

    @NonNull
    public final CompactQuickAddView groceriesQuickAddView;

    @NonNull
    public final ImageView imageViewCombo;

    @NonNull
    public final LinearLayout infoViewContainer;

    @NonNull
    public final LinearLayout replacedItemsContainer;

    /**
     * Holds the binding that LayoutSwipeEditDeleteBinding.bind built from the swipe_edit_delete
     * view, not that view itself.
     */
    @NonNull
    public final LayoutSwipeEditDeleteBinding swipeEditDelete;

    @NonNull
    public final TextView textViewComments;

    @NonNull
    public final TextView textViewDescription;

    /**
     * Arguments are positional and several share a declared type (four TextView, two ImageView,
     * two LinearLayout), so swapping two of the same type still compiles but wires fields to the
     * wrong views; keep the call in bind and this parameter list in the same order.
     */
    private OrderCompletedGroceriesProductBinding(@NonNull final FrameLayout rootView,
                                                  @NonNull final Barrier barrier,
                                                  @NonNull final TextView comboInfoTextView,
                                                  @NonNull final TextBadgeView groceriesCartProductBadgeView,
                                                  @NonNull final ItemPriceView groceriesCartProductItemPriceView,
                                                  @NonNull final TextViewDotDivider groceriesCartProductListItemMetric,
                                                  @NonNull final ConstraintLayout groceriesProductContainer,
                                                  @NonNull final ImageView groceriesProductImageView,
                                                  @NonNull final SwipeLayout groceriesProductSwipe,
                                                  @NonNull final TextView groceriesProductTitle,
                                                  @NonNull final ProductQuantityView groceriesQuantityView,
                                                  @NonNull final CompactQuickAddView groceriesQuickAddView,
                                                  @NonNull final ImageView imageViewCombo,
                                                  @NonNull final LinearLayout infoViewContainer,
                                                  @NonNull final LinearLayout replacedItemsContainer,
                                                  @NonNull final LayoutSwipeEditDeleteBinding swipeEditDelete,
                                                  @NonNull final TextView textViewComments,
                                                  @NonNull final TextView textViewDescription) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.comboInfoTextView = comboInfoTextView;
        this.groceriesCartProductBadgeView = groceriesCartProductBadgeView;
        this.groceriesCartProductItemPriceView = groceriesCartProductItemPriceView;
        this.groceriesCartProductListItemMetric = groceriesCartProductListItemMetric;
        this.groceriesProductContainer = groceriesProductContainer;
        this.groceriesProductImageView = groceriesProductImageView;
        this.groceriesProductSwipe = groceriesProductSwipe;
        this.groceriesProductTitle = groceriesProductTitle;
        this.groceriesQuantityView = groceriesQuantityView;
        this.groceriesQuickAddView = groceriesQuickAddView;
        this.imageViewCombo = imageViewCombo;
        this.infoViewContainer = infoViewContainer;
        this.replacedItemsContainer = replacedItemsContainer;
        this.swipeEditDelete = swipeEditDelete;
        this.textViewComments = textViewComments;
        this.textViewDescription = textViewDescription;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderCompletedGroceriesProductBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the row is inflated detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderCompletedGroceriesProductBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so parent only provides layout params
        // and the root returned is always the row itself.
        View root = inflater.inflate(LayoutIds.list_item_order_completed_groceries_product, parent, false);
        if (attachToParent) {
            // Attaching here needs a non-null parent; inflate(inflater) passes false, so that path
            // never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderCompletedGroceriesProductBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first failure, so only one id is reported:
            // if groceriesProductTitle and text_view_description were both missing, the message
            // names groceriesProductTitle alone.
            id = ViewIds.barrier;
            // findChildViewById returns the found view unchecked, so a child with this id but a
            // different type throws ClassCastException at the assignment instead of reaching the
            // missing-view message.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = ViewIds.comboInfoTextView;
            TextView comboInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (comboInfoTextView == null) {
                break missingId;
            }

            id = ViewIds.groceriesCartProductBadgeView;
            TextBadgeView groceriesCartProductBadgeView = ViewBindings.findChildViewById(rootView, id);
            if (groceriesCartProductBadgeView == null) {
                break missingId;
            }

            id = ViewIds.groceriesCartProductItemPriceView;
            ItemPriceView groceriesCartProductItemPriceView = ViewBindings.findChildViewById(rootView, id);
            if (groceriesCartProductItemPriceView == null) {
                break missingId;
            }

            id = ViewIds.groceriesCartProductListItemMetric;
            TextViewDotDivider groceriesCartProductListItemMetric = ViewBindings.findChildViewById(rootView, id);
            if (groceriesCartProductListItemMetric == null) {
                break missingId;
            }

            id = ViewIds.groceriesProductContainer;
            ConstraintLayout groceriesProductContainer = ViewBindings.findChildViewById(rootView, id);
            if (groceriesProductContainer == null) {
                break missingId;
            }

            id = ViewIds.groceriesProductImageView;
            ImageView groceriesProductImageView = ViewBindings.findChildViewById(rootView, id);
            if (groceriesProductImageView == null) {
                break missingId;
            }

            id = ViewIds.groceriesProductSwipe;
            SwipeLayout groceriesProductSwipe = ViewBindings.findChildViewById(rootView, id);
            if (groceriesProductSwipe == null) {
                break missingId;
            }

            id = ViewIds.groceriesProductTitle;
            TextView groceriesProductTitle = ViewBindings.findChildViewById(rootView, id);
            if (groceriesProductTitle == null) {
                break missingId;
            }

            id = ViewIds.groceriesQuantityView;
            ProductQuantityView groceriesQuantityView = ViewBindings.findChildViewById(rootView, id);
            if (groceriesQuantityView == null) {
                break missingId;
            }

            id = ViewIds.groceriesQuickAddView;
            CompactQuickAddView groceriesQuickAddView = ViewBindings.findChildViewById(rootView, id);
            if (groceriesQuickAddView == null) {
                break missingId;
            }

            // From here the ids use snake_case names while the fields stay camelCase, so match the
            // layout by id name, not by field name.
            id = ViewIds.image_view_combo;
            ImageView imageViewCombo = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCombo == null) {
                break missingId;
            }

            id = ViewIds.info_view_container;
            LinearLayout infoViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoViewContainer == null) {
                break missingId;
            }

            id = ViewIds.replaced_items_container;
            LinearLayout replacedItemsContainer = ViewBindings.findChildViewById(rootView, id);
            if (replacedItemsContainer == null) {
                break missingId;
            }

            id = ViewIds.swipe_edit_delete;
            // Typed as plain View because only its presence is checked here; the view is then
            // passed to the nested bind on the next line.
            View swipeEditDelete = ViewBindings.findChildViewById(rootView, id);
            if (swipeEditDelete == null) {
                break missingId;
            }
            // Runs before the last two lookups, so any exception from the nested bind leaves this
            // method before text_view_comments and text_view_description are checked, and this
            // method's missing-id message is not produced for it.
            LayoutSwipeEditDeleteBinding binding_swipeEditDelete = LayoutSwipeEditDeleteBinding.bind(swipeEditDelete);

            id = ViewIds.text_view_comments;
            TextView textViewComments = ViewBindings.findChildViewById(rootView, id);
            if (textViewComments == null) {
                break missingId;
            }

            id = ViewIds.text_view_description;
            TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (textViewDescription == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only now, after all lookups; a root of another type
            // throws ClassCastException instead of the missing-view message.
            return new OrderCompletedGroceriesProductBinding((FrameLayout) rootView, barrier, comboInfoTextView, groceriesCartProductBadgeView, groceriesCartProductItemPriceView, groceriesCartProductListItemMetric, groceriesProductContainer, groceriesProductImageView, groceriesProductSwipe, groceriesProductTitle, groceriesQuantityView, groceriesQuickAddView, imageViewCombo, infoViewContainer, replacedItemsContainer, binding_swipeEditDelete, textViewComments, textViewDescription);
        }
        // Reached only through a break, with id left on the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is the signal for a layout that lacks a required view, and
        // callers see the resource name in its message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
