/*
 * Gives typed access to the four children of LayoutIds.drawer_language_change, a layout rooted in
 * a LinearLayout. inflate builds the tree and delegates to bind. bind finds each child by id and
 * constructs the binding only when all are present; a missing child ends in a NullPointerException
 * carrying that child's resource name. The fields are final and set once, so a binding describes
 * one inflated tree for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import gr.bribenor.com.clickdelivery.presentation.views.animated_asset.AnimatedAssetView;

public final class LanguageChangeDrawerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView descriptionTextView;

  public final RecyclerView languageRecyclerView;

  public final AnimatedAssetView lottieView;

  public final TextView titleTextView;

  private LanguageChangeDrawerBinding(final LinearLayout rootView,
      final TextView descriptionTextView, final RecyclerView languageRecyclerView,
      final AnimatedAssetView lottieView, final TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.languageRecyclerView = languageRecyclerView;
    this.lottieView = lottieView;
    this.titleTextView = titleTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each id is stored before its lookup, so the throw after the labeled block names the first
   * child not found. Ids such as descriptionTextView and titleTextView are shared with other
   * layouts. ViewBindings.findChildViewById searches only below rootView, so each binding resolves
   * them within its own tree.
   */
  public static LanguageChangeDrawerBinding bind(final View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = ViewIds.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.languageRecyclerView;
      RecyclerView languageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languageRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.lottieView;
      AnimatedAssetView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = ViewIds.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast throws ClassCastException otherwise.
      return new LanguageChangeDrawerBinding((LinearLayout) rootView, descriptionTextView,
          languageRecyclerView, lottieView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LanguageChangeDrawerBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LanguageChangeDrawerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflates unattached and adds to parent only on request, so the binding root stays the
    // inflated LinearLayout; passing true with a null parent throws on addView.
    View root = inflater.inflate(LayoutIds.drawer_language_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
