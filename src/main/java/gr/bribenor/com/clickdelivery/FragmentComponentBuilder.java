package gr.bribenor.com.clickdelivery;

/**
 * Builder of the app's fragment component, as the activity component hands it out.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
}
