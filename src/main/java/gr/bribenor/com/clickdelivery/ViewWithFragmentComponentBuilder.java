package gr.bribenor.com.clickdelivery;

/**
 * Builder of the component for a view inside a fragment, as the fragment component hands it out.
 */
public interface ViewWithFragmentComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
}
