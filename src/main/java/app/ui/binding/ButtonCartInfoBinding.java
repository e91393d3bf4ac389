/*
 * Binds the views of the view_button_cart_info layout to typed fields so callers can reach them
 * without repeating id lookups. inflate puts the layout straight into a parent the caller must
 * supply, and then binds that parent, so the parent itself becomes the binding's root. bind looks
 * up ten child views in a fixed order. It builds the binding only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. Instances come only from bind or
 * inflate, so each view field holds a view that was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.pnikosis.materialishprogress.ProgressWheel;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * {@link ViewBinding} for the {@code view_button_cart_info} layout.
 */
public final class ButtonCartInfoBinding implements ViewBinding {
    /**
     * Holds the exact view given to bind. When the binding comes from inflate, this is the
     * caller's parent, not a view created by the layout.
     */
    private final View rootView;

    public final View buttonDivider;

    public final TextView buttonTextView;

    public final ConstraintLayout buttonView;

    public final Guideline endGuideline;

    public final TextView finalPriceTextView;

    public final TextView itemCountTextView;

    public final TextView priceWithoutDiscountTextView;

    public final ConstraintLayout pricesGroup;

    public final ProgressWheel progressWheel;

    public final Guideline startGuideline;

    /**
     * Private, so the only caller is bind, and bind passes each view only after checking that it
     * is non-null.
     */
    private ButtonCartInfoBinding(
        View rootView,
        View buttonDivider,
        TextView buttonTextView,
        ConstraintLayout buttonView,
        Guideline endGuideline,
        TextView finalPriceTextView,
        TextView itemCountTextView,
        TextView priceWithoutDiscountTextView,
        ConstraintLayout pricesGroup,
        ProgressWheel progressWheel,
        Guideline startGuideline
    ) {
        this.rootView = rootView;
        this.buttonDivider = buttonDivider;
        this.buttonTextView = buttonTextView;
        this.buttonView = buttonView;
        this.endGuideline = endGuideline;
        this.finalPriceTextView = finalPriceTextView;
        this.itemCountTextView = itemCountTextView;
        this.priceWithoutDiscountTextView = priceWithoutDiscountTextView;
        this.pricesGroup = pricesGroup;
        this.progressWheel = progressWheel;
        this.startGuideline = startGuideline;
    }

    /**
     * Looks up each required child under the given view and returns a binding that wraps the view
     * itself as root.
     */
    public static ButtonCartInfoBinding bind(View view) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each step assigns id before its lookup, so after a break id still names the view that
        // was not found. For example, if end_guideline is absent, the first three lookups
        // succeeded, the remaining six are never tried, and the message names end_guideline.
        missingId: {
            id = ViewIds.button_divider;
            View buttonDivider = ViewBindings.findChildViewById(view, id);
            if (buttonDivider == null) {
                break missingId;
            }

            id = ViewIds.button_text_view;
            TextView buttonTextView = ViewBindings.findChildViewById(view, id);
            if (buttonTextView == null) {
                break missingId;
            }

            id = ViewIds.button_view;
            ConstraintLayout buttonView = ViewBindings.findChildViewById(view, id);
            if (buttonView == null) {
                break missingId;
            }

            id = ViewIds.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(view, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = ViewIds.final_price_text_view;
            TextView finalPriceTextView = ViewBindings.findChildViewById(view, id);
            if (finalPriceTextView == null) {
                break missingId;
            }

            id = ViewIds.item_count_text_view;
            TextView itemCountTextView = ViewBindings.findChildViewById(view, id);
            if (itemCountTextView == null) {
                break missingId;
            }

            id = ViewIds.price_without_discount_text_view;
            TextView priceWithoutDiscountTextView = ViewBindings.findChildViewById(view, id);
            if (priceWithoutDiscountTextView == null) {
                break missingId;
            }

            id = ViewIds.prices_group;
            ConstraintLayout pricesGroup = ViewBindings.findChildViewById(view, id);
            if (pricesGroup == null) {
                break missingId;
            }

            id = ViewIds.progress_wheel;
            ProgressWheel progressWheel = ViewBindings.findChildViewById(view, id);
            if (progressWheel == null) {
                break missingId;
            }

            id = ViewIds.start_guideline;
            Guideline startGuideline = ViewBindings.findChildViewById(view, id);
            if (startGuideline == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views.
            return new ButtonCartInfoBinding(view, buttonDivider, buttonTextView, buttonView,
                    endGuideline, finalPriceTextView, itemCountTextView,
                    priceWithoutDiscountTextView, pricesGroup, progressWheel, startGuideline);
        }
        // Turns the numeric id into its resource name, so the message says which layout id was
        // missing instead of giving a bare number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout into the given parent and binds the parent. The parent must already be
     * in place, so a null parent is rejected before any inflation.
     */
    public static ButtonCartInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Rejecting null here matters: without a parent there would be nothing to inflate into or
        // to bind against.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate call attaches to a non-null root, so the
        // layout's views end up inside parent.
        inflater.inflate(LayoutIds.view_button_cart_info, parent);
        // Binding parent means the lookups search the views that were just added to it.
        return bind(parent);
    }

    @Override
    public View getRoot() {
        // Returns whatever view was bound, which is the parent when the binding came from inflate.
        return rootView;
    }
}
