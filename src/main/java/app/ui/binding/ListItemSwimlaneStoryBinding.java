/*
 * Binds one swimlane-story list item: a title, a play-all container with its text and icon, and a
 * PreloadRecyclerView. The inflate overloads create the item layout and hand its root to bind.
 * bind resolves the five views in a fixed order and throws a NullPointerException naming the first
 * missing id, so a binding is returned only when all five were found. The root ConstraintLayout is
 * kept separately and returned by getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.PreloadRecyclerView;

public final class ListItemSwimlaneStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout playAllContainer;

  @NonNull
  public final TextView playAllTextView;

  @NonNull
  public final ImageView playImageView;

  /**
   * Typed as PreloadRecyclerView, so the view with id recycler_view in this layout must be that
   * class or a subclass; a plain RecyclerView there makes bind throw ClassCastException.
   */
  @NonNull
  public final PreloadRecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  private ListItemSwimlaneStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout playAllContainer, @NonNull TextView playAllTextView,
      @NonNull ImageView playImageView, @NonNull PreloadRecyclerView recyclerView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.playAllContainer = playAllContainer;
    this.playAllTextView = playAllTextView;
    this.playImageView = playImageView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSwimlaneStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the item root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSwimlaneStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root itself, and the parent only supplies layout params.
    // With attachToParent true the root is added through addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.list_item_swimlane_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSwimlaneStoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = ViewIds.play_all_container;
      LinearLayout playAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (playAllContainer == null) {
        break missingId;
      }

      id = ViewIds.play_all_text_view;
      TextView playAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (playAllTextView == null) {
        break missingId;
      }

      id = ViewIds.play_image_view;
      ImageView playImageView = ViewBindings.findChildViewById(rootView, id);
      if (playImageView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      PreloadRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Unchecked cast: a root of another type fails with ClassCastException instead of the
      // missing-view error.
      return new ListItemSwimlaneStoryBinding((ConstraintLayout) rootView, playAllContainer,
          playAllTextView, playImageView, recyclerView, titleTextView);
    }
    // Example: if play_image_view is absent, the two play-all lookups passed first, so
    // play_image_view is reported and recycler_view and title_text_view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
