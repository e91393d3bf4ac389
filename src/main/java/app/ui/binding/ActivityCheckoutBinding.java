/*
 * Collects typed references to the views of the checkout activity layout. These include the
 * toolbar and its subtitle parts, the cart and order-attribute lists, several component lists,
 * reminder containers above and below, and header, contact, allergen, comment and bottom-panel
 * views. It also holds an included manual-discount layout, which gets its own nested binding. The
 * inflate overloads inflate the layout and pass its root to bind, and bind may also be called on
 * an existing tree. bind looks up each view under the root in one fixed sequence and either
 * returns a binding with every field set or throws an exception naming the first id it could not
 * find.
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
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.AllergensView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;
import gr.bribenor.com.clickdelivery.presentation.views.TooltipView;
import gr.bribenor.com.clickdelivery.presentation.views.cart.CheckoutHeaderView;
import gr.bribenor.com.clickdelivery.presentation.views.contact.ContactView;
import gr.bribenor.com.clickdelivery.presentation.views.productDetails.ProductCommentsCollapsedView;
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.RestaurantBottomPanelView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCheckoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object stored in checkoutRootView, since both come from
   * the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AllergensView allergensView;

  @NonNull
  public final ConstraintLayout bottomCsrReminderContainer;

  @NonNull
  public final RecyclerView bottomCsrReminderRecyclerView;

  @NonNull
  public final ConstraintLayout cartContainer;

  @NonNull
  public final ConstraintLayout cartContainerLayout;

  @NonNull
  public final RecyclerView cartItemsRecyclerView;

  @NonNull
  public final CheckoutHeaderView checkOutHeaderView;

  /**
   * Typed only as View because bind stores it without a cast, so any view class at that id is
   * accepted.
   */
  @NonNull
  public final View checkoutBottomPanelAnchorView;

  @NonNull
  public final RestaurantBottomPanelView checkoutBottomPanelView;

  @NonNull
  public final NestedScrollView checkoutNestedScrollView;

  /**
   * Not filled by a child lookup: bind assigns the root itself here, so this field and getRoot
   * give the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout checkoutRootView;

  @NonNull
  public final ConstraintLayout checkoutTitleHeader;

  @NonNull
  public final CustomSimpleToolbar checkoutToolbar;

  @NonNull
  public final ProductCommentsCollapsedView collapsedCommentBox;

  @NonNull
  public final ContactView contactView;

  /**
   * Resolved through the container id and cast to ConstraintLayout. The banner binding casts the
   * same id to CardView, so the expected class depends on which layout is bound.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView contentFrame;

  @NonNull
  public final ConstraintLayout deliveryTypeSelectionView;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * Holds the binding built from the included manual-discount view, not the view itself, so
   * callers reach that layout's views through it.
   */
  @NonNull
  public final CheckoutManualDiscountBinding includeLayoutManualDiscountView;

  @NonNull
  public final RecyclerView orderAttributesRecyclerView;

  @NonNull
  public final RecyclerView recommendationComponentsView;

  @NonNull
  public final RecyclerView reorderComponentsView;

  @NonNull
  public final RecyclerView statusComponentsView;

  @NonNull
  public final TextView termsConditionsAckTextView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toolbarSubtitleFirstTextView;

  @NonNull
  public final ImageView toolbarSubtitleImageView;

  @NonNull
  public final TextView toolbarSubtitleSecondTextView;

  @NonNull
  public final TooltipView tooltipView;

  @NonNull
  public final ConstraintLayout topCsrReminderContainer;

  @NonNull
  public final RecyclerView topCsrReminderRecyclerView;

  /**
   * Private and called only at the end of bind, after every lookup has returned non-null, which is
   * what makes the NonNull field annotations hold.
   */
  private ActivityCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AllergensView allergensView, @NonNull ConstraintLayout bottomCsrReminderContainer,
      @NonNull RecyclerView bottomCsrReminderRecyclerView,
      @NonNull ConstraintLayout cartContainer, @NonNull ConstraintLayout cartContainerLayout,
      @NonNull RecyclerView cartItemsRecyclerView,
      @NonNull CheckoutHeaderView checkOutHeaderView, @NonNull View checkoutBottomPanelAnchorView,
      @NonNull RestaurantBottomPanelView checkoutBottomPanelView,
      @NonNull NestedScrollView checkoutNestedScrollView, @NonNull ConstraintLayout checkoutRootView,
      @NonNull ConstraintLayout checkoutTitleHeader, @NonNull CustomSimpleToolbar checkoutToolbar,
      @NonNull ProductCommentsCollapsedView collapsedCommentBox,
      @NonNull ContactView contactView, @NonNull ConstraintLayout container,
      @NonNull FragmentContainerView contentFrame,
      @NonNull ConstraintLayout deliveryTypeSelectionView,
      @NonNull ConstraintLayout headerContainer,
      @NonNull CheckoutManualDiscountBinding includeLayoutManualDiscountView,
      @NonNull RecyclerView orderAttributesRecyclerView,
      @NonNull RecyclerView recommendationComponentsView,
      @NonNull RecyclerView reorderComponentsView, @NonNull RecyclerView statusComponentsView,
      @NonNull TextView termsConditionsAckTextView, @NonNull TextView title,
      @NonNull TextView toolbarSubtitleFirstTextView, @NonNull ImageView toolbarSubtitleImageView,
      @NonNull TextView toolbarSubtitleSecondTextView, @NonNull TooltipView tooltipView,
      @NonNull ConstraintLayout topCsrReminderContainer,
      @NonNull RecyclerView topCsrReminderRecyclerView) {
    this.rootView = rootView;
    this.allergensView = allergensView;
    this.bottomCsrReminderContainer = bottomCsrReminderContainer;
    this.bottomCsrReminderRecyclerView = bottomCsrReminderRecyclerView;
    this.cartContainer = cartContainer;
    this.cartContainerLayout = cartContainerLayout;
    this.cartItemsRecyclerView = cartItemsRecyclerView;
    this.checkOutHeaderView = checkOutHeaderView;
    this.checkoutBottomPanelAnchorView = checkoutBottomPanelAnchorView;
    this.checkoutBottomPanelView = checkoutBottomPanelView;
    this.checkoutNestedScrollView = checkoutNestedScrollView;
    this.checkoutRootView = checkoutRootView;
    this.checkoutTitleHeader = checkoutTitleHeader;
    this.checkoutToolbar = checkoutToolbar;
    this.collapsedCommentBox = collapsedCommentBox;
    this.contactView = contactView;
    this.container = container;
    this.contentFrame = contentFrame;
    this.deliveryTypeSelectionView = deliveryTypeSelectionView;
    this.headerContainer = headerContainer;
    this.includeLayoutManualDiscountView = includeLayoutManualDiscountView;
    this.orderAttributesRecyclerView = orderAttributesRecyclerView;
    this.recommendationComponentsView = recommendationComponentsView;
    this.reorderComponentsView = reorderComponentsView;
    this.statusComponentsView = statusComponentsView;
    this.termsConditionsAckTextView = termsConditionsAckTextView;
    this.title = title;
    this.toolbarSubtitleFirstTextView = toolbarSubtitleFirstTextView;
    this.toolbarSubtitleImageView = toolbarSubtitleImageView;
    this.toolbarSubtitleSecondTextView = toolbarSubtitleSecondTextView;
    this.tooltipView = tooltipView;
    this.topCsrReminderContainer = topCsrReminderContainer;
    this.topCsrReminderRecyclerView = topCsrReminderRecyclerView;
  }

  /**
   * Narrows the View return type of the ViewBinding contract to ConstraintLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the caller must
    // supply them if it adds the view somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the new root rather
    // than the parent. The parent is still given so the inflater can build layout params that fit
    // it.
    View root = inflater.inflate(LayoutIds.activity_checkout, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand, so a null parent with attachToParent true fails with a
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout with every listed id somewhere below
   * it. It never returns null.
   */
  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // A failing lookup breaks out of this labeled block with id still holding the id just
    // searched. This skips the constructor and falls through to the throw after the block. Views
    // found before the failure are discarded.
    missingId: {
      id = ViewIds.allergensView;
      // findChildViewById searches the root's descendants and skips the root itself. Each cast
      // fixes the class expected at that id, and a view of another class fails with
      // ClassCastException rather than the missing-view message.
      AllergensView allergensView = (AllergensView) ViewBindings.findChildViewById(rootView, id);
      if (allergensView == null) {
        break missingId;
      }

      id = ViewIds.bottom_csr_reminder_container;
      ConstraintLayout bottomCsrReminderContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomCsrReminderContainer == null) {
        break missingId;
      }

      id = ViewIds.bottom_csr_reminder_recycler_view;
      RecyclerView bottomCsrReminderRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bottomCsrReminderRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.cartContainer;
      ConstraintLayout cartContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartContainer == null) {
        break missingId;
      }

      id = ViewIds.cartContainerLayout;
      ConstraintLayout cartContainerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cartContainerLayout == null) {
        break missingId;
      }

      id = ViewIds.cart_items_recycler_view;
      RecyclerView cartItemsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cartItemsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.checkOutHeaderView;
      CheckoutHeaderView checkOutHeaderView = (CheckoutHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (checkOutHeaderView == null) {
        break missingId;
      }

      id = ViewIds.checkoutBottomPanelAnchorView;
      View checkoutBottomPanelAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBottomPanelAnchorView == null) {
        break missingId;
      }

      id = ViewIds.checkoutBottomPanelView;
      RestaurantBottomPanelView checkoutBottomPanelView = (RestaurantBottomPanelView) ViewBindings.findChildViewById(rootView, id);
      if (checkoutBottomPanelView == null) {
        break missingId;
      }

      id = ViewIds.checkoutNestedScrollView;
      NestedScrollView checkoutNestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (checkoutNestedScrollView == null) {
        break missingId;
      }

      // The root cannot be found by a descendant search, so it is taken from rootView directly and
      // needs no null check. This cast runs before the later lookups, so a root that is not a
      // ConstraintLayout fails here.
      ConstraintLayout checkoutRootView = (ConstraintLayout) rootView;

      id = ViewIds.checkoutTitleHeader;
      ConstraintLayout checkoutTitleHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitleHeader == null) {
        break missingId;
      }

      id = ViewIds.checkoutToolbar;
      CustomSimpleToolbar checkoutToolbar = (CustomSimpleToolbar) ViewBindings.findChildViewById(rootView, id);
      if (checkoutToolbar == null) {
        break missingId;
      }

      id = ViewIds.collapsedCommentBox;
      ProductCommentsCollapsedView collapsedCommentBox = (ProductCommentsCollapsedView) ViewBindings.findChildViewById(rootView, id);
      if (collapsedCommentBox == null) {
        break missingId;
      }

      id = ViewIds.contactView;
      ContactView contactView = (ContactView) ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      id = ViewIds.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.content_frame;
      FragmentContainerView contentFrame = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.deliveryTypeSelectionView;
      ConstraintLayout deliveryTypeSelectionView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeSelectionView == null) {
        break missingId;
      }

      id = ViewIds.headerContainer;
      ConstraintLayout headerContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = ViewIds.includeLayoutManualDiscountView;
      // The include is found as a plain View first, so a missing include is reported by id like
      // any other view.
      View includeLayoutManualDiscountView = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutManualDiscountView == null) {
        break missingId;
      }
      // The found view is converted into a nested binding right away, before the remaining
      // lookups. Any exception that conversion raises leaves this method directly instead of going
      // through the missing-id report.
      CheckoutManualDiscountBinding manualDiscount = CheckoutManualDiscountBinding.bind(includeLayoutManualDiscountView);

      id = ViewIds.orderAttributesRecyclerView;
      RecyclerView orderAttributesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (orderAttributesRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.recommendationComponentsView;
      RecyclerView recommendationComponentsView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recommendationComponentsView == null) {
        break missingId;
      }

      id = ViewIds.reorderComponentsView;
      RecyclerView reorderComponentsView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reorderComponentsView == null) {
        break missingId;
      }

      id = ViewIds.statusComponentsView;
      RecyclerView statusComponentsView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (statusComponentsView == null) {
        break missingId;
      }

      id = ViewIds.termsConditionsAckTextView;
      TextView termsConditionsAckTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsAckTextView == null) {
        break missingId;
      }

      id = ViewIds.title;
      // Example: if the layout lacks this TextView, id equals ViewIds.title when the break runs.
      // The exception message then ends with that id's resource name in package:id/entry form.
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.toolbarSubtitleFirstTextView;
      TextView toolbarSubtitleFirstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleFirstTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarSubtitleImageView;
      ImageView toolbarSubtitleImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleImageView == null) {
        break missingId;
      }

      id = ViewIds.toolbarSubtitleSecondTextView;
      TextView toolbarSubtitleSecondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitleSecondTextView == null) {
        break missingId;
      }

      id = ViewIds.tooltipView;
      TooltipView tooltipView = (TooltipView) ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }

      id = ViewIds.top_csr_reminder_container;
      ConstraintLayout topCsrReminderContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topCsrReminderContainer == null) {
        break missingId;
      }

      id = ViewIds.top_csr_reminder_recycler_view;
      // Only after this final check do all local references exist, which the constructor call
      // below depends on.
      RecyclerView topCsrReminderRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topCsrReminderRecyclerView == null) {
        break missingId;
      }

      // Arguments must follow the private constructor's parameter order. Several parameters share
      // a type, so a swapped pair of RecyclerViews or ConstraintLayouts would still compile. The
      // root is cast again here and passed both as rootView and as checkoutRootView.
      return new ActivityCheckoutBinding((ConstraintLayout) rootView, allergensView,
          bottomCsrReminderContainer, bottomCsrReminderRecyclerView, cartContainer,
          cartContainerLayout, cartItemsRecyclerView, checkOutHeaderView,
          checkoutBottomPanelAnchorView, checkoutBottomPanelView, checkoutNestedScrollView,
          checkoutRootView, checkoutTitleHeader, checkoutToolbar, collapsedCommentBox, contactView,
          container, contentFrame, deliveryTypeSelectionView, headerContainer, manualDiscount,
          orderAttributesRecyclerView, recommendationComponentsView, reorderComponentsView,
          statusComponentsView, termsConditionsAckTextView, title, toolbarSubtitleFirstTextView,
          toolbarSubtitleImageView, toolbarSubtitleSecondTextView, tooltipView,
          topCsrReminderContainer, topCsrReminderRecyclerView);
    }
    // getResourceName maps the numeric id to its package:type/entry name for a readable message.
    // It throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a missing view shows up as a failure at bind time
    // rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
