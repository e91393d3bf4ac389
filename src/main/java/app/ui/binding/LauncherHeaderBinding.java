/*
 * Binds the launcher header's twelve child views. Unlike the other bindings here, inflate requires
 * a parent, inflates the layout straight into it, and then binds against that parent. The root
 * this binding reports is therefore the caller's container, not a view the layout created. bind
 * checks each ID in turn, stops at the first absent one and throws a NullPointerException naming
 * it; only when all twelve are found is the binding constructed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.NotificationBadgeView;
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView;
import gr.bribenor.com.clickdelivery.presentation.views.v3.searchbar.SearchBarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout resource {@code R.layout.view_launcher_header}. Use a {@link
 * #inflate} method to create a new instance.
 */
public final class LauncherHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View addressClickableArea;

  @NonNull
  public final ViewStub heroBannerViewStub;

  @NonNull
  public final ImageView imageViewNavButton;

  @NonNull
  public final ImageView imageViewUserAccount;

  @NonNull
  public final NotificationBadgeView navButtonNotificationBadge;

  @NonNull
  public final ImageView search;

  @NonNull
  public final SearchBarView searchbar;

  @NonNull
  public final ShimmerView shimmerViewAddress;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewWelcome;

  @NonNull
  public final NotificationBadgeView unreadNotificationBadge;

  @NonNull
  public final ImageView userAddressImageView;

  /**
   * Called only from bind after every view has been found, so none of these fields is ever null.
   */
  private LauncherHeaderBinding(@NonNull View rootView, @NonNull View addressClickableArea,
      @NonNull ViewStub heroBannerViewStub, @NonNull ImageView imageViewNavButton,
      @NonNull ImageView imageViewUserAccount,
      @NonNull NotificationBadgeView navButtonNotificationBadge, @NonNull ImageView search,
      @NonNull SearchBarView searchbar, @NonNull ShimmerView shimmerViewAddress,
      @NonNull TextView textViewAddress, @NonNull TextView textViewWelcome,
      @NonNull NotificationBadgeView unreadNotificationBadge,
      @NonNull ImageView userAddressImageView) {
    this.rootView = rootView;
    this.addressClickableArea = addressClickableArea;
    this.heroBannerViewStub = heroBannerViewStub;
    this.imageViewNavButton = imageViewNavButton;
    this.imageViewUserAccount = imageViewUserAccount;
    this.navButtonNotificationBadge = navButtonNotificationBadge;
    this.search = search;
    this.searchbar = searchbar;
    this.shimmerViewAddress = shimmerViewAddress;
    this.textViewAddress = textViewAddress;
    this.textViewWelcome = textViewWelcome;
    this.unreadNotificationBadge = unreadNotificationBadge;
    this.userAddressImageView = userAddressImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message "parent" instead of
    // somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so its result
    // is not needed and bind searches under parent. Because the inflater does the attaching, no
    // overload here leaves the header detached.
    inflater.inflate(LayoutIds.view_launcher_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LauncherHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure message can name the missing view.
    int id;
    // IDs are checked in the order the fields are declared, and the first null breaks out with id
    // naming that view.
    missingId: {
      id = ViewIds.address_clickable_area;
      View addressClickableArea = ViewBindings.findChildViewById(rootView, id);
      if (addressClickableArea == null) {
        break missingId;
      }

      id = ViewIds.hero_banner_view_stub;
      // Only the stub is looked up here; nothing in bind inflates it.
      ViewStub heroBannerViewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (heroBannerViewStub == null) {
        break missingId;
      }

      id = ViewIds.image_view_nav_button;
      ImageView imageViewNavButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewNavButton == null) {
        break missingId;
      }

      id = ViewIds.image_view_user_account;
      ImageView imageViewUserAccount = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserAccount == null) {
        break missingId;
      }

      id = ViewIds.nav_button_notification_badge;
      NotificationBadgeView navButtonNotificationBadge =
          (NotificationBadgeView) ViewBindings.findChildViewById(rootView, id);
      if (navButtonNotificationBadge == null) {
        break missingId;
      }

      id = ViewIds.search;
      ImageView search = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = ViewIds.searchbar;
      SearchBarView searchbar = (SearchBarView) ViewBindings.findChildViewById(rootView, id);
      if (searchbar == null) {
        break missingId;
      }

      id = ViewIds.shimmer_view_address;
      ShimmerView shimmerViewAddress = (ShimmerView) ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewAddress == null) {
        break missingId;
      }

      id = ViewIds.text_view_address;
      TextView textViewAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
        break missingId;
      }

      id = ViewIds.text_view_welcome;
      TextView textViewWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcome == null) {
        break missingId;
      }

      id = ViewIds.unread_notification_badge;
      NotificationBadgeView unreadNotificationBadge =
          (NotificationBadgeView) ViewBindings.findChildViewById(rootView, id);
      if (unreadNotificationBadge == null) {
        break missingId;
      }

      id = ViewIds.user_address_image_view;
      ImageView userAddressImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAddressImageView == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View can serve as the root as long as it contains all
      // twelve IDs.
      return new LauncherHeaderBinding(rootView, addressClickableArea, heroBannerViewStub,
          imageViewNavButton, imageViewUserAccount, navButtonNotificationBadge, search, searchbar,
          shimmerViewAddress, textViewAddress, textViewWelcome, unreadNotificationBadge,
          userAddressImageView);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
