/*
 * Supplies a JalnetecUseCase from a service object, a cart use case, a scheduler provider, an
 * authentication use case and a config repository. The constructor and create() only keep the five
 * providers. get() resolves them in parameter order, casts each value and passes them to the
 * static provide method. That method delegates to ProvidersModule.INSTANCE and rejects a null
 * result.
 */
package app.di2;

import app.data.shop.JalnetecService;
import app.scheduling.SchedulerProvider;
import com.bribenor.domain.repository.ConfigRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JalnetecUseCaseFactory implements Factory {
    private final Provider jalnetecRepositoryProvider;

    private final Provider cartUseCaseProvider;

    /**
     * Holds a javax.inject.Provider whose value is itself a SchedulerProvider. The field name
     * refers to the outer Provider, not to the scheduling type.
     */
    private final Provider schedulerProvider;

    /**
     * Each get() call asks this provider for an AuthenticationUseCase, in addition to the
     * CartUseCase from the cart provider.
     */
    private final Provider authenticationUseCaseProvider;

    private final Provider appStateRepositoryProvider;

    public JalnetecUseCaseFactory(Provider jalnetecRepositoryProvider,
            Provider cartUseCaseProvider, Provider schedulerProvider,
            Provider authenticationUseCaseProvider, Provider appStateRepositoryProvider) {
        this.jalnetecRepositoryProvider = jalnetecRepositoryProvider;
        this.cartUseCaseProvider = cartUseCaseProvider;
        this.schedulerProvider = schedulerProvider;
        this.authenticationUseCaseProvider = authenticationUseCaseProvider;
        this.appStateRepositoryProvider = appStateRepositoryProvider;
    }

    public static JalnetecUseCaseFactory create(Provider jalnetecRepositoryProvider,
            Provider cartUseCaseProvider, Provider schedulerProvider,
            Provider authenticationUseCaseProvider, Provider appStateRepositoryProvider) {
        return new JalnetecUseCaseFactory(jalnetecRepositoryProvider, cartUseCaseProvider, schedulerProvider, authenticationUseCaseProvider, appStateRepositoryProvider);
    }

    /**
     * The appConfigRepository parameter is typed ConfigRepository and is fed from the app state
     * provider. The jalnetec provider must yield a JalnetecService and the scheduler provider a
     * SchedulerProvider.
     */
    public static JalnetecUseCase provideJalnetecUseCase(JalnetecService jalnetecRepository,
            CartUseCase cartUseCase, SchedulerProvider schedulerProvider,
            AuthenticationUseCase authenticationUseCase, ConfigRepository appConfigRepository) {
        // A null from the module becomes a NullPointerException here instead of reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.provideJalnetecUseCase(jalnetecRepository, cartUseCase, schedulerProvider, authenticationUseCase, appConfigRepository));
    }

    @Override
    public JalnetecUseCase get() {
        // The last argument comes from appStateRepositoryProvider and matches the ConfigRepository
        // parameter. A wiring mismatch shows up as a ClassCastException at this line.
        return provideJalnetecUseCase((JalnetecService)jalnetecRepositoryProvider.get(), (CartUseCase)cartUseCaseProvider.get(), (SchedulerProvider)schedulerProvider.get(), (AuthenticationUseCase)authenticationUseCaseProvider.get(), (ConfigRepository)appStateRepositoryProvider.get());
    }
}
