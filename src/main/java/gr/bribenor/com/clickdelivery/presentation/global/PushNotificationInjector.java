/*
 * Members injector that sets MessagingService.pushNotificationUseCase to a PayloadProcessor taken
 * from its provider. The untyped injectMembers(Object) casts its argument and delegates to the
 * typed overload, which calls the static setter. create is a factory that does the same as the
 * constructor.
 */
package gr.bribenor.com.clickdelivery.presentation.global;

import javax.inject.Provider;

import com.bribenor.domain.usecase.PayloadProcessor;

import dagger.MembersInjector;

public final class PushNotificationInjector implements MembersInjector {
    private final Provider<PayloadProcessor> pushNotificationUseCaseProvider;

    public PushNotificationInjector(Provider<PayloadProcessor> provider) {
        pushNotificationUseCaseProvider = provider;
    }

    public static MembersInjector create(Provider<PayloadProcessor> provider) {
        return new PushNotificationInjector(provider);
    }

    public static void injectPushNotificationUseCase(MessagingService instance, PayloadProcessor pushNotificationUseCase) {
        instance.pushNotificationUseCase = pushNotificationUseCase;
    }

    @Override
    public void injectMembers(Object obj) {
        injectMembers((MessagingService) obj);
    }

    public void injectMembers(MessagingService instance) {
        // provider.get() is called on every injection, so whether services share one processor
        // depends on how the provider is scoped.
        injectPushNotificationUseCase(instance, pushNotificationUseCaseProvider.get());
    }
}
