/*
 * Binds fragment_takeaway, a LinearLayout-rooted layout, and exposes twenty-one required
 * descendants, including a MotionLayout, a NestedScrollView, map, header, comment and toolbar
 * views. inflate builds the tree unattached, optionally adds it to a parent, and then calls bind.
 * bind resolves every id in alphabetical order of the id names and reaches the private constructor
 * only after all twenty-one lookups succeed. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id. Every field is final and assigned once in the
 * constructor.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.CircleImageView;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;
import gr.bribenor.com.clickdelivery.presentation.views.CustomCommentBox;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class FragmentTakeawayBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, whose return type is narrowed to LinearLayout
   * so no cast is needed on their side.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomCommentBox commentView;

  @NonNull
  public final TextView commentViewTitle;

  @NonNull
  public final MainButtonView continueButton;

  @NonNull
  public final ConstraintLayout deliveryMethodTakeawayViews;

  @NonNull
  public final TextView descriptionAddressTextView;

  @NonNull
  public final TextView descriptionAddressTitle;

  /**
   * Declared as plain View, like fragmentTakeawayToolbar, shopHeaderContainerAnchor and
   * statusBarPlaceholder, so bind accepts any view class under these ids and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View elevationView;

  @NonNull
  public final View fragmentTakeawayToolbar;

  /**
   * Typed as CommonMapView, so bind's assignment inserts a cast; a view of another class under
   * mapView throws ClassCastException rather than the NullPointerException used for missing ids.
   */
  @NonNull
  public final CommonMapView mapView;

  @NonNull
  public final FrameLayout mapViewContainer;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView pinIndicatorTextView;

  @NonNull
  public final ImageView pinIndicatorView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ConstraintLayout shopHeaderContainer;

  @NonNull
  public final View shopHeaderContainerAnchor;

  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final CircleImageView storeLogoImageView;

  @NonNull
  public final TextView storeTitleTextView;

  @NonNull
  public final ImageView toolbarBackBtn;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so instances come only from bind, which has already confirmed all twenty-one views are
   * non-null. The argument order must match exactly, because many parameters share a type: six
   * TextViews, four plain Views, two ConstraintLayouts and two ImageViews. Swapping two of the
   * same type still compiles but binds the wrong views.
   */
  private FragmentTakeawayBinding(@NonNull LinearLayout rootView,
      @NonNull CustomCommentBox commentView, @NonNull TextView commentViewTitle,
      @NonNull MainButtonView continueButton,
      @NonNull ConstraintLayout deliveryMethodTakeawayViews,
      @NonNull TextView descriptionAddressTextView, @NonNull TextView descriptionAddressTitle,
      @NonNull View elevationView, @NonNull View fragmentTakeawayToolbar,
      @NonNull CommonMapView mapView, @NonNull FrameLayout mapViewContainer,
      @NonNull MotionLayout motionLayout, @NonNull TextView pinIndicatorTextView,
      @NonNull ImageView pinIndicatorView, @NonNull NestedScrollView scrollContainer,
      @NonNull ConstraintLayout shopHeaderContainer, @NonNull View shopHeaderContainerAnchor,
      @NonNull View statusBarPlaceholder, @NonNull CircleImageView storeLogoImageView,
      @NonNull TextView storeTitleTextView, @NonNull ImageView toolbarBackBtn,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.commentViewTitle = commentViewTitle;
    this.continueButton = continueButton;
    this.deliveryMethodTakeawayViews = deliveryMethodTakeawayViews;
    this.descriptionAddressTextView = descriptionAddressTextView;
    this.descriptionAddressTitle = descriptionAddressTitle;
    this.elevationView = elevationView;
    this.fragmentTakeawayToolbar = fragmentTakeawayToolbar;
    this.mapView = mapView;
    this.mapViewContainer = mapViewContainer;
    this.motionLayout = motionLayout;
    this.pinIndicatorTextView = pinIndicatorTextView;
    this.pinIndicatorView = pinIndicatorView;
    this.scrollContainer = scrollContainer;
    this.shopHeaderContainer = shopHeaderContainer;
    this.shopHeaderContainerAnchor = shopHeaderContainerAnchor;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.storeLogoImageView = storeLogoImageView;
    this.storeTitleTextView = storeTitleTextView;
    this.toolbarBackBtn = toolbarBackBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeawayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is created without container
    // layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own LinearLayout root for bind to
    // cast; returning the parent instead would break that cast and the child lookups.
    View root = inflater.inflate(R.layout.fragment_takeaway, parent, false);
    // Calling with attachToParent true requires a non-null parent, since addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakeawayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its id in id.
    int id;
    // Checks run from commentView through toolbarTitle. If both continueButton and toolbarTitle
    // are absent, the break happens at continueButton, so only that id is reported and later ids
    // are never looked up.
    missingId: {
      id = R.id.commentView;
      CustomCommentBox commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.commentViewTitle;
      TextView commentViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentViewTitle == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MainButtonView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.deliveryMethodTakeawayViews;
      ConstraintLayout deliveryMethodTakeawayViews = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodTakeawayViews == null) {
        break missingId;
      }

      id = R.id.descriptionAddressTextView;
      TextView descriptionAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAddressTextView == null) {
        break missingId;
      }

      id = R.id.descriptionAddressTitle;
      TextView descriptionAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAddressTitle == null) {
        break missingId;
      }

      id = R.id.elevationView;
      View elevationView = ViewBindings.findChildViewById(rootView, id);
      if (elevationView == null) {
        break missingId;
      }

      id = R.id.fragmentTakeawayToolbar;
      View fragmentTakeawayToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTakeawayToolbar == null) {
        break missingId;
      }

      id = R.id.mapView;
      CommonMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mapViewContainer;
      FrameLayout mapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      // As with every typed lookup here, a view under motionLayout that is not a MotionLayout
      // fails with ClassCastException on assignment, before the null check runs.
      MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.pinIndicatorTextView;
      TextView pinIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.pinIndicatorView;
      ImageView pinIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pinIndicatorView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.shopHeaderContainer;
      ConstraintLayout shopHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderContainer == null) {
        break missingId;
      }

      id = R.id.shopHeaderContainerAnchor;
      View shopHeaderContainerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderContainerAnchor == null) {
        break missingId;
      }

      id = R.id.statusBarPlaceholder;
      View statusBarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.storeLogoImageView;
      CircleImageView storeLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (storeLogoImageView == null) {
        break missingId;
      }

      id = R.id.storeTitleTextView;
      TextView storeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbarBackBtn;
      ImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Each local passed here is non-null, because any null result broke out of the block above;
      // the cast of rootView can still throw ClassCastException if the layout's root is not a
      // LinearLayout.
      return new FragmentTakeawayBinding((LinearLayout) rootView, commentView, commentViewTitle,
          continueButton, deliveryMethodTakeawayViews, descriptionAddressTextView,
          descriptionAddressTitle, elevationView, fragmentTakeawayToolbar, mapView, mapViewContainer,
          motionLayout, pinIndicatorTextView, pinIndicatorView, scrollContainer,
          shopHeaderContainer, shopHeaderContainerAnchor, statusBarPlaceholder, storeLogoImageView,
          storeTitleTextView, toolbarBackBtn, toolbarTitle);
    }
    // For example, if only toolbarTitle is absent, all twenty earlier lookups succeed, id holds
    // R.id.toolbarTitle, and the message reads "Missing required view with ID:
    // <package>:id/toolbarTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
