/*
 * Wraps a layout whose root is itself a single TextView, exposing it both through getRoot and as
 * textView with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import gr.bribenor.com.clickdelivery.LayoutIds;

public final class ListItemLabelTextBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView textView;

  private ListItemLabelTextBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ListItemLabelTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemLabelTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.list_item_view_label_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemLabelTextBinding bind(View rootView) {
    // A null root is rejected here with a NullPointerException whose message is just the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to find. A root that is not a TextView throws ClassCastException here,
    // and both fields end up referring to the same view.
    TextView textView = (TextView) rootView;
    return new ListItemLabelTextBinding((TextView) rootView, textView);
  }
}
