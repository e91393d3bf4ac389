/*
 * Gives typed access to 38 required descendants of the layout referenced by
 * LayoutIds.fragment_restaurant_details, whose root is a MotionLayout. The inflate overloads
 * inflate that layout and pass the root to bind, which can also be called directly on a tree that
 * is already inflated. bind looks up the children one after another in a fixed order and calls the
 * private constructor only when all of them were found. The first lookup that returns null stops
 * the sequence, and a NullPointerException is thrown that names that id. Callers therefore never
 * receive an instance with any field left unset.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.CommonMapView;

/**
 * Every public field is final and non-null once constructed, so a caller can use any of them right
 * after bind or inflate returns, with no null checks.
 */
public final class FragmentRestaurantDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned as a MotionLayout by getRoot, so callers get the motion API without
   * a cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final LinearLayout aboutContainer;

  @NonNull
  public final TextView aboutTextView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final ImageView backButtonView;

  /**
   * The cash, creditCard and paypal prefixed fields each come as a container, an image and a text
   * view; bind looks up all three of each group separately, so each view of a group must exist on
   * its own.
   */
  @NonNull
  public final LinearLayout cashContainer;

  @NonNull
  public final ImageView cashImage;

  @NonNull
  public final TextView cashTextView;

  @NonNull
  public final LinearLayout creditCardContainer;

  @NonNull
  public final ImageView creditCardImage;

  @NonNull
  public final TextView creditCardTextView;

  @NonNull
  public final TextView deliveryCostTextView;

  /**
   * The day name and day times fields are declared in alphabetical order of their names, not
   * ordinal order. The constructor and bind use the same alphabetical order, so a new pair must be
   * placed at the matching position in all three places.
   */
  @NonNull
  public final TextView fifthDayName;

  @NonNull
  public final TextView fifthDayTimes;

  @NonNull
  public final TextView firstDayName;

  @NonNull
  public final TextView firstDayTimes;

  @NonNull
  public final TextView forthDayName;

  @NonNull
  public final TextView forthDayTimes;

  /**
   * Typed as the project's own CommonMapView. The lookup in bind assigns to this type, so the id
   * must resolve to that view class.
   */
  @NonNull
  public final CommonMapView mapContainer;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView messageTitleTextView;

  /**
   * Looked up under the snake-case id nested_scroll even though the field is camel case. The id
   * name must be kept in step with the layout, not with this field name.
   */
  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final LinearLayout paymentMethodsContainer;

  @NonNull
  public final LinearLayout paypalContainer;

  @NonNull
  public final ImageView paypalImage;

  @NonNull
  public final TextView paypalTextView;

  @NonNull
  public final LinearLayout scheduleContainer;

  @NonNull
  public final TextView secondDayName;

  @NonNull
  public final TextView secondDayTimes;

  @NonNull
  public final TextView seventhDayName;

  @NonNull
  public final TextView seventhDayTimes;

  @NonNull
  public final TextView sixthDayName;

  @NonNull
  public final TextView sixthDayTimes;

  @NonNull
  public final TextView thirdDayName;

  @NonNull
  public final TextView thirdDayTimes;

  @NonNull
  public final TextView titleTextView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast. This also
   * means the layout may use any widget for this id.
   */
  @NonNull
  public final View toolbarContainerView;

  @NonNull
  public final TextView toolbarTitleTextView;

  @NonNull
  public final TextView voucherTextView;

  /**
   * Private and only called from bind. Most parameters share the type TextView, so swapping two
   * arguments compiles cleanly and silently wires the wrong view; the argument order in bind must
   * match this parameter list.
   */
  private FragmentRestaurantDetailsBinding(@NonNull MotionLayout rootView,
      @NonNull LinearLayout aboutContainer, @NonNull TextView aboutTextView,
      @NonNull TextView addressTextView, @NonNull ImageView backButtonView,
      @NonNull LinearLayout cashContainer, @NonNull ImageView cashImage,
      @NonNull TextView cashTextView, @NonNull LinearLayout creditCardContainer,
      @NonNull ImageView creditCardImage, @NonNull TextView creditCardTextView,
      @NonNull TextView deliveryCostTextView, @NonNull TextView fifthDayName,
      @NonNull TextView fifthDayTimes, @NonNull TextView firstDayName,
      @NonNull TextView firstDayTimes, @NonNull TextView forthDayName,
      @NonNull TextView forthDayTimes, @NonNull CommonMapView mapContainer,
      @NonNull TextView messageTextView, @NonNull TextView messageTitleTextView,
      @NonNull NestedScrollView nestedScroll, @NonNull LinearLayout paymentMethodsContainer,
      @NonNull LinearLayout paypalContainer, @NonNull ImageView paypalImage,
      @NonNull TextView paypalTextView, @NonNull LinearLayout scheduleContainer,
      @NonNull TextView secondDayName, @NonNull TextView secondDayTimes,
      @NonNull TextView seventhDayName, @NonNull TextView seventhDayTimes,
      @NonNull TextView sixthDayName, @NonNull TextView sixthDayTimes,
      @NonNull TextView thirdDayName, @NonNull TextView thirdDayTimes,
      @NonNull TextView titleTextView, @NonNull View toolbarContainerView,
      @NonNull TextView toolbarTitleTextView, @NonNull TextView voucherTextView) {
    // Each argument is stored once and never reassigned, so the references stay tied to the tree
    // that was passed to bind for the life of the instance.
    this.rootView = rootView;
    this.aboutContainer = aboutContainer;
    this.aboutTextView = aboutTextView;
    this.addressTextView = addressTextView;
    this.backButtonView = backButtonView;
    this.cashContainer = cashContainer;
    this.cashImage = cashImage;
    this.cashTextView = cashTextView;
    this.creditCardContainer = creditCardContainer;
    this.creditCardImage = creditCardImage;
    this.creditCardTextView = creditCardTextView;
    this.deliveryCostTextView = deliveryCostTextView;
    this.fifthDayName = fifthDayName;
    this.fifthDayTimes = fifthDayTimes;
    this.firstDayName = firstDayName;
    this.firstDayTimes = firstDayTimes;
    this.forthDayName = forthDayName;
    this.forthDayTimes = forthDayTimes;
    this.mapContainer = mapContainer;
    this.messageTextView = messageTextView;
    this.messageTitleTextView = messageTitleTextView;
    this.nestedScroll = nestedScroll;
    this.paymentMethodsContainer = paymentMethodsContainer;
    this.paypalContainer = paypalContainer;
    this.paypalImage = paypalImage;
    this.paypalTextView = paypalTextView;
    this.scheduleContainer = scheduleContainer;
    this.secondDayName = secondDayName;
    this.secondDayTimes = secondDayTimes;
    this.seventhDayName = seventhDayName;
    this.seventhDayTimes = seventhDayTimes;
    this.sixthDayName = sixthDayName;
    this.sixthDayTimes = sixthDayTimes;
    this.thirdDayName = thirdDayName;
    this.thirdDayTimes = thirdDayTimes;
    this.titleTextView = titleTextView;
    this.toolbarContainerView = toolbarContainerView;
    this.toolbarTitleTextView = toolbarTitleTextView;
    this.voucherTextView = voucherTextView;
  }

  /**
   * Narrows the ViewBinding return type to MotionLayout, which matches the cast performed in bind.
   */
  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params and the
    // explicit addView below attaches the root. Passing true together with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fragment_restaurant_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root itself, never on parent, so the lookups only cover this
    // layout's tree.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView but skips rootView itself, so the root
   * is never matched by a child id. An id that is not present returns null instead of throwing.
   */
  @NonNull
  public static FragmentRestaurantDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Labeled block: a break skips the constructor and falls through to the error path, with id
    // still holding the id that was just tried.
    missingId: {
      // Lookups run in this fixed order, and only the first failure is reported. For example, if
      // both aboutTextView and voucherTextView are absent, the message names aboutTextView, and
      // voucherTextView is only reported after that one is restored.
      id = ViewIds.aboutContainer;
      LinearLayout aboutContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutContainer == null) {
        break missingId;
      }

      id = ViewIds.aboutTextView;
      TextView aboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextView == null) {
        break missingId;
      }

      id = ViewIds.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = ViewIds.backButtonView;
      ImageView backButtonView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonView == null) {
        break missingId;
      }

      id = ViewIds.cashContainer;
      LinearLayout cashContainer = ViewBindings.findChildViewById(rootView, id);
      if (cashContainer == null) {
        break missingId;
      }

      id = ViewIds.cashImage;
      ImageView cashImage = ViewBindings.findChildViewById(rootView, id);
      if (cashImage == null) {
        break missingId;
      }

      id = ViewIds.cashTextView;
      TextView cashTextView = ViewBindings.findChildViewById(rootView, id);
      if (cashTextView == null) {
        break missingId;
      }

      id = ViewIds.creditCardContainer;
      LinearLayout creditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardContainer == null) {
        break missingId;
      }

      id = ViewIds.creditCardImage;
      ImageView creditCardImage = ViewBindings.findChildViewById(rootView, id);
      if (creditCardImage == null) {
        break missingId;
      }

      id = ViewIds.creditCardTextView;
      TextView creditCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardTextView == null) {
        break missingId;
      }

      id = ViewIds.deliveryCostTextView;
      TextView deliveryCostTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCostTextView == null) {
        break missingId;
      }

      // Ids from here on mix snake case, such as fifth_day_name, with the camel case used above.
      // Each ViewIds constant must match the layout's id exactly, whatever the field is called.
      id = ViewIds.fifth_day_name;
      TextView fifthDayName = ViewBindings.findChildViewById(rootView, id);
      if (fifthDayName == null) {
        break missingId;
      }

      id = ViewIds.fifth_day_times;
      TextView fifthDayTimes = ViewBindings.findChildViewById(rootView, id);
      if (fifthDayTimes == null) {
        break missingId;
      }

      id = ViewIds.first_day_name;
      TextView firstDayName = ViewBindings.findChildViewById(rootView, id);
      if (firstDayName == null) {
        break missingId;
      }

      id = ViewIds.first_day_times;
      TextView firstDayTimes = ViewBindings.findChildViewById(rootView, id);
      if (firstDayTimes == null) {
        break missingId;
      }

      id = ViewIds.forth_day_name;
      TextView forthDayName = ViewBindings.findChildViewById(rootView, id);
      if (forthDayName == null) {
        break missingId;
      }

      id = ViewIds.forth_day_times;
      TextView forthDayTimes = ViewBindings.findChildViewById(rootView, id);
      if (forthDayTimes == null) {
        break missingId;
      }

      id = ViewIds.mapContainer;
      // The generic result type is inferred from the variable, so if the id resolves to a
      // different widget class the assignment throws ClassCastException rather than taking the
      // null path.
      CommonMapView mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = ViewIds.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = ViewIds.messageTitleTextView;
      TextView messageTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = ViewIds.paymentMethodsContainer;
      LinearLayout paymentMethodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsContainer == null) {
        break missingId;
      }

      id = ViewIds.paypalContainer;
      LinearLayout paypalContainer = ViewBindings.findChildViewById(rootView, id);
      if (paypalContainer == null) {
        break missingId;
      }

      id = ViewIds.paypalImage;
      ImageView paypalImage = ViewBindings.findChildViewById(rootView, id);
      if (paypalImage == null) {
        break missingId;
      }

      id = ViewIds.paypalTextView;
      TextView paypalTextView = ViewBindings.findChildViewById(rootView, id);
      if (paypalTextView == null) {
        break missingId;
      }

      id = ViewIds.scheduleContainer;
      LinearLayout scheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleContainer == null) {
        break missingId;
      }

      id = ViewIds.second_day_name;
      TextView secondDayName = ViewBindings.findChildViewById(rootView, id);
      if (secondDayName == null) {
        break missingId;
      }

      id = ViewIds.second_day_times;
      TextView secondDayTimes = ViewBindings.findChildViewById(rootView, id);
      if (secondDayTimes == null) {
        break missingId;
      }

      id = ViewIds.seventh_day_name;
      TextView seventhDayName = ViewBindings.findChildViewById(rootView, id);
      if (seventhDayName == null) {
        break missingId;
      }

      id = ViewIds.seventh_day_times;
      TextView seventhDayTimes = ViewBindings.findChildViewById(rootView, id);
      if (seventhDayTimes == null) {
        break missingId;
      }

      id = ViewIds.sixth_day_name;
      TextView sixthDayName = ViewBindings.findChildViewById(rootView, id);
      if (sixthDayName == null) {
        break missingId;
      }

      id = ViewIds.sixth_day_times;
      TextView sixthDayTimes = ViewBindings.findChildViewById(rootView, id);
      if (sixthDayTimes == null) {
        break missingId;
      }

      id = ViewIds.third_day_name;
      TextView thirdDayName = ViewBindings.findChildViewById(rootView, id);
      if (thirdDayName == null) {
        break missingId;
      }

      id = ViewIds.third_day_times;
      TextView thirdDayTimes = ViewBindings.findChildViewById(rootView, id);
      if (thirdDayTimes == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = ViewIds.toolbarContainerView;
      View toolbarContainerView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerView == null) {
        break missingId;
      }

      id = ViewIds.toolbarTitleTextView;
      TextView toolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTextView == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all 38 children were non-null.
      id = ViewIds.voucherTextView;
      TextView voucherTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a MotionLayout,
      // even when every child was found.
      return new FragmentRestaurantDetailsBinding((MotionLayout) rootView, aboutContainer,
          aboutTextView, addressTextView, backButtonView, cashContainer, cashImage, cashTextView,
          creditCardContainer, creditCardImage, creditCardTextView, deliveryCostTextView,
          fifthDayName, fifthDayTimes, firstDayName, firstDayTimes, forthDayName, forthDayTimes,
          mapContainer, messageTextView, messageTitleTextView, nestedScroll, paymentMethodsContainer,
          paypalContainer, paypalImage, paypalTextView, scheduleContainer, secondDayName,
          secondDayTimes, seventhDayName, seventhDayTimes, sixthDayName, sixthDayTimes,
          thirdDayName, thirdDayTimes, titleTextView, toolbarContainerView, toolbarTitleTextView,
          voucherTextView);
    }
    // Runs only after a break, so id names the first child that was missing; getResourceName turns
    // it into the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
