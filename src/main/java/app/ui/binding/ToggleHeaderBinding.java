/*
 * Binds a header made of a title TextView and a TabLayout, inflated directly into a caller's
 * container. inflate attaches the layout's views to parent and then binds against parent, so
 * getRoot returns that container. bind looks up the tabs first, then the title, and throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

public final class ToggleHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout toggleHeaderLayoutTabs;

  @NonNull
  public final TextView toggleHeaderTextViewTitle;

  private ToggleHeaderBinding(@NonNull View rootView,
      @NonNull TabLayout toggleHeaderLayoutTabs,
      @NonNull TextView toggleHeaderTextViewTitle) {
    this.rootView = rootView;
    this.toggleHeaderLayoutTabs = toggleHeaderLayoutTabs;
    this.toggleHeaderTextViewTitle = toggleHeaderTextViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind runs on parent
    // rather than on a separate root.
    inflater.inflate(LayoutIds.view_header_toggle, parent);
    return ToggleHeaderBinding.bind(parent);
  }

  @NonNull
  public static ToggleHeaderBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = ViewIds.toggle_header_layout_tabs;
      // Checked before the title, so if both views are missing, the message names
      // toggle_header_layout_tabs.
      TabLayout toggleHeaderLayoutTabs = ViewBindings.findChildViewById(rootView, id);
      if (toggleHeaderLayoutTabs == null) {
        break missingId;
      }

      id = ViewIds.toggle_header_text_view_title;
      TextView toggleHeaderTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleHeaderTextViewTitle == null) {
        break missingId;
      }

      // The root is stored uncast, so any View type works as the root.
      return new ToggleHeaderBinding(rootView, toggleHeaderLayoutTabs, toggleHeaderTextViewTitle);
    }
    // The message carries the absent id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
