/*
 * Binds the product card layout. inflate creates the card, and bind resolves twelve descendant
 * views into public fields: the image, badge, tag, price, title, metric description, quantity,
 * quick-add and variations widgets. The root ConstraintLayout is stored twice, once as rootView
 * for getRoot and once as the public container field, so both refer to one object. Every lookup is
 * required and is checked in the order declared. The first missing ID throws a
 * NullPointerException that names it, so callers get either a fully populated card binding or
 * none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ItemPriceView;
import gr.bribenor.com.clickdelivery.presentation.views.TagImageView;
import gr.bribenor.com.clickdelivery.presentation.views.TextBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.groceries.GroceriesQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.CompactQuickAddView;
import gr.bribenor.com.clickdelivery.presentation.views.product.ProductQuantityView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.attribute.view.ProductVariationsView;

/**
 * View binding for view_card_product.xml
 */
public final class ProductCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * This is the same object as rootView; it is a public field, while getRoot is the only other
     * way to reach the root.
     */
    public final ConstraintLayout container;
    /**
     * The type is plain View, so the lookup for this ID accepts any widget class, and callers must
     * cast before using anything beyond View methods.
     */
    public final View frameLayout;
    public final TextBadgeView productBadgeView;
    public final ImageView productImageView;
    public final ItemPriceView productPriceView;
    public final TagImageView productTagView;
    public final TextView productTextViewMetricDescription;
    public final TextView productTextViewTitle;
    public final ProductQuantityView quantityView;
    public final ImageView quickAddImageViewCompact;
    /**
     * There are two quick-add widgets, a full one and a compact one, plus the compact ImageView
     * above, and all must exist in the layout. This binding only looks them up and sets no
     * visibility on any of them.
     */
    public final GroceriesQuickAddView quickAddView;
    public final CompactQuickAddView quickAddViewCompact;
    public final ProductVariationsView variationsView;

    /**
     * The constructor is private, so instances come only from bind, which guarantees that every
     * argument is non-null.
     */
    private ProductCardBinding(ConstraintLayout rootView,
            ConstraintLayout container,
            View frameLayout,
            TextBadgeView productBadgeView,
            ImageView productImageView,
            ItemPriceView productPriceView,
            TagImageView productTagView,
            TextView productTextViewMetricDescription,
            TextView productTextViewTitle,
            ProductQuantityView quantityView,
            ImageView quickAddImageViewCompact,
            GroceriesQuickAddView quickAddView,
            CompactQuickAddView quickAddViewCompact,
            ProductVariationsView variationsView) {
        this.rootView = rootView;
        this.container = container;
        this.frameLayout = frameLayout;
        this.productBadgeView = productBadgeView;
        this.productImageView = productImageView;
        this.productPriceView = productPriceView;
        this.productTagView = productTagView;
        this.productTextViewMetricDescription = productTextViewMetricDescription;
        this.productTextViewTitle = productTextViewTitle;
        this.quantityView = quantityView;
        this.quickAddImageViewCompact = quickAddImageViewCompact;
        this.quickAddView = quickAddView;
        this.quickAddViewCompact = quickAddViewCompact;
        this.variationsView = variationsView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflate(inflater, null, false). Without a parent, the layout params
        // on the card's root element in the XML are not applied, so the caller must attach the
        // root and give it params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used here only to build layout params. addView below needs parent to be
        // non-null when attachToParent is true; otherwise a NullPointerException is thrown before
        // bind runs.
        View root = inflater.inflate(LayoutIds.view_card_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCardBinding bind(@NonNull View rootView) {
        // The root layout doubles as the "container" view
        ConstraintLayout container = (ConstraintLayout) rootView;
        // The cast above runs before any lookup, so a root that is not a ConstraintLayout fails
        // with ClassCastException before any missing-view check. Lookups search only descendants,
        // so the root's own ID cannot satisfy any of them.
        View frameLayout = ViewBindings.findChildViewById(rootView, ViewIds.frameLayout);
        if (frameLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.frameLayout));
        }
        TextBadgeView productBadgeView = ViewBindings.findChildViewById(rootView, ViewIds.product_badge_view);
        if (productBadgeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.product_badge_view));
        }
        ImageView productImageView = ViewBindings.findChildViewById(rootView, ViewIds.product_image_view);
        if (productImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.product_image_view));
        }
        ItemPriceView productPriceView = ViewBindings.findChildViewById(rootView, ViewIds.product_price_view);
        if (productPriceView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.product_price_view));
        }
        TagImageView productTagView = ViewBindings.findChildViewById(rootView, ViewIds.product_tag_view);
        if (productTagView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.product_tag_view));
        }
        TextView productTextViewMetricDescription = ViewBindings.findChildViewById(rootView, ViewIds.product_text_view_metric_description);
        if (productTextViewMetricDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.product_text_view_metric_description));
        }
        TextView productTextViewTitle = ViewBindings.findChildViewById(rootView, ViewIds.product_text_view_title);
        if (productTextViewTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.product_text_view_title));
        }
        // The result of the generic lookup is cast to ProductQuantityView when it is assigned. An
        // ID that resolves to another class therefore fails with ClassCastException rather than
        // the NullPointerException below.
        ProductQuantityView quantityView = ViewBindings.findChildViewById(rootView, ViewIds.quantity_view);
        if (quantityView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.quantity_view));
        }
        ImageView quickAddImageViewCompact = ViewBindings.findChildViewById(rootView, ViewIds.quick_add_image_view_compact);
        if (quickAddImageViewCompact == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.quick_add_image_view_compact));
        }
        GroceriesQuickAddView quickAddView = ViewBindings.findChildViewById(rootView, ViewIds.quick_add_view);
        if (quickAddView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.quick_add_view));
        }
        CompactQuickAddView quickAddViewCompact = ViewBindings.findChildViewById(rootView, ViewIds.quick_add_view_compact);
        if (quickAddViewCompact == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.quick_add_view_compact));
        }
        // variationsView is the last lookup, so the card is built only after all twelve children
        // have passed their null checks.
        ProductVariationsView variationsView = ViewBindings.findChildViewById(rootView, ViewIds.variationsView);
        if (variationsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ViewIds.variationsView));
        }

        // container is passed as both rootView and container, which is why getRoot and the public
        // field are one instance. The argument order must match the constructor, because
        // productImageView and quickAddImageViewCompact share a type, and so do the title and the
        // metric description, so swapping them would still compile.
        return new ProductCardBinding(container, container, frameLayout, productBadgeView,
                productImageView, productPriceView, productTagView, productTextViewMetricDescription,
                productTextViewTitle, quantityView, quickAddImageViewCompact, quickAddView,
                quickAddViewCompact, variationsView);
    }
}
