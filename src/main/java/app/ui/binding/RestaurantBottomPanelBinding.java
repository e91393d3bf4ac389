/*
 * Binds the restaurant bottom panel layout, whose views are inflated directly into a
 * caller-supplied parent instead of under a root of their own. The single inflate overload adds
 * the layout's children to parent and then calls bind on parent. The parent therefore serves as
 * the binding root, and every field is found beneath it. bind resolves twelve child ids in a fixed
 * order, turning the Google Pay button view into a nested GooglePayButtonBinding on the way, and
 * throws on the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.ButtonCartInfoView;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.TargetProgressView;
import gr.bribenor.com.clickdelivery.presentation.views.jalnetec.JalnetecBottomPanelView;

/** Binding for {@code view_restaurant_bottom_panel}. */
public final class RestaurantBottomPanelBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; after inflate this is the parent the layout went into, so
     * it is typed as a plain View.
     */
    private final View rootView;

    public final ConstraintLayout bottomContainer;

    public final ButtonCartInfoView buttonCartInfoView;

    public final View divider;

    /**
     * Built by GooglePayButtonBinding.bind from the view found under the Google Pay button id.
     */
    public final GooglePayButtonBinding googlePayButton;

    public final ConstraintLayout googlePayButtonContainer;

    public final MainButtonView moreButton;

    public final ConstraintLayout jalnetecTopInfoContainerConstraintLayout;

    public final JalnetecBottomPanelView jalnetecView;

    public final TargetProgressView targetView;

    public final ImageView topInfoImageView;

    /**
     * Typed as a ConstraintLayout Group and found by id like the other children.
     */
    public final Group topInfoSectionGroup;

    public final TextView topInfoTextView;

    private RestaurantBottomPanelBinding(View rootView,
            ConstraintLayout bottomContainer,
            ButtonCartInfoView buttonCartInfoView, View divider,
            GooglePayButtonBinding googlePayButton,
            ConstraintLayout googlePayButtonContainer,
            MainButtonView moreButton,
            ConstraintLayout jalnetecTopInfoContainerConstraintLayout,
            JalnetecBottomPanelView jalnetecView, TargetProgressView targetView,
            ImageView topInfoImageView, Group topInfoSectionGroup,
            TextView topInfoTextView) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.buttonCartInfoView = buttonCartInfoView;
        this.divider = divider;
        this.googlePayButton = googlePayButton;
        this.googlePayButtonContainer = googlePayButtonContainer;
        this.moreButton = moreButton;
        this.jalnetecTopInfoContainerConstraintLayout = jalnetecTopInfoContainerConstraintLayout;
        this.jalnetecView = jalnetecView;
        this.targetView = targetView;
        this.topInfoImageView = topInfoImageView;
        this.topInfoSectionGroup = topInfoSectionGroup;
        this.topInfoTextView = topInfoTextView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without parent and no attach flag: the layout always goes into parent.
     */
    public static RestaurantBottomPanelBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // parent is both the attach target and the root passed to bind, so null is rejected before
        // inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is inflated into the parent, which becomes the binding's root.
        inflater.inflate(LayoutIds.view_restaurant_bottom_panel, parent);
        // bind receives parent, not a separately inflated view, which is why getRoot returns the
        // parent.
        return bind(parent);
    }

    public static RestaurantBottomPanelBinding bind(View rootView) {
        int id;
        missingId: {
            // Each block sets id first and then checks the result; a null breaks to the error path
            // below with id still set.
            id = ViewIds.bottom_container;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = ViewIds.button_cart_info_view;
            ButtonCartInfoView buttonCartInfoView = ViewBindings.findChildViewById(rootView, id);
            if (buttonCartInfoView == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.google_pay_button;
            // Looked up as a plain View, since only its presence is checked here; the typed
            // wrapping happens on the next line.
            View googlePayButton = ViewBindings.findChildViewById(rootView, id);
            if (googlePayButton == null) {
                break missingId;
            }
            // Wrapped before the container and later views are resolved; those later lookups still
            // search the outer root, not this nested binding.
            GooglePayButtonBinding binding_googlePayButton = GooglePayButtonBinding.bind(googlePayButton);

            id = ViewIds.google_pay_button_container;
            ConstraintLayout googlePayButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (googlePayButtonContainer == null) {
                break missingId;
            }

            id = ViewIds.more_button;
            MainButtonView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = ViewIds.jalnetec_top_info_container_constraint_layout;
            ConstraintLayout jalnetecTopInfoContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (jalnetecTopInfoContainerConstraintLayout == null) {
                break missingId;
            }

            id = ViewIds.jalnetec_view;
            JalnetecBottomPanelView jalnetecView = ViewBindings.findChildViewById(rootView, id);
            if (jalnetecView == null) {
                break missingId;
            }

            id = ViewIds.target_view;
            TargetProgressView targetView = ViewBindings.findChildViewById(rootView, id);
            if (targetView == null) {
                break missingId;
            }

            id = ViewIds.top_info_image_view;
            ImageView topInfoImageView = ViewBindings.findChildViewById(rootView, id);
            if (topInfoImageView == null) {
                break missingId;
            }

            id = ViewIds.top_info_section_group;
            Group topInfoSectionGroup = ViewBindings.findChildViewById(rootView, id);
            if (topInfoSectionGroup == null) {
                break missingId;
            }

            id = ViewIds.top_info_text_view;
            TextView topInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (topInfoTextView == null) {
                break missingId;
            }

            // rootView is passed uncast, so bind accepts any View root; after inflate it is the
            // parent ViewGroup.
            return new RestaurantBottomPanelBinding(rootView, bottomContainer, buttonCartInfoView,
                    divider, binding_googlePayButton, googlePayButtonContainer, moreButton,
                    jalnetecTopInfoContainerConstraintLayout, jalnetecView, targetView, topInfoImageView,
                    topInfoSectionGroup, topInfoTextView);
        }
        // With twelve ids checked in sequence, the message names only the first absent one. For
        // example, if the divider and target view are both missing, it reports the divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
