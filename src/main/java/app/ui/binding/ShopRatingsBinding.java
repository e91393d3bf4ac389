/*
 * Binds a ratings screen whose root is a MotionLayout. It exposes a back button, a button labelled
 * ratingsButtonOlder, a RecyclerView for the ratings, a SnackView, a title text and a toolbar with
 * its own title. inflate builds the tree and hands the root to bind. bind resolves seven children
 * in a fixed order and stops at the first missing one. It then either returns a binding holding
 * every reference or throws an exception naming the missing view. Callers use the public final
 * fields directly, and getRoot returns the MotionLayout itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;
import gr.bribenor.com.clickdelivery.presentation.views.snackbar.SnackView;

public final class ShopRatingsBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView backButtonView;

  @NonNull
  public final MainButtonView ratingsButtonOlder;

  @NonNull
  public final RecyclerView ratingsRecyclerView;

  @NonNull
  public final SnackView ratingsSnackView;

  @NonNull
  public final TextView titleTextView;

  /**
   * This field is declared as a plain View, so bind accepts any view type under the
   * toolbarContainerView id. Only its absence fails.
   */
  @NonNull
  public final View toolbarContainerView;

  @NonNull
  public final TextView toolbarTitleTextView;

  private ShopRatingsBinding(@NonNull MotionLayout rootView, @NonNull ImageView backButtonView,
      @NonNull MainButtonView ratingsButtonOlder, @NonNull RecyclerView ratingsRecyclerView,
      @NonNull SnackView ratingsSnackView, @NonNull TextView titleTextView,
      @NonNull View toolbarContainerView, @NonNull TextView toolbarTitleTextView) {
    this.rootView = rootView;
    this.backButtonView = backButtonView;
    this.ratingsButtonOlder = ratingsButtonOlder;
    this.ratingsRecyclerView = ratingsRecyclerView;
    this.ratingsSnackView = ratingsSnackView;
    this.titleTextView = titleTextView;
    this.toolbarContainerView = toolbarContainerView;
    this.toolbarTitleTextView = toolbarTitleTextView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopRatingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopRatingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation. When attachToParent is true, the
    // root is added by addView, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.fragment_shop_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopRatingsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = ViewIds.backButtonView;
      ImageView backButtonView = ViewBindings.findChildViewById(rootView, id);
      if (backButtonView == null) {
        break missingId;
      }

      // MainButtonView and SnackView are app-defined types. The generic lookup casts at
      // assignment, so a view with the right id but a different class throws a ClassCastException
      // instead of taking the missing-view path.
      id = ViewIds.ratings_button_older;
      MainButtonView ratingsButtonOlder = ViewBindings.findChildViewById(rootView, id);
      if (ratingsButtonOlder == null) {
        break missingId;
      }

      id = ViewIds.ratings_recycler_view;
      RecyclerView ratingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ratingsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.ratings_snack_view;
      SnackView ratingsSnackView = ViewBindings.findChildViewById(rootView, id);
      if (ratingsSnackView == null) {
        break missingId;
      }

      // titleTextView and toolbarTitleTextView use separate ids, so each lookup finds its own
      // view. If titleTextView is absent, the break happens here and neither toolbar lookup runs.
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

      // Reached only after all seven lookups succeed. The root must be a MotionLayout, or this
      // cast throws a ClassCastException.
      return new ShopRatingsBinding((MotionLayout) rootView, backButtonView, ratingsButtonOlder,
          ratingsRecyclerView, ratingsSnackView, titleTextView, toolbarContainerView,
          toolbarTitleTextView);
    }
    // id holds the id of the failed lookup, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
