package gr.bribenor.com.clickdelivery;

/**
 * Builder of the app's service component, as the singleton component hands it out.
 */
public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
}
