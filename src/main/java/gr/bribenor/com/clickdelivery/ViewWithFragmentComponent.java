package gr.bribenor.com.clickdelivery;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of a view inside a fragment.
 */
public abstract class ViewWithFragmentComponent implements
    dagger.hilt.android.components.ViewWithFragmentComponent,
    GeneratedComponent {

  interface Builder extends ViewWithFragmentComponentBuilder {
  }
}
