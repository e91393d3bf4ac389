/*
 * Hilt component for a service, which also implements MessagingServiceInjector; its Builder ties
 * it to the app's ServiceComponentBuilder.
 */
package gr.bribenor.com.clickdelivery;

import dagger.hilt.internal.GeneratedComponent;
import gr.bribenor.com.clickdelivery.presentation.global.MessagingServiceInjector;

/**
 * The component of one Android service.
 */
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
    MessagingServiceInjector,
    GeneratedComponent {

  interface Builder extends ServiceComponentBuilder {
  }
}
