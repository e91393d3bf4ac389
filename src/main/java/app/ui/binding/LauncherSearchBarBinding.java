/*
 * Binds a search bar whose views are inflated straight into a container that the caller passes in,
 * and that container becomes the root. inflate adds the layout's content to parent and then binds
 * against parent. bind looks up the image view and then the placeholder text, and throws naming
 * the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed as plain View because it is whatever container was passed to inflate or bind.
 */
public final class LauncherSearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView searchBarImageView;

  @NonNull
  public final TextView searchBarTextViewPlaceholder;

  private LauncherSearchBarBinding(@NonNull View rootView,
      @NonNull ImageView searchBarImageView,
      @NonNull TextView searchBarTextViewPlaceholder) {
    this.rootView = rootView;
    this.searchBarImageView = searchBarImageView;
    this.searchBarTextViewPlaceholder = searchBarTextViewPlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs before inflating, so a null container fails with a short named error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent itself, so no addView follows. A
    // second call on the same parent adds another copy of the views.
    inflater.inflate(LayoutIds.view_launcher_search_bar, parent);
    // Binding parent works because the lookups search beneath it, where the new views now sit.
    return bind(parent);
  }

  @NonNull
  public static LauncherSearchBarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id, so a break reports the missing view.
    int id;
    missingId: {
      id = ViewIds.search_bar_image_view;
      ImageView searchBarImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarImageView == null) {
        break missingId;
      }

      id = ViewIds.search_bar_text_view_placeholder;
      TextView searchBarTextViewPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchBarTextViewPlaceholder == null) {
        break missingId;
      }

      return new LauncherSearchBarBinding(rootView, searchBarImageView,
          searchBarTextViewPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
