/*
 * Binds the view_item_info_panel layout, a LinearLayout root, to a header container, its text and
 * a MainButtonView. bind resolves three children by id and takes the fourth reference, parentView,
 * from the root itself, so parentView and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.R;
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView;

public final class ItemInfoPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final MainButtonView itemInfoPanelVieButton;

  /**
   * Same LinearLayout as rootView; it is never searched for by id.
   */
  @NonNull
  public final LinearLayout parentView;

  private ItemInfoPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull TextView headerText,
      @NonNull MainButtonView itemInfoPanelVieButton, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerText = headerText;
    this.itemInfoPanelVieButton = itemInfoPanelVieButton;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind; the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.view_item_info_panel, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoPanelBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups go header container, header text, then button; the first missing one in that order
    // is named in the exception.
    missingId: {
      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.itemInfoPanelVieButton;
      MainButtonView itemInfoPanelVieButton = ViewBindings.findChildViewById(rootView, id);
      if (itemInfoPanelVieButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById only searches the root's
      // descendants; a non-LinearLayout root throws ClassCastException here, after all three
      // lookups have passed.
      LinearLayout parentView = (LinearLayout) rootView;

      return new ItemInfoPanelBinding((LinearLayout) rootView, headerContainer, headerText,
          itemInfoPanelVieButton, parentView);
    }
    // getResourceName maps the remaining id to its resource name, for example one ending in
    // id/headerText if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
