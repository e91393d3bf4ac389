/*
 * Binds the shop info selection bottom sheet layout, a LinearLayout root holding containers for
 * info, language, ratings and sharing, to typed fields. inflate creates the layout detached and
 * optionally adds it to the parent before bind runs. bind looks up the four child containers by id
 * in order, throws a NullPointerException with the name of the first absent id, and exposes the
 * root both through getRoot and as rootContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ShopInfoSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final LinearLayout languageContainer;

  @NonNull
  public final LinearLayout ratingsContainer;

  /**
   * The same LinearLayout as the private root, taken by casting the view passed to bind rather
   * than by an id lookup.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LinearLayout shareShopContainer;

  private ShopInfoSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoContainer, @NonNull LinearLayout languageContainer,
      @NonNull LinearLayout ratingsContainer, @NonNull LinearLayout rootContainer,
      @NonNull LinearLayout shareShopContainer) {
    this.rootView = rootView;
    this.infoContainer = infoContainer;
    this.languageContainer = languageContainer;
    this.ratingsContainer = ratingsContainer;
    this.rootContainer = rootContainer;
    this.shareShopContainer = shareShopContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopInfoSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopInfoSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the bottom sheet's own root while still applying parent's
    // layout params; attachment, if requested, happens in the next step.
    View root = inflater.inflate(LayoutIds.bottom_sheet_shop_info_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopInfoSelectionBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // id is updated before each lookup, so a break reports exactly the container that failed. For
    // example, a missing ratingsContainer yields its name, and shareShopContainer is not searched
    // for.
    missingId: {
      id = ViewIds.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = ViewIds.languageContainer;
      LinearLayout languageContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = ViewIds.ratingsContainer;
      LinearLayout ratingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingsContainer == null) {
        break missingId;
      }

      // Done between lookups but without touching id; a wrong root type surfaces as
      // ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = ViewIds.shareShopContainer;
      LinearLayout shareShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareShopContainer == null) {
        break missingId;
      }

      return new ShopInfoSelectionBinding((LinearLayout) rootView, infoContainer, languageContainer,
          ratingsContainer, rootContainer, shareShopContainer);
    }
    // The message carries the resource name, not the raw integer, so the missing container is
    // identifiable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
