/*
 * Binds the full authentication screen, whose root is a ConstraintLayout, to typed fields. The
 * fields cover its images, texts, toolbars and layout helpers, plus two nested bindings. inflate
 * builds the tree without attaching it, optionally adds it to the parent, and hands it to bind.
 * bind looks up thirteen ids beneath the root in field order. For the two included layouts, it
 * wraps the found view with LoginMethodsBinding.bind or HomeToolbarBinding.bind and keeps that
 * binding instead of the raw view. The first missing id ends the lookup and is reported by
 * resource name in a NullPointerException, and nothing is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.bribenor.com.clickdelivery.presentation.views.CustomSimpleToolbar;

public final class FragmentAuthFullBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authImageView;

  /**
   * Holds the nested binding that LoginMethodsBinding.bind builds from the view with the
   * auth_methods_view id, not that view itself.
   */
  @NonNull
  public final LoginMethodsBinding authMethodsView;

  @NonNull
  public final TextView authSubtitleTextView;

  @NonNull
  public final TextView authTitleTextView;

  /**
   * The Barrier and both Group fields are ConstraintLayout helpers. bind finds them by id like any
   * other child, so a layout without them fails binding just as if a visible view were missing.
   */
  @NonNull
  public final Barrier barrierToolbar;

  @NonNull
  public final Group groupAuthContent;

  @NonNull
  public final Group groupBackground;

  @NonNull
  public final ImageView imageViewBackground;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewWelcomeMessage;

  @NonNull
  public final CustomSimpleToolbar toolbar;

  @NonNull
  public final FrameLayout toolbarHomeContainer;

  /**
   * Like authMethodsView, this holds the nested binding built from the view with the
   * toolbar_home_view id. It is separate from toolbarHomeContainer, which is looked up on its own.
   */
  @NonNull
  public final HomeToolbarBinding toolbarHomeView;

  private FragmentAuthFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authImageView, @NonNull LoginMethodsBinding authMethodsView,
      @NonNull TextView authSubtitleTextView, @NonNull TextView authTitleTextView,
      @NonNull Barrier barrierToolbar, @NonNull Group groupAuthContent,
      @NonNull Group groupBackground, @NonNull ImageView imageViewBackground,
      @NonNull ImageView imageViewLogo, @NonNull TextView textViewWelcomeMessage,
      @NonNull CustomSimpleToolbar toolbar, @NonNull FrameLayout toolbarHomeContainer,
      @NonNull HomeToolbarBinding toolbarHomeView) {
    this.rootView = rootView;
    this.authImageView = authImageView;
    this.authMethodsView = authMethodsView;
    this.authSubtitleTextView = authSubtitleTextView;
    this.authTitleTextView = authTitleTextView;
    this.barrierToolbar = barrierToolbar;
    this.groupAuthContent = groupAuthContent;
    this.groupBackground = groupBackground;
    this.imageViewBackground = imageViewBackground;
    this.imageViewLogo = imageViewLogo;
    this.textViewWelcomeMessage = textViewWelcomeMessage;
    this.toolbar = toolbar;
    this.toolbarHomeContainer = toolbarHomeContainer;
    this.toolbarHomeView = toolbarHomeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the explicit addView below controls attaching. When
    // attachToParent is true, parent must be non-null or that addView call fails.
    View root = inflater.inflate(gr.bribenor.com.clickdelivery.R.layout.fragment_auth_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthFullBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out with its id.
    int id;
    // Every lookup sets id before searching, so a break leaves id pointing at the view that was
    // not found. Reordering these steps changes which id is reported when several views are
    // absent.
    missingId: {
      id = gr.bribenor.com.clickdelivery.ViewIds.auth_image_view;
      ImageView authImageView = ViewBindings.findChildViewById(rootView, id);
      if (authImageView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.auth_methods_view;
      // Only the presence of this view is checked here, so it is held as a plain View. The check
      // comes before LoginMethodsBinding.bind, so a missing include is reported under its own id.
      View authMethodsView = ViewBindings.findChildViewById(rootView, id);
      if (authMethodsView == null) {
        break missingId;
      }
      // Anything LoginMethodsBinding.bind throws is not caught here. It leaves this method
      // directly and skips the id reporting below.
      LoginMethodsBinding binding_authMethodsView = LoginMethodsBinding.bind(authMethodsView);

      id = gr.bribenor.com.clickdelivery.ViewIds.auth_subtitle_text_view;
      TextView authSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authSubtitleTextView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.auth_title_text_view;
      TextView authTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authTitleTextView == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.barrier_toolbar;
      Barrier barrierToolbar = ViewBindings.findChildViewById(rootView, id);
      if (barrierToolbar == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.group_auth_content;
      Group groupAuthContent = ViewBindings.findChildViewById(rootView, id);
      if (groupAuthContent == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.group_background;
      Group groupBackground = ViewBindings.findChildViewById(rootView, id);
      if (groupBackground == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.image_view_background;
      ImageView imageViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.text_view_welcome_message;
      TextView textViewWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewWelcomeMessage == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.toolbar;
      CustomSimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.toolbar_home_container;
      FrameLayout toolbarHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeContainer == null) {
        break missingId;
      }

      id = gr.bribenor.com.clickdelivery.ViewIds.toolbar_home_view;
      // This is checked as the last lookup, so it runs only after all twelve earlier ids were
      // found.
      View toolbarHomeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHomeView == null) {
        break missingId;
      }
      // As with authMethodsView, an exception from HomeToolbarBinding.bind propagates unchanged
      // rather than through the missing-id message.
      HomeToolbarBinding binding_toolbarHomeView = HomeToolbarBinding.bind(toolbarHomeView);

      // The root is cast to ConstraintLayout. A root of any other type fails here with
      // ClassCastException, even when every child was found.
      return new FragmentAuthFullBinding((ConstraintLayout) rootView, authImageView,
          binding_authMethodsView, authSubtitleTextView, authTitleTextView, barrierToolbar,
          groupAuthContent, groupBackground, imageViewBackground, imageViewLogo,
          textViewWelcomeMessage, toolbar, toolbarHomeContainer, binding_toolbarHomeView);
    }
    // getResourceName expands the failed int id into its full resource name for the message. An id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
