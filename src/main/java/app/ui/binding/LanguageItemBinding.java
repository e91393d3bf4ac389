/*
 * Binds a language row layout: a LinearLayout root holding a flag image, two text views and a
 * RadioButton. Both inflate overloads create the tree and pass its root to bind. bind finds the
 * four children in a fixed order and returns a binding holding them, or throws an exception naming
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.LayoutIds;
import gr.bribenor.com.clickdelivery.ViewIds;

/**
 * A view binding class for the layout {@code LayoutIds#language_item}.
 */
public final class LanguageItemBinding implements ViewBinding {
  /**
   * The LinearLayout root passed to bind; getRoot returns it as is.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView languageAi;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final RadioButton radio;

  /**
   * Private, so bind is the only way to create an instance, which keeps all four view fields
   * non-null.
   */
  private LanguageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView flag,
                              @NonNull TextView languageAi, @NonNull TextView languageText,
                              @NonNull RadioButton radio) {
    this.rootView = rootView;
    this.flag = flag;
    this.languageAi = languageAi;
    this.languageText = languageText;
    this.radio = radio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the new root layout params and returns that root
    // rather than parent.
    View root = inflater.inflate(LayoutIds.language_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Checks run in the order flag, languageAi, languageText, radio; the first null stops the
    // search.
    missingId: {
      id = ViewIds.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = ViewIds.languageAi;
      TextView languageAi = ViewBindings.findChildViewById(rootView, id);
      if (languageAi == null) {
        break missingId;
      }

      id = ViewIds.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = ViewIds.radio;
      // The assignment requires a RadioButton; any other view under this id throws
      // ClassCastException instead of being treated as absent.
      RadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws here, after all four lookups have passed.
      return new LanguageItemBinding((LinearLayout) rootView, flag, languageAi, languageText,
          radio);
    }
    // For example, if only radio is absent, id still holds ViewIds.radio and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
