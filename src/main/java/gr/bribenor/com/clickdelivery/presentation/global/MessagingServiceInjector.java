/*
 * Contract through which a generated component injects the dependencies of a MessagingService.
 */
package gr.bribenor.com.clickdelivery.presentation.global;

public interface MessagingServiceInjector {

    void injectMessagingService(MessagingService input);
}
