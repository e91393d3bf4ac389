package gr.bribenor.com.clickdelivery;

/**
 * Builder of the app's activity-retained component, as the singleton component hands it out.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
