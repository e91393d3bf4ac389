package gr.bribenor.com.clickdelivery.presentation.global;

import javax.inject.Provider;

import com.bribenor.domain.usecase.PushNotificationUseCase;

import dagger.MembersInjector;

/**
 * Fills the push notification use case field of a MessagingService.
 */
public final class PushNotificationInjector implements MembersInjector {
    private final Provider<PushNotificationUseCase> pushNotificationUseCaseProvider;

    public PushNotificationInjector(Provider<PushNotificationUseCase> provider) {
        pushNotificationUseCaseProvider = provider;
    }

    public static MembersInjector create(Provider<PushNotificationUseCase> provider) {
        return new PushNotificationInjector(provider);
    }

    public static void injectPushNotificationUseCase(MessagingService instance, PushNotificationUseCase pushNotificationUseCase) {
        instance.pushNotificationUseCase = pushNotificationUseCase;
    }

    @Override
    public void injectMembers(Object obj) {
        injectMembers((MessagingService) obj);
    }

    public void injectMembers(MessagingService instance) {
        // The provider is queried on each injection, so whether instances are shared is decided by
        // the provider.
        injectPushNotificationUseCase(instance, (PushNotificationUseCase) pushNotificationUseCaseProvider.get());
    }
}
